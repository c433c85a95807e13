/*
 * Abstract factory for key factories, key-pair generators, ciphers, digests, MACs and random
 * sources looked up by algorithm name, with a static shared instance that other code replaces
 * through setInstance.
 */
package app.crypto;

import app.codec.ByteConsumer;
import app.codec.EntryTable;
import app.codec.StringTable;

public abstract class CryptoProvider3 {

	// common factory for various realisations

	public static CryptoProvider3 instance = new CryptoProvider();

	public abstract String getName ();

	public abstract EntryTable getKeyFactory(String algName) throws CryptoException;

	public abstract BufferedTransform getKeyPairGenerator(String algName) throws CryptoException;

	public abstract BufferedTransform getCipher(String algName) throws CryptoException;

	public abstract KeyHolder getDigest(String algName) throws CryptoException;

	public abstract BlockCipherParams getMac(String algName) throws CryptoException;

	public abstract ByteConsumer getRandom(String algName) throws CryptoException;

	/**
	 * Tag 2 gives AlgorithmRegistry, tag 3 gives CryptoProvider2, and any other value, including 0
	 * or a negative, gives CryptoProvider.
	 */
	public static CryptoProvider3 create(int tag) {

		if (2 == tag) {
			return new AlgorithmRegistry();
		} else if (3 == tag) {
			return new CryptoProvider2();
		}
		return new CryptoProvider();
	}

	/**
	 * A provider object is installed directly; an empty string or one equal to the default
	 * provider's name, ignoring case, restores CryptoProvider; any other string is loaded through
	 * ReflectiveProvider, wrapping a failure as CryptoException2 with code 202; input of any other
	 * type leaves instance unchanged.
	 */
	public static void setInstance(Object input) {

		if (input instanceof CryptoProvider3) {
			instance = (CryptoProvider3) input;
		} else if (input instanceof String) {
			String value = (String) input;
			if (value == null || value.length() == 0 || Base64Util.equalsIgnoreCaseStr(value, CryptoProvider.PROVIDER_NAME)) {
				instance = new CryptoProvider();
			} else {
				try {
					instance = new ReflectiveProvider(value);
				} catch (Exception e) {
					String message = StringTable.decode(1055, 39, 45) + CryptoException2.describe(e);
					throw new CryptoException2(e, 202, message);
				}
			}
		}
	}

	/**
	 * True only while the shared instance is an AlgorithmRegistry or a subclass of it.
	 */
	public static boolean isNative() {

		return instance instanceof AlgorithmRegistry;
	}

}
