/*
 * Holds a cipher's key, IV and size settings and checks sizes against lists of KeySizeRange
 * entries. Subclasses supply key and IV generation and the encryptor and decryptor factories.
 * setKey validates the key length through setKeySize before storing a clone, and setIv derives
 * ivBits from the IV length. createDecryptor generates any missing key or IV first, while
 * createEncryptor passes key and iv as they are.
 */
package app.crypto;

import app.codec.KeySizeRange;
import app.codec.StringDecoder;

public abstract class CipherEngine {
    public int keySize;
    public int blockSize;
    public int ivBits;
    public KeySizeRange[] blockSizes;
    public KeySizeRange[] keySizes;
    public int mode;
    public int variant;
    public byte[] iv = null;
    public byte[] key = null;

    /**
     * A value matches a range if it equals min or is reached from min by whole steps before max is
     * passed. For example, with range 128 to 256 in steps of 64, 192 matches and 200 does not. The
     * first matching range ends the search, and keySize changes only on a match.
     */
    public void setKeySize(int value) throws CryptoException {
        boolean match = false;

        for (int outer = 0; outer < keySizes.length; outer++) {
            KeySizeRange mapping = keySizes[outer];
            match = true;
            // Steps through the range; reaching its max before the value means no match
            for (int step = mapping.min; step != value; step += mapping.step) {
                if (step == mapping.max) {
                    match = false;
                    break;
                }
            }
            if (match) break;
        }

        if (!match) {
            throw new CryptoException(StringDecoder.decodeValue(0, 41, 1));
        } else {
            this.keySize = value;
        }
    }

    public abstract void generateIv() throws CryptoException;

    public abstract void generateKey() throws CryptoException;

    public abstract BlockTransform newEncryptor(byte[] keyBytes, byte[] initVector) throws CryptoException;

    public abstract BlockTransform newDecryptor(byte[] keyBytes, byte[] ivVector) throws CryptoException;

    public BlockTransform createEncryptor() throws CryptoException {
        return newEncryptor(key, iv);
    }

    /**
     * A range with a positive step accepts every min + k·step up to max. A range with step 0 or
     * less accepts only its min or its max, so a 128/128/0 range accepts only 128.
     */
    public void setBlockSize(int value) throws CryptoException {
        boolean found = false;

        for (int idx = 0; idx < blockSizes.length; idx++) {
            KeySizeRange range = blockSizes[idx];
            if (range.step > 0) {
                int next = range.min;
                while (next <= range.max) {
                    if (next == value) {
                        found = true;
                        break;
                    }
                    next += range.step;
                }
                if (found) break;
            } else {
                if (value == range.min || value == range.max) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            throw new CryptoException(StringDecoder.decodeValue(41, 43, 18));
        } else {
            this.blockSize = value;
        }
    }

    public void setIv(byte[] input) {
        // ivBits follows the array's length, e.g. a 12-byte IV sets 96.
        this.ivBits = input.length * 8;
        this.iv = (byte[]) input.clone();
    }

    public BlockTransform createDecryptor() throws CryptoException {
        if (key == null)
            generateKey();
        if (iv == null)
            generateIv();
        return newDecryptor(key, iv);
    }

    public void setIvLength(int count) {
        ivBits = count;
    }

    public void setKey(byte[] input) throws CryptoException {
        // The size check runs first, so a rejected key leaves keySize and the stored key
        // unchanged; e.g. 24 bytes is checked as 192 bits.
        setKeySize(input.length * 8);
        byte[] copy = (byte[]) input.clone();
        key = copy;
    }
}
