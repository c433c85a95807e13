package app.crypto;

import app.codec.AbstractFilter;
import app.codec.ByteConsumer;
import app.codec.DsaKeyData;
import codec.ElGamalEngine;
import codec.ElGamalKeyData;
import app.codec.EntryTable;
import app.codec.ErrorMessages;
import app.codec.FrameInfo;
import app.codec.KeyMaterial2;
import app.codec.KeyMaterial3;
import app.codec.KeySizeRange;
import app.codec.MatchCursor;
import app.codec.PatternCompiler;
import app.codec.SecureRandomSource;
import app.codec.StringDecoder;
import app.codec.StringTable;
import app.codec.Strings;
import text.StringUtil;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.KeySpec;
import java.util.Random;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CryptoUtils {

	/**
	 * Shared by parseIdentifier and parseSized. Group 1 of a match is passed to getMac.
	 */
	public static PatternCompiler defaultParams = new PatternCompiler(StringTable.lookup(0, 239, 28), 4);

	public static byte[] pbkdf2Str(int iterations, String hashName, String secret, byte[] salt, int outLen) throws CryptoException
	{
		// The provider path takes the secret as chars and the built-in path as its ASCII bytes.
		// Both derive outLen bytes.
		if(CryptoProvider3.isNative()) {
			return CryptoUtils.pbkdf2Jce(iterations, hashName, secret.toCharArray(), salt, outLen);
		} else {
			return CryptoUtils.pbkdf2Manual(iterations, hashName, Base64Util.stringToAsciiBytes(secret), salt, outLen);
		}
	}

	/**
	 * Derives outLen bytes by the PBKDF2 scheme. Each block is the XOR of c chained PRF outputs,
	 * the first taken over salt || INT(i).
	 */
	public static byte[] pbkdf2Manual(int iterations, String hashName, byte[] secretBytes, byte[] salt, int outLen) throws CryptoException
	{

		FrameInfo param = new FrameInfo();
		param.label = hashName;
		param.length = outLen * 8;
		param.header = secretBytes;
		param.offset = iterations;
		param.trailer = salt;

		KeyHolder digest = CryptoUtils.digestOf(hashName);
		byte[] secret = param.header;
		byte[] salt2 = param.trailer;
		int c = param.offset;
		int dkLen = param.length / 8;
		// getBlockSize gives bits here, so hLen is the PRF output length in bytes.
		int hLen = CryptoUtils.getBlockSize(digest) / 8;
		param.bytes = new byte[dkLen];

		// The output is limited to 2^32 - 1 blocks, because the block index is a 32-bit counter.
		if(dkLen > (Math.pow(2,32)-1)*hLen)
			throw new CryptoException2(200, ErrorMessages.message(8,20,96));

		// The FrameInfo fields were set above, so these null replacements only affect the local
		// copies.
		if(secret == null)
			secret = FrameInfo.EMPTY;
		if(salt2 == null)
			salt2 = FrameInfo.EMPTY;

		// This is the ceiling of dkLen / hLen. Example: dkLen 40 and hLen 32 give l = 2 and a
		// 64-byte buffer, of which the first 40 bytes are returned.
		int l = dkLen / hLen + ((dkLen % hLen) > 0 ? 1 : 0);
		byte[] tKeyFull = new byte[l*hLen];

		for(int i = 0, m = 0; i < l; i++, m += hLen)
		{
			byte[] tmp = new byte[salt2.length+4];
			System.arraycopy(salt2, 0, tmp, 0, salt2.length);

			// Block indices start at 1 and are appended big-endian. Example: i = 0 appends 00 00
			// 00 01.
			int ii = i+1;
			tmp[salt2.length+0] = (byte)((ii & 0xff000000) >> 24);
			tmp[salt2.length+1] = (byte)((ii & 0x00ff0000) >> 16);
			tmp[salt2.length+2] = (byte)((ii & 0x0000ff00) >> 8);
			tmp[salt2.length+3] = (byte)( ii & 0x000000FF);

			int hMacLen = CryptoUtils.getBlockSize(digest) / 8;
			byte[] uRes = new byte[hMacLen];

			// U1 is the PRF of salt || INT(i), and each later U is the PRF of the previous one.
			// The digest is reset and rekeyed with the secret every round. With c = 0 the loop is
			// skipped and uRes is used as allocated.
			for(int j = 0; j < c; j++)
			{
				digest.reset();
				digest.setKey(secret);
				digest.doFinal(tmp, 0, tmp.length);
				byte[] tmp2 = digest.output;

				for(int k = 0; k < hMacLen; k++)
					uRes[k] ^= tmp2[k];

				// The next round hashes this output, so tmp must point at it before the following
				// doFinal.
				tmp = tmp2;
			}

			System.arraycopy(uRes, 0, tKeyFull, m, hMacLen);
		}

		System.arraycopy(tKeyFull, 0, param.bytes, 0, dkLen);
		return param.bytes;
	}

	public static byte[] pbkdf2Jce(int iterations, String prfAlgorithm, char[] secretChars, byte[] salt, int outLen) throws CryptoException
	{
		String prfName = null;
		byte[] derived = null;
		// Secrets shorter than 14 characters are rejected before the provider is called.
		if(secretChars.length < 14)
			throw new CryptoException(StringUtil.buildMessage(886,7,65, new StringBuilder().append(StringTable.lookup(769,117,85)).append(secretChars.length)));
		try {
			prfName = StringTable.lookup(893,10,93) + prfAlgorithm;
			SecretKeyFactory factory = SecretKeyFactory.getInstance(prfName, StringTable.lookup(903,6,1));
			// PBEKeySpec takes the key length in bits, hence outLen * 8.
			KeySpec spec = new PBEKeySpec(secretChars, salt, iterations, outLen*8);

			SecretKey key = factory.generateSecret(spec);
			derived = key.getEncoded();
		} catch (Exception e) {
			// Any provider failure is rethrown as CryptoException carrying only its message.
			throw new CryptoException(e.getMessage());
		}
		return derived;
	}


	/**
	 * Pads the array with leading zeros, or cuts leading bytes, so that it has the given length.
	 *
	 * @param length
	 * 		The size the array should be in byte units (8 bit).
	 * @param data
	 *        The byte array to resize.
	 *
	 * @return The resized array, the input itself if it already has the length, or null for null input.
	 */
	public static byte[] padLeft(int length, byte[] data) {

		// result buffer
		byte[] result = null;

		if(data == null) {
			return null;
		}

		// check for extra byte offset
		int offset = length - data.length;

		// Example with length 4: {1, 2} becomes {0, 0, 1, 2}. With length 2, {1, 2, 3} becomes {2,
		// 3}.
		if(offset != 0) {

			int y = data.length + offset;
			result = new byte[y];
			int srcLength = data.length;
			int srcPos = 0;
			int dstPos = 0;

			if(offset > 0) {
				dstPos = offset;
				srcLength = data.length;
			} else {
				srcPos = -offset;
				srcLength = y;
			}

			// perform array copy
			System.arraycopy(data, srcPos, result, dstPos, srcLength);

		} else {
			// The same array is returned, so changing the result changes the input.
			result = data;
		}

		return result;
	}


	/**
	 * Signs the given message with the given key data.
	 *
	 * @param argParams The key data to sign with.
	 * @param messageBytes The message data to be signed.
	 * @param digestName The name of the digest to use in the signing process.
	 * @return The signature.
	 * @throws CryptoException if an error occurs during the creation, initialization, or use
	 * of the cryptographic provider facility.
	 */
	public static byte[] encryptData(Object argParams, byte[] messageBytes, String digestName) throws CryptoException {
		byte[] result;
		if(CryptoProvider3.isNative()) {
			// The holder name depends on the key type: DSA and Ed keys have their own, and all
			// other keys use the default.
			String ksName = StringTable.lookup(458,3,83);
			if(argParams instanceof DsaKeyData) {
				ksName = StringTable.lookup(461,3,100);
			} else if(argParams instanceof EdKeyPair) {
				ksName = StringTable.lookup(464,5,84);
			}
			PublicKeyCrypto keySigner = (PublicKeyCrypto) getKeyHolder(ksName);
			keySigner.setKeyData(argParams);
			try {
				keySigner.initSignature(digestName, true, false, -1);
				keySigner.updateSignature(messageBytes,0,messageBytes.length);
				result = keySigner.sign();
			} catch (CryptoException e) {
				// Rethrown with the message only.
				throw new CryptoException(e.getMessage());
			}
		} else {
			// Curve25519-family keys with no digest name are signed directly.
			if(argParams instanceof EdKeyPair && ((EdKeyPair)argParams).isCurve25519Family() && Base64Util.isEmpty(digestName))
			{
				EdDsaSigner mgr = (EdDsaSigner) CryptoUtils.getKeyHolder(StringTable.lookup(469,5,15));
				mgr.closed = false;
				mgr.setKey((EdKeyPair) argParams);
				boolean mode25519 = mgr.signingKey.isCurve25519Family();
				result = mode25519 ? mgr.signData(messageBytes) : mgr.sign(new Sha1Digest().processBytes(messageBytes));
			}
			else
			{
				// Other keys are signed over the digest of the message, through the prefixed
				// non-PSS path.
				BufferedTransform dig = CryptoUtils.getEngine(digestName);
				byte[] digestResult = dig.processBytes(messageBytes);
				result = encryptPlain(argParams, digestResult, digestName, false);
			}
		}
		return result;
	}

	public static byte[] encryptPlain(Object argParams, byte[] digestResult, String digestName, boolean forceBlocking) throws CryptoException
	{
		return transformData(argParams, digestResult, digestName, forceBlocking, digestName, -1, false, true);
	}

	/**
	 * Signs the given data with the given key data, using either the native provider
	 * or the built-in RSA, DSA and EdDSA implementations.
	 *
	 * @param keyData The key data to use for the private key signer instance.
	 * @param dataBytes The data to sign, usually a digest.
	 * @param keyStoreAlg The name of the digest used for the data.
	 * @param forceBlocking Selects PSS signing for RSA keys; rejected by the native provider
	 * for the algorithm that needs a digest prefix.
	 * @param algorithm The algorithm name passed to PSS signing.
	 * @param saltLen The PSS salt length.
	 * @param altSign Selects the DER encoded signature form for DSA and the alternative mode for EdDSA.
	 * @param usePrefix Indicates if the digest information is used for RSA signing.
	 *
	 * @return The signature.
	 * @throws CryptoException if an error occurs during the creation, initialization, or use
	 * of the cryptographic provider facility.
	 */
	public static byte[] transformData(Object keyData, byte[] dataBytes,
				String keyStoreAlg, boolean forceBlocking, String algorithm, int saltLen,
				boolean altSign, boolean usePrefix) throws CryptoException
	{
		byte[] result = null;
		if(CryptoProvider3.isNative())
		{
			String name = StringTable.lookup(474,3,86);
			if(keyData instanceof DsaKeyData) {
				name = StringTable.lookup(477,3,67);
			} else if(keyData instanceof EdKeyPair) {
				name = StringTable.lookup(480,5,122);
			}

			PublicKeyCrypto mgr = (PublicKeyCrypto) CryptoUtils.getKeyHolder(name);
			mgr.setKeyData(keyData);
			try {
				// The Signature instance is created once and kept on the key holder. initSign runs
				// on every call.
				if(mgr.signature == null)
					mgr.signature = Signature.getInstance(Strings.lookupText(500,8,18) + mgr.algorithm, Strings.lookupText(508,6,55));
				mgr.signature.initSign(mgr.privateKey);
				if(mgr.algorithm.equals(Strings.lookupText(514,3,42)))
				{
					// For this algorithm the digest prefix is fed before the data. A PSS request
					// is refused here.
					if(forceBlocking)
						throw new CryptoException(Strings.lookupText(517,41,62));
					mgr.signature.update(mgr.getDigestPrefix(keyStoreAlg));
				}
				mgr.signature.update(dataBytes);
				result = mgr.signature.sign();
				// Ed signatures are reduced only in encoding mode 0.
				if(mgr.algorithm.equals(Strings.lookupText(558,5,69)) && mgr.encodingMode == 0)
					result = EdDsaSigner.reduceScalar(result, mgr.curveIndex);
			} catch (Exception e) {
				throw new CryptoException(e.getMessage());
			}

		} else {
			if(keyData instanceof KeyMaterial2)
			{
				RsaPkcs1Engine key = (RsaPkcs1Engine) getKeyHolder(StringTable.lookup(485,3,69));
				key.setKeyParameters((KeyMaterial2) keyData);
				if(usePrefix)
				{
					// With usePrefix, PKCS#1 signing gets the digest info for keyStoreAlg and PSS
					// gets its name. Without it, both get the empty prefix.
					result = forceBlocking ?
						key.signPss(dataBytes, keyStoreAlg, algorithm, saltLen, new SecureRandomSource()) :
							key.signPkcs1(dataBytes, RsaPkcs1Engine.getDigestInfo(keyStoreAlg));
				}
				else
				{
					result = forceBlocking ?
						key.signPss(dataBytes, RsaPkcs1Engine.emptyBytes, algorithm, saltLen, new SecureRandomSource()) :
							key.signPkcs1(dataBytes, RsaPkcs1Engine.emptyBytes);
				}
			}
			else if(keyData instanceof DsaKeyData)
			{
				RsaSigner key = (RsaSigner) CryptoUtils.getKeyHolder(StringTable.lookup(488,3,0));
				key.setKeyParams((DsaKeyData) keyData);
				// keyBits 1 selects the DER form below, 0 gives raw r || s, and any other value
				// fails after signing.
				if(altSign)
					key.keyBits = 1;
				if(dataBytes == null)
					throw new IllegalArgException(StringTable.lookupAlt(125, 7, 32));
				// Only the listed digest names are accepted, and a null name is rejected.
				if(keyStoreAlg == null || (!keyStoreAlg.equals(StringTable.lookupAlt(132, 4, 84))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(136, 13, 57))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(149, 6, 69))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(155, 22, 127))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(177, 6, 51))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(183, 22, 0))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(205, 6, 100))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(211, 22, 98))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(233, 6, 93))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(239, 22, 17))
						   && !keyStoreAlg.equals(StringTable.lookupAlt(261, 9, 82))))
					throw new CryptoException(StringTable.lookupAlt(270, 74, 9));

				if(key.baseA == null)
					throw new CryptoException(StringTable.lookupAlt(7, 23, 53));

				if(key.coefficient == null)
					throw new CryptoException(StringTable.lookupAlt(30, 34, 15));

				// DSA: (g^k mod p) mod q
				int len = key.primeP.bitLength() / 8;
				while(true) {
					// k is drawn as len random bytes and kept only if 0 < k < primeP.
					byte[] kBytes = newRandomBytes(len);
					BigInteger k = new BigInteger(1, kBytes);
					if(!k.equals(BigInteger.ZERO) && k.compareTo(key.primeP) < 0) {
						// The data is taken as one unsigned integer, cut to its leftmost subprime-length bits.
						BigInteger m = new BigInteger(1, dataBytes);
						if(dataBytes.length * 8 > key.primeP.bitLength())
							m = m.shiftRight(dataBytes.length * 8 - key.primeP.bitLength());
						BigInteger r = key.baseA.modPow(k,  key.modulus).mod(key.primeP);
						BigInteger s  = k.modInverse(key.primeP).multiply(m.add(key.coefficient.multiply(r))).mod(key.primeP);
						// toUnsignedBytes drops the sign byte. Example: a 160-bit primeP gives len
						// 20, and an r below 2^152 has only 19 bytes, so k is drawn again. The raw
						// form is then always 40 bytes.
						byte[] sigParts1 = toUnsignedBytes(r);
						byte[] sigParts2 = toUnsignedBytes(s);

						// retry with a new k unless r and s both have the full length
						if(sigParts1.length == len && sigParts2.length == len)
						{
							switch(key.keyBits)
							{
								case 1:
									result = encodeDerPair(sigParts1, sigParts2);
									break;
								case 0:
									result = new byte[sigParts1.length + sigParts2.length];
									System.arraycopy(sigParts1, 0, result, 0, sigParts1.length);
									System.arraycopy(sigParts2, 0, result, sigParts1.length, sigParts2.length);
									break;
								default:
									throw new CryptoException(StringTable.lookupAlt(64, 24, 47));
							}
							break;
						}
					}
				}

			}
			else if(keyData instanceof EdKeyPair)
			{
				EdKeyPair key = (EdKeyPair)keyData;
				EdDsaSigner mgr = null;
				if(key.isCurve25519Family())
					mgr = (EdDsaSigner) getKeyHolder(StringTable.lookup(491,5,85));
				else
					mgr = (EdDsaSigner) getKeyHolder(StringTable.lookup(496,5,87));
				mgr.setKey(key);
				// altSign switches the EdDSA signer to mode 1.
				if(altSign)
					mgr.mode = 1;
				result = mgr.sign(dataBytes);
			}
			else
			{
				throw new CryptoException(StringUtil.buildMessage(513, 29, 102, new StringBuilder().append(StringTable.lookup(501, 12, 80)).append(keyData.toString())));
			}
		}
		return result;
	}

	public static byte[] decryptRaw(Object argParams, byte[] encData, boolean asRaw) throws CryptoException
	{
		byte[] result = null;
		String name = StringTable.lookup(580,7,75);
		if(argParams instanceof KeyMaterial2) {
			EntryTable mgr = getKeyHolder(StringTable.lookup(587,3,106));
			// Provider path when native, built-in RSA engine otherwise. Only KeyMaterial2 keys are
			// accepted.
			if(CryptoProvider3.isNative()) {
				PublicKeyCrypto mgr2 = (PublicKeyCrypto) mgr;
				mgr2.setKeyData(argParams);
				result = mgr2.wrapKey(encData, asRaw, null, null, null);
			} else {
				RsaPkcs1Engine mgr2 = (RsaPkcs1Engine) mgr;
				mgr2.setKeyParameters((KeyMaterial2) argParams);
				result = mgr2.encrypt(encData, asRaw, null, null, null);
			}
		} else  {
			// Other key types always throw; DSA keys get their own name in the message.
			if(argParams instanceof DsaKeyData) {
				name = StringTable.lookup(590,3,72);
			}
			throw new CryptoException(StringUtil.buildMessage(604,51,56, StringUtil.appendString(593,11,34, new StringBuilder(), name)));
		}
		return result;
	}

	public static byte[] decryptSimple(Object argParams, byte[] encrypted, boolean asSigned) throws CryptoException
	{
		byte[] result;
		String name = StringTable.lookup(655,7,111);
		if(argParams instanceof KeyMaterial2)
		{
			EntryTable mgr = getKeyHolder(StringTable.lookup(662,3,80));
			// Unlike decryptRaw, this picks the path by the type of the returned holder, not by
			// isNative.
			if(mgr instanceof PublicKeyCrypto)
			{
				PublicKeyCrypto mgr2 = (PublicKeyCrypto) mgr;
				mgr2.setKeyData(argParams);
				result = mgr2.unwrapKey(encrypted, asSigned, null, null, null);
			}
			else
			{
				RsaPkcs1Engine mgr2 = (RsaPkcs1Engine) mgr;
				mgr2.setKeyParameters((KeyMaterial2) argParams);
				result = mgr2.decrypt(encrypted, asSigned, null, null, null);
			}
		}
		else
		{
			if(argParams instanceof DsaKeyData) {
				name = StringTable.lookup(665,3,73);
			}
			throw new CryptoException(StringUtil.buildMessage(679,51,54, StringUtil.appendString(668,11,16, new StringBuilder(), name)));
		}
		return result;
	}


	/**
	 * Computes the digest of the given data with the named algorithm.
	 *
	 * @param algorithm
	 * 	The name of the digest algorithm.
	 * @param dataBytes
	 *    The data to digest.
	 * @return The digest, as a raw byte array.
	 * @throws CryptoException Thrown if an error occurs.
	 */
	public static byte[] digestBytes(String algorithm, byte[] dataBytes) throws CryptoException {
		byte[] result;
		BufferedTransform digest = CryptoUtils.getEngine(algorithm);
		int length = dataBytes.length;
		result = digest.processRange(dataBytes, 0, length);
		return result;
	}


	/**
	 * Converts a large integer to a byte array.
	 *
	 * <p>Converts a BigInteger into a byte array, while simultaneously stripping the data
	 * of the first element if it is zero.</p>
	 *
	 * @param data
	 * 	The large integer to be converted to a byte array.
	 * @return
	 * 	Returns the byte array of the original numeric integer without the
	 * 	leading zero byte.
	 */
	public static byte[] toUnsignedBytes(BigInteger data)
	{
		// BigInteger.toByteArray never returns an empty array, so there is always a first byte.
		// Zero becomes an empty array. Example: 255 gives {0x00, 0xFF}, then {0xFF}.
		return stripLeadingZero(data.toByteArray());
	}

	public static byte[] stripLeadingZero(byte[] src)
	{
		byte[] result = src;
		// Only one zero byte is removed, and an empty array throws.
		if(result[0] == 0) {
			byte[] temp = new byte[result.length - 1];
			System.arraycopy(result, 1, temp, 0, temp.length);
			result = temp;
		}
		return result;
	}

	/**
	 * Creates an array of the given length and fills it from the given random source.
	 *
	 * @param consumer
	 * 	The random source.
	 * @param length
	 * 	The desired length of the random byte data to be generated.
	 * @return The random byte array.
	 */
	public static byte[] randomBytes(ByteConsumer consumer, int length)
	{
		// result buffer
		byte[] result = new byte[length];

		// generate the random bytes
		fillBuffer(consumer, result, 0, length);

		return result;

	}


	public static byte[] getBuffer(BufferedTransform transformer)
	{
		return transformer.output;
	}



	/**
	 * Derives a shared secret from a key pair and the other party's key.
	 *
	 * <p>Both keys must be of the same type.</p>
	 *
	 * @param mainKey The own key.
	 * @param altKey The other party's key.
	 *
	 * @return The derived shared secret.
	 * @exception CryptoException if the own key is missing, the key types differ, or an error occurs
	 */
	public static byte[] keyAgreement(EdKeyPair mainKey, EdKeyPair altKey) throws CryptoException
	{

		if(mainKey == null)
			throw new CryptoException(StringTable.lookup(909,42,80));
		// altKey must not be null, and its type must equal that of mainKey.
		if(mainKey.type != altKey.type)
			throw new CryptoException(StringTable.lookup(951,41,100));

		byte[] result;
		if(CryptoProvider3.isNative())
			result = PublicKeyCrypto.deriveEcdhSecret(mainKey, altKey, null, false, false, null);
		else
		{
			byte[] keyPoint = mainKey.isPrivateType() ? mainKey.publicData : mainKey.privateKey;
			result = EdDsaSigner.deriveKey(keyPoint, altKey, false);
		}

		return result;
	}


	/**
	 * Creates a DER encoded signature from the two signature integers.
	 *
	 * <p>Encodes the given unsigned integers as a SEQUENCE of two INTEGERs.</p>
	 *
	 * @param rParam
	 * 	The signature component r.
	 * @param sParam
	 * 	The signature component s.
	 * @return The encoded signature.
	 */
	public static byte[] encodeDerPair(byte[] rParam, byte[] sParam)
	{
		byte[] result = null;

		// make length correct
		byte[] r = normalizeInteger(rParam);
		byte[] s = normalizeInteger(sParam);

		// The content length covers both INTEGER TLVs, each with a tag and one length byte.
		// Example: two 21-byte integers give 46, so the signature is 48 bytes.
		int depth = 2 + r.length + 2 + s.length;

		// index of the length byte
		int keyOffset = 1;

		// lengths with the high bit set use the long form 0x81 nn
		if((depth & 0x80) > 0) {
			result = new byte[1+2+depth];
			result[0] = 0x30;
			result[1] = (byte)0x81;
			keyOffset = 2;
		} else {

			// Allocate enough room for the header and the length byte.
			result = new byte[1+1+depth];
			result[0] = 0x30;
		}

		// Encode the length value
		result[keyOffset] = (byte)(depth & 0x00FF);

		keyOffset++;
		// Put header for the signature component R
		result[keyOffset] = 0x02;
		keyOffset++;

		// Encode the length of data
		int encLen = r.length & 0xFF;
		result[keyOffset] = (byte)encLen;
		keyOffset++;

		// copy the bytes into the result array
		System.arraycopy(r, 0, result, keyOffset, r.length);
		keyOffset += r.length;

		// Put header for the signature component S
		result[keyOffset] = 0x02;
		keyOffset++;

		// Encode the length of data
		encLen = s.length & 0xFF;
		result[keyOffset] = (byte)encLen;
		keyOffset++;

		// copy the bytes into the result array
		System.arraycopy(s, 0, result, keyOffset, s.length);

		return result;
	}

	/**
	 * Converts a big-endian unsigned integer to its DER INTEGER content form.
	 *
	 * <p>Prepends a zero byte when the most significant bit is set, and removes a
	 * redundant leading zero byte.</p>
	 *
	 * @param data
	 * 	The integer, as a big-endian byte array.
	 * @return
	 * 	The adjusted integer, as a big-endian byte array.
	 */
	public static byte[] normalizeInteger(byte[] data)
	{
		byte[] result = data;
		// make length correct
		int length = data.length;

		// prepend a zero byte when the high bit is set
		boolean shouldPad = (length > 1 && ((0xff & result[0]) >= 0x80));

		if(shouldPad) {

			byte[] newData = new byte[length + 1];

			// copy old data to offset value
			System.arraycopy(result, 0, newData, 1, length);

			// assign reference
			result = newData;
		} else {

			// drop a redundant leading zero byte
			shouldPad = (length > 2 && result[0] == 0x00 && ((0xff & result[1]) < 0x80));

			if(shouldPad) {

				byte[] newData = new byte[length - 1];

				// copy old data to offset value
				System.arraycopy(result, 1, newData, 0, length - 1);

				// assign reference
				result = newData;
			}
		}
		return result;
	}

	public static BlockCipherParams parseIdentifier(String algorithm) throws CryptoException {
		MatchCursor group = new MatchCursor(algorithm, CryptoUtils.defaultParams.pattern.matcher(algorithm));
		if(!group.matched)
		{
			throw new CryptoException(StringUtil.buildMessage(375, 19, 114, StringUtil.appendString(354,21,36, new StringBuilder(), algorithm)));
		}
		BlockCipherParams params = CryptoProvider3.instance.getMac(group.group(1));
		return params;
	}

	/**
	 * pbkdf2Manual divides this value by 8, so it is used as a bit count.
	 */
	public static int getBlockSize(BufferedTransform engine) {
		return engine.bufferPos;
	}

	public static KeyHolder digestOf(String algorithm) throws CryptoException
	{
		return CryptoProvider3.instance.getDigest(algorithm);
	}


	public static BlockCipherParams parseSized(String params, int keyLength) throws CryptoException {
		MatchCursor group = new MatchCursor(params, CryptoUtils.defaultParams.pattern.matcher(params));
		if(!group.matched)
		{
			throw new CryptoException(StringUtil.buildMessage(415, 19, 22, StringUtil.appendString(394,21,14, new StringBuilder(), params)));
		}
		// Unlike parseIdentifier, the MAC comes from a provider created for keyLength.
		BlockCipherParams params2 = CryptoProvider3.create(keyLength).getMac(group.group(1));
		return params2;
	}

	public static void setMode(BlockCipherParams params, int blockLen) {
		params.variant = blockLen;
	}


	public static void feedData(BlockCipherParams desParams, byte[] argData) throws CryptoException {
		if(desParams instanceof AbstractFilter) {
			((AbstractFilter)desParams).setKey(argData);
		} else {
			desParams.setKey(argData);
		}
	}


	public static void fillRandom(byte[] data)
	{
		fillRandomRange(data, 0, data.length);
	}

	public static byte[] newRandomBytes(int count)
	{
		byte[] data = new byte[count];
		fillRandomRange(data, 0, count);
		return data;
	}

	public static byte[] pbkdf2Checked(int iterations, String pbkdfAlgorithm, byte[] secret, byte[] data, int outputLength)
			throws CryptoException
	{
		byte[] derived = null;
		if(CryptoProvider3.isNative()) {
			// The provider path needs an ASCII-safe secret because it is turned into chars. The
			// built-in path takes the bytes as they are.
			if(!Base64Util.isAsciiSafe(secret))
				throw new CryptoException(StringTable.lookup(730,39,67));
			char[] password;
			String strPwd = Base64Util.bytesToStringDropTerminator(secret);
			password = strPwd.toCharArray();
			derived = CryptoUtils.pbkdf2Jce(iterations, pbkdfAlgorithm, password, data, outputLength);
		} else {
			derived = CryptoUtils.pbkdf2Manual(iterations, pbkdfAlgorithm, secret, data, outputLength);
		}
		return derived;
	}


	public static byte[] getPayload(BlockCipherParams params) throws CryptoException
	{
		return params.key;
	}

	public static int keySizeOf(String keyAlgorithm)
	{

		int result = -1;

		if(Base64Util.equalsIgnoreCaseStr(keyAlgorithm, StringTable.lookup(295,4,38)))
		{
			result = 160;
		}
		else if(keyAlgorithm.equalsIgnoreCase(StringTable.lookup(299,6,124)) || keyAlgorithm.equalsIgnoreCase(StringTable.lookup(305,7,29)))
		{
			result = 256;
		}
		else if(keyAlgorithm.equalsIgnoreCase(StringTable.lookup(312,6,14)) || keyAlgorithm.equalsIgnoreCase(StringTable.lookup(318,7,21)))
		{
			result = 224;
		}
		else if(keyAlgorithm.equalsIgnoreCase(StringTable.lookup(325,6,82)) || keyAlgorithm.equalsIgnoreCase(StringTable.lookup(331,7,75)))
		{
			result = 384;
		}
		else if(keyAlgorithm.equalsIgnoreCase(StringTable.lookup(338,6,99)) || keyAlgorithm.equalsIgnoreCase(StringTable.lookup(344,7,107)))
		{
			result = 512;
		}
		else if(keyAlgorithm.equalsIgnoreCase(StringTable.lookup(351,3,106)))
		{
			result = 128;
		}

		return result;
	}

	public static ByteConsumer getRandomSource(String rng) throws CryptoException
	{
		return CryptoProvider3.instance.getRandom(rng);
	}

	public static BufferedTransform getCipher(String algorithm) throws CryptoException
	{
		return CryptoProvider3.instance.getCipher(algorithm);
	}


	/**
	 * Creates a secure random number generator.
	 *
	 * <p>Uses the given algorithm name, or a default one when it is null. When the
	 * legacy provider is enabled, a fixed provider is requested as well.</p>
	 *
	 * @param algorithm
	 * 	The random generation algorithm, or null for the default.
	 *
	 * @return The cryptographically secure random source object.
	 * @throws CryptoException2 if the generator cannot be created.
	 */
	public static SecureRandom newSecureRandom(String algorithm)
	{
		SecureRandom random = null;
		try {
			if(CryptoSession.legacyProvider) {
				random = SecureRandom.getInstance((algorithm == null ? StringTable.lookup(434,7,102) : algorithm), StringTable.lookup(441,6,107));
			} else {
				random = SecureRandom.getInstance((algorithm == null ? StringTable.lookup(447,8,104) : algorithm));
			}
		} catch (Exception e) {
			throw new CryptoException2(e.getMessage());
		}
		return random;
	}

	public static int getBlockLength(BlockCipherParams desParams) throws CryptoException
	{
		return desParams.keySize;
	}

	public static BufferedTransform getEngine(String algorithm) throws CryptoException
	{
		return CryptoProvider3.instance.getKeyPairGenerator(algorithm);
	}

	public static int getBitLength(EntryTable mgr) throws CryptoException
	{
		return mgr.count;
	}

	public static int getMode(BlockCipherParams desParams)
	{
		int result = desParams.blockSize;
		return result;
	}


	public static Object generateKey(int keyIndex) throws CryptoException {
		EntryTable mgr = getKeyHolder(StringTable.lookup(992,4,2));
		Object result = null;
		if(CryptoProvider3.isNative()) {
			PublicKeyCrypto mgr2 = (PublicKeyCrypto) mgr;
			mgr2.curveIndex = keyIndex;
			result = mgr2.getOrCreateKeyData(true);
		} else {
			EdDsaSigner mgr2 = (EdDsaSigner) mgr;
			// The built-in signer is reopened and given the curve index as key type before
			// generating.
			mgr2.closed = false;
			mgr2.signingKey.type = keyIndex;
			result = mgr2.generateKey(true);
		}
		return result;
	}

	/**
	 * Generates the key of the given engine when it has none yet and returns its key data.
	 *
	 * @param mgr The key engine.
	 * @param includePrivate Indicates if the private parts are included in the result.
	 * @return The key data of the engine.
	 * @throws CryptoException if the engine type is not supported or an error occurs.
	 */
	public static Object generateKeyData(EntryTable mgr, boolean includePrivate) throws CryptoException
	{
		if(mgr instanceof PublicKeyCrypto) {
			return ((PublicKeyCrypto) mgr).getOrCreateKeyData(includePrivate);
		}
		if(mgr instanceof RsaPkcs1Engine) {
			RsaPkcs1Engine rsa = (RsaPkcs1Engine) mgr;
			// Key material is generated only once per engine. Later calls export the values
			// already held.
			if(rsa.modulus == null) {
				rsa.publicExponent = new BigInteger(StringDecoder.decode(1257, 5, 123));
				SecureRandom random = new SecureRandom();
				while(true) {
					// Each prime has count / 2 bits. Certainty 100 bounds the chance of a
					// composite at 2^-100. Example: count 2048 gives two 1024-bit primes.
					rsa.primeP = new BigInteger(rsa.count / 2, 100, random);
					BigInteger q = rsa.primeQ = new BigInteger(rsa.count / 2, 100, random);
					// keep p as the larger prime
					if(rsa.primeP.compareTo(q) < 0) {
						BigInteger swap = rsa.primeP;
						rsa.primeP = rsa.primeQ;
						rsa.primeQ = swap;
					}
					// Two count/2-bit primes can give a product one bit short, so the pair is
					// redrawn unless the modulus has exactly count bits.
					if((rsa.modulus = rsa.primeP.multiply(rsa.primeQ)).bitLength() == rsa.count) {
						BigInteger p = rsa.primeP;
						BigInteger one = BigInteger.ONE;
						BigInteger pMinusOne = p.subtract(one);
						BigInteger qMinusOne = rsa.primeQ.subtract(one);
						BigInteger phi = pMinusOne.multiply(qMinusOne);
						// The CRT values are computed only when the public exponent is coprime to
						// (p-1)(q-1).
						if(rsa.publicExponent.gcd(phi).equals(one)) {
							rsa.privateExponent = rsa.publicExponent.modInverse(phi);
							rsa.exponentP = rsa.publicExponent.modInverse(pMinusOne);
							rsa.exponentQ = rsa.publicExponent.modInverse(qMinusOne);
							rsa.crtCoefficient = rsa.primeQ.modInverse(rsa.primeP);
						}
						// The loop ends only when the private exponent fills count / 8 bytes.
						// Example: count 2048 needs a 256-byte d.
						if(rsa.publicExponent.gcd(phi).equals(one) && (rsa.privateExponent.bitLength() + 7) / 8 == rsa.count / 8) {
							break;
						}
					}
				}
			}
			KeyMaterial2 keyData = new KeyMaterial2();
			// The modulus keeps the sign byte from toByteArray, while the other fields are
			// unsigned. Example: a 2048-bit modulus gives 257 bytes, the first being 0.
			keyData.modulus = rsa.modulus.toByteArray();
			keyData.publicExponent = toUnsignedBytes(rsa.publicExponent);
			keyData.primeP = toUnsignedBytes(rsa.primeP);
			keyData.primeQ = toUnsignedBytes(rsa.primeQ);
			keyData.primeExponentP = toUnsignedBytes(rsa.exponentP);
			keyData.primeExponentQ = toUnsignedBytes(rsa.exponentQ);
			keyData.crtCoefficient = toUnsignedBytes(rsa.crtCoefficient);
			// The private exponent is exported only on request; the CRT fields are always
			// included.
			if(includePrivate) {
				keyData.privateExponent = toUnsignedBytes(rsa.privateExponent);
			}
			return keyData;
		}
		if(mgr instanceof RsaSigner) {
			RsaSigner dsa = (RsaSigner) mgr;
			if(dsa.baseA == null) {
				int qBits = 0;
				Random random = new SecureRandom();
				int bits = dsa.count;
				// qBits is 160 for multiples of 64 from 512 to 1984 bits, and 256 from 2048 to
				// 4096. Example: count 1024 gives a 160-bit q, and count 3072 a 256-bit q.
				if(bits >= 512 && bits <= 4096 && bits % 64 == 0) {
					if(bits < 2048) {
						qBits = 160;
					} else {
						qBits = 256;
					}
				}
				BigInteger qMin = RsaSigner.BASE.pow(qBits - 1);
				BigInteger qLimit = RsaSigner.BASE.pow(qBits);
				BigInteger one = BigInteger.ONE;
				BigInteger qMax = qLimit.subtract(one);
				BigInteger pMin = RsaSigner.BASE.pow(dsa.count - 1);
				BigInteger pMax = RsaSigner.BASE.pow(dsa.count).subtract(one);
				BigInteger pResidue;
				BigInteger p;
				// q is a prime of qBits bits, p a prime of count bits with p = 1 mod q
				do {
					BigInteger zero = BigInteger.ZERO;
					pResidue = BigInteger.ONE;
					// q is drawn with residue 0 modulo 1, so any value in its range qualifies, and
					// it is stored in primeP. p is then drawn with residue pResidue, which is 1,
					// modulo that q.
					p = randomPrime(pMin, pMax, pResidue, dsa.primeP = randomPrime(qMin, qMax, zero, pResidue, random),
							random);
					dsa.modulus = p;
				} while(p == null);
				BigInteger h = RsaSigner.BASE;
				// Since p = 1 mod q, (p - 1) / q is exact. h raised to it gives a value whose q-th
				// power is 1 mod p.
				BigInteger exponent = p.subtract(pResidue).divide(dsa.primeP);
				while(true) {
					BigInteger modulus = dsa.modulus;
					BigInteger unit = BigInteger.ONE;
					// A result of 1 is rejected and h is increased. The loop also stops once h
					// reaches p - 1.
					if(h.compareTo(modulus.subtract(unit)) >= 0
							|| (dsa.baseA = h.modPow(exponent, dsa.modulus)).compareTo(unit) > 0) {
						break;
					}
					h = h.add(unit);
				}
				dsa.coefficient = new BigInteger(qBits, random);
				// The private value x is redrawn until 0 < x < q.
				while(dsa.coefficient.compareTo(BigInteger.ZERO) <= 0 || dsa.coefficient.compareTo(dsa.primeP) >= 0) {
					dsa.coefficient = new BigInteger(qBits, random);
				}
				// Public value y = g^x mod p.
				dsa.publicValue = dsa.baseA.modPow(dsa.coefficient, dsa.modulus);
			}
			DsaKeyData keyData = new DsaKeyData();
			keyData.prime = toUnsignedBytes(dsa.modulus);
			keyData.subprime = toUnsignedBytes(dsa.primeP);
			keyData.generator = toUnsignedBytes(dsa.baseA);
			BigInteger y = dsa.publicValue;
			if(y != null) {
				keyData.publicValue = toUnsignedBytes(y);
			}
			if(includePrivate) {
				keyData.privateValue = toUnsignedBytes(dsa.coefficient);
			}
			return keyData;
		}
		if(mgr instanceof ElGamalEngine) {
			ElGamalEngine elGamal = (ElGamalEngine) mgr;
			if(elGamal.generator == null) {
				Random random = new SecureRandom();
				int bits = elGamal.count - 1;
				BigInteger exponent;
				do {
					exponent = new BigInteger(bits, 100, random);
					elGamal.prime = exponent.shiftLeft(1).add(BigInteger.ONE);
				} while(!elGamal.prime.isProbablePrime(100));
				BigInteger check1;
				BigInteger check2;
				do {
					check1 = (elGamal.generator = new BigInteger(elGamal.count / 2, random)).modPow(BigInteger.valueOf(2L), elGamal.prime);
					check2 = elGamal.generator.modPow(exponent, elGamal.prime);
				} while(elGamal.generator.compareTo(BigInteger.ONE) <= 0 || check1.equals(BigInteger.ONE) || check2.equals(BigInteger.ONE));
				// The private value is redrawn until it is below prime - 1.
				while((elGamal.privateValue = new BigInteger(elGamal.count, random)).compareTo(elGamal.prime.subtract(BigInteger.ONE)) >= 0) {}
				elGamal.publicValue = elGamal.generator.modPow(elGamal.privateValue, elGamal.prime);
			}
			ElGamalKeyData keyData = new ElGamalKeyData();
			keyData.prime = toUnsignedBytes(elGamal.prime);
			keyData.generator = toUnsignedBytes(elGamal.generator);
			keyData.publicValue = toUnsignedBytes(elGamal.publicValue);
			if(includePrivate) {
				keyData.privateValue = toUnsignedBytes(elGamal.privateValue);
			}
			return keyData;
		}
		if(!(mgr instanceof EdDsaSigner)) {
			throw new CryptoException(StringTable.lookup(267,28,70));
		}
		return ((EdDsaSigner) mgr).generateKey(includePrivate);
	}

	/**
	 * Finds the first probable prime in [min, max] that is congruent to residue modulo modulus.
	 *
	 * @return The prime, or null if there is none in the range.
	 */
	public static BigInteger findPrime(BigInteger min, BigInteger max, BigInteger residue, BigInteger modulus)
			throws CryptoException
	{
		// Every value congruent to residue modulo modulus is a multiple of their gcd. When the gcd
		// exceeds 1, only the gcd itself can be prime, and it is returned if it lies in [min,
		// max], without a primality test.
		BigInteger divisor = residue.gcd(modulus);
		BigInteger two = BigInteger.valueOf(2L);
		BigInteger one = BigInteger.ONE;
		if(!divisor.equals(one)) {
			if(min.compareTo(divisor) <= 0 && divisor.compareTo(max) <= 0) {
				return divisor;
			}
			return null;
		}
		// for an odd modulus, restrict the search to odd candidates
		if(modulus.testBit(0)) {
			return findPrime(min, max, one.subtract(residue).mod(two).multiply(modulus).add(residue),
					modulus.multiply(two));
		}
		// This is the first value at or above min in the residue class. BigInteger.mod is never
		// negative. Example: min 10, residue 1, modulus 4 gives (1 - 10) mod 4 = 3, so start is
		// 13.
		BigInteger start = residue.subtract(min).mod(modulus).add(min);
		// BigInteger.compareTo returns exactly 1 when start is above max, so a residue class with
		// no member in the range yields null.
		if(start.compareTo(max) == 1) {
			return null;
		}
		ProgressionIterator candidates = new ProgressionIterator(start, max, modulus);
		for(BigInteger candidate = candidates.next(); candidate != null; candidate = candidates.next()) {
			// Certainty 20 bounds the chance of accepting a composite at 2^-20.
			if(candidate.isProbablePrime(20)) {
				return candidate;
			}
		}
		return null;
	}

	/**
	 * Finds a probable prime in [min, max] that is congruent to residue modulo modulus,
	 * searching from random starting points.
	 *
	 * @return The prime, or null if there is none in the range.
	 */
	public static BigInteger randomPrime(BigInteger min, BigInteger max, BigInteger residue, BigInteger modulus,
			Random random) throws CryptoException
	{
		int attempts = 0;
		BigInteger prime;
		do {
			// Only the 16th attempt runs the full search from min. A range with no matching prime
			// then returns null instead of looping forever. Later attempts go back to random
			// windows.
			if(++attempts == 16) {
				BigInteger first = findPrime(min, max, residue, modulus);
				if(first == null) {
					return null;
				}
				if(findPrime(first, max, residue, modulus) == null) {
					return first;
				}
			}
			BigInteger span = max.subtract(min);
			BigInteger offset;
			// The offset is drawn with the bit length of span and redrawn while it is above span,
			// so it is uniform over [0, span].
			do {
				offset = new BigInteger(span.bitLength(), random);
			} while(offset.compareTo(span) > 0);
			BigInteger low = offset.add(min);
			// The window after low spans max.bitLength() steps of modulus, capped at max. Example:
			// modulus 2 and a 1024-bit max give a window of 2048.
			BigInteger high = low.add(modulus.multiply(BigInteger.valueOf(max.bitLength())));
			if(high.compareTo(max) > 0) {
				high = max;
			}
			// null here means no prime in this window only, so another random window is drawn.
			prime = findPrime(low, high, residue, modulus);
		} while(prime == null);
		return prime;
	}

	public static EntryTable getKeyHolder(String algorithm) throws CryptoException
	{
		return CryptoProvider3.instance.getKeyFactory(algorithm);
	}

	public static BufferedTransform getKeyEngine(String algorithm, int keyLength) throws CryptoException
	{
		return CryptoProvider3.create(keyLength).getKeyPairGenerator(algorithm);
	}


	/**
	 * Fills part of the buffer with random data.
	 *
	 * <p>Takes at most count bytes from the source, limited to the space left in the
	 * buffer after the start index.</p>
	 *
	 * @param source
	 * 	The random source.
	 * @param sink
	 * 	The byte array, which is to be filled with the random data.
	 * @param startIndex
	 * 	The first index to fill.
	 * @param count
	 * 	The number of bytes to fill.
	 */
	public static void fillBuffer(ByteConsumer source, byte[] sink, int startIndex, int count)
	{
		// calculate the length to pull from source
		int n = sink.length;
		// Example: a sink of 10, startIndex 6 and count 8 fill 4 bytes. A startIndex past the end
		// makes length negative, and the allocation throws.
		int length = Math.min(count, n - startIndex);
		byte[] random = new byte[length];
		source.consume(random);
		System.arraycopy(random, 0, sink, startIndex, length);
	}



	public static void normalizeDsa(DsaKeyData keyData)
	{
		// Adds one byte and rounds down to a multiple of 64 bits, so a sign byte is dropped and a
		// short value is padded. Example: 129 bytes gives (1032 + 8) / 64 * 64 = 1024 bits, and
		// 127 bytes also gives 1024.
		int numBits = (keyData.prime.length * 8 + 8) / 64 * 64;
		int byteLength = numBits / 8;
		keyData.publicValue = padLeft(byteLength, keyData.publicValue);
		keyData.generator = padLeft(byteLength, keyData.generator);
		keyData.prime = padLeft(byteLength, keyData.prime);
		int q = 160;
		if(numBits < 2048) {
			q = 160;
		} else if(numBits < 3072) {
			// For primes from 2048 to 3071 bits, a subprime of 31 to 33 bytes is taken as 256 bits
			// and any other length as 224.
			if(keyData.subprime.length> 33 || keyData.subprime.length < 31)
				q = 224;
			else
				q = 256;
		} else {
			q = 256;
		}
		q = (q / 8);
		keyData.subprime = padLeft(q, keyData.subprime);
		// The private value shares the subprime length. padLeft cuts leading bytes when it is
		// longer.
		keyData.privateValue = padLeft(q, keyData.privateValue);
	}

	public static void normalizeRsa(KeyMaterial2 keyData)
	{
		byte[] data = keyData.modulus;
		if(data == null) return;
		// The byte length is rounded to a multiple of 8, down for remainders below 4 and up
		// otherwise. Example: 257 bytes and 255 bytes both give 256 bytes, which is 2048 bits.
		int numBits = ((data.length - (data.length % 8)) + (((data.length % 8) < 4) ? 0 : 8)) * 8;
		int byteLength = numBits / 8;
		keyData.modulus = padLeft(byteLength, data);
		keyData.privateExponent = padLeft(byteLength, keyData.privateExponent);
		// The CRT parts take half the modulus length. Null fields stay null, since padLeft returns
		// null for them.
		byteLength = byteLength / 2;
		keyData.primeP = padLeft(byteLength, keyData.primeP);
		keyData.primeQ = padLeft(byteLength, keyData.primeQ);
		keyData.primeExponentQ = padLeft(byteLength, keyData.primeExponentQ);
		keyData.crtCoefficient = padLeft(byteLength, keyData.crtCoefficient);
		keyData.primeExponentP = padLeft(byteLength, keyData.primeExponentP);
	}

	public static void initMac(KeyHolder macParams, byte[] argData) throws CryptoException {
		macParams.setKey(argData);
	}

	public static void setCounter(BlockCipherParams desParams, int padSize) {
		desParams.mode = padSize;
	}


	public static void setInput(BlockCipherParams desParams, byte[] argData) throws CryptoException {
		if(desParams instanceof AbstractFilter) {
			((AbstractFilter)desParams).setIv(argData);
		} else {
			desParams.setIv(argData);
		}
	}

	/**
	 * Fills part of the buffer with random data from the default random source.
	 *
	 * @param data
	 * 	The byte array, which is to be filled with the random data.
	 * @param start
	 * 	The first index to fill.
	 * @param size
	 * 	The number of bytes to fill.
	 */
	public static void fillRandomRange(byte[] data, int start, int size)
	{
		String rng = StringTable.lookup(455,3,0);
		ByteConsumer consumer = null;
		try {
			consumer = CryptoProvider3.instance.getRandom(rng);
		} catch (CryptoException untypedEx) {
			// A failure to get the source is rethrown unchecked.
			throw new CryptoException2(untypedEx);
		}
		fillBuffer(consumer, data, start, size);
	}


	public static void throwNoMatch(KeySizeRange[] ranges) throws CryptoException {
		int min = 0;
		int max = 0;
		int step = 0;
		for(int i = 0; i < ranges.length; i++)
		{
			KeySizeRange r = ranges[i];
			// Zero counts as unset, so a min of 0 is replaced by the next range's min. The step
			// comes from the first range with a nonzero step. The method always throws, and with
			// no ranges all three values are 0.
			if(min == 0)
				min = r.min;
			else if(r.min < min)
				min = r.min;
			if(max == 0)
				max = r.max;
			else if(r.max > max)
				max = r.max;
			if(step == 0)
				step = r.step;
		}

		throw new CryptoException(StringTable.lookup(996,40,118) + step + StringTable.lookup(1036,14,45) + min + StringTable.lookup(1050,5,29) + max + ".");

	}

	/**
	 * Verifies a signature; the same as verifyData without the signedByData option.
	 *
	 * @param sourceBytes The signature to check.
	 * @param signature The message data that was signed.
	 * @return True if the signature is valid, false otherwise or on error.
	 */
	public static boolean verifySignature(Object argParams, byte[] sourceBytes, byte[] signature, String algorithm)
	{
		return verifyData(argParams, sourceBytes, signature, algorithm, false);
	}


	/**
	 * Verifies a signature over the given message data with the given key data.
	 *
	 * @param keyData The key data to verify with.
	 * @param dataBytes The signature to check.
	 * @param encrypted The message data that was signed.
	 * @param algorithm The name of the digest used for signing.
	 * @param signedByData Passed to the native signature initialization.
	 * @return True if the signature is valid, false otherwise or on error.
	 */
	public static boolean verifyData(Object keyData, byte[] dataBytes, byte[] encrypted, String algorithm, boolean signedByData)
	{
		boolean result = false;

		try {
			if(CryptoProvider3.isNative()) {
				String algType = StringTable.lookup(542,3,106);
				if(keyData instanceof DsaKeyData) {
					algType = StringTable.lookup(545,3,55);
				} else if(keyData instanceof EdKeyPair) {
					algType = StringTable.lookup(548,5,35);
				}

				PublicKeyCrypto mgr = (PublicKeyCrypto) CryptoUtils.getKeyHolder(algType);
				mgr.setKeyData(keyData);
				try {
					mgr.initSignature(algorithm, false, signedByData, -1);
					mgr.updateSignature(encrypted, 0, encrypted.length);
					// For this algorithm the signature is passed unchanged. For the others, one
					// leading zero byte is stripped first.
					if(mgr.algorithm.equals(Strings.lookupText(495,5,93)))
						result = mgr.verifySignature(dataBytes);
					else
						result = mgr.verifySignature(stripLeadingZero(dataBytes));
				} catch (Exception e) {
					throw new CryptoException(e.getMessage());
				}
			} else {

				// Curve25519-family keys with no digest name are verified over the message itself,
				// matching encryptData.
				if(keyData instanceof EdKeyPair && ((EdKeyPair)keyData).isCurve25519Family() && Base64Util.isEmpty(algorithm))
				{
					EdDsaSigner mgr = (EdDsaSigner) CryptoUtils.getKeyHolder(StringTable.lookup(553,5,16));
					mgr.closed = false;
					mgr.setKey((EdKeyPair) keyData);
					boolean mode25519 = mgr.signingKey.isCurve25519Family();
					result = mode25519 ? mgr.verify(encrypted, dataBytes) : mgr.verifyRaw(new Sha1Digest().processBytes(encrypted), dataBytes);
					return result;
				} else {
					// Other keys are verified over the digest of the message, with the digest
					// prefix.
					result = verifyFull(keyData, dataBytes, CryptoUtils.getEngine(algorithm).processBytes(encrypted), algorithm, signedByData, algorithm, -1, true);
				}
			}
		} catch (CryptoException untypedEx) {
			// Only CryptoException becomes false; other runtime exceptions from the built-in path
			// propagate. The provider path wraps every Exception, so it gives false on any error.
			result = false;
		}

		return result;
	}

	/**
	 * Verifies a signature over already digested data with the given key data.
	 *
	 * @param keyData The key data to verify with.
	 * @param hash The signature to check.
	 * @param signature The digest of the signed data.
	 * @param keyGen The name of the digest.
	 * @param safeMode Selects PSS verification for RSA keys.
	 * @param digestName The algorithm name passed to RSA verification.
	 * @param keySize The PSS salt length.
	 * @param sign186_3 Indicates if the digest information is used for RSA verification.
	 * @return True if the signature is valid, false otherwise or on error.
	 */
	public static boolean verifyFull(Object keyData, byte[] hash, byte[] signature, String keyGen, boolean safeMode, String digestName, int keySize, boolean sign186_3) {
		boolean result = false;
		try {
			if(CryptoProvider3.isNative()) {
				String algType = StringTable.lookup(558,3,45);
				if(keyData instanceof KeyMaterial2) {
					algType = StringTable.lookup(561,3,113);
				} else if(keyData instanceof EdKeyPair) {
					algType = StringTable.lookup(564,5,92);
				}


				PublicKeyCrypto validator = (PublicKeyCrypto) getKeyHolder(algType);
				validator.setKeyData(keyData);

				result = validator.verifyMessage(signature, keyGen, hash, false);
			} else {
				if(keyData instanceof KeyMaterial2) {
					RsaPkcs1Engine validator = (RsaPkcs1Engine) getKeyHolder(StringTable.lookup(569,3,12));
					validator.setKeyParameters((KeyMaterial2) keyData);
					result = validator.verifySignature(signature, keyGen, hash, safeMode,
											 digestName, keySize, sign186_3);
				} else if(keyData instanceof EdKeyPair) {
					EdDsaSigner dsa = (EdDsaSigner) getKeyHolder(StringTable.lookup(572,5,74));
					dsa.setKey((EdKeyPair) keyData);
					result = dsa.verifyRaw(signature, hash);
				} else {
					// Key data that is neither KeyMaterial2 nor EdKeyPair is cast to DsaKeyData. A
					// ClassCastException is not turned into false.
					RsaSigner validator = (RsaSigner) getKeyHolder(StringTable.lookup(577,3,71));
					validator.setKeyParams((DsaKeyData) keyData);
					result = validator.verify(signature, keyGen, hash);
				}

			}
		} catch (CryptoException untypedEx) {
			result = false;
		}

		return result;
	}


	/**
	 * Parses a DER encoded SEQUENCE of two INTEGERs into the given key set.
	 *
	 * @param data signature to decode
	 * @param keySet receives the two integers
	 * @return true if valid format, false otherwise
	 */
	public static boolean parseDerPair(byte[] data, KeyMaterial3 keySet)
	{
		// Length of data should be at least 6 bytes long
		int n = (data == null ? 0 : data.length);
		boolean done = false;
		// Six bytes is the smallest pair: 30 len 02 00 02 00.
		if(n < 6) {
			return done;
		}

		// Decode the ASN1 DER formatted data
		int keyOffset = 0;
		if(data[keyOffset] != (byte)0x30) {
			return done;
		}

		// Decode the length, which should follow and may have its high bit set
		keyOffset++;
		int depth = (0x00FF & data[keyOffset]);
		if((depth & 0x80) > 0) {

			// Decode the long form of the length
			int oidSize = (depth & ~0x80);
			// The long form allows up to 4 length bytes, and each read is bounds-checked.
			if(oidSize > 0x04) {
				return done;
			}
			int intLength = 0;
			for(int i = 0; i < oidSize; i++) {
				keyOffset += 1;
				if(keyOffset >= n)
					return done;
				intLength <<= 8;
				intLength |= (0x00FF & data[keyOffset]);
			}
			depth = intLength;

		}

		// Advance to start of first integral
		keyOffset += 1;


		// Sanity check the computed length
		if((keyOffset + depth) > n) {
			return done;
		}
		if(data[keyOffset] != 0x02) {
			return done;
		}

		// Extract the length of the first integral
		keyOffset++;
		// INTEGER lengths are read as a single short-form byte.
		depth = (0x00FF & data[keyOffset]);

		// Extract the integral
		keyOffset += 1;
		int endOffset = keyOffset + depth;
		if(endOffset > n) {
			return done;
		}

		byte[] temp = new byte[depth];
		System.arraycopy(data, keyOffset, temp, 0, depth);
		// keySet.key is written before the second INTEGER is checked, so a false result may leave
		// it replaced.
		keySet.key = temp;


		// Advance to the next integral
		keyOffset += depth;

		// Bail if we hit the EOF
		if(keyOffset >= n) {
			return done;
		}

		// Check the header of the next integral
		if(data[keyOffset] != 0x02) {
			return done;
		}

		// Extract the length of the next integral
		keyOffset += 1;
		if(keyOffset >= n) {
			return done;
		}
		depth = (0x00FF & data[keyOffset]);
		if((keyOffset + 1 + depth) > n) {
			return done;
		}

		// Extract the integral
		temp = new byte[depth];
		System.arraycopy(data, keyOffset + 1, temp, 0, depth);
		keySet.iv = temp;
		temp = null;

		// done
		done = true;

		return done;
	}



	/**
	 * check the range of values versus KeySizeRanges
	 * @param keyRanges = source data
	 * @param clearCount = value to compare
	 * @return true if in range, false otherwise
	 */
	public static boolean inAnyRange(KeySizeRange[] keyRanges, int clearCount)
	{

		for(int i = 0; i < keyRanges.length; i++)
		{
			KeySizeRange ksRange = keyRanges[i];
			int diff = clearCount - ksRange.min;

			if(clearCount >= ksRange.min && clearCount <= ksRange.max)
			{
				// Example: min 512, max 4096 and step 64 accept 1024 (diff 512) and reject 1000. A
				// range with step 0 that contains the value throws ArithmeticException.
				if((diff % ksRange.step) == 0)
					return true;
			}

		}
		return false;
	}
}
