/*
 * Empty subclass of ObjectIdentifier whose constructor only calls the parent constructor.
 */
package app.codec;

import app.crypto.ObjectIdentifier;

public class BinaryStream extends ObjectIdentifier {
	
	public BinaryStream() {
		super();
	}

}
