/*
 * A Sink that throws away every write by skipping those bytes in the source buffer, and has no
 * timeout.
 */
package garvonor

import okio.Buffer
import okio.Sink
import okio.Timeout

class BlackholeSink : Sink {
    override fun timeout(): Timeout = Timeout.NONE

    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun close() {
    }
}
