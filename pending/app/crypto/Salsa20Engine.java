package app.crypto;

import app.codec.ErrorMessages;

/**
 * Pure Java Salsa20 stream cipher.
 * 
 * <p>
 * Implements Salsa20 with a configurable number of rounds, as well as the
 * extended-nonce variant (XSalsa20).
 * </p>
 */
public class Salsa20Engine {

	/** The Salsa20 state words (32-bit integers). */
	public int[] state = new int[16];

	/** Working array for the core function (32-bit integers). */
	public int[] workingState = new int[16];

	/** Cached keystream block (64 bytes). */
	public byte[] keyStream = new byte[64];

	/** Offset within the current keystream block. */
	public int keyStreamOffset = 0;

	/** Number of rounds. */
	public int rounds = 20;

	// Constant words for 32-byte keys and for 16-byte keys
	static public final int[] SIGMA_CONSTANTS = { 0x61707865, 0x3320646e, 0x79622d32, 0x6b206574 };
	static public final int[] TAU_CONSTANTS = { 0x61707865, 0x3120646e, 0x79622d36, 0x6b206574 };

	/**
	 * Decode a little-endian 32-bit word from the input byte array.
	 * 
	 * @param in  the input byte array
	 * @param off the offset into the input array
	 * @return 32-bit integer
	 */
	public static int byteToIntLittle(final byte[] in, int off) {
		int result = in[off++] & 0xff;
		result |= (in[off++] & 0xff) << 8;
		result |= (in[off++] & 0xff) << 16;
		result |= (in[off] & 0xff) << 24;

		return result;
	}

	/**
	 * Left rotation of <code>x</code> by <code>y</code> bits.
	 * 
	 * @param x the integer to rotate
	 * @param y the number of bits to rotate
	 * @return rotated result
	 */
	public static int rotl(int x, int y) {
		return (x << y) | (x >>> -y);
	}

	/**
	 * Salsa20 core: hash a block of 64 bytes.
	 * 
	 * @param rounds the number of rounds (even)
	 * @param input  the 16-word input block (state)
	 * @param x      the 16-word working array, holding the result words afterwards
	 * @param output the 64-byte output array
	 */
	public static void hash(int rounds, final int[] input, int[] x, final byte[] output) {
		// Copy input state to working array
		System.arraycopy(input, 0, x, 0, 16);

		// Apply the specified number of rounds (two rounds per loop)
		for (int i = rounds; i > 0; i -= 2) {
			x[4] ^= rotl(x[0] + x[12], 7);
			x[8] ^= rotl(x[4] + x[0], 9);
			x[12] ^= rotl(x[8] + x[4], 13);
			x[0] ^= rotl(x[12] + x[8], 18);
			x[9] ^= rotl(x[5] + x[1], 7);
			x[13] ^= rotl(x[9] + x[5], 9);
			x[1] ^= rotl(x[13] + x[9], 13);
			x[5] ^= rotl(x[1] + x[13], 18);
			x[14] ^= rotl(x[10] + x[6], 7);
			x[2] ^= rotl(x[14] + x[10], 9);
			x[6] ^= rotl(x[2] + x[14], 13);
			x[10] ^= rotl(x[6] + x[2], 18);
			x[3] ^= rotl(x[15] + x[11], 7);
			x[7] ^= rotl(x[3] + x[15], 9);
			x[11] ^= rotl(x[7] + x[3], 13);
			x[15] ^= rotl(x[11] + x[7], 18);
			x[1] ^= rotl(x[0] + x[3], 7);
			x[2] ^= rotl(x[1] + x[0], 9);
			x[3] ^= rotl(x[2] + x[1], 13);
			x[0] ^= rotl(x[3] + x[2], 18);
			x[6] ^= rotl(x[5] + x[4], 7);
			x[7] ^= rotl(x[6] + x[5], 9);
			x[4] ^= rotl(x[7] + x[6], 13);
			x[5] ^= rotl(x[4] + x[7], 18);
			x[11] ^= rotl(x[10] + x[9], 7);
			x[8] ^= rotl(x[11] + x[10], 9);
			x[9] ^= rotl(x[8] + x[11], 13);
			x[10] ^= rotl(x[9] + x[8], 18);
			x[12] ^= rotl(x[15] + x[14], 7);
			x[13] ^= rotl(x[12] + x[15], 9);
			x[14] ^= rotl(x[13] + x[12], 13);
			x[15] ^= rotl(x[14] + x[13], 18);
		}

		// Add the original input to the result
		for (int i = 0, off = 0; i < 16; ++i) {
			x[i] += input[i];
			int value = x[i];
			output[off++] = (byte) ((value) & 0xff);
			output[off++] = (byte) ((value >>> 8) & 0xff);
			output[off++] = (byte) ((value >>> 16) & 0xff);
			output[off++] = (byte) ((value >>> 24) & 0xff);
		}
	}

