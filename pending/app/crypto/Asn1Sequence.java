/*
 * Models an encoded structure of three StatusExtension elements under tag value 48. Writing
 * encodes the three into a child Asn1Reader and emits that under the tag. Reading parses them in
 * order from a byte offset, each starting where the previous one ended.
 */
package app.crypto;

public class Asn1Sequence extends GzipHeaderReader {
    public StatusExtension first = new StatusExtension();
    public StatusExtension second = new StatusExtension();
    public StatusExtension third = new StatusExtension();

    public Asn1Sequence() {
        this.expectedMethod = 48;
    }

    @Override
    public void writeResult(Asn1Reader parent) throws CodedException2 {
        Asn1Reader inner = new Asn1Reader();

        first.writeResult(inner);
        second.writeResult(inner);
        third.writeResult(inner);

        // The tag is set after the children are written and just before encode, so the whole
        // element is emitted under expectedMethod.
        inner.writeTag = expectedMethod;

        parent.writeEncoded(inner.encode());
    }

    // Parses the three elements in order, stopping at the first one that is absent
    @Override
    public int readBody(byte[] bytes, int off) {
        int i = first.parse(bytes, off);
        if (!first.present) return i;
        i = second.parse(bytes, i);
        if (!second.present) return i;
        i = third.parse(bytes, i);
        if (!third.present) return i;
        // The trailer check runs only after all three elements were found; otherwise the offset
        // after the last element parsed is returned as is.
        return checkTrailer(bytes, i);
    }
}
