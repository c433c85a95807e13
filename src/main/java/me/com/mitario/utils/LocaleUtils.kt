/*
 * True when the default locale's language is Arabic, compared case-insensitively.
 */
package me.com.mitario.utils

import java.util.Locale

fun isArabicLocale(): Boolean {
    return Locale.getDefault().language.equals("ar", ignoreCase = true)
}
