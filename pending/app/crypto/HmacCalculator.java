/*
 * Computes an HMAC through the Java Mac API for the given algorithm name and records an output
 * size in bits chosen from the name's ending. reset creates the Mac, and the first update after
 * construction, reset or finish initializes it with the stored key, so setKey must come before
 * that update.
 */
package app.crypto;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.codec.ErrorMessages;

public class HmacCalculator extends KeyHolder {
   public Mac mac = null;
   public Key key = null;
   public String algorithm;
   public boolean initialized;

   public HmacCalculator(String algorithm) throws CryptoException {
      int bufferPos;
      lookup: {
         this.algorithm = algorithm;
         this.initialized = false;
         // The suffixes are tried in this order and the first match sets bitLength; an empty name,
         // or one that matches none, gives -1.
         if(!Base64Util.isEmpty(algorithm)) {
            if(algorithm.endsWith(ErrorMessages.decode(101, 4, 119))) {
               bufferPos = 160;
               break lookup;
            }

            if(algorithm.endsWith(ErrorMessages.decode(105, 6, 46))) {
               bufferPos = 256;
               break lookup;
            }

            if(algorithm.endsWith(ErrorMessages.decode(111, 6, 17))) {
               bufferPos = 224;
               break lookup;
            }

            if(algorithm.endsWith(ErrorMessages.decode(117, 6, 109))) {
               bufferPos = 384;
               break lookup;
            }

            if(algorithm.endsWith(ErrorMessages.decode(123, 6, 104))) {
               bufferPos = 512;
               break lookup;
            }

            if(algorithm.endsWith(ErrorMessages.decode(129, 3, 98))) {
               bufferPos = 128;
               break lookup;
            }
         }

         bufferPos = -1;
      }

      this.bitLength = bufferPos;
      this.reset();
   }

   @Override
   public void update(byte[] data, int offset, int length) throws CryptoException {
      // Initializing here rather than in setKey lets the key change freely until data arrives.
      if(!this.initialized) {
         this.initialized = true;

         try {
            this.mac.init(this.key);
         } catch (Exception e) {
            throw new CryptoException(e.getMessage());
         }
      }

      this.mac.update(data, offset, length);
   }

   @Override
   public byte[] finish() throws CryptoException {
      // Clearing the flag makes the next update initialize the Mac again, which also lets setKey
      // change the key between messages.
      this.initialized = false;
      return this.mac.doFinal();
   }

   @Override
   public void reset() throws CryptoException {
      try {
         this.mac = Mac.getInstance(this.algorithm, ErrorMessages.decode(95, 6, 92));
      } catch (Exception e) {
         throw new CryptoException(e.getMessage());
      }

      this.initialized = false;
   }

   @Override
   public void setKey(byte[] key) throws CryptoException {
      // The key cannot change in the middle of a message; otherwise it is wrapped in a
      // SecretKeySpec under the algorithm name.
      if(this.initialized) {
         throw new CryptoException(ErrorMessages.decode(57, 38, 108));
      } else {
         this.key = new SecretKeySpec(key, this.algorithm);
      }
   }
}
