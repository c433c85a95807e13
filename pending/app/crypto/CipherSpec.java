/*
 * Abstract cipher setup whose subclasses build the actual cipher and decipher from a key, an IV, a
 * salt and, for encryption, a second IV. The encryptor and decryptor factories pass either the
 * stored key and IV or the ones the caller supplies, always with the stored salt. The IV and salt
 * setters keep private copies, and an optional second key size is checked against the configured
 * ranges.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.ByteStore;
import app.codec.KeySizeRange;
import app.codec.Strings;

public abstract class CipherSpec extends AbstractFilter {
	public int keySize2;
	public byte[] iv2 = new byte[0];
	public byte[] salt = new byte[0];
	public KeySizeRange[] keyRanges = null;

	static {
		Strings.readString(0, 7, 39);
		Strings.readString(7, 17, 12);
		Strings.readString(24, 7, 8);
	}

	/**
	 * Decryption receives no second IV; only createCipher takes iv2.
	 */
	public abstract ByteStore createDecipher(byte[] key, byte[] iv,
			byte[] additionalParam) throws CryptoException;

	public abstract ByteStore createCipher(byte[] key, byte[] iv,
			byte[] additionalParam, byte[] iv2) throws CryptoException;

	public boolean isKeyBitsValid(int bits) {
		return true;
	}

	@Override
	public BlockTransform createEncryptor() throws CryptoException {
		return this.createCipher(this.key, this.iv, this.salt, this.iv2);
	}

	@Override
	public BlockTransform newEncryptor(byte[] newKey, byte[] newIv)
			throws CryptoException {
		return this.createCipher(newKey, newIv, this.salt, this.iv2);
	}

	@Override
	public void setIv(byte[] iv) {
		this.iv = ((byte[]) iv.clone());
	}

	@Override
	public BlockTransform createDecryptor() throws CryptoException {
		// Unlike createEncryptor, this generates a key on demand when none is set.
		if (this.key == null) {
			generateKey();
		}
		return this.createDecipher(this.key, this.iv, this.salt);
	}

	@Override
	public BlockTransform newDecryptor(byte[] newKey, byte[] newIv)
			throws CryptoException {
		return this.createDecipher(newKey, newIv, this.salt);
	}

	public void setSalt(byte[] salt) {
		this.salt = ((byte[]) salt.clone());
	}

	/**
	 * Zero skips validation and is stored as is. Any other size must equal min + n*step within
	 * some range: min 128, max 256, step 64 accepts 128, 192 and 256 but rejects 160.
	 */
	public void setKeySize2(int keySize) throws CryptoException {
		if (keySize != 0) {
			boolean validKeySize = false;

			for (int i = 0; i < this.keyRanges.length; i++) {
				KeySizeRange range = this.keyRanges[i];
				for (int j = range.min; j <= range.max; j += range.step) {
					if (j == keySize) {
						validKeySize = true;
						break;
					}
				}

				if (validKeySize) {
					break;
				}
			}

			if (!validKeySize) {
				throw new CryptoException(Strings.readString(31, 24, 27));
			}
		}

		this.keySize2 = keySize;
	}

	/**
	 * The byte length is turned into bits (16 bytes gives 128) for isKeyBitsValid, which accepts
	 * everything unless a subclass overrides it. On success a copy is stored in the iv field.
	 */
	public boolean trySetKey(byte[] key) {
		int keyBits = key.length * 8;
		if (isKeyBitsValid(keyBits)) {
			this.iv = ((byte[]) key.clone());
			return true;
		}

		return false;
	}
}
