/*
 * Configures a cipher spec with 128-bit blocks and key sizes of 128, 192 or 256 bits (default
 * 256), and picks the transform by mode. Mode 7 gets a BlockCipherMode built from the key alone.
 * Any other mode gets an IV-based cipher built with mode, variant and ivBits.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;

public class Aes256Provider extends AbstractFilter {
    public Aes256Provider() {
        this.keySizes = new KeySizeRange[]{new KeySizeRange(128, 256, 64)};
        this.blockSizes = new KeySizeRange[]{new KeySizeRange(128, 128, 0)};
        this.blockSize = 128;
        this.ivBits = 128;
        this.keySize = 256;
        this.mode = 1;
        this.variant = 1;
    }

    @Override
    public void generateIv() throws CryptoException {
        setIv(CryptoUtils.newRandomBytes(blockSize / 8));
    }

    @Override
    public BlockTransform newEncryptor(byte[] keyBytes, byte[] ivBytes) throws CryptoException {
        // The boolean passed to BlockCipherMode is false here and true in newDecryptor; that is
        // the only difference between the two mode-7 transforms.
        int selected = mode;
        if (selected == 7) {
            return new BlockCipherMode(keyBytes, false);
        } else {
            return new Cipher16ByteBlock(keyBytes, ivBytes, selected, variant, ivBits);
        }
    }

    @Override
    public BlockTransform newDecryptor(byte[] keyBytes, byte[] ivBytes) throws CryptoException {
        int processingMode = mode;
        return processingMode == 7
            ? new BlockCipherMode(keyBytes, true)
            : new AesCipher(keyBytes, ivBytes, processingMode, variant, ivBits);
    }

    @Override
    public void generateKey() throws CryptoException {
        // keySize / 8 random bytes, e.g. 32 for the default 256.
        setKey(CryptoUtils.newRandomBytes(keySize / 8));
    }
}
