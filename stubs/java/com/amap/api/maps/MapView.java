// Stand-in for the AMap map SDK: the map view. It draws no tiles; it holds the AMap model and keeps the
// camera across a saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
        if (state != null && state.containsKey("stub.map.zoom")) {
            map.camera = new CameraPosition(new LatLng(state.getDouble("stub.map.lat"), state.getDouble("stub.map.lng")),
                    state.getFloat("stub.map.zoom"));
        }
    }

    public void onSaveInstanceState(Bundle state) {
        state.putDouble("stub.map.lat", map.camera.target.latitude);
        state.putDouble("stub.map.lng", map.camera.target.longitude);
        state.putFloat("stub.map.zoom", map.camera.zoom);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.handler.removeCallbacksAndMessages(null);
    }
}
