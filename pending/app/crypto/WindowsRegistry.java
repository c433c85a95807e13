/*
 * Reads a named value under a key path of one of two preference roots. readValue picks systemRoot
 * or userRoot from the root code. readValueFromRoot then opens the key, reads the value and closes
 * it through methods of the Preferences implementation class, which the static block looks up once
 * by reflection. The int-handle signatures are tried first and the long-handle ones as a fallback,
 * with useLongHandles recording which set is in use. When a read yields null, readValueViaCommand
 * runs an external command and parses its output instead.
 */
package app.crypto;

import app.codec.StringTable2;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.prefs.Preferences;

public class WindowsRegistry {

	public static Preferences userRoot = Preferences.userRoot();
	public static Preferences systemRoot = Preferences.systemRoot();
	public static Class<? extends Preferences> preferencesClass = userRoot.getClass();
	public static Method openHandle = null;
	public static Method openHandle64 = null;
	public static Method closeHandle = null;
	public static Method closeHandle64 = null;
	public static Method readBytes = null;
	public static Method readBytes64 = null;
	public static Method handleIntIntCall = null;
	public static Method handleIntIntCall64 = null;
	public static Method handleOnlyCall = null;
	public static Method handleOnlyCall64 = null;
	public static Method secondHandleIntIntCall = null;
	public static Method secondHandleIntIntCall64 = null;
	public static Method handleBytesCall = null;
	public static Method handleBytesCall64 = null;
	public static Method handleBytesBytesCall = null;
	public static Method handleBytesBytesCall64 = null;
	public static Method thirdHandleBytesCall = null;
	public static Method thirdHandleBytesCall64 = null;
	public static Method secondHandleBytesCall = null;
	public static Method secondHandleBytesCall64 = null;
	public static boolean useLongHandles = false;

