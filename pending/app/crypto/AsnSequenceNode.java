/*
 * Encodes its children, each created by newItem as an ArrayEncoder, into one BER element tagged 48
 * (0x30, the constructed SEQUENCE tag).
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class AsnSequenceNode

	extends ChunkSequence

	{

	public AsnSequenceNode() {
		tag = 48;
	}

	@Override
	public GzipHeaderReader newItem() {
		return new ArrayEncoder();
	}

	@Override
	public void writeResult(BerCodec writer) throws CryptoException2 {
		BerCodec a = new BerCodec();
		// Children are written into a separate codec first so that a single tag wraps them all; a
		// child of any other type throws code 222.
		for (int i = 0; i < items.size(); i++) {
			if (!(items.get(i) instanceof ArrayEncoder))
				throw new CryptoException2(222,
			ErrorMessages.get(129,37,66));
			ArrayEncoder bi = (ArrayEncoder) items.get(i);
			bi.writeResult(a);
		}
		a.writeTag = tag ;
		writer.writeEncoded(a.encode());
	}

}
