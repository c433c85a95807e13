/*
 * Keccak digest set to 224-bit output with a 144-byte rate; clones copy state into a fresh
 * instance.
 */
package app.crypto;

public class WriterSettings extends KeccakDigest {
   public WriterSettings() {
      this.digestBits = 224;
      this.rateBytes = 144;
      this.reset();
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      WriterSettings copy = new WriterSettings();
      this.copyTo(copy);
      return copy;
   }
}
