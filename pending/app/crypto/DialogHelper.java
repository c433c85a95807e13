/*
 * Encodes its items under tag 49. writeResult writes each item into one shared encoder, then sets
 * the tag and writes the result into the caller's encoder, throwing code 222 at any item that is
 * not a GzipHeaderReader. When the list is read, newItem supplies GzipHeaderReader items.
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class DialogHelper extends ChunkSequence {

    public DialogHelper() {
        super();
        tag = 49;
    }

    @Override
    public void writeResult(BerCodec w) throws CryptoException2 {
        BerCodec enc = new BerCodec();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof GzipHeaderReader) {
                ((GzipHeaderReader) items.get(i)).writeResult(enc);
            } else {
                throw new CryptoException2(222, ErrorMessages.message(0, 46, 15));
            }
        }
        enc.writeTag = tag;
        w.writeEncoded(enc.encode());
    }

    @Override
    public GzipHeaderReader newItem() {
        return new GzipHeaderReader();
    }

}
