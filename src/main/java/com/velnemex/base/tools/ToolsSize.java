/*
 * Reads the display metrics from the application context, so no activity is needed.
 */
package com.velnemex.base.tools;

import android.util.DisplayMetrics;

public class ToolsSize {

    private static DisplayMetrics metrics() {
        return Tools.getAppContext().getResources().getDisplayMetrics();
    }

    // 屏幕宽度（px）
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    // dp 转 px
    public static int getSize(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * metrics().density + 0.5f);
    }
}
