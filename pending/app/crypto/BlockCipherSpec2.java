package app.crypto;

import app.codec.AbstractFilter;
import app.codec.KeySizeRange;

/**
 * Cipher specification with a 64-bit block size and a 128-bit default key.
 */
public class BlockCipherSpec2 extends AbstractFilter {

	public BlockCipherSpec2() {

		keySizes 	= new KeySizeRange[] { new KeySizeRange(CryptoSession.optionFlag ? 40 : 112, 128, 8) };
		blockSizes 	= new KeySizeRange[] { new KeySizeRange(64, 64, 0) };
		// Modes
		blockSize = 64;
		ivBits = blockSize; // IV length in bits
		keySize = 128; // 16 bytes
		mode = 1;
		variant = 1;
	} // BlockCipherSpec2
	
	@Override
	public void generateIv() throws CryptoException {
		  
		setIv(CryptoUtils.newRandomBytes(blockSize / 8)); //Set the IV
	} // generateIv

	@Override
	public BlockTransform newEncryptor(byte[] key, byte[] iv) throws CryptoException {
		return new RoundCipher(key, iv, mode, variant, ivBits);
	} // newEncryptor

	@Override
	public BlockTransform newDecryptor(byte[] key, byte[] iv) throws CryptoException {
		return new CipherBlockStream(key, iv, mode, variant, ivBits);
	} // newDecryptor
	
	@Override
	public void setKey(byte[] key) throws CryptoException {
		super.setKey(key);
	} //setKey
	
	@Override
	public void generateKey() throws CryptoException {//Generate the key
		super.setKey(CryptoUtils.newRandomBytes(keySize / 8));
	}
	
} // BlockCipherSpec2
