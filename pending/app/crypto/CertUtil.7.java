package app.crypto;

import app.codec.CertificateChainValidator;
import app.codec.CryptoConstants;
import app.codec.DsaKeyData;
import app.codec.HandshakeState;
import app.codec.KeyMaterial2;
import app.codec.PatternCompiler;
import app.codec.StringTable2;
import app.codec.Strings;
import buffer.BufferSizer;
import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECParameterSpec;
import java.util.Hashtable;
import java.util.Vector;
import text.StringUtil;

/**
 * Static helpers for checking signer certificates, copying RSA, DSA and EC keys into plain byte
 * containers, and encoding key blobs.
 */
public class CertUtil
{

	/** key usage bits, highest first; index matches oidStrings */
	public static final int bitMasks[] =
	{
		0x80,
		64,
		32,
		16,
		8,
		4,
		2,
		1
	};
	public static final String SNPRINTF = Strings.get(123,14,27);
	public static final String SNQUERYF = Strings.get(137,17,122);
	public static final String SNSCANF = Strings.get(154,17,78);
	public static final String MESSAGE_TEXT = Strings.get(389,58,101);
	public static final String LABEL_TEXT = Strings.get(504,7,121);
	public static PatternCompiler cipherSource = new PatternCompiler(CertUtil.PATTERN_SOURCE, 6);
	public static Hashtable cache = new Hashtable();
	public static int counter = 0;
	public static final String NOTICE_TEXT = Strings.get(538,114,99);
	public static Object lock = new Object();

