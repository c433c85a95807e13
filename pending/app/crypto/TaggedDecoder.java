/*
 * Decodes one of two encodings chosen by the first input byte: 160 selects a SequenceWrapper, 48 a
 * SealedBlockFilter, and any other byte fails with code 222. processInput can be called repeatedly
 * as data arrives. Each call forwards to the chosen decoder, copies its header length, data length
 * and finished flag, and records every consumed byte so toBytes can return the raw encoding.
 */
package app.crypto;

import app.codec.ErrorMessages;

public class TaggedDecoder extends GzipHeaderReader {
   public SealedBlockFilter primaryDecoder = null;
   public SequenceWrapper alternateDecoder = null;
   public ByteBuffer buffer = new ByteBuffer(0);
   public boolean started = false;

   @Override
   public int processInput(byte[] data, int start) {
      if(super.finished) {
         return start;
      } else {
         if(this.primaryDecoder != null) {
            if(this.primaryDecoder.finished) {
               this.primaryDecoder = null;
            }
         }

         if(this.alternateDecoder != null) {
            if(this.alternateDecoder.finished) {
               this.alternateDecoder = null;
            }
         }

         if(!this.started) {
            // With no byte to inspect yet, the choice is postponed and nothing is consumed.
            if(start >= data.length) {
               this.buffer.appendRange(data, start, start);
               return start;
            }

            if((data[start] & 255) == 160) {
               this.alternateDecoder = new SequenceWrapper();
            } else {
               if((data[start] & 255) != 48) {
                  throw new CryptoException2(222, ErrorMessages.decodeText(487, 64, 75));
               }

               this.primaryDecoder = new SealedBlockFilter();
            }

            this.started = true;
         }

         int end;
         if(this.alternateDecoder != null) {
            end = this.alternateDecoder.processInput(data, start);
            this.headerLength = this.alternateDecoder.headerLength;
            this.dataLength = this.alternateDecoder.dataLength;
            super.finished = this.alternateDecoder.finished;
         } else if(this.primaryDecoder != null) {
            end = this.primaryDecoder.processInput(data, start);
            this.headerLength = this.primaryDecoder.headerLength;
            this.dataLength = this.primaryDecoder.dataLength;
            super.finished = this.primaryDecoder.finished;
         } else {
            end = start;
         }

         this.buffer.appendRange(data, start, end);
         return end;
      }
   }

   @Override
   public void writeResult(BerCodec out) throws CryptoException2 {
      // Writing needs a chosen decoder; before the first byte has been seen, this throws with code
      // 226.
      if(this.primaryDecoder == null && this.alternateDecoder == null) {
         throw new CryptoException2(226, ErrorMessages.decodeText(416, 71, 59));
      } else {
         if(this.primaryDecoder != null) {
            this.primaryDecoder.writeResult(out);
         } else if(this.alternateDecoder != null) {
            this.alternateDecoder.writeResult(out);
         }

      }
   }

   @Override
   public byte[] toBytes() {
      // The recorded bytes are returned only once decoding has finished and something was
      // consumed; otherwise the base class result is returned.
      return super.finished && this.buffer.length > 0?this.buffer.toArray():super.toBytes();
   }
}
