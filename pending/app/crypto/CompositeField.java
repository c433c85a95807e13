/*
 * Parses and re-encodes a constructed element under tag 48 that holds a header element followed by
 * an integer, nesting both in a separate codec before writing it out.
 */
package app.crypto;

public class CompositeField extends GzipHeaderReader {

	public InflateEncoder header = new InflateEncoder();
	public IntField body = new IntField();

	public CompositeField() {

		expectedMethod = 48;
	}

	@Override
	public void writeResult(BerCodec asn) throws CryptoException2 {

		BerCodec asn2 = new BerCodec();
		header.writeResult(asn2);
		asn2.writeIntValue(body.value, body.expectedMethod);
		asn2.writeTag = expectedMethod;
		asn.writeEncoded(asn2.encode());
	}

	@Override
	public int readBody(byte[] data, int offset) {

		int start = offset;

		// Header, body and trailer are read in that order; if a part stops short, the offset
		// reached is returned so a later call can continue.
		offset = header.processInput(data, start);
		if (!header.finished) {
			return offset;
		}

		offset = body.processInput(data, offset);
		if (!body.finished) {
			return offset;
		}

		return checkTrailer(data, offset);
	}

}
