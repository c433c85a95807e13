/*
 * Packs a sequence number and flags into the PacketRecord's data as four bytes followed by one
 * byte. Decoding unpacks them after super.decode and masks flags to the range 0 to 255.
 */
package app.codec;

public class HeaderRecord extends PacketRecord
{
  public int sequence = 0;
  public int flags = 0;
  
  @Override
  public void decode(byte[] data)
  {
    super.decode(data);
    DataBuffer ds = new DataBuffer(this.data);
    sequence = ds.readInt();
    flags = ds.readByte() & 0xff;
  }
      
  @Override
  public byte[] encode()
  {
    DataBuffer ds = new DataBuffer();
    ds.writeInt32(sequence);
    ds.writeByte((byte)flags);
    size = 2;
    this.data = ds.toByteArray(); 
    return super.encode();
  }
          
    
}
