/*
 * Holds an EdKeyPair and two TextBuffer queues. The count accessors read and write the key pair's
 * type field, and isEmpty and isIdle ask the key pair about its private and public key data.
 * clearState resets the key pair, clears both queues and zeroes the count.
 */
package app.crypto;

public class StateHolder extends BaseRecord {

	public EdKeyPair state = new EdKeyPair();

	public TextBuffer queueA = new TextBuffer();

	public TextBuffer queueB = new TextBuffer();

	public void clearState() {
		this.state.reset();
		this.queueA.clear();
		this.queueB.clear();
		setCount(0);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public int getCount() {
		return this.state.type;
	}

	public void setCount(int i) {
		this.state.type = i;
	}

	public void assignFrom(EdKeyPair o, boolean x) {
		this.state.copyFrom(o, x);
	}

	public void copyStateFrom(StateHolder from) {
		this.state.copyFrom(from.state, false);
	}

	public boolean isEmpty() {
		return !this.state.hasPrivateKeyData();
	}

	public void flushQueues() {
		this.queueA.clearSecurely();
		this.queueB.clearSecurely();
	}

	public boolean isIdle() {
		return !this.state.hasPublicKey() && !this.state.hasPrivateKeyData();
	}

}
