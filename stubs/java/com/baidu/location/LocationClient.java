// Small stand-in for the Baidu Location SDK client (LocationClient), written for this project.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No device fix: the fix comes from the system properties wannoo.location.latitude, .longitude,
 * .address and .describe (default: a point in Beijing). Fixes are sent to the listeners on the
 * main thread, once after start() and then every scan span (when it is 1000 ms or more) until
 * stop().
 */
public class LocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable send = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("wannoo.location.latitude", "39.915119")),
                    Double.parseDouble(System.getProperty("wannoo.location.longitude", "116.403963")),
                    option.needAddress ? System.getProperty("wannoo.location.address", "北京市东城区东长安街") : null,
                    option.needDescribe ? System.getProperty("wannoo.location.describe", "在天安门附近") : null);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        main.removeCallbacks(send);
        main.post(send);
    }

    public void stop() {
        main.removeCallbacks(send);
    }
}
