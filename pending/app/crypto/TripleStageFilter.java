/*
 * Reads and writes a sequence with tag 48 made of exactly three integer fields in fixed order.
 */
package app.crypto;

public class TripleStageFilter extends GzipHeaderReader {
  public IntField firstStage = new IntField();
  public IntField secondStage = new IntField();
  public IntField thirdStage = new IntField();
  
  public TripleStageFilter() {
    this.tag = 48;
  }
  
  @Override
  public void write(Asn1Reader out) throws CryptoException2 {
    Asn1Reader writer = new Asn1Reader();
    // Each field is written from its stored value and tag, in the same order readBody reads them.
    writer.writeIntValue(this.firstStage.value, this.firstStage.tag);
    writer.writeIntValue(this.secondStage.value, this.secondStage.tag);
    writer.writeIntValue(this.thirdStage.value, this.thirdStage.tag);
    writer.writeTag = this.tag;
    byte[] encoded = writer.encode();
    out.writeEncoded(encoded);
  }
  
  @Override
  public int readBody(byte[] data, int index) {
    // Each stage must complete before the next one starts; otherwise the position reached is
    // returned so reading can resume.
    int result = this.firstStage.read(data, index);
    if (!this.firstStage.complete) return result;
    result = this.secondStage.read(data, result);
    if (!this.secondStage.complete) return result;
    result = this.thirdStage.read(data, result);
    if (!this.thirdStage.complete) return result;
    return checkTrailer(data, result);
  }
}
