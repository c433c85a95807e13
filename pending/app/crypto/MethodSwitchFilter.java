/*
 * Decodes an object identifier followed by optional parameters, and picks the parameter decoder
 * from the identifier's value. When writing, it emits the identifier and adds the parameters only
 * if they are marked present. The parameters count as present until readBody finds that nothing
 * follows the identifier. headerDone keeps that decision from being repeated on later calls for
 * the same object.
 */
package app.crypto;

import app.codec.Defaults;

public class MethodSwitchFilter extends GzipHeaderReader {
    public ObjectIdentifier selector;
    public GzipHeaderReader activeFilter;
    public boolean headerDone;

    public MethodSwitchFilter() {
        this.selector = new ObjectIdentifier();
        this.activeFilter = new GzipHeaderReader();
        this.headerDone = false;
        this.kind = 48;
        // Parameters start marked present but not required; readBody clears present when the
        // identifier fills the whole body.
        this.activeFilter.required = false;
        this.activeFilter.present = true;
    }

    @Override
    public void writeResult(BerCodec encoder) throws CryptoException2 {
        BerCodec inner = new BerCodec();
        this.selector.writeResult(inner);
        if (this.activeFilter.present) {
            this.activeFilter.writeResult(inner);
        }
        inner.tag = this.kind;
        encoder.writeRaw(inner.toByteArray());
    }

    @Override
    public int readBody(byte[] data, int offset) {
        int pos = offset;
        int step;
        step = this.selector.decode(data, pos);
        if (!this.selector.complete) {
            return step;
        }
        pos = step;
        // With an indefinite length, two bytes after the identifier are needed to test for the end
        // marker. With fewer, the method returns and waits for more data.
        if (this.indefinite && pos + 1 >= data.length) {
            return pos;
        }
        if (!this.headerDone) {
            int sigLen = this.selector.headerLength + this.selector.contentLength;
            if (this.indefinite) {
                // An end-of-contents marker means no parameters follow
                int b0 = data[pos] & 0xFF;
                boolean hasEndContent = b0 == 0;
                if (hasEndContent) {
                    int peekLen = readLength(data, pos + 1);
                    hasEndContent = peekLen == 0;
                }
                if (hasEndContent) {
                    this.activeFilter.present = false;
                }
            } else if (sigLen >= this.contentLength) {
                this.activeFilter.present = false;
            }
            this.headerDone = true;
        }
        if (this.activeFilter.present) {
            if (this.activeFilter.getClass() != GzipHeaderReader.class) {
                // The parameter decoder was chosen on an earlier call and keeps its state.
            } else if (this.selector.value.equals(Defaults.paramsOid)) {
                this.activeFilter = new ParamsFilter();
            } else if (this.selector.value.equals(Defaults.objectIdentifierOid)) {
                this.activeFilter = new ObjectIdentifier();
            } else if (this.selector.value.equals(Defaults.cipherSpecOid)) {
                this.activeFilter = new CipherSpecCodec();
            } else if (this.selector.value.equals(Defaults.inflateOid)) {
                this.activeFilter = new InflateEncoder();
            } else if (this.selector.value.equals(Defaults.sequenceOid)) {
                this.activeFilter = new SequenceType();
            }
            // An identifier matching none of the five listed values keeps the plain
            // GzipHeaderReader as its decoder.
            step = this.activeFilter.decode(data, pos);
            if (!this.activeFilter.complete) {
                return step;
            }
            // finish runs only once the parameter decoder reports complete.
            this.activeFilter.finish();
            pos = step;
        }
        step = endBody(data, pos);
        return step;
    }
}
