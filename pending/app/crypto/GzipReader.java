/*
 * Reads a stream through an inflater, reusing a source that already supports pushback or wrapping
 * it with 4096 bytes of pushback. On close it checks an 8-byte trailer and the expected size
 * against the progress listener's value.
 */
package app.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import text.BufferSizer;

public class GzipReader extends ProcessingInputStream {

	public GzipReader(InputStream source) throws IOException {
		super(source instanceof PushbackInputStream pistream ? pistream : new PushbackInputStream(source, 4096), 
				new InflaterEngine(), 4096);
		closeSource = true;
	}

	@Override
	public void onClose() throws IOException {
		// Trailer: 4-byte checksum followed by the 4-byte input size
		byte[] trailer = readExact(8);
		long crc = readLittleEndian(trailer, 0, 4);
		readLittleEndian(trailer, 4, 4);
		if (crc != super.progressListener.getValue()) {
			throw new CryptoException2(127, BufferSizer.decode("", 183, 33, 27));
		}
	} // onClose

	@Override
	public void close() throws IOException {
		// After a close that succeeds, later calls return here without checking again.
		if (closed) {
			return;
		}
		// An expectedSize of 0 or a missing listener skips the size check.
		if (super.expectedSize != 0 && super.progressListener != null && super.expectedSize != super.progressListener.getValue()) {
			throw new CryptoException2(127, BufferSizer.decode("", 216, 30, 123));
		}
		if (closeSource) {
			source.close();
		}
		closed = true;
	}

} // GzipReader
