/*
 * Transforms one 16-byte block in place with a keyed 16-round cipher. Its 40 subkeys and
 * 1024-entry tables are built once from the key in the constructor. Modes 3 and 4 hand the block
 * to WordCodec.decryptBlock, and every other mode runs the inline rounds.
 */
package app.crypto;

import app.codec.WordCodec;

public class BlockCipherTask extends BlockCipherMode2 {
  public int[] subKeys;
  public int[] sBoxes;

  public BlockCipherTask(byte[] key, byte[] iv, int size, int modeA, int modeB) {
    super(iv, 16, 16, size, modeA, modeB);
    subKeys = new int[40];
    sBoxes = new int[1024];
    // Key setup fills both arrays before ready is set.
    WordCodec.setupKey(key, subKeys, sBoxes);
    ready = true;
  }

  @Override
  public void nextKeyBlock() throws Exception {
    if (mode == 4 || mode == 3) {
      WordCodec.decryptBlock(block, subKeys, sBoxes);
    } else {
      byte[] block = this.block;
      int[] keys = subKeys;
      int[] tables = sBoxes;
      int w0 = WordCodec.readWord(block, 0);
      int w1 = WordCodec.readWord(block, 4);
      int w2 = WordCodec.readWord(block, 8);
      int w3 = WordCodec.readWord(block, 12);
      // Keys 4 to 7 whiten the input words, and keys 0 to 3 whiten the output words.
      int r0 = w0 ^ keys[4];
      int r1 = w1 ^ keys[5];
      int r2 = w2 ^ keys[6];
      int r3 = w3 ^ keys[7];
      // Two rounds per iteration, round keys taken from the end downwards
      int keyIndex = 39;
      // Eight iterations use keys 39 down to 8, four per iteration, so keyIndex starts at 39, 35
      // and so on, and ends at 11.
      for (int round = 0; round < 16; round += 2) {
        int t0 = WordCodec.sboxLookup(tables, r0, 0);
        int t1 = WordCodec.sboxLookup(tables, r1, 3);
        int k1 = keyIndex - 1;
        // Because * and + bind tighter than ^, this is r3 ^ (2*t1 + t0 + key), which is then
        // rotated right by one; r2 is rotated left by one before its xor.
        int x1 = r3 ^ t1 * 2 + t0 + keys[keyIndex];
        r3 = x1 << 31 | x1 >>> 1;
        int k2 = k1 - 1;
        r2 = (r2 >>> 31 | r2 << 1) ^ t0 + t1 + keys[k1];
        int t2 = WordCodec.sboxLookup(tables, r2, 0);
        int t3 = WordCodec.sboxLookup(tables, r3, 3);
        int k3 = k2 - 1;
        int x2 = r1 ^ t3 * 2 + t2 + keys[k2];
        r1 = x2 << 31 | x2 >>> 1;
        keyIndex = k3 - 1;
        r0 = (r0 >>> 31 | r0 << 1) ^ t2 + t3 + keys[k3];
      }
      // The halves are swapped on output: r2 and r3 become the first two words, and r0 and r1 the
      // last two.
      int o0 = keys[0] ^ r2;
      int o1 = keys[1] ^ r3;
      int o2 = r0 ^ keys[2];
      int o3 = keys[3] ^ r1;
      WordCodec.writeWord(o0, block, 0);
      WordCodec.writeWord(o1, block, 4);
      WordCodec.writeWord(o2, block, 8);
      WordCodec.writeWord(o3, block, 12);
    }
  }
}
