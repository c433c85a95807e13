/*
 * Keccak digest fixed to 256-bit output and a 136-byte rate; clone builds a fresh instance and
 * copies the current state into it with copyTo.
 */
package app.crypto;

public class CloneableState extends KeccakDigest {

	public CloneableState () {

		// 256-bit output with a 136-byte rate

		digestBits = 256;
		rateBytes = 136;
		reset();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		CloneableState cp = new CloneableState();
		copyTo(cp);
		return cp;
	}

}
