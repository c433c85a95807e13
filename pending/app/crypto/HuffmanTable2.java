/*
 * Builds a length-limited Huffman code: computeLengths turns frequencies into a tree, writes each
 * symbol's depth into lengths, caps the depths at maxLength and then assigns canonical codes.
 * Codes are stored bit-reversed in 16 bits, and writeSymbol sends each one to sink with its
 * length. Callers must fill frequencies before computeLengths and set sink before writeSymbol.
 */
package app.crypto;

import app.codec.BitOutput;
import app.codec.ErrorMessages;
import app.codec.HuffmanNode;

public class HuffmanTable2 {
   public byte[] lengths;
   public short[] frequencies;
   public byte maxLength = 15;
   public short[] codes;
   public BitOutput sink = null;
   /**
    * reverseTable[i] is i with its four bits reversed; for example 1 (0001) maps to 8 (1000). The
    * static block builds it.
    */
   public static byte[] reverseTable;

   public HuffmanTable2(int symbolCount, int maxLength) {
      this.maxLength = (byte)maxLength;
      this.frequencies = new short[symbolCount];
      this.codes = new short[symbolCount];
      this.lengths = new byte[symbolCount];

      for(int symbol = 0; symbol < symbolCount; ++symbol) {
         this.frequencies[symbol] = 0;
         this.codes[symbol] = 0;
         this.lengths[symbol] = 0;
      }

   }

   public final void assignCodes(byte[] codeLengths, short[] counts) throws CryptoException2 {
      int symbol = 0;
      // counts[0] counts symbols with no code, so it is cleared to keep them from taking code
      // space.
      counts[0] = 0;
      // Codes are laid out left-aligned in a 16-bit space: each length L takes counts[L] slots of
      // 2^(16-L), and nextCode[L] is where its first code starts.
      int[] nextCode = new int[this.maxLength + 1];
      int code = 0;

      for(int length = 1; length <= this.maxLength; ++length) {
         nextCode[length] = code;
         code += counts[length] << 16 - length;
      }

      // A complete prefix code fills exactly 65536. For example, lengths {1,2,2} give 32768 +
      // 2*16384 = 65536, with codes 0x0000, 0x8000 and 0xC000 before reversal, stored as 0, 1 and
      // 3.
      if (code != 65536) {
         throw new CryptoException2(199, ErrorMessages.message(108, 19, 48));
      } else {
         for(; symbol < codeLengths.length; ++symbol) {
            if (codeLengths[symbol] != 0) {
               this.codes[symbol] = reverseBits(nextCode[codeLengths[symbol]]);
               nextCode[codeLengths[symbol]] += 1 << 16 - codeLengths[symbol];
            }
         }

      }
   }

   public static short reverseBits(int value) throws RuntimeException {
      // Reverses a 16-bit value by reversing each nibble and swapping nibble positions, so value
      // must fit in 16 bits for value >> 12 to index the table. For example, 0x8000 gives
      // reverseTable[8] = 1.
      return (short)(reverseTable[value >> 12] & 15 | reverseTable[value & 15] << 12 | reverseTable[value >> 4 & 15] << 8 | reverseTable[value >> 8 & 15] << 4);
   }

   public int effectiveLength() {
      int index;
      // Scans back from the last symbol past zero lengths but stops at index 0, so the result is
      // at least 1; lengths {3,0,2,0,0} give 3.
      for(index = this.lengths.length - 1; this.lengths[index] == 0 && index > 0; --index) {
      }

      return index + 1;
   }

   public void writeSymbol(int symbol) {
      // sink is null until a caller sets it.
      this.sink.writeBits(this.codes[symbol], this.lengths[symbol]);
   }

