package app.crypto;

import app.codec.CipherEngine;
import app.codec.KeySchedule;

/**
 * Block cipher over 8-byte blocks that expands the key into three
 * round-key sets; for keys other than 24 bytes the first set is reused
 * as the third.
 */
public class KeyedBlockCipher extends BlockCipherMode3 {
    public int[] roundKeysA;
    public int[] roundKeysB;
    public int[] roundKeysC;

    /**
     * Configures the cipher.
     * @param key      key bytes, expanded from offsets 0, 8 and, for 24 bytes, 16
     * @param iv       initial block passed to the superclass
     * @param mode     passed to the superclass
     * @param mask1    passed to the superclass
     * @param op       passed to the superclass
     */
    public KeyedBlockCipher(byte[] key, byte[] iv, int mode,
                      int mask1, int op) {
        super(iv, 8, 8, mode, mask1, op);
        this.roundKeysA = new int[32];
        this.roundKeysB = new int[32];
        this.roundKeysC = new int[32];
        KeySchedule.expand(key, 0, this.roundKeysA);
        KeySchedule.expand(key, 8, this.roundKeysB);
        if (key.length == 24) {
            this.roundKeysC = new int[32];
            KeySchedule.expand(key, 16, this.roundKeysC);
        } else {
            this.roundKeysC = this.roundKeysA;
        }
        this.finished = true;
    }

    // Processes the current block with the three round-key sets
    @Override
    public void processBlock() throws Exception {
        CipherEngine.decryptBlock(this.blockBuffer, this.roundKeysA, this.roundKeysB, this.roundKeysC);
    }

}
