/*
 * Buffers incoming bytes in bitBuffer and passes segments of pendingLength bytes to emit, with
 * outputPos tracking how far the buffer has been handed on; decodeInto reports how many input
 * bytes it used.
 */
package app.codec;

import app.crypto.TextBuffer;
import java.util.Arrays;

public class WindowDecoder {

	public int pendingLength, outputPos;
	public TextBuffer bitBuffer = new TextBuffer();
	
	public WindowDecoder() {
		bitBuffer.clear();
		pendingLength = outputPos = 0;
	}
	
	/**
	 * Does nothing here; it receives each completed segment with its start and length.
	 */
	public void emit (byte[] bits, int of, int len) {}
	
	public int decodeInto (byte[] bits, int of, int len) {
		bitBuffer.appendBytesPrefix (Arrays.copyOfRange (bits, of, of + len), len );
		int offset = of, limit = len;
		
		for (  ; pendingLength > 0 && limit > 0; ) {
			// If fewer than pendingLength unread bytes are buffered, the whole remaining input
			// counts as used and the loop stops.
			if ( pendingLength
					> bitBuffer.length() - outputPos ) {
				offset += limit;
				break;
			}
			int consumed = pendingLength + limit + outputPos
						- bitBuffer.length();
			offset += consumed;
			
			limit -= consumed;
			int segLen = pendingLength;
			emit ( bitBuffer.toBytes(), outputPos, segLen );
			outputPos += segLen;
		}
		
		return offset - of;
	}
}
