/*
 * Transforms the 8-byte block in place on each nextKeyBlock call, using a word table expanded from
 * the secret key at construction and the block size, IV and mode settings held by the superclass.
 */
package app.crypto;

import app.codec.BlockTables;

public class BlockCipherImpl extends BlockCipherMode2 {

	public int[] lTable;

	public BlockCipherImpl (byte secretData[], byte ivData[], int padding, int additionalLen, int type) {

		super(ivData, 8, 8, padding, additionalLen, type);
		lTable = BlockTables.expandKey(secretData);
		this.keySet = true;
	}

	@Override
	public void nextKeyBlock() throws Exception {

		// Styles 3 and 4 pass the block to BlockTables.decryptBlock instead of running the forward
		// rounds below.
		if (paddingStyle == 4 || paddingStyle == 3) {
			BlockTables.decryptBlock(block, lTable);
			return;
		}
		int val = 63;
		int tmp = 4;
		int plaintext[] = new int[tmp];
		int i, j;
		// The block is read as four words at byte offsets 0, 2, 4 and 6, then given 5 mix rounds,
		// a mash, 6 mix rounds, a mash and 5 more mix rounds, with val threaded through every mix
		// call.
		for (i = 0; i < tmp; i++) {
			plaintext[i] = BlockTables.readWord(block, i << 1);
		}
		for (i = 0; i < 5; i++) {
			val = BlockTables.mixRound(plaintext, lTable, val);
		}
		BlockTables.mashRound(plaintext, lTable);
		for (i = 0; i < 6; i++) {
			val = BlockTables.mixRound(plaintext, lTable, val);
		}
		BlockTables.mashRound(plaintext, lTable);
		for (i = 0; i < 5; i++) {
			val = BlockTables.mixRound(plaintext, lTable, val) & 0xff;
		}
		for (j = 0; j < tmp; j++) {
			BlockTables.writeWord(plaintext[j], block, j << 1);
		}
	}

}
