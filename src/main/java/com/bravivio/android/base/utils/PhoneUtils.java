package com.bravivio.android.base.utils;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtils {
    private final Context context;

    public PhoneUtils(Context context) {
        this.context = context;
    }

    /** The device's Android id, stable for this app on this device. */
    public String getDeviceCode(Context context) {
        return Settings.Secure.getString((context != null ? context : this.context).getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
