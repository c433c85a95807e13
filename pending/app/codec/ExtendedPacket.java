/*
 * A record whose body holds an optional padding length, a four-byte checksum, and a payload that
 * HeaderBlock2 decodes into sub-records using owner. readBody splits a received body into these
 * parts. writeBody rebuilds the body and sets the type before handing it to BaseRecord.
 */
package app.codec;

import java.util.Vector;

public class ExtendedPacket extends BaseRecord {
	public int paddingLength = 0;
	public int checksum = 0;
	public byte[] rawBody = null;
	public Vector subRecords = new Vector();
	public RecordContext owner = null;

	public ExtendedPacket(RecordContext p_Owner) {
		this.owner = p_Owner;
	}

	@Override
	public void readBody(byte[] p_Data) {
		super.readBody(p_Data);
		DataBuffer l_Data = new DataBuffer(this.body);
		int l_Remaining = this.length;
		// Flag bit 8 marks a padding-length byte. That byte and the padding count are both taken
		// off the remaining length, so the trailing padding is not read into rawBody.
		if ((this.flags & 8) == 8) {
			this.paddingLength = l_Data.readByte() & 255;
			l_Remaining--;
			l_Remaining -= this.paddingLength;
		}
		this.checksum = l_Data.readInt();
		l_Remaining -= 4;
		this.rawBody = l_Data.readBytes(l_Remaining);
		this.subRecords = HeaderBlock2.decodeHeaders(this.rawBody, 0,
				this.rawBody.length, this.owner);
	}

	@Override
	public byte[] writeBody() {
		DataBuffer l_Buffer = new DataBuffer();
		if (this.paddingLength > 0) {
			l_Buffer.writeByteValue(this.paddingLength);
			this.flags |= 8;
		}
		l_Buffer.writeInt32(this.checksum);
		l_Buffer.write(this.rawBody);
		if (this.paddingLength > 0) {
			// The padding is written as that many zero bytes after the payload.
			l_Buffer.write(new byte[this.paddingLength]);
		}
		this.type = 5;
		this.body = l_Buffer.toByteArray();
		return super.writeBody();
	}
}
