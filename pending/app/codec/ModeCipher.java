/*
 * Configures a cipher with variable key and block sizes and builds its BlockTransform objects,
 * refusing both directions while CryptoSession.cipherAllowed is false. generateIv and generateKey
 * draw fresh random bytes sized from the current blockSize and keySize. xorWithKeystream is a
 * standalone helper that XORs data in place with bytes from a ByteSource.
 */
package app.codec;

import app.crypto.BlockFilter;
import app.crypto.BlockTransform;
import app.crypto.CryptoException;
import app.crypto.CryptoSession;
import app.crypto.CryptoUtils;
import app.crypto.DesCipher;

public class ModeCipher
  extends AbstractFilter
{
  public ModeCipher()
  {
    // The minimum key size is 8 bits when CryptoSession.optionFlag is set at construction and 112
    // otherwise.
    this.keySizes = new KeySizeRange[] { new KeySizeRange(CryptoSession.optionFlag ? 8 : 112, 2048, 8) };
    this.blockSizes = new KeySizeRange[] { new KeySizeRange(8, 2048, 8) };
    this.blockSize = 64;
    this.feedbackSize = 64;
    this.keySize = 128;
    
    this.rhs = 1;
  }
  
  @Override
  public void generateIv()
  {
    // blockSize is in bits, so the default 64 gives an 8-byte IV and the default keySize of 128
    // gives a 16-byte key.
    setIv(CryptoUtils.newRandomBytes(this.blockSize / 8));
  }
  
  @Override
  public BlockTransform createEncryptor(byte[] key, byte[] iv)
    throws CryptoException
  {
    if (!CryptoSession.cipherAllowed) {
      throw new CryptoException(ErrorMessages.decode(0, 18, 18));
    }
    return new BlockFilter(key, iv, this.lhs, this.rhs);
  }
  
  @Override
  public BlockTransform createDecryptor(byte[] key, byte[] iv)
    throws CryptoException
  {
    if (!CryptoSession.cipherAllowed) {
      throw new CryptoException(ErrorMessages.decode(18, 18, 62));
    }
    return new DesCipher(key, iv, this.lhs, this.rhs);
  }
  
  @Override
  public void generateKey()
    throws CryptoException
  {
    setKey(CryptoUtils.newRandomBytes(this.keySize / 8));
  }
  
  public static void xorWithKeystream(byte[] plaintext, ByteSource keySource)
  {
    // The keystream is exactly as long as the data; an empty array is left unchanged.
    byte[] keystream = new byte[plaintext.length];
    keySource.fill(keystream);
    for (int i = 0; i < plaintext.length; i++) {
      plaintext[i] = ((byte)(plaintext[i] ^ keystream[i]));
    }
  }
}
