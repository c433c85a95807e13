package formatting

import java.util.Locale

/**
 * Number formatting for the receipt screens, in the device locale.
 */
object LocaleUtils {
    /** A distance in kilometres with one decimal place, e.g. 12.345 gives "12.3". */
    fun formatDistance(distance: Double): String =
        String.format(Locale.getDefault(), "%.1f", distance)
}
