/*
 * Keeps its own copy of the key bytes, starting empty; setKey clones the caller's array.
 */
package app.crypto;

public abstract class KeyHolder extends BufferedTransform {
   public byte[] keyBytes;

   public KeyHolder() {
      this.keyBytes = new byte[0];
   }

   public void setKey(byte[] key) throws CryptoException {
      this.keyBytes = (byte[])key.clone();
   }
}
