// Stand-in for okio's hex digit table (okio.internal.HEX_DIGIT_CHARS), which okio-jvm 3.6.0 keeps
// internal; garvonor/ByteUtilKt.kt reads it as bytestring.HEX_DIGIT_CHARS.
package bytestring

/** The sixteen hex digits, lower case, indexed by nibble value. */
val HEX_DIGIT_CHARS: CharArray = "0123456789abcdef".toCharArray()
