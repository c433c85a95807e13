package me.com.mitario.utils

import android.text.InputFilter
import android.text.Spanned
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Filter to set constraints on the card expiry date text field
 */
class ExpiryDateInputFilter : InputFilter {

    companion object {
        /**
         * Default value for "zero" within this [InputFilter]
         */
        private const val ZERO = 0
    }

    /**
     * Holds the current two-digit year, which can then be used to compare
     * with a new input value and to make sure the new input value is not a past integer value
     */
    private val currentYear: String = SimpleDateFormat("yy", Locale.US).format(Date())

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // full date (MM/YY) is already entered
        if ((dest != null) and (dest!!.toString().length == 5)) {
            // Five characters is a complete MM/YY, so further typed text is dropped.
            return ""
        }

        // should be single character
        if (source.length > 1) {
            // Multi-character input such as a paste is rejected as a whole, not trimmed.
            return ""
        }

        if (dest.length > 0) {
            // Characters may only be appended at the end; edits in the middle are rejected.
            if (dstart != dest.length) {
                return ""
            }
        }

        // If value is not in the string, set the value as the input character
        if (source.isEmpty()) {
            // An empty source is a deletion and is let through.
            return source
        }

        val input = source[ZERO]

        // first month digit can only be "0" or "1"
        if (dstart == ZERO && input != '1' && input != '0') {
            return ""
        }

        if (dstart == 1) {
            val firstChar = dest[ZERO]

            // month cannot be "00"
            if (firstChar == '0' && input == '0') {
                return ""
            }

            // month cannot be greater than 12
            if (firstChar == '1' && input > '2') {
                return ""
            }
        }

        if (dstart == 2) {

            // first year digit cannot be less than the first digit of the current year
            if (input < currentYear[ZERO]) {
                return ""
            }
            // The slash is added before the first year digit, so typing 1, 2, 2 yields "12/2".
            return "/$source"
        }

        // the two-digit year cannot be less than the current year
        if (dstart == 4) {
            val calculated = "" + dest[dest.length - 1] + source
            // Two-digit strings compare like numbers: with currentYear "25", "24" is rejected.
            if (calculated < currentYear) {
                return ""
            }
        }
        return source
    }
}
