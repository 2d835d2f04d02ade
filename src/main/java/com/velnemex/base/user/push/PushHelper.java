/*
 * Ties JPush to a user. login initialises the SDK and sets a non-empty push code as the alias, and
 * logout deletes the alias. Both calls use the same sequence number.
 */
package com.velnemex.base.user.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：登录后以推送码为别名
 */
public class PushHelper {

    private static final int SEQUENCE = 1;

    public static void login(Context context, String pushCode) {
        JPushInterface.init(context);
        if (!TextUtils.isEmpty(pushCode)) {
            JPushInterface.setAlias(context, SEQUENCE, pushCode);
        }
    }

    public static void logout(Context context) {
        JPushInterface.deleteAlias(context, SEQUENCE);
    }
}
