/*
 * Carries an id and a payload in a form prefixed by 16-bit values: serialize writes the id, the
 * payload length (0 when the payload is null) and the payload bytes, and the DataBuffer
 * constructor reads them back in the same order.
 */
package app.codec;

public class Packet {
  public int id = 0;
  public byte[] payload = IoConstants.EMPTY_BYTES;

  public Packet(DataBuffer buffer) {
    this.id = buffer.readShort();
    this.payload = buffer.readBytes(buffer.readShort());
  }

  public Packet() {
    this.id = 0;
  }

  public Packet(int id, byte[] payload) {
    this.id = id;
    this.payload = payload;
  }

  public byte[] serialize() {
    DataBuffer buffer = new ExtendedBuffer();
    buffer.writeInt16(this.id);
    buffer.writeInt16(this.payload == null ? 0 : this.payload.length);
    if (this.payload != null && this.payload.length > 0) {
      buffer.write(this.payload);
    }
    return buffer.toByteArray();
  }
}
