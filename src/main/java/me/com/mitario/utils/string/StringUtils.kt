package me.com.mitario.utils.string

import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.text.HtmlCompat

object StringUtils {

    /**
     * Filters nulls/empties and joins with '-' without duplicating separators.
     */
    private fun joinNonEmptyWithDash(vararg parts: String?): String =
        parts.filterNotNull().filter { it.isNotEmpty() }.joinToString("-")

    /**
     * Converts Persian and Arabic digits to ASCII digits.
     */
    fun toAsciiDigits(number: String): String = buildString(number.length) {
        number.forEach { ch ->
            append(
                when (ch.code) {
                    in 0x06F0..0x06F9 -> (ch.code - 0x06F0 + '0'.code).toChar()
                    in 0x0660..0x0669 -> (ch.code - 0x0660 + '0'.code).toChar()
                    else -> ch
                }
            )
        }
    }

    /**
     * Joins the given name parts with '-', ignoring empty parts.
     * If all parts are empty, returns "".
     */
    fun joinNameParts(nameParts: Iterable<String>): String =
        joinNonEmptyWithDash(*nameParts.toList().toTypedArray())

    /**
     * Builds a lowerCamelCase name from the given parts, ignoring nulls/empties.
     */
    fun lowerCamelCaseName(vararg nameParts: String?): String =
        nameParts.filterNotNull()
            .filter { it.isNotEmpty() }
            .fold(StringBuilder()) { sb, part ->
                if (sb.isEmpty()) sb.append(part)
                else sb.append(part.capitalizeFirst())
                // The first part keeps its case, e.g. ("get", null, "user") gives "getUser".
                sb
            }.toString()

    /** Legacy HTML parsing mode. */
    private const val LEGACY_HTML_MODE = HtmlCompat.FROM_HTML_MODE_LEGACY

    /** Converts an HTML [String] into a styled [Spanned] for display, or null for null input. */
    fun toSpannedHtml(s: String?): Spanned? =
        s?.let { HtmlCompat.fromHtml(it, LEGACY_HTML_MODE) }

    /** True if the string is a non-null, non-empty sequence of chars. */
    fun isNonEmpty(string: String?): Boolean = !string.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(string: String?): Boolean = string.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(string: String?): Boolean = !string.isNullOrEmpty()

    /** The non-empty parts, run together. */
    @JvmStatic
    fun join(vararg parts: String?): String = parts.filterNot { it.isNullOrEmpty() }.joinToString("")

    /** True for a string with some text that is not blank. */
    @JvmStatic
    fun isValid(string: String?): Boolean = !string.isNullOrBlank()

    /**
     * Sets a part of the text to a color and use spannable for the TextView.
     */
    fun setColoredSubtext(view: TextView, fulltext: String, subtext: String, color: Int) {
        try {
            view.setText(fulltext, TextView.BufferType.SPANNABLE)
            // The cast holds because BufferType.SPANNABLE makes the view keep a Spannable.
            val str = view.text as Spannable
            // Only the first occurrence is colored. A missing subtext gives -1, setSpan throws,
            // and the catch leaves the text uncolored.
            val i = fulltext.indexOf(subtext)
            str.setSpan(
                ForegroundColorSpan(color),
                i,
                i + subtext.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A translated text with its escaped line breaks as real ones. */
    fun formatText(text: String?): String = replaceNewlines(text.orEmpty())

    /** Replaces literal "\n" sequences with the platform line separator. */
    fun replaceNewlines(nameParts: String) = nameParts.replace("\\n", System.getProperty("line.separator"))

}
