/*
 * Binds an 8-byte-block cipher from RoundCore to BlockCipherMode2; the key is expanded once into
 * state.
 */
package app.crypto;

import app.codec.RoundCore;

public class DualRoundCipher
	extends BlockCipherMode2 {
	public DualRoundCipher(
		byte[] key,
		byte[] iv,
		int cipherMode,
		int paddingMode,
		int useCcm) {
		super(iv,8,8,cipherMode,paddingMode,useCcm);
		
		state = new int[32];
		RoundCore.expandKey(key, 0, state);
		this.finished=true;
	}

	@Override
	public void nextKeyBlock() throws Exception {
		// Decrypts only in modes 3 and 4; mode 6 encrypts here.
		if (this.mode == 4 ||
			this.mode == 3)
		{
			RoundCore.decryptBlock(blockBuffer, state);
		}
		else
		RoundCore.encryptBlock(blockBuffer, state);
	}
	
	public int[] state;
}
