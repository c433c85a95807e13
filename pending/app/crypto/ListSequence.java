/*
 * Holds a list of DigestInfoCodec items under tag 48: newItem supplies a fresh DigestInfoCodec for
 * each element read, and writeResult encodes every item into an inner BerCodec, then writes that
 * encoding under the sequence tag.
 */
package app.crypto;

import app.codec.Tables;

public class ListSequence extends Tables.ChunkSequence {
    public ListSequence() {
        this.sequenceTag = 48;
    }

    @Override
    public GzipHeaderReader newItem() {
        return new DigestInfoCodec();
    }

    @Override
    public void writeResult(BerCodec berCodec) throws CryptoException2 {
        BerCodec berCodec2 = new BerCodec();
        for (int i = 0; i < this.items.size(); i++) {
            // Any other item type stops writing with CryptoException2 code 222.
            if (this.items.get(i) instanceof DigestInfoCodec) {
                ((DigestInfoCodec) this.items.get(i)).writeResult(berCodec2);
            } else {
                throw new CryptoException2(222, Tables.ErrorMessages.detail(38, 38, 68));
            }
        }
        berCodec2.writeTag = this.sequenceTag;
        berCodec.writeEncoded(berCodec2.encode());
    }
}
