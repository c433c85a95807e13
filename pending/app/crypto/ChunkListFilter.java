/*
 * Encodes and decodes a list of FilterBase items as one element of kind 49.
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class ChunkListFilter extends ChunkSequence {
    public ChunkListFilter() {
        this.kind = 49;
    }

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        // Items are encoded into a separate codec so the list is emitted as one block tagged with
        // kind. Any item that is not a FilterBase stops encoding with error 222.
        BerCodec inner = new BerCodec();
        for (int i = 0; i < this.items.size(); i++) {
            if (!(this.items.get(i) instanceof FilterBase)) {
                throw new CryptoException2(222, ErrorMessages.message(46, 46, 35));
            }
            ((FilterBase) this.items.get(i)).writeResult(inner);
        }
        inner.tag = this.kind;
        encoder.writeRaw(inner.toByteArray());
    }

    @Override
    public int readBody(byte[] data, int offset) {
        int pos = offset;
        // A copy of the raw content is kept before the parent parses the same bytes, from the same
        // offset, into items made by newItem.
        this.content = Base64Util.copyRange(data, pos, this.contentLength);
        return super.readBody(data, pos);
    }

    @Override
    public GzipHeaderReader newItem() {
        return new FilterBase();
    }
}
