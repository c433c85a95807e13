/*
 * Record of two TextBuffers; the second constructor fills them from two strings, and the first
 * leaves them empty.
 */
package app.codec;

import app.crypto.BaseRecord;
import app.crypto.TextBuffer;

public class TextPair extends BaseRecord {

	public TextBuffer secondBuffer = new TextBuffer();
	public TextBuffer firstBuffer = new TextBuffer();
	
	public TextPair() {
		super();
	}
	
	public TextPair (String first, String second) {
		super();
		firstBuffer.setText (first);
		secondBuffer.setText (second);
	}
	
}
