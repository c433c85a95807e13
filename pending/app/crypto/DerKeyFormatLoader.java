/*
 * An HmacEngine built from a fixed decoded identifier and the key.
 */
package app.crypto;

import support.BufferSizer;

public class DerKeyFormatLoader extends HmacEngine
{
	public DerKeyFormatLoader(byte[] key) throws CryptoException
	{
		super(BufferSizer.decode("", 0, 4, 120), key);
	}

}
