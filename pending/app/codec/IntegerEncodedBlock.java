/*
 * A record whose payload is one int. encode writes value into the payload and sets type 8 before
 * the base encode. decode reads value back from the payload after the base decode.
 */
package app.codec;

/**
 * A record holding one integer value.
 */
public class IntegerEncodedBlock extends BaseRecord
{
  public int value = 0;

  @Override
  public void decode(byte[] buffer)
  {
    super.decode(buffer);
    DataBuffer buf = new DataBuffer(payload);
    value = buf.readInt();
  }

  @Override
  public byte[] encode()
  {
    DataBuffer buf = new DataBuffer();
    buf.writeInt32(value);
    type = 8;
    payload = buf.toByteArray();
    return super.encode();
  }
}
