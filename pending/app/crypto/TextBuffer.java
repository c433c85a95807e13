/*
 * Wraps a mutable StringBuffer with helpers that set, trim, compare, parse and append text,
 * treating each char as one byte (its low 8 bits) when converting to or from byte arrays. The
 * static format method is a reduced printf-style formatter behind setFormatted and
 * appendFormatted; toLongValue and roundUpLast back its integer and %f conversions. Every instance
 * method works on the one content buffer, so each call sees the previous call's changes, and the
 * int-returning mutators always return 0.
 */
package app.crypto;

import app.codec.StringTable;
import text.StringUtil;

public class TextBuffer {

	/**
	 * Single backing store for all instance methods; getText and toString hand out String
	 * snapshots of it.
	 */
	public StringBuffer content = new StringBuffer();

	/**
	 * Widens a boxed Integer, Short, Character, Long or Byte to long; with unsigned set, the value
	 * is masked to its own width, e.g. Integer -1 gives 4294967295. Long is never masked and Byte
	 * is always masked, so Byte -1 gives 255 either way; any other non-null type throws
	 * CodedException.
	 */
	public static long toLongValue(Object o, boolean unsigned) {
		if (o instanceof Integer)
			return unsigned ? ((Integer) o).intValue() & 0xFFFFFFFFL : ((Integer) o).intValue();
		else if (o instanceof Short)
			return unsigned ? ((Short) o).shortValue() & 0xFFFFL : ((Short) o).shortValue();
		else if (o instanceof Character)
			return unsigned ? ((int) ((Character) o).charValue()) & 0xFFFF : ((int) ((Character) o).charValue());
		else if (o instanceof Long)
			return ((Long) o).longValue();
		else if (o instanceof Byte)
			return ((int)((Byte)o).byteValue()&0xFF);
		throw new CodedException(0, StringTable.get(138, 23, 64) + o.toString() + "'");
	}

