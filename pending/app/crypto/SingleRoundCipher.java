/*
 * Binds an 8-byte-block cipher from RoundCore to BlockCipherMode3, expanding the key once into
 * state; processBlock always decrypts blockBuffer, whatever the mode.
 */
package app.crypto;

import app.codec.RoundCore;

public class SingleRoundCipher
	extends BlockCipherMode3 {
	public SingleRoundCipher (
		byte[] keyData,
		byte[] ivData,
		int variant,
		int blockMode,
		int macMode)
	{
		super(ivData,8,8,variant,blockMode,macMode);
		state = new int[32];
		RoundCore.expandKey(keyData,
			0, this.state);
		this.ready=true;
	}

	@Override
	public void processBlock() throws Exception {
		RoundCore.decryptBlock(
			this.blockBuffer, state);
	}
	
	public int[] state;
}
