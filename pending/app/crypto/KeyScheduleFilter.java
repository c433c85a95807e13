/*
 * Expands srckey once with KeyExpander into a 120-entry schedule and round count, then for each
 * block the BlockCipherMode3 base passes through data, runs KeyExpander.apply with that schedule,
 * round count and block size.
 */
package app.crypto;

import app.codec.KeyExpander;

public class KeyScheduleFilter extends BlockCipherMode3 {

	public int blockSize2 = 16;
	public int[] schedule = new int[120];
	public int rounds = 10;

	public KeyScheduleFilter(byte[] srckey, byte[] ivBuffer, int initialOffset, int mode, int blockSize, int sectorSize) {
		super(ivBuffer, blockSize, blockSize, initialOffset, mode, sectorSize);
		blockSize2 = blockSize;
		rounds = KeyExpander.expand(srckey, blockSize, schedule, new int[120]);
		initialized = true;
	}

	@Override
	public void processBlock() throws Exception {
		KeyExpander.apply(data, schedule, rounds, blockSize2);
	}

}
