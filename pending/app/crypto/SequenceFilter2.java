/*
 * Reads and writes a tag-48 sequence whose header type chooses the body. Type 0 uses bodyStage,
 * type 2 uses payloadStage, and any other type has no body; a checksum element and a trailer
 * element always follow. readBody and write keep the same order, and readBody returns early with
 * the position reached whenever a stage is incomplete, so the call can resume.
 */
package app.crypto;

import app.codec.ExtensionTag;
import app.codec.LargeBuffer;
import app.codec.NullParams;
import app.codec.ReaderHolder;

public class SequenceFilter2 extends GzipHeaderReader {
  public ReaderHolder headerStage = new ReaderHolder();
  public SequenceCodec bodyStage = new SequenceCodec();
  public LargeBuffer payloadStage = new LargeBuffer();
  public NullParams checksumStage = new NullParams();
  public ExtensionTag trailerStage = new ExtensionTag();
  
  public SequenceFilter2() {
    this.tag = 48;
  }
  
  @Override
  public void write(Asn1Reader out) throws CryptoException2 {
    Asn1Reader writer = new Asn1Reader();
    // The header is written as an integer from headerStage.type under headerStage.tag.
    writer.writeIntValue(this.headerStage.type, this.headerStage.tag);
    int type = this.headerStage.type;
    // the header's type selects which body element follows
    if (type == 0) {
      this.bodyStage.write(writer);
    } else if (type == 2) {
      writer.writeRaw(this.payloadStage.payload, this.payloadStage.tag);
    }
    this.checksumStage.write(writer);
    // The trailer is written raw from its stored payload and tag rather than through its own
    // write.
    writer.writeRaw(this.trailerStage.payload, this.trailerStage.tag);
    writer.writeTag = this.tag;
    byte[] encoded = writer.encode();
    out.writeEncoded(encoded);
  }
  
  @Override
  public int readBody(byte[] data, int index) {
    int result = this.headerStage.read(data, index);
    if (!this.headerStage.complete) return result;
    int type = this.headerStage.type;
    // The type read here must match the one write used; otherwise the bytes that follow are read
    // as the wrong element.
    if (type == 0) {
      result = this.bodyStage.read(data, result);
      if (!this.bodyStage.complete) return result;
    } else if (type == 2) {
      result = this.payloadStage.read(data, result);
      if (!this.payloadStage.complete) return result;
    }
    result = this.checksumStage.read(data, result);
    if (!this.checksumStage.complete) return result;
    result = this.trailerStage.read(data, result);
    if (!this.trailerStage.complete) return result;
    return checkTrailer(data, result);
  }
}
