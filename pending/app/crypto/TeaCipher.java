/*
 * Applies an XTEA-style 64-bit block transform to the mode's current block, keyed by four ints
 * read from the key bytes. Directions 3 and 4 use XteaCipher.encipher, and every other direction
 * runs the inverse rounds inline with the same round count and mode2 variant.
 */
package app.crypto;

import app.codec.XteaCipher;

public class TeaCipher extends BlockCipherMode2 {
    public int[] key = new int[4];
    public int rounds = 32;
    public int mode2 = 0;

    public TeaCipher(byte[] key, byte[] iv, int transformMode, int modeByte, int rounds, int mode2, int bufferSize) {
        super(iv, 8, 8, transformMode, modeByte, bufferSize);
        XteaCipher.readKey(key, this.key);
        this.rounds = rounds;
        this.mode2 = mode2;
        ready = true;
    }

    @Override
    public void nextKeyBlock() throws Exception {
        if (this.direction == 4 || this.direction == 3) {
            XteaCipher.encipher(this.block, this.key, this.rounds, this.mode2);
        } else {
            byte[] v = this.block;
            int[] k = this.key;
            int n = this.rounds;
            int mode = this.mode2;
            int delta = -1640531527;
            // decryption starts from the sum reached after all rounds
            int sum = n == 32 ? -957401312 : n * delta;
            int y = XteaCipher.readInt(v, 0);
            int z = XteaCipher.readInt(v, 4);
            // The variants differ only in grouping: mode 0 computes (y<<4) ^ ((y>>>5)+y) ^
            // (k+sum), and any other mode computes (((y<<4)^(y>>>5))+y) ^ (k+sum). A block is
            // inverted only if it was made with the same mode2.
            if (mode == 0) {
                int i = 0;
                while (i < n) {
                    z -= y << 4 ^ (y >>> 5) + y ^ k[sum >>> 11 & 3] + sum;
                    sum -= delta;
                    y -= z << 4 ^ (z >>> 5) + z ^ k[sum & 3] + sum;
                    ++i;
                }
            } else {
                int i = 0;
                while (i < n) {
                    z -= (y << 4 ^ y >>> 5) + y ^ k[sum >>> 11 & 3] + sum;
                    sum -= delta;
                    y -= (z << 4 ^ z >>> 5) + z ^ k[sum & 3] + sum;
                    ++i;
                }
            }
            XteaCipher.writeInt(y, v, 0);
            XteaCipher.writeInt(z, v, 4);
        }
    }
}
