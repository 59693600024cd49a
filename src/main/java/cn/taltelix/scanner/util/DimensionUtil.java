/*
 * Converts a value in a TypedValue unit to pixels using the given DisplayMetrics; unknown units
 * return the value unchanged.
 */
package cn.taltelix.scanner.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtil {
    public static final DimensionUtil INSTANCE = new DimensionUtil();

    private DimensionUtil() {}

    public final float applyDimension(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            // Physical units use the horizontal dpi. 10 pt at an xdpi of 288 gives 10 × 288 / 72 =
            // 40 px, and 5 mm at an xdpi of 254 gives 50 px.
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
            default:
                return value;
        }
    }
}
