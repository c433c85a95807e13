package app.crypto;

import app.codec.StringTable;
import java.io.IOException;
import java.io.OutputStream;

public class ZlibOutputStream2 extends OutputStream {

	public DeflateBuffer def = null;
	public BufferedOutput out = null;
	public boolean headerWritten = false;
	public boolean closed = true;

	public ZlibOutputStream2() {
		out = null;
		def = null;
		closed = false;
	}

	public void writeInt(int val) throws IOException {
		// Write integer in little endian order
		def.writeShort(val);
		def.writeShort(val >> 16);
	}

	public void writeTrailer() throws IOException {

	}

	// Destroy Zlib Context
	@Override
	public void close() throws IOException {

		// Check if stream was closed already
		if (closed)
			return;

		// Write Zlib header, if not written already
		if (!headerWritten)
			writeHeader();

		// - Flush remaining data until the deflater has finished
		def.deflater.state = 1;
		while (!((def.deflater.state == 2) && def.deflater.bits.isEmpty()))
			def.compress();
		def.output.flush();

		// - Write trailer (checksum value)
		writeTrailer();

		// Flush output
		out.flush();

		// Release output, close underlying stream if owned
		out.writeBuffered(null, 0, 0);
		if ((out.target != null) && out.ownsStream)
			out.target.close();

		// Mark stream as closed
		closed = true;
	}

	@Override
	public void flush() throws IOException {

		// Check if stream is closed
		if (closed)
			throw new IOException(StringTable.getSecond(59, 33, 92));

		// - Flush remaining data, compress into buffer
		def.deflater.state = 3;
		while (!def.deflater.isEndOfStream()) {
			int num = def.compress();
			if ((num <= 0) && !def.deflater.isEndOfStream())
				throw new CodedException(0xc7, StringTable.getThird(24, 28, 20));
		}

		// Append sync tag (empty stored block), if bits are pending
		if (def.deflater.bits.bitCount > 0) {
			def.deflater.bits.writeBits(0, 3);
			def.deflater.bits.alignToByte();
			def.deflater.bits.writeBits(0, 16);
			def.deflater.bits.writeBits(65535, 16);
		}

		// Move data from encoder buffer into output buffer
		int pos = 0;
		byte[] buffer = def.buffer;
		int len = buffer.length;
		int num = def.deflater.bits.pendingOutputToBuffer(buffer, pos, len);
		if (num > 0)
			def.output.writeBuffered(def.buffer, 0, num);

		// Flush encoder and write remaining data through BufferedOutput
		def.output.flush();
		out.flush();
	}

	@Override
	public void write(int b) throws IOException {
		write(new byte[]{ (byte)b }, 0, 1);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		write(buffer, 0, buffer.length);
	}

	@Override
	public void write(byte[] buffer, int pos, int len) throws IOException {

		// Make sure stream is not closed yet
		if (closed)
			throw new IOException(StringTable.getSecond(0, 33, 127));

		// Check buffer range
		if ((pos < 0) || ((pos + len) > buffer.length))
			throw new ArrayIndexOutOfBoundsException(StringTable.getSecond(33, 26, 115));

		// Write zlib header, if not written already
		if (!headerWritten) {
			writeHeader();
			headerWritten = true;
		}

		// Write data
		def.write(buffer, pos, len);
	}

	public void writeHeader() throws IOException {
	}

	public ZlibOutputStream2(OutputStream out0) {
		out = new BufferedOutput(out0);
		def = new DeflateBuffer(out);
		headerWritten = false;
		closed = false;
	}

}
