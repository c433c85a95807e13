/*
 * A block-mode cipher stream whose per-block transform is BlockOps.processBlock, using a state,
 * vector and round count that BlockOps.expandKey derives once from the first key array.
 */
package app.crypto;

import app.codec.BlockOps;

public class CipherBlockStream
    extends BlockCipherMode3
{
  public int[] state = new int[16];
  public byte[] iv5 = new byte[16];
  public int rounds = 16;

  public CipherBlockStream(byte[] paramArrayOfByte1,
                           byte[] paramArrayOfByte2,
                           int paramInt1,
                           int paramInt2,
                           int paramInt3)
  {
    // The second array and the three ints go to the parent unchanged, with both block parameters
    // fixed at 8.
    super(paramArrayOfByte2, 8, 8, paramInt1, paramInt2, paramInt3);
    // The default of 16 rounds is replaced by whatever expandKey returns.
    this.rounds = BlockOps.expandKey(paramArrayOfByte1, this.state, this.iv5);
    this.finished = true;
  }

  @Override
  public void processBlock()
      throws Exception
  {
    BlockOps.processBlock(this.blockBuffer, this.state, this.iv5, this.rounds);
  }
}
