package app.crypto;

import app.codec.ErrorMessages;
import mo.BufferSizer;

public class KeyDeriver {
	public String algorithmName = BufferSizer.decode("", 0, 3, 87);
	public String password = "";
	public byte[] salt = new byte[0];

	public byte[] deriveKeyFill2(int iterationCount, int keyBits) throws Exception {
		byte[] diversifier = new byte[64];
		for (int i = 0; i < 64; i++) {
			diversifier[i] = 2;
		}
		return deriveKey(iterationCount, diversifier, keyBits);
	}

	public final byte[] deriveKey(int iterationCount, byte[] diversifier,
			int keyBits) throws Exception {
		BufferedTransform digest = CryptoUtils.getEngine(algorithmName);
		int digestSize = digest.bufferPos / 8;
		byte[] expandedSalt;
		if ((salt == null) || (salt.length == 0)) {
			expandedSalt = CryptoSession.EMPTY_BYTES;
		} else {
			// Repeats the salt cyclically up to a multiple of 64; a 20-byte salt becomes the salt
			// three times plus its first 4 bytes.
			int paddedLen = (int) (Math.ceil(salt.length / 64.0D) * 64.0D);
			expandedSalt = new byte[paddedLen];
			for (int i = 0; i < expandedSalt.length; i++) {
				expandedSalt[i] = salt[(i % salt.length)];
			}
		}

		byte[] passwordBytes;
		if (this.password.length() == 0) {
			passwordBytes = CryptoSession.EMPTY_BYTES;
		}
		else {
			// The buffer holds two bytes per character plus two, so any bytes not covered by the
			// encoded string stay zero.
			passwordBytes = new byte[(this.password.length() + 1) * 2];
			byte[] strBytes = this.password.getBytes(ErrorMessages.decodeText(3, 8, 74));
			System.arraycopy(strBytes, 0, passwordBytes, 0, strBytes.length);
		}

		if ((passwordBytes == null) || (passwordBytes.length == 0)) {
			passwordBytes = CryptoSession.EMPTY_BYTES;
		} else {
			int paddedLen = (int) (Math.ceil(passwordBytes.length / 64.0D) * 64.0D);
			byte[] expanded = new byte[paddedLen];
			for (int i = 0; i < expanded.length; i++) {
				expanded[i] = passwordBytes[(i % passwordBytes.length)];
			}
			passwordBytes = expanded;
		}

		ByteBuilder inputBuilder = new ByteBuilder();
		inputBuilder.appendBytes(expandedSalt);
		inputBuilder.appendBytes(passwordBytes);
		byte[] I = inputBuilder.toArray();
		// The number of hashing rounds is keyBits divided by digestSize, rounded up.
		int blocks = (int) Math.ceil((double) keyBits / digestSize);
		byte[] derivedKey = CryptoSession.EMPTY_BYTES;

		for (int i = 0; i < blocks; i++) {
			digest.reset();
			digest.update(diversifier, 0, diversifier.length);
			System.arraycopy(diversifier, 0, diversifier, 0, diversifier.length);
			digest.doFinal(I, 0, I.length);
			byte[] A = digest.output;
			// An iterationCount of 1 or less leaves A as the single first hash.
			for (int j = 1; j < iterationCount; j++)
			{
				digest.reset();
				A = digest.processBytes(A);
			}
			byte[] B = new byte[64];
			for (int j = 0; j < B.length; j++) {
				B[j] = A[(j % A.length)];
			}
			// adds B + 1 to each 64-byte block of I
			for (int j = 0; j < I.length / 64; j++) {
				// Each block is treated as a big-endian 64-byte number. Carry starts at 1 for the
				// +1, and its low byte is written before being shifted out to form the next carry.
				int carry = 1;
				for (int k = 63; k >= 0; k--) {
					carry += ((I[(j * 64 + k)] & 0xFF) + (B[k] & 0xFF));
					I[(j * 64 + k)] = ((byte) carry);
					carry >>= 8;
				}
			}
			// Appends this round's hash to the output gathered so far.
			byte[] keyPartBytes = Base64Util.copyBytes(derivedKey);
			derivedKey = new byte[keyPartBytes.length + A.length];
			System.arraycopy(keyPartBytes, 0, derivedKey, 0, keyPartBytes.length);
			System.arraycopy(A, 0, derivedKey, keyPartBytes.length, A.length);
		}
		ByteBuilder resultBuilder = new ByteBuilder();
		resultBuilder.appendBytes(derivedKey);
		return resultBuilder.copyOfRange(0, keyBits);
	}

	public byte[] deriveKeyFill1(int iterationCount, int keyBits) throws Exception {
		byte[] diversifier = new byte[64];
		for (int i = 0; i < 64; i++) {
			diversifier[i] = 1;
		}
		return deriveKey(iterationCount, diversifier, keyBits);
	}
}
