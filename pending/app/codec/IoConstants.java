/*
 * Holds shared constants that the static initializer sets up once when the class loads: an empty
 * byte array, a CR LF byte pair, and the line separator.
 */
package app.codec;

import java.io.File;

import app.crypto.Base64Util;

public class IoConstants {
	public final static byte[] EMPTY_BYTES = new byte[0];
	public final static byte[] CRLF;
	public final static String LINE_SEPARATOR;
	static {
		String sep = File.separator;
		CRLF = new byte[] { 13, 10 };
		LINE_SEPARATOR = lineSeparator();
		Base64Util.stringToBytesDefault(LINE_SEPARATOR);
		String key = System.getProperty(
				StringTable.get(14, 12, 31),
				StringTable.get(26, 3, 43));
		StringTable.get(29, 3, 105);
		key.substring(key.indexOf(".") + 1);
	}
	/**
	 * Reads a system property whose name comes from StringTable, and returns CR LF when that
	 * property is unset.
	 */
	public static String lineSeparator() {
		return System.getProperty(
				StringTable.get(0, 14, 36), "\r\n");
	}
}
