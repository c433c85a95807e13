/*
 * Writes keyInfo as a sequence of three parts: version 0, an algorithm sequence of Defaults.oid
 * and the key's name, and an inner sequence of version 1 and the public data, embedded as an octet
 * string.
 */
package app.crypto;

import app.codec.Defaults;

public class KeyInfoWriter extends GzipHeaderReader {

    public EdKeyPair keyInfo;

    public KeyInfoWriter() {
        expectedMethod = 48;
    }

    @Override
    public void writeResult(BerCodec w) throws CryptoException2 {
        // Algorithm identifier with the key's name
        BerCodec alg = new BerCodec();
        alg.setSequence();
        alg.writeOidValue(Defaults.oid);
        alg.writeOidValue(keyInfo.getName());

        // Key data
        BerCodec subject = new BerCodec();
        subject.setSequence();
        subject.writeInteger(1);
        subject.writeRaw(keyInfo.publicData, 4);

        // Optional tagged bit string, only when both parts are present
        if (keyInfo.signatureR != null && keyInfo.signatureS != null
                && keyInfo.signatureR.length > 0 && keyInfo.signatureS.length > 0) {
            // keyInfo.toBytes(false) supplies the bits, which are wrapped in an indefinite-length
            // element with tag 161 and then added to the key data.
            byte[] sigData = keyInfo.toBytes(false);
            BerCodec signed = new BerCodec();
            signed.startIndefinite(161);
            signed.writeBits(sigData, 3);
            signed.closeSequence();
            subject.writeChild(signed);
        }

        BerCodec enc = new BerCodec();
        enc.setSequence();
        enc.writeInteger(0);
        enc.writeEncoded(alg.encode());
        // The inner sequence is written with tag 4 as raw octets rather than as a nested element.
        enc.writeRaw(subject.encodeBytes(), 4);

        w.writeEncoded(enc.encode());
    }

}
