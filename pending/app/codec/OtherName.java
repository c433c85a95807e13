/*
 * Cipher dispatcher with 64-bit blocks and IV, a 128-bit key, and mode and padding set to 1. It
 * generates random keys and IVs and builds its encrypt and decrypt transforms from a key and an
 * IV. Static helpers read and write big-endian 32-bit words and mix the words of a byte array in
 * place with a four-word key.
 */
package app.codec;

import app.crypto.BlockTransform;
import app.crypto.CryptoException;
import app.crypto.CryptoUtils;
import app.crypto.DigestState;
import app.crypto.TeaCipher2;

public class OtherName extends DefaultDispatcher {
	/**
	 * Joins four bytes, most significant first; masking with 255 stops negative bytes from
	 * sign-extending.
	 */
	public static int readIntBE(byte[] p_Data, int p_Offset) {
		return (p_Data[p_Offset] & 255) << 24
				| (p_Data[(p_Offset + 1)] & 255) << 16
				| (p_Data[(p_Offset + 2)] & 255) << 8
				| p_Data[(p_Offset + 3)] & 255;
	}

	public static void writeIntBE(int p_Value, byte[] p_Data, int p_Offset) {
		p_Data[p_Offset] = ((byte) (p_Value >>> 24));
		p_Data[(p_Offset + 1)] = ((byte) (p_Value >>> 16));
		p_Data[(p_Offset + 2)] = ((byte) (p_Value >>> 8));
		p_Data[(p_Offset + 3)] = ((byte) p_Value);
	}

	/**
	 * Treats p_Data as n = length / 4 big-endian words and runs 6 + 52 / n rounds, leaving any
	 * bytes past a multiple of four unchanged. Example: 8 bytes give n = 2 and 32 rounds. Fewer
	 * than 4 bytes make n zero and divide by zero. p_Key needs at least four entries.
	 */
	public static void decipherBlock(byte[] p_Data, int[] p_Key) {
		int blockLength = p_Data.length >>> 2;
		int rounds = 6 + 52 / blockLength;
		int[] block = new int[blockLength];
		for (int i = 0; i < blockLength; i++) {
			block[i] = readIntBE(p_Data, i << 2);
		}
		int lastWord = blockLength - 1;
		int previous = block[lastWord];
		int sum = 0;
		while (rounds-- > 0) {
			sum -= 1640531527;
			// Two bits of the running sum, combined with the word index, choose which key word
			// each step uses.
			int i = sum >>> 2 & 0x3;
			int wordIndex;
			for (wordIndex = 0; wordIndex < lastWord; wordIndex++) {
				int nextWord = block[(wordIndex + 1)];
				block[wordIndex] += (previous >>> 5 ^ nextWord << 2)
						+ (nextWord >>> 3 ^ previous << 4)
						^ (nextWord ^ sum)
						+ (previous ^ p_Key[wordIndex & 3 ^ i]);
				previous = block[wordIndex];
			}
			// The last word wraps around and mixes with the first word, so every word depends on
			// its two neighbours.
			int firstWord = block[0];
			block[lastWord] += (previous >>> 5 ^ firstWord << 2)
					+ (firstWord >>> 3 ^ previous << 4)
					^ (firstWord ^ sum)
					+ (previous ^ p_Key[i ^ wordIndex & 3]);
			previous = block[lastWord];
		}
		for (int wordIndex = 0; wordIndex < blockLength; wordIndex++) {
			writeIntBE(block[wordIndex], p_Data, wordIndex << 2);
		}
	}

	/**
	 * Always reads four words, so p_Data must hold at least 16 bytes.
	 */
	public static void readWords(byte[] p_Data, int[] p_Words) {
		for (int l_Index = 0; l_Index < 4; l_Index++) {
			p_Words[l_Index] = readIntBE(p_Data, l_Index << 2);
		}
	}

	public OtherName() {
		this.keySizeRanges = new KeySizeRange[] { new KeySizeRange(128, 128, 0) };
		this.dataSizeRanges = new KeySizeRange[] { new KeySizeRange(64, 2147483615, 32) };
		this.ivBits = 64;
		this.blockBits = 64;
		this.keyBits = 128;
		this.mode = 1;
		this.padding = 1;
	}

	@Override
	public void generateIv() {
		byte[] l_NewIv = CryptoUtils.newRandomBytes(this.ivBits / 8);
		setIv(l_NewIv);
	}

	@Override
	public BlockTransform newEncryptor(byte[] p_Key, byte[] p_Iv) {
		return new TeaCipher2(p_Key, p_Iv, this.mode, this.padding, this.blockBits);
	}

	@Override
	public BlockTransform newDecryptor(byte[] p_Key, byte[] p_Iv) {
		return new DigestState(p_Key, p_Iv, this.mode, this.padding, this.blockBits);
	}

	@Override
	public void generateKey() throws CryptoException {
		byte[] l_Random = CryptoUtils.newRandomBytes(this.keyBits / 8);
		setKey(l_Random);
	}
}
