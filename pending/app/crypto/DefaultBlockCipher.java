/*
 * Builds an HmacEngine from the key and a first argument computed by BufferSizer.part.
 */
package app.crypto;

import app.util.BufferSizer;

public class DefaultBlockCipher extends HmacEngine {
    public DefaultBlockCipher(byte[] key) throws CryptoException {
        super(BufferSizer.part("", 0, 3, 51), key);
    }
}
