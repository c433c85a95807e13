/*
 * Encodes and decodes an element of kind 48 made of an integer header followed by a
 * PropertiesBlock body.
 */
package app.crypto;

import app.codec.ReaderHolder;

public class HeaderFilterChain extends GzipHeaderReader {
    public ReaderHolder header;
    public PropertiesBlock body;

    public HeaderFilterChain() {
        this.header = new ReaderHolder();
        this.body = new PropertiesBlock();
        this.kind = 48;
    }

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        BerCodec inner = new BerCodec();
        inner.writeInteger(this.header.value, this.header.kind);
        body.writeResult(inner);
        inner.tag = this.kind;
        encoder.writeRaw(inner.toByteArray());
    }

    @Override
    public int readBody(byte[] data, int offset) {
        int pos = offset;
        int step;
        // If either part is incomplete, decoding returns that part's position and can resume
        // later. endBody is reached only after both parts have finished.
        step = this.header.decode(data, pos);
        if (!this.header.complete) {
            return step;
        }
        pos = step;
        step = body.decode(data, pos);
        if (!body.complete) {
            return step;
        }
        pos = step;
        step = endBody(data, pos);
        return step;
    }
}
