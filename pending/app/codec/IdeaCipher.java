/*
 * Describes a cipher with 64-bit blocks and a 128-bit key and hands out encrypting and decrypting
 * transforms, random keys and random IVs. Static helpers implement the block arithmetic. expandKey
 * fills a subkey schedule from the user key, and cryptBlock transforms one 8-byte block in place
 * with that schedule. Both rely on multiplyMod and on big-endian 16-bit reads and writes, and
 * modInverse inverts values under the same modulus. The helpers share no state, and the caller
 * owns and sizes the schedule array.
 */
package app.codec;

import app.crypto.BlockTransform;
import app.crypto.CryptoException;
import app.crypto.CryptoUtils;
import app.crypto.ShortKeyBlockCipher;

public class IdeaCipher extends AbstractFilter
{
  /**
   * Creates a new instance of IdeaCipher
   */
  public IdeaCipher()
  {
    encKeySpecs = new KeySizeRange[] { new KeySizeRange(128,128,0) };
    decKeySpecs = new KeySizeRange[] { new KeySizeRange(64,64,0) };
    blockBits = 64;
    macBits = 64;
    keyBits = 128;
    cipherMode = 1;
    padMode = 1;
  }
  

  @Override
  public void generateIv()
  {
    byte[] iv = CryptoUtils.newRandomBytes(blockBits/8);
    setIv(iv);
  }
  
  /**
   * Create a new encryption stream that encrypts blocks
   */
  @Override
  public BlockTransform newEncryptor(byte[] key, byte[] iv)
  {
    return new app.crypto.IdeaCipher(key, iv, cipherMode, padMode, macBits);
  }
  
  /**
   * Create a new decryption stream that decrypts blocks
   */
  @Override
  public BlockTransform newDecryptor(byte[] key, byte[] iv)
  {
    return new ShortKeyBlockCipher(key, iv, cipherMode, padMode, macBits);
  }
  
  /**
   * Set the byte array key to be used for data processing.
   */
  @Override
  public void setKey(byte[] key) throws CryptoException
  {
    super.setKey(key);
  }
  
  /**
   * Generate a random key for this cipher algorithm
   */
  @Override
  public void generateKey() throws CryptoException
  {
    byte[] key = CryptoUtils.newRandomBytes(keyBits/8);
    super.setKey(key);
  }
  
  /** Multiplication modulo 65537, where 0 stands for 65536. */
  public static short multiplyMod(short aS, short bS)
  {
    int a = aS & 0xffff;
    int b = bS & 0xffff;
    
    // Subtracting one through a short turns 0, which means 65536, into 65535 and turns every other
    // x into x - 1, so both factors fit in 16 bits.
    a = ((short)(a-1)) & 0xffff;
    b = ((short)(b-1)) & 0xffff;
    int rSmall = a*b + a + b + 1;                     
    int aRems  = (short)(rSmall & 0xffff) & 0xffff;
    int aDiv   = (short)(rSmall >>> 16 & 0xffff) & 0xffff;
    // The sum above equals the full product, and int overflow only wraps it mod 2^32. Because
    // 65536 ≡ -1 mod 65537, hi·65536 + lo reduces to lo - hi, and when lo <= hi the added 65537
    // appears in 16 bits as +1. Example: 65536 × 2 = 131072 gives lo 0 and hi 2, so the result is
    // -1, that is 65535, and 131072 - 65537 = 65535.
    short r  = (short)((aRems-aDiv)+(aRems <= aDiv ? 1 : 0 )); 
    r &= 0xffff;
    return r;
  }

