/*
 * Block-transform contract: finish on a slice and return a new array, or write into a given output
 * array.
 */
package app.crypto;

public interface BlockTransform {
	
	 byte[] doFinal(byte[] data, int start, int len) throws Exception;

	boolean requiresIv();

	int doFinalInto(byte[] data, int offset, int data_len, byte[] output, int output_offset)  throws Exception;

	
}
