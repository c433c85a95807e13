/*
 * Reads and writes a tag-48 element holding a header, a version field and an optional trailing
 * field, which is parsed only when the next byte is 48. optionalField.checkCrc is its presence
 * flag: readBody sets it, and writeResult writes the field only when it is true.
 */
package app.crypto;

import app.codec.ReaderHolder;

public class Asn1SequenceNode extends GzipHeaderReader {
    public ReaderHolder headerField = new ReaderHolder();
    public ConditionalCodec versionField = new ConditionalCodec();
    public PackedDataDecoder optionalField = new PackedDataDecoder();
    public boolean tagChecked = false;

    public Asn1SequenceNode() {
        this.expectedMethod = 48;
    }

    @Override
    public void writeResult(BerCodec buf) throws CryptoException2 {
        BerCodec seq = new BerCodec();
        ReaderHolder h = this.headerField;
        // Unlike the extended node, the header keeps whatever tag it was read or set with.
        seq.writeIntValue(h.tag, h.length);
        this.versionField.writeResult(seq);
        PackedDataDecoder optional = this.optionalField;
        if (optional.checkCrc) {
            optional.writeResult(seq);
        }
        seq.writeTag = this.expectedMethod;
        buf.writeEncoded(seq.encode());
    }

    @Override
    public int readBody(byte[] data, int offset) {
        int pos = offset;
        pos = this.headerField.readFrom(data, pos);
        if (!this.headerField.complete) return pos;
        pos = this.versionField.readFrom(data, pos);
        if (!this.versionField.complete) return pos;
        // the trailing field is present only when a sequence tag follows
        if (!this.tagChecked) {
            // Returning before tagChecked is set makes a later call peek again; a byte other than
            // 48 leaves checkCrc unchanged, so it stays false unless a caller set it.
            if (pos >= data.length) return pos;
            int tag = data[pos] & 255;
            if (tag == 48) this.optionalField.checkCrc = true;
            this.tagChecked = true;
        }
        if (this.optionalField.checkCrc) {
            pos = this.optionalField.processInput(data, pos);
        }
        return this.checkTrailer(data, pos);
    }
}