	/**
	 * Encrypt/decrypt data in-place using the Salsa20 stream cipher.
	 * 
	 * @param buf input/output buffer (will be overwritten with result)
	 */
	public void processBytes(byte[] buf) throws Exception {
		// local copies for speed
		final int[] iState = state;
		final int[] iWorkingState = workingState;
		final byte[] keyStream = this.keyStream;
		int keyStreamOffset = this.keyStreamOffset;
		final int rounds = this.rounds;

		// Process each byte: generate keystream as needed and XOR
		for (int i = 0; i < buf.length; i++) {
			int pos = (i + keyStreamOffset) % 64;

			// Generate a new keystream block when we reach a block boundary
			if (pos == 0) {
				hash(rounds, iState, iWorkingState, keyStream);

				// Increment block counter (state words 8 and 9)
				if (++iState[8] == 0) {
					iState[9]++;
				}
			}
			int index = i;
			buf[index] = (byte) (keyStream[pos] ^ buf[index]);
		}
		keyStreamOffset += buf.length;
		keyStreamOffset &= 0x3f;
		this.keyStreamOffset = keyStreamOffset;
	}

	/**
	 * Initialize the Salsa20 engine with key, nonce and block counter.
	 * 
	 * @param iv0Key the 16 or 32-byte key (32 bytes in extended mode)
	 * @param source the 8-byte nonce (24 bytes in extended mode)
	 * @param longIv the initial 64-bit block counter
	 * @param rounds the number of rounds
	 * @param offset 1 selects the extended-nonce (XSalsa20) mode
	 */
	public void init(byte[] iv0Key, byte[] source, long longIv, int rounds, int offset) throws CryptoException {
		boolean extended = offset == 1;

		if (!extended && iv0Key.length != 32 && iv0Key.length != 16) {
			throw new CryptoException(ErrorMessages.message(0,  37, 54));
		}
		if (extended && iv0Key.length != 32) {
			throw new CryptoException(ErrorMessages.message(37,  31, 33));
		}
		if (!extended && source.length != 8) {
			throw new CryptoException(ErrorMessages.message(68,  34, 19));
		}
		if (extended && source.length != 24) {
			throw new CryptoException(ErrorMessages.message(102,  36, 76));
		}

		boolean using16byteKey = iv0Key.length == 16;
		int[] t = using16byteKey ? TAU_CONSTANTS : SIGMA_CONSTANTS;

		// Initialize constants (state[0], [5], [10], [15])
		state[0] = t[0];
		state[5] = t[1];
		state[10] = t[2];
		state[15] = t[3];

		// Load key words (little-endian); a 16-byte key is used twice
		state[1] = byteToIntLittle(iv0Key, 0);
		state[2] = byteToIntLittle(iv0Key, 4);
		state[3] = byteToIntLittle(iv0Key, 8);
		state[4] = byteToIntLittle(iv0Key, 12);
		state[11] = byteToIntLittle(iv0Key, using16byteKey ? 0 : 16);
		state[12] = byteToIntLittle(iv0Key, using16byteKey ? 4 : 20);
		state[13] = byteToIntLittle(iv0Key, using16byteKey ? 8 : 24);
		state[14] = byteToIntLittle(iv0Key, using16byteKey ? 12 : 28);
		
		// Load nonce/IV into state[6..7] and block counter into state[8..9]
		state[6] = byteToIntLittle(source, 0);
		state[7] = byteToIntLittle(source, 4);
		state[8] = (int) longIv;
		state[9] = (int) (longIv >>> 32);

		if (extended) {
			// XSalsa20: perform HSalsa20 to derive subkey
			state[8] = byteToIntLittle(source, 8);
			state[9] = byteToIntLittle(source, 12);
			int[] x = new int[16];
			byte[] subKey = new byte[64];
			hash(20, state, x, subKey);
			state[1] = x[0] - state[0];
			state[2] = x[5] - state[5];
			state[3] = x[10] - state[10];
			state[4] = x[15] - state[15];
			state[11] = x[6] - state[6];
			state[12] = x[7] - state[7];
			state[13] = x[8] - state[8];
			state[14] = x[9] - state[9];
			state[6] = byteToIntLittle(source, 16);
			state[7] = byteToIntLittle(source, 20);
			state[8] = (int) longIv;
			state[9] = (int) (longIv >>> 32);
		}
		this.rounds = rounds;
	}

}
