/*
 * Binds a 16-byte-block cipher from WideRoundCore to the modes of BlockCipherMode2, expanding the
 * key once into state.
 */
package app.crypto;

import app.codec.WideRoundCore;

public class Cipher16ByteBlock
	extends BlockCipherMode2 {
public Cipher16ByteBlock(
	byte[] keyData, 
	byte[] ivData, 
	int variant, 
	int obMode,
	int macMode) {

	
		
		super(ivData,
				16,16,variant,obMode,macMode);
		
		this.state = new int[64];
		this.rounds = 10;
		// In these modes state takes the first schedule of expandKey, and otherwise the second,
		// matching the decryptBlock or encryptBlock choice in nextKeyBlock; the returned count
		// replaces the 10 set above.
		if (this.mode == 4 || 
				this.mode == 3 ||
				this.mode == 6)
		{	// these modes run the block cipher backwards
			this.rounds = WideRoundCore.expandKey(
					keyData, 0, keyData.length,
					this.state,
					new int[64]);
		}
		else
			this.rounds = WideRoundCore.expandKey(
				keyData, 0, keyData.length,
				new int[64],
				this.state);
		finished=true;
	}

	@Override
	public void nextKeyBlock() throws Exception {
		if (this.mode == 4 ||
			this.mode == 3 ||
			this.mode == 6)
		{
			WideRoundCore.decryptBlock(
			blockBuffer, state,
			this.rounds);
			}
		else
		WideRoundCore.encryptBlock(
				blockBuffer, state,
			this.rounds);
	}
	
	public int[] state;
	public int rounds;
}
