// Small stand-in for the JPush client (JPushInterface), written for this project. No push service.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Only records the alias and logs the calls. */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static String alias;

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.d(TAG, "setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.d(TAG, "deleteAlias " + sequence);
    }
}
