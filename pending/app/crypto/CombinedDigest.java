/*
 * Runs two digests side by side over the same input and returns their results joined. fmd is
 * always a new Md5Digest, while reset chooses smd by matching a decoded algorithm name against
 * table entries. update feeds both, and finish closes both and concatenates fmd's output before
 * smd's.
 */
package app.crypto;

import app.codec.StringTable;
import buffer.BufferSizer;

public class CombinedDigest extends BufferedTransform {
   public BufferedTransform fmd;
   public BufferedTransform smd;

   public CombinedDigest() throws CryptoException {
      // 288 bits, so finish allocates a 36-byte result.
      this.bufferPos = 288;
      this.reset();
   }

   @Override
   public void update(byte[] data, int offset, int length) throws CryptoException {
      // Null input is rejected before either digest sees it.
      if (data == null) {
         throw new ParameterException(BufferSizer.decodeText("", 0, 4, 124));
      } else {
         this.fmd.update(data, offset, length);
         // Copies the range onto itself, leaving the data unchanged.
         System.arraycopy(data, offset, data, offset, length);
         this.smd.update(data, offset, length);
         System.arraycopy(data, offset, data, offset, length);
      }
   }

   @Override
   public byte[] finish() throws CryptoException {
      byte[] eb = new byte[0];
      // Both digests are closed with an empty final block before their outputs are read.
      this.fmd.doFinal(eb, 0, 0);
      this.smd.doFinal(eb, 0, 0);
      byte[] b1 = CryptoUtils.getBuffer(this.fmd);
      byte[] b2 = this.smd.output;
      this.output = new byte[this.bufferPos / 8];
      System.arraycopy(b1, 0, this.output, 0, b1.length);
      System.arraycopy(b2, 0, this.output, b1.length, b2.length);
      return this.output;
   }

   @Override
   public void reset() throws CryptoException {
      this.fmd = new Md5Digest();
      String algo = BufferSizer.decodeText("", 4, 4, 85);
      // Names are compared upper-cased. An empty name, or one that matches no entry, ends in
      // CryptoException, so construction fails as well.
      if (!Base64Util.isEmpty(algo)) {
         algo = algo.toUpperCase();
         if (algo.equals(StringTable.lookup(35, 4, 67))) {
            this.smd = new Sha1Digest();
            return;
         }

         if (algo.equals(StringTable.lookup(39, 3, 35))) {
            this.smd = new Md5Digest();
            return;
         }

         if (algo.equals(StringTable.lookup(42, 7, 12)) || algo.equals(StringTable.lookup(49, 6, 39))) {
            this.smd = new DigestVariantC();
            return;
         }

         if (algo.equals(StringTable.lookup(55, 7, 109)) || algo.equals(BufferedTransform.algorithmName)) {
            this.smd = new Sha512Digest();
            return;
         }

         if (algo.equals(StringTable.lookup(62, 7, 1)) || algo.equals(BufferedTransform.providerName)) {
            this.smd = new DigestVariantE();
            return;
         }
      }

      throw new CryptoException(StringTable.lookup(69, 15, 116) + algo + StringTable.lookup(84, 18, 26));
   }
}
