/*
 * Generates a ChaCha-style keystream in 64-byte blocks and XORs it into buffers in place.
 * initialize loads the constants, key, counter and nonce into initialState. update hands the
 * shared arrays to processBlocks, which regenerates workingState and keystreamBlock at every
 * 64-byte boundary, and keeps bytesProcessed modulo 64 so the next call resumes inside the current
 * block. reset zeroes everything, including key and constants, so initialize must follow it before
 * update.
 */
package app.crypto;

import app.text.BufferSizer;

public class ChaCha20State {
	public static final int[] constants = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

	/**
	 * The masks after each shift stop sign extension; the bytes 01 02 03 04 give 0x04030201.
	 */
	static
	public int readLeInt(byte[] input, int offset) {
		// little-endian 32-bit word
		int i = (input[offset] & 255) |
			((((int) input[offset + 1]) << 8) & 65280) |
			((((int) input[offset + 2]) << 16) & 16711680) |
			((((int) input[offset + 3]) << 24) & -16777216);
		return i;
	}

	static
	public int rotateLeft(int i, int shift) {
		// Java masks int shift counts to five bits, so >>> -shift shifts right by 32 - shift (25
		// for shift 7), which makes this a rotation for shifts 1 to 31.
		return (i << shift) |
			(i >>> -shift);
	}

	public ChaCha20State() {
		initialState = new int[16];
		workingState = new int[16];
		keystreamBlock = new byte[64];
		bytesProcessed = 0;
		reset();
	}

	public static void processBlocks(byte[] buffer, int[] initialState, int[] workingState,
								byte[] keystreamBlock, int bytesProcessed) throws CryptoException {
		for (int i = 0; i < buffer.length; i++) {
			// A new block is generated whenever the absolute stream position reaches a multiple of
			// 64. For example, after update with 10 bytes, a second update with 60 bytes
			// regenerates at i = 54, since 54 + 10 = 64.
			if (((i + bytesProcessed) % 64) == 0) {
				//copy the initial state
				//into the temp block
				int j = 0;
				System.arraycopy(initialState, 0, workingState, 0, 16);
				// j falls from 20 in steps of 2, giving ten passes; each pass does four column
				// quarter rounds and then four diagonal ones.
				for (j = 20; j > 0; j -= 2) {
					// column rounds, then diagonal rounds
					workingState[0] += workingState[4];
					workingState[12] = rotateLeft(
						workingState[12] ^ workingState[0], 16);
					workingState[8] += workingState[12];
					workingState[4] = rotateLeft(
						workingState[4] ^ workingState[8], 12);
					workingState[0] += workingState[4];
					workingState[12] = rotateLeft(
						workingState[12] ^ workingState[0], 8);
					workingState[8] += workingState[12];
					workingState[4] = rotateLeft(
						workingState[4] ^ workingState[8], 7);
					workingState[1] += workingState[5];
					workingState[13] = rotateLeft(
						workingState[13] ^ workingState[1], 16);
					workingState[9] += workingState[13];
					workingState[5] = rotateLeft(
						workingState[5] ^ workingState[9], 12);
					workingState[1] += workingState[5];
					workingState[13] = rotateLeft(
						workingState[13] ^ workingState[1], 8);
					workingState[9] += workingState[13];
					workingState[5] = rotateLeft(
						workingState[5] ^ workingState[9], 7);
					workingState[2] += workingState[6];
					workingState[14] = rotateLeft(
						workingState[14] ^ workingState[2], 16);
					workingState[10] += workingState[14];
					workingState[6] = rotateLeft(
						workingState[6] ^ workingState[10], 12);
					workingState[2] += workingState[6];
					workingState[14] = rotateLeft(
						workingState[14] ^ workingState[2], 8);
					workingState[10] += workingState[14];
					workingState[6] = rotateLeft(
						workingState[6] ^ workingState[10], 7);
					workingState[3] += workingState[7];
					workingState[15] = rotateLeft(
						workingState[15] ^ workingState[3], 16);
					workingState[11] += workingState[15];
					workingState[7] = rotateLeft(
						workingState[7] ^ workingState[11], 12);
					workingState[3] += workingState[7];
					workingState[15] = rotateLeft(
						workingState[15] ^ workingState[3], 8);
					workingState[11] += workingState[15];
					workingState[7] = rotateLeft(
						workingState[7] ^ workingState[11], 7);
					workingState[0] += workingState[5];
					workingState[15] = rotateLeft(
						workingState[15] ^ workingState[0], 16);
					workingState[10] += workingState[15];
					workingState[5] = rotateLeft(
						workingState[5] ^ workingState[10], 12);
					workingState[0] += workingState[5];
					workingState[15] = rotateLeft(
						workingState[15] ^ workingState[0], 8);
					workingState[10] += workingState[15];
					workingState[5] = rotateLeft(
						workingState[5] ^ workingState[10], 7);
					workingState[1] += workingState[6];
					workingState[12] = rotateLeft(
						workingState[12] ^ workingState[1], 16);
					workingState[11] += workingState[12];
					workingState[6] = rotateLeft(
						workingState[6] ^ workingState[11], 12);
					workingState[1] += workingState[6];
					workingState[12] = rotateLeft(
						workingState[12] ^ workingState[1], 8);
					workingState[11] += workingState[12];
					workingState[6] = rotateLeft(
						workingState[6] ^ workingState[11], 7);
					workingState[2] += workingState[7];
					workingState[13] = rotateLeft(
						workingState[13] ^ workingState[2], 16);
					workingState[8] += workingState[13];
					workingState[7] = rotateLeft(
						workingState[7] ^ workingState[8], 12);
					workingState[2] += workingState[7];
					workingState[13] = rotateLeft(
						workingState[13] ^ workingState[2], 8);
					workingState[8] += workingState[13];
					workingState[7] = rotateLeft(
						workingState[7] ^ workingState[8], 7);
					workingState[3] += workingState[4];
					workingState[14] = rotateLeft(
						workingState[14] ^ workingState[3], 16);
					workingState[9] += workingState[14];
					workingState[4] = rotateLeft(
						workingState[4] ^ workingState[9], 12);
					workingState[3] += workingState[4];
					workingState[14] = rotateLeft(
						workingState[14] ^ workingState[3], 8);
					workingState[9] += workingState[14];
					workingState[4] = rotateLeft(
						workingState[4] ^ workingState[9], 7);
				}
				for (j = 0; j < 16; j++) {
					// add the initial state back in and
					// write the keystream block little-endian
					int k1 = workingState[j] + initialState[j];
					int l1 = j * 4;
					keystreamBlock[l1++] = (byte) k1;
					keystreamBlock[l1++] = (byte) (k1 >>> 8);
					keystreamBlock[l1++] = (byte) (k1 >>> 16);
					keystreamBlock[l1++] = (byte) (k1 >>> 24);
				}
				// block counter wrapped around
				if (++initialState[12] == 0)
					throw new CryptoException(BufferSizer.text("",
						0,28,99));
			}
			// The XOR uses the same absolute position, so a partial block left by the previous
			// call is used up first. Word 12 is advanced after each new block; a block made while
			// it is -1 is followed by the exception, so no byte of that block is XORed.
			buffer[i] = (byte)
				(buffer[i] ^
					keystreamBlock[(i + bytesProcessed) % 64]);
		}
	}

