package app.crypto;

/**
 * Sequence of a header, a body and a trailer part.
 */
public class SealedBlockFilter extends GzipHeaderReader {

  /**
   * Body part.
   */
  public MethodSwitchFilter bodyPart = new MethodSwitchFilter();
  /**
   * Trailer part.
   */
  public ByteStringValue trailerPart = new ByteStringValue();
  /**
   * Header part.
   */
  public FciRecord headerPart = new FciRecord();
  /**
   * Pre-encoded form; written as is when set.
   */
  public byte[] encoded = null;

  /**
   * Create a new SealedBlockFilter object.
   */
  public SealedBlockFilter() {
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
    // A preset encoded form wins, and the three parts are then ignored when writing.
    final byte[] data = encoded;
    if (data != null) {
      out.writeRaw(data);
    } else {
      final BufferedObject result = new BufferedObject();
      headerPart.writeResult(result);
      bodyPart.writeResult(result);
      // The trailer is written with its own tag rather than through its writeResult.
      result.writeTagged(trailerPart.payload, trailerPart.expectedMethod);
      result.defaultTag = expectedMethod;
      out.writeEncoded(result.toByteArray());
    }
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
    // Parts are read strictly in order. A part gets input only after the one before reports
    // finished, and finishDial runs only once the trailer is done. Otherwise the offset reached so
    // far is returned.
    int offsetNew = offset;
    offsetNew = headerPart.processInput(src, offsetNew);
    if (headerPart.finished) {
      offsetNew = bodyPart.processInput(src, offsetNew);
      if (bodyPart.finished) {
        offsetNew = trailerPart.processInput(src, offsetNew);
        if (trailerPart.finished) {
          return finishDial(src, offsetNew);
        }
      }
    }
    return offsetNew;
  }

}