	/**
	 * Zero or negative num gives an empty string.
	 */
	public static String repeat(char c, int num) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < num; i++)
			s.append(c);
		return s.toString();
	}

	/**
	 * Adds one to the last digit of a decimal string, turning trailing 9s into 0s and stepping
	 * over the point: "1.29" becomes "1.30" and "9.99" becomes "10.00".
	 */
	private static String roundUpLast(String num) {
		char[] d = num.toCharArray();
		int i = d.length - 1;
		while ((i >= 0) && ((d[i] == '9') || (d[i] == '.'))) {
			if (d[i] == '9')
				d[i] = '0';
			i -= 1;
		}
		if ((i >= 0) && (d[i] >= '0') && (d[i] <= '8')) {
			d[i] += 1;
			return new String(d);
		}
		// Reached when the scan ran out of digits 0-8; a 1 is inserted before the zeroed run,
		// after any leading sign, so "-9.9" becomes "-10.0".
		return new String(d, 0, i + 1) + "1" + new String(d, i + 1, d.length - i - 1);
	}

	/**
	 * The loop also stops at the end of buffer, so an overlong len simply yields fewer chars.
	 */
	public static String bytesToString(byte[] buffer, int pos, int len) {
		StringBuffer buff = new StringBuffer();
		for (int i = pos; (i < pos + len) && (i < buffer.length); i += 1)
			buff.append(byteToChar(buffer[i]));
		return buff.toString();
	}

	/**
	 * Keeps only the low 8 bits of each char, so it undoes bytesToString only for chars up to 255.
	 */
	public static byte[] stringToBytes(String line) {
		byte[] buffer = new byte[line.length()];
		for (int i = 0; i < line.length(); i += 1)
			buffer[i] = (byte) line.charAt(i);
		return buffer;
	}

	//	Parse the formatting string <formatStr> and apply it to <args>.
	//	This is similar to Java's <String.format()>, but with much fewer features.
	public static String format(String formatStr, Object... args) throws CodedException {

		// sb collects the result, pos walks formatStr and argsUsed counts consumed arguments; a
		// '%' as the very last char fails the test below and is copied literally.
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		int argsUsed = 0;
		char c = 0;

		// Process formatting string
		while (pos < formatStr.length()) {

			// Obtain next character
			c = formatStr.charAt(pos);

			// Found formatting flag
			if ((c == '%') && (pos != formatStr.length() - 1)) {

				// Escaped formatting
				if (formatStr.charAt(pos + 1) == '%') {
					// The second '%' is skipped here and the loop's own pos += 1 moves past it.
					sb.append('%');
					pos += 1;
				}

				// Parse formatting
				else {

					// - Parse the conversion specifier
					//   Conversion specifiers are of the form:
					//     %[flags][width][.precision][length]specifier
					//   [flags]     - Controls alignment of the output.
					//   [width]     - Specifies the minimum number of characters to output.
					//   [precision] - Specifies how many digits after the decimal point are printed for float input.
					//   [length]    - Length modifier, restricts the allowed specifiers.
					//   [specifier] - Specifies the type of data to print.

					// Remember start of the conversion specifier for error messages
					int start = pos;

					// Set pointer to read first character after the % sign.
					pos += 1;

					// - Obtain flags, if any
					char flags = 0;
					// Only one flag char is read, and a leading '0' counts as the flag, so "%05d"
					// has flag '0' and width 5 while "%-05d" has flag '-' and width 5.
					if (formatStr.charAt(pos) == '-')        flags = formatStr.charAt(pos++);
					else if (formatStr.charAt(pos) == '+')   flags = formatStr.charAt(pos++);
					else if (formatStr.charAt(pos) == ' ')   flags = formatStr.charAt(pos++);
					else if (formatStr.charAt(pos) == '#')   flags = formatStr.charAt(pos++);
					else if (formatStr.charAt(pos) == '0')   flags = formatStr.charAt(pos++);

					// - Obtain width, if any
					int width = -1;
					if ((formatStr.charAt(pos) >= '0') && (formatStr.charAt(pos) <= '9')) {
						width = formatStr.charAt(pos) - '0';
						pos += 1;
						while ((pos < formatStr.length()) && (formatStr.charAt(pos) >= '0') && (formatStr.charAt(pos) <= '9')) {
							width = width * 10 + formatStr.charAt(pos) - '0';
							pos += 1;
						}
					}

					// - Obtain precision
					int precision = -1;
					// A '.' with no digits after it leaves precision at -1, the same as giving
					// none.
					if (formatStr.charAt(pos) == '.') {
						pos += 1;
						if ((formatStr.charAt(pos) >= '0') && (formatStr.charAt(pos) <= '9')) {
							precision = formatStr.charAt(pos) - '0';
							pos += 1;
							while ((pos < formatStr.length()) && (formatStr.charAt(pos) >= '0') && (formatStr.charAt(pos) <= '9')) {
								precision = precision * 10 + formatStr.charAt(pos) - '0';
								pos += 1;
							}
						}
					}

					// - Obtain length modifier
					c = formatStr.charAt(pos);
					String length = "";
					// "hh" and "ll" are read as two-char modifiers; any other letter is left for
					// the specifier step.
					if (c == 'h') {
						pos += 1;
						if (formatStr.charAt(pos) == 'h') {
							length = "hh";
							pos += 1;
						}
						else
							length = "h";
					}
					else if (c == 'l') {
						pos += 1;
						if (formatStr.charAt(pos) == 'l') {
							length = "ll";
							pos += 1;
						}
						else
							length = "l";
					}
					else if (c == 'j') {
						length = "j";
						pos += 1;
					}
					else if (c == 'z') {
						length = "z";
						pos += 1;
					}
					else if (c == 't') {
						length = "t";
						pos += 1;
					}
					else if (c == 'L') {
						length = "L";
						pos += 1;
					}

					// - Obtain specifier, the allowed ones depend on the length modifier
					c = formatStr.charAt(pos);
					// The modifier only narrows which specifiers are accepted; the conversion
					// below switches on c alone, so %ld and %d print the same.
					boolean intSpec = (c == 'd') || (c == 'i') || (c == 'u') || (c == 'o') || (c == 'x') || (c == 'X') || (c == 'n');
					boolean floatSpec = (c == 'f') || (c == 'F') || (c == 'e') || (c == 'E') || (c == 'g') || (c == 'G') || (c == 'a') || (c == 'A');
					boolean match;
					if (length.startsWith("h")) {
						match = intSpec;
						// The character following the specifier is skipped as well
						if (match)
							pos += 1;
					}
					else if (length.startsWith("l"))
						match = intSpec || (((c == 'c') || (c == 's')) && length.equals("l"));
					else if (length.equals("L"))
						match = floatSpec;
					else if (length.length() > 0)
						match = intSpec;
					else
						match = intSpec || floatSpec || (c == 'c') || (c == 's');

					if (!match) {
						throw new CodedException(0, StringTable.get(94, 25, 65) + formatStr.substring(start, pos + 1) + StringTable.get(119, 19, 38));
					}

					// Process data
					Object arg = args[argsUsed];
					// arg was read from args[argsUsed], so args must hold one value per
					// conversion, in order.
					String output = "";
					switch (c) {

						case 's':
							output = "" + arg;
							// An empty %s with a width prints width spaces; an empty %s without
							// one is skipped here so it does not reach the empty-output failure
							// below.
							if ((output.length() == 0) && (width > 0))
								output = repeat(' ', width);
							if (output.length() == 0) {
								// continue bypasses the loop's closing pos += 1, so the step is
								// done here.
								pos += 1;
								argsUsed += 1;
								continue;
							}
							break;

						case 'c':
							// A Character is used as is and an Integer only within 0..0xFFFF;
							// anything else leaves output empty, which the failure branch rejects.
							if (arg instanceof Character)
								output = "" + arg;
							else if (arg instanceof Integer) {
								int val = (int)((Integer)arg);
								if ((val >= 0) && (val <= 0xffff))
									output = "" + (char)(val & 0xffff);
							}
							break;

						case 'd':
						case 'i':
							// The '+' or ' ' flag is prepended only to non-negative values, e.g.
							// %+d of 5 gives "+5" and of -5 gives "-5".
							output = "" + toLongValue(arg, false);
							if ((output.length() > 0) && ((flags == ' ') || (flags == '+')) && (output.charAt(0) != '-'))
								output = flags + output;
							break;

						case 'x':
						case 'o':
						case 'X':
							// Unsigned widening makes a negative Integer print at 32-bit width,
							// e.g. %x of -1 gives "ffffffff", while Byte -1 gives "ff".
							long val = toLongValue(arg, true);
							if (c == 'o')
								output = Long.toOctalString(val);
							else
								output = Long.toHexString(val);
							if (flags == '#')
								output = StringUtil.appendPrefixed(new StringBuilder(), (c == 'o' ? "0" : "0x"), output);
							// Upper-casing runs after the '#' prefix step, so it also applies to
							// whatever that step added.
							if (c == 'X')
								output = output.toUpperCase();
							break;

						case 'f':
						case 'F':

							// Obtain double value
							double dval;
							if (arg instanceof Float)
								dval = ((Float) arg).doubleValue();
							else if (arg instanceof Double)
								dval = ((Double) arg).doubleValue();
							else
								throw new CodedException(0, StringTable.get(67, 27, 125));
							// With no precision, or precision 0, Java's default double text is
							// kept as is, e.g. 2.5 gives "2.5".
							output = "" + dval;

							// Process precision
							if (precision > 0) {

								// Determine fraction length
								int fracPos = output.indexOf(".");
								if (fracPos < 0) {
									output = StringUtil.concatBuilder(output, ".").append(repeat('0', precision)).toString();
									break;
								}
								// fracLen counts the digits after the point, e.g. 3 for "1.234".
								int fracLen = output.length() - fracPos - 1;

								// Fraction too short
								// Pad fraction with zeros
								if (fracLen < precision)
									output = StringUtil.toBuilder(output).append(repeat('0', precision - fracLen)).toString();

								// Fraction too long
								// Truncate fraction, round last digit to next
								else if (fracLen > precision) {
									// Keeps the text up to precision-1 fraction digits, then
									// appends the next digit, rounding it up via roundUpLast when
									// the digit after is 5 or more: 1.2345 at precision 2 gives
									// "1.23", and 1.995 gives roundUpLast("1.99"), i.e. "2.00".
									int rem = fracPos + precision;
									String decimal = output.substring(rem);
									output = output.substring(0, rem);
									// decimal holds at least two chars because fracLen exceeds
									// precision.
									if (decimal.charAt(1) >= '5')
										output = roundUpLast(StringUtil.toBuilder(output).append(decimal.charAt(0)).toString());
									else
										output = StringUtil.toBuilder(output).append(decimal.charAt(0)).toString();
								}

							}
							break;

					}

					// Process output and add to resulting string
					if (output.length() > 0) {
						// Width only pads and never cuts: '-' pads spaces on the right, '0' pads
						// zeros after a leading minus for numbers, e.g. %06d of -42 gives
						// "-00042", and other cases pad on the left.
						if (width > output.length()) {
							if (flags == '-')
								output = StringUtil.toBuilder(output).append(repeat(' ', width - output.length())).toString();
							else if ((flags == '0') && (c != 's') && (c != 'c') && output.startsWith("-"))
								output = "-" + repeat('0', width - output.length()) + output.substring(1);
							else if (flags == '0')
								output = repeat('0', width - output.length()) + output;
							else
								output = repeat(' ', width - output.length()) + output;
						}
						sb.append(output);
						argsUsed += 1;
					}

					// Failed to process data
					else
						throw new CodedException(0, StringTable.get(94, 25, 65) + formatStr.substring(start, pos + 1) + StringTable.get(119, 19, 38));

				}

			}

			// Append formatting character
			else
				sb.append(c);

			// Increment pointer
			pos += 1;

		}
		return sb.toString();

	}

	public String getText() {
		return content.toString();
	}

	/**
	 * Truncates through substring or pads with spaces to exactly newLen; newLen must not be
	 * negative.
	 */
	public int setLength(int newLen) {
		if (length() == newLen)
			return 0;
		else if (length() > newLen)
			substring(0, newLen);
		else
			for (int i = length(); i < newLen; i += 1)
				appendChar(' ');
		return 0;
	}

	public int setText(String text) {
		// null clears the buffer instead of appending the text "null" as StringBuffer.append
		// would.
		text = (text == null) ? "" : text;
		content.setLength(0);
		content.append(text);
		return 0;
	}

	/**
	 * Overwrites every char with 0 before deleting, so the content's backing chars are zeroed;
	 * Strings already returned by getText keep the old text.
	 */
	public void clearSecurely() {
		int len = content.length();
		for (int i = 0; i < len; i += 1)
			content.setCharAt(i, (char)0);
		content.delete(0, len);
	}

	public char charAt2(int pos) {
		// Only positions past the end are guarded and give char 0; a negative pos still reaches
		// String.charAt.
		return (pos < length()) ? getText().charAt(pos) : (char) 0;
	}

	public int appendChar(char c) {
		content.append(c);
		return 0;
	}

	/**
	 * Masking yields 0..255, so byte -1 maps to char 255 rather than a sign-extended value.
	 */
	public static char byteToChar(byte n) {
		return ((char) (n & 0xff));
	}

	public int setByteAt(int pos, byte n) {
		// Gaps are filled with spaces first, so setByteAt(5, b) on "ab" gives "ab" plus three
		// spaces plus the char for b.
		if (length() <= pos)
			setLength(pos + 1);
		content.setCharAt(pos, byteToChar(n));
		return 0;
	}

	public int setTruncated(String str, int maxLen) {
		if (str == null)
			str = "";
		// A negative maxLen leaves the content unchanged instead of clearing it.
		if (maxLen >= 0)
			setText(str.substring(0, Math.min(maxLen, str.length())));
		return 0;
	}

	public int setFormatted(String formatStr, Object... args) {
		setText(format(formatStr, args));
		return 0;
	}

	// Append a hex dump of <buffer>, 16 bytes per line
	public int dumpHex(byte[] buffer) {
		if (buffer == null)
			return 0;
		int len = buffer.length;
		if (buffer.length == 0)
			return 0;
		final byte[] hexChars = { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46 };

		byte[] template = CodecUtil.fromString(StringTable.get(0, 67, 44));
		byte[] line = CodecUtil.copyRange(template, 0, template.length);
		// Rows cover len rounded up to a multiple of 16, e.g. 20 bytes give rows at offsets 0 and
		// 16; cells past len keep the template's content.
		int buffLen = ((len + 15) / 16) * 16;
		for (int i = 0; i < buffLen; i += 16) {

			for (int j = 0; j < 16; j += 1) {
				if ((i + j) >= len)
					continue;
				byte c = buffer[i + j];
				// Each byte fills a 3-char hex cell at j*3 via two 4-bit indices into hexChars,
				// and its printable form at 51 + j, with bytes outside 0x20..0x7E replaced by
				// 0x2E.
				line[j * 3] = hexChars[((c & 0xff) >> 4)];
				line[j * 3 + 1] = hexChars[(c & 0x0f)];
				c = (byte)((c >= 0x20) && (c <= 0x7e) ? c : 0x2e);
				line[j + 51] = c;
			}

			if (!CodecUtil.isEmpty(""))
				append2("");
			// Each row is the offset i passed to CodecUtil.longToEncoded(i, 4, true), two spaces
			// and the filled line; CRLF separates rows, with none after the last.
			append2(CodecUtil.longToEncoded(i, 4, true));
			append2("  ");
			append2(CodecUtil.decodeDefault(line));
			if ((i + 16) < len)
				append2("\r\n");
			// A fresh template copy per row stops a short last row from showing the previous row's
			// bytes.
			line = CodecUtil.copyRange(template, 0, template.length);
		}
		return 0;
	}

	public boolean contentEquals(String str) {
		str = (str == null) ? "" : str;
		return getText().equals(str);
	}

	public boolean matchesBytes(byte[] buffer, int len) {
		// A null buffer matches only empty content; otherwise the text must be exactly len chars
		// and equal the first len bytes of buffer, char for byte.
		if ((buffer == null) && (length() == 0))
			return true;
		if ((buffer == null) || (length() != len) || (buffer.length < len))
			return false;

		return ArrayUtil.contentEquals(toBytes(), CodecUtil.copyRange(buffer, 0, len));
	}

	public byte[] toBytes() {
		return stringToBytes(getText());
	}

	public int indexOfString(String str) {
		return content.indexOf(str);
	}

	public int setBytes(byte[] buffer) {
		if (buffer == null)
			clear();
		else
			setText(bytesToString(buffer, 0, buffer.length));
		return 0;
	}

	/**
	 * Reads an optional leading '-' and then digits, stopping at the first non-digit, so "-12ab"
	 * gives -12 and "abc" gives 0; no whitespace is skipped and long overflow wraps.
	 */
	public long toLong() {
		String s = getText();
		long i = 0;
		long sign = 1;
		if ((s == null) || (s.length() == 0))
			return 0;
		int pos = 0;
		if ('-' == s.charAt(pos)) {
			sign = -1;
			pos += 1;
		}
		while ((pos < s.length()) && (s.charAt(pos) >= '0') && (s.charAt(pos) <= '9')) {
			i = i * 10 + (s.charAt(pos) - '0');
			pos += 1;
		}
		return i * sign;
	}

	public byte[] bytesFrom(int pos) {
		// Returns null rather than an empty array when pos is negative or at or past the end.
		return ((pos < 0) || (pos >= length())) ? null : stringToBytes(substringFrom(pos));
	}

	/**
	 * Strips only the space char, not tabs or other whitespace, from both ends: "  a b  " becomes
	 * "a b".
	 */
	public int trim() {
		int pos = 0;
		while (charAt2(pos) == ' ')
			pos += 1;
		if (pos > length())
			pos = length();
		setText(content.substring(pos));
		pos = length();
		while ((pos > 0) && (charAt2(pos - 1) == ' '))
			pos -= 1;
		setLength(pos);
		return 0;
	}

	public int clear() {
		content.setLength(0);
		return 0;
	}

	public int length() {
		return content.length();
	}

	/**
	 * num must lie within 0..length; the text from num on replaces the content.
	 */
	public int dropFirst(int num) {
		setText(content.substring(num));
		return 0;
	}

	public boolean startsWith2(String str) {
		str = (str == null) ? "" : str;
		return getText().startsWith(str);
	}

	/**
	 * A String argument compares by text; anything else falls back to Object.equals identity.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof String)
			return contentEquals(((String) o));
		else
			return super.equals(o);
	}

	/**
	 * Same parsing as toLong in int arithmetic; the first char is consumed by the '-' test and pos
	 * is reset to 0 when it was not '-'.
	 */
	public int toInt() {
		String s = getText();
		int i = 0;
		int sign = 1;
		if ((s == null) || (s.length() == 0))
			return 0;
		int pos = 0;
		if ('-' == s.charAt(pos++))
			sign = -1;
		else
			pos = 0;
		while ((pos < s.length()) && (s.charAt(pos) >= '0') && (s.charAt(pos) <= '9')) {
			i = i * 10 + (s.charAt(pos) - '0');
			pos += 1;
		}
		return i * sign;
	}

	/**
	 * A negative len leaves the text unchanged; a len past the end of buffer is clipped by
	 * bytesToString.
	 */
	public int setBytesLength(byte[] buffer, int len) {
		if (buffer == null)
			clear();
		else if (len >= 0)
			setText(bytesToString(buffer, 0, len));
		return 0;
	}

	public String substringFrom(int pos) {
		// An out-of-range pos gives "" rather than throwing.
		return ((pos < 0) || (pos >= length())) ? "" : content.substring(pos);
	}

	public boolean matches(String expr) {
		expr = (expr == null) ? "" : expr;
		// Compares the whole text with expr through CodecUtil.equalsIgnoreCaseStr; a null expr
		// compares as empty.
		return CodecUtil.equalsIgnoreCaseStr(getText(), expr);
	}

	public boolean equalsBytes(byte[] buffer) {
		// A null buffer equals only empty content; otherwise the text's low bytes are compared
		// with buffer through ArrayUtil.contentEquals.
		if ((buffer == null) && (length() == 0))
			return true;
		return ArrayUtil.contentEquals(toBytes(), buffer);
	}

	public int appendByte(byte n) {
		content.append(byteToChar(n));
		return 0;
	}

	public int indexOfChar(char c) {
		return content.indexOf("" + c);
	}

	public int appendInt(int n) {
		content.append("" + n);
		return 0;
	}

	/**
	 * Zero or negative num appends nothing; each byte keeps its low 8 bits as one char.
	 */
	public int appendRepeatedByte(int num, byte n) {
		char c = byteToChar(n);
		while (num > 0) {
			content.append(c);
			num -= 1;
		}
		return 0;
	}

	public int appendRepeated(int num, char c) {
		while (num > 0) {
			content.append(c);
			num -= 1;
		}
		return 0;
	}

	/**
	 * Replaces the content with chars start through end-1; both bounds must lie within the text.
	 */
	public int substring(int start, int end) {
		setText(content.substring(start, end));
		return 0;
	}

	public int appendLong(long n) {
		content.append("" + n);
		return 0;
	}

	public int append2(String str) {
		if (str != null)
		content.append(str);
		return 0;
	}

	public int appendPrefix(String str, int len) {
		// len of zero or less appends nothing; for a positive len str must be non-null and is cut
		// to at most len chars.
		if (len > 0)
			content.append(str.substring(0, Math.min(len, str.length())));
		return 0;
	}

	@Override
	public String toString() {
		return getText();
	}

	public int replaceAll(String from, String to) {
		// Null or empty from does nothing, since an empty match would never advance; a null to
		// deletes each match.
		if ((from == null) || (from.length() == 0))
			return 0;
		to = (to == null) ? "" : to;
		int pos = 0;
		// Scans left to right and resumes after each inserted text, which is not searched again:
		// replacing "a" with "aa" in "aa" gives "aaaa".
		while (pos >= 0) {
			pos = content.indexOf(from, pos);
			// continue re-tests the loop condition, which ends the loop once pos is -1.
			if (pos < 0)
				continue;
			content.replace(pos, pos + from.length(), to);
			pos += to.length();
		}
		return 0;
	}

	public int appendFormatted(String formatStr, Object... args) {
		append2(format(formatStr, args));
		return 0;
	}

	public int copyFrom(TextBuffer buff) {
		// maxLen equals the source length, so the whole text of buff is copied; buff must be
		// non-null.
		setTruncated(buff.getText(), buff.length());
		return 0;
	}

	public int appendBytes(byte[] buffer) {
		if (buffer != null)
			content.append(bytesToString(buffer, 0, buffer.length));
		return 0;
	}

	public int appendBytesPrefix(byte[] buffer, int len) {
		// len of zero or less appends nothing; a len past the end of buffer is clipped by
		// bytesToString.
		if ((len > 0))
			content.append(bytesToString(buffer, 0, len));
		return 0;
	}

	public int appendEncoded(byte[] buffer, int pos, int len) {
		append2(CodecUtil.newStringFromBytes(CodecUtil.encodeRange(8, buffer, pos, len, true)));
		return 0;
	}

}
