/*
 * Eleven static methods with identical bodies hand their three ints to BufferSizer.decode and
 * return its result, so the method name a caller picks changes nothing and only the arguments
 * matter. The class has no fields, so calls share no state and need no order.
 */
package app.codec;

import text.BufferSizer;

// Each accessor passes the same empty string and its three arguments to BufferSizer.decode.
public class StringDecoder {
	public static String decodeString(int x0, int y0, int z0) {
		// There is no try block, so whatever BufferSizer.decode throws reaches the caller.
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeText(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeLabel(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeValue(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeName(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeTitle(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeKey(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeTag(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeMessage(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeSymbol(int x0, int y0, int z0) {
		return BufferSizer.decode("", x0, y0, z0);
	}

	public static String decodeToken(int x0, int y0, int z0) {
		// This makes the same call as decodeString, so either method can replace the other for
		// equal arguments.
		return BufferSizer.decode("", x0, y0, z0);
	}
}
