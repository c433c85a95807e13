/*
 * Converts between Strings and byte arrays using the UTF-8 charset.
 */
package garvonor

fun String.asUtf8ToByteArray(): ByteArray {
    return this.toByteArray(Charsets.UTF_8)
}
fun ByteArray.toUtf8String(): String = String(this, Charsets.UTF_8)
