package app.crypto;

import app.codec.AbstractChannel;
import app.codec.ByteConsumer;
import app.codec.KeyMaterial2;
import app.codec.KeySizeRange;
import app.codec.SecureRandomSource;
import app.codec.StringDecoder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RsaPkcs1Engine extends AbstractChannel
{
	// fields
	public boolean strictLength;
	public BigInteger modulus = null;
	public BigInteger publicExponent = null;
	public BigInteger privateExponent = null;
	public BigInteger primeP = null;
	public BigInteger primeQ = null;
	public BigInteger crtCoefficient = null;
	public BigInteger primeExponentP = null;
	public BigInteger primeExponentQ = null;

	public RsaPkcs1Engine()
	{
		super();
		this.strictLength = false;
		this.keySizeRanges = new KeySizeRange[] { new KeySizeRange(384, 4096, 8) };
		this.keySize = 1024;
	}

	// DigestInfo prefixes used before the signed hash
	public static final byte[] md2DigestInfoPrefix = { 48, 32, 48, 12, 6, 8, 42, -122, 72, -122, -9, 13, 2, 2, 5, 0,
			4, 16 };
	public static final byte[] md5DigestInfoPrefix = { 48, 32, 48, 12, 6, 8, 42, -122, 72, -122, -9, 13, 2, 5, 5, 0, 4,
			16 };
	public static final byte[] sha1DigestInfoPrefix = { 48, 33, 48, 9, 6, 5, 43, 14, 3, 2, 26, 5, 0, 4, 20 };
	public static final byte[] sha256DigestInfoPrefix = { 48, 49, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 1, 5, 0,
			4, 32 };
	public static final byte[] sha384DigestInfoPrefix = { 48, 65, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 2, 5, 0,
			4, 48 };
	public static final byte[] sha512DigestInfoPrefix = { 48, 81, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 3, 5, 0,
			4, 64 };
	public static final byte[] sha224DigestInfoPrefix = { 48, 45, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 4, 5, 0,
			4, 28 };
	public static final byte[] ripemd160DigestInfoPrefix = { 48, 33, 48, 9, 6, 5, 43, 36, 3, 2, 1, 5, 0, 4, 20 };
	public static final byte[] noDigestMarker = new byte[] { 0x24 };

	// empty label hashes for OAEP
	public static final byte[] emptyBytes = {};
	public static final byte[]  emptySha1Digest	= { (byte) 218, 57, (byte) 163, (byte) 238, 94, 107, 75, 13, 50, 85, (byte) 191, (byte) 239, (byte) 149, 96, 24, (byte) 144, (byte) 175, (byte) 216, 7, 9 };
	public static final byte[]  emptySha224Digest = { (byte) 209, 74, 2, (byte) 140, 42, 58, 43, (byte) 201, 71, 97, 2, (byte) 187, 40, (byte) 130, 52, (byte) 196, 21, (byte) 162, (byte) 176, 31, (byte) 130, (byte) 142, (byte) 166, 42, (byte) 197, (byte) 179, (byte) 228, 47 };
	public static final byte[]  emptySha256Digest = { (byte) 227, (byte) 176, (byte) 196, 66, (byte) 152, (byte) 252, 28, 20, (byte) 154, (byte) 251, (byte) 244, (byte) 200, (byte) 153, 111, (byte) 185, 36, 39, (byte) 174, 65, (byte) 228, 100, (byte) 155, (byte) 147, 76, (byte) 164, (byte) 149, (byte) 153, 27, 120, 82, (byte) 184, 85 };
	public static final byte[]  emptySha384Digest = { 56, (byte) 176, 96, (byte) 167, 81, (byte) 172, (byte) 150, 56, 76, (byte) 217, 50, 126, (byte) 177, (byte) 177, (byte) 227, 106, 33, (byte) 253, (byte) 183, 17, 20, (byte) 190, 7, 67, 76, 12, (byte) 199, (byte) 191, 99, (byte) 246, (byte) 225, (byte) 218, 39, 78, (byte) 222, (byte) 191, (byte) 231, 111, 101, (byte) 251, (byte) 213, 26, (byte) 210, (byte) 241, 72, (byte) 152, (byte) 185, 91 };
	public static final byte[] emptySha512Digest = { (byte) 207, (byte) 131, (byte) 225, 53, 126, (byte) 239, (byte) 184, (byte) 189, (byte) 241, 84, 40, 80, (byte) 214, 109, (byte) 128, 7, (byte) 214, 32, (byte) 228, 5, 11, 87, 21, (byte) 220, (byte) 131, (byte) 244, (byte) 169, 33, (byte) 211, 108, (byte) 233, (byte) 206, 71, (byte) 208, (byte) 209, 60, 93, (byte) 133, (byte) 242, (byte) 176, (byte) 255, (byte) 131, 24, (byte) 210, (byte) 135, 126, (byte) 236, 47, 99, (byte) 185, 49, (byte) 189, 71, 65, 122, (byte) 129, (byte) 165, 56, 50, 122, (byte) 249, 39, (byte) 218, 62 };



	public static BufferedTransform toDigest(Object digest) throws CryptoException
	{
		BufferedTransform  result;

		if ( digest == null )
		{
			throw new ParameterException(StringDecoder.decode(220, 4, 96));
		}
		if ( digest instanceof String )
		{
			result = CryptoUtils.getEngine((String) digest);
		}
		else
		{
			if ( !(digest instanceof BufferedTransform) )
			{
				throw new IllegalArgumentException(StringDecoder.decode(224, 20, 58));
			}
			result = (BufferedTransform) digest;
		}
		return result;
	}

	public static byte[] getDigestInfo(String algName) throws CryptoException
	{
		if ( algName != null )
		{
			algName = algName.toUpperCase();
		}
		if ( algName == null || algName.equals(StringDecoder.decode(143, 4, 26)) )
		{
			return sha1DigestInfoPrefix;
		}
		else if ( algName.equals(StringDecoder.decode(147, 3, 23)) )
		{
			return md5DigestInfoPrefix;
		}
		else if ( algName.equals(StringDecoder.decode(150, 3, 106)) )
		{
			return md2DigestInfoPrefix;
		}
		else if ( algName.equals(StringDecoder.decode(153, 6, 85)) )
		{
			return sha256DigestInfoPrefix;
		}
		else if ( algName.equals(StringDecoder.decode(159, 6, 111)) )
		{
			return sha384DigestInfoPrefix;
		}
		else if ( algName.equals(StringDecoder.decode(165, 6, 14)) )
		{
			return sha512DigestInfoPrefix;
		}
		else if ( algName.equals(StringDecoder.decode(171, 6, 23)) )
		{
			return sha224DigestInfoPrefix;
		}
		else if ( algName.equals(StringDecoder.decode(177, 9, 6)) || algName.equals(StringDecoder.decode(186, 10, 14)) )
		{
			return ripemd160DigestInfoPrefix;
		}
		else if ( algName.equals(StringDecoder.decode(196, 7, 120)) )
		{
			return noDigestMarker;
		}
		else
		{
			throw new CryptoException(StringDecoder.decode(203, 17, 122));
		}
	}

	public void setKeyParameters(KeyMaterial2 key) throws CryptoException
	{
		BigInteger testModulus;
		BigInteger testPublic;
		BigInteger testPrivate;

		if ( key.modulus == null )
		{
			throw new CryptoException(StringDecoder.decode(667, 31, 107));
		}
		testModulus = new BigInteger(1, key.modulus);
		if ( testModulus.equals(BigInteger.ZERO) )
		{
			throw new CryptoException(StringDecoder.decode(698, 46, 27));
		}
		if ( key.publicExponent == null && key.privateExponent == null )
		{
			throw new CryptoException(StringDecoder.decode(744, 67, 63));
		}
		if ( key.publicExponent != null )
		{
			testPublic = new BigInteger(1, key.publicExponent);
			if ( testPublic.equals(BigInteger.ZERO) )
			{
				throw new CryptoException(StringDecoder.decode(811, 47, 93));
			}
		}
		else
		{
			testPublic = null;
		}
		if ( key.privateExponent != null )
		{
			testPrivate = new BigInteger(1, key.privateExponent);
			if ( testPrivate.equals(BigInteger.ZERO) )
			{
				throw new CryptoException(StringDecoder.decode(858, 39, 84));
			}
		}
		else
		{
			testPrivate = null;
		}
		if ( this.strictLength )
		{
			if ( !CryptoUtils.inAnyRange(keySizeRanges, testModulus.bitLength()) )
			{
				CryptoUtils.throwNoMatch(keySizeRanges);
			}
		}
		this.keySize = testModulus.bitLength();

		// set the remaining values from key parameter
		this.modulus = testModulus;
		this.publicExponent = testPublic;
		this.privateExponent = testPrivate;
		this.primeP = null;
		this.primeQ = null;
		this.primeExponentP = null;
		this.primeExponentQ = null;
		this.crtCoefficient = null;
		if ( key.primeP != null && key.primeP.length > 0 )
		{
			this.primeP = new BigInteger(1, key.primeP);
		}
		if ( key.primeQ != null && key.primeQ.length > 0 )
		{
			this.primeQ = new BigInteger(1, key.primeQ);
		}
		if ( key.primeExponentP != null && key.primeExponentP.length > 0 )
		{
			this.primeExponentP = new BigInteger(1, key.primeExponentP);
		}
		else if ( this.privateExponent != null && this.primeP != null )
		{
			this.primeExponentP = this.privateExponent.mod(this.primeP.subtract(BigInteger.ONE));
		}
		if ( key.primeExponentQ != null && key.primeExponentQ.length > 0 )
		{
			this.primeExponentQ = new BigInteger(1, key.primeExponentQ);
		}
		else if ( this.privateExponent != null && this.primeQ != null )
		{
			this.primeExponentQ = this.privateExponent.mod(this.primeQ.subtract(BigInteger.ONE));
		}
		if ( key.crtCoefficient != null && key.crtCoefficient.length > 0 )
		{
			this.crtCoefficient = new BigInteger(1, key.crtCoefficient);
		}
		else if ( this.primeP != null && this.primeQ != null )
		{
			this.crtCoefficient = this.primeQ.modInverse(this.primeP);
		}
	}

	public final byte[] applyPublicKey(byte[] msg) throws CryptoException
	{
		BigInteger msgInt;
		BigInteger resultInt;
		byte[] result;
		int modLen;

		if ( this.modulus == null || this.publicExponent == null )
		{
			throw new CryptoException(StringDecoder.decode(244, 49, 101));
		}
		msgInt = new BigInteger(1, msg);
		resultInt = msgInt.modPow(this.publicExponent, this.modulus);
		result = CryptoUtils.toUnsignedBytes(resultInt);
		modLen = this.keySize / 8;
		if ( result.length < modLen )
		{
			byte[] temp;

			temp = new byte[modLen];
			System.arraycopy(result, 0, temp, modLen - result.length, result.length);
			result = temp;
		}
		return result;
	}

	public final byte[] applyPrivateKey(byte[] msg) throws CryptoException
	{
		BigInteger modulus;
		BigInteger privExp;
		BigInteger primeP;
		BigInteger primeQ;
		BigInteger primeExponentP;
		BigInteger primeExponentQ;
		BigInteger crtCoefficient;
		BigInteger msgInt;
		byte[] result;

		if ( (this.privateExponent == null || this.modulus == null) )
		{
			if ( this.primeP == null || this.primeQ == null || this.crtCoefficient == null )
			{
				throw new CryptoException(StringDecoder.decode(293, 50, 45));
			}
		}

		msgInt = new BigInteger(1, msg);

		// if Chinese Remainder Theorem parameters are present then use them, otherwise use the private key
		// exponent.
		primeExponentP = this.primeExponentP;
		primeExponentQ = this.primeExponentQ;
		primeP = this.primeP;
		primeQ = this.primeQ;
		crtCoefficient = this.crtCoefficient;
		if ( primeExponentP != null && primeExponentQ != null && primeP != null && primeQ != null
				&& crtCoefficient != null )
		{
			BigInteger m1;
			BigInteger m2;
			BigInteger h;
			BigInteger m;

			m1 = msgInt.modPow(primeExponentP, primeP);
			m2 = msgInt.modPow(primeExponentQ, primeQ);
			h = m1.subtract(m2);
			h = h.multiply(crtCoefficient);
			h = h.mod(this.primeP);
			m = primeQ.multiply(h);
			m = m2.add(m);
			result = m.toByteArray();
		}
		else
		{
			privExp = this.privateExponent;
			modulus = this.modulus;
			if ( privExp == null || modulus == null )
			{
				throw new CryptoException(StringDecoder.decode(343, 50, 73));
			}
			result = msgInt.modPow(privExp, modulus).toByteArray();
		}

		// BigInteger.toByteArray may return values that are larger than the parameter, due
		// to the minimal ASN.1 encoding which may add a leading zero byte for values where
		// does not fit within the octet boundary. We strip this when present as it is not
		// significant.
		if ( result[0] == 0 )
		{
			byte[] temp;

			temp = new byte[result.length - 1];
			System.arraycopy(result, 1, temp, 0, result.length - 1);
			result = temp;
		}
		return result;
	}

	/**
	 * Check buffer alignment and prepend zeros when necessary
	 * 
	 * @param paddedBuffer The buffer to check.
	 * @param length The target buffer size.
	 * 
	 * @return The correctly aligned buffer.
	 */
	public final byte[] padToLength(byte[] paddedBuffer, int length)
	{
		byte[] result;

		result = paddedBuffer;
		if ( result.length < length )
		{
			byte[] temp;

			temp = new byte[length];
			System.arraycopy(result, 0, temp, length - result.length, result.length);
			result = temp;
		}
		return result;
	}

	private static byte[] sha1Bytes(byte[] data) throws CryptoException
	{
		try
		{
			return MessageDigest.getInstance("SHA-1").digest(data);
		}
		catch ( NoSuchAlgorithmException x )
		{
			throw new CryptoException(x.getMessage());
		}
	}

	@Override
	public byte[] encrypt(byte[] input,boolean isOaepPadded,byte[] label,Object hashParam,String mgfParam) throws CryptoException
	{
		byte[] result;
		SecureRandomSource rnd = new SecureRandomSource();
		
		if ( isOaepPadded )
		{
			byte[] lhash;
			byte[] DB;
			byte[] x0;
			byte[] XOR;
			byte[] seed;
			KdfGenerator mgf;
			BufferedTransform hashEngine = null;
			int labelLength;
			int hLen;
			int dbLen;
			int pos;
			int modLength;

			// validate arguments
			if ( input == null )
			{
				throw new ParameterException(StringDecoder.decode(581, 3, 10));
			}
			if ( this.modulus == null )
			{
				throw new CryptoException(StringDecoder.decode(584, 23, 89));
			}
			// extract length of digest in octets
			if ( hashParam != null )
			{
				hashEngine = toDigest(hashParam);
				hLen = CryptoUtils.getBlockSize(hashEngine) / 8;
			}
			else
			{
				hLen = 20;
			}
			// check key length against hash
			modLength = (this.modulus.bitLength() + 7) / 8;
			if ( input.length > modLength - 2 * hLen - 2 )
			{
				throw new CryptoException(StringDecoder.decode(607, 17, 18));
			}
			// create data block
			dbLen = modLength - hLen - 1;
			DB = new byte[dbLen];
			// copy label hash into buffer
			if ( label != null && label.length > 0 )
			{
				if ( hashEngine != null )
				{
					lhash = hashEngine.processBytes(label);
				}
				else
				{
					lhash = sha1Bytes(label);
				}
			}
			else
			{
				if ( hLen == 20 )
				{
					lhash = emptySha1Digest;
				}
				else if ( hLen == 28 )
				{
					lhash = emptySha224Digest;
				}
				else if ( hLen == 32 )
				{
					lhash = emptySha256Digest;
				}
				else if ( hLen == 48 )
				{
					lhash = emptySha384Digest;
				}
				else if ( hLen == 64 )
				{
					lhash = emptySha512Digest;
				}
				else
				{
					lhash = emptySha1Digest;
				}
			}
			labelLength = lhash.length;
			System.arraycopy(lhash, 0, DB, 0, labelLength);
			// add padding bytes
			pos = hLen + (modLength - input.length - 2 * hLen - 2);
			DB[pos] = 1;
			System.arraycopy(input, 0, DB, pos + 1, input.length);
			// setup MGF
			mgf = new KdfGenerator();
			if ( !Base64Util.isEmpty(mgfParam) )
			{
				try
				{
					mgf.setAlgorithm(mgfParam);
				}
				catch ( Exception x )
				{
					throw new CryptoException(x.getMessage());
				}
			}
			// generate seed
			seed = CryptoUtils.randomBytes(rnd, hLen);
			x0 = mgf.deriveKeyBytes(seed, dbLen);
			for ( int i = 0 ; i < DB.length; i++ )
			{
				DB[i] ^= x0[i];
			}
			// make seed mask
			XOR = mgf.deriveKeyBytes(DB, seed.length);
			for ( int i = 0 ; i < seed.length; i++ )
			{
				seed[i] ^= XOR[i];
			}
			// add 0x00 byte to start of seed
			XOR = new byte[1 + seed.length + DB.length];
			System.arraycopy(seed, 0, XOR, 1, seed.length);
			System.arraycopy(DB, 0, XOR, 1 + seed.length, DB.length);
			result = applyPublicKey(XOR);
		}
		else
		{
			// apply PKCS #1 type 2 padding
			int modLength;
			byte[] EM;

			if ( input == null )
			{
				throw new ParameterException(StringDecoder.decode(624, 3, 20));
			}
			if ( this.modulus == null )
			{
				throw new CryptoException(StringDecoder.decode(627, 23, 28));
			}
			// check key
			modLength = (this.modulus.bitLength() + 7) / 8;
			if ( input.length > modLength - 11 )
			{
				throw new CryptoException(StringDecoder.decode(650, 17, 84));
			}
			// create padding bytes
			EM = new byte[modLength];
			EM[1] = 2;
			// fill PS with random noise
			CryptoUtils.fillRandomRange(EM, 2, EM.length - input.length - 3);
			for ( int i = 2 ; i < modLength - input.length - 1; i++ )
			{
				if ( EM[i] == 0 )
				{
					EM[i] = 1;
				}
			}
			// fill remainder of buffer with payload
			System.arraycopy(input, 0, EM, modLength - input.length, input.length);
			result = applyPublicKey(EM);
		}
		return result;
	}

	public static final String paddingErrorMessage = StringDecoder.decode(0, 126, 117);

	/**
	 * Decrypt using the RSA private key and strip the OAEP or PKCS #1 padding.
	 * 
	 * @param crypt The byte array to decrypt.
	 * 
	 * @return The decrypted byte array.
	 */
	public byte[] decrypt(byte[] crypt,boolean isOaepPadded,byte[] label,Object hashParam,String mgfParam) throws CryptoException
	{
		byte[] ret = null;
		
		if ( isOaepPadded )
		{
			int hLen;
			int dbLen;
			int i;
			int diff;
			int modLength;
			byte[] lhash;
			byte[] DB;
			byte[] XOR;
			byte[] seed;
			byte[] emBlock;
			KdfGenerator mgf;
			BufferedTransform hashEngine = null;

			// validate arguments
			if ( crypt == null )
			{
				throw new ParameterException(StringDecoder.decode(393, 3, 13));
			}
			if ( this.modulus == null )
			{
				throw new CryptoException(StringDecoder.decode(396, 23, 49));
			}
			// extract length of digest in octets
			if ( hashParam != null )
			{
				hashEngine = toDigest(hashParam);
				hLen = CryptoUtils.getBlockSize(hashEngine) / 8;
			}
			else
			{
				hLen = 20;
			}
			// check key length, hash and buffer size
			modLength = (this.modulus.bitLength() + 7) / 8;
			if ( modLength < 2 * hLen + 2 )
			{
				throw new CryptoException(StringDecoder.decode(419, 18, 112));
			}
			emBlock = applyPrivateKey(crypt);
			// align the decrypted block to the modulus length
			if ( emBlock.length > modLength )
			{
				throw new CryptoException(StringDecoder.decode(437, 27, 19));
			}
			if ( emBlock.length < modLength )
			{
				byte[] temp;

				temp = new byte[modLength];
				System.arraycopy(emBlock, 0, temp, modLength - emBlock.length, emBlock.length);
				emBlock = temp;
			}
			// setup MGF
			mgf = new KdfGenerator();
			if ( !Base64Util.isEmpty(mgfParam) )
			{
				try
				{
					mgf.setAlgorithm(mgfParam);
				}
				catch ( Exception x )
				{
					throw new CryptoException(x.getMessage());
				}
			}
			// extract masked data block
			dbLen = modLength - hLen - 1;
			DB = new byte[dbLen];
			System.arraycopy(emBlock, hLen + 1, DB, 0, dbLen);
			// XOR seed with mask
			seed = new byte[hLen];
			XOR = mgf.deriveKeyBytes(DB, seed.length);
			for ( int i0 = 1, i1 = 0 ; i1 < seed.length; i0++, i1++ )
			{
				seed[i1] = (byte) (emBlock[i0] ^ XOR[i1]);
			}
			// XOR data block with mask of recovered seed
			XOR = mgf.deriveKeyBytes(seed, dbLen);
			for ( int i0 = 0 ; i0 < DB.length; i0++ )
			{
				DB[i0] ^= XOR[i0];
			}
			// generate hash of supplied label
			diff = emBlock[0];
			if ( label != null && label.length > 0 )
			{
				if ( hashEngine != null )
				{
					lhash = hashEngine.processBytes(label);
				}
				else
				{
					lhash = sha1Bytes(label);
				}
			}
			else
			{
				if ( hLen == 20 )
				{
					lhash = emptySha1Digest;
				}
				else if ( hLen == 28 )
				{
					lhash = emptySha224Digest;
				}
				else if ( hLen == 32 )
				{
					lhash = emptySha256Digest;
				}
				else if ( hLen == 48 )
				{
					lhash = emptySha384Digest;
				}
				else if ( hLen == 64 )
				{
					lhash = emptySha512Digest;
				}
				else
				{
					lhash = emptySha1Digest;
				}
			}
			// compare supplied label with remote label
			for ( i = 0; i < hLen; i++ )
			{
				diff |= (DB[i] ^ lhash[i]);
			}
			// locate padding marker
			for ( i = hLen; i < DB.length - 1; i++ )
			{
				if ( DB[i] != 0 )
				{
					break;
				}
			}
			diff |= (DB[i] ^ 1);
			if ( diff != 0 )
			{
				throw new CryptoException(StringDecoder.decode(464, 27, 122));
			}
			i++;
			ret = new byte[DB.length - i];
			System.arraycopy(DB, i, ret, 0, ret.length);
		}
		else
		{
			// strip PKCS #1 padding
			int k = 1;
			int modLength;

			if ( crypt == null )
			{
				throw new ParameterException(StringDecoder.decode(491, 3, 105));
			}
			if ( this.modulus == null )
			{
				throw new CryptoException(StringDecoder.decode(494, 23, 70));
			}
			modLength = (this.modulus.bitLength() + 7) / 8;
			if ( modLength < 11 )
			{
				throw new CryptoException(StringDecoder.decode(517, 37, 90));
			}
			byte[] EM = applyPrivateKey(crypt);
			if ( EM.length > modLength )
			{
				throw new CryptoException(StringDecoder.decode(554, 27, 88));
			}
			if ( EM.length != modLength - 1 || EM[0] != 2 )
			{
				throw new CryptoException(paddingErrorMessage);
			}
			// padding chunk must be at least 8 bytes
			while ( k < EM.length )
			{
				if ( EM[k] == 0 )
				{
					break;
				}
				k++;
			}
			if ( k < 9 )
			{
				throw new CryptoException(paddingErrorMessage);
			}
			if ( k == EM.length )
			{
				throw new CryptoException(paddingErrorMessage);
			}

			ret = new byte[EM.length - k - 1];
			System.arraycopy(EM, k + 1, ret, 0, EM.length - k - 1);
		}
		return ret;
	}
	 
	/**
	 * Sign using the RSA private key.
	 * <p>
	 * Performs PKCS #1 padding, then calculates the message signature.
	 * 
	 * @param hash input hash.
	 * @param digestInfo DigestInfo prefix of the hash algorithm.
	 * 
	 * @return signature of the supplied parameter.
	 * 
	 * @throws CryptoException when there is a problem with the key, or a signature cannot be generated.
	 */
	public final byte[] signPkcs1(byte[] hash, byte[] digestInfo) throws CryptoException {
		byte[] encrypted;
		byte[] decrypted;

		if (hash == null) {
			throw new ParameterException(StringDecoder.decode(897, 7, 34));
		}
		if (digestInfo.length > 0 && hash.length != digestInfo[digestInfo.length - 1]) {
			throw new CryptoException(StringDecoder.decode(904, 18, 42));
		}
		if (this.modulus == null) {
			throw new CryptoException(StringDecoder.decode(922, 23, 16));
		}
		int modLength = (this.modulus.bitLength() + 7) / 8;
		if (modLength < digestInfo.length + hash.length + 11) {
			throw new CryptoException(StringDecoder.decode(945, 34, 25));
		}
		decrypted = new byte[modLength];
		decrypted[1] = 1;
		if (digestInfo == noDigestMarker) {
			int paddingTail = modLength - hash.length - 3;
			for (int i = 2; i < paddingTail + 2; i++) {
				decrypted[i] = (byte) 0xFF;
			}
			paddingTail += 3;
			System.arraycopy(hash, 0, decrypted, paddingTail, hash.length);
		} else {
			int paddingTail = modLength - digestInfo.length - hash.length;
			for (int i = 2; i < paddingTail - 1; i++) {
				decrypted[i] = (byte) 0xFF;
			}
			System.arraycopy(digestInfo, 0, decrypted, paddingTail, digestInfo.length);
			System.arraycopy(hash, 0, decrypted, paddingTail + digestInfo.length, hash.length);
		}
		// encrypt buffer
		encrypted = applyPrivateKey(decrypted);
		return padToLength(encrypted, modLength);
	}

	/**
	 * Sign using the RSA private key with PSS padding applied.
	 * 
	 * @param toSign The value to sign.
	 * @param hashParam The hash algorithm name or digest engine.
	 * @param mgfParam The mask generation algorithm.
	 * @param saltSize The Salt Size to apply.
	 * @param rnd The random number generator to use.
	 * 
	 * @return The signature of the supplied data block.
	 * 
	 * @throws CryptoException When the key is not provided or invalid.
	 */
	public final byte[] signPss(byte[] toSign, Object hashParam, String mgfParam, int saltSize, ByteConsumer rnd) throws CryptoException {
		byte[] salt;
		byte[] hdata;
		byte[] h;
		byte[] dbMask;
		byte[] DB;
		byte[] EM;
		BufferedTransform hashEngine;
		KdfGenerator mgf;
		int emLen;
		int i0;

		if (mgfParam == null || mgfParam.length() == 0) {
			throw new ParameterException(StringDecoder.decode(979, 11, 123));
		}
		if (toSign == null) {
			throw new ParameterException(StringDecoder.decode(990, 7, 91));
		}
		if (this.modulus == null) {
			throw new CryptoException(StringDecoder.decode(997, 23, 50));
		}
		emLen = (this.modulus.bitLength() - 1);
		hashEngine = toDigest(hashParam);
		// set salt size default
		if (saltSize < 0) {
			saltSize = CryptoUtils.getBlockSize(hashEngine) / 8;
		}
		emLen = (emLen + 7) / 8;
		if (emLen < toSign.length + saltSize + 2) {
			throw new CryptoException(StringDecoder.decode(1020, 34, 101));
		}
		// set salt buffer size
		if (saltSize > 0) {
			salt = CryptoUtils.randomBytes(rnd, saltSize);
		} else {
			salt = new byte[0];
		}
		// create salted hash
		hdata = new byte[toSign.length];
		byte[] zeroPad = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		hashEngine.update(zeroPad, 0, zeroPad.length);
		System.arraycopy(zeroPad, 0, hdata, 0, zeroPad.length);
		hashEngine.update(toSign, 0, toSign.length);
		System.arraycopy(toSign, 0, hdata, 0, toSign.length);
		hashEngine.doFinal(salt, 0, salt.length);
		// create masking buffer
		mgf = new KdfGenerator();
		try {
			mgf.setAlgorithm(mgfParam);
		} catch (Exception x) {
			throw new CryptoException(x.getMessage());
		}
		// make padding
		h = hashEngine.output;
		int dbSize = emLen - toSign.length - 1;
		DB = new byte[dbSize];
		int psLen = dbSize - salt.length - 1;
		DB[psLen] = 1;
		System.arraycopy(salt, 0, DB, psLen + 1, salt.length);
		dbMask = mgf.deriveKeyBytes(h, dbSize);
		for (i0 = 0; i0 < DB.length; i0++) {
			DB[i0] ^= dbMask[i0];
		}
		int j = (this.modulus.bitLength() - 1) & 7;
		if (j > 0) {
			byte mask = (byte) (0xff >> (8 - j));
			DB[0] &= mask;
		}
		EM = new byte[dbSize + h.length + 1];
		System.arraycopy(DB, 0, EM, 0, DB.length);
		System.arraycopy(h, 0, EM, DB.length, h.length);
		EM[EM.length - 1] = (byte) 0xbc;

		return padToLength(applyPrivateKey(EM), (this.modulus.bitLength() + 7) / 8);
	}

	/**
	 * Verify a signature using the RSA public key and PSS padding.
	 * <p>
	 *
	 * @param message The message digest to verify.
	 * @param hashParam The algorithm name or digest engine.
	 * @param mgfParam The mask generation algorithm to use.
	 * @param signature The signature to verify.
	 * @param saltSize The Salt Size to apply.
	 * 
	 * @return true when the signature has verified, otherwise false.
	 * 
	 * @throws CryptoException When the key is not provided or invalid.
	 */
	public final boolean verifyPss(byte[] message, Object hashParam, String mgfParam, byte[] signature, int saltSize) throws CryptoException {
		byte[] X;
		byte[] DB;
		byte[] salt;
		byte[] h;
		byte[] sigOut;
		byte[] mPrime;
		BufferedTransform hashEngine;
		KdfGenerator mgf;
		int emBits;
		int i1;
		int psLen;
		int dbSize;
		int i0;
		int mgfLen;
		int emLen;
		int mLen;

		if (message == null) {
			throw new ParameterException(StringDecoder.decode(1084, 7, 0));
		}
		if (signature == null) {
			throw new ParameterException(StringDecoder.decode(1091, 12, 98));
		}
		if (mgfParam == null || mgfParam.length() == 0) {
			throw new ParameterException(StringDecoder.decode(1103, 11, 83));
		}
		if (this.modulus == null) {
			throw new CryptoException(StringDecoder.decode(1114, 23, 120));
		}
		mLen = (this.modulus.bitLength() + 7) / 8;
		if (signature.length != mLen) {
			throw new CryptoException(StringDecoder.decode(1137, 18, 120));
		}
		sigOut = padToLength(applyPublicKey(signature), mLen);
		emBits = (this.modulus.bitLength() - 1);
		hashEngine = toDigest(hashParam);
		mLen = message.length;
		// calculate buffer sizes
		emLen = (emBits + 7) / 8;
		if (saltSize < 0) {
			saltSize = CryptoUtils.getBlockSize(hashEngine) / 8;
		}
		if (emLen < message.length + saltSize + 2) {
			return false;
		}
		if (sigOut[sigOut.length - 1] != (byte) 0xbc) {
			return false;
		}
		mgfLen = (this.modulus.bitLength() - 1) & 7;
		if ((sigOut[0] & (0xff << mgfLen)) != 0) {
			return false;
		}
		// split masked data block and hash
		dbSize = emLen - mLen - 1;
		DB = new byte[dbSize];
		h = new byte[mLen];
		System.arraycopy(sigOut, 0, DB, 0, DB.length);
		System.arraycopy(sigOut, DB.length, h, 0, h.length);

		// create masking buffer
		mgf = new KdfGenerator();
		try {
			mgf.setAlgorithm(mgfParam);
		} catch (Exception x) {
			throw new CryptoException(x.getMessage());
		}
		// extract salt
		X = mgf.deriveKeyBytes(h, DB.length);
		for (i0 = 0; i0 < DB.length; i0++) {
			DB[i0] ^= X[i0];
		}
		if (mgfLen > 0) {
			byte mask = (byte) (0xff >> (8 - mgfLen));
			DB[0] &= mask;
		}
		for (psLen = 0; DB[psLen] == 0; psLen++) {
			if (psLen >= DB.length - 1) {
				break;
			}
		}
		if (DB[psLen] != 1) {
			return false;
		}
		if (saltSize > 0 && DB.length - (psLen + 1) != saltSize) {
			return false;
		}
		salt = new byte[saltSize];
		System.arraycopy(DB, DB.length - saltSize, salt, 0, saltSize);
		// create salted hash
		mPrime = new byte[mLen];
		byte[] zeroPad = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		hashEngine.reset();
		hashEngine.update(zeroPad, 0, zeroPad.length);
		System.arraycopy(zeroPad, 0, mPrime, 0, zeroPad.length);
		mLen = message.length;
		hashEngine.update(message, 0, mLen);
		System.arraycopy(message, 0, mPrime, 0, mLen);
		hashEngine.doFinal(salt, 0, salt.length);
		X = hashEngine.output;
		for (i1 = 0; i1 < h.length; i1++) {
			if (h[i1] != X[i1]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Verify a signature using the RSA public key with PSS or PKCS #1 padding.
	 * <p>
	 *
	 * @param hash The message digest to verify.
	 * @param hashName The hash algorithm name.
	 * @param signature The signature to verify.
	 * @param isPssPadded true for PSS padding, false for PKCS #1 padding.
	 * @param mgfParam The mask generation algorithm for PSS.
	 * @param saltSize The PSS salt size, negative for the digest size.
	 * @param strictPadding PKCS #1 padding mode flag; the separator and DigestInfo prefix are always checked.
	 * 
	 * @return true when the signature has verified, otherwise false.
	 * 
	 * @throws CryptoException If there is a problem verifying the signature.
	 */
	public boolean verify(byte[] hash, String hashName, byte[] signature, boolean isPssPadded, String mgfParam, int saltSize, boolean strictPadding) throws CryptoException
	{
		byte[] digestInfo;

		if (isPssPadded) {
			return verifyPss(hash, hashName, mgfParam, signature, saltSize);
		}
		digestInfo = getDigestInfo(hashName);
		if (hash == null) {
			throw new ParameterException(StringDecoder.decode(1155, 7, 13));
		}
		if (signature == null) {
			throw new ParameterException(StringDecoder.decode(1162, 12, 118));
		}
		if (hash.length != digestInfo[digestInfo.length - 1]) {
			throw new CryptoException(StringDecoder.decode(1174, 18, 43));
		}
		if (this.modulus == null) {
			throw new CryptoException(StringDecoder.decode(1192, 23, 19));
		}
		int modLength = (this.modulus.bitLength() + 7) / 8;
		if (modLength < digestInfo.length + hash.length + 11) {
			throw new CryptoException(StringDecoder.decode(1215, 37, 61));
		}
		byte[] decrypted = applyPublicKey(signature);
		decrypted = padToLength(decrypted, modLength);
		if (decrypted[0] != 0 || decrypted[1] != 1) {
			return false;
		}
		int paddingTail = modLength - digestInfo.length - hash.length - 1;
		for (int i = 2; i < paddingTail; i++) {
			if (decrypted[i] != (byte) 0xFF) {
				return false;
			}
		}
		// the separator and DigestInfo prefix must match the expected encoding
		if (digestInfo != noDigestMarker) {
			if (decrypted[paddingTail++] != 0) {
				return false;
			}
			for (int i = 0; i < digestInfo.length; i++) {
				if (digestInfo[i] != decrypted[paddingTail + i]) {
					return false;
				}
			}
		} else {
			if (decrypted[paddingTail++] != (byte) 0xFF || decrypted[paddingTail] != 0) {
				return false;
			}
		}
		paddingTail += digestInfo.length;
		for (int i = 0; i < hash.length; i++) {
			if (decrypted[paddingTail + i] != hash[i]) {
				return false;
			}
		}
		return true;
	}
}
