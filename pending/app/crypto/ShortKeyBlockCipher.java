/*
 * Transforms the block in place with 52 16-bit subkeys, which KeyDerivation2 expands from the key
 * once in the constructor before ready is set.
 */
package app.crypto;

import app.codec.KeyDerivation2;

public class ShortKeyBlockCipher extends BlockCipherMode3 {
    public short[] subKeys;

    public ShortKeyBlockCipher(byte[] key, byte[] iv,
                               int initialPos, int blockSize, int flags) {
        super(iv, 8, 8, initialPos, blockSize, flags);
        this.subKeys = new short[52];
        KeyDerivation2.expandKey(key, this.subKeys);
        this.ready = true;
    }

    @Override
    public void processBlock() throws Exception {
        KeyDerivation2.cipherBlock(this.block, this.subKeys);
    }
}
