/*
 * Wraps an input stream and returns what an InflaterEngine produces from it. read drains the
 * engine's output and, when none is ready, reads a chunk from the source into bufferArray and
 * feeds it to the engine. Each returned chunk also goes to the optional progressListener, whose
 * value close compares with expectedSize. readExact takes the bytes still pending in the engine's
 * input and reads the rest straight from the source.
 */
package app.crypto;

import app.codec.Checksum;
import app.codec.ErrorMessages;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ProcessingInputStream extends InputStream {

    public InputStream source;

    public long bytesRead;

    public InflaterEngine buffer;

    public byte[] bufferArray;

    public Checksum progressListener = null;

    public int bufferedCount;

    public int expectedSize = 0;

    public boolean closed;

    public byte[] singleByte = new byte[1];

    public ProcessingInputStream(InputStream in) {
        this.bytesRead = 0;
        source = in;
        buffer = new InflaterEngine();
        bufferedCount = 0;
        bufferArray = new byte[4096];
        this.closed = false;
    }

    public void onClose() throws IOException {

    }

    /**
     * Builds the value from the highest index down, so buf[ofs] is the least significant byte: the
     * bytes 0x34, 0x12 give 0x1234.
     */
    public int readLittleEndian(byte buf[], int ofs, int length) throws IOException {
        int value = 0;

        for (int i = length - 1; i >= 0; --i) {
            value = (value << 8) + (buf[ofs + i] & 0xFF);
        }

        return value;
    }


    @Override
    public int available() throws IOException {
        if (closed) {
            throw new IOException(ErrorMessages.get(0, 32, 110));
        }

        // Only a hint: it returns 1 while the engine is unfinished and 0 after, not a byte count.
        return buffer.isFinished() ? 0 : 1;
    }

    /**
     * For length 10 with 4 bytes pending, 4 come from the engine input and 6 are read one at a
     * time from the source; end of stream and an IOException both become error 127.
     */
    public byte[] readExact(int length) throws CryptoException2 {
        byte[] buf = new byte[length];
        int readBytes = length > buffer.pendingBytes() ? buffer.pendingBytes() : length;
        byte subBuf[] = new byte[readBytes];
        buffer.input.prepareRead();
        buffer.input.read(subBuf, 0, readBytes);
        System.arraycopy(subBuf, 0, buf, 0, readBytes);

        for (int i = readBytes; i < length; ++i) {
            try {
                int data = source.read();
                ++bytesRead;

                if (data == -1) {
                    throw new CryptoException2(127, ErrorMessages.get(201, 34, 22));
                }

                buf[i] = (byte) data;
            } catch (IOException e) {
                throw new CryptoException2(127, ErrorMessages.get(235, 34, 82));
            }
        }

        return buf;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }

        // The check runs only when both expectedSize and progressListener are set; throwing here
        // leaves closed false and the source open.
        if (expectedSize != 0 && progressListener != null && expectedSize != progressListener.getValue()) {
            throw new CryptoException2(127, ErrorMessages.get(32, 30, 63));
        }


        if (buffer.isFinished()) {
            onClose();
        }

        if (closeSource) {
            source.close();
        }

        closed = true;
    }

    public boolean closeSource = false;

    /**
     * With allowPartial and eofReturnsZero both set, end of stream or an empty read returns 0
     * without marking the engine's end. Otherwise end of stream marks the end and throws
     * EOFException.
     */
    public int fillBuffer() throws IOException {
        bufferedCount = source.read(bufferArray, 0, bufferArray.length);
        bytesRead += bufferedCount;

        if (allowPartial && eofReturnsZero && bufferedCount <= 0) {
            return 0;
        } else if (bufferedCount < 0) {
            buffer.markEnd();
            throw new EOFException();
        } else if (bufferedCount > -1) {
            buffer.feed(bufferArray, 0, bufferedCount);
        }

        return bufferedCount;
    }

    public boolean eofReturnsZero = false;

    public boolean allowPartial = false;

    /* InputStream impl */


    @Override
    public int read() throws IOException {
        return read(singleByte, 0, 1) > 0 ? singleByte[0] & 0xFF : -1;
    }

    @Override
    public long skip(long count) throws IOException {
        // Discards data in chunks of at most 1000 bytes; if reading stops early, it returns the
        // number of bytes actually skipped.
        byte buf[] = new byte[1000];
        long remaining = count;

        do {
            long chunk = 1000L;
            if (remaining <= 1000L) {
                chunk = remaining;
            }

            int read = read(buf, 0, (int) chunk);

            if (read <= 0) {
                return count - remaining;
            }

            remaining -= read;
        } while (remaining != 0L);

        return count;
    }

    @Override
    public int read(byte[] buf, int ofs, int count) throws IOException {
        if (closed) {
            throw new IOException(ErrorMessages.get(62, 32, 96));
        }

        if (ofs < 0 || ofs + count > buf.length) {
            throw new ArrayIndexOutOfBoundsException(
                    ErrorMessages.get(94, 26, 42));
        }

        // Loops until the engine yields bytes or finishes, feeding one source chunk per pass; if
        // the engine's input cannot take more data, error 199 is thrown.
        for (;; ) {
            int readBytes = buffer.readFrom(buf, ofs, count);

            if (progressListener != null) {
                progressListener.update(buf, ofs, readBytes);
            }

            if (readBytes > 0) {
                return readBytes;
            }

            if (buffer.isFinished()) {
                return -1;
            }

            if (!buffer.input.canFeed()) {
                throw new CryptoException2(199, ErrorMessages.get(120, 15, 37));
            }

            try {
                int result = fillBuffer();
                if (result == 0 && eofReturnsZero) {
                    return 0;
                }
            } catch (CryptoException2 e) {
                if (readBytes > 0) {
                    return readBytes;
                }

                throw e;
            }
        }
    }

    /**
     * Lets the caller supply the engine and the size of each source read.
     */
    public ProcessingInputStream(InputStream in, InflaterEngine decrypter, int readSize) {
        source = in;
        buffer = decrypter;
        bufferedCount = 0;
        bufferArray = new byte[readSize];
        this.expectedSize = 0;
        this.closed = false;
    }
}
