package app.crypto;

import app.codec.BlockOps;

/**
 * Works on 8-byte blocks (the 8, 8 passed to super). roundCount is replaced by whatever key
 * expansion returns, so the initial 16 is only a default.
 */
public class RoundCipher extends BlockCipherMode2 {
    public int roundCount = 16;
    public int[] roundKeys = new int[16];
    public byte[] roundBytes = new byte[16];

    public RoundCipher(byte[] key, byte[] iv, int cipherMode, int padding, int flags) {
        super(iv, 8, 8, cipherMode, padding, flags);
        this.roundCount = BlockOps.expandKey(key, this.roundKeys, this.roundBytes);
        this.initialized = true;
    }

    @Override
    public void nextKeyBlock() throws Exception {
        int mode = this.mode;
        // Modes 3 and 4 run the forward block operation. Every other mode undoes it by running the
        // rounds backwards.
        if (mode == 4 || mode == 3) {
            byte[] block = this.block;
            BlockOps.encryptBlock(block, this.roundKeys, this.roundBytes, this.roundCount);
            return;
        }
        byte[] block = this.block;
        int[] keys = this.roundKeys;
        byte[] bytes = this.roundBytes;
        int rounds = this.roundCount;
        int left = BlockOps.readInt(block, 0);
        int right = BlockOps.readInt(block, 4);
        // run the rounds in reverse order
        for (int round = rounds - 1; round >= 0; round--) {
            // round % 3 cycles through three round-function variants, keyed per round.
            int next = left ^ BlockOps.roundFunction((round * 1) % 3, right, keys[round], bytes[round]);
            left = right;
            right = next;
        }
        // The halves are written swapped, which cancels the exchange made in the last loop pass.
        BlockOps.writeInt(right, block, 0);
        BlockOps.writeInt(left, block, 4);
    }
}
