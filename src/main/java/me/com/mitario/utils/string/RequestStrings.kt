package me.com.mitario.utils.string

import java.security.MessageDigest

/**
 * A request field never carries null: a missing value goes out as an empty string.
 */
fun toSafeString(value: String?): String = value ?: ""

/**
 * SHA-256 of the UTF-8 bytes, as lowercase hex; signs the document and login requests.
 */
fun hashString(value: String): String =
    MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
