package me.com.mitario.utils.string

/** True when [other] occurs in this text, case aside. */
fun String.containsIgnoreCase(other: String): Boolean = contains(other, ignoreCase = true)
