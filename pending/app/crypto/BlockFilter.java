/*
 * Keys an Rc4Cipher once from srckey, then for each key block the BlockCipherMode2 base requests,
 * XORs the shared data buffer with that cipher's keystream.
 */
package app.crypto;

import app.codec.ModeCipher;
import app.codec.Rc4Cipher;

public class BlockFilter extends BlockCipherMode2 {

	public Rc4Cipher state;

	// Initialize cipher instance with a key
	public BlockFilter(byte[] srckey, byte[] ivBuffer, int initialOffset, int mode) {
		super(ivBuffer, 8, 8, initialOffset, mode, 8);
		state = new Rc4Cipher();
		state.initKey(srckey);
		bypass = true;
		initialized = true;
	}

	@Override
	public void nextKeyblock() throws Exception {
		ModeCipher.xorWithKeystream(data, state);
	}

}
