/*
 * Configures a stream cipher with 512-bit blocks and IVs and a 256-bit default key, and builds its
 * transforms. The factories pass the current mode, variant, nonce, rounds and counter fields, so
 * setRounds and those fields must be set before newEncryptor or newDecryptor is called.
 */
package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;
import app.text.BufferSizer;

public class Salsa20CipherSpec
	extends AbstractFilter{

	public Salsa20CipherSpec() {
		KEY_LENGTHS = new KeySizeRange[1];
		LENGTHS = new KeySizeRange[1];
		KEY_LENGTHS[0] =
			new KeySizeRange(128, 256, 128);
		LENGTHS[0] =
			new KeySizeRange(512, 512, 0);
		this.blockSize = 512;
		this.ivBits = 512;
		this.keySize = 256;
		rounds = 20;
		variant = 1;
	}

		public long nonce = 0;
		public int rounds = 0;
		public int counter =1;


		@Override
		public void generateIv() throws CryptoException {
			// ivBits / 8 gives 64 random bytes.
			setIv(CryptoUtils.newRandomBytes(this.ivBits / 8));
		}

		@Override
		public BlockTransform newEncryptor(byte[] key, byte[] iv) throws CryptoException {

			return new AuthenticatedCipher(key,iv,mode,variant,
					nonce, rounds,counter);

		}

		@Override
		public void setIv(byte[] iv) {
			// The IV is cloned, so later changes to the caller's array do not alter the stored IV.
			this.iv = iv.clone();
		}

		@Override
		public BlockTransform newDecryptor(byte[] key, byte[] iv) throws CryptoException {
			return new Block64Cipher(key,iv,mode,variant,
					nonce, rounds, counter);
		}

		@Override
		public void generateKey() throws CryptoException {
			this.setKey(CryptoUtils.newRandomBytes(this.keySize / 8));
		}

		public void setRounds(int rounds) throws CryptoException {
			// Only 8, 12 or 20 rounds are accepted; any other value throws and keeps the old
			// setting.
			if (rounds == 8
					|| rounds == 12
					|| rounds == 20) {
				this.rounds = rounds;
			} else {
				throw new CryptoException(BufferSizer.text(
						"",0,42,111));
			}
		}

}
