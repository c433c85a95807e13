/*
 * Growable byte buffer. data holds the bytes, but only the first length of them are content, and
 * capacity is the size that reset brings the array back to. Appends grow the array through
 * ensureCapacity. setBytes and setRange replace the content when the builder is empty and append
 * otherwise. toArray, subArray and copyOfRange return copies of the used part, and the static
 * helpers search and compare plain arrays.
 */
package app.crypto;

import buffer.BufferSizer;

public class ByteBuilder {
   public byte[] data;
   public int length;
   public int capacity;
   public String encoding;
   public byte byteAt(int offset) {
      return this.data[offset];
   }

   public ByteBuilder setBytes(byte[] data) {
      // An empty builder takes the bytes as its whole content through replaceAll, while a
      // non-empty one appends them, so two calls in a row concatenate.
      return this.length == 0 ? this.setBytesOnly(data) : this.appendBytes(data);
   }

   public ByteBuilder setRange(byte[] data, int start, int end) {
      return this.length == 0 ? this.replaceAll(data, start, end - start) : this.appendRange(data, start, end);
   }

   public void reset() {
      this.length = 0;
      // An array that grew through ensureCapacity is dropped and a new one of capacity bytes is
      // allocated; clear keeps the grown array instead.
      if (this.data.length != this.capacity) {
         this.data = new byte[this.capacity];
      }

   }

   public ByteBuilder append(byte data) {
      this.ensureCapacity(1);
      this.data[this.length++] = data;
      return this;
   }

   public static int indexOf(byte[] source, byte[] target, int fromIndex, int end) {
      // end becomes one past the last index where a match can begin. For a source end of 10 and a
      // 3-byte target, starts run up to 7, so j never reads past index 9. An empty target, or a
      // range shorter than the target, returns -1.
      end = end - target.length + 1;
      if (target.length != 0 && end >= 0) {
         for(byte first = target[0]; fromIndex < end; ++fromIndex) {
            if (source[fromIndex] == first) {
               boolean same = true;

               for(int j = 1; j < target.length; ++j) {
                  if (source[fromIndex + j] != target[j]) {
                     same = false;
                     break;
                  }
               }

               if (same) {
                  return fromIndex;
               }
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   public ByteBuilder appendInt(int n) {
      return this.appendBytes(Base64Util.intToMinimalBytes(n));
   }

   public ByteBuilder delete(int start, int end) {
      // Out-of-range or empty ranges leave the content unchanged. For length 10, delete(2, 5)
      // moves the 5 bytes at 5..9 down to index 2 and leaves length 7.
      if (start >= 0 && start < end && end <= this.length) {
         System.arraycopy(this.data, end, this.data, start, this.length - end);
         this.length -= end - start;
         return this;
      } else {
         return this;
      }
   }

   public ByteBuilder appendBytes(byte[] data) {
      return this.appendRange(data, 0, data.length);
   }

   public ByteBuilder appendRange(byte[] data, int start, int end) {
      // A null array is ignored, and end is exclusive.
      if (data != null) {
         int needed = end - start;
         this.ensureCapacity(needed);
         System.arraycopy(data, start, this.data, this.length, needed);
         this.length += needed;
      }

      return this;
   }

   public byte[] toArray() {
      byte[] result = new byte[this.length];
      System.arraycopy(this.data, 0, result, 0, this.length);
      return result;
   }

   public void setCapacity(int size) {
      this.capacity = size;
      this.reset();
   }

   public static boolean contentEquals(byte[] first, byte[] second) {
      // Returns false if either array is null, including when both are.
      if (first != null && second != null && first.length == second.length) {
         for(int i = 0; i < first.length; ++i) {
            if (first[i] != second[i]) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public String decode() throws CryptoException2 {
      return Base64Util.decodeWithCharset(this.data, 0, this.length, this.encoding);
   }

   public ByteBuilder() {
      this(256);
   }

   public ByteBuilder setBytesOnly(byte[] data) {
      return this.replaceAll(data, 0, data.length);
   }

   public ByteBuilder replaceAll(byte[] data, int start, int len) {
      // Copies in place only when the array is strictly larger than len; otherwise the array is
      // replaced by a fresh copy of the range.
      if (this.data.length > len) {
         System.arraycopy(data, start, this.data, 0, len);
      } else {
         this.data = Base64Util.copyRange(data, start, len);
      }

      this.length = len;
      return this;
   }

   public final void ensureCapacity(int needed) {
      int requiredLen = this.length + needed;
      // Grows to a quarter above the required size: length 250 plus 10 needed gives 260, so the
      // new array holds 325 bytes. An allocation failure surfaces as CryptoException2.
      if (this.data.length < requiredLen) {
         try {
            byte[] newData = new byte[requiredLen + requiredLen / 4];
            System.arraycopy(this.data, 0, newData, 0, this.length);
            this.data = newData;
         } catch (OutOfMemoryError e) {
            throw new CryptoException2(BufferSizer.decodeText("", 0, 30, 76));
         }
      }
   }

   public byte[] copyOfRange(int start, int end) {
      byte[] result = new byte[end - start];
      System.arraycopy(this.data, start, result, 0, result.length);
      return result;
   }

   public void clear() {
      this.length = 0;
   }

   public byte[] subArray(int start) {
      return this.copyOfRange(start, this.length);
   }

   @Override
   public String toString() {
      return Base64Util.bytesToStringRange(this.data, 0, this.length);
   }

   public ByteBuilder(int capacity) {
      this.data = new byte[capacity];
      this.capacity = capacity;
   }
}
