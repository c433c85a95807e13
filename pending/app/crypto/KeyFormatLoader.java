/*
 * An HmacEngine over a fixed decoded tag whose digests come from CryptoUtils.getCipher rather than
 * the inherited newDigest.
 */
package app.crypto;

import app.codec.StringDecoder;

public class KeyFormatLoader extends HmacEngine
{
	public KeyFormatLoader(byte[] key) throws CryptoException
	{
		super(StringDecoder.decodeTag(467, 3, 127), key);
	}

	@Override
	public BufferedTransform newDigest(String digestAlgorithm) throws CryptoException
	{
		return CryptoUtils.getCipher(digestAlgorithm);
	}

}
