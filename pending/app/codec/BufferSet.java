/*
 * Groups seven TextBuffer fields on a BaseRecord, and reset empties all seven together so the
 * record can be reused.
 */
package app.codec;

import app.crypto.BaseRecord;
import app.crypto.TextBuffer;

public class BufferSet extends BaseRecord {
	public TextBuffer bufferA = new TextBuffer(),
	bufferB = new TextBuffer(), bufferC = new TextBuffer(),
	bufferD = new TextBuffer(),
	bufferE = new TextBuffer(), bufferF = new TextBuffer(),
	bufferG = new TextBuffer();
	
	public void reset() {
		bufferA.clear();
		bufferB.clear();
		bufferC.clear();
		bufferD.clear();
		bufferE.clear();
		bufferF.clear();
		bufferG.clear();
	}
	
}
