/*
 * Encodes and decodes a two-part sequence, a header followed by a body, under outer tag 48.
 */
package app.crypto;

public class SequenceCodec extends GzipHeaderReader {
   public ByteAccumulator headerCodec = new ByteAccumulator();
   public RawPayloadFilter bodyCodec = new RawPayloadFilter();

   public SequenceCodec() {
      this.expectedMethod = 48;
   }

   @Override
   public void writeResult(BerCodec out) throws CryptoException2 {
      BerCodec sequence = new BerCodec();
      this.headerCodec.writeResult(sequence);
      this.bodyCodec.writeResult(sequence);
      sequence.writeTag = this.expectedMethod;
      out.writeEncoded(sequence.encode());
   }

   @Override
   public int readBody(byte[] data, int pos) {
      // Decoding is incremental: until the header finishes, the call returns its position so more
      // data can be fed in. The body is read only after that, and checkTrailer runs once the body
      // is done.
      pos = this.headerCodec.processInput(data, pos);
      if(!this.headerCodec.finished) {
         return pos;
      } else {
         pos = this.bodyCodec.processInput(data, pos);
         return !this.bodyCodec.finished?pos:this.checkTrailer(data, pos);
      }
   }
}
