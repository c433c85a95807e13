/*
 * Adler-32 checksum: two running sums modulo 65521, where the second adds up every value of the
 * first, combined as high shifted left 16 plus low.
 */
package app.codec;

public class Adler32Checksum implements Checksum {
	public int modulus = 65521, sumLow = 1, sumHigh = 0;
	
	@Override
	public void update (byte[] data, int off, int length ) {
		for ( int i = off; i < off + length; i++ ) {
			sumLow += data[i] & 255;
			sumLow %= modulus;
			sumHigh += sumLow;
			sumHigh %= modulus;
		}
	}
	
	/**
	 * Writes the value big-endian: with no input the value is 1, so the bytes are 0, 0, 0, 1.
	 */
	public byte[] toBytes() {
		long sum = getValue();
		byte[] checksumBytes = new byte[4];
		for ( int shift = 0; shift < 4; shift++ ) {
			checksumBytes[shift] = (byte) ( sum >> (24 - shift * 8 ) & 255 );
		}
		return checksumBytes;
	}
	
	@Override
	public long getValue() {
		return ( (long) sumHigh << 16 ) + ( sumLow );
	}
	
}
