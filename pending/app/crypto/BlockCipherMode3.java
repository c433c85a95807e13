/*
 * Implements the modes that sit on top of a single-block primitive. Subclasses supply
 * processBlock, which transforms the shared block array in place, and each process method loads
 * that array, runs the primitive and copies or XORs the result into the caller's output. doFinal
 * handles the last chunk of data: it checks the range, then takes the bypass path, finishes
 * leftover pending bytes in mode 5, or pads the data and hands it to dispatch. Five of the process
 * methods copy iv into block on entry and block back into iv on exit, so consecutive calls
 * continue one chained stream.
 */
package app.crypto;

import app.codec.StringTable;

public abstract class BlockCipherMode3 extends BlockTransform2 {
   public BlockCipherMode3(byte[] iv, int blockSize, int stateSize, int mode, int padding, int skipDataFormat) {
      super(iv, blockSize, stateSize, mode, padding, skipDataFormat);
   }

   @Override
   public byte[] doFinal(byte[] input, int offset, int length) throws Exception {
      byte[] source = input;
      // The range offset to offset + length must fit inside input, otherwise doFinal throws before
      // any state changes.
      if(offset + length > input.length) {
         throw new Exception(StringTable.decodeText(183, 58, 20));
      } else {
         // With bypass set, the whole range goes through processCcm as one block of exactly length
         // bytes, with no padding and no check against blockSize.
         if(((BlockTransform2)this).bypass) {
            byte[] output = new byte[length];
            this.processCcm(input, offset, length, output, 0);
            return output;
         } else if(((BlockTransform2)this).mode == 5) {
            // Mode 5 finishes data held in pending: the buffer has room for the pending bytes plus
            // the new ones, and processBuffered returns how many output bytes it wrote; the code
            // below works on whatever it left in pending and pendingLength.
            byte[] buffered = new byte[((BlockTransform2)this).pendingLength + length];
            int written = this.processBuffered(input, offset, length, buffered, 0);
            // At least one whole block plus one more byte must remain, because the last two blocks
            // are produced together below; with blockSize 8, a pendingLength of 8 throws.
            if(((BlockTransform2)this).pendingLength <= ((BlockTransform2)this).blockSize) {
               throw new Exception(StringTable.decodeText(129, 54, 75));
            } else {
               byte[] head = new byte[((BlockTransform2)this).blockSize];
               // processEcb chains from iv and stores its output back into iv, so the second block
               // below is chained to this result.
               this.processEcb(((BlockTransform2)this).pending, 0, ((BlockTransform2)this).blockSize, head, 0);

               // Zero-fills pending after the leftover bytes so the short second block is
               // complete; with blockSize 8 and pendingLength 13 this clears indexes 13 to 15.
               for(int i = ((BlockTransform2)this).pendingLength; i < ((BlockTransform2)this).pending.length; ++i) {
                  ((BlockTransform2)this).pending[i] = 0;
               }

               byte[] tail = new byte[((BlockTransform2)this).blockSize];
               this.processEcb(((BlockTransform2)this).pending, ((BlockTransform2)this).blockSize, ((BlockTransform2)this).blockSize, tail, 0);
               // The result has written + pendingLength bytes: the second block's output in full,
               // then only the first pendingLength − blockSize bytes of the first block's output.
               // With blockSize 8 and pendingLength 13 that is 8 bytes of tail followed by 5 bytes
               // of head.
               byte[] result = new byte[((BlockTransform2)this).pendingLength + written];
               System.arraycopy(buffered, 0, result, 0, written);
               System.arraycopy(tail, 0, result, written, ((BlockTransform2)this).blockSize);
               System.arraycopy(head, 0, result, written + ((BlockTransform2)this).blockSize, ((BlockTransform2)this).pendingLength - ((BlockTransform2)this).blockSize);
               return result;
            }
         } else {
            // In this branch mode 3 skips every alignment check and all padding; the other modes
            // are padded according to modeParam.
            int remainder = length % ((BlockTransform2)this).blockSize;
            if(((BlockTransform2)this).mode != 3) {
               // modeParam 1 adds no padding, so the input must already be block aligned, except
               // in modes 4 and 6, which are passed through unpadded.
               if(remainder > 0 && ((BlockTransform2)this).modeParam == 1 && ((BlockTransform2)this).mode != 4 && ((BlockTransform2)this).mode != 6) {
                  throw new Exception(StringTable.decodeText(241, 70, 16));
               }

               if(((BlockTransform2)this).modeParam != 1) {
                  // The pad is always 1 to blockSize bytes, and an aligned input gets a whole
                  // extra block: with blockSize 8, length 16 adds 8 bytes and length 13 adds 3.
                  int padLength = ((BlockTransform2)this).blockSize - remainder;
                  if(padLength > 0) {
                     int paddedLength = length + padLength;
                     source = new byte[paddedLength];
                     System.arraycopy(input, offset, source, 0, length);
                     byte padByte;
                     // modeParam 2, 4 and 5 end the pad with its length as a byte; every other
                     // modeParam pads with zeros only.
                     if(((BlockTransform2)this).modeParam != 2 && ((BlockTransform2)this).modeParam != 4 && ((BlockTransform2)this).modeParam != 5) {
                        padByte = 0;
                     } else {
                        padByte = (byte)padLength;
                     }

                     byte[] randomBytes = null;
                     // modeParam 5 fills the pad with random bytes, so randomness must be enabled
                     // in CryptoSession, otherwise it fails with code 702.
                     if(((BlockTransform2)this).modeParam == 5) {
                        if(!CryptoSession.randomEnabled) {
                           throw new CryptoException2(702, StringTable.decodeText(311, 23, 71));
                        }

                        randomBytes = CryptoUtils.newRandomBytes(((BlockTransform2)this).blockSize);
                     }

                     // Every pad byte except the last is 0 for modeParam 4, random for modeParam 5
                     // and padByte otherwise, and the last byte is always padByte; with length 13,
                     // blockSize 8 and modeParam 4 this writes 0, 0, 3.
                     for(; length < paddedLength; ++length) {
                        byte value;
                        if(length < paddedLength - 1) {
                           value = ((BlockTransform2)this).modeParam == 4 ? 0 : padByte;
                           if(((BlockTransform2)this).modeParam == 5) {
                              value = randomBytes[length % ((BlockTransform2)this).blockSize];
                           }
                        } else {
                           value = padByte;
                        }

                        source[length] = value;
                     }

                     // The padded copy starts at index 0, so offset has to be reset together with
                     // the new length.
                     length = paddedLength;
                     offset = 0;
                  }
               }
            }

            byte[] output = new byte[length];
            this.dispatch(source, offset, length, output, 0);
            return output;
         }
      }
   }

