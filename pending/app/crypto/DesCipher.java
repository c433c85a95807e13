/*
 * Block mode with 8-byte blocks whose block step XORs each buffered block with keystream from an
 * Rc4Cipher keyed by the nonce.
 */
package app.crypto;

import app.codec.ModeCipher;
import app.codec.Rc4Cipher;

public class DesCipher extends BlockCipherMode3 {
   public Rc4Cipher cipher;

   public DesCipher(byte[] nonce, byte[] key, int toff, int footer) {
      super(key, 8, 8, toff, footer, 8);
      this.cipher = new Rc4Cipher();
      this.cipher.initKey(nonce);
      this.bypass = true;
      this.finished = true;
   }

   @Override
   public void processBlock() throws Exception {
      ModeCipher.xorWithKeystream(this.blockBuffer, this.cipher);
   }
}
