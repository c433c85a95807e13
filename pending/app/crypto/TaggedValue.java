/*
 * Writes its payload to the encoder unchanged, under tag 12.
 */
package app.crypto;

public class TaggedValue extends GzipHeaderReader {
    public TaggedValue() {
        this.expectedMethod = 12;
    }

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        encoder.writeRaw(this.payload, this.expectedMethod);
    }
}
