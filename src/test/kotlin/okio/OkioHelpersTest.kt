package okio

import garvonor.checkOffsetAndCount
import garvonor.intToHexString
import garvonor.reverseBytesInt
import garvonor.reverseBytesShort
import garvonor.toHexByte
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class OkioHelpersTest {
    private val bytes = ByteArray(20000) { (it * 7).toByte() }

    @Test
    fun helpersCopyBytesFromStreamToStream() {
        val source = j_2.buffer(j_2.source(ByteArrayInputStream(bytes)))
        val out = ByteArrayOutputStream()
        val sink = j_2.buffer(j_2.sink(out))
        sink.writeAll(source)
        sink.flush()
        assertArrayEquals(bytes, out.toByteArray())

        // The blackhole still consumes what it is given.
        val buffer = Buffer().write(bytes)
        j_2.blackhole().write(buffer, 500)
        assertEquals(bytes.size - 500L, buffer.size)
    }

    @Test
    fun fileSinkAppendsOnlyWhenTheDefaultMaskLeavesAppendSet() {
        val file = File.createTempFile("okio", ".bin").apply { deleteOnExit(); writeBytes(byteArrayOf(1, 2)) }
        j_2.buffer(j_2.i(file, true, 0, null)).use { it.write(byteArrayOf(3)) }
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
        j_2.buffer(j_2.i(file, true, 2, null)).use { it.write(byteArrayOf(4)) }
        assertArrayEquals(byteArrayOf(4), file.readBytes())
    }

    @Test
    fun byteUtilHexBoundsAndByteOrder() {
        assertEquals("0", intToHexString(0))
        assertEquals("120", intToHexString(0x120))
        assertEquals("ffffffff", intToHexString(-1))
        assertEquals("12", toHexByte(0x12))
        assertEquals(0x44332211, reverseBytesInt(0x11223344))
        assertEquals(0x3412.toShort(), reverseBytesShort(0x1234))
        checkOffsetAndCount(10, 4, 6)
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { checkOffsetAndCount(10, 4, 7) }
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { checkOffsetAndCount(10, -1, 1) }
    }
}
