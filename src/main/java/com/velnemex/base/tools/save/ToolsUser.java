/*
 * Keeps the logged-in user's session data in one private SharedPreferences file. Strings and longs
 * are stored directly, and whole objects are stored as Gson JSON strings. The preferences handle
 * and a single Editor are created lazily and reused, and every write ends with apply, so writes
 * are saved asynchronously. saveLoginInfo writes the token, phone id, phone and the serialized
 * login object in one call. saveUserAuth turns the login's status fields into boolean flags.
 * getNotice compares a notice with the stored one and the day it was stored, to decide whether to
 * hand it back.
 */
package com.velnemex.base.tools.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoNotice;
import com.velnemex.base.info.InfoUserAuth;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsTime;

public class ToolsUser {
    private static final String PREFERENCE_NAME = "wannooUser"; //文件名

    //====================================================
    private static final String USER_PASSWORD_MD5 = "userPasswordMd5"; //登录密码的md5码
    private static final String USER_TOKEN = "userToken"; //用户Token
    private static final String USER_PHONE_ID = "userPhoneId"; //用户手机ID
    private static final String USER_PHONE = "userPhone"; //用户手机号码
    private static final String USER_LOGIN = "userLogin"; //用户登录信息
    private static final String USER_AUTH = "userAuthentication"; //用户认证
    private static final String NOTICE_TIME = "noticeTime";// 公告存储时间
    private static final String NOTICE_INFO = "noticeInfo";// 公告详情

    /**
     * The context is read once, when the class is initialized, so Tools.getAppContext must already
     * return the application context before this class is first used.
     */
    private static Context context = Tools.getAppContext();

    private static SharedPreferences sp;
    /**
     * Lazy creation with no locking; every read and write goes through this one handle.
     */
    private static SharedPreferences getSp() {
        if (sp == null) {
            sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    private static SharedPreferences.Editor editor;
    /**
     * One Editor is shared by all writers. Each apply writes whatever is pending on it at that
     * moment.
     */
    private static SharedPreferences.Editor getEd() {
        if (editor == null) {
            editor = getSp().edit();
        }
        return editor;
    }

    //清空缓存
    public static void clear() {
        // Removes every key in this file at once, including the token, login, auth and notice
        // entries.
        getEd().clear().apply();
    }

    //删除数据
    public static void remove(String key) {
        getEd().remove(key).apply();
    }

    //存储字符
    private static void saveString(String key, String value) {
        getEd().putString(key, value).apply();
    }

    //获取字符
    private static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    private static String getString(String key) {
        return getSp().getString(key, "");
    }

    private static void saveLong(String key, long value) {
        getEd().putLong(key, value).apply();
    }

    //获取长整型
    private static long getLong(String key) {
        return getSp().getLong(key, 0);
    }


    //存储布尔状态
    private static void saveBoolean(String key, boolean value) {
        getEd().putBoolean(key, value).apply();
    }

    //获取布尔状态
    private static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    //保存一个对象
    private static void saveGson(String key, Object object) {
        // A null object is stored as an empty string. Gson's fromJson returns null for empty
        // input, so a later getGson on this key gives null.
        if (object == null) {
            saveString(key, "");

        } else {
            Gson gson = new Gson();
            String jgson = gson.toJson(object);
            saveString(key, jgson);
        }
    }

    //获取一个对象
    private static  <T> T getGson(String key, Class<T> cls) {
        // A missing key reads as "", so getGson returns null instead of throwing.
        String jgson = getString(key);
        Gson gson = new Gson();
        return gson.fromJson(jgson, cls);
    }

    //获取 缓存的 User Token
    public static String getUserToken() {
        return getString(USER_TOKEN);
    }

    //获取 缓存的 用户手机ID
    public static String getUserPhoneId() {
        return getString(USER_PHONE_ID);
    }

    //保存登录手机号
    public static void saveUserPhone(String phone) {
        saveString(USER_PHONE, phone);
    }

    //获取登录手机号
    public static String getUserPhone() {
        return getString(USER_PHONE);
    }

    //设置应用登录信息
    public static void saveLoginInfo(InfoLogin login) {


        // Each field is applied separately. If login is null or a getter throws, the fields
        // already written stay saved, and the error is only logged.
        try {
            saveString(USER_TOKEN, login.getToken());
            saveString(USER_PHONE_ID, login.getPhone_id());
            saveUserPhone(login.getPhone_number());
            saveGson(USER_LOGIN, login);
        } catch (Exception e) {
            Log.e("存储", "存储登录信息出错", e);
        }
    }

    //获取缓存登录信息
    public static InfoLogin getLoginInfo() {
        return getGson(USER_LOGIN, InfoLogin.class);
    }

    //存储状态
    public static void saveUserAuth(InfoLogin login) {
        try {
            InfoUserAuth auth = new InfoUserAuth();
            // Each flag is true only when the parsed status value equals exactly 1; any other
            // value gives false.
            auth.setAuthStatus(1 == ToolsText.getInt(login.getPhone_auth_status()));
            auth.setAuthStatusCert(1 == ToolsText.getInt(login.getPhone_cert_status()));
            auth.setAuthStatusImage(1 == ToolsText.getInt(login.getPhone_img_status()));
            auth.setAuthStatusFace(1 == ToolsText.getInt(login.getPhone_face_status()));
            // Because auth is an InfoUserAuth, this resolves to the overload below, which stores
            // it as JSON under USER_AUTH.
            saveUserAuth(auth);

        } catch (Exception e) {
            Log.e("存储", "存储用户认证信息出错", e);
        }
    }

    //存储状态
    public static void saveUserAuth(InfoUserAuth auth) {
        try {
            saveGson(USER_AUTH, auth);
        } catch (Exception e) {
            Log.e("存储", "存储用户认证信息出错", e);
        }
    }

    //获取认证状态
    public static InfoUserAuth getUserAuth() {
        return getGson(USER_AUTH, InfoUserAuth.class);
    }

    public static void saveNotice(InfoNotice notice) {
        // The time is recorded when the notice is saved; getNotice uses it to judge whether that
        // save happened today.
        saveLong(NOTICE_TIME, System.currentTimeMillis());
        saveGson(NOTICE_INFO, notice);
    }

    /**
     * Returns null when the given notice matches the stored one (same reference or equal by
     * InfoNotice.equals) and it was stored today. Otherwise it saves the notice again, which
     * resets the time, and returns it. For example, a notice saved at 09:00 and asked for again at
     * 15:00 the same day gives null; on the next day it is returned and saved with a new time. A
     * null argument skips the comparison, is stored as "" and comes back as null.
     */
    public static InfoNotice getNotice(InfoNotice notice) {
        if (notice != null) {
            InfoNotice infoNotice = getGson(NOTICE_INFO, InfoNotice.class);
            if (notice == infoNotice || notice.equals(infoNotice)) {
                if (ToolsTime.isToday(getLong(NOTICE_TIME))) {
                    return null;
                }
            }
        }
        saveNotice(notice);
        return notice;
    }

    public static InfoNotice getNotice() {
        return getGson(NOTICE_INFO, InfoNotice.class);
    }
}
