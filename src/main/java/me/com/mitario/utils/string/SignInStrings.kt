package me.com.mitario.utils.string

/** True when both texts are equal, case aside. */
fun String.equalsIgnoreCase(other: String?): Boolean = equals(other, ignoreCase = true)

/** True when [other] occurs in this text, case aside. */
fun String.containsIgnoreCase(other: String): Boolean = contains(other, ignoreCase = true)
