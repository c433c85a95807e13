/*
 * Empty subclass of MethodSwitchFilter; its constructor only calls the parent's.
 */
package app.codec;

import app.crypto.MethodSwitchFilter;

public class StreamHolder extends MethodSwitchFilter {
	
	public StreamHolder() {
		super();
	}
	
}
