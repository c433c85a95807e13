/*
 * Parses a serialized PreferenceMap from a stream and reports malformed bytes as a DataStore
 * CorruptionException instead of a protobuf error.
 */
package datastore.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

class PreferencesProtoReader {
    companion object {
        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Other IOExceptions from the stream propagate unchanged; only parse failures
                // become corruption.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
