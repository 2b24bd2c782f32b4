/*
 * Unit conversions and screen sizes taken from the system display metrics, which need no app
 * context. The conversions round to the nearest pixel.
 */
package com.bravivio.android.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // E.g. 12dp at density 2.75: 33 + 0.5 = 33.5, truncated to 33.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getWidthInPx() {
        return metrics().widthPixels;
    }

    public static int getHeightInPx() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looked up by name among the platform resources; 0 when it is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
