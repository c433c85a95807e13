/*
 * Reader whose body is a single inner GzipHeaderReader. Both parse methods read the outer header,
 * hand the rest to the inner reader, and check the outer trailer only once the inner reader has
 * finished. writeResult re-encodes the inner element under expectedMethod, so ndr must already be
 * set.
 */
package app.crypto;

public class NestedExtension extends GzipHeaderReader {
	public GzipHeaderReader	ndr	= null;

	public NestedExtension(int i) {
		this.expectedMethod = i;
	}

	@Override
	public int processInput(byte[] in, int offset) throws CryptoException2 {
		int i = offset;
		// Once finished, further calls consume nothing.
		if (finished)
			return i;

		i = super.processInput(in, i);

		if (ndr == null)
			ndr = new GzipHeaderReader();

		i = ndr.processInput(in, i);
		if (ndr.finished)
			i = checkTrailer(in, i);

		return i;
	}

	@Override
	public void writeResult(BerCodec w) throws CryptoException2 {
		BerCodec nw = new BerCodec();
		ndr.writeResult(nw);
		nw.writeTag = expectedMethod;
		w.writeEncoded(nw.encode());
	}

	@Override
	public int readBody(byte[] in, int offset) {
		return offset;
	}

	public int parseWith(byte[] in, int offset, GzipHeaderReader ndr) throws CryptoException2 {
		offset = super.processInput(in, offset);

		// A reader already in place is kept, and the argument is ignored.
		if (this.ndr == null)
			this.ndr = ndr;

		offset = this.ndr.processInput(in, offset);
		if (this.ndr.finished)
			offset = checkTrailer(in, offset);

		return offset;
	}

}
