/*
 * Encodes its items as one tagged container: each item, which must be a ChainedFilter, writes
 * itself into a scratch encoder, and those bytes are then wrapped under this object's tag and
 * appended to the caller's encoder.
 */
package app.crypto;

import app.codec.ChunkSequence;
import app.codec.ErrorMessages;

public class ArrayEncoder
    extends ChunkSequence
{
  public ArrayEncoder()
  {
    this.tag = 49;
  }

  @Override
  public void writeResult(Asn1Reader paramDEREncoder)
      throws CryptoException2
  {
    Asn1Reader localDEREncoder = new Asn1Reader();
    for (int i = 0; i < this.items.size(); i++)
    {
      if (!(this.items.get(i) instanceof ChainedFilter))
      {
        // Any other item type aborts with error 222 before anything reaches the caller's encoder.
        throw new CryptoException2(222, ErrorMessages.decodeMessage(92, 37, 127));
      }

      ((ChainedFilter) this.items.get(i)).writeResult(localDEREncoder);
    }
    localDEREncoder.writeTag = this.tag;
    paramDEREncoder.writeEncoded(localDEREncoder.encode());
  }

  @Override
  public GzipHeaderReader newItem()
  {
    return new ChainedFilter();
  }
}
