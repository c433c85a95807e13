/*
 * Plain holder for a byte range given as bytes, offset and length, together with a label and
 * header and trailer arrays that start out empty.
 */
package app.codec;

import app.text.StringCipher;

public class FrameInfo {
	public static byte[] EMPTY = new byte[0];
	public String label = StringCipher.decode("",
			0, 8, 51);
	public byte[] bytes;
	public int offset;
	public int length;
	public byte[] header = new byte[0];
	public byte[] trailer = new byte[0];
}
