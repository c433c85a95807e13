/*
 * Describes a cipher with a 64-bit block, a 64-bit IV and a 128-bit key. It builds the encryptor
 * and decryptor from two different classes, both given roundCount 1, modeValue 1 and blockBits 64.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;

public class TeaCipherSpec extends AbstractFilter
{
	public TeaCipherSpec() {
		// The first bound is 8 when CryptoSession.optionFlag is set and 112 otherwise.
		this.keySizes = new KeySizeRange[] { new KeySizeRange((CryptoSession.optionFlag ? 8 : 112), 128, 8) };
		this.ivSizes = new KeySizeRange[] { new KeySizeRange(64, 64, 0) };
		this.ivBits = 64;
		this.blockBits = 64;
		this.keyBits = 128;
		this.roundCount = 1;
		this.modeValue = 1;
	}
	
	@Override
	public void generateIv() throws CryptoException {
		// ivBits/8 gives 8 random bytes; generateKey likewise makes 128/8 = 16 bytes.
		this.setIv(CryptoUtils.newRandomBytes(this.ivBits / 8));
	}
	
	@Override
	public BlockTransform newEncryptor(byte[] key, byte[] iv) throws CryptoException {
		return new BlockCipherImpl(key, iv, this.roundCount, this.modeValue, this.blockBits);
	}
	
	@Override
	public BlockTransform newDecryptor(byte[] key, byte[] iv) throws CryptoException {
		return new WordKeyBlockCipher(key, iv, this.roundCount, this.modeValue, this.blockBits);
	}
	
	@Override
	public void generateKey() throws CryptoException {
		this.setKey(CryptoUtils.newRandomBytes(this.keyBits / 8));
	}
}
