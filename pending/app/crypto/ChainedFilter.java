package app.crypto;

import app.codec.BinaryStream;

/**
 * Sequence of an identifier and an arbitrary inner value.
 */
public class ChainedFilter extends GzipHeaderReader {

  /**
   * Attribute.
   */
  public BinaryStream headerCodec = new BinaryStream();
  /**
   * Attribute.
   */
  public GzipHeaderReader inner;

  /**
   * Create a new ChainedFilter object.
   */
  public ChainedFilter() {
    // inner is a plain GzipHeaderReader with strictCheck off, not a typed part.
    inner = new GzipHeaderReader();
    expectedMethod = 48;
    inner.strictCheck = false;
  }

  /**
   * Write the result.
   *
   * @param out target to write into
   * @exception CryptoException2 on error
   */
  @Override
  public void writeResult(final BufferedObject out)
      throws CryptoException2 {
    final BufferedObject result = new BufferedObject();
    result.writeOid(headerCodec.oid);
    inner.writeResult(result);
    result.setSequence();
    out.writeEncoded(result.toByteArray());
  }

  /**
   * Handle a source data block.
   *
   * @param src source of data
   * @param offset offset in <code>src</code>
   * @return offset in <code>src</code> for the next read
   */
  @Override
  public int readBody(final byte[] src, final int offset) {
    int offsetNew = offset;
    offsetNew = headerCodec.read(src, offsetNew);
    if (headerCodec.finished) {
      offsetNew = inner.processInput(src, offsetNew);
      if (inner.finished) {
        // resetExpected is called on inner after it finishes and before finishDial runs on this
        // object.
        inner.resetExpected();
        return finishDial(src, offsetNew);
      }
    }
    return offsetNew;
  }

}
