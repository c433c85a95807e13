/*
 * Empty subclass of IntField; its constructor only calls the parent's.
 */
package app.codec;

import app.crypto.IntField;

public class ReaderHolder extends IntField {
	
	public ReaderHolder() {
		super();
	}
	
}
