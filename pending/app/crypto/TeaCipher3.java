/*
 * Runs an 8-byte block cipher mode over four TeaCipher key words, taking the round count from the
 * constructor's mode argument. When the inherited mode is 3 or 4, nextKeyBlock enciphers the
 * current block through TeaCipher; otherwise it inverts the block in place with the inline loop.
 */
package app.crypto;

import app.codec.TeaCipher;

public class TeaCipher3 extends BlockCipherMode2 {
    public int rounds;
    public int[] key;

    /**
     * The 32 assigned to rounds is immediately replaced by the mode argument; keyRef is read into
     * four int key words.
     */
    public TeaCipher3(byte[] keyRef, byte[] iv, int matchNo, int padding, int mode, int algorithm) {
        super(iv, 8, 8, matchNo, padding, algorithm);
        key = new int[4];
        this.rounds = 32;
        TeaCipher.readKeyWords(keyRef, key);
        this.rounds = mode;
        ready = true;
    }

    @Override
    public void nextKeyBlock() throws Exception {
        int currentMode = this.mode;
        if (currentMode == 4 || currentMode == 3) {
            TeaCipher.encipherBlock(this.block, this.key, this.rounds);
            return;
        }

        // TEA decryption of one 8-byte block
        int[] subKey = this.key;
        int r2 = this.rounds;
        byte[] buf = this.block;
        int delta;
        // delta starts at rounds × -1640531527 in 32-bit arithmetic; for 32 rounds that product
        // wraps to -957401312, the value used directly. Each round then subtracts the constant, so
        // after all rounds delta has returned to 0.
        if (r2 == 32) {
            delta = -957401312;
        } else {
            delta = r2 * -1640531527;
        }

        int left = TeaCipher.readBigEndianInt(buf, 0);
        int right = TeaCipher.readBigEndianInt(buf, 4);
        for (int round = 0; round < r2; round++) {
            // Each round updates right before left, each from the other half, the current delta
            // and two key words; this order must be kept.
            right -= (left << 4) + subKey[2] ^ (left + delta) ^ (left >>> 5) + subKey[3];
            left -= (right << 4) + subKey[0] ^ (right + delta) ^ (right >>> 5) + subKey[1];
            delta -= -1640531527;
        }
        TeaCipher.writeBigEndianInt(left, buf, 0);
        TeaCipher.writeBigEndianInt(right, buf, 4);
    }
}
