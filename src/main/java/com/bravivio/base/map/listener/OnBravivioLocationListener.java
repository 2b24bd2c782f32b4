package com.bravivio.base.map.listener;

import com.amap.api.location.AMapLocation;

public interface OnBravivioLocationListener {

    /** On the main thread; a failed fix comes too, with a non-zero error code. */
    void onLocation(AMapLocation location);
}
