package app.codec;

public class ExtendedBuffer extends DataBuffer
{

  /** Create a new ExtendedBuffer with capacity of zero. */
  public ExtendedBuffer()
  {
  }


  @Override
  public LongChecksum createCodec()
  {
    return new ByteArrayLongAccess();
  }

  /** Create a new ExtendedBuffer set to the contents of the specified source array */
  public ExtendedBuffer(byte[] data)
  {
    super(data);
  }


}
