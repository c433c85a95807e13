/*
 * Abstract contract: compute a long over a byte range, and write a long into bytes.
 */
package app.codec;

public abstract class LongChecksum {
  public abstract long compute(byte[] data, int offset, int length);

  public abstract void write(long value, byte[] output, int offset, int length);
}
