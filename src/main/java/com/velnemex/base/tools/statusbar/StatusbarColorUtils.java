/*
 * Reads the current system UI flags and sets or clears only the light-status-bar bit. Other flags,
 * such as the layout flags set by ToolsStatus, are kept.
 */
package com.velnemex.base.tools.statusbar;

import android.app.Activity;
import android.view.View;

public class StatusbarColorUtils {

    // dark 为 true 时状态栏图标为深色
    public static void setBarDark(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
