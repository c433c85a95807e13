/*
 * Same 64-byte framing, driven by a ChaCha20State seeded with key, iv and starting counter;
 * processBlock hands each buffered block to its update.
 */
package app.crypto;

public class Block64SimpleCipher extends BlockCipherBase
{
	public ChaCha20State cipher;

	public Block64SimpleCipher(byte[] key, byte[] iv, int direction, int padding, long initialCounter)
	{
		super(iv, 64, 64, direction, padding, 64);
		cipher = new ChaCha20State();
		cipher.initialize(key, iv, initialCounter);
		fullBlock = true;
		initialized = true;
	}

	@Override
	public void processBlock() throws Exception
	{
		cipher.update(blockBuffer);
	}

}
