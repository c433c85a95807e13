/*
 * Reads and writes a tag-48 structure holding an algorithm OID followed by a payload whose parser
 * depends on that OID. readBody parses the algorithm first, returns the position reached while
 * either part is incomplete, and checks the trailer after the payload; writeResult encodes both
 * parts into an inner BerCodec under the tag.
 */
package app.crypto;

import app.codec.Tables;

public class ProtectedSequence extends GzipHeaderReader {
    public ObjectIdentifier algorithm = new ObjectIdentifier();
    public NestedExtension payload3 = new NestedExtension(160);

    public ProtectedSequence() {
        this.expectedMethod = 48;
    }

    @Override
    public int readBody(byte[] data, int offset) {
        int i2 = this.algorithm.parse(data, offset);
        if (!this.algorithm.complete) {
            return i2;
        }
        // Only two OIDs are accepted: TAGGED_CONTENT_OID parses the payload with a TaggedValue and
        // COMPRESSED_CONTENT_OID with an InflateEncoder.
        if (this.algorithm.oidString.equals(Tables.Defaults.TAGGED_CONTENT_OID)) {
            i2 = this.payload3.parseWith(data, i2, new TaggedValue());
            if (!this.payload3.complete) {
                return i2;
            }
        } else if (this.algorithm.oidString.equals(Tables.Defaults.COMPRESSED_CONTENT_OID)) {
            i2 = this.payload3.parseWith(data, i2, new InflateEncoder());
            if (!this.payload3.complete) {
                return i2;
            }
        } else {
            // Any other OID throws IllegalArgumentException with the code 224 message plus the
            // OID, keeping the CryptoException2 as its cause.
            CryptoException2 unsupported = new CryptoException2(224, Tables.ErrorMessages.text(860, 44, 102) + this.algorithm.oidString);
            throw new IllegalArgumentException(unsupported.getMessage(), unsupported);
        }
        return this.checkTrailer(data, i2);
    }

    @Override
    public void writeResult(BerCodec berCodec) throws CryptoException2 {
        BerCodec berCodec2 = new BerCodec();
        this.algorithm.writeResult(berCodec2);
        this.payload3.writeResult(berCodec2);
        berCodec2.writeTag = this.expectedMethod;
        berCodec.writeEncoded(berCodec2.encode());
    }
}
