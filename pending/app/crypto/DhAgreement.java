/*
 * Runs a Diffie-Hellman style agreement with generator 2 over a modulus chosen by bit size from
 * tables of hex strings. init picks the modulus and immediately makes a key pair: a private
 * exponent from random bytes, and the public value generator^privateKey mod modulus. Once the
 * peer's value is supplied through setPeerValueBytes, getSharedSecretBytes raises it to the
 * private exponent and caches the result. The two nested subclasses store the same values under
 * swapped field names, so from outside they behave the same.
 */
package app.crypto;

import app.codec.Blowfish2;
import app.codec.CryptoConstants;
import java.math.BigInteger;

public abstract class DhAgreement
{
	/**
	 * These strings are assembled from Blowfish2.segment pieces when the class loads, and the
	 * final tables below capture the values they hold at that moment.
	 */
	public static String prime1024Hex = Blowfish2.segment(0, 32, 68) + Blowfish2.segment(32, 32, 90) + Blowfish2.segment(64, 32, 68) + Blowfish2.segment(96, 32, 24) + Blowfish2.segment(128, 32, 118) + Blowfish2.segment(160, 32, 86) + Blowfish2.segment(192, 32, 108) + Blowfish2.segment(224, 32, 115);
	public static final String prime2048Hex = Blowfish2.segment(256, 32, 108) + Blowfish2.segment(288, 32, 43) + Blowfish2.segment(320, 32, 64) + Blowfish2.segment(352, 32, 95) + Blowfish2.segment(384, 32, 105) + Blowfish2.segment(416, 32, 4) + Blowfish2.segment(448, 32, 40) + Blowfish2.segment(480, 32, 118) + Blowfish2.segment(512, 32, 113) + Blowfish2.segment(544, 32, 66) + Blowfish2.segment(576, 32, 83) + Blowfish2.segment(608, 32, 13) + Blowfish2.segment(640, 32, 118) + Blowfish2.segment(672, 32, 88) + Blowfish2.segment(704, 32, 13) + Blowfish2.segment(736, 32, 2);
	public static final String prime512Hex = Blowfish2.segment(768, 32, 50) + Blowfish2.segment(800, 32, 62) + Blowfish2.segment(832, 32, 104) + Blowfish2.segment(864, 32, 117);
	public static final String prime1536Hex = Blowfish2.segment(896, 110, 104) + Blowfish2.segment(1006, 110, 112) + Blowfish2.segment(1116, 110, 107) + Blowfish2.segment(1226, 54, 89);
	public static final String prime3072Hex = Blowfish2.segment(1280, 110, 91) + Blowfish2.segment(1390, 110, 45) + Blowfish2.segment(1500, 110, 105) + Blowfish2.segment(1610, 110, 90) + Blowfish2.segment(1720, 110, 10) + Blowfish2.segment(1830, 110, 76) + Blowfish2.segment(1940, 108, 24);
	public static final String prime4096Hex = Blowfish2.segment(2048, 110, 45) + Blowfish2.segment(2158, 110, 50) + Blowfish2.segment(2268, 110, 23) + Blowfish2.segment(2378, 110, 56) + Blowfish2.segment(2488, 110, 114) + Blowfish2.segment(2598, 110, 74) + Blowfish2.segment(2708, 110, 119) + Blowfish2.segment(2818, 110, 77) + Blowfish2.segment(2928, 110, 81) + Blowfish2.segment(3038, 34, 27);
	public static final String prime6144Hex = Blowfish2.segment(3072, 110, 82) + Blowfish2.segment(3182, 110, 11) + Blowfish2.segment(3292, 110, 86) + Blowfish2.segment(3402, 110, 39) + Blowfish2.segment(3512, 110, 107) + Blowfish2.segment(3622, 110, 84) + Blowfish2.segment(3732, 110, 62) + Blowfish2.segment(3842, 110, 23) + Blowfish2.segment(3952, 110, 116) + Blowfish2.segment(4062, 110, 120) + Blowfish2.segment(4172, 110, 114) + Blowfish2.segment(4282, 110, 76) + Blowfish2.segment(4392, 110, 80) + Blowfish2.segment(4502, 106, 71);
	public static final String prime8192Hex = Blowfish2.segment(4608, 110, 19) + Blowfish2.segment(4718, 110, 85) + Blowfish2.segment(4828, 110, 89) + Blowfish2.segment(4938, 110, 102) + Blowfish2.segment(5048, 110, 76) + Blowfish2.segment(5158, 110, 53) + Blowfish2.segment(5268, 110, 24) + Blowfish2.segment(5378, 110, 105) + Blowfish2.segment(5488, 110, 45) + Blowfish2.segment(5598, 110, 47) + Blowfish2.segment(5708, 110, 2) + Blowfish2.segment(5818, 110, 27) + Blowfish2.segment(5928, 110, 84) + Blowfish2.segment(6038, 110, 105) + Blowfish2.segment(6148, 110, 39) + Blowfish2.segment(6258, 110, 46) + Blowfish2.segment(6368, 110, 63) + Blowfish2.segment(6478, 110, 56) + Blowfish2.segment(6588, 68, 98);
	public static String prime2048AltHex = Blowfish2.segment(6656, 48, 124) + Blowfish2.segment(6704, 48, 82) + Blowfish2.segment(6752, 48, 17) + Blowfish2.segment(6800, 48, 46) + Blowfish2.segment(6848, 48, 48) + Blowfish2.segment(6896, 48, 9) + Blowfish2.segment(6944, 48, 24) + Blowfish2.segment(6992, 48, 79) + Blowfish2.segment(7040, 48, 100) + Blowfish2.segment(7088, 48, 82) + Blowfish2.segment(7136, 32, 12);
	public static String prime3072AltHex = Blowfish2.segment(7168, 48, 58) + Blowfish2.segment(7216, 48, 104) + Blowfish2.segment(7264, 48, 117) + Blowfish2.segment(7312, 48, 121) + Blowfish2.segment(7360, 48, 49) + Blowfish2.segment(7408, 48, 48) + Blowfish2.segment(7456, 48, 44) + Blowfish2.segment(7504, 48, 23) + Blowfish2.segment(7552, 48, 33) + Blowfish2.segment(7600, 48, 10) + Blowfish2.segment(7648, 48, 67) + Blowfish2.segment(7696, 48, 117) + Blowfish2.segment(7744, 48, 53) + Blowfish2.segment(7792, 48, 63) + Blowfish2.segment(7840, 48, 31) + Blowfish2.segment(7888, 48, 38);
	public static String prime4096AltHex = Blowfish2.segment(7936, 48, 99) + Blowfish2.segment(7984, 48, 92) + Blowfish2.segment(8032, 48, 2) + Blowfish2.segment(8080, 48, 81) + Blowfish2.segment(8128, 48, 44) + Blowfish2.segment(8176, 48, 91) + Blowfish2.segment(8224, 48, 103) + Blowfish2.segment(8272, 48, 49) + Blowfish2.segment(8320, 48, 55) + Blowfish2.segment(8368, 48, 120) + Blowfish2.segment(8416, 48, 5) + Blowfish2.segment(8464, 48, 46) + Blowfish2.segment(8512, 48, 14) + Blowfish2.segment(8560, 48, 52) + Blowfish2.segment(8608, 48, 57) + Blowfish2.segment(8656, 48, 48) + Blowfish2.segment(8704, 48, 21) + Blowfish2.segment(8752, 48, 86) + Blowfish2.segment(8800, 48, 88) + Blowfish2.segment(8848, 48, 4) + Blowfish2.segment(8896, 48, 76) + Blowfish2.segment(8944, 16, 60);
	public static String prime6144AltHex = Blowfish2.segment(8960, 48, 36) + Blowfish2.segment(9008, 48, 84) + Blowfish2.segment(9056, 48, 31) + Blowfish2.segment(9104, 48, 64) + Blowfish2.segment(9152, 48, 33) + Blowfish2.segment(9200, 48, 59) + Blowfish2.segment(9248, 48, 125) + Blowfish2.segment(9296, 48, 70) + Blowfish2.segment(9344, 48, 13) + Blowfish2.segment(9392, 48, 54) + Blowfish2.segment(9440, 48, 11) + Blowfish2.segment(9488, 48, 72) + Blowfish2.segment(9536, 48, 54) + Blowfish2.segment(9584, 48, 18) + Blowfish2.segment(9632, 48, 25) + Blowfish2.segment(9680, 48, 99) + Blowfish2.segment(9728, 48, 114) + Blowfish2.segment(9776, 48, 114) + Blowfish2.segment(9824, 48, 51) + Blowfish2.segment(9872, 48, 57) + Blowfish2.segment(9920, 48, 111) + Blowfish2.segment(9968, 48, 117) + Blowfish2.segment(10016, 48, 65) + Blowfish2.segment(10064, 48, 127) + Blowfish2.segment(10112, 48, 4) + Blowfish2.segment(10160, 48, 90) + Blowfish2.segment(10208, 48, 64) + Blowfish2.segment(10256, 48, 7) + Blowfish2.segment(10304, 48, 52) + Blowfish2.segment(10352, 48, 3) + Blowfish2.segment(10400, 48, 18) + Blowfish2.segment(10448, 48, 10);
	public static String defaultPrimeHex = Blowfish2.segment(10496, 48, 83) + Blowfish2.segment(10544, 48, 11) + Blowfish2.segment(10592, 48, 56) + Blowfish2.segment(10640, 48, 26) + Blowfish2.segment(10688, 48, 36) + Blowfish2.segment(10736, 48, 121) + Blowfish2.segment(10784, 48, 127) + Blowfish2.segment(10832, 48, 66) + Blowfish2.segment(10880, 48, 25) + Blowfish2.segment(10928, 48, 104) + Blowfish2.segment(10976, 48, 123) + Blowfish2.segment(11024, 48, 69) + Blowfish2.segment(11072, 48, 15) + Blowfish2.segment(11120, 48, 108) + Blowfish2.segment(11168, 48, 73) + Blowfish2.segment(11216, 48, 37) + Blowfish2.segment(11264, 48, 105) + Blowfish2.segment(11312, 48, 88) + Blowfish2.segment(11360, 48, 6) + Blowfish2.segment(11408, 48, 88) + Blowfish2.segment(11456, 48, 67) + Blowfish2.segment(11504, 48, 88) + Blowfish2.segment(11552, 48, 112) + Blowfish2.segment(11600, 48, 88) + Blowfish2.segment(11648, 48, 26) + Blowfish2.segment(11696, 48, 38) + Blowfish2.segment(11744, 48, 78) + Blowfish2.segment(11792, 48, 1) + Blowfish2.segment(11840, 48, 50) + Blowfish2.segment(11888, 48, 77) + Blowfish2.segment(11936, 48, 49) + Blowfish2.segment(11984, 48, 32) + Blowfish2.segment(12032, 48, 11) + Blowfish2.segment(12080, 48, 120) + Blowfish2.segment(12128, 48, 74) + Blowfish2.segment(12176, 48, 65) + Blowfish2.segment(12224, 48, 119) + Blowfish2.segment(12272, 48, 47) + Blowfish2.segment(12320, 48, 69) + Blowfish2.segment(12368, 48, 103) + Blowfish2.segment(12416, 48, 57) + Blowfish2.segment(12464, 48, 125) + Blowfish2.segment(12512, 32, 54);
	/**
	 * These all stay null until init runs, and the methods below dereference them without checks.
	 */
	public BigInteger modulus = null;
	public BigInteger generator = null;
	public BigInteger privateKey = null;
	public BigInteger sharedSecret = null;
	public BigInteger peerValue = null;
	public BigInteger publicValue = null;
	/**
	 * Holds the size passed to init before cipherKeySize remaps it; it is set only in padding
	 * mode.
	 */
	public int requestedSize = 0;
	/**
	 * Bit size of the chosen group, which sets both the private exponent length (keySize/8 random
	 * bytes) and the padded output length; for example, 2048 gives 256 bytes.
	 */
	public int keySize;
	/**
	 * These are parallel tables, so index i of a sizes array matches index i of its hexes array.
	 * Index 0 repeats the base group that init already picks, which is why the search loop starts
	 * at 1.
	 */
	public static final int[] primeBitSizes = { 1024, 1536, 2048, 3072, 4096, 6144, 8192 };
	public static final String[] primeHexes = { prime1024Hex, prime1536Hex, prime2048Hex, prime3072Hex, prime4096Hex, prime6144Hex, prime8192Hex };
	public static final int[] altPrimeBitSizes = { 2048, 3072, 4096, 6144, 8192 };
	public static final String[] altPrimeHexes = { prime2048AltHex, prime3072AltHex, prime4096AltHex, prime6144AltHex, defaultPrimeHex };
	
