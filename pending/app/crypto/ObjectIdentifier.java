/*
 * Turns the raw payload of an element whose expected method is 6 into a dotted object identifier
 * string once reading ends, and writes it back through BerCodec.writeOid. Each arc is a base-128
 * number whose bytes carry a continuation flag in the high bit. The first number encodes two arcs.
 */
package app.crypto;

import app.codec.Strings;

public class ObjectIdentifier extends GzipHeaderReader {
   public String oidString;

   public ObjectIdentifier() {
      this.expectedMethod = 6;
   }

   @Override
   public void writeResult(BerCodec codec) throws CryptoException2 {
      codec.writeOid(this.oidString);
   }

   @Override
   public void onEnd() {
      // Slot 0 is left free for the first arc, which is split from slot 1 after the loop.
      int[] arcScratch = new int[255];
      int arcCount = 1;
      if (this.dataLength == 0) {
         throw new CryptoException2(446, Strings.get(162, 15, 43));
      } else {
         int bytesLeft = this.dataLength;

         for(int offset = 0; bytesLeft > 0; ++arcCount) {
            int value = 0;

            int next;
            do {
               next = this.payload[offset++] & 255;
               // Rejects the value if any of its top seven bits are set, since the coming shift by
               // 7 would push them out.
               if ((-33554432 & value) != 0) {
                  throw new CryptoException2(446, Strings.get(177, 40, 80));
               }

               value = (value << 7) + (next & -129);
               --bytesLeft;
            } while((next & 128) != 0);

            // Caps the identifier at 254 encoded values, so it fits arcScratch.
            if (arcCount == 255) {
               throw new CryptoException2(446, Strings.get(217, 32, 72) + 255 + Strings.get(249, 19, 64));
            }

            arcScratch[arcCount] = value;
         }

         int[] arcs = new int[arcCount];
         System.arraycopy(arcScratch, 0, arcs, 0, arcCount);
         // the first encoded value holds the first two arcs
         long secondArc = (long)arcs[1] & 4294967295L;
         // For example, payload bytes 2A 86 48 decode to 42 and 840, so 42 splits into 1 and 2,
         // giving "1.2.840". A first value of 100 gives 2 and 20.
         arcs[0] = secondArc < 80L ? (int)(secondArc / 40L) : 2;
         arcs[1] = (int)(secondArc < 80L ? secondArc % 40L : secondArc - 80L);
         StringBuffer sb = new StringBuffer();

         for(int i = 0; i < arcCount; ++i) {
            // Arcs are appended as unsigned 32-bit values, so one that uses the sign bit still
            // prints as positive.
            sb.append((long)arcs[i] & 4294967295L);
            if (i < arcCount - 1) {
               sb.append('.');
            }
         }

         this.oidString = sb.toString();
      }
   }
}
