package app.codec;

import java.security.SecureRandom;

import app.crypto.CryptoException2;

/**
 * Supplies random bytes from SecureRandom generators of a fixed provider.
 */
public class SecureRandomSource
  extends ByteConsumer
{
  /**
   * Created on first use and then shared by randomBytes and consume across all instances.
   */
  public static SecureRandom sharedRandom;
  public String algorithm;

    /**
     * Stores the algorithm name in upper case.
     */
  public SecureRandomSource(String algorithm)
  {
    // Upper-casing lets consume compare against a fixed name whatever case the caller used; a null
    // algorithm throws NullPointerException.
    this.algorithm = algorithm.toUpperCase();
  }

    /**
     * Returns a SecureRandom for the given algorithm from a fixed provider.
     *
     * @param algorithm the random number algorithm
     * @return the secure random number generator.
     */
  public static SecureRandom getInstance(String algorithm)
  {
    try
    {
      // The provider is fixed, so an algorithm that provider lacks fails here.
      return SecureRandom.getInstance(algorithm, StringDecoder.decodeMessage(95, 6, 61));
    }
    catch (Exception e)
    {
      // Only the message is kept; the original exception type and cause are dropped.
      throw new CryptoException2(e.getMessage());
    }
  }

    /**
     * Returns the given number of random bytes from the shared generator.
     */
  public static byte[] randomBytes(int size)
  {
    if (sharedRandom == null)
    {
      sharedRandom = getInstance(StringDecoder.decodeMessage(51, 10, 84));
    }
    // size 0 returns an empty array; a negative size throws NegativeArraySizeException.
    byte[] blk = new byte[size];
    sharedRandom.nextBytes(blk);
    return blk;
  }

    /**
     * Fills the buffer with random bytes, choosing the generator by algorithm.
     */
  public static SecureRandom instance;
  @Override
  public void consume(byte[] buffer)
  {
    SecureRandom sr;
    // One name selects the shared generator; every other name selects the separate static
    // instance, which is also created only once.
    if (algorithm.equals(StringDecoder.decodeMessage(68, 10, 37)))
    {
      if (sharedRandom == null)
      {
        sharedRandom = getInstance(StringDecoder.decodeMessage(78, 10, 75));
      }
      sr = sharedRandom;
    }
    else
    {
      if (instance == null)
      {
        instance = getInstance(StringDecoder.decodeMessage(88, 7, 46));
      }
      sr = instance;
    }
    sr.nextBytes(buffer);
  }
}
