/*
 * Base for transforms that take input through update and produce a result with finish, which
 * subclasses supply together with reset. processRange, processBytes and processStream each call
 * reset, feed all input, call finish, keep the result in the public output field and return a
 * clone of it, so changing the returned array leaves output unchanged. doFinal and doFinalInto
 * feed one more range without resetting. doFinal also finishes into output, and both give back the
 * input bytes unchanged.
 */
package app.crypto;

import app.codec.StringTable;
import java.io.IOException;
import java.io.InputStream;

public abstract class BufferedTransform implements BlockTransform {
  public static final String algorithmName;
  public static final String providerName;
  
  static {
    StringTable.lookup(0, 3, 110);
    StringTable.lookup(3, 4, 50);
    StringTable.lookup(7, 6, 125);
    StringTable.lookup(13, 6, 71);
    algorithmName = StringTable.lookup(19, 6, 91);
    providerName = StringTable.lookup(25, 6, 119);
  }
  
  public int bufferPos = 0;
  public byte[] output = new byte[0];
  
  @Override
  public byte[] doFinal(byte[] input, int offset, int length) throws CryptoException {
    update(input, offset, length);
    byte[] out = finish();
    output = out;
    // The caller gets a copy of the input range, not the finished result; that result can only be
    // read from output afterwards.
    byte[] res = new byte[length];
    System.arraycopy(input, offset, res, 0, length);
    return res;
  }

  @Override
  public int doFinalInto(byte[] input, int offset, int length, byte[] dest, int destOffset) throws CryptoException {
    update(input, offset, length);
    // A null dest skips the copy, so the call only feeds update; the returned count is always
    // length.
    if (dest != null) System.arraycopy(input, offset, dest, destOffset, length);
    return length;
  }

  public byte[] processStream(InputStream is) throws CryptoException, IOException {
    reset();
    byte[] tmp = new byte[32768];
    int n = 0;
    // A read returning 0 or -1 ends the loop; each chunk of up to 32768 bytes goes to update in
    // order.
    while ((n = is.read(tmp, 0, 32768)) > 0) {
      update(tmp, 0, n);
    }
    byte[] out = finish();
    output = out;
    return (byte[]) out.clone();
  }

  public byte[] processBytes(byte[] input) throws CryptoException {
    return processRange(input, 0, input.length);
  }

  public byte[] processRange(byte[] input, int offset, int length) throws CryptoException {
    reset();
    update(input, offset, length);
    byte[] out = finish();
    output = out;
    return (byte[]) out.clone();
  }

  public abstract void update(byte[] input, int offset, int length) throws CryptoException;
  public abstract byte[] finish() throws CryptoException;
  @Override
  public boolean requiresIv() { return true; }
  public abstract void reset() throws CryptoException;
}
