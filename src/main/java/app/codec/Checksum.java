/*
 * Running checksum fed with byte ranges and read as a long.
 */
package app.codec;

public interface Checksum {

	void update (byte[] data, int off, int limit );
	long getValue();
	
}
