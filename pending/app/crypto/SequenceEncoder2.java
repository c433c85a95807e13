/*
 * Holds a tag-0x30 sequence whose parsed items are created as GeneralName; writeResult encodes
 * each item into a nested BerCodec, throws CodedException on any non-GeneralName item, then wraps
 * the result under the tag.
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class SequenceEncoder2 extends ChunkSequence {

	public SequenceEncoder2() {
		tag = 0x30;
	}

	@Override
	public GzipHeaderReader newItem() {
		return new GeneralName();
	}

	@Override
	public void writeResult(BerCodec out) throws CodedException {
		BerCodec c = new BerCodec();
		for (int i = 0; i < items.size(); i += 1) {
			if (!((items.get(i) instanceof GeneralName)))
				throw new CodedException(222, ErrorMessages.get(765, 36, 31));
			(((GeneralName) items.get(i))).writeResult(c);
		}
		c.writeTag = tag;
		out.writeEncoded(c.encode());
	}

}
