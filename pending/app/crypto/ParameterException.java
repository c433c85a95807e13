/*
 * Illegal-argument exception whose message places the given input between two decoded text
 * fragments.
 */
package app.crypto;

import buffer.BufferSizer;

public class ParameterException extends IllegalArgumentException {

	public ParameterException(String input) {

		super(BufferSizer.decode("", 0, 10, 109) + input + BufferSizer.decode("", 10, 16, 63));
	}

}