	/**
	 * Checks a signer certificate: validity, chain, key usage and signature algorithm.
	 * @param entity the signer certificate.
	 * @param signers further certificates of the signer, joined into one chain buffer.
	 * @param chain extra chain certificates.
	 * @param isSpki passed on to the chain validator.
	 * @param validationFlags bit 1 allows an expired certificate.
	 * @param coreProperties the required key usage, may be empty.
	 * @param digestAlgorithm the required digest algorithm, may be empty.
	 * @param errorBuffer receives the description of an unexpected exception.
	 * @param warnings receives the result message.
	 * @param flag whether each certificate is also checked on its own.
	 * @return 0 or an error code.
	 */
	public static int validateKeyParams(SecureMessage entity, Vector signers, String chain, String isSpki, int validationFlags, String coreProperties, String digestAlgorithm, String[] errorBuffer,
						 String[] warnings, boolean flag) {
		int errorCode;
		SecureMessage signerWrapper = entity;

		warnings[0] = "OK";

		// Setting bit 1 of validationFlags skips the validity-period check. A failure here does
		// not return at once. It keeps errorCode non-zero, so the chain, signature and key usage
		// checks below are skipped, while the digest check still runs.
		if ((validationFlags & 1) == 0 && entity.compareValidity() != 0)
		{
			warnings[0] = Strings.get(16383,57,56);

			errorCode = -2146762495;
		}
		else
		{
			errorCode = 0;
		}

		String certChain = "";
		// Signers are joined with CRLF between entries, so {"A","B"} gives "A\r\nB". An empty
		// vector leaves certChain as "".
		for (int a=0;a<signers.size();a++)
		{
			if (certChain.length()>0)
			{
				certChain = StringUtil.concat(certChain,"\r\n");
			}
			certChain = StringUtil.builder(certChain).append((String)signers.get(a)).toString();
		}

		try
		{
			CertificateChainValidator validateChain = new CertificateChainValidator();
			// The joined buffer replaces entity as the chain subject only when there is more than
			// one signer. A single signer is validated through entity itself.
			if (signers.size()>1)
			{
				if (certChain.length()>0)
				{
					signerWrapper = new SecureMessage(9, certChain, "", entity.getDisplayName());
				}
			}
			if(errorCode==0)
			{
				if (!Base64Util.isEmpty(chain))
				{
					String[] certs = splitChain(chain);
					Vector chains = new Vector();
					for (int i = 0;i<certs.length;i++)
					{
						// A certificate that fails to parse adds null, which keeps each list
						// position aligned with its entry in certs.
						KeyStoreBackend kso = new SecureMessage(7, certs[i], "", "*").engine;
						chains.add(kso == null?null:kso.getCertificate());
					}
					validateChain.chain = chains;
				}
				int errCode = validateChain.validate(signerWrapper, isSpki, validationFlags);
				if (errCode != 0)
				{
					errorCode = -2146762487;
					warnings[0] = Strings.get(16440,113,46);
					errorCode = -2146762487;
				}
				if (flag)
				{
					try
					{
						// The entity is checked at index 0 and the other signers from index 1.
						// Chain certificates are also checked from index 1, so certs[0] is never
						// checked on its own here.
						checkRemoteSignatures(entity, 0, signerWrapper, signers, chain);
						for (int a = 1; a < (signers.size()); a++) {
							SecureMessage string = new SecureMessage(9, (String)signers.get(a), "", "*");
							checkRemoteSignatures(string, a, signerWrapper, signers, chain);
						}
						if (!Base64Util.isEmpty(chain))
						{
							String[] certs = splitChain(chain);
							for (int i = 1;i<certs.length;i++)
							{
								SecureMessage string = new SecureMessage(9, certs[i], "", "*");
								checkRemoteSignatures(string, i, signerWrapper, signers, chain);
							}
						}
					}
					catch(CryptoException2 e)
					{
						errorCode = e.errorCode;
						warnings[0] = e.getMessage();
					}
				}
			}
		}
		catch (Exception exc) {
			errorBuffer[0] = Strings.get(16553,35,103) + CryptoException2.describe(exc);
		}

		// The key usage check runs only when no error was recorded and a required usage was given.
		if (errorCode==0 && !Base64Util.isEmpty(coreProperties))
		{
			Vector comps = CryptoConstants.splitQuotedList( entity.getDisplayName() );
			boolean useAuthorized = false;
			// only the first component with the prefix is compared
			for (int C=0; C<comps.size(); C++)
			{
				String component = ((String) comps.get(C)).toLowerCase();
				if (component.startsWith(StringTable2.get(1348,3,71)))
				{
					String str = component.substring(3);
					useAuthorized = BufferSizer.charsMatch(coreProperties.toCharArray(), 0, str.toCharArray(), 0, true);
					break;
				}
			}
			if (!useAuthorized)
			{
				// When the display name gives no match, the entries from getStringValue are tried
				// next. Entries starting with the 4-character prefix or the 3-character prefix are
				// compared after that prefix is removed.
				String keyUsage = entity.getStringValue();
				if (! (Base64Util.isEmpty(keyUsage) || Base64Util.isEmpty(coreProperties)))
				{
					Vector keyUsages = CryptoConstants.splitQuotedList(keyUsage);
					for (int C=0; C<keyUsages.size(); C++)
					{
						String component = ((String) keyUsages.get(C)).toLowerCase();

						if (component.startsWith(StringTable2.get(1351,4,12)))
							if (BufferSizer.charsMatch(coreProperties.toCharArray(), 0, component.substring(4).toCharArray(), 0, true))
							{
								useAuthorized = true;
								break;
							}

						if (component.startsWith(StringTable2.get(1355,3,81)))
							if (BufferSizer.charsMatch(coreProperties.toCharArray(), 0, component.substring(3).toCharArray(), 0, true))
							{
								useAuthorized = true;
								break;
							}
					}
				}

				if (!useAuthorized)
				{
					errorCode = 275;
					warnings[0] = Strings.get(16588,45,30);
				}
			}
		}

		// This check runs even when an earlier step failed. A mismatch or an unknown signer code
		// returns 280 and replaces the earlier code. A match returns the earlier code unchanged.
		if (!Base64Util.isEmpty(digestAlgorithm)) {
			if (entity!=null && entity.getSerial()!=null) {
				boolean algOk;
				// The serial is trimmed and compared case-insensitively. Each accepted value maps
				// to two names, and matchesPlatform checks the requested digest against those two.
				String signerCode = entity.getSerial().trim();
				if (signerCode.equalsIgnoreCase(Strings.get(16633,7,12))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16640,4,124), Strings.get(16644,3,9));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16647,14,115))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16661,4,37), Strings.get(16665,3,72));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16668,15,106))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16683,6,23), Strings.get(16689,3,2));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16692,7,78))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16699,3,88), Strings.get(16702,3,64));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16705,10,59))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16715,3,70), Strings.get(16718,3,107));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16721,11,37))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16732,4,65), Strings.get(16736,3,125));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16739,13,43))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16752,6,108), Strings.get(16758,3,109));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16761,13,107))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16774,6,8), Strings.get(16780,3,80));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16783,13,43))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16796,6,127), Strings.get(16802,3,101));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16805,13,95))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16818,6,95), Strings.get(16824,3,42));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16827,10,126))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16837,4,89), Strings.get(16841,5,102));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16846,12,33))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16858,6,47), Strings.get(16864,5,37));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16869,12,119))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16881,6,73), Strings.get(16887,5,85));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16892,12,35))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16904,6,30), Strings.get(16910,5,98));
				}
				else if (signerCode.equalsIgnoreCase(Strings.get(16915,12,11))) {
					algOk = matchesPlatform(digestAlgorithm, Strings.get(16927,6,31), Strings.get(16933,5,99));
				}
				else
				{
					// Any serial not listed above is rejected with 280.
					warnings[0] = Strings.get(16938,53,91)+signerCode+").";
					return 280;
				}
				if (algOk) {
					return errorCode;
				}
				warnings[0] = Strings.get(16991,45,26)+signerCode+Strings.get(17036,35,90)+digestAlgorithm;
				return 280;
			}
		}
		return errorCode;
	}

	/**
	 * Copies an EC key pair into an EdKeyPair.
	 * @return the EdKeyPair, or null when there is no usable key.
	 */
	public static Object extractEcKey(SecureMessage secureMessage) {

		Object rsaKey = null;
		ECPrivateKey ecPrivateKey = (ECPrivateKey) secureMessage.getPrivateKey();
		ECPublicKey ecPublicKey = (ECPublicKey) secureMessage.getPublicKey();

		// An empty public key text discards the public key object. A false hasPrivateKey discards
		// the private key, so only keys backed by both checks are copied.
		if (secureMessage.getPublicKeyText().length() <= 0)
		{
			ecPublicKey = null;
		}
		if (!secureMessage.hasPrivateKey())
		{
			ecPrivateKey = null;
		}
		if ((ecPrivateKey != null) || (ecPublicKey != null))
		{
			EdKeyPair ecKey = new EdKeyPair();

			int curveId = -1;
			ECParameterSpec params;

			// The private key fixes curveId first. The public key only looks up the curve when no
			// private key was present.
			if (ecPrivateKey != null)
			{
				params = ecPrivateKey.getParams();
				rsaKey = params;
				curveId = EcKeyCalculator.idForSpec(params);
				BigInteger privBigInt = ecPrivateKey.getS();
				byte[] prvbytes = toUnsignedBytes(privBigInt);
				// Each value is padded or trimmed to the key length of the curve, so all fields of
				// one key have equal width.
				prvbytes = EdKeyPair.padOrTrimBytes(prvbytes, EdKeyPair.keyLengthOf(curveId));

				ecKey.privateScalar = prvbytes;
			}

			if (ecPublicKey != null)
			{
				params = ecPublicKey.getParams();
				rsaKey = params;
				if (curveId == -1) curveId = EcKeyCalculator.idForSpec(params);

				byte[] pubx = toUnsignedBytes(ecPublicKey.getW().getAffineX());
				byte[] puby = toUnsignedBytes(ecPublicKey.getW().getAffineY());
				pubx = EdKeyPair.padOrTrimBytes(pubx, EdKeyPair.keyLengthOf(curveId));
				puby = EdKeyPair.padOrTrimBytes(puby, EdKeyPair.keyLengthOf(curveId));

				ecKey.publicX = pubx;
				ecKey.publicY = puby;
			}

			// At this point rsaKey holds the curve parameters of whichever key was read. A curve
			// that idForSpec cannot identify is rejected with 280.
			if (rsaKey != null)
			{
				if (curveId == -1)
				{
					throw new CryptoException2(280, Strings.get(872,45,69));
				}
				else ecKey.curveId = curveId;
			}

			// The caller gets the EdKeyPair, not the parameters.
			rsaKey = ecKey;
		}
		return rsaKey;
	}

	/**
	 * Copies a DSA key pair into a DsaKeyData.
	 * @return the DsaKeyData, or null when there is no usable key.
	 */
	public static Object extractDsaKey(SecureMessage secureMessage) {
		DsaKeyData dsaKey = null;

		DSAPrivateKey dsaPrivateKey = (DSAPrivateKey) secureMessage.getPrivateKey();
		DSAPublicKey dsaPublicKey = (DSAPublicKey) secureMessage.getPublicKey();
		DSAParams dsaParams = null;

		if (secureMessage.getPublicKeyText().length() <= 0)
		{
			dsaPublicKey = null;
		}
		if (!secureMessage.hasPrivateKey())
		{
			dsaPrivateKey = null;
		}
		if ((dsaPrivateKey != null) || (dsaPublicKey != null))
		{
			dsaKey = new DsaKeyData();

			// When both keys are present, the private key's parameters replace those of the public
			// key.
			if (dsaPublicKey != null)
			{
				dsaKey.y = toUnsignedBytes(dsaPublicKey.getY());

				dsaParams = dsaPublicKey.getParams();
			}
			if (dsaPrivateKey != null)
			{
				dsaKey.x = toUnsignedBytes(dsaPrivateKey.getX());
				dsaParams = dsaPrivateKey.getParams();
			}
			// Without parameters, p, g and q stay unset.
			if (dsaParams != null)
			{
				dsaKey.p = toUnsignedBytes(dsaParams.getP());
				dsaKey.g = toUnsignedBytes(dsaParams.getG());
				dsaKey.q = toUnsignedBytes(dsaParams.getQ());

			}
		}

		return dsaKey;
	}

	/**
	 * Key usage mask to a readable string.
	 * @return a formatted string.
	 */
	public static String keyUsageString(int keyUsage) {

		String result = "";
		if (keyUsage == 0) {
			return "";
		}
		for (int i = 0;i<bitMasks.length;i++) {
			if (((bitMasks[i] & keyUsage)==bitMasks[i])) {
				if (result.length()>0) {
					result = StringUtil.concat(result,", ");
				}
				result = StringUtil.builder(result).append(oidStrings[i]).toString();
			}
			keyUsage = keyUsage & (-1 ^ (bitMasks[i]));
		}
		if (keyUsage!=0) {
			if (result.length()>0) {
				result = StringUtil.concat(result,", ");
			}
			result = StringUtil.builder(result).append(Strings.get(7195,16,100)).append(Base64Util.longToHex(keyUsage,4)).toString();
		}
		return result;
	}

	/**
	 * Copies an RSA key pair into a KeyMaterial2.
	 * @param isSpki when true the private key is left out.
	 * @return the KeyMaterial2, or null when there is no usable key.
	 */
	public static Object extractRsaKey(SecureMessage secureMessage, final boolean isSpki) {

		KeyMaterial2 returnObject = null;
		// With isSpki set, the private key is never read, so only public fields are filled.
		RSAPrivateKey rsaPrivateKey = isSpki ? null : (RSAPrivateKey) secureMessage.getPrivateKey();
		RSAPublicKey rsaPublicKey = (RSAPublicKey) secureMessage.getPublicKey();

		if (secureMessage.getPublicKeyText().length() <= 0)
		{
			rsaPublicKey = null;
		}

		if (!secureMessage.hasPrivateKey())
		{
			rsaPrivateKey = null;
		}
		if ((rsaPrivateKey != null) || (rsaPublicKey != null))
		{
			returnObject = new KeyMaterial2();

			if (rsaPublicKey != null)
			{
				returnObject.modulus = toUnsignedBytes(rsaPublicKey.getModulus());
				returnObject.publicExponent = toUnsignedBytes(rsaPublicKey.getPublicExponent());
			}

			if (rsaPrivateKey != null)
			{

				// The private key writes the modulus again. A CRT key also replaces the public
				// exponent taken from the public key.
				returnObject.modulus = toUnsignedBytes(rsaPrivateKey.getModulus());
				returnObject.privateExponent = toUnsignedBytes(rsaPrivateKey.getPrivateExponent());
				if (rsaPrivateKey instanceof RSAPrivateCrtKey) {
					RSAPrivateCrtKey crt = (RSAPrivateCrtKey) rsaPrivateKey;
					returnObject.publicExponent = toUnsignedBytes(crt.getPublicExponent());
					returnObject.primeP = toUnsignedBytes(crt.getPrimeP());
					returnObject.primeQ = toUnsignedBytes(crt.getPrimeQ());
					returnObject.primeExponentP = toUnsignedBytes(crt.getPrimeExponentP());
					returnObject.primeExponentQ = toUnsignedBytes(crt.getPrimeExponentQ());
					returnObject.crtCoefficient = toUnsignedBytes(crt.getCrtCoefficient());
				}
			}
		}

		return returnObject;
	}

	/**
	 * Encodes the public part of a key pair.
	 * @param obj the container
	 * @return the encoded public key.
	 */
	public static String encodeKeyBlob(HandshakeState obj) {
		String result = null;
		// Only public fields are copied into a new container, so private values never reach the
		// encoder. Any stage other than 1 to 4 throws 288.
		switch (obj.stage)
		{
			case 1 :
			{
				if (obj.stage==1)
				{
					KeyMaterial2 key = new KeyMaterial2();
					KeyMaterial2 s = obj.stageOneData;
					key.publicExponent = s.publicExponent;
					key.modulus = s.modulus;
					result = encodeEntry(key);
				}
				else throw new CryptoException2(288, Strings.get(20111,54,29));
				break;
			}
			case 2 :
			{
				if (obj.stage==2)
				{
					DsaKeyData key = new DsaKeyData();
					DsaKeyData s = obj.stageTwoData;
					key.p = s.p;
					key.q = s.q;
					key.g = s.g;

					// the public value is computed when only the private one is present
					if (s.y==null)
					{
						if (s.x==null)
						{
							throw new CryptoException2(280, Strings.get(20256,51,101));
						}
						// computeResult replaces obj.stageTwoData, so this call changes the
						// caller's state.
						obj.stageTwoData = obj.computeResult(s);
					}

					key.y = obj.stageTwoData.y;
					result = encodeRecord(key);
				}
				else throw new CryptoException2(288, Strings.get(20307,54,71));
				break;
			}
			case 3 :
			{
				if (obj.stage==3)
				{
					EdKeyPair key = new EdKeyPair();
					EdKeyPair s = obj.stageThreeData;
					key.curveId = s.curveId;
					key.curveData = s.curveData;
					key.publicX = s.publicX;
					key.publicY = s.publicY;
					result = encodeKeyInfo(key, true);
				}
				else throw new CryptoException2(288, Strings.get(20452,58,19));
				break;
			}
			case 4 :
			{
				if (obj.stage==4)
				{
					EdKeyPair s = obj.stageFourData;
					// Stage 4 keys carry no coordinates, and encoding without publicData is
					// refused.
					if (!s.hasPublicKey()) throw new CryptoException2(288, Strings.get(20607,38,37));
					EdKeyPair material = new EdKeyPair();
					material.curveId = s.curveId;
					material.curveData = s.curveData;
					material.publicData = s.publicData;
					result = encodeBlob(material, true);
				}
				else throw new CryptoException2(288, Strings.get(20645,58,1));
				break;
			}
			default:
			{
				throw new CryptoException2(288, Strings.get(8975,23,112));
			}
		}
		return result;
	}

	/**
	 * Maps an internal algorithm code to its name.
	 * @param oidCode the internal algorithm code.
	 * @return the algorithm name.
	 */
	public static String algorithmNameFor(int oidCode)
	{

		String algorithmName;

		// Paired codes share one name. Codes not listed here fall back to the default name.
		switch(oidCode) {
		case 99:
			algorithmName = Strings.get(16342,4,106);
			break;
		case 0:
			algorithmName = Strings.get(16281,4,100);
			break;
		case 1:
			algorithmName = Strings.get(16285,7,119);
			break;
		case 2:
		case 3:
			algorithmName = Strings.get(16292,3,23);
			break;
		case 4:
		case 5:
			algorithmName = Strings.get(16295,3,76);
			break;
		case 6:
		case 7:
			algorithmName = Strings.get(16298,3,100);
			break;
		case 8:
		case 9:
			algorithmName = Strings.get(16301,10,47);
			break;
		case 10:
		case 13:
			algorithmName = Strings.get(16314,14,65);
			break;
		case 11:
		case 12:
			algorithmName = Strings.get(16311,3,49);
			break;
		case 14:
		case 15:
			algorithmName = Strings.get(16328,3,30);
			break;
		case 16:
		case 17:
			algorithmName = Strings.get(16331,3,39);
			break;
		case 18:
		case 19:
			algorithmName = Strings.get(16334,3,49);
			break;
		case 20:
		case 21:
			algorithmName = Strings.get(16337,5,112);
			break;
		default:
			algorithmName = Strings.get(16346,7,104);
			break;
		}
		return algorithmName;
	}

	/**
	 * Encodes the private key; with a password it is wrapped into a password encrypted structure.
	 * @param kp the container
	 * @param opassword password to encrypt the private key, may be empty.
	 * @return the encoded key.
	 */
	public static String encodeEncryptedKey(HandshakeState kp,String opassword) {

		String result;
		switch (kp.stage)
		{
			case 1 :
			{
				result =  encodeEntry( kp.exportStageOne() );
				break;
			}
			case 2 :
			{
				result =  encodeRecord(kp.exportStageTwo());
				break;
			}
			case 3 :
			{
				result =  encodeKeyInfo(kp.exportStageThree(), false);
				break;
			}
			case 4 :
			{
				EdKeyPair data = kp.exportStageFour();
				result = encodeBlob(data, false);
				break;
			}
			default:
			{
				throw new CryptoException2(288, Strings.get(8998,23,55));
			}
		}

		// Without a password, the plain encoding is returned unchanged.
		if (Base64Util.isEmpty(opassword))
		{
			return result;
		}
		byte[] keyData = Base64Util.extractSection(Base64Util.toBytes(result),Strings.get(9021,11,57));
		String iterCount = Strings.get(8059,21,90);
		String encAlgID = Strings.get(8080,21,52);
		String randomAlgID = Strings.get(8101,18,127);

		// A fresh 8-byte salt and IV are drawn on every call, so two calls with the same key and
		// password give different output.
		byte[] salt = CryptoUtils.newRandomBytes(8);
		byte[] iv = CryptoUtils.newRandomBytes(8);

		String encParams = Strings.get(8119,12,75);
		String label = Strings.get(8131,8,78);
		String pbeAlg;
		int keyLength;

		// encParams selects the cipher and its key length: 24, 16 or 32 bytes. Any other value
		// throws 271.
		if (Base64Util.isEmpty(encParams)|| encParams.equals(Strings.get(1464,12,26))
				|| encParams.equals(Strings.get(1476,8,45))
				|| encParams.equals(Strings.get(1484,12,118)))
		{
			pbeAlg = Strings.get(1496,4,68);
			keyLength = 24;
		}
		else if (encParams.equalsIgnoreCase(Strings.get(1500,11,80)))
		{
			pbeAlg = Strings.get(1511,3,103);
			keyLength = 16;
		}
		else if (encParams.equalsIgnoreCase(Strings.get(1514,11,108)))
		{
			pbeAlg = Strings.get(1525,3,99);
			keyLength = 32;
		}
		else throw new CryptoException2(271,
				Strings.get(1528,60,80)+encParams+"\".");

		byte[] keybytes = new byte[keyLength];
		BlockCipherParams crypto;
		try {
			crypto = CryptoUtils.createCipher(pbeAlg);
		} catch (Exception e) {
			throw new CryptoException2(271, CryptoException2.describe(e));
		}
		// The suffix of encParams selects mode 4; all other values use mode 1.
		crypto.mode = encParams.endsWith(Strings.get(1588,3,0)) ? 4 : 1;
		crypto.variant = 2;

		byte[] encryptedData;

		try {
			KeyDerivation derived = new KeyDerivation();
			if (label!=null) derived.label = label;
			derived.password = opassword;
			// The salt is capped at 8 bytes. With the 8-byte salt above, the else branch is always
			// taken.
			if (salt.length > 8)
				derived.salt = Base64Util.copyRange(salt, 0, 8);
			else
				derived.salt = salt;

			// The 2048 iterations used here must equal the count written into the structure below,
			// or the stored parameters will not reproduce this key.
			derived.derive(2048, keybytes, null, false);

			// The IV is used here; the salt is used only if the IV is empty.
			encryptedData = crypto.newDecryptor(keybytes,iv.length>0 ? iv : salt).process(keyData, 0, keyData.length);
		} catch (Exception e) {
			throw new CryptoException2(271, Strings.get(1591,24,40)+CryptoException2.describe(e)+").");
		}


		// The result is built from the inside out: SEQUENCE { SEQUENCE { OID iterCount, SEQUENCE {
		// SEQUENCE { OID encAlgID, SEQUENCE { salt, 2048 } }, SEQUENCE { OID randomAlgID, iv } }
		// }, OCTET STRING data }.
		BerCodec asn1ForRandom = new BerCodec();
		asn1ForRandom.writeRaw( salt, 4);
		asn1ForRandom.writeInteger(2048);
		asn1ForRandom.setSequence();


		BerCodec asn1ForAlgID = new BerCodec();
		asn1ForAlgID.writeOidValue( encAlgID);
		asn1ForAlgID.writeChild(asn1ForRandom);
		asn1ForAlgID.setSequence();


		BerCodec asn1ForHASHAlg = new BerCodec();
		asn1ForHASHAlg.writeChild(asn1ForAlgID);

		BerCodec asn1ForEncAlg = new BerCodec();
		asn1ForEncAlg.writeOidValue( randomAlgID);
		asn1ForEncAlg.writeRaw( iv, 4);
		asn1ForEncAlg.setSequence();
		asn1ForHASHAlg .writeChild(asn1ForEncAlg);
		asn1ForHASHAlg .setSequence();

		BerCodec asn1ForEncryptedData = new BerCodec();
		asn1ForEncryptedData.writeOidValue( iterCount);
		asn1ForEncryptedData.writeChild(asn1ForHASHAlg);
		asn1ForEncryptedData.setSequence();

		BerCodec asn1 = new BerCodec();
		asn1.writeChild(asn1ForEncryptedData);
		asn1.writeOctetString(encryptedData);
		asn1.setSequence();

		// The DER bytes are wrapped as a PEM block under a fixed label before they are returned.
		result = Base64Util.encodePemBlock(asn1.encodeBytes(),Strings.get(9032,21,60));
		return Base64Util.decodeDefault(result);
	}
}
