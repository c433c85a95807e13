/*
 * Keccak digest with a 512-bit output and a 72-byte rate; finish pads the buffered bytes, absorbs
 * them and squeezes 64 output bytes from the state lanes.
 */
package app.codec;

import app.crypto.KeccakDigest;

public class Keccak512Digest extends KeccakDigest {
	
	public Keccak512Digest() {
		this.bitLength = 512;
		this.rateBytes = 72;
	}
	
	@Override
	public byte[] finish() {
		byte[] data = buffer;
		int dataLen = bufferPos2;
		int padLen = rateBytes;
		// Rounds the length up to the next multiple of the rate and always leaves room for
		// padding: 10 buffered bytes give 72, and 72 give 144.
		byte[] padded = new byte[dataLen + padLen - dataLen % padLen];
		System.arraycopy ( data, 0, padded, 0, dataLen );
		padded[dataLen] = 31;
		padded[rateBytes - 1] ^= 0x80;
		output = new byte[bitLength / 8];
		int outputIndex = 0;
		while ( outputIndex < bitLength / 8 ) {
			absorb ( padded, rateBytes );
			for ( int x = 0; x < 5; x++ ) {
				for ( int y = 0; y < 5; y++ ) {
					int index = x * 5 + y;
					// Only the first rateBytes/8 lanes, nine here, are output; they hold 72 bytes,
					// so one pass fills the 64-byte result, with each lane written low byte first.
					if ( index < rateBytes / 8 ) {
						long lane = state[y][x];
						for ( int j = 0; j < 8 && outputIndex < bitLength / 8; j++ ) {
							output[outputIndex++] = (byte) lane;
							lane >>= 8;
						}
					}
				}
			}
			padded = new byte[rateBytes];
		}
		return output;
	}
	
}
