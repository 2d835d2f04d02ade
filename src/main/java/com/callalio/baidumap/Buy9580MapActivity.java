/*
 * Lets the user pick a location on a map and returns it to the caller with result code 8929,
 * carrying latitude and longitude strings and, on some paths, an address string. There are three
 * sources for the result. A LocationClient delivers fixes every 1000 ms, a tap on the map picks a
 * point, and a forward geocode uses the typed city and address. Each fix and each tap rebinds the
 * OK button's click listener, so the last one bound decides what OK returns. A tap also
 * unregisters the location listener, so no later fix can replace that binding. A successful
 * geocode finishes at once, without waiting for OK.
 */
package com.callalio.baidumap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.statusbar.StatusbarColorUtils;
import com.velnemex.base.tools.umeng.ToolsUmeng;

public class Buy9580MapActivity extends BaseActivity {

    /**
     * MapView 是地图主控件
     */
    private MapView mMapView;
    /**
     * Controller taken from mMapView; its location layer is turned on in initView and off in
     * onDestroy.
     */
    private BaiduMap mBaiduMap;
    private MyLocationData locData;  // 定位相关声明
    private LocationClient mLocClient;
    /**
     * The same instance must be passed to unregister, both on a map tap and in onDestroy, or the
     * client keeps calling it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Nothing here updates it, so every location marker is drawn with direction 0.
     */
    private int mCurrentDirection = 0;
    /**
     * Cleared on the first fix, so the camera animates to the user only once; later fixes move
     * just the marker.
     */
    boolean isFirstLoc = true; // 是否首次定位
    private GeoCoder geoCoder;  // 搜索功能
    /**
     * Shared result intent that whichever path ends the activity fills with extras.
     */
    private Intent intent = new Intent();

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs its host's lifecycle forwarded to it: resume here, pause in onPause,
        // destroy in onDestroy.
        mMapView.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_map);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#0d2034"));
            StatusbarColorUtils.setBarDark(this, false);
        }
        initView();
    }

    private void initView() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Without this layer enabled, setMyLocationData would not show a marker.
        mBaiduMap.setMyLocationEnabled(true);  //开启定位图层
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(final LatLng latLng) {
                //刷新定位系统位置数据
                locData = new MyLocationData.Builder().direction(mCurrentDirection).latitude(latLng.latitude).longitude(latLng.longitude).build();
                //设置定位图层的定位数据
                mBaiduMap.setMyLocationData(locData);

                // After this, later fixes can no longer move the marker or rebind OK; the client
                // itself keeps running until onDestroy stops it.
                mLocClient.unRegisterLocationListener(myListener);
                // OK now returns the tapped point.
                findViewById(R.id.buy9580_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This path puts no addrStr extra, only the tapped coordinates as strings.
                        intent.putExtra("mCurrentLat", latLng.latitude + "");
                        intent.putExtra("mCurrentLon", latLng.longitude + "");
                        // 8929 is the result code the caller checks for this screen's request.
                        setResult(8929, intent);
                        finish();
                    }
                });
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        final EditText buy9580MapCity = (EditText) findViewById(R.id.buy9580_map_city);
        final EditText buy9580MapAddress = (EditText) findViewById(R.id.buy9580_map_address);
        View buy9580MapSearchNext = findViewById(R.id.buy9580_map_search_next);
        // Created once here and destroyed in onDestroy.
        geoCoder = GeoCoder.newInstance();// 初始化地理编码对象
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                String addr = geoCodeResult.getAddress();
                LatLng point = geoCodeResult.getLocation();
                // A null location means the geocode found no match, so the user stays on the map
                // to retry.
                if (point == null) {
                    ToolsToast.showToast("未找到该地址");
                    return;
                }
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                // City text and result address are joined with no separator, e.g. city "A" and
                // address "B" give "AB".
                intent.putExtra("addrStr", buy9580MapCity.getText().toString() + addr);
                intent.putExtra("mCurrentLat", point.latitude + "");
                intent.putExtra("mCurrentLon", point.longitude + "");
                setResult(8929, intent);
                finish();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            }
        });
        buy9580MapSearchNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous; its answer arrives in onGetGeoCodeResult above.
                GeoCodeOption geoCodeOption = new GeoCodeOption();
                //设置编码地址
                geoCodeOption.address(buy9580MapAddress.getText().toString());
                //设置参照城市
                geoCodeOption.city(buy9580MapCity.getText().toString());
                //发请求
                geoCoder.geocode(geoCodeOption);
            }
        });

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Address and location description are needed later, because OK joins them into addrStr.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setOpenGps(true);// 打开 GPS
        // The coordinates returned to the caller are in the bd09ll system.
        option.setCoorType("bd09ll");// 设置坐标类型
        // A repeating 1000 ms span keeps fixes coming, and each one refreshes the marker and
        // rebinds OK.
        option.setScanSpan(1000); // 默认为 0 即代表只定位一次，需要定位一直的可以设置
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // map view 销毁后不再处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // The fix's radius is drawn as the accuracy circle around the marker.
            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(mCurrentDirection) // 方向
                    .latitude(location.getLatitude())  // 纬度
                    .longitude(location.getLongitude())  // 经度
                    .build();
            mBaiduMap.setMyLocationData(locData); // 设置定位数据
            // 首次定位
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom level 18 is used for the one-time centering on the first fix.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            /**
             * 发送传给调用的VIEW中
             */

            findViewById(R.id.buy9580_ok).setOnClickListener(new View.OnClickListener() {
                // The listener is replaced on every fix, so until a map tap pressing OK returns the
                // most recent location.
                @Override
                public void onClick(View v) {
                    // The location passed to this call is captured, so OK returns the fix that
                    // bound it last, not a later one.
                    intent.putExtra("mCurrentLat", location.getLatitude() + "");
                    intent.putExtra("mCurrentLon", location.getLongitude() + "");
                    // addrStr is the fix's address string followed directly by its location
                    // description.
                    intent.putExtra("addrStr", location.getAddrStr() + location.getLocationDescribe());
                    setResult(8929, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener and stopping the client before the map is destroyed keeps new
        // fixes from reaching a dead map view.
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false); // 关闭定位图层
        mMapView.onDestroy();
        geoCoder.destroy();
        // With the view nulled, any fix that still arrives returns at the null check in
        // onReceiveLocation.
        mMapView = null;
        super.onDestroy();
    }
}
