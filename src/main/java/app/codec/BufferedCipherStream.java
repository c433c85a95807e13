/*
 * Base for a buffered stream over a BitOutput source; read adds each count to totalRead, and both
 * end checks also require the source to be empty.
 */
package app.codec;

public abstract class BufferedCipherStream {
	
	public long totalRead;
	public BitOutput source;
	public byte[] buffer, outBuffer;
	public int bufferOffset, outOffset, bufferLimit, outLimit,
	pending;
	
	
	public int read (byte[] out, int of, int len) {
		int read = source.read (out, of, len);
		totalRead += read;
		return read;
	}
	
	public boolean isEndOfStream() {
		return pending == 0 && source.isEmpty();
	}
	
	public boolean isOutputExhausted() {
		return outOffset == outLimit && source.isEmpty();
	}
	
}
