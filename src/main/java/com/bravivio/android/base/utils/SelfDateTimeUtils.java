/*
 * Formats epoch milliseconds as text with a caller-given SimpleDateFormat pattern, using the
 * device's default locale and time zone.
 */
package com.bravivio.android.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SelfDateTimeUtils {

    public static String formatMillisecond(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
