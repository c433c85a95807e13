/*
 * Configures a filter with a fixed 256-bit key and a 512-bit block and IV, fills keys and IVs with
 * random bytes of those sizes, and builds transforms from the key, the IV, the inherited mode and
 * variant, and the counter field.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;

public class CipherSuite2 extends AbstractFilter {
    /**
     * Starting counter handed to each new transform; it is passed by value, so changing it later
     * affects only transforms built afterwards.
     */
    public long counter = 0L;

    @Override
    public void generateIv() throws CryptoException {
        // blockSize is in bits, so 512 / 8 gives a 64-byte IV.
        setIv(CryptoUtils.newRandomBytes(blockSize / 8));
    }

    @Override
    public BlockTransform newEncryptor(byte[] key, byte[] iv) throws CryptoException {
        return new Salsa20Cipher(key, iv, mode, variant, counter);
    }

    @Override
    public void setIv(byte[] iv) {
        // Stores a copy, so later changes to the caller's array leave the IV untouched.
        this.iv = (byte[]) iv.clone();
    }

    @Override
    public BlockTransform newDecryptor(byte[] key, byte[] iv) throws CryptoException {
        return new Block64SimpleCipher(key, iv, mode, variant, counter);
    }

    @Override
    public void generateKey() throws CryptoException {
        // keySize is in bits: 256 / 8 yields 32 random key bytes.
        setKey(CryptoUtils.newRandomBytes(keySize / 8));
    }

    public CipherSuite2() {
        keySizes = new KeySizeRange[]{new KeySizeRange(256, 256, 0)};
        blockSizes = new KeySizeRange[]{new KeySizeRange(512, 512, 0)};
        blockSize = 512;
        ivBits = 512;
        keySize = 256;
        variant = 1;
    }
}
