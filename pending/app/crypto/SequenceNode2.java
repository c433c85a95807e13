package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

/**
 * 49 is 0x31, the BER tag of a constructed SET.
 */
public class SequenceNode2 extends ChunkSequence {
    public SequenceNode2() {
        this.tag = 49;
    }

    @Override
    public void writeResult(BerCodec output) throws CryptoException2 {
        // Children are encoded into their own buffer, so the SET header and length wrap the fully
        // encoded content.
        BerCodec content = new BerCodec();
        for (int i = 0; i < this.items.size(); i++) {
            // Only SequenceFilter2 items can be encoded; any other type aborts the whole write.
            if (!(this.items.get(i) instanceof SequenceFilter2)) {
                throw new CryptoException2(222, ErrorMessages.decode(261, 37, 26));
            }
            ((SequenceFilter2) this.items.get(i)).writeResult(content);
        }
        content.writeTag = this.tag;
        output.writeEncoded(content.encode());
    }

    @Override
    public GzipHeaderReader newItem() {
        return new SequenceFilter2();
    }
}