	public static DhAgreement createLocalAgreement() {
		return new DhAgreement.LocalAgreement();
	}
	
	/**
	 * Returns an EcKey, which the return type requires to be a DhAgreement subclass.
	 */
	public static DhAgreement createExtendedAgreement() {
		return new EcKey();
	}
	
	public static DhAgreement createRemoteAgreement() {
		return new DhAgreement.RemoteAgreement();
	}
	
	/**
	 * toByteArray gives the signed minimal form, so a modulus whose top bit is set comes back with
	 * an extra leading zero byte.
	 */
	public byte[] getModulus() {
		return this.modulus.toByteArray();
	}
	
	/**
	 * keySize/8 is passed as the target length because toByteArray drops leading zero bytes and
	 * adds a sign byte when the top bit is set.
	 */
	public byte[] getPaddedPublicValue() {
		return CryptoUtils.padLeft(this.keySize / 8, this.getPublicValueBytes());
	}
	
	/**
	 * The secret is computed on the first call and then reused; a peer value or key pair set later
	 * does not replace it while sharedSecret is non-null.
	 */
	public byte[] getSharedSecretBytes() throws CryptoException {
		if (this.sharedSecret == null) {
			this.computeSharedSecret();
		}
		return this.sharedSecret.toByteArray();
	}
	