	/**
	 * Clears the key, constants and counter as well, leaving the state unusable until initialize
	 * is called.
	 */
	public void reset() {
		int i = 0;
		for (i=0;i<16;i++)
		{
			initialState[i] = workingState[i] = 0;
		}
		for (i=0;i<64;i++)
			keystreamBlock[i] = 0;
		bytesProcessed = 0;
	}

	public void update(byte[] buffer) throws CryptoException {
		processBlocks(buffer, initialState,
				workingState, keystreamBlock, bytesProcessed);
		// bytesProcessed keeps only the offset within the current block, not a running total.
		bytesProcessed += buffer.length;
		bytesProcessed %= 64;
	}

	public void initialize(byte[] key,
		byte[] iv, long counter) {
		System.arraycopy(constants, 0, initialState, 0, 4);
		// key must hold at least 32 bytes; words 4 to 11 come from its first 32.
		initialState[4] = readLeInt(key, 0);
		initialState[5] = readLeInt(key, 4);
		initialState[6] = readLeInt(key, 8);
		initialState[7] = readLeInt(key, 12);
		initialState[8] = readLeInt(key, 16);
		initialState[9] = readLeInt(key, 20);
		initialState[10] = readLeInt(key, 24);
		initialState[11] = readLeInt(key, 28);
		// Any IV length other than 12 or 8 leaves words 12 to 15 unchanged. In the 12-byte case
		// the cast keeps the low 32 bits of counter.
		if (iv.length == 12) {
			// 32-bit counter, 96-bit nonce
			initialState[12] = (int) counter;
			initialState[13] = readLeInt(iv, 0);
			initialState[14] = readLeInt(iv, 4);
			initialState[15] = readLeInt(iv, 8);
		} else
		if (iv.length == 8) {
			// 64-bit counter, 64-bit nonce
			initialState[12] = (int) (counter >>> 32);
			// Word 13 takes the low half of counter; only word 12, which holds the high half, is
			// advanced by processBlocks.
			initialState[13] = (int) counter;
			initialState[14] = readLeInt(iv, 0);
			initialState[15] = readLeInt(iv, 4);
		}
	}

	/**
	 * Shared with processBlocks by reference; word 12 changes as blocks are produced.
	 */
	public int[]initialState;
	public int[]workingState;
	/**
	 * Holds the keystream of the current block between update calls.
	 */
	public byte[]keystreamBlock;
	/**
	 * Position within the current 64-byte block, from 0 to 63.
	 */
	public int bytesProcessed;
}
