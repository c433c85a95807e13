/*
 * Reads and writes a tag-48 sequence made of a prefix element, an optional tag-1 element and a
 * body element. Whether the optional element is present is kept in flagStage.checkCrc, set by
 * peeking at the byte after the prefix, and write includes that element only when the flag is set.
 */
package app.crypto;

public class OptionalPrefixFilter extends GzipHeaderReader {
  public ObjectIdentifier prefixStage = new ObjectIdentifier();
  public GzipHeaderReader flagStage = new GzipHeaderReader();
  public InflateEncoder bodyStage = new InflateEncoder();
  public boolean flagRead = false;
  
  public OptionalPrefixFilter() {
    this.tag = 48;
    this.flagStage.tag = 1;
  }
  
  @Override
  public void write(Asn1Reader out) throws CryptoException2 {
    Asn1Reader writer = new Asn1Reader();
    this.prefixStage.write(writer);
    if (this.flagStage.checkCrc) {
      this.flagStage.write(writer);
    }
    this.bodyStage.write(writer);
    writer.writeTag = this.tag;
    byte[] encoded = writer.encode();
    out.writeEncoded(encoded);
  }
  
  @Override
  public int readBody(byte[] data, int index) {
    int result = this.prefixStage.read(data, index);
    if (!this.prefixStage.complete) return result;
    // the optional element is present only when the next byte is 1
    if (!this.flagRead) {
      // flagRead makes the peek happen once; if the prefix ends at the end of the buffer, the call
      // waits for more data.
      if (result >= data.length) return result;
      int flagByte = data[result] & 0xFF;
      // The element counts as present only when the next byte equals its tag 1.
      if (flagByte == 1) this.flagStage.checkCrc = true;
      else this.flagStage.checkCrc = false;
      this.flagRead = true;
    }
    if (this.flagStage.checkCrc) {
      result = this.flagStage.read(data, result);
    }
    result = this.bodyStage.read(data, result);
    // An incomplete body returns the position reached so reading can resume later.
    if (!this.bodyStage.complete) return result;
    return checkTrailer(data, result);
  }
}
