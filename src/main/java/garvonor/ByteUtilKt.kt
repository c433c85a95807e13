/*
 * Low-level byte helpers: comparing byte ranges, checking bounds, formatting hex, and reversing
 * the byte order of an Int or a Short.
 */
package garvonor

import bytestring.HEX_DIGIT_CHARS

fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0..<byteCount) {
        if (a.get(i + aOffset) != b.get(i + bOffset)) return false
    }
    return true
}
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount gives a negative value if either one is negative. Comparing size
    // - offset, rather than offset + byteCount, avoids overflow. Example: size 10, offset 4,
    // byteCount 7 throws because 6 < 7.
    if ((((offset or byteCount) < 0) || (offset > size) || (size - offset < byteCount))) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
fun toHexByte(b: Byte): String {
    val b1: Char = HEX_DIGIT_CHARS.get((b.toInt() shr 4) and 0xf)
    val b2: Char = HEX_DIGIT_CHARS.get(b.toInt() and 0xf)
    return String(charArrayOf(b1, b2))
}
fun intToHexString(i: Int): String {
    if (i == 0) {
        return "0"
    }
    // All eight nibbles are filled in, most significant first, and leading '0' characters are then
    // trimmed; for 26 the nibbles are 0,0,0,0,0,0,1,10, so six zeros are dropped and two digits
    // remain.
    val result: CharArray = CharArray(8)
    result[0] = HEX_DIGIT_CHARS.get((i shr 28) and 0xf)
    result[1] = HEX_DIGIT_CHARS.get((i shr 24) and 0xf)
    result[2] = HEX_DIGIT_CHARS.get((i shr 20) and 0xf)
    result[3] = HEX_DIGIT_CHARS.get((i shr 16) and 0xf)
    result[4] = HEX_DIGIT_CHARS.get((i shr 12) and 0xf)
    result[5] = HEX_DIGIT_CHARS.get((i shr 8) and 0xf)
    result[6] = HEX_DIGIT_CHARS.get((i shr 4) and 0xf)
    result[7] = HEX_DIGIT_CHARS.get(i and 0xf)

        // Skip leading zero digits
        var i: Int = 0
        while (i < 8) {
            if (result.get(i) != '0') break
            i++
        }
    return String(result, i, 8 - i)
}
fun reverseBytesInt(i: Int): Int {
    // Moves the low byte to the top and the top byte down. The unsigned shift keeps the sign bit
    // from spreading, so 0x11223344 becomes 0x44332211.
    return (i and 0xff) shl 24 or
                ((i and -0x1000000).ushr(24)) or
                ((i and 0x00ff0000) ushr 8) or
                ((i and 0x0000ff00) shl 8)
}
fun reverseBytesShort(s: Short): Short {
    val i: Int = (s.toInt()) and 0xFFFF
    return ((i and 0xff shl 8) or (i and 0xff00 ushr 8)).toShort()
}
