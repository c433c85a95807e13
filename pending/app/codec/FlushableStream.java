/*
 * GzipHeaderReader with strictCheck turned off that calls resetExpected whenever onEnd fires.
 */
package app.codec;

import app.crypto.GzipHeaderReader;

public class FlushableStream extends GzipHeaderReader {
	
	public FlushableStream() {
		super();
		strictCheck = false;
	}
	
	@Override
	public void onEnd() {
		resetExpected();
	}

}
