/*
 * Computes the split-secret pseudo-random function of TLS 1.0 and 1.1. prf divides the secret into
 * two halves, expands the seed under each through pHash with a different keyed digest, and XORs
 * the two streams. When the legacyProvider flag is set, prf instead calls a runtime provider
 * through reflection, using providerMode to choose how it is reached.
 */
package app.crypto;

import app.codec.StringDecoder;
import java.lang.reflect.Method;

public class TlsPrf
{
  public static int providerMode;

  public static byte[] pHash(KeyHolder paramKeyHolder, byte[] paramArrayOfByte, int paramInt)
      throws CryptoException
  {
    byte[] arrayOfByte1 = new byte[paramInt];

    // digestSize / 8 is the byte space reserved at the front of arrayOfByte2 for A(i), with the
    // seed copied in after it.
    int j = paramKeyHolder.digestSize / 8;
    byte[] arrayOfByte2 = new byte[paramArrayOfByte.length + j];
    System.arraycopy(paramArrayOfByte, 0, arrayOfByte2, j, paramArrayOfByte.length);

    int i = 0;
    while (paramInt > 0)
    {
      // A(i) = H(A(i-1)) with A(0) = seed; clone gives a private copy before it is reused.
      paramArrayOfByte = (byte[]) paramKeyHolder.compute(paramArrayOfByte).clone();

      System.arraycopy(paramArrayOfByte, 0, arrayOfByte2, 0, paramArrayOfByte.length);
      // Each output block is H(A(i) followed by the seed).
      byte[] arrayOfByte3 = (byte[]) paramKeyHolder.compute(arrayOfByte2).clone();
      // The last block is cut to what is still needed; e.g. 48 bytes from a 20-byte digest are
      // taken as 20, 20 and 8.
      int k = Math.min(arrayOfByte3.length, paramInt);
      System.arraycopy(arrayOfByte3, 0, arrayOfByte1, i, k);

      paramInt -= k;
      i += k;
    }
    return arrayOfByte1;
  }

  public static byte[] prf(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt)
      throws CryptoException
  {
    // With the flag set, the provider path replaces the local computation entirely.
    if (CryptoSession.legacyProvider)
    {
      return prfViaProvider(paramArrayOfByte1, paramArrayOfByte2, paramInt, providerMode);
    }
    int m = paramArrayOfByte1.length;
    // On odd lengths the halves share their middle byte: a 5-byte secret gives bytes 0 to 2 and
    // bytes 2 to 4.
    int i = (int) Math.ceil(m / 2.0D);
    byte[] arrayOfByte1 = new byte[i];
    byte[] arrayOfByte2 = new byte[i];

    System.arraycopy(paramArrayOfByte1, 0, arrayOfByte1, 0, i);
    System.arraycopy(paramArrayOfByte1, m - i, arrayOfByte2, 0, i);

    KeyFormatLoader localKeyFormatLoader = new KeyFormatLoader(arrayOfByte1);
    DerKeyFormatLoader localDerKeyFormatLoader = new DerKeyFormatLoader(arrayOfByte2);

    byte[] arrayOfByte3 = pHash(localKeyFormatLoader, paramArrayOfByte2, paramInt);
    byte[] arrayOfByte4 = pHash(localDerKeyFormatLoader, paramArrayOfByte2, paramInt);

    // Both pHash results are paramInt bytes long, so the index-by-index XOR covers the whole
    // output.
    int k = arrayOfByte3.length;
    byte[] arrayOfByte5 = new byte[k];
    for (int j = 0; j < k; j++)
    {
      arrayOfByte5[j] = ((byte)(arrayOfByte3[j] ^ arrayOfByte4[j]));
    }
    return arrayOfByte5;
  }

  public static byte[] prfViaProvider(byte[] key, byte[] seed, int output_len, int mode)
      throws CryptoException
  {
    Class localClass1 = byte[][].class;
    Class localClass2 = byte[].class;
    byte[] arrayOfByte = new byte[output_len];
    try
    {
      // Every class and member is looked up by reflection from StringDecoder strings, so a missing
      // one shows up as an exception caught below.
      Class localClass3 = Class.forName(StringDecoder.decodeMessage(64, 55, 56));

      Object localObject1 = localClass3.getConstructor(new Class[0]).newInstance();
      Class localClass4 = Class.forName(StringDecoder.decodeMessage(119, 36, 4));
      Class localClass5 = Class.forName(StringDecoder.decodeMessage(155, 50, 59));

      Method localMethod1 = localClass3.getDeclaredMethod(StringDecoder.decodeMessage(205, 19, 33), new Class[]
      {
          localClass5
      });

      Method localMethod2 = null;
      Object localObject2 = new Object();
      // Mode 0 uses a static field as the receiver of a method from a separate class. Modes 1 and
      // 2 read another static field, call a method on it with the first or second constant of an
      // enum class, and use that result as the receiver.
      if (mode == 0)
      {
        localObject2 = localClass4.getDeclaredField(StringDecoder.decodeMessage(224, 6, 37)).get(null);

        localMethod2 = Class.forName(StringDecoder.decodeMessage(230, 57, 95)).getMethod(StringDecoder.decodeMessage(287, 5, 59), new Class[]
        {
            localClass2, String.class, localClass1
        });
      }
      else
      {
        Object localObject3 = localClass4.getDeclaredField(StringDecoder.decodeMessage(292, 6, 12)).get(null);

        Class localClass6 = Class.forName(StringDecoder.decodeMessage(298, 43, 29));

        Object[] arrayOfObject = localClass6.getEnumConstants();

        Class localClass7 = Class.forName(StringDecoder.decodeMessage(341, 64, 56));
        Method localMethod3 = localClass7.getMethod(StringDecoder.decodeMessage(405, 7, 102), new Class[]
        {
            localClass6
        });

        localMethod2 = localClass7.getMethod(StringDecoder.decodeMessage(412, 5, 126), new Class[]
        {
            localClass2, String.class, localClass1
        });
        if (mode == 1) {
          localObject2 = localMethod3.invoke(localObject3, new Object[]
          {
              arrayOfObject[0]
          });
        } else if (mode == 2) {
          localObject2 = localMethod3.invoke(localObject3, new Object[]
          {
              arrayOfObject[1]
          });
        }
      }
      // The chosen method gets the key, an empty string and a one-element array holding the seed;
      // its result is passed to localMethod1 on the first instance, and a method of that result
      // then writes into arrayOfByte.
      Object localObject4 = localMethod2.invoke(localObject2, new Object[]
      {
          key, "", new byte[][]
      {
          seed
      }
      });
      Object localObject5 = localMethod1.invoke(localObject1, new Object[]
      {
          localObject4
      });
      Method localMethod4 = Class.forName(StringDecoder.decodeMessage(417, 37, 107)).getMethod(StringDecoder.decodeMessage(454, 13, 49), new Class[]
      {
          localClass2
      });

      localMethod4.invoke(localObject5, new Object[]
      {
          arrayOfByte
      });
    }
    catch (Exception localException)
    {
      // Any reflective or provider failure becomes a CryptoException carrying only the original
      // message.
      throw new CryptoException(localException.getMessage());
    }
    return arrayOfByte;
  }
}
