/*
 * Starts single-shot, high-accuracy location requests with address lookup, each on its own
 * AMapLocationClient. Every client waits in one static list shared by all instances until its
 * result arrives. The client is then stopped, removed and destroyed before the result goes to the
 * caller, and stopAllLocation tears down whichever clients are still waiting.
 */
package com.bravivio.base.map.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bravivio.base.map.listener.OnBravivioLocationListener;

import java.util.ArrayList;
import java.util.List;

/** One-shot location requests over AMapLocationClient: one result per startLocation call. */
public class BravivioMapUtils {

    private static BravivioMapUtils instance;
    /**
     * Static, so clients started through the singleton and through newInstance objects can all be
     * stopped by one call.
     */
    private static final List<AMapLocationClient> RUNNING = new ArrayList<>();
    private final Context context;

    private BravivioMapUtils(Context context) {
        // Only the application context is kept, so no activity is held by the shared instance.
        this.context = context.getApplicationContext();
    }

    /**
     * Lazy and synchronized. The first caller's application context is kept, and later context
     * arguments are ignored.
     */
    public static synchronized BravivioMapUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BravivioMapUtils(context);
        }
        return instance;
    }

    public static BravivioMapUtils newInstance(Context context) {
        return new BravivioMapUtils(context);
    }

    public void startLocation(final OnBravivioLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(true).setNeedAddress(true));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is cleaned up before the result goes out, so a listener that calls
                // stopAllLocation no longer finds this client in the list.
                client.stopLocation();
                RUNNING.remove(client);
                client.onDestroy();
                listener.onLocation(location);
            }
        });
        RUNNING.add(client);
        client.startLocation();
    }

    /** Stops every client still waiting for a fix. */
    public static void stopAllLocation() {
        // The loop runs over a copy, so the list is not changed while it is being walked, and it
        // is emptied only once every client has been stopped.
        for (AMapLocationClient client : new ArrayList<>(RUNNING)) {
            client.stopLocation();
            client.onDestroy();
        }
        RUNNING.clear();
    }
}
