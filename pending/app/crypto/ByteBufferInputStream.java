/*
 * Serves a shared ByteBuffer as a stream that is read once: reaching the end or closing resets
 * both the buffer and the position.
 */
package app.crypto;

import java.io.IOException;
import java.io.InputStream;

public class ByteBufferInputStream extends InputStream {
	public ByteBuffer buffer = new ByteBuffer();

	public int		 i = (int) -1;

	@Override
	public int available() throws IOException {
		// i holds the index of the last byte returned. For example, with length 5 and two bytes
		// read (i=1), this gives 3.
		return (i < 0) ? buffer.length : (buffer.length - i - 1);
	}

	@Override
	public void close() throws IOException {
		buffer.reset();

		i = (int) -1;
	}

	@Override
	public int read() throws IOException {
		i++;

		if (i < 0 || i >= buffer.length) {
			i = -1;
			buffer.reset();
			return -1;
		}

		return (buffer.byteAt(i) & 0xFF);
	}
}