   // Clamps code lengths to maxLength and moves codes between lengths until the counts fit again.
   public final short[] limitLengths(byte[] codeLengths) throws CryptoException2 {
      // overflow[L] counts symbols whose depth L was above maxLength; the 100 extra slots bound
      // how deep a length it can record.
      byte[] overflow = new byte[this.maxLength + 100];

      for(int index = 0; index < this.maxLength + 100; ++index) {
         overflow[index] = 0;
      }

      short[] counts = new short[this.maxLength + 1];

      for(int index = 0; index <= this.maxLength; ++index) {
         counts[index] = 0;
      }

      boolean clipped = false;

      for(int symbol = 0; symbol < codeLengths.length; ++symbol) {
         if (codeLengths[symbol] > this.maxLength) {
            ++overflow[codeLengths[symbol]];
            codeLengths[symbol] = this.maxLength;
            clipped = true;
         }

         ++counts[codeLengths[symbol]];
      }

      if (clipped) {
         int carry = 0;
         int excess = 0;

         // Walks the over-long depths from deepest upward, halving carry at each level and adding
         // it, with that level's overflow, into excess. An odd carry is rejected with error 199.
         for(int length = this.maxLength + 100 - 1; length >= this.maxLength + 1; --length) {
            if (carry % 2 != 0) {
               throw new CryptoException2(199, ErrorMessages.message(92, 16, 101));
            }

            int half = carry / 2;
            excess += overflow[length] + half;
            carry = half + overflow[length];
         }

         int length = this.maxLength;

         while(true) {
            --length;
            if (counts[length] == 0) {
               continue;
            }

            int next;
            while(true) {
               --counts[length];
               next = length + 1;
               ++counts[next];
               // Moving one code from length L to L+1 reduces excess by 2^(maxLength-L).
               excess -= 1 << this.maxLength - length;
               if (excess <= 0 || next >= this.maxLength) {
                  break;
               }

               length = next;
            }

            if (excess <= 0) {
               if (excess < 0) {
                  // A negative excess is settled by moving half of its magnitude in codes from
                  // maxLength up to maxLength-1.
                  short half = (short)(excess / 2);
                  counts[this.maxLength] = (short)(counts[this.maxLength] + half);
                  counts[this.maxLength - 1] -= half;
               }

               try {
                  // Lengths are handed out from longest to shortest in heap order. buildTree's
                  // sift-up keeps the smallest weight first, so the rarest symbols receive the
                  // longest codes.
                  NodeHeap heap = new NodeHeap(this.frequencies, this.frequencies.length);

                  for(int codeLength = this.maxLength; codeLength >= 1; --codeLength) {
                     for(int count = 0; count < counts[codeLength]; ++count) {
                        codeLengths[heap.poll().symbol] = (byte)codeLength;
                     }
                  }

                  return counts;
               } catch (CryptoException2 e) {
                  // A heap error 132 here is reported as the code-length error 199.
                  if (e.errorCode == 132) {
                     throw new CryptoException2(199, ErrorMessages.message(68, 24, 104));
                  }

                  throw e;
               }
            }

            length = next;
         }
      }

      return counts;
   }

   public void computeLengths() throws CryptoException2 {
      try {
         this.buildTree(this.frequencies).writeCode(this.lengths, 0);
         short[] counts = this.limitLengths(this.lengths);
         this.assignCodes(this.lengths, counts);
      } catch (CryptoException2 e) {
         // Only error 132 from building, limiting or assigning triggers the fallback; any other
         // code is rethrown.
         if (e.errorCode != 132) {
            throw e;
         }

         // Fallback: the first symbol with a nonzero frequency (or symbol 0) gets length one.
         int symbol;
         for(symbol = 0; symbol < this.frequencies.length && this.frequencies[symbol] == 0; ++symbol) {
         }

         if (symbol != this.frequencies.length) {
            // This path sets only that one length; the codes array keeps whatever values it
            // already held.
            this.lengths[symbol] = 1;
         } else {
            this.lengths[0] = 1;
         }
      }

   }

   public final HuffmanNode buildTree(short[] weights) throws CryptoException2 {
      int slot;
      HuffmanNode merged;
      // Min-heap merge: the two lightest nodes are polled and joined, and the new node is sifted
      // up into a free slot by the loop update. This repeats until one root remains, and that root
      // is returned.
      for(NodeHeap heap = new NodeHeap(weights, weights.length); heap.size > 1; heap.nodes[slot] = merged) {
         HuffmanNode left = heap.poll();
         HuffmanNode right = heap.poll();
         merged = new HuffmanNode(left, right);
         if (heap.size == heap.nodes.length) {
            throw new CryptoException2(199, ErrorMessages.message(54, 14, 48));
         }

         ++heap.size;

         for(slot = heap.size - 1; slot > 0 && heap.nodes[(slot - 1) / 2].weight > merged.weight; slot = (slot - 1) / 2) {
            heap.nodes[slot] = heap.nodes[(slot - 1) / 2];
         }
      }

      return heap.poll();
   }

   static {
      reverseTable = new byte[16];
      reverseTable[0] = 0;
      reverseTable[1] = 8;
      reverseTable[2] = 4;
      reverseTable[3] = 12;

      for(int index = 0; index < 4; ++index) {
         reverseTable[index + 4] = (byte)(reverseTable[index] + 2 & 15);
         reverseTable[index + 8] = (byte)(reverseTable[index] + 1 & 15);
         reverseTable[index + 12] = (byte)(reverseTable[index] + 3 & 15);
      }

   }
}
