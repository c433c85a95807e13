/*
 * Decompresses a stream of compressed chunks, and separately gzips data into memory. open reacts
 * only to two encoding names: it allocates the shared scratch array and output buffer, and creates
 * the native inflater or the pure-Java inflater according to nativeMode. Each inflate call then
 * removes any gzip or zlib header from the first bytes, feeds the chunk to that inflater and
 * leaves the decompressed bytes in outputBuffer. reset releases the native inflater and drops
 * per-stream state, but keeps the buffers for reuse. compress is independent of that path and
 * returns an in-memory stream of gzip output.
 */
package app.crypto;

import app.codec.InflaterWrapper;
import app.codec.Strings;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class CompressionFilter {
    /**
     * Chooses which inflater open creates and which one inflate drives; it must not change between
     * open and inflate, because the other inflater field stays null.
     */
    public boolean nativeMode = true;
    public InflaterEngine javaInflater = null;
    public InflaterWrapper nativeInflater = null;
    /**
     * Non-null only until the gzip header has been fully parsed; it collects input across inflate
     * calls, so a header split over several chunks can still be read.
     */
    public ByteBuffer gzipInbound = null;
    /**
     * Reused across streams: inflate clears it on every call, so callers must take its contents
     * before the next call.
     */
    public ByteBuffer outputBuffer = null;
    /**
     * A 64 KiB work array that each inflate step writes into before its bytes are appended to
     * outputBuffer.
     */
    public byte[] scratch = null;
    public String encodingName = null;
    public InputStream inputStream = null;
    public boolean done = false;
    /**
     * Non-null only until the first two bytes have been seen, when an optional zlib header is
     * removed.
     */
    public ByteBuffer gzipOutbound = null;

    /**
     * Ends the native inflater before dropping it, so its native memory is freed; scratch,
     * outputBuffer, nativeMode and done survive, so a later open can reuse them.
     */
    public void reset() {
        this.javaInflater = null;
        if (this.nativeInflater != null) {
            this.nativeInflater.inflater.end();
        }
        this.nativeInflater = null;
        this.gzipInbound = null;
        if (this.outputBuffer != null) {
            this.outputBuffer.reset();
        }
        this.encodingName = null;
        this.inputStream = null;
        this.gzipOutbound = null;
    }

    /**
     * Writes prefix and then every byte read from input through a gzip stream into memory; reading
     * stops at the first read that returns zero or less. finish completes the gzip trailer, and
     * close runs even on failure; inputStream is cleared first, so a failed call leaves it null.
     */
    public InputStream compress(byte[] prefix, InputStream input) throws IOException {
        this.inputStream = null;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOut = new GZIPOutputStream(byteStream);
        try {
        if (prefix != null && prefix.length > 0) {
            gzipOut.write(prefix, 0, prefix.length);
        }
        if (input != null) {
            byte[] buffer = new byte[4096];
            while (true) {
                int bytesRead = input.read(buffer, 0, 4096);
                if (bytesRead <= 0) {
                    break;
                }
                gzipOut.write(buffer, 0, bytesRead);
            }
        }
        gzipOut.finish();
        } finally {
            gzipOut.close();
        }
        this.inputStream = new ByteArrayInputStream(byteStream.toByteArray());
        return this.inputStream;
    }

    /** Opens an encoding configuration. */
    public void open(String encoding) {
        // Any other encoding leaves every field unchanged; a null encoding throws
        // NullPointerException.
        if (encoding.equals(Strings.decode(10193, 4, 14)) || encoding.equals(Strings.decode(10197, 7, 19))) {
            // Each header mode is enabled only when the encoding matches that mode's own name.
            this.gzipInbound = encoding.equals(Strings.decode(10204, 4, 104)) ? new ByteBuffer() : null;
            this.gzipOutbound = encoding.equals(Strings.decode(10208, 7, 11)) ? new ByteBuffer() : null;
            // Scratch and output buffers are allocated once and kept when the filter is reopened.
            if (this.scratch == null) {
                this.scratch = new byte[65536];
            }
            if (this.outputBuffer == null) {
                this.outputBuffer = new ByteBuffer(65536);
            } else {
                this.outputBuffer.reset();
            }
            if (this.nativeMode) {
                // Any previous native inflater is ended first, so reopening does not leak its
                // native memory.
                if (this.nativeInflater != null) {
                    this.nativeInflater.inflater.end();
                }
                this.nativeInflater = new InflaterWrapper();
            } else {
                this.javaInflater = new InflaterEngine();
            }
            this.encodingName = encoding;
        }
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return this.done;
    }

    /**
     * Returns false when more bytes are needed to finish the header, keeping them buffered for the
     * next call; returns true once the chunk, minus any header, has been fed to the inflater and
     * all the output it produced is in outputBuffer.
     */
    public boolean inflate(byte[] data, int offset, int length) {
        if (this.gzipInbound != null) {
            // collect and skip the gzip header
            this.gzipInbound.appendRange(data, offset, length);
            byte[] header = this.gzipInbound.toArray();
            if (3 > header.length) {
                return false;
            }
            // Checks the gzip magic bytes 0x1f 0x8b and compression method 8 (deflate); anything
            // else is rejected with code 102.
            if (header[0] != (byte) 31 || header[1] != (byte) -117 || header[2] != (byte) 8) {
                throw new CryptoException2(102, Strings.decode(10215, 27, 117));
            }
            // The fixed gzip header is 10 bytes long; pos then walks the optional fields selected
            // by the flag byte.
            int pos = 10;
            if (10 > header.length) {
                return false;
            }
            byte flags = header[3];
            // Bits 0xE0 are reserved in the gzip format and must be zero.
            if ((flags & 224) != 0) {
                throw new CryptoException2(102, Strings.decode(10242, 27, 111));
            }
            // FEXTRA: a two-byte little-endian length follows, so bytes 6 and 0 give 6 extra
            // bytes; 18 bytes must then be buffered, and pos ends at 18.
            if ((flags & 4) != 0) {
                pos = 12;
                if (12 > header.length) {
                    return false;
                }
                int lowByte = header[10] & 255;
                if (lowByte == -1) {
                    throw new CryptoException2(102, Strings.decode(10269, 27, 37));
                }
                int highByte = header[11] & 255;
                if (highByte == -1) {
                    throw new CryptoException2(102, Strings.decode(10296, 27, 69));
                }
                int extraLength = lowByte + (highByte << 8);
                if (extraLength + 12 > header.length) {
                    return false;
                }
                for (int skipped = 0; skipped < extraLength; skipped++) {
                    pos++;
                }
            }
            // FNAME: skips a zero-terminated string; reaching the end without at least one byte
            // after the terminator means waiting for more input.
            if ((flags & 8) != 0) {
                while (pos < header.length) {
                    byte value = header[pos];
                    pos++;
                    if (value == 0) {
                        break;
                    }
                }
                if (pos >= header.length) {
                    return false;
                }
            }
            // FCOMMENT is skipped the same way as the name.
            if ((flags & 16) != 0) {
                while (pos < header.length) {
                    byte value = header[pos];
                    pos++;
                    if (value == 0) {
                        break;
                    }
                }
                if (pos >= header.length) {
                    return false;
                }
            }
            // FHCRC: the two header CRC bytes are skipped without being checked.
            if ((flags & 2) != 0) {
                if (pos + 2 > header.length) {
                    return false;
                }
                pos++;
                pos++;
            }
            // The remaining bytes are compressed data; both header modes are cleared, so the zlib
            // check below does not run on them.
            data = Base64Util.copyRange(header, pos, header.length - pos);
            length = data.length;
            this.gzipInbound = null;
            this.gzipOutbound = null;
            offset = 0;
        }
        if (this.gzipOutbound != null) {
            // strip a zlib header if present
            this.gzipOutbound.appendRange(data, offset, length);
            if (2 > this.gzipOutbound.length) {
                return false;
            }
            int first = this.gzipOutbound.byteAt(0) & 255;
            int second = this.gzipOutbound.byteAt(1) & 255;
            // A first byte of 0x78 followed by one of these four second bytes marks a zlib header,
            // whose two bytes are dropped; otherwise all buffered bytes pass on unchanged.
            if (first == 120 && (second == 1 || second == 94 || second == 156 || second == 218)) {
                data = this.gzipOutbound.subArray(2);
            } else {
                data = this.gzipOutbound.toArray();
            }
            length = data.length;
            this.gzipOutbound = null;
            offset = 0;
        }
        ByteBuffer output = this.outputBuffer;
        // Output from the previous call is discarded here.
        output.clear();
        int count;
        if (this.nativeMode) {
            this.nativeInflater.inflater.setInput(data, offset, length);
            // Inflates into scratch repeatedly, stopping once the inflater finishes, produces
            // nothing on a pass, or has no input left.
            do {
                count = this.nativeInflater.inflate(this.scratch, 0, this.scratch.length);
                output.appendRange(this.scratch, 0, count);
            } while ((this.nativeInflater.inflater.finished() || this.nativeInflater.lastCount == 0 ? 0 : this.nativeInflater.inflater.getRemaining()) > 0);
        } else {
            this.javaInflater.setInput(data, offset, length);
            // The Java engine loops until its input has been consumed.
            do {
                count = this.javaInflater.inflate(this.scratch, 0, this.scratch.length);
                output.appendRange(this.scratch, 0, count);
            } while (this.javaInflater.input.remaining > 0);
        }
        return true;
    }

    /** Sets whether to use native (Java) zlib bindings instead of pure Java. */
    public void setNativeMode(boolean nativeMode) {
        this.nativeMode = nativeMode;
    }
    public boolean isNativeMode() {
		return nativeMode;
    }
}
