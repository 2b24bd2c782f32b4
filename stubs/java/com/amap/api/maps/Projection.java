// Stand-in for the AMap map SDK: turns points into view pixels (Web Mercator, camera target at the view centre).
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final View view;
    private final CameraPosition camera;

    Projection(View view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public Point toScreenLocation(LatLng p) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double x = (p.longitude - camera.target.longitude) / 360 * scale + view.getWidth() / 2.0;
        double y = (mercatorY(p.latitude) - mercatorY(camera.target.latitude)) * scale + view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return -Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
