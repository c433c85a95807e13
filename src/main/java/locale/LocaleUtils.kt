package locale

import java.util.Locale

/**
 * Numbers as the device's locale writes them (its own digits, e.g. Arabic-Indic ones).
 */
object LocaleUtils {
    fun getLocaleBaseInt(value: Int): String = String.format(Locale.getDefault(), "%d", value)
}
