/*
 * All reads and writes go through one private preferences file named "jjr", so every caller shares
 * one key space, and a key written as one type must be read back as that type. Writes use apply,
 * which updates memory at once and writes to disk in the background.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across restarts in the app's own preferences file.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("jjr", Context.MODE_PRIVATE);
    }

    public static boolean getBoolPreferences(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolPreferences(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringPreferences(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void saveStringPreferences(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
