// Stand-in for the AMap location SDK: a device with no positioning service. The fix is taken from the
// system properties stub.location.* and reported on the main looper after startLocation() returns.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final int ERROR_NO_FIX = 12;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    // No privacy gate here: the stand-in sends nothing off the device.
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Each call reports exactly one fix and ignores the option's mode and onceLocation; the AMap
     * client keeps reporting at an interval unless onceLocation is set.
     */
    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(locate(option.needAddress));
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate(boolean needAddress) {
        try {
            double lat = Double.parseDouble(System.getProperty("stub.location.latitude"));
            double lng = Double.parseDouble(System.getProperty("stub.location.longitude"));
            if (!needAddress) {
                return new AMapLocation(lat, lng, null, null, null, null);
            }
            return new AMapLocation(lat, lng, System.getProperty("stub.location.province"), System.getProperty("stub.location.city"),
                    System.getProperty("stub.location.district"), System.getProperty("stub.location.address"));
        } catch (RuntimeException e) {
            return new AMapLocation(ERROR_NO_FIX, "no position: stub.location.latitude/longitude not set");
        }
    }
}
