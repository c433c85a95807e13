/*
 * Encrypts and decrypts single 8-byte blocks in place and builds BlockTransform objects for longer
 * data. The block helpers are static and take their tables as arguments. Each helper packs the
 * block into two little-endian ints and runs three WordMixer passes. setKey stores the key through
 * the base class, then calls init two or three times depending on the key length.
 */
package app.codec;

import app.crypto.BlockTransform;
import app.crypto.CryptoException;
import app.crypto.KeyedBlockCipher;
import app.crypto.TripleDesCipher;
import app.crypto.WeakKeyCheck;

public class CipherEngine
  extends WeakKeyCheck
{
  public CipherEngine()
  {
    // Only 128 and 192 bits are allowed (step 64), which means 16- or 24-byte keys; setKey handles
    // the 24-byte case specially.
    this.keySizes = new KeySizeRange[] { new KeySizeRange(128, 192, 64) };
    
    this.keySize = 128;
    this.blockSize = 64;
    this.feedbackSize = 64;
  }
  
  public static void encryptBlock(byte[] block, int[] pBox, int[] sBox, int[] key)
  {
    int[] words = new int[2];
    int i = 0;
    for (int j = 0; j < 2; j++)
    {
      // Little-endian packing: bytes 01 02 03 04 become 0x04030201. Each mask drops the sign
      // extension of a negative byte. block needs at least 8 bytes, and only the first 8 are read
      // and overwritten.
      words[j] = ((block[(i++)] & 0xFF | block[(i++)] << 8 & 0xFF00 | block[(i++)] << 16 & 0xFF0000 | block[(i++)] << 24 & 0xFF000000));
    }
    // The key pass runs forward, the sBox pass inverse and the pBox pass forward. decryptBlock
    // runs the mirror sequence, so change both methods together.
    WordMixer.mixForward(words, key);
    WordMixer.mixInverse(words, sBox);
    WordMixer.mixForward(words, pBox);
    i = 0;
    for (int j = 0; j < 2; j++)
    {
      block[(i++)] = ((byte)words[j]);
      block[(i++)] = ((byte)(words[j] >>> 8));
      block[(i++)] = ((byte)(words[j] >>> 16));
      block[(i++)] = ((byte)(words[j] >>> 24));
    }
  }
  
  public static void decryptBlock(byte[] block, int[] pBox, int[] sBox, int[] key)
  {
    int[] words = new int[2];
    int i = 0;
    for (int j = 0; j < 2; j++)
    {
      words[j] = ((block[(i++)] & 0xFF | block[(i++)] << 8 & 0xFF00 | block[(i++)] << 16 & 0xFF0000 | block[(i++)] << 24 & 0xFF000000));
    }
    // Mirror of encryptBlock: pBox inverse, then sBox forward, then key inverse.
    WordMixer.mixInverse(words, pBox);
    WordMixer.mixForward(words, sBox);
    WordMixer.mixInverse(words, key);
    i = 0;
    for (int j = 0; j < 2; j++)
    {
      block[(i++)] = ((byte)words[j]);
      block[(i++)] = ((byte)(words[j] >>> 8));
      block[(i++)] = ((byte)(words[j] >>> 16));
      block[(i++)] = ((byte)(words[j] >>> 24));
    }
  }
  
  @Override
  public BlockTransform createEncryptor(byte[] key, byte[] iv)
  {
    return new TripleDesCipher(key, iv, this.lhs, this.rhs, this.feedbackSize);
  }
  
  @Override
  public BlockTransform createDecryptor(byte[] key, byte[] iv)
  {
    // Encryption and decryption use different classes. Both receive the inherited lhs, rhs and
    // feedbackSize, which is 64 by default.
    return new KeyedBlockCipher(key, iv, this.lhs, this.rhs, this.feedbackSize);
  }
  
  @Override
  public void setKey(byte[] key)
    throws CryptoException
  {
    super.setKey(key);
    init(this.keyBytes);
    init(this.keyBytes);
    // The base setKey runs first so keyBytes holds the new key. A 16-byte key gets two init calls
    // and a 24-byte key gets a third.
    if (this.keyBytes.length == 24) {
      init(this.keyBytes);
    }
  }
}