   @Override
   public void processCcm(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
      // block is reallocated only when its size differs from length; processBlock transforms it in
      // place before it is copied out.
      if(((BlockTransform2)this).block == null || ((BlockTransform2)this).block.length != length) {
         ((BlockTransform2)this).block = new byte[length];
      }

      System.arraycopy(input, inOffset, ((BlockTransform2)this).block, 0, length);
      this.processBlock();
      System.arraycopy(((BlockTransform2)this).block, 0, output, outOffset, length);
   }

   @Override
   public void processGcm(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
      while(length > 0) {
         // offset records how far earlier calls got into the current keystream block; at 0, a
         // fresh keystream block is made by encrypting the counter held in iv.
         if(((BlockTransform2)this).offset == 0) {
            System.arraycopy(((BlockTransform2)this).iv, 0, ((BlockTransform2)this).block, 0, ((BlockTransform2)this).blockSize);
            this.processBlock();
         }

         int pos = ((BlockTransform2)this).offset;
         int count = ((BlockTransform2)this).blockSize - pos;
         // If the request ends inside this block, offset records where to resume; otherwise the
         // rest of the block is used, iv is advanced and offset wraps to 0. With blockSize 16,
         // offset 10 and length 20, 6 bytes finish this block and 14 come from the next, leaving
         // offset at 14.
         if(count > length) {
            ((BlockTransform2)this).offset = pos + length;
            count = length;
         } else {
            incrementCounter(((BlockTransform2)this).iv);
            ((BlockTransform2)this).offset = 0;
         }

         int end = pos + count;

         while(pos < end) {
            byte keyByte = ((BlockTransform2)this).block[pos];
            output[outOffset] = (byte)(input[inOffset] ^ keyByte);
            ++pos;
            ++outOffset;
            ++inOffset;
         }

         length -= count;
      }

   }

   @Override
   public void processOfb8(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
      // Works one byte per processBlock call on a shift register seeded from iv and saved back
      // into iv at the end.
      System.arraycopy(((BlockTransform2)this).iv, 0, ((BlockTransform2)this).block, 0, ((BlockTransform2)this).blockSize);

      byte[] previous;
      for(previous = new byte[((BlockTransform2)this).blockSize]; length > 0; ++outOffset) {
         System.arraycopy(((BlockTransform2)this).block, 0, previous, 0, ((BlockTransform2)this).blockSize);
         this.processBlock();
         byte[] block = ((BlockTransform2)this).block;
         byte keyByte = block[0];
         byte result = (byte)(input[inOffset] ^ keyByte);
         int last = ((BlockTransform2)this).blockSize - 1;
         // The XOR result is fed back: after the shift below, the register is the previous
         // register moved left by one byte, with this result as its last byte.
         block[last] = result;
         output[outOffset] = result;
         --length;
         // The shift copies from the saved register because processBlock has already overwritten
         // block.
         System.arraycopy(previous, 1, block, 0, last);
         ++inOffset;
      }

      System.arraycopy(((BlockTransform2)this).block, 0, ((BlockTransform2)this).iv, 0, ((BlockTransform2)this).blockSize);
   }

