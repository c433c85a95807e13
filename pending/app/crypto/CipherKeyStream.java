/*
 * A block-mode cipher stream whose per-block transform is XteaCipher.encipher, keyed by four
 * 32-bit subkeys read from the first byte array.
 */
package app.crypto;

import app.codec.XteaCipher;

public class CipherKeyStream
    extends BlockCipherMode3
{
  public int[] subkeys = new int[4];
  public int rounds = 32;
  public int mode4 = 0;

  public CipherKeyStream(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    super(paramArrayOfByte2, 8, 8, paramInt1, paramInt2, paramInt5);
    XteaCipher.readKey(paramArrayOfByte1, this.subkeys);
    // The round count and mode4 come from the caller, so the 32 and 0 field defaults are
    // overwritten on every construction.
    this.rounds = paramInt3;
    this.mode4 = paramInt4;
    this.finished = true;
  }

  @Override
  public void processBlock()
      throws Exception
  {
    XteaCipher.encipher(this.blockBuffer, this.subkeys, this.rounds, this.mode4);
  }
}