	static {
		try {
			Class<? extends Preferences> cls = preferencesClass;
			Class[] clsArr = {Integer.TYPE, byte[].class, Integer.TYPE};
			openHandle = cls.getDeclaredMethod(StringTable2.decode(0, 17, 44), clsArr);
			Method method = openHandle;
			if (method != null) {
				// setAccessible lets invoke call each method even where Java access checks would
				// refuse it.
				method.setAccessible(true);
			}
			Class<? extends Preferences> cls2 = preferencesClass;
			Class cls3 = Integer.TYPE;
			closeHandle = cls2.getDeclaredMethod(StringTable2.decode(17, 18, 64), cls3);
			Method method2 = closeHandle;
			if (method2 != null) {
				method2.setAccessible(true);
			}
			Class<? extends Preferences> cls4 = preferencesClass;
			Class cls5 = byte[].class;
			readBytes = cls4.getDeclaredMethod(StringTable2.decode(35, 22, 110), cls3, cls5);
			Method method3 = readBytes;
			if (method3 != null) {
				method3.setAccessible(true);
			}
			Class<? extends Preferences> cls6 = preferencesClass;
			handleIntIntCall = cls6.getDeclaredMethod(StringTable2.decode(57, 19, 15), cls3, Integer.TYPE, Integer.TYPE);
			Method method4 = handleIntIntCall;
			if (method4 != null) {
				method4.setAccessible(true);
			}
			Class<? extends Preferences> cls7 = preferencesClass;
			handleOnlyCall = cls7.getDeclaredMethod(StringTable2.decode(76, 23, 74), cls3);
			Method method5 = handleOnlyCall;
			if (method5 != null) {
				method5.setAccessible(true);
			}
			Class<? extends Preferences> cls8 = preferencesClass;
			secondHandleIntIntCall = cls8.getDeclaredMethod(StringTable2.decode(99, 19, 79), cls3, Integer.TYPE, Integer.TYPE);
			Method method6 = secondHandleIntIntCall;
			if (method6 != null) {
				method6.setAccessible(true);
			}
			Class<? extends Preferences> cls9 = preferencesClass;
			Class cls10 = byte[].class;
			handleBytesCall = cls9.getDeclaredMethod(StringTable2.decode(118, 21, 64), cls3, cls10);
			Method method7 = handleBytesCall;
			if (method7 != null) {
				method7.setAccessible(true);
			}
			Class<? extends Preferences> cls11 = preferencesClass;
			handleBytesBytesCall = cls11.getDeclaredMethod(StringTable2.decode(139, 20, 43), cls3, cls10, cls10);
			Method method8 = handleBytesBytesCall;
			if (method8 != null) {
				method8.setAccessible(true);
			}
			Class<? extends Preferences> cls12 = preferencesClass;
			secondHandleBytesCall = cls12.getDeclaredMethod(StringTable2.decode(159, 21, 10), cls3, cls10);
			Method method9 = secondHandleBytesCall;
			if (method9 != null) {
				method9.setAccessible(true);
			}
			Class<? extends Preferences> cls13 = preferencesClass;
			thirdHandleBytesCall = cls13.getDeclaredMethod(StringTable2.decode(180, 19, 1), cls3, cls10);
			Method method10 = thirdHandleBytesCall;
			if (method10 != null) {
				method10.setAccessible(true);
			}
		} catch (Exception e) {
			try {
				Class<? extends Preferences> cls14 = preferencesClass;
				Class[] clsArr2 = {Long.TYPE, byte[].class, Integer.TYPE};
				openHandle64 = cls14.getDeclaredMethod(StringTable2.decode(199, 17, 43), clsArr2);
				Method method11 = openHandle64;
				if (method11 != null) {
					method11.setAccessible(true);
				}
				Class<? extends Preferences> cls15 = preferencesClass;
				Class cls16 = Long.TYPE;
				closeHandle64 = cls15.getDeclaredMethod(StringTable2.decode(216, 18, 79), cls16);
				Method method12 = closeHandle64;
				if (method12 != null) {
					method12.setAccessible(true);
				}
				Class<? extends Preferences> cls17 = preferencesClass;
				Class cls18 = byte[].class;
				readBytes64 = cls17.getDeclaredMethod(StringTable2.decode(234, 22, 87), cls16, cls18);
				Method method13 = readBytes64;
				if (method13 != null) {
					method13.setAccessible(true);
				}
				Class<? extends Preferences> cls19 = preferencesClass;
				handleIntIntCall64 = cls19.getDeclaredMethod(StringTable2.decode(256, 19, 36), cls16, Integer.TYPE, Integer.TYPE);
				Method method14 = handleIntIntCall64;
				if (method14 != null) {
					method14.setAccessible(true);
				}
				Class<? extends Preferences> cls20 = preferencesClass;
				handleOnlyCall64 = cls20.getDeclaredMethod(StringTable2.decode(275, 23, 75), cls16);
				Method method15 = handleOnlyCall64;
				if (method15 != null) {
					method15.setAccessible(true);
				}
				Class<? extends Preferences> cls21 = preferencesClass;
				secondHandleIntIntCall64 = cls21.getDeclaredMethod(StringTable2.decode(298, 19, 126), cls16, Integer.TYPE, Integer.TYPE);
				Method method16 = secondHandleIntIntCall64;
				if (method16 != null) {
					method16.setAccessible(true);
				}
				Class<? extends Preferences> cls22 = preferencesClass;
				Class cls23 = byte[].class;
				handleBytesCall64 = cls22.getDeclaredMethod(StringTable2.decode(317, 21, 13), cls16, cls23);
				Method method17 = handleBytesCall64;
				if (method17 != null) {
					method17.setAccessible(true);
				}
				Class<? extends Preferences> cls24 = preferencesClass;
				handleBytesBytesCall64 = cls24.getDeclaredMethod(StringTable2.decode(338, 20, 119), cls16, cls23, cls23);
				Method method18 = handleBytesBytesCall64;
				if (method18 != null) {
					method18.setAccessible(true);
				}
				Class<? extends Preferences> cls25 = preferencesClass;
				secondHandleBytesCall64 = cls25.getDeclaredMethod(StringTable2.decode(358, 21, 69), cls16, cls23);
				Method method19 = secondHandleBytesCall64;
				if (method19 != null) {
					method19.setAccessible(true);
				}
				Class<? extends Preferences> cls26 = preferencesClass;
				thirdHandleBytesCall64 = cls26.getDeclaredMethod(StringTable2.decode(379, 19, 111), cls16, cls23);
				Method method20 = thirdHandleBytesCall64;
				if (method20 != null) {
					method20.setAccessible(true);
				}
				useLongHandles = true;
			} catch (Exception unused) {
			}
		}
	}

