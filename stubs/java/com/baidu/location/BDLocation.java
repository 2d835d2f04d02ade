// Small stand-in for the Baidu Location SDK fix (BDLocation), written for this project.
package com.baidu.location;

/**
 * One location fix; LocationClient fills it from the system properties wannoo.location.*.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String locationDescribe;

    BDLocation(double latitude, double longitude, String addrStr, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }

    /** Accuracy radius in metres (a fixed value here). */
    public float getRadius() {
        return 30f;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
