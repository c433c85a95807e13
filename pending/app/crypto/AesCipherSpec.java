/*
 * Configures a cipher with 128-bit blocks and IVs and a 256-bit key, fills the key or IV with
 * random bytes, and builds the encrypting and decrypting transforms from two different classes
 * using the current mode and variant.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;

public class AesCipherSpec
	extends AbstractFilter {

	public AesCipherSpec() {
		KEY_LENGTHS = new KeySizeRange[1];
		LENGTHS = new KeySizeRange[1];
		KEY_LENGTHS[0] = new KeySizeRange(128,256,64);
		LENGTHS[0] = new KeySizeRange(128,256,64);
		// Sizes are kept in bits; dividing by 8 gives 16-byte blocks and IVs and a 32-byte key.
		this.blockSize = 128;
		this.keySize = 256;
		this.ivBits = 128;
		mode = 1;
		variant = 1;
	}
	@Override
	public void generateIv() throws CryptoException {
		setIv(CryptoUtils.newRandomBytes(
				 this.blockSize / 8));
	}
	@Override
	public BlockTransform newEncryptor(byte[] key, byte[] iv) throws CryptoException {
		TableBlockCipher aes =
				new TableBlockCipher(key, iv, mode, variant,
				blockSize / 8, ivBits);
		return aes;
	}

	@Override
	public BlockTransform newDecryptor(byte[] key, byte[] iv) throws CryptoException {
		KeyScheduleFilter aes =
				new KeyScheduleFilter(key, iv, mode, variant,
						blockSize / 8, ivBits);
		return aes;
	}
	@Override
	public void generateKey() throws CryptoException {
		setKey(CryptoUtils.newRandomBytes(
		   keySize / 8));
	}
}
