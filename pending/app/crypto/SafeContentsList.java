/*
 * Encodes a list of ConditionalCodec items as one element under tag 48 and throws code 222 at any
 * other item type. When the list is read, newItem supplies ConditionalCodec objects.
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class SafeContentsList extends ChunkSequence {

    public SafeContentsList() {
        super();
        tag = 48;
    }

    @Override
    public void writeResult(BerCodec w) throws CryptoException2 {
        BerCodec enc = new BerCodec();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ConditionalCodec) {
                ((ConditionalCodec) items.get(i)).writeResult(enc);
            } else {
                throw new CryptoException2(222, ErrorMessages.messageI(0, 38, 15));
            }
        }
        enc.writeTag = tag;
        w.writeEncoded(enc.encode());
    }

    @Override
    public GzipHeaderReader newItem() {
        return new ConditionalCodec();
    }

}
