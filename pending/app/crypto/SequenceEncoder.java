/*
 * Sequence of TripleStageFilter items under tag 48: newItem supplies each element while parsing,
 * and writeResult encodes every item into one nested codec before wrapping it.
 */
package app.crypto;

import app.codec.ChunkSequence;
import buffer.BufferSizer;

public class SequenceEncoder extends ChunkSequence {

	public SequenceEncoder() {

		expectedMethod = 48;
	}

	@Override
	public void writeResult(BerCodec asn) throws CryptoException2 {

		BerCodec out2 = new BerCodec();
		for (int i = 0; i < items.size(); i++) {
			// An item of any other type aborts with error 222; nothing reaches asn, since it is
			// only written after the loop.
			if (!(items.get(i) instanceof TripleStageFilter)) {
				throw new CryptoException2(222,
						BufferSizer.decode("", 46, 41, 86));
			}
			((RandomHeaderFilter)items.get(i)).writeResult(out2);
		}
		out2.writeTag = expectedMethod;
		asn.writeEncoded(out2.encode());
	}

	@Override
	public GzipHeaderReader newItem() {

		return new TripleStageFilter();
	}

}
