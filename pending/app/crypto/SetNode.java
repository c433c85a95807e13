/*
 * A collection node whose elements are created as SessionBase items. writeResult encodes them into
 * one content codec and writes it to the caller's encoder under tag 49, raising code 222 for any
 * element of another type.
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;
import app.codec.SessionBase;

public class SetNode extends ChunkSequence {
    public SetNode() {
        this.expectedMethod = 49;
    }

    @Override
    public GzipHeaderReader newItem() {
        return new SessionBase();
    }

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        BerCodec content = new BerCodec();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof SessionBase) {
                ((SessionBase) this.items.get(i)).writeResult(content);
            } else {
                throw new CryptoException2(222, ErrorMessages.decodeMessage(612, 52, 6));
            }
        }
        content.writeTag = this.expectedMethod;
        encoder.writeEncoded(content.encode());
    }
}
