/*
 * Empty subclass of StatusExtension; its constructor only calls the parent's.
 */
package app.codec;

import app.crypto.StatusExtension;

public class TextBase extends StatusExtension {

	public TextBase() {
		super();
	}
	
}
