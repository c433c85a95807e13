/*
 * Formats and rounds money for display using the payment rules of the current session area.
 * refreshFormats rebuilds two DecimalFormat instances, one for amounts and one for final values,
 * and copies the rule flags into fields. Most public methods call it first, while formatAmount,
 * formatValue and roundAmount use whatever the last refresh left. With no area both formats are
 * null and callers fall back to defaultFormat. Format-then-parse methods return the number as it
 * would be displayed, so later arithmetic matches the shown text.
 */
package me.com.mitario.domain.rules

import android.content.Context
import app.driver.DriverSettingsCache
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.utils.CrashReporter
import me.com.mitario.utils.string.StringUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Handles regional monetary display rules for the driver area.
 */
class MoneyFormatter(
    private val appState: DriverSettingsCache,
    private val context: Context
) {

    /**
     * Used whenever no area has produced formats. It groups with '.', or ',' where the locale's
     * decimal sign is '.', keeps two decimals and rounds up, e.g. 2.001 shows as 2.01 with the
     * locale's decimal sign.
     */
    private val defaultFormat: DecimalFormat = DecimalFormat().apply {
        isGroupingUsed = true
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            groupingSeparator = if (decimalSeparator == '.') ',' else '.'
        }
        setRoundingMode(toRoundingMode(ROUND_UP))
        applyPattern("#,##0.00")
    }

    /**
     * Null until a refresh finds an area, and set back to null when a later refresh finds none.
     */
    private var decimalFormat: DecimalFormat? = null
    private var finalValueFormat: DecimalFormat? = null
    /**
     * These start at the companion defaults and keep their last values when a refresh finds no
     * area.
     */
    private var decimalEnabled: Boolean? = DEFAULT_DECIMAL
    private var finalValueDecimal: Boolean? = DEFAULT_DECIMAL
    private var roundingMode: String? = DEFAULT_ROUNDING
    private var rideChangeLimit: Double? = DEFAULT_RIDE_CHANGE_LIMIT

    private fun refreshFormats() {
        // Returning early leaves the flag fields untouched; only the two formats are cleared.
        val area = DriverSessionState.area ?: run {
            decimalFormat = null
            finalValueFormat = null
            return
        }
        decimalFormat = DecimalFormat()
        finalValueFormat = DecimalFormat()
        val symbols = DecimalFormatSymbols()
        val thousandSep = area.paymentRules?.thousandSeparator ?: DEFAULT_THOUSAND_SEP
        // The separator's first character is used, and grouping is switched on only when the
        // string is valid.
        if (StringUtils.isValid(thousandSep)) {
            decimalFormat?.isGroupingUsed = true
            finalValueFormat?.isGroupingUsed = true
            symbols.groupingSeparator = thousandSep[0]
        }
        val decimalSep = area.paymentRules?.decimalSeparator ?: DEFAULT_DECIMAL_SEP
        if (StringUtils.isValid(decimalSep)) {
            symbols.decimalSeparator = decimalSep[0]
        }
        decimalFormat?.decimalFormatSymbols = symbols
        // With decimals on, the pattern keeps two places; otherwise it shows whole units. For
        // example, with separators "." and "," and decimals on, 1234.5 shows as "1.234,50".
        decimalFormat?.applyPattern(if (area.paymentRules?.decimal == true) "#,##0.00" else "#,###")
        decimalFormat?.roundingMode = toRoundingMode(area.paymentRules?.roundingMode)
        finalValueFormat?.decimalFormatSymbols = symbols
        finalValueFormat?.applyPattern(if (area.paymentRules?.finalValueDecimal == true) "#,##0.00" else "#,###")
        finalValueFormat?.roundingMode = toRoundingMode(area.paymentRules?.roundingMode)

        // These copy the rule values, so a rule with no value sets the field to its default.
        decimalEnabled = area.paymentRules?.decimal ?: DEFAULT_DECIMAL
        finalValueDecimal = area.paymentRules?.finalValueDecimal ?: DEFAULT_DECIMAL
        roundingMode = area.paymentRules?.roundingMode ?: DEFAULT_ROUNDING
        rideChangeLimit = area.paymentRules?.rideChangeLimit ?: DEFAULT_RIDE_CHANGE_LIMIT
    }

    /**
     * Matching ignores case, so "half_up" maps to HALF_UP; null or any unknown string maps to UP.
     */
    private fun toRoundingMode(s: String?): RoundingMode = when {
        s.equals(ROUND_DOWN, ignoreCase = true) -> RoundingMode.DOWN
        s.equals(ROUND_HALF_UP, ignoreCase = true) -> RoundingMode.HALF_UP
        else -> RoundingMode.UP
    }

    /**
     * enabled is dereferenced with !!, so a null flag throws. When enabled, the value rounds to
     * cents, e.g. 12.3456 becomes 12.35. Otherwise the rounding mode picks whole units: DOWN takes
     * 12.7 to 12, HALF_UP takes 12.5 to 13, and UP takes 12.1 to 13.
     */
    private fun roundValue(enabled: Boolean?, value: Double): Double =
        if (enabled!!) {
            (value * 100.0).roundToInt() / 100.0
        } else when (toRoundingMode(roundingMode)) {
            RoundingMode.DOWN -> floor(value)
            RoundingMode.HALF_UP -> value.roundToInt().toDouble()
            else -> ceil(value)
        }

    /**
     * Renders [receivedValue] with the currency symbol after it for Arabic and Urdu,
     * and before it otherwise.
     */
    fun formatWithCurrency(receivedValue: String): String {
        val lang = Locale.getDefault().isO3Language
        return if (lang.equals("ara", true) || lang.equals("urd", true)) {
            "$receivedValue ${getCurrencySymbol()}"
        } else {
            "${getCurrencySymbol()} $receivedValue"
        }
    }

    /**
     * Does not refresh, so before any refresh, or with no area, this uses defaultFormat.
     */
    fun formatAmount(value: Double): String = (decimalFormat ?: defaultFormat).format(value)

    fun formatCurrency(value: Double, withSymbol: Boolean): String {
        refreshFormats()
        // Always uses the amount format, whatever the decimalEnabled flag says.
        var text = (decimalFormat ?: defaultFormat).format(value)
        if (withSymbol) {
            val lang = Locale.getDefault().isO3Language
            text = if (lang.equals("ara", true) || lang.equals("urd", true)) {
                "$text ${getCurrencySymbol()}"
            } else {
                "${getCurrencySymbol()} $text"
            }
        }
        return text
    }

    fun formatValue(value: Double, withSymbol: Boolean): String {
        // Uses the decimalEnabled flag from the last refresh to choose the amount format or the
        // final-value format.
        val format = if (decimalEnabled == true) decimalFormat else finalValueFormat
        var text = (format ?: defaultFormat).format(value)
        if (withSymbol) {
            val lang = Locale.getDefault().isO3Language
            text = if (lang.equals("ara", true) || lang.equals("urd", true)) {
                "$text ${getCurrencySymbol()}"
            } else {
                "${getCurrencySymbol()} $text"
            }
        }
        return text
    }

    fun formatRoundedValue(value: Double, withSymbol: Boolean): String {
        refreshFormats()
        // Rounding to cents first means 10.456 becomes 10.46; under a whole-unit pattern with UP
        // rounding it then shows "11".
        var text = (finalValueFormat ?: defaultFormat).format(round(value, 2))
        if (withSymbol) text = formatWithCurrency(text)
        return text
    }

    fun parseRoundedValue(value: Double): Double {
        refreshFormats()
        val formatter = finalValueFormat ?: defaultFormat
        return try {
            // Parsing the formatted text back gives the displayed number, e.g. 10.46 becomes "11"
            // and then 11.0. Parsing uses the same separators as formatting, so the round trip
            // reads its own output.
            formatter.parse(formatter.format(round(value, 2))).toDouble()
        } catch (e: Exception) {
            CrashReporter.createExceptionReport(e).send()
            // The fallback reports the exception and applies the final-value flag and rounding
            // mode to the cent-rounded value.
            roundValue(finalValueDecimal, round(value, 2))
        }
    }

    fun formatDecimalValue(value: Double, withSymbol: Boolean): String {
        refreshFormats()
        var text = (decimalFormat ?: defaultFormat).format(value)
        // The symbol always goes after the number here, whatever the language.
        if (withSymbol) text = "$text ${getCurrencySymbol()}"
        return text
    }

    fun parseAmount(value: Double): Double {
        refreshFormats()
        val formatter = decimalFormat ?: defaultFormat
        return try {
            // A null parse result becomes 0.0. The fallback below skips the crash report and
            // rounds the unrounded input.
            formatter.parse(formatter.format(round(value, 2)))?.toDouble() ?: 0.0
        } catch (e: Exception) {
            roundValue(decimalEnabled, value)
        }
    }

    /**
     * Does not refresh. Unlike roundValue it ignores the rounding mode, flooring whole units, so
     * 7.9 becomes 7.0.
     */
    fun roundAmount(value: Double): Double {
        return if (finalValueDecimal == true) {
            ((value * 100.0).roundToInt() / 100.0)
        } else {
            floor(value)
        }
    }

    fun formatPrice(value: Double, withSymbol: Boolean): String {
        refreshFormats()
        var result = ""
        try {
            // withSymbol only decides whether final-value rounding runs first; the uppercased
            // symbol is added either way.
            val rounded = if (withSymbol) roundValue(finalValueDecimal, value) else value
            val formatter = decimalFormat ?: defaultFormat
            var text = formatter.format(round(rounded, 2))
            val symbol = getCurrencySymbol().uppercase(Locale.getDefault())
            // This compares the two-letter language code and puts the symbol first only for
            // Arabic. That is the opposite side from formatWithCurrency, which places it after for
            // Arabic and Urdu.
            result = if (Locale.getDefault().language == "ar") {
                "$symbol $text"
            } else {
                "$text $symbol"
            }
        } catch (nfe: NumberFormatException) {
            // Swallow.
        }
        // Returns the empty string when formatting throws NumberFormatException.
        return result
    }

    /**
     * The ride change limit configured on the area's payment rules.
     */
    fun getRideChangeLimit(): Double =
        parseRoundedValue(rideChangeLimit!!)

    fun getCurrencySymbol(): String {
        // Falls back to "$" when there is no area or it has no symbol.
        return DriverSessionState.area?.csymbol ?: "$"
    }

    /** Rounds [value] half-up to [digits] decimal places. */
    fun round(value: Double, digits: Int): Double {
        // A negative digit count throws IllegalArgumentException.
        require(digits >= 0)
        val factor = 10.0.pow(digits).toLong().toDouble()
        // Math.round rounds ties upward. With 2 digits, 3.14159 scales to 314.159, rounds to 314
        // and returns 3.14.
        return Math.round(value * factor) / factor
    }

    /**
     * These defaults apply when a payment rule has no value; DEFAULT_ROUNDING is the same string
     * as ROUND_UP.
     */
    private companion object {
        private const val DEFAULT_THOUSAND_SEP = ","
        private const val DEFAULT_DECIMAL_SEP = "."
        private const val DEFAULT_ROUNDING = "UP"
        private const val DEFAULT_DECIMAL = true
        private const val DEFAULT_RIDE_CHANGE_LIMIT = 100.0
        private const val ROUND_UP = "UP"
        private const val ROUND_DOWN = "DOWN"
        private const val ROUND_HALF_UP = "HALF_UP"
    }
}