  /** Multiplicative inverse modulo 65537 (extended Euclid). */
  public static short modInverse(short aS)
  {
    int a = aS & 0xffff;
    // 0, which means 65536 ≡ -1, and 1 are each their own inverse.
    if (a <= 1) return aS;
    
    int inv = 0;     
    long x0 = 0;
    long x1 = 1; 
    long b0 = 65537;
    long b1 = a;     
    while(true)      
    {
      // Only a's coefficient is tracked: x0 and x1 start as the coefficients of 65537 and a.
      // Example for a = 2: the first step leaves remainder 1 and x1 = -32768, the next remainder
      // is 0, and -32768 + 65537 = 32769, with 2 × 32769 = 65538 ≡ 1.
      inv  =(int)(b0%b1); 
      long div =      b0/b1;
      if (inv == 0) break; 
      b0 = b1;
      b1 = inv;
  
      long x = x0 - div*x1; 
      x0 = x1;
      x1 = x;
    }
  
    if  (x1 < 0) x1 += 65537;  // map to value between 0, 65536
    inv = (short)(x1 & 0xffff); 
    return (short)inv;
  }

  public static short readShortBE(byte[] source, int offset)
  {
    int b0 = (source[offset  ] << 8) & 0xff00;
    int b1 = (source[offset+1]     ) &   0xff;       

    int c  = b0|b1;                 // bits already in correct position
    return (short)c;
  }
  
  public static void writeShortBE(short c, byte[] dest, int offset)
  {
    dest[offset  ] = (byte)(c >>>  8);
    dest[offset+1] = (byte)(c       );      
  }

  public static void cryptBlock(byte[] data, short[] ekey)
  {
    short x1 = readShortBE(data,0);
    short x2 = readShortBE(data,2);
    short x3 = readShortBE(data,4);
    short x4 = readShortBE(data,6);
    
    int i = 0;
    // Each of the eight rounds takes six subkeys and the output step takes four more, so ekey
    // needs at least 52 entries.
    for(int r=8; r > 0; r--)
    {
      // R1
      short k1 = ekey[i++];
      short t0 = multiplyMod(x1,k1);
  
      // R2
      short k2 = ekey[i++];
      short u0 = (short)(x2 + k2 & 0xffff);
  
      // R3
      short k3 = ekey[i++];
      short u1 = (short)(x3 + k3 & 0xffff);
  
      // R4
      short k4 = ekey[i++];
      short t1 = multiplyMod(x4,k4);
      
      // R5
      short k5 = ekey[i++];
      short k6 = ekey[i++];

      short v1 = (short)(t0 ^ u1);
  
      short t2 = multiplyMod(v1,k5);
      short u2 = (short)(u0 ^ t1);
      short t3 = (short)(u2 + t2);
      t3 &= 0xffff;
      t3 = multiplyMod(t3,k6);
      t2 = (short)((t2 + t3) & 0xffff);

      x1 = (short)(t0^t3);
      // The two middle words cross over in every round, and the output step writes x3 at offset 2
      // and x2 at offset 4, which reverses the last crossing.
      x2 = (short)(u1^t3);
      x3 = (short)(u0^t2);
      x4 = (short)(t1^t2);
    }
    
    // RO1
    writeShortBE(multiplyMod(x1,ekey[i++]), data, 0);
    // RO2
    writeShortBE((short)(x3 + ekey[i++] & 0xffff), data, 2);
    // RO3
    writeShortBE((short)(x2 + ekey[i++] & 0xffff), data, 4);
    // RO4
    writeShortBE(multiplyMod(x4,ekey[i  ]), data, 6);              
  }
  
  
  public static void expandKey(byte[] userkey, short[] ekey)
  {
    for(int i=0; i < ekey.length; i++)
    {
      if (i < userkey.length/2)
      {
        ekey[i] = readShortBE(userkey,i*2);
      }
      else
      {
        // Later entries join the low 7 bits of one earlier word with the high 9 bits of the next.
        // For a 16-byte key these indices keep both sources in the previous block of eight, so
        // each block is the one before it rotated left by 25 bits. For example, entry 8 uses
        // entries 1 and 2, entry 14 uses 7 and 0, and entry 15 uses 0 and 1.
        int yMinus7 = (i+1)%8 != 0  ? ekey[i-7]&0xffff : ekey[i-15]&0xffff;
        int yMinus6 = (i+2)%8 < 2   ? ekey[i-14]&0xffff: ekey[ i-6]&0xffff;
        ekey[i] = (short)(( (yMinus7 << 9) | (yMinus6 >>> 7)) & 0xffff);
      }

    }
  }

}
