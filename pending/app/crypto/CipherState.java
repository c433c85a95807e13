/*
 * Holds one cipher state: a suite built by init, a key set into that suite, and a nonce counter.
 * init must run before setKey or getOutput.
 */
package app.crypto;

public class CipherState {
	public boolean finished = false;
	public long	nonce = 0;
	public boolean legacyMode = true;
	public CipherSuite state;
	public int		index;

	public boolean isFinished() {
		return finished;
	}

	public void finish() {
		this.finished = true;
		nonce = 0;
	}

	public void init(int index) throws Exception {
		state = CipherSuite.create(index, legacyMode);
	}

	public void setKey(byte[] k) throws CryptoException {
		CipherSuite s = state;
		CryptoUtils.initMac(s.keyHolder, k);
		s.key = k;
	}

	public byte[] getOutput() {
		return state.output;
	}

	public long nextNonce() {
		// Post-increment, so the first call returns 0, and finish restarts the count at 0.
		return nonce++;
	}

}
