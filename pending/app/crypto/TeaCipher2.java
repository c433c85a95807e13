/*
 * Supplies the key block step for BlockCipherMode2, using four 32-bit key words read from
 * cipherKey; blockKey serves as both the iv and the block size. For modes 3 and 4 the block goes
 * through IntCodec.decipherBlock; otherwise the whole block is processed in one pass as big-endian
 * words.
 */
package app.crypto;

import app.codec.IntCodec;

public class TeaCipher2 extends BlockCipherMode2 {
    public int[] keySchedule;
    
    public TeaCipher2(byte[] cipherKey, byte[] blockKey, final int keyFormat, final int padding, final int skipDataFormat) {
        super(blockKey, blockKey.length, blockKey.length, keyFormat, padding, skipDataFormat);
        this.keySchedule = new int[4];
        IntCodec.readWords(cipherKey, this.keySchedule);
        ((BlockTransform2)this).keyReady = true;
    }
    
    @Override
    public void nextKeyBlock() throws Exception {
        if (((BlockTransform2)this).mode == 4 || ((BlockTransform2)this).mode == 3) {
            IntCodec.decipherBlock(((BlockTransform2)this).block, this.keySchedule);
            return;
        }
        // XXTEA decryption over the whole block
        final byte[] data = ((BlockTransform2)this).block;
        final int[] keySchedule = this.keySchedule;
        // The block needs at least four bytes, and bytes past the last whole word are left
        // unchanged.
        int words = data.length >>> 2;
        // The round count is 6 + 52/words, which is 32 for an 8-byte block; because the step is
        // odd, sum first returns to zero after exactly that many rounds.
        int sum = (52 / words + 6) * -1640531527;
        final int[] array = new int[words];
        for (int i = 0; i < words; ++i) {
            array[i] = IntCodec.readIntBE(data, i * 4);
        }
        int y = array[0];
        for (; sum != 0; sum -= -1640531527) {
            final int e = sum >>> 2 & 3;
            int p;
            final int last = p = words - 1;
            for (; p > 0; --p) {
                final int z = array[p - 1];
                array[p] -= (y ^ sum) + (keySchedule[p & 3 ^ e] ^ z) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4);
                y = array[p];
            }
            final int z = array[last];
            array[0] -= (y ^ sum) + (keySchedule[e ^ p & 3] ^ z) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4);
            y = array[0];
        }
        for (int i = 0; i < words; ++i) {
            IntCodec.writeIntBE(array[i], data, i * 4);
        }
    }
}
