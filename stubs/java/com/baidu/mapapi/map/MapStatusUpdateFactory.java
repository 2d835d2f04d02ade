// Small stand-in for the Baidu Map SDK MapStatusUpdateFactory, written for this project.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
