/*
 * Encodes its children, each created by newItem as a CompositeStreamFilter, into one BER element
 * tagged 49 (0x31, the constructed SET tag).
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class AsnSetNode

	extends ChunkSequence

	{

	public AsnSetNode() {
		tag = 49;
	}

	@Override
	public GzipHeaderReader newItem() {
		return new CompositeStreamFilter();
	}

	@Override
	public void writeResult(BerCodec writer) throws CryptoException2 {
		BerCodec a = new BerCodec();
		// Children are written into a separate codec first so that a single tag wraps them all; a
		// child of any other type throws code 222.
		for (int i = 0; i < items.size(); i++) {
			if (!(items.get(i) instanceof CompositeStreamFilter))
				throw new CryptoException2(222,ErrorMessages.get(692,
						37,31));
			CompositeStreamFilter cti = (CompositeStreamFilter) items.get(i);
			cti.writeResult(a);
		}
		a.writeTag =  tag;
		writer.writeEncoded(a.encode());
	}
}
