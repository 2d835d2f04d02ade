/*
 * Reads build settings once by reflection on the app's BuildConfig class and caches them in static
 * fields, and offers login state and logout built on ToolsUser. init must run before the getters
 * give real values; until then getIsDebug is false, getVersionCode 0 and getVersionName 1.0.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.push.PushHelper;

import java.lang.reflect.Field;

public class Tools {

    /**
     * Null means init has not yet set the flag; it is a Boolean so that unset can be told apart
     * from false.
     */
    private static Boolean isDebug = null;
    // 应用包名
    private static String applicationId;
    // 版本号
    private static int versionCode;
    // 版本名称
    private static String versionName;
    // 渠道
    private static String flavor;

    /**
     * 初始化
     */
    public static void init(Context context) {

        // Once DEBUG has been read, later calls return at once; if init failed before that step,
        // the next call tries again.
        if (isDebug != null) {
            return;
        }

        try {
            applicationId = context.getPackageName();
            String className = applicationId + ".BuildConfig";
            Class<?> aClass;

            try {
                aClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // Fallback used when no BuildConfig class exists under the package name.
                aClass = Class.forName("com.velnemex.funny.BuildConfig");
            }

            analysisBuildConfig(aClass);
        } catch (Exception e) {
            Log.e("Wannoo", "解析buildConfig信息失败", e);
        }
    }

    public static Boolean getIsDebug() {
        return isDebug == null ? false : isDebug;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return TextUtils.isEmpty(versionName) ? "1.0" : versionName;
    }

    public static String getFLAVOR() {
        return flavor;
    }

    /**
     * 解析参数信息
     *
     * @param aClass BuildConfig
     */
    private static void analysisBuildConfig(Class<?> aClass) throws NoSuchFieldException, IllegalAccessException {
        // Fields are read in this order, so a missing later field such as FLAVOR still leaves
        // DEBUG, version code and name set, and blocks any retry by init.
        Field isDebug = aClass.getField("DEBUG");
        isDebug.setAccessible(true);
        Tools.isDebug = isDebug.getBoolean(null);
        Field versionCode = aClass.getField("VERSION_CODE");
        Tools.versionCode = versionCode.getInt(null);
        Field versionName = aClass.getField("VERSION_NAME");
        Tools.versionName = (String) versionName.get(null);
        Field flavor = aClass.getField("FLAVOR");
        Tools.flavor = (String) flavor.get(null);
    }

    /**
     * return application context
     */
    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * 判断是否登陆
     */
    public static boolean isLogin() {
        // Logged in means a non-empty stored token.
        return !TextUtils.isEmpty(ToolsUser.getUserToken()) ? true : false;
    }

    public static void Logout() {
        try {
            // The phone is read before clear and saved back after, so it survives logout; any
            // exception silently stops the remaining steps.
            String phone = ToolsUser.getUserPhone();
            ToolsUser.clear();
            ToolsUser.saveUserPhone(phone);
            PushHelper.logout(getAppContext());
        } catch (Exception e) {
        }
    }
}
