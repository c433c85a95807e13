/*
 * Encodes and decodes fields in a fixed order: an integer header, a part chosen by the header
 * value, codecC, an optional chunk list, codecD, codecE and an optional trailing field. readBody
 * can be called again as more data arrives. Whenever a sub-decoder reports itself incomplete,
 * readBody returns that decoder's position at once. The two checked flags record whether each
 * optional part was found, so that choice is made only once per object. writeResult emits the same
 * order and includes optional parts only when they are marked present.
 */
package app.crypto;

import app.codec.ErrorMessages;
import app.codec.ItemBuffer;
import app.codec.OctetValue;
import app.codec.Options;
import app.codec.ReaderHolder;
import app.codec.StreamBase;

public class CompositeStreamFilter extends GzipHeaderReader {
    public ReaderHolder header;
    public SequenceCodec codecA;
    public ItemBuffer codecB;
    public Options codecC;
    public MethodSwitchFilter codecD;
    public ChunkListFilter chunkList;
    public OctetValue codecE;
    public StreamBase flagCodec;
    /**
     * Set once the byte after codecC has been examined; secondByteChecked does the same for the
     * byte after codecE.
     */
    public boolean firstByteChecked;
    public boolean secondByteChecked;

    public CompositeStreamFilter() {
        this.header = new ReaderHolder();
        this.codecA = new SequenceCodec();
        this.codecB = new ItemBuffer();
        this.codecC = new Options();
        this.codecD = new Options();
        this.chunkList = new ChunkListFilter();
        this.codecE = new OctetValue();
        this.flagCodec = new StreamBase();
        this.firstByteChecked = false;
        this.secondByteChecked = false;
        this.kind = 48;
        // Both optional parts start absent and carry the context kinds they are written with.
        this.chunkList.present = false;
        this.flagCodec.present = false;
        this.chunkList.kind = 160;
        this.flagCodec.kind = 161;
    }

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        BerCodec inner = new BerCodec();
        inner.writeInteger(this.header.value, this.header.kind);
        if (this.header.value == 1) {
            codecA.writeResult(inner);
        } else if (this.header.value == 3) {
            this.codecB.kind = 128;
            inner.writeBytes(this.codecB.content, this.codecB.kind);
        }
        codecC.writeResult(inner);
        if (this.chunkList.present) {
            this.chunkList.kind = 160;
            this.chunkList.writeResult(inner);
        }
        codecD.writeResult(inner);
        inner.writeBytes(this.codecE.content, this.codecE.kind);
        if (this.flagCodec.present) {
            this.flagCodec.kind = 161;
            inner.writeBytes(this.flagCodec.content, 161);
        }
        inner.tag = this.kind;
        encoder.writeRaw(inner.toByteArray());
    }

    @Override
    public int readBody(byte[] data, int offset) {
        int pos0 = offset;
        int step;
        step = this.header.decode(data, pos0);
        if (!this.header.complete) {
            return step;
        }
        pos0 = step;
        if (this.header.value == 1) {
            step = codecA.decode(data, pos0);
            if (!codecA.complete) {
                return step;
            }
        } else if (this.header.value == 3) {
            step = codecB.decode(data, pos0);
            if (!codecB.complete) {
                return step;
            }
        } else {
            // Only header values 1 and 3 are accepted; any other value ends decoding with error
            // 446.
            throw new CryptoException2(446, ErrorMessages.message(664, 28, 47));
        }
        pos0 = step;
        step = codecC.decode(data, pos0);
        if (!codecC.complete) {
            return step;
        }
        pos0 = step;
        if (!this.firstByteChecked) {
            // If the byte that signals the chunk list has not arrived yet, return without
            // deciding, so a later call can examine it.
            if (pos0 >= data.length) {
                return pos0;
            }
            int b0 = data[pos0] & 0xFF;
            // Only the exact byte 0xa0 marks the chunk list. Any other byte means it is absent,
            // and decoding moves straight on to codecD.
            if (b0 == 0xa0) {
                this.chunkList.present = true;
            } else {
                this.chunkList.present = false;
            }
            this.firstByteChecked = true;
        }
        int pos = pos0;
        if (this.chunkList.present) {
            step = this.chunkList.decode(data, pos);
            if (!this.chunkList.complete) {
                return step;
            }
        } else {
            step = pos;
        }
        pos = step;
        step = codecD.decode(data, pos);
        if (!codecD.complete) {
            return step;
        }
        pos = step;
        step = codecE.decode(data, pos);
        if (!codecE.complete) {
            return step;
        }
        pos = step;
        // With no bytes left after codecE, the trailing field is treated as absent and the body is
        // closed.
        if (pos < data.length) {
            if (!this.secondByteChecked) {
                int b0 = data[pos] & 0xFF;
                // Masking with 0xa0 accepts any byte that has both of those bits set. For example,
                // 0xa1 & 0xa0 = 0xa0 marks the field present, while 0x04 & 0xa0 = 0 marks it
                // absent.
                b0 &= 0xa0;
                if (b0 == 0xa0) {
                    this.flagCodec.present = true;
                } else {
                    this.flagCodec.present = false;
                }
                this.secondByteChecked = true;
            }
            if (this.flagCodec.present) {
                step = this.flagCodec.decode(data, pos);
                pos = step;
            }
        }
        step = endBody(data, pos);
        return step;
    }
}
