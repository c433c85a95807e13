/*
 * Transforms each block in place with key words that are converted once from the byte key at
 * construction.
 */
package app.crypto;

import app.codec.WordCodec;

public class WordKeyBlockCipher extends BlockCipherMode3 {

	public int[] keyWords;

	public WordKeyBlockCipher(byte[] key, byte[] iv0Key, int iv, int keyBytes, int longIv) {
		super(iv0Key, 8, 8, iv, keyBytes, longIv);
		keyWords = WordCodec.toWords(key);
		streamMode = true;
	}
	@Override
	public void processBlock() throws Exception {
		WordCodec.processWords(block, keyWords);
	}
 
} // WordKeyBlockCipher
