/*
 * Wraps Umeng analytics behind a static isInit flag: init configures the SDK with the flavor as
 * the channel, and every tracking call returns early until init has run. The activity versions
 * record the start or end of a page under the context's simple class name when isPage is true,
 * then the session resume or pause. The single-argument versions pass true. onPageStart and
 * onPageEnd record pages by a given name, and each start should be paired with an end that uses
 * the same name.
 */
package com.velnemex.base.tools.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.velnemex.base.tools.Tools;

/**
 * 友盟统计
 */
public class ToolsUmeng {

    private static boolean isInit;

    // appkey 为 null 时由清单的 UMENG_APPKEY 读取
    public static void init(Context context, boolean isDebug) {
        // The null app key is read from the manifest, the device type is phone, and the last
        // argument, the push secret, is null.
        UMConfigure.init(context, null, Tools.getFLAVOR(), UMConfigure.DEVICE_TYPE_PHONE, null);
        isInit = true;
    }

    public static void onResume(Context context) {
        onResume(context, true);
    }

    public static void onPause(Context context) {
        onPause(context, true);
    }

    /**
     * @param isPage 是否把界面作为页面统计（界面由碎片组成时为 false）
     */
    public static void onResume(Context context, boolean isPage) {
        if (!isInit) {
            return;
        }
        if (isPage) {
            MobclickAgent.onPageStart(context.getClass().getSimpleName());
        }
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context, boolean isPage) {
        if (!isInit) {
            return;
        }
        if (isPage) {
            MobclickAgent.onPageEnd(context.getClass().getSimpleName());
        }
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String page) {
        if (isInit) {
            MobclickAgent.onPageStart(page);
        }
    }

    public static void onPageEnd(String page) {
        if (isInit) {
            MobclickAgent.onPageEnd(page);
        }
    }
}
