package app.codec

import java.util.zip.Adler32
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class Rc4AndAdlerTest {
    private val data = "The quick brown fox jumps over the lazy dog".toByteArray()

    @Test
    fun rc4KeystreamMatchesArcfourAcrossCallsAndRoundTrips() {
        val key = "Secret".toByteArray()
        val rc4 = Rc4Cipher().apply { initKey(key) }
        // Two calls continue one keystream.
        val first = ByteArray(10).also { rc4.consume(it) }
        val rest = ByteArray(data.size - 10).also { rc4.consume(it) }
        val keystream = first + rest
        val encrypted = ByteArray(data.size) { (data[it].toInt() xor keystream[it].toInt()).toByte() }

        val jdk = Cipher.getInstance("ARCFOUR").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "ARCFOUR")) }
        assertArrayEquals(jdk.doFinal(data), encrypted)

        val again = ByteArray(data.size).also { Rc4Cipher().apply { initKey(key) }.consume(it) }
        assertArrayEquals(data, ByteArray(data.size) { (encrypted[it].toInt() xor again[it].toInt()).toByte() })
    }

    @Test
    fun adler32MatchesTheJdkOnASliceAndSerialisesBigEndian() {
        val ours = Adler32Checksum().apply { update(data, 4, 20) }
        val jdk = Adler32().apply { update(data, 4, 20) }
        assertEquals(jdk.value, ours.value)
        val v = jdk.value
        assertArrayEquals(byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte()), ours.toBytes())
    }
}
