/*
 * Wraps a 16-byte block transform: the constructor expands the key into a 64-int round-key
 * schedule, taking the round count from AesCore.expandKey, and processBlock applies both to the
 * inherited block buffer.
 */
package app.crypto;

import app.codec.AesCore;

/**
 * Block cipher with a 16-byte block over an expanded round-key schedule.
 */
public class AesCipher extends BlockCipherBase
{
	public int[] roundKeys;
	public int rounds;

	public AesCipher(byte[] key, byte[] iv, int direction, int padding, int fillBlockBits)
	{
		super(iv, 16, 16, direction, padding, fillBlockBits);
		roundKeys = new int[64];
		rounds = 10;
		int[] tmpSchedule = new int[64];
		rounds = AesCore.expandKey(key, 0, key.length, roundKeys, tmpSchedule);
		initialized = true;
	}

	@Override
	public void processBlock() throws Exception
	{
		AesCore.transformBlock(blockBuffer, roundKeys, rounds);
	}

}