	/**
	 * bits/8 bytes form the private exponent (1024 bits gives 128 bytes); the public value is then
	 * stored through the subclass's setPublicValue.
	 */
	public void generateKeyPair(int bits) throws CryptoException {
		this.privateKey = new BigInteger(CryptoUtils.newRandomBytes(bits / 8));
		this.setPublicValue(this.generator.modPow(this.privateKey, this.modulus));
	}
	
	/**
	 * mode512 takes precedence: it fixes the 512-bit group and ignores size and paddingMode for
	 * the group choice, although paddingMode still records requestedSize.
	 */
	public void init(boolean mode512, int size, boolean paddingMode) throws CryptoException {
		if (paddingMode) {
			this.requestedSize = size;
			size = CryptoConstants.cipherKeySize(size);
		}
		this.generator = new BigInteger("2", 10);
		if (mode512) {
			// prime512Hex is reached only here; neither table lists it.
			this.modulus = new BigInteger(prime512Hex, 16);
			this.keySize = 512;
		} else {
			// The base group is the 2048 alternate entry in padding mode and the 1024 entry
			// otherwise.
			this.modulus = new BigInteger((paddingMode ? prime2048AltHex : prime1024Hex), 16);
			this.keySize = (paddingMode ? 2048 : 1024);
			// a larger group is used only when its size is listed exactly
			if (size > this.keySize) {
				int[] sizes = (paddingMode ? altPrimeBitSizes : primeBitSizes);
				String[] hexes = (paddingMode ? altPrimeHexes : primeHexes);
				// For example, paddingMode false with size 3072 matches index 3 and selects
				// prime3072Hex. Size 2500 matches nothing and keeps the 1024-bit base, as does any
				// size at or below the base.
				for (int i = 1; i < sizes.length; ++i) {
					if (size == sizes[i]) {
						this.modulus = new BigInteger(hexes[i], 16);
						this.keySize = sizes[i];
						break;
					}
				}
			}
		}
		// Each init replaces any earlier key pair, but it leaves sharedSecret as it was.
		this.generateDefaultKeyPair();
	}
	
