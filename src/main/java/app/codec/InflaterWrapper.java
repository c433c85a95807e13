package app.codec;

import java.util.zip.Inflater;

public class InflaterWrapper {
	
	public int lastCount = 0;
	public Inflater inflater = new Inflater (true);
	
	public int inflate (byte[] out, int offset, int limit ) {
		try {
			lastCount = 0;
			return ( lastCount = inflater.inflate (out, offset, limit) );
		} catch ( Exception e ) { return 0; }
	}
	
}
