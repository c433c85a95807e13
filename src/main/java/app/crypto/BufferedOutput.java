package app.crypto;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Buffered output. Each <CODE>BufferedOutput</CODE> stream has a
 * buffer and a pointer into the buffer. As data is written to the stream the
 * pointer is moved ahead. Notice that this class is NOT Thread-safe.
 */
public class BufferedOutput {

	/**
	 * The internal stream.
	 */
	public OutputStream out;
	public byte[] buffer = new byte[1000];
	public int count = 0;

	/**
	 * Constructor of <CODE>BufferedOutput</CODE>. Stores the internal
	 * stream
	 * 
	 * @param out The stream to store internally
	 */
	public BufferedOutput(OutputStream out) {
		new Vector<>();
		new Vector<>();
		this.out = out;
	}

	public void flush() throws IOException {
		writeBuffered(null, 0, 0);
		if (out != null) {
			out.flush(); // flush the wrapped stream
		}
	}

	/**
	 * Method writes a byte to the wrapped stream. If buffer is full the buffer is
	 * written first.
	 * 
	 * @param i is the byte to be written on the stream
	 */
	public void write(int i) throws IOException {
		if (count == buffer.length) { // if the buffer is full
			if (out != null) {
				out.write(buffer, 0, buffer.length);
			}
			count = 0;
		}

		buffer[count++] = (byte) i;
	}

	/**
	 * Writes the buffered bytes, then a length of bytes, to the stream. The input
	 * is not internally copied.
	 * 
	 * @param buf    the buffer with data to be written.
	 * @param offset the start offset of the data.
	 * @param length the length of the data.
	 */
	public void writeBuffered(byte[] buf, int offset, int length) throws IOException {
		if (count != 0) { // if the buffer holds data
			if (out != null) { // if there is a stream
				out.write(buffer, 0, count);
			}
			count = 0;
		}

		if (length != 0) { // if data is written
			if (out != null) { // if there is a stream
				out.write(buf, offset, length);
			}
		}
	}

	public boolean closed = false;

} // BufferedOutput
