/*
 * Defines a cipher setup with 64-bit blocks and IVs and a default 128-bit key, on top of the
 * AbstractFilter base. The constructor fills in the size ranges and defaults. The overrides then
 * build random IVs and keys from those sizes, and they hand encryption and decryption to two
 * separate transform classes that share the same IV, MAC, mode, variant and block-size arguments.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;

public class BlockCipherSpec extends AbstractFilter {

    public BlockCipherSpec() {
        KeySizeRange[] keySizeRangeArr = new KeySizeRange[1];
        // CryptoSession.optionFlag is read once, when the object is built. It sets the smallest
        // allowed key size to 32 bits when true and 112 bits when false, with 448 bits as the
        // largest in both cases.
        keySizeRangeArr[0] = new KeySizeRange(CryptoSession.optionFlag ? 32 : 112, 448, 1);
        this.keySizes = keySizeRangeArr;
        this.blockSizes = new KeySizeRange[]{new KeySizeRange(64, 64, 0)};
        this.ivBits = 64;
        this.blockBits = 64;
        this.keyBits = 128;
        this.mode = 1;
        this.variant = 1;
    }

    @Override
    public void generateIv() throws CryptoException {
        // With the default ivBits of 64, this asks for 64 / 8 = 8 random bytes.
        setIv(CryptoUtils.newRandomBytes(this.ivBits / 8));
    }

    @Override
    public BlockTransform newEncryptor(byte[] iv, byte[] mac) throws CryptoException {
        return new BlockCipherEngine(iv, mac, this.mode, this.variant, this.blockBits);
    }

    @Override
    public BlockTransform newDecryptor(byte[] iv, byte[] mac) throws CryptoException {
        return new BlowfishCipher(iv, mac, this.mode, this.variant, this.blockBits);
    }

    @Override
    public void setKey(byte[] value) throws CryptoException {
        super.setKey(value);
    }

    @Override
    public void generateKey() throws CryptoException {
        // With the default keyBits of 128, this makes a 16-byte key. It calls super.setKey
        // directly, so it skips this class's setKey override.
        super.setKey(CryptoUtils.newRandomBytes(this.keyBits / 8));
    }
}