   @Override
   public void processCfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
      // block is encrypted again each round without mixing in any input, so the keystream depends
      // only on iv and the key.
      System.arraycopy(((BlockTransform2)this).iv, 0, ((BlockTransform2)this).block, 0, ((BlockTransform2)this).blockSize);

      while(length > 0) {
         this.processBlock();
         int count = Math.min(length, ((BlockTransform2)this).blockSize);

         for(int i = 0; i < count; ++outOffset) {
            byte keyByte = ((BlockTransform2)this).block[i];
            output[outOffset] = (byte)(input[inOffset] ^ keyByte);
            ++i;
            --length;
            ++inOffset;
         }
      }

      // Only the last keystream block is saved as iv, so unused bytes of a partial final block are
      // skipped, because the next call encrypts this block again.
      System.arraycopy(((BlockTransform2)this).block, 0, ((BlockTransform2)this).iv, 0, ((BlockTransform2)this).blockSize);
   }

   @Override
   public void processOfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
      System.arraycopy(((BlockTransform2)this).iv, 0, ((BlockTransform2)this).block, 0, ((BlockTransform2)this).blockSize);

      // Each output byte replaces its keystream byte in block, so the next processBlock encrypts
      // the previous output.
      while(length > 0) {
         this.processBlock();
         int count = Math.min(length, ((BlockTransform2)this).blockSize);

         for(int i = 0; i < count; --length) {
            byte[] block = ((BlockTransform2)this).block;
            byte keyByte = block[i];
            block[i] = (byte)(input[inOffset] ^ keyByte);
            output[outOffset] = ((BlockTransform2)this).block[i];
            ++i;
            ++outOffset;
            ++inOffset;
         }
      }

      System.arraycopy(((BlockTransform2)this).block, 0, ((BlockTransform2)this).iv, 0, ((BlockTransform2)this).blockSize);
   }

   @Override
   public void processEcb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
      // Each input block is XORed into block, which holds iv at first and afterwards the previous
      // output, before processBlock runs. length only ever drops by whole blocks, so it must be a
      // multiple of blockSize.
      System.arraycopy(((BlockTransform2)this).iv, 0, ((BlockTransform2)this).block, 0, ((BlockTransform2)this).blockSize);

      while(length > 0) {
         int i = 0;

         while(true) {
            if(i >= ((BlockTransform2)this).blockSize) {
               this.processBlock();
               System.arraycopy(((BlockTransform2)this).block, 0, output, outOffset, ((BlockTransform2)this).blockSize);
               length -= ((BlockTransform2)this).blockSize;
               outOffset += ((BlockTransform2)this).blockSize;
               break;
            }

            byte[] block = ((BlockTransform2)this).block;
            byte current = block[i];
            block[i] = (byte)(input[inOffset] ^ current);
            ++i;
            ++inOffset;
         }
      }

      System.arraycopy(((BlockTransform2)this).block, 0, ((BlockTransform2)this).iv, 0, ((BlockTransform2)this).blockSize);
   }

   @Override
   public void processCfb8(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
      // Like processOfb8, but the byte fed back is the keystream byte block[0] rather than the XOR
      // result, so the register sequence does not depend on the data.
      System.arraycopy(((BlockTransform2)this).iv, 0, ((BlockTransform2)this).block, 0, ((BlockTransform2)this).blockSize);

      byte[] previous;
      for(previous = new byte[((BlockTransform2)this).blockSize]; length > 0; ++outOffset) {
         System.arraycopy(((BlockTransform2)this).block, 0, previous, 0, ((BlockTransform2)this).blockSize);
         this.processBlock();
         byte[] block = ((BlockTransform2)this).block;
         byte keyByte = block[0];
         output[outOffset] = (byte)(input[inOffset] ^ keyByte);
         --length;
         int last = ((BlockTransform2)this).blockSize - 1;
         block[last] = block[0];
         System.arraycopy(previous, 1, block, 0, last);
         ++inOffset;
      }

      System.arraycopy(((BlockTransform2)this).block, 0, ((BlockTransform2)this).iv, 0, ((BlockTransform2)this).blockSize);
   }

   @Override
   public void processCbc(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
      // Transforms each whole block on its own, with no chaining and without touching iv; length
      // must be a multiple of blockSize.
      while(length > 0) {
         System.arraycopy(input, inOffset, ((BlockTransform2)this).block, 0, ((BlockTransform2)this).blockSize);
         inOffset += ((BlockTransform2)this).blockSize;
         this.processBlock();
         System.arraycopy(((BlockTransform2)this).block, 0, output, outOffset, ((BlockTransform2)this).blockSize);
         length -= ((BlockTransform2)this).blockSize;
         outOffset += ((BlockTransform2)this).blockSize;
      }

   }

   public void setIv(byte[] iv, byte[] key, int length) throws CryptoException {
   }

   /**
    * Must transform block in place; every method above reads its result from block.
    */
   public abstract void processBlock() throws Exception;
}
