/*
 * Builds a nested encoding of a name OID, a first block and, when one is present, a second block.
 */
package app.crypto;

public class NameRecord extends GzipHeaderReader {
  public String name;
  public byte[] firstBlock;
  public byte[] secondBlock;

  public NameRecord() {
    expectedMethod = 48;
  }

  @Override
  public void writeResult(BerCodec out) throws CryptoException2 {
    // The first integer written is 1 when secondBlock is non-null and non-empty, and 0 otherwise;
    // the same flag decides whether secondBlock is written under tag 129.
    int hasSecond = 0;
    if (secondBlock != null && secondBlock.length > 0) {
      hasSecond = 1;
    }
    BerCodec inner = new BerCodec();
    inner.startSequence();
    inner.writeInteger(hasSecond);
    inner.startSequence();
    inner.writeOidValue(name);
    inner.closeDefinite();
    inner.startIndefinite(4);
    inner.writeRaw(firstBlock, 4);
    inner.closeSequence();
    if (hasSecond != 0) {
      inner.writeRaw(secondBlock, 129);
    }
    inner.closeDefinite();
    out.writeEncoded(inner.encode());
  }
}
