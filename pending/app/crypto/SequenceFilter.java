package app.crypto;

import app.codec.FlushableStream;
import app.codec.ReaderHolder;

/**
 * Sequence of an integer, a nested block and a trailing value.
 */
public class SequenceFilter extends GzipHeaderReader {

  /**
   * Attribute.
   */
  public ReaderHolder nonceHolder = new ReaderHolder();
  /**
   * Attribute.
   */
  public SealedBlockFilter bodyFilter = new SealedBlockFilter();
  /**
   * Attribute.
   */
  public FlushableStream macHolder = new FlushableStream();

  /**
   * Create a new SequenceFilter object.
   */
  public SequenceFilter() {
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
    final BufferedObject result = new BufferedObject();
    // Written in order: the integer with its own tag, the nested block, then the trailing value as
    // a tagged part. defaultTag is set before the bytes are taken.
    result.writeIntValue(nonceHolder.tag, nonceHolder.value);
    bodyFilter.writeResult(result);
    result.writeTaggedPart(macHolder.payload, macHolder.expectedMethod);
    result.defaultTag = expectedMethod;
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
    // Each part is read only after the previous one has finished. finishDial runs once the
    // trailing value completes; otherwise the offset reached so far is returned.
    int offsetNew = offset;
    offsetNew = nonceHolder.read(src, offsetNew);
    if (nonceHolder.finished) {
      offsetNew = bodyFilter.processInput(src, offsetNew);
      if (bodyFilter.finished) {
        offsetNew = macHolder.processInput(src, offsetNew);
        if (macHolder.finished) {
          return finishDial(src, offsetNew);
        }
      }
    }
    return offsetNew;
  }

}
