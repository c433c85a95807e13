/*
 * Describes a cipher with 128-bit keys, 64-bit blocks and 64-bit IV and feedback, with mode and
 * variant fixed at 1. It generates random keys and IVs of those sizes and hands them, along with
 * mode, variant, feedbackBits and ivBits, to a RoundsKeyedCipher for decryption or a TeaCipher3
 * for encryption.
 */
package app.crypto;

import app.codec.Tables;

public class CipherSuite3 extends Tables.AbstractFilter {
    public int feedbackBits = 0;

    public CipherSuite3() {
        this.keySizes = new Tables.KeySizeRange[] { new Tables.KeySizeRange(128, 128, 0) };
        this.blockSizes = new Tables.KeySizeRange[] { new Tables.KeySizeRange(64, 64, 0) };
        this.feedbackBits = 64;
        this.blockSize = 64;
        this.ivBits = 64;
        this.keySize = 128;
        this.mode = 1;
        this.variant = 1;
    }

    @Override
    public void generateIv() throws CryptoException {
        // blockSize/8 gives 8 random IV bytes; generateKey likewise draws keySize/8, 16 bytes.
        setIv(CryptoUtils.newRandomBytes(super.blockSize / 8));
    }

    @Override
    public BlockTransform newDecryptor(byte[] bArr, byte[] bArr2) throws CryptoException {
        return new RoundsKeyedCipher(bArr, bArr2, this.mode, this.variant, this.feedbackBits, this.ivBits);
    }

    @Override
    public BlockTransform newEncryptor(byte[] bArr, byte[] bArr2) throws CryptoException {
        return new TeaCipher3(bArr, bArr2, this.mode, this.variant, this.feedbackBits, this.ivBits);
    }

    @Override
    public void generateKey() throws CryptoException {
        setKey(CryptoUtils.newRandomBytes(this.keySize / 8));
    }
}
