/*
 * Holds a private and public key with integer flags for subclasses that report a type. It also
 * resolves a KeyFactory, and while the session's legacy-provider flag is set, the registry's
 * default provider replaces the one the caller passed.
 */
package app.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;

public abstract class AsymmetricKeyPair {
	public PrivateKey privateKey = null;
	public PublicKey publicKey = null;
	public int keyFlags = 0;

	public abstract int getType();

	public static KeyFactory getKeyFactory(String algorithm,
			String providerName) throws Exception {
		if (CryptoSession.legacyProvider) {
			providerName = AlgorithmRegistry.defaultParameter;
		}

		// A null or empty provider name falls back to the platform's default provider search for
		// the algorithm.
		if ((providerName != null) && (providerName.length() > 0)) {
			return KeyFactory.getInstance(algorithm, providerName);
		}

		return KeyFactory.getInstance(algorithm);
	}
}
