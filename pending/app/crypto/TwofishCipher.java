/*
 * Block mode with 16-byte blocks. The constructor expands pk once into 40 subkeys and a 1024-entry
 * table, and TwofishCore.encrypt then transforms each block in place.
 */
package app.crypto;

import app.codec.TwofishCore;

public class TwofishCipher extends BlockCipherMode3 {
   public int[] subkeys;
   public int[] sbox;

   public TwofishCipher(byte[] pk, byte[] key, int toff, int dlen, int rlen) {
      super(key, 16, 16, toff, dlen, rlen);
      this.subkeys = new int[40];
      this.sbox = new int[1024];
      TwofishCore.expandKey(pk, this.subkeys, this.sbox);
      this.finished = true;
   }

   @Override
   public void processBlock() throws Exception {
      TwofishCore.encrypt(this.blockBuffer, this.subkeys, this.sbox);
   }
}
