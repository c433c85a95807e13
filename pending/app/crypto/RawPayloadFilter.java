/*
 * Keeps a copy of an element's raw content bytes and writes them back unchanged.
 */
package app.crypto;

public class RawPayloadFilter extends FilterBase2 {
    public byte[] data = null;

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        if (this.data != null) {
            encoder.writeBytes(this.data, this.kind);
        } else {
            encoder.writeValue(this.content, this.kind);
        }
    }

    @Override
    public int readBody(byte[] data, int offset) {
        int pos = offset;
        // Zero-length content leaves data null, so writeResult falls back to writing content
        // through writeValue.
        if (this.contentLength > 0) {
            this.data = Base64Util.copyRange(data, pos, this.contentLength);
        }
        return super.readBody(data, pos);
    }
}
