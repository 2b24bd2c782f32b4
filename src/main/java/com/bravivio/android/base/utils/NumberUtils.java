package com.bravivio.android.base.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /** DecimalFormat of the value (null or unparsable as 0), rounding half up: "#.##" shows 98.0 as 98. */
    public static String numberFormat(Object value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(formatToDouble(value));
    }

    /** A Number or a numeric string as a double; null, blank and unparsable values give 0. */
    public static double formatToDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int formatToInt(Double value) {
        return value == null ? 0 : value.intValue();
    }
}
