/*
 * Reads and writes a tag-48 structure holding two StatusExtension values in fixed order, header
 * then body. readBody returns the position reached as soon as either part is incomplete, and
 * checks the trailer only after both parse; writeResult encodes both into an inner BerCodec and
 * writes it under the tag.
 */
package app.crypto;

public class PairSequence extends GzipHeaderReader {
    public StatusExtension header = new StatusExtension();
    public StatusExtension body = new StatusExtension();

    public PairSequence() {
        this.expectedMethod = 48;
    }

    @Override
    public int readBody(byte[] data, int pos) {
        int pos2 = this.header.parse(data, pos);
        if (!this.header.complete) {
            return pos2;
        }
        int pos3 = this.body.parse(data, pos2);
        if (!this.body.complete) {
            return pos3;
        }
        return this.checkTrailer(data, pos3);
    }

    @Override
    public void writeResult(BerCodec berCodec) throws CryptoException2 {
        BerCodec berCodec2 = new BerCodec();
        this.header.writeResult(berCodec2);
        this.body.writeResult(berCodec2);
        berCodec2.writeTag = this.expectedMethod;
        berCodec.writeEncoded(berCodec2.encode());
    }
}
