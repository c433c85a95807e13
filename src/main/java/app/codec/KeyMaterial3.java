package app.codec;

/**
 * Pairs a key byte array with an IV byte array; both start null.
 */
public class KeyMaterial3 {
	public byte[] key;
	public byte[] iv;
}
