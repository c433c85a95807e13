/*
 * Encodes a list of OptionalPrefixFilter items as one element under tag 48 and throws code 222 at
 * any other item type. When the list is read, newItem supplies OptionalPrefixFilter objects.
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class ExtensionList extends ChunkSequence {

    public ExtensionList() {
        super();
        tag = 48;
    }

    @Override
    public void writeResult(BerCodec w) throws CryptoException2 {
        BerCodec enc = new BerCodec();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof OptionalPrefixFilter) {
                ((OptionalPrefixFilter) items.get(i)).writeResult(enc);
            } else {
                throw new CryptoException2(222, ErrorMessages.message(729, 36, 31));
            }
        }
        enc.writeTag = tag;
        w.writeEncoded(enc.encode());
    }

    @Override
    public GzipHeaderReader newItem() {
        return new OptionalPrefixFilter();
    }

}
