/*
 * Output stream that discards all data and only counts the bytes passed to it, so the size of what
 * is written can be read from getCount.
 */
package app.counter;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count = 0L;

    public long getCount() {
        return count;
    }

    @Override
    public void write(int ignoredByte) {
        count++;
    }

    @Override
    public void write(byte[] buffer) {
        count += buffer.length;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        if (offset < 0 || offset > buffer.length || length < 0 || offset + length > buffer.length
                || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += length;
    }
}
