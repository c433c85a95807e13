/*
 * FlaggedRecord whose body may start with a padding-length byte, signalled by flag bit 8, followed
 * by the payload and then that many padding bytes.
 */
package app.codec;

import app.crypto.CryptoException2;

public class PaddedBlock extends FlaggedRecord {
	
	public int paddingLength = 0;
	public byte[] payload = null;
	
	@Override
	public void parse (byte[] newData) {
		super.parse (newData);
		int payloadLength = length;
		
		DataBuffer buffer = new DataBuffer (data);
		if ( ( flags & 8 ) == 8 ) {
			paddingLength = (int) (buffer.readByte() & 255 );
			payloadLength = length - 1 - paddingLength;
			if ( paddingLength >= length ) {
				throw new CryptoException2 (1, (
						Strings.decode (24, 50, 54) + paddingLength
						+ Strings.decode (74, 19, 25) + payloadLength
						+ "." ));
			}
		}
		payload = buffer.readBytes ( payloadLength );
	}
	
	@Override
	public byte[] serialize() {
		DataBuffer buffer = new DataBuffer  ();
		if ( paddingLength > 0 ) {
			buffer.writeByte ((byte) paddingLength);
			flags |= 1 << 3;
		}
		buffer.write (payload);
		if (paddingLength > 0) buffer.write ( new byte[paddingLength] );
		offset = 0;
		data = buffer.toByteArray();
		return super.serialize ();
	}
	
	public boolean hasPaddingFlag() {
		return ( (flags & 8 ) == 8 );
	}
	
}
