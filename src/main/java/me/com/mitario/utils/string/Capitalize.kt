/*
 * Titlecases a string's first character only when it is lowercase and leaves the rest unchanged.
 */
package me.com.mitario.utils.string

import java.util.Locale

fun String.capitalizeFirst(): String {
    if (isNotEmpty()) {
        val firstChar = this[0]
        val firstStr = if (firstChar.isLowerCase()) {
            // Returns a String because titlecasing one character may give several.
            firstChar.titlecase(Locale.getDefault())
        } else {
            firstChar.toString()
        }
        return firstStr + substring(1)
    } else {
        return this
    }
}
