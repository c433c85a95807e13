/*
 * Feeds input through a block cipher one block-sized buffer at a time, encrypting that buffer in
 * place whenever it is full and more input arrives. finish returns the cipher output for the bytes
 * still buffered. The constructor switches the shared cipher filter to mode 1 and padding 3, uses
 * 16 zero bytes as the IV and reports half the block size as digestBits. processByte and update
 * fill the buffer, and finish flushes it and then calls reset, which prepares the stream for the
 * next message.
 */
package app.crypto;

import app.codec.AbstractFilter;

public class BlockCipherStream extends BufferedTransform {
   public BlockTransform engine;
   public int position;
   public AbstractFilter cipher;
   public byte[] key;
   public byte[] iv;
   public byte[] buffer;

   public BlockCipherStream(AbstractFilter cipher, byte[] key) throws CryptoException {
      super();
      // For example, a 64-bit block gives an 8-byte buffer and 32 digest bits.
      this.digestBits = cipher.blockBits / 2;
      this.cipher = cipher;
      this.cipher.mode = 1;
      this.cipher.padding = 3;
      this.key = key;
      this.iv = new byte[16];
      this.buffer = new byte[cipher.blockBits / 8];
      this.reset();
   }

   public void processByte(byte value) throws CryptoException {
      // A full buffer is encrypted only when one more byte arrives, so the last full block stays
      // buffered for finish.
      if (this.position == this.buffer.length) {
         try {
            BlockTransform engine = this.engine;
            engine.doFinalInto(this.buffer, 0, this.buffer.length, this.buffer, 0);
         } catch (Exception e) {
            throw new CryptoException(e.toString());
         }

         this.position = 0;
      }

      byte[] buffer = this.buffer;
      int index = this.position++;
      buffer[index] = value;
   }

   @Override
   public void update(byte[] data, int offset, int length) throws CryptoException {
      int free = this.buffer.length - this.position;
      if (length > free) {
         System.arraycopy(data, offset, this.buffer, this.position, free);

         try {
            BlockTransform engine = this.engine;
            byte[] buffer = this.buffer;
            engine.doFinalInto(buffer, 0, buffer.length, this.buffer, 0);
         } catch (Exception e) {
            throw new CryptoException(e.toString());
         }

         this.position = 0;

         // The loop runs only while more than one block remains, so a tail of up to a full block
         // is left for the buffer. With an 8-byte block, position 3 and 20 input bytes, 5 bytes
         // fill the buffer, one 8-byte block is encrypted straight from data, and 7 bytes are
         // kept.
         for(length -= free; length > this.buffer.length; length -= this.buffer.length) {
            try {
               this.engine.doFinalInto(data, offset + free, this.buffer.length, this.buffer, 0);
            } catch (Exception e) {
               throw new CryptoException(e.toString());
            }

            // free now counts all input bytes consumed so far, and it becomes the offset of the
            // tail copied below.
            free += this.buffer.length;
         }

         offset += free;
      }

      System.arraycopy(data, offset, this.buffer, this.position, length);
      this.position += length;
   }

   @Override
   public byte[] finish() throws CryptoException {
      byte[] result = null;

      try {
         result = this.engine.doFinal(this.buffer, 0, this.position);
      } catch (Exception e) {
         throw new CryptoException(e.toString());
      }

      // When the buffer held a whole block, the result is cut to one block, so any further output
      // that padding adds is dropped.
      if (this.position == this.cipher.blockBits / 8) {
         byte[] trimmed = new byte[this.cipher.blockBits / 8];
         System.arraycopy(result, 0, trimmed, 0, this.cipher.blockBits / 8);
         result = trimmed;
      }

      this.reset();
      return result;
   }

   @Override
   public void reset() throws CryptoException {
      this.position = 0;

      for(int index = 0; index < this.buffer.length; ++index) {
         this.buffer[index] = 0;
      }

      // An existing engine is kept only when it reports requiresIv(). Otherwise a fresh encryptor
      // is built from the stored key and IV.
      if (this.engine == null || !this.engine.requiresIv()) {
         this.engine = this.cipher.newEncryptor(this.key, this.iv);
      }

   }
}
