/*
 * Reads from buffer between readPos and endPos, staging bits least-significant first in bitBuffer,
 * which holds bitCount pending bits. peekBits tops up the staged bits, and readBits or skipBits
 * consume them. read hands out whole bytes, first from the staged bits and then straight from the
 * buffer. Callers set buffer, readPos and endPos directly.
 */
package app.crypto;

public class BitReader {
   public byte[] buffer;
   public int readPos = 0;
   public int endPos = 0;
   public int bitBuffer = 0;
   public int bitCount = 0;

   /**
    * Whole staged bytes come out first, then up to maxBytes raw bytes are copied, clamped to what
    * remains. The return value counts the bytes written.
    */
   public int read(byte[] dest, int pos, int maxBytes) {
      int nBytesRead = 0;

      while(this.bitCount > 0 && maxBytes > 0) {
         int b = this.bitBuffer;
         dest[pos] = (byte)b;
         this.bitBuffer = b >> 8;
         this.bitCount -= 8;
         --maxBytes;
         ++pos;
         ++nBytesRead;
      }

      int available;
      if ((available = maxBytes) == 0) {
         return nBytesRead;
      } else {
         if ((available = this.endPos - this.readPos) < maxBytes) {
            maxBytes = available;
         }

         available = this.readPos;
         int nBytes = maxBytes;
         System.arraycopy(this.buffer, available, dest, pos, maxBytes);
         this.readPos += nBytes;
         nBytesRead += nBytes;
         // keep an even number of bytes left by moving one byte into the bit buffer
         if ((this.readPos - this.endPos & 1) != 0) {
            this.bitBuffer = this.buffer[this.readPos++] & 255;
            this.bitCount = 8;
         }

         return nBytesRead;
      }
   }

   /**
    * On -1 nothing is consumed, so the caller can retry after more input or treat the stream as
    * ended.
    */
   public int readBits(int nBits) {
      int bits = this.peekBits(nBits);
      if (bits != -1) {
         this.skipBits(nBits);
      }

      return bits;
   }

   public int readBitsStrict(int nBits) throws CryptoException2 {
      int bits = this.peekBits(nBits);
      if (bits != -1) {
         this.skipBits(nBits);
      } else {
         throw new CryptoException2("Fewer bits left in the input than requested");
      }

      return bits;
   }

   public void skipBits(int nBits) {
      // It does not refill, so call it only after peekBits has shown that nBits are staged.
      this.bitBuffer >>= nBits;
      this.bitCount -= nBits;
   }

   /**
    * Tests only the raw bytes; staged bits can still be pending when this returns true.
    */
   public boolean isEmpty() {
      return this.readPos == this.endPos;
   }

   public int available() {
      // Counts whole staged bytes too; for example, 3 raw bytes plus 12 staged bits gives 4.
      return this.endPos - this.readPos + (this.bitCount >> 3);
   }

   public void alignToByte() {
      // Drops the bitCount mod 8 bits of the partial byte; for example, 13 staged bits become 8.
      this.bitBuffer >>= this.bitCount & 7;
      this.bitCount &= 0xfff8;
   }

   /**
    * Tops up at most once. It loads two bytes little-endian, or the single last byte, and returns
    * -1 if even that leaves fewer than nBits.
    */
   public int peekBits(int nBits) {
      if (this.bitCount < nBits) {
         if (this.readPos != this.endPos) {
            int savedBitCount;
            int available;
            int b;
            if (this.readPos == this.endPos - 1) {
               if ((savedBitCount = (available = this.bitCount) + 8) < nBits) {
                  return -1;
               }

               b = this.bitBuffer;
               this.bitBuffer = b | (this.buffer[this.readPos++] & 255) << available;
               this.bitCount = savedBitCount;
            } else {
               b = this.bitBuffer;
               savedBitCount = this.bitCount;
               // For example, with 3 staged bits the two new bytes land at bit 3 and upward, and
               // bitCount becomes 19.
               this.bitBuffer = b | ((this.buffer[this.readPos++] & 255) | (this.buffer[this.readPos++] & 255) << 8) << savedBitCount;
               this.bitCount = savedBitCount + 16;
            }
         } else {
            return -1;
         }
      }

      // Keeps only the low nBits; for nBits 5 the mask is 0x1F.
      return this.bitBuffer & (1 << nBits) - 1;
   }
}
