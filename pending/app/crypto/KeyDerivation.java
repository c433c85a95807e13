/*
 * Derives key material from password and salt and uses it to fill the first output array and then
 * the second. If the lowercased algorithm name contains a marker text, the work goes to
 * CryptoUtils.deriveKey. Otherwise a digest transform is chained block by block: each block hashes
 * the previous block, the password and the salt, and is then rehashed iterations - 1 more times.
 */
package app.crypto;

import app.codec.ErrorMessages;
import text.BufferSizer;

public class KeyDerivation {
   public static byte[] EMPTY = new byte[0];
   public String algorithm = BufferSizer.text("", 0, 3, 39);
   public String password = "";
   public byte[] salt = new byte[0];

   public void derive(int iterations, byte[] first, byte[] second, boolean previousAfterPassword) throws CryptoException {
      int total;
      // total is the combined length of both outputs; a null array counts as zero and is skipped
      // when copying.
      if (first != null) {
         total = first.length + 0;
      } else {
         total = 0;
      }

      if (second != null) {
         total += second.length;
      }

      String algorithm = this.algorithm;
      String password = this.password;
      byte[] salt = this.salt;
      byte[] material;
      if (algorithm.toLowerCase().indexOf(ErrorMessages.text(3, 4, 43)) >= 0) {
         material = CryptoUtils.deriveKey(iterations, algorithm, StringBytes.toBytes(password), salt, total);
      } else {
         BufferedTransform transform = CryptoUtils.getTransform(algorithm);
         byte[] passwordBytes = EMPTY;
         if (password != null && password.length() > 0) {
            passwordBytes = StringBytes.toBytes(password);
         }

         if (salt == null) {
            salt = EMPTY;
         }

         material = new byte[total];
         byte[] block = EMPTY;
         int filled = 0;
         while (filled < total) {
            transform.reset();
            // The flag decides whether the previous block is hashed before or after the password;
            // in the first pass that block is empty.
            if (!previousAfterPassword) {
               int length = block.length;
               transform.update(block, 0, length);
               System.arraycopy(block, 0, block, 0, length);
            }

            int length = passwordBytes.length;
            transform.update(passwordBytes, 0, length);
            System.arraycopy(passwordBytes, 0, passwordBytes, 0, length);
            if (previousAfterPassword) {
               int blockLength = block.length;
               transform.update(block, 0, blockLength);
               System.arraycopy(block, 0, block, 0, blockLength);
            }

            transform.complete(salt, 0, salt.length);
            block = transform.result;
            // With iterations of 1 or less, only the single hash above is done.
            for (int round = 1; round < iterations; round++) {
               transform.reset();
               block = transform.process(block);
            }

            int index = 0;
            // For example, 16 + 8 output bytes from 20-byte blocks take two passes, using all of
            // the first block and 4 bytes of the second.
            for (; filled < total && index < block.length; filled++, index++) {
               material[filled] = block[index];
            }
         }
      }

      int offset;
      if (first != null) {
         // first gets material[0..first.length) and second gets the bytes right after it.
         System.arraycopy(material, 0, first, 0, first.length);
         offset = first.length + 0;
      } else {
         offset = 0;
      }

      if (second != null) {
         System.arraycopy(material, offset, second, 0, second.length);
      }

   }
}
