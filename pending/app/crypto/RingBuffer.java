/*
 * Fills a fixed-size byte ring from a BitReader and tracks the write position and the total bytes
 * stored. The size must be a power of two, because wrapping uses mask.
 */
package app.crypto;

public class RingBuffer {
   public int capacity = 0;
   public int mask = 0;
   public byte[] data = null;
   public int total = 0;
   public int position = 0;

   public RingBuffer(int size) {
      this.capacity = size;
      this.mask = size - 1;
      this.data = new byte[size];
   }

   public int fillFrom(BitReader reader, int count) throws CryptoException2 {
      int free = this.capacity - this.total;
      if(free < count) {
         count = free;
      }

      if(reader.available() < count) {
         count = reader.available();
      }

      int untilWrap = this.capacity - this.position;
      int read = 0;
      if(count > untilWrap) {
         read = reader.read(this.data, this.position, untilWrap);
         if(read == untilWrap) {
            read += reader.read(this.data, 0, count - untilWrap);
         }
      } else {
         read = reader.read(this.data, this.position, count);
      }

      // With capacity 8, position 6 and 4 bytes read, (6 + 4) & 7 gives position 2, with the last
      // two bytes stored at indexes 0 and 1. The second read happens only if the first one filled
      // up to the end.
      this.position = this.position + read & this.mask;
      this.total += read;
      return read;
   }
}
