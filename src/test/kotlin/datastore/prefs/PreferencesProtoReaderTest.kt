package datastore.prefs

import androidx.datastore.core.CorruptionException
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PreferencesProtoReaderTest {
    @Test
    fun readsAnEmptyMapAndRejectsCorruptBytes() {
        assertEquals(0, PreferencesProtoReader.readFrom(ByteArrayInputStream(ByteArray(0))).preferencesCount)
        assertThrows(CorruptionException::class.java) {
            PreferencesProtoReader.readFrom(ByteArrayInputStream(byteArrayOf(0x0a, 0x7f, 0x01)))
        }
    }
}
