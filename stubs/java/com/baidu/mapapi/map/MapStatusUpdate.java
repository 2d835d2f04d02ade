// Small stand-in for the Baidu Map SDK camera change (MapStatusUpdate), written for this project.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
