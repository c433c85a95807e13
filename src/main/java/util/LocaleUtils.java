package util;

import android.content.Context;

/** Unit conversions for the gauge layers. */
public final class LocaleUtils {
    private LocaleUtils() {}

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
