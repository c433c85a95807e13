/*
 * Holds the eight BigInteger values of an RSA key, from modulus to CRT coefficient, with keyFlags
 * set to 1; getType gives the modulus bit length, or 0 while it is unset.
 */
package app.codec;

import app.crypto.AsymmetricKeyPair;
import java.math.BigInteger;

public class RsaKeyParams extends AsymmetricKeyPair {

	public BigInteger keyModulus = null, publicExponent = null,
		privateExponent = null, primeP = null, primeQ = null,
		exponentP = null, exponentQ = null, crtCoefficient = null;
	
	public RsaKeyParams() {
		super();
		keyFlags = 1;
	}
	
	@Override
	public int getType() {
		return keyModulus == null ? 0 : keyModulus.bitLength();
	}
	
}
