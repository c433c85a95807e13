package app.crypto;

import app.codec.BinaryStream;

/**
 * Sequence of an identifier and a payload part.
 */
public class RandomHeaderFilter extends GzipHeaderReader {

  /**
   * Attribute.
   */
  public BinaryStream headerCodec = new BinaryStream();
  /**
   * Attribute.
   */
  public SequenceValue payloadFilter = new SequenceValue();

  /**
   * Create a new RandomHeaderFilter object.
   */
  public RandomHeaderFilter() {
    expectedMethod = 48;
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
    // The identifier goes first, then the payload. setSequence is called after both are written
    // and before the bytes are taken.
    final BufferedObject result = new BufferedObject();
    result.writeOid(headerCodec.oid);
    payloadFilter.writeResult(result);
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
    // The payload is read only once the identifier is complete, and finishDial runs only after
    // both have finished.
    int offsetNew = offset;
    offsetNew = headerCodec.read(src, offsetNew);
    if (headerCodec.finished) {
      offsetNew = payloadFilter.processInput(src, offsetNew);
      if (payloadFilter.finished) {
        return finishDial(src, offsetNew);
      }
    }
    return offsetNew;
  }

}
