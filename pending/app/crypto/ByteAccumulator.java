/*
 * Feeds input through an embedded AsnSequenceNode parser while keeping a copy of every byte it
 * consumed, so writeResult can emit exactly the bytes received rather than re-encoding the parsed
 * node.
 */
package app.crypto;

public class ByteAccumulator extends GzipHeaderReader {

	public byte[] buffer = null;
	public AsnSequenceNode asn1 = new AsnSequenceNode();

	@Override
	public int processInput(byte[] data, int offset) throws CryptoException2 {

		if (finished) {
			return offset;
		}
		int stop = asn1.processInput(data, offset);
		// Each call appends the span from offset up to stop; a first call consuming 10 bytes and a
		// second consuming 5 leave a 15-byte buffer.
		if (null == buffer) {
			buffer = Base64Util.copyRange(data, offset, stop - offset);
		} else {
			byte dest[] = new byte[buffer.length + stop - offset];
			System.arraycopy(buffer, 0, dest, 0, buffer.length);
			System.arraycopy(data, offset, dest, buffer.length, stop - offset);
			buffer = dest;
		}
		finished = asn1.finished;
		return stop;
	}

	@Override
	public void writeResult(BerCodec asn) throws CryptoException2 {

		// With no bytes seen yet, it falls back to the parser's own encoding.
		if (null != buffer) {
			asn.writeBytes(buffer);
		} else {
			asn1.writeResult(asn);
		}
	}

}
