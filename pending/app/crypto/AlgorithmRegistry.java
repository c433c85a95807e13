/*
 * Resolves algorithm names to new implementation objects. The constructor fills five name lists
 * from the string table; each getter lowercases its argument, tests it against one of those lists
 * or against fixed table names, and either returns a freshly built object or throws
 * CryptoException with a message built around the caller's original spelling. Nothing is cached,
 * so each successful call creates a new instance.
 */
package app.crypto;

import app.codec.EntryTable;
import app.codec.ByteConsumer;
import app.codec.SecureRandomSource2;
import app.codec.StringTable;
import java.util.List;
import java.util.Vector;
import text.StringUtil;

/**
 * Maps algorithm names to the implementations created for them.
 */
public class AlgorithmRegistry extends CryptoProvider3
{
	static public final String providerName = StringTable.decode(2537, 42, 77);
	static public final String defaultParameter = StringTable.decode(2579, 6, 0);
	/**
	 * Filled only by the constructor; lookups use contains on a lowercased name, so an entry can
	 * match only if it is stored in lowercase.
	 */
	public List macNames = new Vector();
	public List cipherNames = new Vector();
	public List blockCipherNames = new Vector();
	public List randomNames = new Vector();
	public List hashNames = new Vector();

	public AlgorithmRegistry()
	{
		macNames.add(StringTable.decode(2585, 3, 14));
		macNames.add(StringTable.decode(2588, 5, 36));
		macNames.add(StringTable.decode(2593, 3, 8));

		cipherNames.add(StringTable.decode(2596, 4, 9));
		cipherNames.add(StringTable.decode(2600, 6, 94));
		cipherNames.add(StringTable.decode(2606, 7, 61));
		cipherNames.add(StringTable.decode(2613, 6, 14));
		cipherNames.add(StringTable.decode(2619, 7, 62));
		cipherNames.add(StringTable.decode(2626, 6, 101));
		cipherNames.add(StringTable.decode(2632, 7, 23));
		cipherNames.add(StringTable.decode(2639, 6, 111));
		cipherNames.add(StringTable.decode(2645, 7, 103));

		blockCipherNames.add(StringTable.decode(2652, 8, 115));
		blockCipherNames.add(StringTable.decode(2660, 10, 64));
		blockCipherNames.add(StringTable.decode(2670, 10, 20));
		blockCipherNames.add(StringTable.decode(2680, 10, 32));
		blockCipherNames.add(StringTable.decode(2690, 10, 125));

		randomNames.add(StringTable.decode(2700, 7, 13));
		randomNames.add(StringTable.decode(2707, 10, 43));

		hashNames.add(StringTable.decode(2717, 3, 40));
		hashNames.add(StringTable.decode(2720, 7, 97));
		hashNames.add(StringTable.decode(2727, 4, 68));
		hashNames.add(StringTable.decode(2731, 9, 116));
	}

	/**
	 * Delegates to getKeyPairGenerator, so both accept the same names and return the same kind of
	 * object.
	 */
	@Override
	public BufferedTransform getCipher(String algorithm) throws CryptoException
	{
		return getKeyPairGenerator(algorithm);
	}

	/**
	 * Only names in blockCipherNames are accepted here, and each yields a new HmacCalculator built
	 * from the lowercased name.
	 */
	@Override
	public KeyHolder getDigest(String algorithm) throws CryptoException
	{
		// A null algorithm fails here with NullPointerException rather than CryptoException, as in
		// the other lookups.
		String algLC = algorithm.toLowerCase();
		if (!blockCipherNames.contains(algLC))
			throw new CryptoException(StringUtil.finishDecoded(2955, 16, 26, StringUtil.appendDecoded(2915, 40, 13, new StringBuilder(), algorithm)));
		HmacCalculator mac = new HmacCalculator(algLC);
		return mac;
	}

	@Override
	public String getName()
	{
		return providerName;
	}

	/**
	 * Accepts any name in macNames plus one extra fixed name, returning a PublicKeyCrypto for it.
	 */
	@Override
	public EntryTable getKeyFactory(String algorithm) throws CryptoException
	{
		String algLC = algorithm.toLowerCase();
		if (macNames.contains(algLC) || algLC.equals(StringTable.decode(2740, 4, 47)))
			return new PublicKeyCrypto(algLC);
		throw new CryptoException(StringUtil.finishDecoded(2784, 16, 97, StringUtil.appendDecoded(2744, 40, 113, new StringBuilder(), algorithm)));
	}

	/**
	 * No list is consulted: two groups of three fixed names select JceBlockCipher or AesCbcMode,
	 * both given defaultParameter.
	 */
	@Override
	public BlockCipherParams getMac(String algorithm) throws CryptoException
	{
		String algLC = algorithm.toLowerCase();
		if (algLC.equals(StringTable.decode(3040, 3, 116)) || algLC.equals(StringTable.decode(3043, 4, 74)) || algLC.equals(StringTable.decode(3047, 9, 4)))
			return new JceBlockCipher(algLC, defaultParameter);
		else if (algLC.equals(StringTable.decode(3056, 7, 47)) || algLC.equals(StringTable.decode(3063, 6, 126)) || algLC.equals(StringTable.decode(3069, 7, 49)))
			return new AesCbcMode(algLC, defaultParameter);
		else
			throw new CryptoException(StringUtil.finishDecoded(3115, 16, 44, StringUtil.appendDecoded(3076, 39, 14, new StringBuilder(), algorithm)));
	}

	/**
	 * Names in cipherNames give a DigestEngine; two specific names fail with their own message,
	 * and anything else fails with a generic one.
	 */
	@Override
	public BufferedTransform getKeyPairGenerator(String algorithm) throws CryptoException
	{
		String algLC = algorithm.toLowerCase();
		if (cipherNames.contains(algLC))
			return new DigestEngine(algLC, defaultParameter);
		else if (algLC.equals(StringTable.decode(2800, 3, 42)) || algLC.equals(StringTable.decode(2803, 3, 89)))
			throw new CryptoException(StringUtil.finishDecoded(2822, 43, 24, StringUtil.appendDecoded(2806, 16, 21, new StringBuilder(), algorithm)));
		throw new CryptoException(StringUtil.finishDecoded(2899, 16, 50, StringUtil.appendDecoded(2865, 34, 84, new StringBuilder(), algorithm)));
	}

	@Override
	public ByteConsumer getRandom(String algorithm) throws CryptoException
	{
		String algLC = algorithm.toLowerCase();
		// One name is rewritten to another before the list check, so both spellings reach the same
		// SecureRandomSource2, while the error message still shows the caller's argument.
		if (algLC.equals(StringTable.decode(2971, 3, 12)))
			algLC = StringTable.decode(2974, 7, 50);
		if (!randomNames.contains(algLC))
			throw new CryptoException(StringUtil.finishDecoded(3024, 16, 24, StringUtil.appendDecoded(2981, 43, 115, new StringBuilder(), algorithm)));
		return new SecureRandomSource2(algLC);
	}

}
