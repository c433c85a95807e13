package app.crypto;

import static app.codec.Strings.decode;

import app.codec.DhParams;
import app.codec.Defaults;
import app.codec.DsaKeyData;
import app.codec.HandshakeState;
import app.codec.KeyHolder;
import app.codec.KeyMaterial;
import app.codec.ReaderHolder;
import app.codec.RsaKeyParams;
import text.StringUtil;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class CertUtil 
{
	/**
	 * Index 0 is the most significant bit, so parseUsageFlags maps the first entry of oidStrings
	 * to 0x80 and the eighth to 0x01.
	 */
	public static final int[] bitMasks 			= new int[] { 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01 };
	public static final String CONST_C = decode(123, 14, 27);
	public static final String CONST_D = decode(137, 17, 122);
	public static final String CONST_E = decode(154, 17, 78);
	public static final String KEY_TAG_F = decode(171, 5, 56);
	public static final String KEY_TAG_G = decode(176, 20, 59);
	/**
	 * KEY_TAG_I is built around KEY_TAG_G, so KEY_TAG_G must stay declared above it; static fields
	 * initialise in textual order and a later declaration would read as null here.
	 */
	public static final String KEY_TAG_I = decode(309, 69, 5) + KEY_TAG_G + decode(378, 11, 70);
	public static final String TYPE_KEY_K = decode(447, 19, 89);
	public static final String TYPE_KEY_L = decode(466, 19, 40);
	
	public static Hashtable cache = new Hashtable();
	public static int counter = 0;
		
	/**
	 * Items are joined with ", " and the components within one item with a single space. For
	 * example, two items holding CN=a and O=b give "CN=a, O=b".
	 */
	public static String formatFieldList(AsnSequenceNode node, boolean keepUnknown)
	{
		Vector roots = node.entries;
		String result = "";
		
		for ( int i = 0; i < roots.size(); i++ )
		{
			Vector items = ((ArrayEncoder)roots.get(i)).items;
			String block = "";
			
			for ( int j = 0; j < items.size(); j++ )
			{
				ChainedFilter component = (ChainedFilter)items.get(j);
				String name = component.headerCodec.name;
				
				boolean known = false;
				
				if ( getAttributeLabel(name) != null )
				{
					name = getAttributeLabel(name);
					known = true;
				}
					
				String value2 = "";
					
				// A name with no label is written as "#" plus the Base64 of its encoded value, but
				// only when keepUnknown is set. Otherwise the value is decoded like a known one.
				if ( known || !keepUnknown )
					value2 = decodeValue(component.inner);
				else
					value2 = StringUtil.newBuilder("#").append(Base64Util.encodeToString(component.inner.toResult().bytes)).toString();
				
				// A value holding a comma is quoted so it cannot be read as an item separator. One
				// that already starts or ends with a quote is left as it is.
				if ( value2.indexOf(",") >= 0 && !value2.startsWith("\"") && !value2.endsWith("\"") )
					value2 = "\"" + value2 + "\"";
				
				block = StringUtil.newBuilder(block).append(block.length() > 0 ? " " : "").append(name).append("=").append(value2).toString();
			}
			
			result = StringUtil.join3(StringUtil.newBuilder(result), result.length() > 0 ? ", " : "", block);
		}
		
		return result;
	}
	
	/**
	 * Tokens are trimmed and matched without regard to case. Unknown tokens are ignored, so an
	 * empty spec gives 0. If the tokens match oidStrings[0] and oidStrings[2], the result is 0x80
	 * | 0x20 = 0xA0.
	 */
	public static int parseUsageFlags(String spec)
	{
		String[] tokens = Base64Util.splitSimple(spec, ",");
		int mask = 0;
		
		for ( int i = 0; i < tokens.length; i++ )
		{
			String tok = tokens[i].trim();
			
			for ( int j = 0; j < oidStrings.length; j++ )
				if ( tok.equalsIgnoreCase(oidStrings[j]) )
					mask |= bitMasks[j];
		}
		
		return mask;
	}	
	
	public static String describeKeyUsage(byte[] raw)
	{
		SequenceEncoder2 seq = new SequenceEncoder2();
		
		seq.parse(raw);
		
		String result = "";
			
		for ( int i = 0; i < seq.size(); i++ )
		{
			GeneralName entry = (GeneralName)seq.get(i);
			
			// Entries without a name add nothing, not even a separator.
			if ( entry.name != null )
			{
				if ( result.length() > 0 )
					result = StringUtil.appendSep(result, ",");
					
				switch ( entry.tag )
				{
					// Tag 0 adds the name with no prefix. Any tag not listed, such as 3 or 5,
					// throws instead of being skipped.
					case 0:
						break;
					case 1:
						result = StringUtil.newBuilder(result).append(decode(6728, 6, 11)).toString();
						break;
					case 2:
						result = StringUtil.newBuilder(result).append(decode(6734, 4, 36)).toString();
						break;
					case 4:
						result = StringUtil.newBuilder(result).append(decode(6738, 8, 4)).toString();
						break;
					case 6:
						result = StringUtil.newBuilder(result).append(decode(6746, 4, 107)).toString();
						break;
					case 7:
						result = StringUtil.newBuilder(result).append(decode(6750, 3, 63)).toString();
						break;
					case 8:
						result = StringUtil.newBuilder(result).append(decode(6753, 4, 115)).toString();
						break;
					default:
						throw new CryptoException2(decode(6757, 37, 117));
				}
	
				result = StringUtil.newBuilder(result).append(entry.name).toString();
			}
		}
		
		return result;
	}
	
	public static X509Certificate parseCertificate(byte[] raw)
	{
		// Null or empty input is rejected with code 280 before any factory is created.
		if ( raw == null || raw.length == 0 )
		{
			String msg = decode(2566, 64, 119);
			throw new CryptoException2(280, msg);
		}
			
		InputStream in = new ByteArrayInputStream(raw);
		
		try
		{
			CertificateFactory factory = CertificateFactory.getInstance(decode(2630, 5, 89));
			
			return (X509Certificate)factory.generateCertificate(in);
		}
		catch ( Exception e )
		{
			String msg = decode(2635, 38, 107) + CryptoException2.describe(e);
			throw new CryptoException2(280, msg);
		}
		finally
		{
			try
			{
				// Closing a byte array stream has no effect, so an IOException here is ignored.
				in.close();
			}
			catch ( IOException e )
			{
			}
		}
	}
	
	public static KeyStore getKeyStore(int fileType, String provider)
	{
		String ksType = decode(1042, 3, 66);
			
		// File types 2 and 3 share one store type, and 4 and 5 share another. Every other value
		// keeps the default set above.
		switch ( fileType )
		{
			case 2:
			case 3:
				ksType = decode(1048, 6, 72);
				break;
			case 4:
			case 5:
				ksType = decode(1045, 3, 85);
				break;
			default:
				break;
		}
			
		try
		{
			// An empty provider name is treated like null and uses the default provider lookup.
			if ( provider != null && provider.length() > 0 )
				return KeyStore.getInstance(ksType, provider);
			
			return KeyStore.getInstance(ksType);
		}
		catch ( Exception e )
		{
			String msg = decode(1054, 31, 127) + CryptoException2.describe(e);
			throw new CryptoException2(271, msg);
		}
	}
	
	public static Hashtable parseHeaderLines(String input)
	{
		Hashtable lines = new Hashtable();
		
		if ( input != null && input.length() > 0 )
		{	
			int pos = 0;
			
			while ( pos < input.length() )
			{
				// Parsing stops when no colon remains. It also stops when the very first character
				// is a colon.
				if ( input.indexOf(':', pos) <= 0 )
					break;
					
				String value = "";
				String attributeName = "";
				
				while ( pos < input.length() && input.charAt(pos) != ':' )
				{
					attributeName = StringUtil.newBuilder(attributeName).append(input.charAt(pos)).toString();
					pos++;
				}
				
				// Skips the colon itself.
				pos++;
				
				while ( pos < input.length() && input.charAt(pos) == ' ' )
					pos++;
				
				// a backslash before CRLF continues the value on the next line
				while ( pos < input.length() && input.charAt(pos) != '\r' )
				{
					if ( input.charAt(pos) == '\\' && pos + 2 < input.length() &&
						input.charAt(pos + 1) == '\r' && input.charAt(pos + 2) == '\n' )
					{
						pos += 3;
						continue;
					}
					else
						value = StringUtil.newBuilder(value).append(input.charAt(pos)).toString();
						
					pos++;
				}
				
				// Steps over the CRLF that ended the value.
				pos += 2;
				
				attributeName = attributeName.trim();
				value = value.trim();
				
				// A repeated name replaces the earlier value.
				lines.put(attributeName, value);
			}
		}
		
		// Callers get null, not an empty table, when nothing was parsed.
		return lines.size() > 0 ? lines : null;
	}

	public static Vector toEntryList(ExtensionList list)
	{
		Vector entries = new Vector();
		
		for ( int i = 0; i < list.size(); i++ )
		{
			OptionalPrefixFilter p = (OptionalPrefixFilter)list.get(i);
			// A flag counts as set only when checkCrc is true and the first payload byte is
			// nonzero. This matches the 0xff that buildSignerParams writes.
			entries.add(new ProtectedBlob(p.prefixStage.name, p.bodyStage.data, p.flagStage.checkCrc && p.flagStage.payload[0] != 0));
		}
		
		return entries;
	}
	
	public static SealedBlockFilter buildSignerParams(HandshakeState provider, String dn, int serialNumber, int daysBefore, int daysAfter, SecureMessage refCert, Vector segmentNodes, String refAlgorithm) throws CryptoException
	{		
		String algorithm = "";
		
		// A reference certificate decides the key type. Without one, the provider's stage decides
		// it.
		int nodeType = refCert == null ? provider.stage : refCert.getType();
		
		if ( nodeType == 1 )
		{
			if ( refAlgorithm != null && refAlgorithm.length() > 0 )
			{
				// The tests use substring matches on the upper-cased name and run in order, so the
				// first match wins. A name that matches nothing is used unchanged.
				String upperAlgorithm = refAlgorithm.toUpperCase();
				
				if ( upperAlgorithm.indexOf(decode(2189, 3, 108)) >= 0 )
					algorithm = Defaults.rsaAlgorithm;
				else if ( upperAlgorithm.indexOf(decode(2192, 3, 56)) >= 0 )
					algorithm = Defaults.dsaAlgorithm;
				else if ( upperAlgorithm.indexOf(decode(2195, 4, 100)) >= 0 || upperAlgorithm.indexOf(decode(2199, 5, 36)) >= 0 )
					algorithm = Defaults.ecAlgorithm;
				else if ( upperAlgorithm.indexOf(decode(2204, 6, 115)) >= 0 || upperAlgorithm.indexOf(decode(2210, 7, 118)) >= 0 )
					algorithm = Defaults.ecdsaAlgorithm;
				else if ( upperAlgorithm.indexOf(decode(2217, 6, 91)) >= 0 || upperAlgorithm.indexOf(decode(2223, 7, 3)) >= 0 )
					algorithm = Defaults.ed25519Algorithm;
				else if ( upperAlgorithm.indexOf(decode(2230, 6, 56)) >= 0 || upperAlgorithm.indexOf(decode(2236, 7, 112)) >= 0 )
					algorithm = Defaults.ed448Algorithm;
				else if ( upperAlgorithm.indexOf(decode(2243, 6, 74)) >= 0 || upperAlgorithm.indexOf(decode(2249, 7, 91)) >= 0 )
					algorithm = Defaults.x25519Algorithm;
				else
					algorithm = refAlgorithm;
			}
			else
				algorithm = Defaults.ecAlgorithm;
		}
		else if ( nodeType == 2 )
			algorithm = Defaults.dhAlgorithm;
		else if ( nodeType == 3 )
		{
			// Curve types 0 and 7 to 10 share the default curve. Types other than 0, 1, 2 and 7 to
			// 10 throw.
			switch ( provider.stageThreeData.type )
			{
				case 0:
				case 10:
				case 9:
				case 8:
				case 7:
					algorithm = Defaults.ecCurveDefault;
					break;
				case 1:
					algorithm = Defaults.ecCurveOne;
					break;
				case 2:
					algorithm = Defaults.ecCurveTwo;
					break;
				default:
					throw new CryptoException(decode(2167, 22, 36));
			}
		}
		else if ( nodeType == 4 )
			algorithm = provider.stageFourData.getName();
		
		SealedBlockFilter root = new SealedBlockFilter();		
		
		ReaderHolder version = new ReaderHolder();
		
		version.value = 2;
		
		root.headerPart.cardInfo.version = version;
		// Signum 1 reads the four bytes as unsigned. toByteArray then drops leading zero bytes and
		// adds a 0x00 when the top bit is set, so 00 00 00 80 becomes 00 80.
		root.headerPart.appInfo.data = new BigInteger(1, Base64Util.intToBytes4(serialNumber)).toByteArray();
		
		if ( refCert == null )
			root.headerPart.cvmList.attributes = parseAttributes(dn);
		else
		{		
			SealedBlockFilter root2 = new SealedBlockFilter();
			
			// The subject attributes are copied from a separate parsed object. Overwriting
			// riskMgmt on root below does not change them.
			root2.load(refCert.getStoredBytes());
			
			root.headerPart.cvmList.attributes = root2.headerPart.riskMgmt.attributes;
		}

		int[] newOffset = new int[1];

		Calendar calendar = Calendar.getInstance();
		
		// daysAfter is added to the already shifted date. With daysBefore = -1 and daysAfter =
		// 365, the range runs from yesterday to 364 days from now.
		calendar.add(Calendar.DAY_OF_MONTH, daysBefore);
		
		Date currentDate = calendar.getTime();
		
		calendar.add(Calendar.DAY_OF_MONTH, daysAfter);
		
		Date futureDate = calendar.getTime();
		
		// formatDate writes its offset into newOffset[0], so each offset must be read before the
		// next call reuses the array.
		root.headerPart.dataAuth.firstStage.text = formatDate(currentDate, newOffset);
		root.headerPart.dataAuth.firstStage.offset = newOffset[0];
		
		root.headerPart.dataAuth.secondStage.text = formatDate(futureDate, newOffset);
		root.headerPart.dataAuth.secondStage.offset = newOffset[0];
		
		root.headerPart.riskMgmt.attributes = parseAttributes(dn);
		
		PacketCodec node = root.headerPart;
		KeyBlobNode node2 = new KeyBlobNode();
		
		// The key data is normalised before encodeKeyBlob reads it, so the embedded key blob is
		// built from the normalised values.
		if ( provider.isStageOne() )
			CryptoUtils.normalizeRsa(provider.stageOneData);
		
		if ( provider.isStageTwo() )
			CryptoUtils.normalizeDsa(provider.stageTwoData);		
		
		byte[] temp = Base64Util.stringToBytes(encodeKeyBlob(provider));
		temp = Base64Util.extractSection(temp, decode(8242, 10, 25));
		
		node2.load(temp);		
		
		node.terminalRisk = node2;
		
		root.headerPart.issuerInfo.algorithm.name = algorithm;
		
		if ( segmentNodes != null && segmentNodes.size() > 0 )
		{
			root.headerPart.aacFlag.checkCrc = true;
			ExtensionList list = new ExtensionList();
			
			for ( int i = 0; i < segmentNodes.size(); i++ )
			{
				ProtectedBlob segment = (ProtectedBlob)segmentNodes.get(i);
				
				String attributeType = segment.name;
				OptionalPrefixFilter attr = new OptionalPrefixFilter();
				
				attr.prefixStage.name = attributeType;
				attr.bodyStage.data = segment.data;
				
				// Flagged segments get a single 0xff byte, which toEntryList reads back as true.
				if ( segment.flag )
				{
					attr.flagStage.checkCrc = true;
					attr.flagStage.payload = new byte[] { (byte)0xff };
				}
				else
					attr.flagStage.checkCrc = false;
				
				list.items.add(attr);
			}
		
			root.headerPart.aacFlag.payload = list.encode();
		}
		
		byte[] rawOutput = null;
		
		if ( refCert != null )
		{
			if ( refCert.getType() == 1 )
			{
				root.bodyPart.selector.name = algorithm;
			
				KeyMaterial keyData = (KeyMaterial)extractRsaKey(refCert, false);
				
				rawOutput = CryptoUtils.encryptData(keyData, root.headerPart.encode(), mapAlgorithm(algorithm));
			}
			else if ( refCert.getType() == 2 )
			{
				root.bodyPart.selector.name = algorithm;
				
				DsaKeyData keyData = (DsaKeyData)extractDsaKey(refCert);
				
				rawOutput = CryptoUtils.encryptData(keyData, root.headerPart.encode(), decode(1882, 4, 127));
				
				SequencePair p = new SequencePair();
				
				// With a reference certificate the split is fixed at 20 bytes each. A 40-byte
				// output becomes bytes 0 to 19 and 20 to 39.
				p.first.data = Base64Util.copyRange(rawOutput, 0, 20);
				p.second.data = Base64Util.copyRange(rawOutput, 20, 20);
				
				rawOutput = p.encode();
			}
			else if ( refCert.getType() == 3 )
				throw new CryptoException2(decode(1886, 45, 73));
			else if ( refCert.getType() == 4 )
				throw new CryptoException2(decode(1931, 45, 115));
		}
		else if ( provider.isStageOne() )
		{
			root.bodyPart.selector.name = algorithm;

			rawOutput = CryptoUtils.encryptData(provider.exportStageOne(), root.headerPart.encode(), mapAlgorithm(algorithm));
		}
		else if ( provider.isStageTwo() )
		{
			root.bodyPart.selector.name = algorithm;
			
			rawOutput = CryptoUtils.encryptData(provider.exportStageTwo(), root.headerPart.encode(), decode(1976, 4, 125));
			
			SequencePair p = new SequencePair();
			
			// Here the output is split in half. For example, 56 bytes become two 28-byte halves.
			p.first.data = Base64Util.copyRange(rawOutput, 0, rawOutput.length / 2);
			p.second.data = Base64Util.copyRange(rawOutput, rawOutput.length / 2, rawOutput.length / 2);
			
			rawOutput = p.encode();
		}
		else if ( provider.isStageThree() )
		{
			root.bodyPart.selector.name = algorithm;
			
			rawOutput = CryptoUtils.encryptData(provider.exportStageThree(), root.headerPart.encode(), mapAlgorithm2(algorithm));
			PairSequence p = new PairSequence();
			
			// Each half is passed through normalizeInteger before encoding, unlike the DSA halves.
			p.header.data = CryptoUtils.normalizeInteger(Base64Util.copyRange(rawOutput, 0, rawOutput.length / 2));
			p.body.data = CryptoUtils.normalizeInteger(Base64Util.copyRange(rawOutput, rawOutput.length / 2, rawOutput.length / 2));
			rawOutput = p.encode();
		}
		else if ( provider.isStageFour() )
		{
			root.bodyPart.selector.name = algorithm;
			// Stage four passes a null algorithm and clears activeFilter.checkCrc.
			root.bodyPart.activeFilter.checkCrc = false;
				
			rawOutput = CryptoUtils.encryptData(provider.exportStageFour(), root.headerPart.encode(), null);
		}
		
		// The new array is zero-filled, so the output is stored behind one leading 0x00 byte. A
		// 64-byte output becomes 65 bytes.
		byte[] prefixedOutput = new byte[rawOutput.length + 1];
		System.arraycopy(rawOutput, 0, prefixedOutput, 1, rawOutput.length);
		
		root.trailerPart.data = prefixedOutput;

		return root;
	}	
	
	public static AsymmetricKeyPair createKeyParameters(HandshakeState provider, String providerName)
	{
		AsymmetricKeyPair keyPair;
		
		if ( provider.stage == 1 )
		{
			RsaKeyParams rsaData = new RsaKeyParams();
			
			keyPair = rsaData;
		
			// Empty arrays are treated like null, so those fields stay unset.
			if ( provider.stageOneData.modulus != null && provider.stageOneData.modulus.length > 0 )
				rsaData.keyModulus = new BigInteger(1, provider.stageOneData.modulus);
			
			if ( provider.stageOneData.publicExponent != null && provider.stageOneData.publicExponent.length > 0 )
				rsaData.publicExponent = new BigInteger(1, provider.stageOneData.publicExponent);
			
			if ( provider.stageOneData.privateExponent != null && provider.stageOneData.privateExponent.length > 0 )
				rsaData.privateExponent = new BigInteger(1, provider.stageOneData.privateExponent);
			
			if ( provider.stageOneData.primeP != null && provider.stageOneData.primeP.length > 0 )
				rsaData.primeP = new BigInteger(1, provider.stageOneData.primeP);
			
			if ( provider.stageOneData.primeQ != null && provider.stageOneData.primeQ.length > 0 )
				rsaData.primeQ = new BigInteger(1, provider.stageOneData.primeQ);
			
			if ( provider.stageOneData.primeExponentP != null && provider.stageOneData.primeExponentP.length > 0 )
				rsaData.exponentP = new BigInteger(1, provider.stageOneData.primeExponentP);
			
			if ( provider.stageOneData.primeExponentQ != null && provider.stageOneData.primeExponentQ.length > 0 )
				rsaData.exponentQ = new BigInteger(1, provider.stageOneData.primeExponentQ);
			
			if ( provider.stageOneData.crtCoefficient != null && provider.stageOneData.crtCoefficient.length > 0 )
				rsaData.crtCoefficient = new BigInteger(1, provider.stageOneData.crtCoefficient);
			
			if ( rsaData.keyModulus == null )
			{
				String msg = decode(19498, 34, 102);
				throw new CryptoException2(280, msg);
			}
			
			// Either exponent is enough. A key with only a private exponent gets no public key.
			if ( rsaData.publicExponent == null && rsaData.privateExponent == null )
			{
				String msg = decode(19532, 51, 116);
				throw new CryptoException2(280, msg);
			}
			
			KeyFactory kf = null;
			
			try
			{
				kf = AsymmetricKeyPair.getKeyFactory(decode(19583, 3, 23), providerName);
				
				if ( rsaData.publicExponent != null )
				{
					RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(rsaData.keyModulus, rsaData.publicExponent);
					keyPair.publicKey = kf.generatePublic(publicKeySpec);
				}
				
				if ( rsaData.privateExponent != null )
				{
					KeySpec privateKeySpec = null;
					
					// The CRT form needs e, p and q. Any missing CRT values are derived from them.
					// With p = 61, q = 53 and d = 2753, this gives dP = 2753 mod 60 = 53, dQ =
					// 2753 mod 52 = 49 and qInv = 53^-1 mod 61 = 38.
					if ( rsaData.publicExponent != null && rsaData.primeP != null && rsaData.primeQ != null )
					{
						if ( rsaData.exponentP == null )
							rsaData.exponentP = rsaData.privateExponent.mod(rsaData.primeP.subtract(BigInteger.ONE));
						
						if ( rsaData.exponentQ == null )	
							rsaData.exponentQ = rsaData.privateExponent.mod(rsaData.primeQ.subtract(BigInteger.ONE));
						
						if ( rsaData.crtCoefficient == null )
							rsaData.crtCoefficient = rsaData.primeQ.modInverse(rsaData.primeP);
							
						privateKeySpec = new RSAPrivateCrtKeySpec(rsaData.keyModulus, rsaData.publicExponent, rsaData.privateExponent,
							rsaData.primeP, rsaData.primeQ, rsaData.exponentP, rsaData.exponentQ, rsaData.crtCoefficient);
					}
					else
						privateKeySpec = new RSAPrivateKeySpec(rsaData.keyModulus, rsaData.privateExponent);
					
					keyPair.privateKey = kf.generatePrivate(privateKeySpec);
				}	
				
				return keyPair;
			}
			catch ( Exception e )
			{
				String msg = decode(19586, 32, 4);
				throw new CryptoException2(280, msg);
			}
		}
		else if ( provider.stage == 2 )
		{
			DhParams tempData = new DhParams();
			
			keyPair = tempData;
			
			if ( provider.stageTwoData.prime != null && provider.stageTwoData.prime.length > 0 )
				tempData.primeB = new BigInteger(1, provider.stageTwoData.prime);
			
			if ( provider.stageTwoData.subprime != null && provider.stageTwoData.subprime.length > 0 )
				tempData.generator = new BigInteger(1, provider.stageTwoData.subprime);
			
			if ( provider.stageTwoData.base != null && provider.stageTwoData.base.length > 0 )
				tempData.subgroupOrder = new BigInteger(1, provider.stageTwoData.base);
			
			if ( provider.stageTwoData.publicValue != null && provider.stageTwoData.publicValue.length > 0 )
				tempData.publicValue = new BigInteger(1, provider.stageTwoData.publicValue);
			
			if ( provider.stageTwoData.privateValue != null && provider.stageTwoData.privateValue.length > 0 )
				tempData.primeA = new BigInteger(1, provider.stageTwoData.privateValue);
			
			if ( tempData.primeB == null || tempData.generator == null || tempData.subgroupOrder == null )
			{
				String msg = decode(19618, 47, 38);
				throw new CryptoException2(280, msg);
			}
			
			if ( tempData.publicValue == null && tempData.primeA == null )
			{
				String msg = decode(19665, 51, 46);
				throw new CryptoException2(280, msg);
			}
			
			// publicValue is derived as subgroupOrder^primeA mod primeB, so a public key is always
			// produced past this point. For example, 2^3 mod 11 = 8.
			if ( tempData.publicValue == null )
				tempData.publicValue = tempData.subgroupOrder.modPow(tempData.primeA, tempData.primeB);
			
			KeyFactory kf = null;
			
			try
			{
				kf = AsymmetricKeyPair.getKeyFactory(decode(19716, 3, 95), providerName);
				
				if ( tempData.publicValue != null )
				{
					DSAPublicKeySpec spec = new DSAPublicKeySpec(tempData.publicValue, 
						tempData.primeB, tempData.generator, tempData.subgroupOrder);
					
					keyPair.publicKey = kf.generatePublic(spec);
				}
				
				if ( tempData.primeA != null )
				{				
					DSAPrivateKeySpec spec = new DSAPrivateKeySpec(tempData.primeA, 
						tempData.primeB, tempData.generator, tempData.subgroupOrder);
					
					keyPair.privateKey = kf.generatePrivate(spec);
				}
				
				return keyPair;
			}
			catch ( Exception e )
			{
				String msg = decode(19719, 32, 58);
				throw new CryptoException2(280, msg);
			}
		}
		else if ( provider.stage == 3 )
		{
			EcNamedCurve tempData = new EcNamedCurve();
			
			keyPair = tempData;
			
			// curveId is set only when both signatureR and signatureS are non-empty.
			if ( provider.stageThreeData.signatureR != null && provider.stageThreeData.signatureS != null && 
				 provider.stageThreeData.signatureR.length > 0 && provider.stageThreeData.signatureS.length > 0 )
			{
				tempData.prime = new BigInteger(1, provider.stageThreeData.signatureR);
				tempData.coefficientA = new BigInteger(1, provider.stageThreeData.signatureS);
				tempData.curveId = provider.stageThreeData.type;
			}
			
			if ( provider.stageThreeData.publicData != null && provider.stageThreeData.publicData.length > 0 )
				tempData.order = new BigInteger(1, provider.stageThreeData.publicData);
				
			// A curveId of -1 is rejected before any key is built.
			if ( tempData.curveId == -1 )
			{
				String msg = decode(19867, 38, 54);
				throw new CryptoException2(280, msg);
			}
			
			// Either a complete R and S pair or the order is enough. Each key is then created only
			// from the parts present.
			if (( tempData.prime == null || tempData.coefficientA == null ) && 
				tempData.order == null )
			{
				String msg = decode(19905, 50, 59);
				throw new CryptoException2(280, msg);
			}
			
			try
			{
				String algorithmName = Asn1Field.nameOf(tempData.curveId);
				
				ECParameterSpec eps = EcNamedCurve.specForIdUnchecked(tempData.curveId);
				
				if ( tempData.prime != null && tempData.coefficientA != null )
					keyPair.publicKey = new EcPublicKeyImpl(tempData.prime, tempData.coefficientA, eps, algorithmName);
				
				if ( tempData.order != null )
					keyPair.privateKey = new EcPrivateKeyImpl(tempData.order, tempData.prime, tempData.coefficientA, eps, algorithmName);
				
				return keyPair;
			}
			catch ( Exception e )
			{
				String msg = decode(19955, 31, 55);
				throw new CryptoException2(280, msg);
			}
		}
		else if ( provider.stage == 4 )
		{
			// A missing name is passed to KeyHolder as an empty string.
			String algorithmName = (String)provider.properties.get(decode(8262, 7, 70));
			KeyHolder tempData = new KeyHolder(provider.stageFourData.type, provider.stageFourData.publicKey, 
				provider.stageFourData.privateKey, algorithmName != null ? algorithmName : "", providerName);
			
			return tempData;
		}
		
		// Any stage other than 1 to 4 returns null instead of throwing.
		return null;
	}
}
