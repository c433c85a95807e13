/*
 * Holds RSA big-integer values, all null until assigned, and sets a key-size range built from 512,
 * 4096 and 64 with 1024 as the default size.
 */
package app.codec;

import java.math.BigInteger;

public class RsaParameters extends EntryTable {
	public RsaParameters() {
		this.keySizeRanges = new KeySizeRange[] { new KeySizeRange(512, 4096, 64) };
		this.defaultKeySize = 1024;
	}
	public BigInteger modulus = null;
	public BigInteger publicExponent = null;
	public BigInteger privateExponent = null;
	public BigInteger prime = null;
}
