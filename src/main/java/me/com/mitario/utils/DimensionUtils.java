package me.com.mitario.utils;

import android.content.Context;

import util.LocaleUtils;

/**
 * Screen unit conversions.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /** Density-independent pixels to pixels on this screen, rounded. */
    public static int dpToPx(Context context, int dp) {
        return LocaleUtils.dpToPx(dp, context);
    }
}
