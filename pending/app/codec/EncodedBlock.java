/*
 * DataRecord whose whole data section is a raw payload: read copies every remaining byte into
 * payload, and write stores payload back into data with type 6.
 */
package app.codec;

public class EncodedBlock extends DataRecord {
    public byte[] payload = null;

    @Override
    public void read(byte[] buffer) {
        super.read(buffer);
        this.payload = new DataBuffer(this.data).readRemaining();
    }

    @Override
    public byte[] write() {
        DataBuffer stream = new DataBuffer();
        stream.write(this.payload);
        this.type = 6;
        this.data = stream.toByteArray();
        return super.write();
    }
}
