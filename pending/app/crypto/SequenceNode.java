/*
 * A collection node whose elements are created as ByteHandler items and written out wrapped in tag
 * 49. writeResult encodes each element into a separate codec and then emits that content as one
 * encoded value to the caller's encoder; any element that is not a ByteHandler raises code 222.
 */
package app.crypto;

import app.codec.ByteHandler;
import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class SequenceNode extends ChunkSequence {
    public SequenceNode() {
        this.expectedMethod = 49;
    }

    @Override
    public GzipHeaderReader newItem() {
        return new ByteHandler();
    }

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        BerCodec content = new BerCodec();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof ByteHandler) {
                ((ByteHandler) this.items.get(i)).writeResult(content);
            } else {
                throw new CryptoException2(222, ErrorMessages.decodeText(120, 39, 120));
            }
        }
        content.writeTag = this.expectedMethod;
        encoder.writeEncoded(content.encode());
    }
}
