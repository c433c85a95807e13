/*
 * Runs an 8-byte block cipher with three 32-int key schedules, one per 8-byte key slice;
 * processBlock decrypts the buffered block when direction is 3 or 4 and encrypts it otherwise.
 */
package app.crypto;

import app.codec.CipherEngine;
import app.codec.KeySchedule;

public class TripleDesCipher extends CipherBase
{
	public int[] schedule1;
	public int[] schedule2;
	public int[] schedule3;

	public TripleDesCipher(byte[] key, byte[] iv, int direction, int padding, int fillBlockBits)
	{
		super(iv, 8, 8, direction, padding, fillBlockBits);
		schedule1 = new int[32];
		schedule2 = new int[32];
		schedule3 = new int[32];
		// Any key length other than 24 takes the third schedule from the first.
		KeySchedule.expand(key, 0, schedule1);
		KeySchedule.expand(key, 8, schedule2);
		// a 16-byte key reuses the first schedule as the third
		if (key.length == 24)
			KeySchedule.expand(key, 16, schedule3 = new int[32]);
		else
			schedule3 = schedule1;
		initialized = true;
	}

	@Override
	public void processBlock() throws Exception
	{
		if ((direction == 4) || (direction == 3))
			CipherEngine.decryptBlock(blockBuffer, schedule1, schedule2, schedule3);
		else
			CipherEngine.encryptBlock(blockBuffer, schedule1, schedule2, schedule3);
	}

}
