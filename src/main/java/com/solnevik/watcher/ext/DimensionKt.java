/*
 * Converts dp and sp values to pixels with TypedValue.applyDimension and the system display
 * metrics. The two float methods do the conversion, and the int, long and double methods each pass
 * through one of them and cast the result.
 */
package com.solnevik.watcher.ext;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionKt {

public static final double dpToPxDouble(double dpValue) {
    return dpToPxFloat((float) dpValue);
}

public static final float dpToPxFloat(float dpValue) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
}

/**
 * The cast truncates toward zero: at a density of 2.75, an input of 1 gives 2.75 px, and the
 * method returns 2.
 */
public static final int dpToPxInt(int dpValue) {
    return (int) dpToPxFloat(dpValue);
}

public static final long dpToPxLong(long dpValue) {
    return (long) dpToPxFloat(dpValue);
}

public static final double spToPxDouble(double spValue) {
    return spToPxFloat((float) spValue);
}

public static final float spToPxFloat(float spValue) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
}

public static final int spToPxInt(int spValue) {
    return (int) spToPxFloat(spValue);
}

public static final long spToPxLong(long spValue) {
    return (long) spToPxFloat(spValue);
}
}
