/*
 * Binds an 8-byte-block cipher from TeaCipher to BlockCipherMode3; it reads the key into four
 * words and always enciphers blockBuffer with the round count the caller passes in.
 */
package app.crypto;

import app.codec.TeaCipher;

public class RoundsKeyedCipher
		extends BlockCipherMode3 {
	
	public RoundsKeyedCipher(byte[] keyData,
	        byte[] ivData,
	        int variant,
	        int blockMode,
	        int roundCount,
	        int macMode) {
		super(ivData,8,8,variant,blockMode,macMode);
		
		this.subkeys = new int[4];
		rounds = 32;
		TeaCipher.readKeyWords(keyData,this.subkeys);
		// Overwrites the default of 32, so roundCount alone decides the rounds.
		rounds = roundCount;
		this.ready=true;
	}

	@Override
	public void processBlock() throws Exception {
		TeaCipher.encipherBlock(blockBuffer,subkeys,rounds);
	}
	
	public int[] subkeys;
	public int rounds;
}
