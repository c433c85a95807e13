package app.crypto;

import app.codec.Adler32Checksum;
import app.codec.StringDecoder;
import java.io.IOException;
import java.io.InputStream;

public class ZlibInputStream extends ProcessingInputStream {

	public boolean headerRead;
	public Adler32Checksum checksum;

	public ZlibInputStream(InputStream in, boolean autoRead) throws IOException {

		// Initialize new ZlibInputStream
		super(in, new InflaterEngine(), 4096);
		this.headerRead = false;
		this.checksum = new Adler32Checksum();

		// - Auto-read zlib header
		if (autoRead)
			readHeader();
	}

	// Read Adler32 checksum after decompression
	// Raises Exception if checksum mismatch.
	@Override
	public void onClose() throws IOException {

		// Read checksum trailer
		byte[] trailer = readExact(4);

		// Compare trailer against actual checksum
		byte[] calculated = checksum.toBytes();
		for (int i = 0; i < trailer.length; i += 1) {
			if (trailer[i] != calculated[i])
				throw new CodedException(0x7f, StringDecoder.get(207, 35, 112));
		}
	}

	// Reads the zlib header from the input stream.
	public void readHeader() throws IOException {
		int b0 = in.read();
		if (b0 == -1)
			throw new IOException(StringDecoder.get(0, 27, 12));
		int b1 = in.read();
		if (b1 == -1)
			throw new IOException(StringDecoder.get(27, 27, 67));
		int compMethod = b0 & 0x0f;
		int compInfo = b0 >> 4;
		if (compMethod != 8)
			throw new IOException(StringDecoder.get(54, 67, 109));
		if (compInfo > 7)
			throw new IOException(StringDecoder.get(121, 29, 126));
		if (((b1 & 0xe0) >> 5 & 0x01) == 1)
			throw new IOException(StringDecoder.get(150, 31, 118));
		if (((b0 << 8) + b1) % 31 != 0)
			throw new IOException(StringDecoder.get(181, 26, 117));
		bytesRead += 2;
		headerRead = true;
	}

	// Reads a chunk of decompressed data from the input stream.
	@Override
	public int read(byte[] buff, int off, int len) throws IOException {

		// Read zlib header, if not done already
		if (!headerRead)
			readHeader();

		// Read and process data
		int n = super.read(buff, off, len);

		// Update checksum
		if (n > 0)
			checksum.update(buff, off, n);

		return n;
	}

}
