// Small stand-in for the Umeng common SDK (UMConfigure), written for this project. No data is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;

    /** Only records the app key and logs the call. */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
        Log.d("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " type=" + deviceType);
    }
}
