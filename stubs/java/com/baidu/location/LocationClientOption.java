// Small stand-in for the Baidu Location SDK options (LocationClientOption), written for this project.
package com.baidu.location;

/**
 * Only the scan span changes what the stand-in does; the other options are kept as given.
 */
public class LocationClientOption {

    boolean needAddress;
    boolean needDescribe;
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needDescribe) {
        this.needDescribe = needDescribe;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /** 0: one fix; 1000 or more: a fix every span milliseconds. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
