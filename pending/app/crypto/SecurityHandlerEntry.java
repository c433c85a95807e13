/*
 * Reads and writes a record made of three parts in a fixed order: a tagged integer section, a
 * sequence section and a properties block. readBody stops at the first part that is not complete
 * and returns the offset reached. Only when all three parts finish does it hand over to
 * checkTrailer. writeResult encodes the parts in the same order under the expectedMethod tag.
 */
package app.crypto;

import app.codec.ReaderHolder;

public class SecurityHandlerEntry extends GzipHeaderReader {
	public ReaderHolder mainSection = new ReaderHolder();
	public SequenceNode2 subSection = new SequenceNode2();
	public PropertiesBlock tailSection;

	public SecurityHandlerEntry() {
		this.expectedMethod = 48;
		this.tailSection = new PropertiesBlock(null);
	}

	@Override
	public void writeResult(BerCodec encoder) throws CryptoException2 {
		BerCodec resultEncoder = new BerCodec();
		resultEncoder.writeIntValue(this.mainSection.tag,
				this.mainSection.value);

		this.subSection.writeResult(resultEncoder);
		this.tailSection.writeResult(resultEncoder);
		// The tag is set after the parts are written but before encode builds the wrapped result.
		resultEncoder.writeTag = this.expectedMethod;

		encoder.writeEncoded(resultEncoder.encode());
	}

	@Override
	public int readBody(byte[] data, int off) {
		off = this.mainSection.read(data, off);

		if (!this.mainSection.complete) {
			return off;
		}

		off = this.subSection.read(data, off);
		if (!this.subSection.complete) {
			return off;
		}

		off = this.tailSection.read(data, off);
		if (!this.tailSection.complete) {
			return off;
		}

		return checkTrailer(data, off);
	}
}
