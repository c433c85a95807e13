package me.com.mitario.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dialog and size helpers of the older screens and services.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Converts density-independent pixels to pixels on this device. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
