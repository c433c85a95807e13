/*
 * GzipHeaderReader that reads two UtcTime parts in sequence and writes them back wrapped under tag
 * value 48.
 */
package app.codec;

import app.crypto.Base64Util;
import app.crypto.BerCodec;
import app.crypto.GzipHeaderReader;
import app.crypto.UtcTime;

public class TwoPartCoder extends GzipHeaderReader {
	
	public UtcTime firstStage, secondStage;
	
	public TwoPartCoder() {
		super();
		firstStage = new UtcTime();
		secondStage = new UtcTime();
		expectedMethod = 48;
	}
	
	@Override
	public void writeResult (BerCodec target) {
		// Writes both time strings raw, each with its own stage's tag, into an inner buffer; that
		// buffer's encoding becomes the contents under this coder's tag.
		BerCodec buffer = new BerCodec();
		buffer.writeRaw (Base64Util.stringToBytesDefault (firstStage.timeString), firstStage.expectedMethod);
		buffer.writeRaw (Base64Util.stringToBytesDefault (secondStage.timeString), secondStage.expectedMethod);
		buffer.writeTag = expectedMethod;
		target.writeEncoded (buffer.encode());
	}
	
	@Override
	public int readBody (byte[] input, int of) {
		of = firstStage.processInput (input, of);
		if ( ! firstStage.finished ) return of;
		of = secondStage.processInput (input, of);
		if ( ! secondStage.finished ) return of;
		return checkTrailer (input, of);
	}
	
}
