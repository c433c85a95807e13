/*
 * Encodes and decodes two StatusExtension values, in order, inside a structure tagged 48, the DER
 * SEQUENCE tag.
 */
package app.crypto;

public class SequencePair extends GzipHeaderReader {
	public SequencePair() {
		expectedMethod = 48;
	}
	public StatusExtension  	first  = new StatusExtension();
	public StatusExtension  	second = new StatusExtension();

	@Override
	public void writeResult(BerCodec out) throws CryptoException2 {
		BerCodec b = new BerCodec();
		first.writeResult(b);
		second.writeResult(b);
		b.writeTag = expectedMethod;
		byte[] seq = b.encode();
		out.writeEncoded(seq);
	}

	/**
	 * Returns the current offset as soon as either part is incomplete; the trailer check runs only
	 * after both parts are done.
	 */
	@Override
	public int readBody(byte[] d2,int p2) {
		int p3 = first.read(d2,p2);
		if (!first.done)
			return p3;
		p3 = second.read(d2,p3);
		if (!second.done)
			return p3;
		return checkTrailer(d2,p3);
	}
}
