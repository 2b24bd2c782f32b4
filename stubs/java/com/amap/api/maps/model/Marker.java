// Stand-in for the AMap map SDK: a marker kept by the map.
package com.amap.api.maps.model;

public class Marker {
    final MarkerOptions options;
    int pixelX;
    int pixelY;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }
}
