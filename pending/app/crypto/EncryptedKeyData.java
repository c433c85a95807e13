/*
 * Writes an outer sequence holding an inner sequence with the OID in name, followed by a bit
 * string of payload4 written with tag 3. When read, it expects tag 48.
 */
package app.crypto;

public class EncryptedKeyData extends GzipHeaderReader {

    public String name;
    // Bit string value
    public byte[] payload4 = null;

    public EncryptedKeyData() {
        super();
        expectedMethod = 48;
    }

    @Override
    public void writeResult(BerCodec w) throws CryptoException2 {
        BerCodec enc = new BerCodec();
        enc.startSequence();
        enc.startSequence();
        // Algorithm OID
        enc.writeOidValue(name);
        enc.closeDefinite();
        // Bit string
        enc.writeBits(payload4, 3);
        enc.closeDefinite();

        w.writeEncoded(enc.encode());
    }

}
