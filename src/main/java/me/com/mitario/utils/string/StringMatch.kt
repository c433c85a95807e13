package me.com.mitario.utils.string

/**
 * True when both texts are equal, case aside; two nulls are equal.
 */
fun isEqualTo(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)

fun String.equalsIgnoreCase(other: String?): Boolean = equals(other, ignoreCase = true)
