// Small stand-in for the Baidu Map SDK geocoder listener (OnGetGeoCoderResultListener), written for this project.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
