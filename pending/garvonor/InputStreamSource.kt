/*
 * Adapts a blocking InputStream into an okio Source by copying bytes straight into the tail
 * segment of the destination Buffer. Each read checks the timeout once and fills at most the free
 * room in one segment. It then updates that segment's limit and the buffer's size itself. Close is
 * passed through to the stream, and timeout() returns the field it was built with.
 */
package garvonor

import java.io.IOException
import java.io.InputStream
import garvonor.Buffer
import okio.Source
import okio.Timeout
import okio.isAndroidGetsocknameError

class InputStreamSource(
    @JvmField val input: InputStream,
    @JvmField val timeout: Timeout,
) : Source {
    override fun close() {
        input.close()
    }

    override fun timeout(): Timeout = timeout

    override fun toString(): String = "source($input)"

    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) {
            "byteCount < 0: $byteCount"
        }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // The read is capped at the tail segment's free space: with limit 8000 and byteCount
            // 1000, 8192 - 8000 gives 192 bytes.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // Release the segment again if nothing was written into it
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size = sink.size + bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }
}