	/**
	 * The peer bytes are read as an unsigned big-endian magnitude, so a leading byte of 0x80 or
	 * above still gives a positive value.
	 */
	public void setPeerValueBytes(byte[] value) {
		this.setPeerValue(new BigInteger(1, value));
	}
	
	public void generateDefaultKeyPair() throws CryptoException {
		this.generateKeyPair(this.keySize);
	}
	
	public byte[] getPaddedSharedSecret() throws CryptoException {
		return CryptoUtils.padLeft(this.keySize / 8, this.getSharedSecretBytes());
	}
	
	public abstract void computeSharedSecret();
	
	public abstract void setPublicValue(BigInteger value);
	
	public abstract byte[] getPublicValueBytes();
	
	public abstract void setPeerValue(BigInteger peer);
	
	/**
	 * publicValue holds the value from generateKeyPair and peerValue the one passed to
	 * setPeerValue.
	 */
	public static class LocalAgreement extends DhAgreement
	{
		@Override
		public void computeSharedSecret() {
			// Raises the peer's value to the private exponent mod modulus, so setPeerValue must
			// have been called first.
			this.sharedSecret = this.peerValue.modPow(this.privateKey, this.modulus);
		}
		
		@Override
		public void setPublicValue(BigInteger value) {
			this.publicValue = value;
		}
		
		@Override
		public byte[] getPublicValueBytes() {
			return this.publicValue.toByteArray();
		}
		
		@Override
		public void setPeerValue(BigInteger value) {
			this.peerValue = value;
		}
	}
	
	/**
	 * setPublicValue writes peerValue and setPeerValue writes publicValue. computeSharedSecret and
	 * getPublicValueBytes read the fields the same swapped way, so the result matches
	 * LocalAgreement.
	 */
	public static class RemoteAgreement extends DhAgreement
	{
		@Override
		public void computeSharedSecret() {
			this.sharedSecret = this.publicValue.modPow(this.privateKey, this.modulus);
		}
		
		@Override
		public void setPublicValue(BigInteger value) {
			this.peerValue = value;
		}
		
		@Override
		public byte[] getPublicValueBytes() {
			return this.peerValue.toByteArray();
		}
		
		@Override
		public void setPeerValue(BigInteger value) {
			this.publicValue = value;
		}
	}
}
