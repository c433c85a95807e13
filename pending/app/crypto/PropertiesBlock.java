/*
 * Encodes and decodes a record of three fields: an object identifier, a DefaultStream value and a
 * ChunkedFilter payload. writeResult encodes the fields into a fresh BerCodec, tags it with
 * expectedMethod and writes the flattened bytes to the target; readBody decodes the same fields in
 * the same order.
 */
package app.crypto;

import app.codec.DefaultStream;
import app.codec.ObjectIdField;
import app.codec.Tagged;

public class PropertiesBlock extends GzipHeaderReader {

    public ObjectIdField versionField = new ObjectIdField();
    public DefaultStream checksumField = new DefaultStream();
    public ChunkedFilter payloadField;

    public PropertiesBlock() {
        // writeResult also writes 48 as the outer node's tag.
        this.expectedMethod = 48;
        this.payloadField = new ChunkedFilter();
        // The payload's tag is 128 here, and 160 when the payload is built around a caller's
        // filter.
        this.payloadField.tag = 128;
    }

    public PropertiesBlock(Tagged filter) {
        this.expectedMethod = 48;
        this.payloadField = new ChunkedFilter(filter);
        this.payloadField.tag = 160;
    }

    @Override
    public void writeResult(BerCodec target) throws CryptoException2 {
        BerCodec node = new BerCodec();
        node.writeObjectId(this.versionField.oid);
        this.checksumField.encode(node);
        this.payloadField.encode(node);
        node.writeTag = this.expectedMethod;
        byte[] flat = node.encode();
        target.writeEncoded(flat);
    }

    @Override
    public int readBody(byte[] data, int cursor) {
        // Each decode starts where the previous one ended. The first field that does not match
        // stops parsing, and its returned index is passed back unchanged.
        int idx = this.versionField.decode(data, cursor);
        if (!this.versionField.matched) {
            return idx;
        }
        int idx2 = this.checksumField.decode(data, idx);
        if (!this.checksumField.matched) {
            return idx2;
        }
        int idx3 = this.payloadField.decode(data, idx2);
        if (!this.payloadField.matched) {
            return idx3;
        }
        return checkTrailer(data, idx3);
    }
}
