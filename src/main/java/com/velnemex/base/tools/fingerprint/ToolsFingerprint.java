/*
 * Keeps fingerprint-login settings in a private SharedPreferences file: an on/off flag that
 * defaults to on, plus the phone and password written by saveUserFingerprint. haveUserFingerprint
 * is true only when both stored strings are non-empty, so saving either one as empty turns it off.
 */
package com.velnemex.base.tools.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velnemex.base.tools.Tools;

/**
 * 指纹登录所用的账号（手机号与加密后的密码）
 */
public class ToolsFingerprint {

    private static final String PREFERENCE_NAME = "wannooFingerprint";
    private static final String OPEN = "fingerprintOpen";
    private static final String PHONE = "fingerprintPhone";
    private static final String PASSWORD = "fingerprintPsd";

    private static SharedPreferences getSp() {
        return Tools.getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    // 用户是否开启了指纹登录（默认开启）
    public static boolean haveOpenFingerprint() {
        return getSp().getBoolean(OPEN, true);
    }

    public static boolean haveUserFingerprint() {
        return !TextUtils.isEmpty(getUserFingerprintPhone()) && !TextUtils.isEmpty(getUserFingerprintPsd());
    }

    public static String getUserFingerprintPhone() {
        return getSp().getString(PHONE, "");
    }

    public static String getUserFingerprintPsd() {
        return getSp().getString(PASSWORD, "");
    }

    public static void saveUserFingerprint(String phone, String psd) {
        // Both values go in one edit, so they are committed together. apply writes to disk in the
        // background, but reads made right afterwards already see the new values.
        getSp().edit().putString(PHONE, phone).putString(PASSWORD, psd).apply();
    }
}
