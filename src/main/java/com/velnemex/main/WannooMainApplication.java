/*
 * Runs app-wide startup only in the main process. It reads the current process name and returns
 * early in any other process. In the main process it runs the base initialisation and crash
 * reporting, and on CPUs other than x86 it also sets up the analytics and map SDKs.
 */
package com.velnemex.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.bugly.ToolsBugly;
import com.velnemex.base.tools.umeng.ToolsUmeng;

import java.util.List;

/**
 * Description: 将应用初始化放在这个继承Application中。
 */

public class WannooMainApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        /*------------------核实是否主进程初始化数据，否则退出------------*/

        String processName = getProcessName(this);
        // Returning here keeps secondary processes from repeating the SDK setup.
        if (isNoCreate(processName)) {
            Log.e("wannoo_应用初始化", "MainApplication___获取processName" + processName);
            return;
        }

        // The base initialisation must run after the process check and before the third-party
        // SDKs.
        init();//父类的初始化

        /*--------------------第三方初始化 start-----------------------*/

        // Bugly 初始化
        ToolsBugly.init(this, false);

        //x86下不初始化第三方库
        if (!TextUtils.equals(Build.CPU_ABI, "x86")) {
            // Umeng init
            ToolsUmeng.init(this, false);

            // 百度地图初始化
            initBaiDuMap();
        }
            /*--------------------第三方初始化 end-----------------------*/
    }

    private void initBaiDuMap() {
        SDKInitializer.initialize(this);
    }

    /**
     * Finds this process by matching its pid in the running-process list; it returns null when the
     * list is null or no entry with a name matches.
     */
    private String getProcessName(Context context) {
        // ActivityManager: 此类提供有关正在運行的 activities的信息和操作
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses: 获取运行中的进程列表
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    // processName: 进程名
                    return proInfo.processName;
                }
            }
        }
        return null;
    }

    private boolean isNoCreate(String processName) {
        // Example: "pkg:remote" differs from the package name, so this is true; a null or empty
        // name gives false, and initialisation goes on.
        return (!TextUtils.isEmpty(processName) && !TextUtils.equals(processName, getPackageName()));
    }
}
