/*
 * Static helpers for the login flow. They hash the password, build the app key, open the login
 * screen for a result, offer that screen through a dialog and recognise a successful return.
 */
package com.velnemex.base.user.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.skip.SkipRequest;

import java.security.MessageDigest;

/**
 * 登录相关
 */
public class WannooLoginHelper {

    // 登录界面成功的返回码
    public static final int LOGIN_SUCCESS = 5231;

    // 发送给服务器的密码：MD5（小写十六进制）
    public static String getPassword(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            // Hashes the UTF-8 bytes, so a non-ASCII password gives the same digest on every
            // device. A null password throws inside the try and comes out as
            // IllegalStateException.
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"))) {
                // With %02x every byte gives exactly two lowercase hex characters, for example
                // 0x0a gives "0a" and -1 gives "ff". The 16-byte digest therefore always gives 32
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // 登录应用标识：系统 + 应用包名
    public static String getLoginAppkey(String os) {
        // For example, os "android" gives "android_" followed by the application id.
        return os + "_" + Tools.getApplicationId();
    }

    public static boolean isLoginSuccess(int requestCode, int resultCode) {
        // Both codes must match, so a LOGIN_SUCCESS result that arrives under another request code
        // is not counted.
        return requestCode == SkipRequest.LOGIN && resultCode == LOGIN_SUCCESS;
    }

    public static void toLogin(Fragment fragment) {
        // The result returns to this fragment's onActivityResult under SkipRequest.LOGIN, which is
        // the value that isLoginSuccess checks.
        fragment.startActivityForResult(new Intent(fragment.getContext(), WannooLoginActivity.class), SkipRequest.LOGIN);
    }

    public static void showMustLoginDialog(final Fragment fragment) {
        ToolsDialog.showDialogCancelableTrue(fragment.getContext(), "需要登录", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toLogin(fragment);
            }
        });
    }
}
