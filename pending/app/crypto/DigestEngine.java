package app.crypto;

import java.security.MessageDigest;

public class DigestEngine extends BufferedTransform {
    public MessageDigest digest = null;
    public String provider;
    public String algorithm;

    public DigestEngine(String algorithmName, String providerName) throws CryptoException {
        this.provider = providerName;
        // bufferPos is computed from the name before it is uppercased.
        this.bufferPos = CryptoUtils.keySizeOf(algorithmName);
        this.algorithm = algorithmName.toUpperCase();
        // This call is required: digest stays null until reset succeeds, and update or finish
        // would fail without it.
        reset();
    }

    @Override
    public void update(byte[] buffer, int position, int length) throws CryptoException {
        try {
            this.digest.update(buffer, position, length);
        } catch (Exception e) {
            // Any failure, including bad offsets, is rethrown carrying only the message text, so
            // the original exception type is not kept.
            throw new CryptoException(e.getMessage());
        }
    }

    @Override
    public byte[] finish() throws CryptoException {
        // MessageDigest.digest() also resets that digest, so the object can start a new hash right
        // after finish without calling reset.
        return this.digest.digest();
    }

    @Override
    public void reset() throws CryptoException {
        try {
            if (this.provider == null) {
                this.digest = MessageDigest.getInstance(this.algorithm);
            } else {
                // The named provider must be installed; otherwise getInstance throws, and that
                // error is converted below.
                this.digest = MessageDigest.getInstance(this.algorithm, this.provider);
            }
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }
}
