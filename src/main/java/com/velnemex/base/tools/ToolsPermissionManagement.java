/*
 * Opens the system app-details settings screen for this package, where permissions can be granted
 * by hand. The "package" URI with the app's own package name selects this app.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class ToolsPermissionManagement {

    // 打开本应用的权限设置
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
