// Small stand-in for the Baidu Location SDK listener (BDLocationListener), written for this project.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