	/**
	 * Fallback reader: for the two known root codes it prefixes keyPath with a root-specific
	 * string, then runs a command built from the path and the value name. It parses the captured
	 * standard output. It returns null if starting or waiting on the process fails. It returns an
	 * empty string when the marker or the following space is missing, and a single space if
	 * parsing throws.
	 */
	public static final String readValueViaCommand(int root, String keyPath, String value) {
		if (root == -2147483647) {
			keyPath = StringTable2.decode(1252, 18, 96) + keyPath;
		}
		if (root == -2147483646) {
			keyPath = StringTable2.decode(1270, 19, 124) + keyPath;
		}
		try {
			Process exec = Runtime.getRuntime().exec(StringTable2.decode(1289, 10, 57) + "\"" + keyPath + StringTable2.decode(1299, 5, 58) + value);
			// Output and error are drained on their own threads while waitFor blocks, so a full
			// pipe cannot stall the process.
			StreamDrainer streamDrainer = new StreamDrainer(exec.getInputStream());
			streamDrainer.start();
			StreamDrainer errorDrainer = new StreamDrainer(exec.getErrorStream());
			errorDrainer.start();
			// Closing the process's standard input gives it end-of-input right away.
			exec.getOutputStream().close();
			exec.waitFor();
			// Joining both drainers after waitFor makes sure all output is copied before it is
			// read.
			streamDrainer.join();
			errorDrainer.join();
			exec.getInputStream().close();
			exec.getErrorStream().close();
			try {
				String swVar = streamDrainer.output.toString();
				int indexOf = swVar.indexOf(StringTable2.decode(1304, 4, 71));
				// indexOf must be above 0, so a marker at the very start of the output counts as
				// not found.
				if (indexOf <= 0) {
					return "";
				}
				int indexOf2 = swVar.indexOf(" ", indexOf);
				if (indexOf2 <= 0) {
					return "";
				}
				// The text from the marker to the next space is taken as a type token, and the
				// trimmed rest as the value. For one decoded type, a value starting with 0x or 0X
				// is turned into a decimal string through parseHexInt.
				String trim = swVar.substring(indexOf, indexOf2).trim();
				String trim2 = swVar.substring(indexOf2).trim();
				if (trim.equals(StringTable2.decode(1308, 9, 84))) {
					return (trim2.startsWith("0x") || trim2.startsWith("0X")) ? "" + Base64Util.parseHexInt(trim2.substring(2)) : trim2;
				}
				return trim2;
			} catch (Exception unused) {
				return " ";
			}
		} catch (Exception unused2) {
			return null;
		}
	}

	/**
	 * The open call returns an array whose element 0 is the handle; a nonzero element 1 makes this
	 * return null. The value bytes are decoded with the platform charset and trimmed. Trimming
	 * also removes trailing zero bytes, since trim drops every char at or below U+0020. A null
	 * read falls back to readValueViaCommand, and reflection or invoke errors are rethrown as
	 * CryptoException2 with their message appended.
	 */
	public static String readValueFromRoot(Preferences root, int rootKey, String keyPath, String value) throws CryptoException2 {
		if (useLongHandles) {
			try {
				long[] jArr = (long[]) openHandle64.invoke(root, Long.valueOf(rootKey), toNullTerminated(keyPath), new Integer(131097));
				if (jArr[1] != 0) {
					return null;
				}
				byte[] bArr = (byte[]) readBytes64.invoke(root, Long.valueOf(jArr[0]), toNullTerminated(value));
				closeHandle64.invoke(root, Long.valueOf(jArr[0]));
				return bArr != null ? new String(bArr).trim() : readValueViaCommand(rootKey, keyPath, value);
			} catch (Exception e) {
				throw new CryptoException2(0, StringTable2.decode(1009, 23, 25) + e.getMessage() + ")");
			}
		}
		try {
			int[] iArr = (int[]) openHandle.invoke(root, Integer.valueOf(rootKey), toNullTerminated(keyPath), 131097);
			if (iArr[1] != 0) {
				return null;
			}
			byte[] bArr2 = (byte[]) readBytes.invoke(root, Integer.valueOf(iArr[0]), toNullTerminated(value));
			closeHandle.invoke(root, Integer.valueOf(iArr[0]));
			return bArr2 != null ? new String(bArr2).trim() : readValueViaCommand(rootKey, keyPath, value);
		} catch (Exception e2) {
			throw new CryptoException2(0, StringTable2.decode(986, 23, 33) + e2.getMessage() + ")");
		}
	}

	/**
	 * Each char is narrowed to its low 8 bits, so code points above 255 are not kept. For example,
	 * "ab" becomes {97, 98, 0}.
	 */
	public static byte[] toNullTerminated(String str) {
		byte[] bArr = new byte[str.length() + 1];
		for (int i = 0; i < str.length(); i++) {
			bArr[i] = (byte) str.charAt(i);
		}
		bArr[str.length()] = 0;
		return bArr;
	}

	/**
	 * Only two root codes are accepted: -2147483646 reads through systemRoot and -2147483647
	 * through userRoot. Any other code throws with the code in the message.
	 */
	public static String readValue(int rootKey, String keyPath, String value) throws CryptoException2 {
		if (rootKey == -2147483646) {
			return readValueFromRoot(systemRoot, rootKey, keyPath, value);
		}
		if (rootKey != -2147483647) {
			throw new CryptoException2(0, StringTable2.decode(398, 33, 96) + rootKey + ")");
		}
		return readValueFromRoot(userRoot, rootKey, keyPath, value);
	}

	/**
	 * Copies a stream byte by byte into a StringWriter, each byte becoming the char with the same
	 * value. It stops at end of stream or on any read error.
	 */
	public static class StreamDrainer extends Thread {

		public InputStream input;
		public StringWriter output = new StringWriter();

		public StreamDrainer(InputStream input) {
			this.input = input;
		}

		@Override
		public void run() {
			while (true) {
				try {
					int read = this.input.read();
					if (read == -1) {
						return;
					}
					this.output.write(read);
				} catch (Exception unused) {
					return;
				}
			}
		}

	}


}
