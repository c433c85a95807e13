/*
 * Runs a 16-round Feistel block transform on an 8-byte block, using 18 round keys and four
 * 256-entry lookup tables that the constructor builds once from the key. For modes 3 and 4,
 * nextKeyBlock passes the block to transformBlock. For every other mode it runs the rounds inline,
 * applying the round keys from index 17 down to 0.
 */
package app.crypto;

import app.codec.KeyDerivation;

public class BlockCipherEngine extends BlockCipherMode2 {
    public int[] subKeys;
    public int[] sBox0;
    public int[] sBox1;
    public int[] sBox2;
    public int[] sBox3;

    public BlockCipherEngine(byte[] key, byte[] iv,
                             int initialPos, int blockSize, int flags) {
        super(iv, 8, 8, initialPos, blockSize, flags);
        this.subKeys = new int[18];
        this.sBox0 = new int[256];
        this.sBox1 = new int[256];
        this.sBox2 = new int[256];
        this.sBox3 = new int[256];
        // initBoxes fills the tables before expandKey receives them with the key, and ready is set
        // only after both calls.
        KeyDerivation.initBoxes(this.subKeys, this.sBox0, this.sBox1, this.sBox2, this.sBox3);
        KeyDerivation.expandKey(key, null,
            this.subKeys, this.sBox0, this.sBox1, this.sBox2, this.sBox3);
        this.ready = true;
    }

    @Override
    public void nextKeyBlock() throws Exception {
        if (this.mode == 4 || this.mode == 3) {
            KeyDerivation.transformBlock(this.block, this.subKeys, this.sBox0, this.sBox1, this.sBox2, this.sBox3);
        } else {
            int i;
            int[] P = this.subKeys;
            int[] S0 = this.sBox0;
            int[] S1 = this.sBox1;
            int[] S2 = this.sBox2;
            int[] S3 = this.sBox3;
            byte[] buf = this.block;
            // The block is read as two 32-bit halves, bytes 0-3 and 4-7, and written back in
            // place.
            int tL = KeyDerivation.readInt(buf, 0);
            int tR = KeyDerivation.readInt(buf, 4);
            tL ^= P[17];
            // Each pass runs two rounds, so i = 16, 14, ..., 2 gives 16 rounds with keys 16 down
            // to 1. Keys 17 and 0 are XORed in before and after the rounds.
            for (i = 16; i > 0; i -= 2) {
                tR = KeyDerivation.round(P, S0, S1, S2, S3, tR, tL, i);
                tL = KeyDerivation.round(P, S0, S1, S2, S3, tL, tR, i - 1);
            }
            tR ^= P[0];
            int tmp;
            // This swap undoes the exchange made by the last round.
            tmp = tL;
            tL = tR;
            tR = tmp;
            KeyDerivation.writeInt(tL, buf, 0);
            KeyDerivation.writeInt(tR, buf, 4);
        }
    }
}
