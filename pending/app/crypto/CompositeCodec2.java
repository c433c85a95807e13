/*
 * Encodes and decodes two StatusExtension values as one nested element: writeResult writes both
 * into an inner BerCodec, tags it with expectedMethod and embeds the encoding, and readBody parses
 * them in the same order before checking the trailer.
 */
package app.crypto;

public class CompositeCodec2 extends GzipHeaderReader {
    public StatusExtension first = new StatusExtension();
    public StatusExtension second = new StatusExtension();

    @Override
    public void writeResult(BerCodec codec) throws CryptoException2 {
        BerCodec inner = new BerCodec();
        first.writeTo(inner);
        second.writeTo(inner);
        // Set only after both parts are written; the constructor makes it 48.
        inner.writeTag = expectedMethod;
        codec.writeEncoded(inner.encode());
    }

    @Override
    public int readBody(byte[] data, int offset) {
        offset = first.parseFrom(data, offset);
        // An incomplete part ends parsing early and returns the offset reached, so second is never
        // read before first completes.
        if (!first.complete) {
            return offset;
        }
        offset = second.parseFrom(data, offset);
        if (!second.complete) {
            return offset;
        }
        return checkTrailer(data, offset);
    }

    public CompositeCodec2() {
        expectedMethod = 48;
    }
}
