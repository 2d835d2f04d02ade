// Small stand-in for the Baidu Map SDK initializer (SDKInitializer), written for this project.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {
    /** Only logs the call. */
    public static void initialize(Context context) {
        Log.d("SDKInitializer", "initialize");
    }
}
