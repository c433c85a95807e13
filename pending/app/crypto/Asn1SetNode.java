/*
 * Encodes each item into a fresh BerCodec, then tags that codec with expectedMethod (49 by
 * default) and appends it to buf as one element. An item that is not a GzipHeaderReader aborts
 * with CryptoException2, and newItem creates Asn1SetItem elements.
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class Asn1SetNode extends ChunkSequence
{
	
	public Asn1SetNode() {
		this.expectedMethod = 49;
	}
	
	@Override
	public void writeResult(BerCodec buf) throws CryptoException2 {
		BerCodec set = new BerCodec();
		for (int i = 0; i < this.items.size(); ++i) {
			if (!(this.items.get(i) instanceof GzipHeaderReader)) {
				throw new CryptoException2(222, ErrorMessages.message(551, 61, 14));
			}
			((Asn1SetItem)this.items.get(i)).writeResult(set);
		}
		set.writeTag = this.expectedMethod;
		buf.writeEncoded(set.encode());
	}
	
	@Override
	public GzipHeaderReader newItem() {
		return new Asn1SetItem();
	}
}
