package me.com.mitario.utils.string

/** Equal to [other] when case is ignored; never equal to null. */
fun String.equalsIgnoreCase(other: String?): Boolean = equals(other, ignoreCase = true)
