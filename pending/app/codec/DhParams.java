/*
 * Holds five BigInteger key values with keyFlags set to 2; getType reports the bit length of
 * primeB, or 0 while primeB is null.
 */
package app.codec;

import app.crypto.AsymmetricKeyPair;
import java.math.BigInteger;

public class DhParams extends AsymmetricKeyPair {

	public BigInteger primeA = null, primeB = null,
		generator = null, subgroupOrder = null,
		publicValue = null;
	
	public DhParams() {
		super();
		keyFlags = 2;
	}
	
	@Override
	public int getType() {
		return primeB == null ? 0 : primeB.bitLength();
	}
	
}
