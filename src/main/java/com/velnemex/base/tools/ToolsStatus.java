/*
 * Makes the status bar transparent and lets window content lay out beneath it. Top content sits
 * under the bar unless the layout leaves room for it.
 */
package com.velnemex.base.tools;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class ToolsStatus {

    // 内容延伸到透明状态栏下
    public static void setStatusTranslucent(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
