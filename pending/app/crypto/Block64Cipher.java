/*
 * Frames data in 64-byte blocks for a Salsa20Engine set up with key, iv, starting counter, core
 * design and rounds; each buffered block goes to its update.
 */
package app.crypto;

public class Block64Cipher extends BlockCipherBase
{
	public Salsa20Engine cipher;

	public Block64Cipher(byte[] key, byte[] iv, int direction, int padding, long initialCounter, int coreDesign, int rounds) throws CryptoException
	{
		super(iv, 64, 64, direction, padding, 64);
		cipher = new Salsa20Engine();
		cipher.init(key, iv, initialCounter, coreDesign, rounds);
		fullBlock = true;
		initialized = true;
	}

	@Override
	public void processBlock() throws Exception
	{
		cipher.update(blockBuffer);
	}

}
