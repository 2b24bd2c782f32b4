/*
 * Static helpers that read the app's package name, its version name and the theme's accent color
 * from a Context.
 */
package com.bravivio.android.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;

public class BaseAppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found gives an empty string, not an exception.
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The theme's colorAccent. */
    public static int getColorAccent(Context context) {
        TypedValue value = new TypedValue();
        // If the theme lacks the attribute, resolveAttribute fails and the fresh TypedValue's data
        // stays 0.
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true);
        return value.data;
    }
}
