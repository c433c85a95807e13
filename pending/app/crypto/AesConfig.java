/*
 * Configures a cipher filter with a single 128-bit key size and a single 64-bit block size, and
 * passes its mode, padding, block length, flags and segment bits unchanged to every transform it
 * creates. Generated keys and IVs are random bytes sized from keyBits and blockBits, so 16 and 8
 * bytes here.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;

public class AesConfig extends AbstractFilter {
   /**
    * blockLength and flags are passed to both transforms; flags stays 0 unless a caller sets it.
    */
   public int blockLength = 0;
   public int flags = 0;

   public AesConfig() {
      this.keySizes = new KeySizeRange[]{new KeySizeRange(128, 128, 0)};
      this.blockSizes = new KeySizeRange[]{new KeySizeRange(64, 64, 0)};
      this.blockLength = 64;
      this.blockBits = 64;
      this.segmentBits = 64;
      this.keyBits = 128;
      this.mode = 1;
      this.padding = 1;
   }

   @Override
   public BlockTransform newDecryptor(byte[] key, byte[] iv) throws CryptoException {
      return new CipherKeyStream(key, iv, this.mode, this.padding, this.blockLength, this.flags, this.segmentBits);
   }

   @Override
   public void generateIv() throws CryptoException {
      this.setIv(CryptoUtils.newRandomBytes(this.blockBits / 8));
   }

   @Override
   public void generateKey() throws CryptoException {
      this.setKey(CryptoUtils.newRandomBytes(this.keyBits / 8));
   }

   @Override
   public BlockTransform newEncryptor(byte[] key, byte[] iv) throws CryptoException {
      return new TeaCipher(key, iv, this.mode, this.padding, this.blockLength, this.flags, this.segmentBits);
   }
}
