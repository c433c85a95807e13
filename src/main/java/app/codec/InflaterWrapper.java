/*
 * Wraps an Inflater for raw deflate data with no zlib header, and remembers the last output count.
 */
package app.codec;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class InflaterWrapper {
	
	public int lastCount = 0;
	public Inflater inflater = new Inflater (true);
	
	public int inflate (byte[] out, int offset, int limit ) {
		try {
			lastCount = 0;
			// Corrupt data becomes an IllegalStateException; any other failure returns 0 and
			// leaves lastCount at 0.
			return ( lastCount = inflater.inflate (out, offset, limit) );
		} catch ( DataFormatException e ) { throw new IllegalStateException (e);
		} catch ( Exception e ) { return 0; }
	}
	
}
