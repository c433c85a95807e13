/*
 * Reads a three-part value (header, body, then trailer) from a byte array and writes it back
 * wrapped in tag 48. readBody passes the offset from part to part and returns early with the
 * offset reached while any part is unfinished; it hands over to checkTrailer only once all three
 * parts are done.
 */
package app.crypto;

import app.codec.StreamHolder;

public class SequenceWrapper extends GzipHeaderReader {
    public SequenceFilter header = new SequenceFilter();
    public StreamHolder body = new StreamHolder();
    public ByteStringValue trailer = new ByteStringValue();

    public SequenceWrapper() {
        this.expectedMethod = 48;
    }

    @Override
    public int readBody(byte[] data, int offset) {
        offset = this.header.processInput(data, offset);
        if (!this.header.finished) {
            return offset;
        }
        offset = this.body.processInput(data, offset);
        if (!this.body.finished) {
            return offset;
        }
        offset = this.trailer.processInput(data, offset);
        if (!this.trailer.finished) {
            return offset;
        }
        return checkTrailer(data, offset);
    }

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        BerCodec content = new BerCodec();
        this.header.writeResult(content);
        this.body.writeResult(content);
        // The trailer's payload is written raw under its own tag, after the header and body.
        content.writeRawTagged(this.trailer.payload, this.trailer.expectedMethod);
        content.writeTag = this.expectedMethod;
        encoder.writeEncoded(content.encode());
    }
}
