/*
 * Configures a cipher spec with fixed 128-bit blocks, keys of 128 to 256 bits in 8-bit steps
 * (default 256), and mode and variant 1. It builds a BlockCipherTask for encryption and a
 * TwofishCipher for decryption, each from the given key and IV plus those settings.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;

public class Aes256MacProvider extends AbstractFilter {
    public Aes256MacProvider() {
        this.keySizes = new KeySizeRange[]{new KeySizeRange(128, 256, 8)};
        this.blockSizes = new KeySizeRange[]{new KeySizeRange(128, 128, 0)};
        this.blockSize = 128;
        this.ivBits = 128;
        this.keySize = 256;
        this.mode = 1;
        this.variant = 1;
    }

    @Override
    public void generateIv() throws CryptoException {
        // IV length tracks blockSize, so 128 / 8 = 16 random bytes.
        setIv(CryptoUtils.newRandomBytes(blockSize / 8));
    }

    @Override
    public BlockTransform newEncryptor(byte[] keyData, byte[] ivData) throws CryptoException {
        return new BlockCipherTask(keyData, ivData, mode, variant, ivBits);
    }

    @Override
    public BlockTransform newDecryptor(byte[] keyBytes, byte[] ivBytes) throws CryptoException {
        return new TwofishCipher(keyBytes, ivBytes, mode, variant, ivBits);
    }

    @Override
    public void setKey(byte[] input) throws CryptoException {
        byte[] temp = input;
        super.setKey(temp);
    }

    @Override
    public void generateKey() throws CryptoException {
        // e.g. the default 256 bits gives 32 random bytes.
        int keySizeBytes = keySize / 8;
        super.setKey(CryptoUtils.newRandomBytes(keySizeBytes));
    }
}
