// Small stand-in for the Baidu Map SDK map view (MapView), written for this project.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain view with no map drawn. A tap is turned into a point around the camera centre (the
 * centre at the middle of the view, 256 * 2^zoom pixels for 360 degrees) and sent to the map's
 * click listener.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
            double degreesPerPixel = 360 / (256 * Math.pow(2, map.status.zoom));
            map.clickListener.onMapClick(new LatLng(
                    map.status.target.latitude - (event.getY() - getHeight() / 2f) * degreesPerPixel,
                    map.status.target.longitude + (event.getX() - getWidth() / 2f) * degreesPerPixel));
        }
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
