package me.com.mitario.utils.string

/**
 * Compares two texts ignoring case, as server values such as a billing type may come in any case.
 */
fun String.equalsTo(other: String?): Boolean = equals(other, ignoreCase = true)
