/*
 * Keeps a static application context and counts started activities through lifecycle callbacks, so
 * any code can ask whether the app is in the foreground. onCreate stores the context, resets the
 * counter and registers the callbacks. init sets up Tools first and then L. This static state is
 * shared by all callers.
 */
package com.velnemex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;

/**
 * 应用基类：保存应用上下文，统计正在显示的界面
 */
public class BaseApplication extends Application {

    // 价格前缀
    public static final String CURRENCY = "¥";

    /**
     * Null until onCreate runs.
     */
    private static Context appContext;
    // 已启动（可见）的界面数量
    private static int startedCount;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        startedCount = 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Each start adds one and each stop removes one. When moving from one activity to the
            // next, the new one starts before the old one stops, so the count goes 1, 2, 1 and
            // never touches zero.
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 父类的初始化（L 读取 Tools 的调试标记，必须在 Tools 之后）
     */
    protected void init() {
        Tools.init(this);
        L.init();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 是否已有界面在显示
     */
    public static boolean isAppForeground() {
        // Returns false after the last started activity stops and the count drops to 0.
        return startedCount > 0;
    }

    /**
     * 价格 + 积分 的彩色文字
     */
    public static String getHtmlColorText(String price, String credit) {
        // For example, ("9.9", "100") gives a red "9.9元" followed by an orange "+100积分". The
        // result is HTML markup for a view that renders it.
        return "<font color='#F23030'>" + price + "元</font><font color='#FF9900'>+" + credit + "积分</font>";
    }
}
