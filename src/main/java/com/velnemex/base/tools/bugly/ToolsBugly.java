/*
 * Starts Bugly crash reporting with the build flavor as the channel and the app's version name,
 * and marks the device as a development device when isDebug is true. setUserId tags later reports
 * with the given id.
 */
package com.velnemex.base.tools.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.velnemex.base.tools.Tools;

/**
 * Bugly 崩溃上报（应用 ID 由清单的 BUGLY_APPID 读取）
 */
public class ToolsBugly {

    public static void init(Context context, boolean isDebug) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(Tools.getFLAVOR());
        strategy.setAppVersion(Tools.getVersionName());
        CrashReport.setIsDevelopmentDevice(context, isDebug);
        CrashReport.initCrashReport(context, strategy);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }
}
