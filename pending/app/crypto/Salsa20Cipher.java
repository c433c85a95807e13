/*
 * Produces keystream blocks for a stream mode from a state seeded with the key, the source bytes
 * and the offset.
 */
package app.crypto;

public class Salsa20Cipher extends BlockCipherMode2 {
	public ChaCha20State engine;

	public Salsa20Cipher(byte[] iv0Key, byte[] source, int longIv, int rounds, long offset) {
		super(source, 64, 64, longIv, rounds, 64);
		engine = new ChaCha20State();
		engine.initialize(iv0Key, source, offset);
		counterMode = true;
		streamMode = true;
	}
 
	@Override
	public void nextKeyBlock() throws Exception {

		ChaCha20State en = engine;
		ChaCha20State.processBlocks(block, en.initialState, en.workingState, en.keystreamBlock, en.blockOffset);
		en.blockOffset += block.length;
		// The offset wraps at 64: with 16-byte blocks it runs 16, 32, 48, 0.
		en.blockOffset %= 64;
	} // nextKeyBlock
 
} // Salsa20Cipher
