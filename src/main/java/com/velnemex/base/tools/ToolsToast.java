/*
 * Shows short or long toasts on the application context, so no activity is needed. Null or empty
 * messages show nothing.
 */
package com.velnemex.base.tools;

import android.text.TextUtils;
import android.widget.Toast;

public class ToolsToast {

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(Tools.getAppContext(), msg, duration).show();
        }
    }
}
