/*
 * Reads and writes keys and certificates in many text and binary containers, builds and signs
 * certificate structures, and checks signer certificates, chains and names. decodeInto tries PEM
 * blocks first, then binary containers, then text key formats, in a fixed order, and records each
 * find as a CryptoContext. Key values travel in a HandshakeState whose stage picks the slot in
 * use: 1 for RSA values, 2 for DSA values, 3 for elliptic-curve values and 4 for raw key bytes.
 * createKeyParameters turns that state into JCA keys, and loadFromKeyPair copies keys back. The
 * static cache maps dotted identifiers to attribute labels, and the static lock serializes cipher
 * processing in applyCipher and decryptBytes.
 */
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
import app.codec.CertificateEntry;
import app.codec.CryptoContext;
import app.codec.EntryIndex;
import app.codec.EntrySelector;
import app.codec.Strings;
import java.io.File;
import java.util.Map;
import app.codec.DataBuffer;
import app.codec.ErrorMessages;
import app.codec.ByteHandler;
import app.codec.EntryInfo;
import app.codec.IoConstants;
import app.codec.ReservedTag;
import app.codec.StreamHolder;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.FileInputStream;
import java.security.spec.ECFieldFp;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.Random;
import app.codec.KeyMaterial2;
import app.codec.PaddedHash;
import app.codec.TextBase;
import cipher.BufferSizer;
import app.codec.PatternCompiler;
import java.security.PublicKey;
import app.codec.CertificateChainValidator;
import app.codec.CryptoConstants;
import app.codec.StringTable2;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import app.codec.DateParser;
import app.codec.IteratorCursor;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CertUtil 
{
	/**
	 * Bit i of a usage mask pairs with oidStrings[i]. parseUsageFlags sets bitMasks[j] for a token
	 * matching oidStrings[j], and keyUsageString walks the same indexes back to names, so the two
	 * arrays must stay aligned. The masks run from 0x80 down to 0x01, so the first entry names the
	 * highest bit of the byte.
	 */
	public static final int[] bitMasks 			= new int[] { 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01 };
	public static final String CONST_C = decode(123, 14, 27);
	public static final String CONST_D = decode(137, 17, 122);
	public static final String CONST_E = decode(154, 17, 78);
	public static final String KEY_TAG_F = decode(171, 5, 56);
	public static final String KEY_TAG_G = decode(176, 20, 59);
	/**
	 * KEY_TAG_I is built around KEY_TAG_G, so it relies on that field being initialized first;
	 * static fields initialize in textual order, and the earlier declaration of KEY_TAG_G ensures
	 * this.
	 */
	public static final String KEY_TAG_I = decode(309, 69, 5) + KEY_TAG_G + decode(378, 11, 70);
	public static final String TYPE_KEY_K = decode(447, 19, 89);
	public static final String TYPE_KEY_L = decode(466, 19, 40);
	
	/**
	 * Maps dotted identifiers to attribute labels. sortParameters replaces a known identifier key
	 * with its label, and parseAttributes searches the values, ignoring case, to turn a label back
	 * into its identifier key. It is one raw Hashtable shared by all callers.
	 */
	public static Hashtable cache = new Hashtable();
	public static int counter = 0;
		
	/**
	 * Builds a one-line name text from a parsed name sequence. Components of one set are joined by
	 * a space and sets by a comma and a space, each component written as label=value. A type that
	 * getAttributeLabel does not know keeps its identifier as the name. With keepUnknown, such a
	 * type's value is written as '#' followed by the Base64 of its encoded bytes; otherwise
	 * decodeValue renders it as text.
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
				
				// getAttributeLabel is called twice, once to test and once to use. A null result
				// leaves the identifier in place and known false.
				if ( getAttributeLabel(name) != null )
				{
					name = getAttributeLabel(name);
					known = true;
				}
					
				String value2 = "";
					
				// Known types are always rendered as text. Only an unknown type with keepUnknown
				// set takes the '#' form, which keeps its exact encoded bytes.
				if ( known || !keepUnknown )
					value2 = decodeValue(component.inner);
				else
					value2 = StringUtil.newBuilder("#").append(Base64Util.encodeToString(component.inner.toResult().bytes)).toString();
				
				// A value holding a comma is put in quotes so it is not read as a separator later,
				// unless it already starts or ends with a quote. Example: a,b becomes "a,b", while
				// "a,b" stays as it is.
				if ( value2.indexOf(",") >= 0 && !value2.startsWith("\"") && !value2.endsWith("\"") )
					value2 = "\"" + value2 + "\"";
				
				block = StringUtil.newBuilder(block).append(block.length() > 0 ? " " : "").append(name).append("=").append(value2).toString();
			}
			
			// Sets are joined by a comma and a space. The first set gets no separator because
			// result is still empty at that point.
			result = StringUtil.join3(StringUtil.newBuilder(result), result.length() > 0 ? ", " : "", block);
		}
		
		return result;
	}
	
	/**
	 * Turns a comma-separated list of usage names into a bit mask. Each token is trimmed and
	 * compared, ignoring case, with every oidStrings entry; a match ORs in the bitMasks value at
	 * the same index. Tokens that match nothing are skipped without error. Example: tokens equal
	 * to oidStrings[0] and oidStrings[2] give 0x80 | 0x20 = 0xA0. An empty or wholly unmatched
	 * list gives 0.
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
	
	/**
	 * Renders an encoded list of general names as comma-separated text. Each entry that has a name
	 * adds a fixed text chosen by its tag, followed by the name itself. Tag 0 adds the name with
	 * no prefix text, and a tag outside 0, 1, 2, 4, 6, 7 and 8 throws CryptoException2. Entries
	 * whose name is null are skipped and add no separator.
	 */
	public static String describeKeyUsage(byte[] raw)
	{
		SequenceEncoder2 seq = new SequenceEncoder2();
		
		seq.parse(raw);
		
		String result = "";
			
		for ( int i = 0; i < seq.size(); i++ )
		{
			GeneralName entry = (GeneralName)seq.get(i);
			
			if ( entry.name != null )
			{
				// The comma goes in front of every named entry after the first, tag-0 entries
				// included, and is placed before the tag is examined.
				if ( result.length() > 0 )
					result = StringUtil.appendSep(result, ",");
					
				switch ( entry.tag )
				{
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
	
				// The name is appended after the prefix text, so each piece reads as prefix
				// followed by value with nothing in between.
				result = StringUtil.newBuilder(result).append(entry.name).toString();
			}
		}
		
		return result;
	}
	
	/**
	 * Decodes one certificate from encoded bytes through the platform CertificateFactory. Null or
	 * empty input and any factory failure both end in CryptoException2 with code 280; a factory
	 * failure gets its description appended through CryptoException2.describe. The stream is
	 * closed in the finally block, and a failure to close it is ignored.
	 */
	public static X509Certificate parseCertificate(byte[] raw)
	{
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
				in.close();
			}
			catch ( IOException e )
			{
			}
		}
	}
	
	/**
	 * Returns a KeyStore instance whose type follows fileType: codes 2 and 3 share one type, 4 and
	 * 5 share another, and every other code keeps the default type. The store is not loaded here.
	 * Any lookup failure becomes CryptoException2 code 271 with the cause's description.
	 */
	public static KeyStore getKeyStore(int fileType, String provider)
	{
		String ksType = decode(1042, 3, 66);
			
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
			// The named provider is used only when provider is non-empty; null and "" both fall
			// back to the default lookup.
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
	
	/**
	 * Parses lines of the form Name: value, each ended by CR LF, into a table. A backslash
	 * directly before CR LF joins the next line to the value and removes the break. Names and
	 * values are trimmed, only the first colon splits, and a repeated name keeps its last value.
	 * Example: A: 1 CR LF B: x backslash CR LF y CR LF gives A=1 and B=xy. Returns null rather
	 * than an empty table when nothing was read.
	 */
	public static Hashtable parseHeaderLines(String input)
	{
		Hashtable lines = new Hashtable();
		
		if ( input != null && input.length() > 0 )
		{	
			int pos = 0;
			
			while ( pos < input.length() )
			{
				// Parsing stops as soon as no colon remains after pos. An index of 0 only happens
				// at the very start, when the text begins with a colon and would give an empty
				// name.
				if ( input.indexOf(':', pos) <= 0 )
					break;
					
				String value = "";
				String attributeName = "";
				
				while ( pos < input.length() && input.charAt(pos) != ':' )
				{
					attributeName = StringUtil.newBuilder(attributeName).append(input.charAt(pos)).toString();
					pos++;
				}
				
				// Skips the colon itself, then any spaces that follow it, so the value starts at
				// its first other character.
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
				
				// Jumps over the CR LF pair, since the parser expects CR LF endings. At the end of
				// the text, pos simply passes the length and ends the loop.
				pos += 2;
				
				attributeName = attributeName.trim();
				value = value.trim();
				
				lines.put(attributeName, value);
			}
		}
		
		return lines.size() > 0 ? lines : null;
	}

	/**
	 * Converts an extension list into ProtectedBlob entries of name, data and flag. The flag is
	 * true only when the flag stage is marked present and its first payload byte is nonzero. This
	 * reads back the one-byte 0xff marker that buildSignerParams writes for a flagged segment.
	 */
	public static Vector toEntryList(ExtensionList list)
	{
		Vector entries = new Vector();
		
		for ( int i = 0; i < list.size(); i++ )
		{
			OptionalPrefixFilter p = (OptionalPrefixFilter)list.get(i);
			entries.add(new ProtectedBlob(p.prefixStage.name, p.bodyStage.data, p.flagStage.checkCrc && p.flagStage.payload[0] != 0));
		}
		
		return entries;
	}
	
	/**
	 * Builds a certificate structure for dn and signs its header part. The signer is refCert when
	 * given, otherwise the key in provider, and the signer's type chooses the algorithm name. The
	 * issuer name comes from dn or from refCert. Validity starts daysBefore days from now and
	 * lasts daysAfter more days, the public key is provider's, and segmentNodes become extension
	 * entries. The signature is stored with one extra leading byte in the trailer part.
	 */
	public static SealedBlockFilter buildSignerParams(HandshakeState provider, String dn, int serialNumber, int daysBefore, int daysAfter, SecureMessage refCert, Vector segmentNodes, String refAlgorithm) throws CryptoException
	{		
		String algorithm = "";
		
		// The key that signs decides the algorithm: refCert's type when a reference certificate
		// signs, otherwise provider's own stage.
		int nodeType = refCert == null ? provider.stage : refCert.getType();
		
		if ( nodeType == 1 )
		{
			// For type 1, a hint in refAlgorithm picks one of the Defaults names by upper-case
			// substring tests, tried in the order written, so the first hint found wins. An
			// unmatched hint is used exactly as given, and an empty hint gives
			// Defaults.ecAlgorithm.
			if ( refAlgorithm != null && refAlgorithm.length() > 0 )
			{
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
			// Stage-3 keys take the algorithm from their curve type. Five types share
			// ecCurveDefault, types 1 and 2 each have their own name, and any other type throws
			// CryptoException before the structure is built.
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
		
		// The structure is filled part by part. The header part is what gets signed, so every
		// header field must be set before the header is encoded for signing further down.
		SealedBlockFilter root = new SealedBlockFilter();		
		
		ReaderHolder version = new ReaderHolder();
		
		version.value = 2;
		
		root.headerPart.cardInfo.version = version;
		// intToBytes4 gives four bytes, read as an unsigned number. toByteArray then puts a zero
		// byte in front when the top bit is set, so 0x80000000 is stored as five bytes and stays
		// positive, while 1 is stored as a single byte.
		root.headerPart.appInfo.data = new BigInteger(1, Base64Util.intToBytes4(serialNumber)).toByteArray();
		
		// The issuer is dn itself for a self-signed structure. With refCert, it is copied from the
		// reference certificate's riskMgmt attributes, the same slot this method fills with the
		// subject name below.
		if ( refCert == null )
			root.headerPart.cvmList.attributes = parseAttributes(dn);
		else
		{		
			SealedBlockFilter root2 = new SealedBlockFilter();
			
			root2.load(refCert.getStoredBytes());
			
			root.headerPart.cvmList.attributes = root2.headerPart.riskMgmt.attributes;
		}

		int[] newOffset = new int[1];

		// Dates are relative to the current time. daysBefore moves the start date, then daysAfter
		// is added to that start, not to now. Example: daysBefore = -1 and daysAfter = 365 give a
		// start of yesterday and an end 364 days from today.
		Calendar calendar = Calendar.getInstance();
		
		calendar.add(Calendar.DAY_OF_MONTH, daysBefore);
		
		Date currentDate = calendar.getTime();
		
		calendar.add(Calendar.DAY_OF_MONTH, daysAfter);
		
		Date futureDate = calendar.getTime();
		
		// formatDate returns the text and writes the time tag, 23 or 24, into newOffset. The array
		// is reused for the end date, so each offset is copied out right after its own call.
		root.headerPart.dataAuth.firstStage.text = formatDate(currentDate, newOffset);
		root.headerPart.dataAuth.firstStage.offset = newOffset[0];
		
		root.headerPart.dataAuth.secondStage.text = formatDate(futureDate, newOffset);
		root.headerPart.dataAuth.secondStage.offset = newOffset[0];
		
		root.headerPart.riskMgmt.attributes = parseAttributes(dn);
		
		PacketCodec node = root.headerPart;
		KeyBlobNode node2 = new KeyBlobNode();
		
		// RSA and DSA values are normalized before the public key is encoded, so the encoded key
		// reflects the normalized values.
		if ( provider.isStageOne() )
			CryptoUtils.normalizeRsa(provider.stageOneData);
		
		if ( provider.isStageTwo() )
			CryptoUtils.normalizeDsa(provider.stageTwoData);		
		
		// encodeKeyBlob gives the public key as armored text. The bytes of the labelled section
		// are taken out of it and loaded as the structure's key node.
		byte[] temp = Base64Util.stringToBytes(encodeKeyBlob(provider));
		temp = Base64Util.extractSection(temp, decode(8242, 10, 25));
		
		node2.load(temp);		
		
		node.terminalRisk = node2;
		
		root.headerPart.issuerInfo.algorithm.name = algorithm;
		
		// Each segment becomes one extension entry. A flagged segment gets a one-byte 0xff payload
		// in its flag stage, which toEntryList reads back as true; an unflagged segment only has
		// checkCrc cleared.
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
		
		// The header part is encoded and signed with refCert's key when a reference certificate is
		// given, otherwise with provider's key. Reference certificates of types 3 and 4 are
		// refused with an exception.
		if ( refCert != null )
		{
			if ( refCert.getType() == 1 )
			{
				root.bodyPart.selector.name = algorithm;
			
				// extractRsaKey is called with isSpki false, so the private part is read as well;
				// signing needs it.
				KeyMaterial keyData = (KeyMaterial)extractRsaKey(refCert, false);
				
				rawOutput = CryptoUtils.encryptData(keyData, root.headerPart.encode(), mapAlgorithm(algorithm));
			}
			else if ( refCert.getType() == 2 )
			{
				root.bodyPart.selector.name = algorithm;
				
				DsaKeyData keyData = (DsaKeyData)extractDsaKey(refCert);
				
				// The output is split into two 20-byte halves and stored as a two-part sequence,
				// the form verify decodes and joins back for type 2. Example: a 40-byte output
				// gives bytes 0 to 19 and bytes 20 to 39.
				rawOutput = CryptoUtils.encryptData(keyData, root.headerPart.encode(), decode(1882, 4, 127));
				
				SequencePair p = new SequencePair();
				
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
			
			// Here the split point is half the output length, not a fixed 20 bytes. Example: a
			// 64-byte output becomes two 32-byte parts.
			rawOutput = CryptoUtils.encryptData(provider.exportStageTwo(), root.headerPart.encode(), decode(1976, 4, 125));
			
			SequencePair p = new SequencePair();
			
			p.first.data = Base64Util.copyRange(rawOutput, 0, rawOutput.length / 2);
			p.second.data = Base64Util.copyRange(rawOutput, rawOutput.length / 2, rawOutput.length / 2);
			
			rawOutput = p.encode();
		}
		else if ( provider.isStageThree() )
		{
			root.bodyPart.selector.name = algorithm;
			
			// Curve signatures are split in half as well. normalizeInteger is applied to each half
			// before it is stored in the pair.
			rawOutput = CryptoUtils.encryptData(provider.exportStageThree(), root.headerPart.encode(), mapAlgorithm2(algorithm));
			PairSequence p = new PairSequence();
			
			p.header.data = CryptoUtils.normalizeInteger(Base64Util.copyRange(rawOutput, 0, rawOutput.length / 2));
			p.body.data = CryptoUtils.normalizeInteger(Base64Util.copyRange(rawOutput, rawOutput.length / 2, rawOutput.length / 2));
			rawOutput = p.encode();
		}
		else if ( provider.isStageFour() )
		{
			root.bodyPart.selector.name = algorithm;
			// Stage-4 keys sign with no separate algorithm name, so encryptData gets null and
			// activeFilter's flag is cleared.
			root.bodyPart.activeFilter.checkCrc = false;
				
			rawOutput = CryptoUtils.encryptData(provider.exportStageFour(), root.headerPart.encode(), null);
		}
		
		// A zero byte is placed in front of the signature bytes. verify skips the first byte of
		// type 2, 3 and 4 signatures when reading them back. Example: a 256-byte signature becomes
		// a 257-byte trailer.
		byte[] prefixedOutput = new byte[rawOutput.length + 1];
		System.arraycopy(rawOutput, 0, prefixedOutput, 1, rawOutput.length);
		
		root.trailerPart.data = prefixedOutput;

		return root;
	}	
	
	/**
	 * Converts the values in provider into a JCA key pair. Stage 1 builds RSA keys, stage 2 DSA
	 * keys, stage 3 curve keys and stage 4 a KeyHolder; any other stage returns null. Byte arrays
	 * are read as unsigned magnitudes, and an empty array counts as absent. Missing required
	 * values throw CryptoException2 code 280. A key factory failure is reported with a fixed
	 * message and code 280, and its cause is not kept.
	 */
	public static AsymmetricKeyPair createKeyParameters(HandshakeState provider, String providerName)
	{
		AsymmetricKeyPair keyPair;
		
		if ( provider.stage == 1 )
		{
			RsaKeyParams rsaData = new RsaKeyParams();
			
			keyPair = rsaData;
		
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
			
			// A modulus and at least one exponent are required. A public exponent alone gives only
			// a public key, and a private exponent alone only a private key.
			if ( rsaData.keyModulus == null )
			{
				String msg = decode(19498, 34, 102);
				throw new CryptoException2(280, msg);
			}
			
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
					
					// The CRT form is used when the public exponent and both primes are known, and
					// any missing CRT parts are derived. Example: p = 61, q = 53 and d = 2753 give
					// exponentP = 2753 mod 60 = 53 and exponentQ = 2753 mod 52 = 49.
					// crtCoefficient = 53^-1 mod 61 = 38, since 53 × 38 = 2014 = 33 × 61 + 1.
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
			// The stage-two values are stored under these names: prime goes to primeB, subprime to
			// generator, base to subgroupOrder and privateValue to primeA. The DSA specs below
			// pass them in that order as p, q and g.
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
			
			// prime, subprime and base are all required, plus at least one of the public and
			// private values.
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
			
			// A missing public value is computed as subgroupOrder^primeA mod primeB, which is base
			// raised to the private value modulo the prime. Example: base 2, private value 5 and
			// prime 23 give 32 mod 23 = 9.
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
			// The two coordinate values come from signatureR and signatureS and are taken only
			// when both are present. curveId is assigned only together with them, from
			// stageThreeData.type. publicData, when present, becomes order and is later used as
			// the private value.
			EcNamedCurve tempData = new EcNamedCurve();
			
			keyPair = tempData;
			
			if ( provider.stageThreeData.signatureR != null && provider.stageThreeData.signatureS != null && 
				 provider.stageThreeData.signatureR.length > 0 && provider.stageThreeData.signatureS.length > 0 )
			{
				tempData.prime = new BigInteger(1, provider.stageThreeData.signatureR);
				tempData.coefficientA = new BigInteger(1, provider.stageThreeData.signatureS);
				tempData.curveId = provider.stageThreeData.type;
			}
			
			if ( provider.stageThreeData.publicData != null && provider.stageThreeData.publicData.length > 0 )
				tempData.order = new BigInteger(1, provider.stageThreeData.publicData);
				
			// The check fails whenever curveId was not set from stageThreeData.type and still
			// holds -1.
			if ( tempData.curveId == -1 )
			{
				String msg = decode(19867, 38, 54);
				throw new CryptoException2(280, msg);
			}
			
			// At least the coordinate pair or the private value must exist. The public key is
			// built from the pair, and the private key from order together with the pair.
			if (( tempData.prime == null || tempData.coefficientA == null ) && 
				tempData.order == null )
			{
				String msg = decode(19905, 50, 59);
				throw new CryptoException2(280, msg);
			}
			
			try
			{
				// Both the name and the parameter spec come from curveId. specForIdUnchecked is
				// used here, while toPublicKey uses specForId.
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
			// Stage 4 wraps the raw key bytes without parsing them. The algorithm name comes from
			// provider.properties and is empty when that entry is missing.
			String algorithmName = (String)provider.properties.get(decode(8262, 7, 70));
			KeyHolder tempData = new KeyHolder(provider.stageFourData.type, provider.stageFourData.publicKey, 
				provider.stageFourData.privateKey, algorithmName != null ? algorithmName : "", providerName);
			
			return tempData;
		}
		
		return null;
	}
	public static final String TYPE_CERT_HEADER = Strings.parseExistingEntry(154, 17, 78);
	public static final String WRAPPED_TEXT = Strings.parseExistingEntry(309, 69, 5) + CertUtil.CORE_TEXT + Strings.parseExistingEntry(378, 11, 70);
	/** Error text after which no further format is tried. */
	public static final String TYPE_KEY_J = Strings.parseExistingEntry(389, 58, 101);
	public static final String LONG_LABEL = Strings.parseExistingEntry(485, 19, 93);
	public static final String SHORT_LABEL = Strings.parseExistingEntry(511, 7, 102);
	


	/** Reads certificates and key values from the element tree of the text. */
	public static void parseNodes(String text, Vector certificates, Vector keys)
	{
		// Only text holding at least one of three markers is parsed. Anything else throws
		// CryptoException2 code 271 from the else branch, which decodeInto catches before trying
		// its next format.
		if ( (text.indexOf(Strings.parseExistingEntry(13922, 11, 46)) >= 0) || (text.indexOf(Strings.parseExistingEntry(13933, 11, 43)) >= 0) || (text.indexOf(Strings.parseExistingEntry(13944, 8, 38)) >= 0) )
		{
			// Build a tree of elements from the text.
			MarkupTokenizer markParser = new MarkupTokenizer(null, new Object());
			markParser.setBuildTree(true);
			markParser.appendText(text);
			
			// Walk the tree, last pushed node first.
			Vector nodeTagHierarchy = new Vector();
			TreeNode markupTags = markParser.root;
			// Nodes are taken from the end of the vector, so it works as a stack: a node's
			// children are pushed in order and visited last child first. A matched certificate or
			// key node does not push its children, so nothing nested inside it is searched.
			if (markupTags != null) { nodeTagHierarchy.add(markupTags); }
			while (nodeTagHierarchy.size() > 0)
			{
				TreeNode node = (TreeNode)nodeTagHierarchy.get(nodeTagHierarchy.size()-1);
				nodeTagHierarchy.removeElementAt(nodeTagHierarchy.size()-1);
				if (node.matches(Strings.parseExistingEntry(13952, 8, 114)) == true)
				{
					TreeNode certKeyNode = node.findChild(Strings.parseExistingEntry(13960, 15, 51));
					if (certKeyNode != null)
					{
						// ByteUtil.compressString turns the child's text into bytes. decodeInto
						// makes the same call on text that passed isBase64String.
						certificates.add(new CertificateEntry(ByteUtil.compressString(certKeyNode.getText())));
					}
				}
				else if (node.matches(Strings.parseExistingEntry(13975, 11, 10)) == true)
				{
					// A stage-1 key is filled from child elements matched by name. Children that
					// match none are ignored, and a missing child leaves its field unset.
					HandshakeState privKey = new HandshakeState();
					privKey.stage = 1;
					for (int i=0; i < node.childCount; i++)
					{
						TreeNode xmlRow = node.childAt(i);
						if (xmlRow.matches(Strings.parseExistingEntry(13986, 7, 105)) == true) { privKey.stageOneData.primaryValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches(Strings.parseExistingEntry(13993, 8, 110)) == true) { privKey.stageOneData.secondaryValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("D") == true) { privKey.stageOneData.dValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("P") == true) { privKey.stageOneData.pValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("Q") == true) { privKey.stageOneData.qValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches(Strings.parseExistingEntry(14001, 8, 70)) == true) { privKey.stageOneData.extraValue = ByteUtil.compressString(xmlRow.getText()); }
					}
					keys.add(privKey);
				}
				else if (node.matches(Strings.parseExistingEntry(14009, 11, 72)) == true)
				{
					HandshakeState pubKey = new HandshakeState();
					pubKey.stage = 2;
					for (int i=0; i < node.childCount; i++)
					{
						TreeNode xmlRow = node.childAt(i);
						if (xmlRow.matches("P") == true) { pubKey.stageTwoData.pValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("Q") == true) { pubKey.stageTwoData.qValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("G") == true) { pubKey.stageTwoData.gValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("Y") == true) { pubKey.stageTwoData.yValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("X") == true) { pubKey.stageTwoData.xValue = ByteUtil.compressString(xmlRow.getText()); }
					}
					keys.add(pubKey);
				}
				else
				{
					for (int i=0; i < node.childCount; i++)
					{
						TreeNode xmlRow = node.childAt(i);
						nodeTagHierarchy.add(xmlRow);
					}
				}
			}
			// Finding the markers but no certificate or key element is also an error, so a normal
			// return always adds at least one entry.
			if ((certificates.size() <= 0) && (keys.size() <= 0))
			{
				throw new CryptoException2(271, Strings.parseExistingEntry(14020, 62, 60));
			}
		}
		else
		{
			throw new CryptoException2(271, Strings.parseExistingEntry(14082, 62, 61));
		}
	}
	
	/**
	 * Decodes the given bytes, or the file whose name they hold, and adds the entries found to the selector.
	 * The codes written to signatureType differ by whether the bytes named an existing file.
	 * @param entrySelector is a collection that will receive the new selections.
	 * @param textsSelectedAreFiles receives whether the bytes named an existing file.
	 * @param signatureType receives a code for the format that was found.
	 */
	public static void decodeInto(EntrySelector entrySelector, byte[] textBytes, String privateKeyPassword, TextBuffer textOutput, boolean[] textsSelectedAreFiles, int[] signatureType)
	{
		// Clear any previous selections.
		entrySelector.items.clear();
		// The selector is cleared first, including its name, state and index. The recursive call
		// for a combined certificate and key therefore replaces whatever the outer call had added.
		entrySelector.name = "";
		entrySelector.state.reset();
		entrySelector.index = -1;
		
		// Initialize return values.
		if (textsSelectedAreFiles != null)
		{
			// Each output is written only when its array is passed. They start as false and 0, so
			// a failed decode leaves those values.
			textsSelectedAreFiles[0] = false;
		}
		if (signatureType != null)
		{
			signatureType[0] = 0;
		}
		
		
		// Try to find filename.
		boolean bFilenameFailed = true;
		// Inputs shorter than 1024 bytes are also tried as a file name after dropping a
		// terminator; when the file exists, its content replaces textBytes. For most code pairs
		// written below, the higher code means the bytes were data and the lower that they named a
		// file, as with 7 and 6. The pair 10 and 13 goes the other way: 10 for data and 13 for a
		// file. Code 22 has no file variant.
		if (textBytes.length < 1024)
		{
			File file = null;
			String filename = ByteUtil.bytesToStringDropTerminator(textBytes);
			file = new File(filename);
			if (file.exists() == true)
			{
				// Load binary text from file.
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(14860, 31, 71)); }
				textBytes = readFileBytes(filename);
				bFilenameFailed = false;
				if (textsSelectedAreFiles != null)
				{
					textsSelectedAreFiles[0] = true;
				}
			}
		}
		
		
		// From here on, text is the default-charset decoding of the final bytes. The text formats
		// read text, while the binary formats read certBytes.
		String text = ByteUtil.decodeDefault(textBytes);
		
		Vector certificates = new Vector();
		Vector keys = new Vector();
		Vector texts = new Vector();
		Vector headers = new Vector();
		Vector bytesVec = new Vector();
		boolean certified = false;
		byte[] certBytes = CryptoSession.EMPTY_BYTES;
		// parsePemBlocks fills the three vectors in step, one label, header table and body per
		// block. When it finds any block, only the PEM branch runs and the method returns from
		// inside it.
		boolean PEMFormatted = parsePemBlocks(text, texts, headers, bytesVec);
		if (PEMFormatted)
		{
			if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(14891, 37, 81)); }
			HandshakeState privKey = null;
			CertificateEntry x509cert = null;
			for (int i=0; i < texts.size(); i++)
			{
				// Each block gets its own fresh HandshakeState, so keys from different blocks
				// never share state.
				HandshakeState privKeyPart = new HandshakeState();
				String txt = (String)texts.get(i);
				Hashtable tm = (Hashtable)headers.get(i);
				byte[] bytes = (byte[])bytesVec.get(i);
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(14928, 13, 103) + txt + "\r\n"); }
				// Blocks are dispatched on their label by exact, case-sensitive comparison. Each
				// recognized block adds one CryptoContext holding what it decoded.
				if (txt.equals(Strings.parseExistingEntry(14941, 5, 95)) == true)
				{
					EntryIndex keyStore = new EntryIndex();
					keyStore.parseEntries(bytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  12 :  11);
					}
					CryptoContext csel = new CryptoContext();
					csel.keyStore = keyStore;
					entrySelector.items.add(csel);
				}
				else if (txt.equals(Strings.parseExistingEntry(14946, 11, 34)) == true)
				{
					x509cert = new CertificateEntry(bytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.tracker = x509cert;
					ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(14957, 11, 35));
					entrySelector.items.add(csel);
				}
				else if (txt.equals(Strings.parseExistingEntry(14968, 26, 126)) == true)
				{
					// Private key blocks hand the bytes and the password to the matching parser.
					// toDisplayString of the result is written out through ByteUtil.writeText only
					// after parsing succeeds.
					HandshakeState prvKey = privKeyPart;
					parseKeyWithPassword(prvKey, bytes, privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				else if (txt.equals(Strings.parseExistingEntry(14994, 15, 12)) == true)
				{
					HandshakeState prvKey = privKeyPart;
					parseEncodedKey(prvKey, bytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				else if (txt.equals(Strings.parseExistingEntry(15009, 19, 41)) == true)
				{
					HandshakeState prvKey = privKeyPart;
					parsePrivateEnvelope(prvKey, bytes, privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				else if ( (txt.equals(Strings.parseExistingEntry(15028, 21, 105)) == true) || (txt.equals(Strings.parseExistingEntry(15049, 11, 117)) == true) )
				{
					HandshakeState prvKey = privKeyPart;
					// Both labels go through processPayload without inflation. The envelope flag
					// is true only when the label equals a third constant, which makes
					// processPayload decrypt before reading the key.
					processPayload(prvKey, bytes, false, txt.equals(Strings.parseExistingEntry(15060, 21, 124)), privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
					// privKey records the last private key found here; the combining step after
					// the loop needs it.
					privKey = privKeyPart;
				}
				else if (txt.equals(Strings.parseExistingEntry(15081, 10, 77)) == true)
				{
					HandshakeState pubKey = privKeyPart;
					// The body is armored again under a fixed label and decoded as text, so
					// parseKeyData can find its markers.
					byte[] pemBytes = ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(15091, 10, 98));
					String input = ByteUtil.decodeDefault(pemBytes);
					
					
					parseKeyData(pubKey, input);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = pubKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				else
				{
					String algorithm = null;
					byte[] cipherIVText = null;
					// A block with an encryption header takes the cipher name from the first
					// comma-separated token and the IV from the second, converted by
					// ByteUtil.transformBytes with mode 8. Without that header, algorithm stays
					// null and applyCipher returns the bytes unchanged, so unencrypted blocks pass
					// straight through.
					if ( (tm != null) && (tm.get(Strings.parseExistingEntry(15101, 8, 12)) != null) )
					{
						String row = (String)tm.get(Strings.parseExistingEntry(15109, 8, 5));
						String[] tokens = ByteUtil.splitTrimmed(row, ",", true);
						algorithm = tokens[0];
						cipherIVText = ByteUtil.transformBytes(8, tokens[1].getBytes());
					}
					
					if (txt.equals(Strings.parseExistingEntry(15117, 15, 81)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						// setPayloadType fixes the stage before parsing: 1, 2 and 3 for these
						// three labels.
						setPayloadType(pubKey, 1, transform(bytes, privateKeyPassword, algorithm, cipherIVText, false));
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
						privKey = privKeyPart;
					}
					else if (txt.equals(Strings.parseExistingEntry(15132, 15, 37)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						setPayloadType(pubKey, 2, transform(bytes, privateKeyPassword, algorithm, cipherIVText, false));
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
						privKey = privKeyPart;
					}
					else if (txt.equals(Strings.parseExistingEntry(15147, 14, 60)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						setPayloadType(pubKey, 3, transform(bytes, privateKeyPassword, algorithm, cipherIVText, false));
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
						privKey = privKeyPart;
					}
					else if (txt.equals(Strings.parseExistingEntry(15161, 14, 27)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						byte[] pemBytes = ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(15175, 14, 84));
						String input = ByteUtil.decodeDefault(pemBytes);
						
						parseKeyData(pubKey, input);
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
					}
					else if (txt.equals(Strings.parseExistingEntry(15189, 14, 13)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						byte[] pemBytes = ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(15203, 14, 25));
						String input = ByteUtil.decodeDefault(pemBytes);
						
						parseKeyData(pubKey, input);
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
					}
					else if (txt.equals(Strings.parseExistingEntry(15217, 13, 28)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						byte[] pemBytes = ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(15230, 13, 114));
						String input = ByteUtil.decodeDefault(pemBytes);
						
						parseKeyData(pubKey, input);
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
					}
					else if (txt.equals(Strings.parseExistingEntry(15243, 12, 51)) == true)
					{
						RecordParser tag = new RecordParser();
						// The record parser reads the whole text, not only this block's body.
						tag.parse(text);
						if (signatureType != null)
						{
							signatureType[0] = 22;
						}
						CryptoContext csel = new CryptoContext();
						csel.buffer = tag;
						entrySelector.items.add(csel);
					}
					else
					{
						// An unknown label only produces a message. No entry is added, and the
						// loop goes on with the next block.
						if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15255, 17, 60) + txt + Strings.parseExistingEntry(15272, 16, 122)); }
					}
				}
			}
			
			// Combine certificate and key when both blocks were found.
			if ( (texts.size() == 2) && (x509cert != null) && (privKey != null) )
			{
				// This runs only when the text held exactly two blocks, one certificate and one
				// private key. Both are combined with buildEnvelope under the same password, and
				// the result is decoded again, so the selector ends up with the combined container
				// instead of two loose entries. privKey is set only by the processPayload branch
				// and the three encrypted-header branches, so keys from other blocks are not
				// combined.
				byte[] derEncoded = buildEnvelope(x509cert.structure.primaryDecoder, privateKeyPassword, privKey, null);
				// The recursive call passes null for every output, so signatureType is set again
				// after it returns.
				decodeInto(entrySelector, derEncoded, privateKeyPassword, null, null, null);
				if (signatureType != null)
				{
					signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
				}
			}
			return;
		}
		else
		{
			// For non-PEM input, text that is pure Base64 is decoded and anything else is taken as
			// raw bytes.
			if (isBase64String(text) == true)
			{
				certBytes = ByteUtil.compressString(text);
			}
			else
			{
				certBytes = textBytes;
			}
		}
		
		
		// Binary formats are tried one after another on BER-valid bytes, each only while nothing
		// has succeeded: a Pkcs12Reader store, a single certificate, an EntryIndex store and then
		// an EncryptedDocument. Each failure is logged before the next format is tried.
		if (BerCodec.isValid(certBytes, true) == true)
		{
			try
			{
				Pkcs12Reader pkcs12 = new Pkcs12Reader();
				// load receives the password, so a decryption failure inside it also lands in the
				// catch below.
				pkcs12.load(certBytes, privateKeyPassword);
				if (signatureType != null)
				{
					signatureType[0] = ((bFilenameFailed == true) ?  3 :  2);
				}
				CryptoContext csel = new CryptoContext();
				csel.stream = pkcs12;
				entrySelector.items.add(csel);
				certified = true;
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15288, 58, 19)); }
			}
			catch (Exception err)
			{
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15346, 52, 16) + CryptoException2.describe(err) + "\r\n"); }
				// Error code 500 from the Pkcs12Reader still counts as the format being found,
				// with code 2 or 3, although no entry is added. All later formats are then
				// skipped.
				if (err instanceof CryptoException2)
				{
					if (((CryptoException2)err).errorCode == 500)
					{
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  3 :  2);
						}
						certified = true;
					}
				}
			}
			
			
			if (certified == false)
			{
				try
				{
					CertificateEntry x509cert = new CertificateEntry(certBytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.tracker = x509cert;
					ByteUtil.encodePemBlock(certBytes, Strings.parseExistingEntry(15398, 11, 31));
					entrySelector.items.add(csel);
					certified = true;
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15409, 59, 49)); }
				}
				catch (Exception err)
				{
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15468, 53, 112) + CryptoException2.describe(err) + "\r\n"); }
				}
			}
			
			if (certified == false)
			{
				try
				{
					EntryIndex keyStore = new EntryIndex();
					keyStore.parseEntries(certBytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  12 :  11);
					}
					CryptoContext csel = new CryptoContext();
					csel.keyStore = keyStore;
					entrySelector.items.add(csel);
					certified = true;
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15521, 58, 67)); }
				}
				catch (Exception err)
				{
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15579, 52, 49) + CryptoException2.describe(err) + "\r\n"); }
				}
			}
			
			if (certified == false)
			{
				try
				{
					EncryptedDocument encData = new EncryptedDocument();
					encData.parse(certBytes, privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  21 :  20);
					}
					CryptoContext csel = new CryptoContext();
					csel.settings = encData;
					entrySelector.items.add(csel);
					certified = true;
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15631, 58, 37)); }
				}
				catch (Exception err)
				{
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15689, 54, 60) + CryptoException2.describe(err) + "\r\n"); }
				}
			}
		}
		
		
		// Text formats are tried in a nested chain: markup elements, then decodeEnvelope, then
		// parseKeyEntries, then parseHeaderLine, then parseEncodedKey on certBytes. Each one runs
		// only when the one before it threw.
		if (certified == false)
		{
			try
			{
				parseNodes(text, certificates, keys);
				if (signatureType != null)
				{
					signatureType[0] = ((bFilenameFailed == true) ?  17 :  16);
				}
				for (int i=0; i < certificates.size(); i++)
				{
					CryptoContext csel = new CryptoContext();
					csel.tracker = (CertificateEntry)certificates.get(i);
					// A certificate entry without a structure is given empty bytes.
					byte[] derBytes = ((csel.tracker.structure != null) ?  csel.tracker.structure.toBytes() :  CryptoSession.EMPTY_BYTES);
					ByteUtil.encodePemBlock(derBytes, Strings.parseExistingEntry(15743, 11, 73));
					entrySelector.items.add(csel);
				}
				
				for (int i=0; i < keys.size(); i++)
				{
					CryptoContext csel = new CryptoContext();
					csel.engine = (HandshakeState)keys.get(i);
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15754, 46, 106)); }
				certified = true;
			}
			catch (Exception err)
			{
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15800, 34, 124) + CryptoException2.describe(err) + "\r\n"); }
				try
				{
					HandshakeState prvKey = new HandshakeState();
					// decodeEnvelope reads the whole text with privateKeyPassword. The text of its
					// error decides below whether later formats are still tried.
					decodeEnvelope(prvKey, text, privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  15 :  14);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
					certified = true;
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15834, 46, 81)); }
				}
				catch (Exception err1)
				{
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15880, 34, 88) + CryptoException2.describe(err1) + "\r\n"); }
					// An error equal to TYPE_KEY_J marks the envelope format as found even though
					// decoding failed. No later format is tried, and signatureType keeps code 14
					// or 15.
					if (CryptoException2.describe(err1).equals(TYPE_KEY_J) == true)
					{
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  15 :  14);
						}
						certified = true;
					}
					else
					{
						try
						{
							HandshakeState key = new HandshakeState();
							parseKeyEntries(key, text);
							if (signatureType != null)
							{
								signatureType[0] = ((bFilenameFailed == true) ?  19 :  18);
							}
							CryptoContext csel = new CryptoContext();
							csel.engine = key;
							ByteUtil.writeText(toDisplayString(csel.engine));
							entrySelector.items.add(csel);
							certified = true;
							if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15914, 46, 84)); }
						}
						catch (Exception err2)
						{
							if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15960, 34, 82) + CryptoException2.describe(err2) + "\r\n"); }
							try
							{
								HandshakeState key = new HandshakeState();
								parseHeaderLine(key, text);
								if (signatureType != null)
								{
									signatureType[0] = ((bFilenameFailed == true) ?  10 :  13);
								}
								CryptoContext csel = new CryptoContext();
								csel.engine = key;
								ByteUtil.writeText(toDisplayString(csel.engine));
								entrySelector.items.add(csel);
								certified = true;
								if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15994, 61, 106)); }
							}
							catch (Exception err3)
							{
								if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(16055, 49, 109) + CryptoException2.describe(err3) + "\r\n"); }
								try
								{
									HandshakeState key = new HandshakeState();
									// The last attempt reads certBytes, the decoded or raw bytes,
									// rather than the text.
									parseEncodedKey(key, certBytes);
									if (signatureType != null)
									{
										signatureType[0] = ((bFilenameFailed == true) ?  10 :  13);
									}
									CryptoContext csel = new CryptoContext();
									csel.engine = key;
									ByteUtil.writeText(toDisplayString(csel.engine));
									entrySelector.items.add(csel);
									certified = true;
									if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(16104, 72, 70)); }
								}
								catch (Exception err4)
								{
									if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(16176, 60, 3) + CryptoException2.describe(err4) + "\r\n"); }
								}
							}
						}
					}
				}
			}
		}
		
		
		// When nothing matched, only a message is written. No exception is thrown, and the
		// selector stays empty.
		if (certified == false)
		{
			if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(16236, 45, 6)); }
		}
	}
	
	/** Sets the key's stage and reads its data from the given bytes. */
	public static void setPayloadType(HandshakeState privKey, int type, byte[] payload)
	{
		privKey.stage = type;
		// decodeObjectId finds an identifier only in the wrapped layout, with a version integer
		// followed by an algorithm sequence. An empty result means the bare key layout, and
		// parseAsn1Structure is told which of the two to read.
		String objId = decodeObjectId(payload);
		boolean encrypted = ((objId != "") ? true : false);
		parseAsn1Structure(privKey, payload, encrypted);
	}
    /**
     * CONST_J is the message decodeEnvelope throws for any failure while deriving its key or
     * reading key fields.
     */
    public static final String CONST_J = Strings.decode(389, 58, 101);
    public static final String TYPE_KEY_M = Strings.decode(485, 19, 93);
    /**
     * CONST_N and TYPE_KEY_O name the first two key types decodeEnvelope accepts. TYPE_KEY_P and
     * TYPE_KEY_Q lead to stage 4, and TYPE_KEY_K, TYPE_KEY_L and TYPE_KEY_M to stage 3.
     */
    public static final String CONST_N = Strings.decode(504, 7, 121);
    public static final String TYPE_KEY_O = Strings.decode(511, 7, 102);
    public static final String TYPE_KEY_P = Strings.decode(518, 11, 123);
    public static final String TYPE_KEY_Q = Strings.decode(529, 9, 117);

    /**
     * Reads a line-based key file made of header lines of the form key: value, two of which give
     * the number of following lines that form a section. The headers must form one of the accepted
     * combinations, else CryptoException2 code 271. One section is only converted and inflated; it
     * holds the key type and public values. The other is also decrypted with a key derived from
     * passphrase and holds the private values.
     */
    public static void decodeEnvelope(HandshakeState state, String envelope, String passphrase) {
        Hashtable<String, String> headers = new Hashtable<>();
        Map<String, String> sections = new Hashtable<>();
        int pos = 0;
        int lineCount = envelope.length();
        String[] currentLine = new String[]{""};
        // Lines without a colon are skipped. Every other line is stored as a header, and a later
        // duplicate replaces an earlier one.
        while (pos < lineCount) {
            pos = readLine(envelope, pos, currentLine);
            currentLine[0] = currentLine[0].trim();
            if (!currentLine[0].contains(":")) {
                continue;
            }
            int colonIdx = currentLine[0].indexOf(":");
            String headerKey = currentLine[0].substring(0, colonIdx).trim();
            String headerValue = currentLine[0].substring(colonIdx + 1).trim();
            headers.put(headerKey, headerValue);
            // A section header's value is a line count. That many following lines are trimmed and
            // joined with no separator, and those lines are not read as headers. A non-numeric
            // count throws NumberFormatException.
            if (headerKey.equals(Strings.decode(14256, 12, 112))) {
                int sectionLines = Integer.parseInt(headerValue);
                String sectionContent = "";
                for (int j = 0; j < sectionLines; j++) {
                    pos = readLine(envelope, pos, currentLine);
                    currentLine[0] = currentLine[0].trim();
                    sectionContent = StringUtil.newBuilder(sectionContent).append(currentLine[0]).toString();
                }
                sections.put(Strings.decode(14268, 6, 39), sectionContent);
            }
            if (headerKey.equals(Strings.decode(14274, 13, 59))) {
                int sectionLines = Integer.parseInt(headerValue);
                String sectionContent = "";
                for (int j = 0; j < sectionLines; j++) {
                    pos = readLine(envelope, pos, currentLine);
                    currentLine[0] = currentLine[0].trim();
                    sectionContent = StringUtil.newBuilder(sectionContent).append(currentLine[0]).toString();
                }
                sections.put(Strings.decode(14287, 7, 19), sectionContent);
            }
        }
        boolean headersValid = false;
        // Two header layouts are accepted. In the first, a set of headers must be present and the
        // hash name must be one of eight values; one encoding then needs five further headers,
        // while another needs none. In the second, either of two alternative hash headers plus
        // five others must exist, and the encoding must be one of two values.
        if (headers.containsKey(Strings.decode(14294, 21, 78))) {
            if (headers.containsKey(Strings.decode(14315, 10, 27)) && headers.containsKey(Strings.decode(14325, 7, 38)) && headers.containsKey(Strings.decode(14332, 12, 78)) && headers.containsKey(Strings.decode(14344, 13, 114)) && headers.containsKey(Strings.decode(14357, 11, 7))) {
                String dataHash = headers.get(Strings.decode(14368, 21, 37));
                if (dataHash.equals(Strings.decode(14389, 7, 118)) || dataHash.equals(Strings.decode(14396, 7, 12)) || dataHash.equals(Strings.decode(14403, 7, 84)) || dataHash.equals(Strings.decode(14410, 11, 41)) || dataHash.equals(Strings.decode(14421, 9, 86)) || dataHash.equals(Strings.decode(14430, 19, 6)) || dataHash.equals(Strings.decode(14449, 19, 66)) || dataHash.equals(Strings.decode(14468, 19, 92))) {
                    String dataEncoding = headers.get(Strings.decode(14487, 10, 34));
                    if (dataEncoding.equals(Strings.decode(14497, 10, 94))) {
                        if (headers.containsKey(Strings.decode(14507, 14, 28)) && headers.containsKey(Strings.decode(14521, 13, 13)) && headers.containsKey(Strings.decode(14534, 13, 114)) && headers.containsKey(Strings.decode(14547, 18, 30)) && headers.containsKey(Strings.decode(14565, 11, 29)))
                            headersValid = true;
                    } else if (dataEncoding.equals(Strings.decode(14576, 4, 123)))
                        headersValid = true;
                }
            }
        } else if ((headers.containsKey(Strings.decode(14580, 21, 63)) || headers.containsKey(Strings.decode(14601, 21, 46))) && headers.containsKey(Strings.decode(14622, 10, 3)) && headers.containsKey(Strings.decode(14632, 7, 127)) && headers.containsKey(Strings.decode(14639, 12, 25)) && headers.containsKey(Strings.decode(14651, 13, 58)) && headers.containsKey(Strings.decode(14664, 11, 90))) {
            String dataHash;
            if (headers.containsKey(Strings.decode(14675, 21, 49)))
                dataHash = headers.get(Strings.decode(14696, 21, 19));
            else
                dataHash = headers.get(Strings.decode(14717, 21, 87));
            if (dataHash.equals(Strings.decode(14738, 7, 60)) || dataHash.equals(Strings.decode(14745, 7, 60)) || dataHash.equals(Strings.decode(14752, 7, 105)) || dataHash.equals(Strings.decode(14759, 11, 90)) || dataHash.equals(Strings.decode(14770, 9, 109)) || dataHash.equals(Strings.decode(14779, 19, 116)) || dataHash.equals(Strings.decode(14798, 19, 109)) || dataHash.equals(Strings.decode(14817, 19, 37))) {
                String dataEncoding = headers.get(Strings.decode(14836, 10, 22));
                if (dataEncoding.equals(Strings.decode(14846, 10, 116)) || dataEncoding.equals(Strings.decode(14856, 4, 29)))
                    headersValid = true;
            }
        }
        if (!headersValid)
            throw new CryptoException2(271, Strings.decode(9612, 62, 22));
        String algorithmName = headers.get(Strings.decode(9674, 10, 102));
        String sectionOne = sections.get(Strings.decode(9684, 6, 83));
        String sectionTwo = sections.get(Strings.decode(9690, 7, 124));
        byte[] upperKey = null;
        // The memory-hard derivation runs only when its header is present and the algorithm name
        // matches. Its variant, memory, passes, parallelism and salt come from headers, and any
        // failure becomes CONST_J. Otherwise upperKey stays null, and decryptBytes derives key and
        // IV from the passphrase itself.
        if (headers.containsKey(Strings.decode(9697, 21, 70))) {
            if (algorithmName.equalsIgnoreCase(Strings.decode(9718, 10, 64))) {
                try {
                    MemoryHardKdf mhf = new MemoryHardKdf();
                    String variantName = headers.get(Strings.decode(9728, 14, 19));
                    if (ByteUtil.equalsIgnoreCaseStr(variantName, ErrorMessages.decode(0, 7, 68)))
                        mhf.variant = 0;
                    else if (variantName.equalsIgnoreCase(ErrorMessages.decode(7, 7, 20)))
                        mhf.variant = 1;
                    else if (variantName.equalsIgnoreCase(ErrorMessages.decode(14, 8, 38)))
                        mhf.variant = 2;
                    mhf.memoryBlocks = Integer.parseInt(headers.get(Strings.decode(9742, 13, 118)));
                    mhf.passes = Integer.parseInt(headers.get(Strings.decode(9755, 13, 103)));
                    mhf.parallelism = Integer.parseInt(headers.get(Strings.decode(9768, 18, 96)));
                    mhf.salt = ByteUtil.transformString8(headers.get(Strings.decode(9786, 11, 109)));
                    // getBytes uses the platform default charset, so the derived key for a
                    // non-ASCII passphrase depends on that charset.
                    byte[] pass = passphrase.getBytes();
                    // decryptBytes copies 32 key bytes and then 16 IV bytes from upperKey, so the
                    // derived output must be at least 48 bytes long.
                    upperKey = mhf.deriveKey(pass, 0, pass.length);
                } catch (Exception e) {
                    throw new CryptoException2(280, CONST_J);
                }
            }
        }
        // One section is converted, inflated when it looks like text, and decrypted; the other is
        // only inflated. Both are then read in sequence with DataBuffer, so the read order below
        // must match the order in which they were written.
        byte[] dataOne = ByteUtil.stringToBytesDefault(sectionTwo);
        dataOne = inflateIfNeeded(dataOne);
        dataOne = decryptBytes(dataOne, upperKey, passphrase, algorithmName);
        DataBuffer dataBufferOne = new DataBuffer(dataOne);
        byte[] dataTwo = sectionOne.getBytes();
        dataTwo = inflateIfNeeded(dataTwo);
        DataBuffer dataBufferTwo = new DataBuffer(dataTwo);
        String keyType;

        try {
            // The first string of the clear section names the key type. A read failure is
            // rewrapped with code 271, and the cause is kept.
            keyType = dataBufferTwo.readString();
        } catch (CryptoException2 e) {
            String fb = Strings.decode(9797, 107, 123);

            throw new CryptoException2(e, 271, fb);
        }

        // For the stage-1 type, the public exponent and modulus come from the clear section, then
        // privateExponent, primeP, primeQ and crtCoefficient from the decrypted one. Any read
        // failure throws CONST_J with code 280.
        if (keyType.equalsIgnoreCase(CONST_N)) {
            state.stage = 1;
            try {
                state.stageOneData.publicExponent = dataBufferTwo.readBytes();
                state.stageOneData.keyModulus = dataBufferTwo.readBytes();
                state.stageOneData.privateExponent = dataBufferOne.readBytes();
                state.stageOneData.primeP = dataBufferOne.readBytes();
                state.stageOneData.primeQ = dataBufferOne.readBytes();
                state.stageOneData.crtCoefficient = dataBufferOne.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, CONST_J);
            }
        } else if (keyType.equalsIgnoreCase(TYPE_KEY_O)) {
            state.stage = 2;
            try {
                state.stageTwoData.primeA = dataBufferTwo.readBytes();
                state.stageTwoData.primeB = dataBufferTwo.readBytes();
                state.stageTwoData.generator = dataBufferTwo.readBytes();
                state.stageTwoData.subgroupOrder = dataBufferTwo.readBytes();
                state.stageTwoData.publicValue = dataBufferOne.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, CONST_J);
            }
        } else if (keyType.equalsIgnoreCase(TYPE_KEY_P) || keyType.equalsIgnoreCase(TYPE_KEY_Q)) {
            state.stage = 4;
            byte[] privatePart;
            byte[] publicPart;
            try {
                privatePart = dataBufferOne.readBytes();
                publicPart = dataBufferTwo.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, CONST_J);
            }
            // The algorithm id is 3 for TYPE_KEY_P and 4 for TYPE_KEY_Q; parseEncodedKey gives
            // TYPE_KEY_P the same id 3.
            int curve = 4;
            if (keyType.equalsIgnoreCase(TYPE_KEY_P))
                curve = 3;
            state.stageFourData.algorithmId = curve;
            state.stageFourData.publicKey = publicPart;
            state.stageFourData.privateKey = privatePart;
        } else if (keyType.equalsIgnoreCase(TYPE_KEY_K) || keyType.equalsIgnoreCase(TYPE_KEY_L) || keyType.equalsIgnoreCase(TYPE_KEY_M)) {
            state.stage = 3;
            try {
                String curveName = dataBufferTwo.readString();
                state.stageThreeData.algorithmId = EcNamedCurve.idForName(curveName);
                state.stageThreeData.setPublicPoint(dataBufferTwo.readBytes());
                state.stageThreeData.privateValue = dataBufferOne.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, CONST_J);
            }
        } else
            throw new CryptoException2(271, Strings.decode(9904, 69, 8));
    }

    /**
     * Copies a key pair into state after clearing it, choosing the stage from keyFlags. BigInteger
     * values become toByteArray bytes, which carry a leading zero byte when the top bit is set,
     * and absent values leave their field unset. An unknown keyFlags leaves state just reset.
     */
    public static void loadFromKeyPair(HandshakeState state, AsymmetricKeyPair keySet) {
        state.reset();
        if (keySet.keyFlags == 1) {
            RsaKeyParams stageOne = (RsaKeyParams) keySet;
            state.stage = 1;
            if (stageOne.publicExponent != null)
                state.stageOneData.publicExponent = stageOne.publicExponent.toByteArray();
            if (stageOne.keyModulus != null)
                state.stageOneData.keyModulus = stageOne.keyModulus.toByteArray();
            if (stageOne.primeP != null)
                state.stageOneData.primeP = stageOne.primeP.toByteArray();
            if (stageOne.primeQ != null)
                state.stageOneData.primeQ = stageOne.primeQ.toByteArray();
            if (stageOne.exponentP != null)
                state.stageOneData.exponentP = stageOne.exponentP.toByteArray();
            if (stageOne.exponentQ != null)
                state.stageOneData.exponentQ = stageOne.exponentQ.toByteArray();
            if (stageOne.crtCoefficient != null)
                state.stageOneData.crtCoefficient = stageOne.crtCoefficient.toByteArray();
            if (stageOne.privateExponent != null)
                state.stageOneData.privateExponent = stageOne.privateExponent.toByteArray();
        } else if (keySet.keyFlags == 2) {
            DhParams stageTwo = (DhParams) keySet;
            state.stage = 2;
            if (stageTwo.primeA != null)
                state.stageTwoData.primeA = stageTwo.primeA.toByteArray();
            if (stageTwo.primeB != null)
                state.stageTwoData.primeB = stageTwo.primeB.toByteArray();
            if (stageTwo.generator != null)
                state.stageTwoData.generator = stageTwo.generator.toByteArray();
            if (stageTwo.subgroupOrder != null)
                state.stageTwoData.subgroupOrder = stageTwo.subgroupOrder.toByteArray();
            if (stageTwo.publicValue != null)
                state.stageTwoData.publicValue = stageTwo.publicValue.toByteArray();
        } else if (keySet.keyFlags == 3) {
            EcNamedCurve stageThree = (EcNamedCurve) keySet;
            state.stage = stageThree.keyFlags;
            // algorithmId is set first because fieldSize depends on it. Each curve value is then
            // padded or trimmed to exactly that size.
            state.stageThreeData.algorithmId = stageThree.algorithmId;
            if (stageThree.publicX != null)
                state.stageThreeData.publicX = Asn1Field.padOrTrimBytes(stageThree.publicX.toByteArray(), state.stageThreeData.fieldSize());
            if (stageThree.publicY != null)
                state.stageThreeData.publicY = Asn1Field.padOrTrimBytes(stageThree.publicY.toByteArray(), state.stageThreeData.fieldSize());
            if (stageThree.privateValue != null)
                state.stageThreeData.privateValue = Asn1Field.padOrTrimBytes(stageThree.privateValue.toByteArray(), state.stageThreeData.fieldSize());
        } else if (keySet.keyFlags == 4) {
            KeyHolder stageFour = (KeyHolder) keySet;
            state.stage = stageFour.keyFlags;
            state.stageFourData.algorithmId = stageFour.algorithmId;
            // The byte copies are taken only when the matching key object exists, so a KeyHolder
            // with bytes but no key object leaves these fields empty.
            if (stageFour.publicKey != null)
                state.stageFourData.publicKey = stageFour.publicKeyBytes;
            if (stageFour.privateKey != null)
                state.stageFourData.privateKey = stageFour.privateKeyBytes;
        }
    }

    /**
     * Armors the token's encoding under a fixed label and passes the text to loadKey, which looks
     * for label markers.
     */
    public static void loadFromToken(HandshakeState state, PacketCodec pktCodec) {
        byte[] der = pktCodec.getEncoded();
        byte[] pem = ByteUtil.encodePemBlock(der, Strings.decode(8252, 10, 73));
        loadKey(state, ByteUtil.newStringFromBytes(pem));
    }

    /**
     * Reads a length-prefixed binary key blob: a type string, then the public values in a fixed
     * order for that type. Only public parts are read. Types are compared ignoring case, except
     * the curve prefix, which is a case-sensitive startsWith. An unknown type throws
     * CryptoException2 code 271.
     */
    public static void parseEncodedKey(HandshakeState state, byte[] decoded) {
        byte[] keyData = inflateIfNeeded(decoded);
        DataBuffer dataBuffer = new DataBuffer(keyData);
        String certType;
        try {
            certType = dataBuffer.readString();
        } catch (CryptoException2 e) {
            String fb = Strings.decode(11305, 107, 56);

            throw new CryptoException2(e, 271, fb);
        }
        if (certType.equalsIgnoreCase(Strings.decode(11412, 7, 119))) {
            try {
                state.stage = 1;
                state.stageOneData.publicExponent = dataBuffer.readBytes();
                state.stageOneData.keyModulus = dataBuffer.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11419, 43, 3));
            }
        } else if (certType.equalsIgnoreCase(Strings.decode(11462, 7, 21))) {
            try {
                state.stage = 2;
                state.stageTwoData.primeA = dataBuffer.readBytes();
                state.stageTwoData.primeB = dataBuffer.readBytes();
                state.stageTwoData.generator = dataBuffer.readBytes();
                state.stageTwoData.subgroupOrder = dataBuffer.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11469, 43, 105));
            }
        } else if (certType.startsWith(Strings.decode(11512, 11, 25))) {
            try {
                state.stage = 3;
                String curveName = dataBuffer.readString();
                state.stageThreeData.algorithmId = EcNamedCurve.idForName(curveName);
                state.stageThreeData.setPublicPoint(dataBuffer.readBytes());
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11523, 43, 12));
            }
        } else if (certType.equalsIgnoreCase(TYPE_KEY_P)) {
            // This branch has no try block, so a read failure leaves with DataBuffer's own
            // exception instead of a code-280 message.
            state.stage = 4;
            state.stageFourData.algorithmId = 3;
            state.stageFourData.publicKey = dataBuffer.readBytes();
            state.stageFourData.privateKey = null;
        } else
            throw new CryptoException2(271, Strings.decode(11566, 69, 35));
    }

    /**
     * Reads a binary private key container: a magic number, one ignored integer, the key type, the
     * cipher name and the encrypted key bytes. The bytes are decrypted by transform with flag true
     * and then read as integers in a fixed order per type. The type is lowercased before its
     * prefix is compared.
     */
    public static void parsePrivateEnvelope(HandshakeState state, byte[] privateEnvelope, String passphrase) {
        privateEnvelope = inflateIfNeeded(privateEnvelope);
        DataBuffer dataBuffer = new DataBuffer(privateEnvelope);
        // the container starts with a fixed magic number
        int data = dataBuffer.readInt();
        if (data != 1064303083)
            throw new CryptoException2(271, Strings.decode(10855, 79, 31));
        // The second integer is read only to move past it.
        data = dataBuffer.readInt();
        String certType = dataBuffer.readString();
        String baseAlgo = dataBuffer.readString();
        byte[] p = dataBuffer.readBytes();
        // With flag true, applyCipher uses a fresh eight-byte IV array unless the cipher name
        // makes it split the derived bytes into key and IV; no IV is read from the container.
        p = transform(p, passphrase, baseAlgo, null, true);
        certType = certType.toLowerCase();
        dataBuffer = new DataBuffer(p);
        if (certType.startsWith(Strings.decode(10934, 16, 16))) {
            try {
                state.stage = 1;
                // The leading integer of the decrypted data is skipped. The six values then follow
                // as publicExponent, privateExponent, keyModulus, crtCoefficient, primeQ and
                // primeP, an order unlike the other readers in this class.
                dataBuffer.readInt();
                state.stageOneData.publicExponent = dataBuffer.readIntegerBytes();
                state.stageOneData.privateExponent = dataBuffer.readIntegerBytes();
                state.stageOneData.keyModulus = dataBuffer.readIntegerBytes();
                state.stageOneData.crtCoefficient = dataBuffer.readIntegerBytes();
                state.stageOneData.primeQ = dataBuffer.readIntegerBytes();
                state.stageOneData.primeP = dataBuffer.readIntegerBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(10950, 43, 63));
            }
        } else if (certType.startsWith(Strings.decode(10993, 16, 2))) {
            try {
                state.stage = 2;
                // Two integers are skipped before the DSA values, which follow as primeA,
                // generator, primeB, subgroupOrder and publicValue.
                dataBuffer.readInt();
                dataBuffer.readInt();
                state.stageTwoData.primeA = dataBuffer.readIntegerBytes();
                state.stageTwoData.generator = dataBuffer.readIntegerBytes();
                state.stageTwoData.primeB = dataBuffer.readIntegerBytes();
                state.stageTwoData.subgroupOrder = dataBuffer.readIntegerBytes();
                state.stageTwoData.publicValue = dataBuffer.readIntegerBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11009, 43, 80));
            }
        } else if (certType.startsWith(Strings.decode(11052, 7, 118))) {
            try {
                state.stage = 3;
                dataBuffer.readInt();
                dataBuffer.readInt();
                String curveName = dataBuffer.readString();
                // The curve is identified by name before the private value is sized, because
                // fieldSize depends on algorithmId. complete() runs last, once both are set.
                state.stageThreeData.algorithmId = EcNamedCurve.idForName(curveName);
                state.stageThreeData.privateValue = Asn1Field.padOrTrimBytes(dataBuffer.readIntegerBytes(), state.stageThreeData.fieldSize());
                state.stageThreeData.complete();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11059, 43, 108));
            }
        } else
            throw new CryptoException2(280, Strings.decode(11102, 21, 95));
    }

    /**
     * Reads an ASN.1 private key into the slot for state.stage, which must already be set. With
     * isPkcs8, the outer sequence wraps a version, an algorithm identifier that must equal the
     * stage's Defaults OID, and an octet string holding the inner key. Without it, the bytes are
     * the inner key itself. Every failure, an unknown stage included, is rethrown as
     * CryptoException2 code 280 with a fixed prefix.
     */
    public static void parseAsn1Structure(HandshakeState state, byte[] struct, boolean isPkcs8) {
        String errorText = "";
        try {
            Asn1Reader reader = new Asn1Reader(struct);
            reader.parseSequence();
            if (state.stage == 1) {
                if (isPkcs8) {
                    String typeId = decodeObjectId(struct);
                    if (Defaults.stageOneOid.equals(typeId)) {
                        // The inner RSA sequence starts with a version at child 0, so the eight
                        // values are children 1 to 8.
                        reader = new Asn1Reader(reader.child(2).value());
                        reader.parseSequence();
                        state.stageOneData.keyModulus = reader.child(1).value();
                        state.stageOneData.publicExponent = reader.child(2).value();
                        state.stageOneData.privateExponent = reader.child(3).value();
                        state.stageOneData.primeP = reader.child(4).value();
                        state.stageOneData.primeQ = reader.child(5).value();
                        state.stageOneData.exponentP = reader.child(6).value();
                        state.stageOneData.exponentQ = reader.child(7).value();
                        state.stageOneData.crtCoefficient = reader.child(8).value();
                    } else
                        throw new Exception(Strings.decode(12298, 26, 3));
                } else {
                    state.stageOneData.keyModulus = reader.child(1).value();
                    state.stageOneData.publicExponent = reader.child(2).value();
                    state.stageOneData.privateExponent = reader.child(3).value();
                    state.stageOneData.primeP = reader.child(4).value();
                    state.stageOneData.primeQ = reader.child(5).value();
                    state.stageOneData.exponentP = reader.child(6).value();
                    state.stageOneData.exponentQ = reader.child(7).value();
                    state.stageOneData.crtCoefficient = reader.child(8).value();
                }
            } else if (state.stage == 2) {
                if (isPkcs8) {
                    String typeId = decodeObjectId(struct);
                    if (Defaults.stageTwoOid.equals(typeId)) {
                        // The DSA domain values come from the wrapper's algorithm identifier,
                        // children 0 to 2 of its parameter sequence. The private value comes from
                        // the inner octet string.
                        state.stageTwoData.primeA = reader.child(1).child(1).child(0).value();
                        state.stageTwoData.primeB = reader.child(1).child(1).child(1).value();
                        state.stageTwoData.generator = reader.child(1).child(1).child(2).value();
                        reader = new Asn1Reader(reader.child(2).value());
                        reader.parseSequence();
                        state.stageTwoData.publicValue = reader.value();
                    } else
                        throw new Exception(Strings.decode(12324, 26, 88));
                } else {
                    state.stageTwoData.primeA = reader.child(1).value();
                    state.stageTwoData.primeB = reader.child(2).value();
                    state.stageTwoData.generator = reader.child(3).value();
                    state.stageTwoData.subgroupOrder = reader.child(4).value();
                    state.stageTwoData.publicValue = reader.child(5).value();
                }
            } else if (state.stage == 3) {
                if (isPkcs8) {
                    String typeId = decodeObjectId(struct);
                    if (Defaults.stageThreeOid.equals(typeId)) {
                        // Tag 0x30 means explicit curve parameters, which are decoded and mapped
                        // to a curve id. Any other tag is read as a named-curve OID.
                        if (reader.child(1).child(1).tag == 0x30) {
                            ECParameterSpec spec = decodeCurveParams(reader.child(1).child(1).value());
                            state.stageThreeData.algorithmId = EcNamedCurve.idForSpec(spec);
                        } else {
                            state.stageThreeData.setOid(reader.child(1).child(1).objectId());
                        }
                        reader = reader.child(2).contentReader();
                        reader.parseSequence();
                    } else
                        throw new Exception(Strings.decode(12350, 26, 95));
                }
                // The inner curve key holds the private value at child 1, followed by optional [0]
                // curve parameters and a [1] public point. With four children both are present;
                // with three, the low four bits of the constructed tag tell which one it is.
                state.stageThreeData.privateValue = reader.child(1).value();
                Asn1Reader elParam = null;
                Asn1Reader curveParam = null;
                if (reader.childCount() == 4) {
                    curveParam = reader.child(2).child(0);
                    elParam = reader.child(3).child(0);
                } else if (reader.childCount() == 3) {
                    // context-specific constructed tags [0] and [1]
                    if (((reader.child(2).tag & 0x20) == 0x20) && ((reader.child(2).tag & 0xf) == 0))
                        curveParam = reader.child(2).child(0);
                    if (((reader.child(2).tag & 0x20) == 0x20) && ((reader.child(2).tag & 0xf) == 1))
                        elParam = reader.child(2).child(0);
                }
                if (curveParam != null) {
                    // Bit 0x10 of the tag marks a constructed sequence, meaning explicit
                    // parameters; otherwise an OID names the curve. Parameters found here
                    // overwrite a curve taken from the wrapper.
                    if ((curveParam.tag & 0x10) == 0x10) {
                        ECParameterSpec spec = decodeCurveParams(curveParam.value());
                        state.stageThreeData.algorithmId = EcNamedCurve.idForSpec(spec);
                    } else {
                        state.stageThreeData.setOid(curveParam.objectId());
                    }
                }
                if (elParam != null) {
                    state.stageThreeData.setPublicPoint(elParam.bitString());
                }
            } else if (state.stage == 4) {
                // Stage 4 reads the algorithm OID from the identifier and the private key from an
                // octet string nested in the outer one. The public key comes from later primitive
                // children whose tag has bits 0x81 set; constructed children are skipped, and the
                // last match wins.
                state.stageFourData.setOid(reader.child(1).child(0).objectId());
                Asn1Reader inner = new Asn1Reader(reader.child(2).value());
                inner.parsePrimitive();
                state.stageFourData.privateKey = inner.value();
                for (int i = 3; reader.childCount() > i; i++) {
                    if (((reader.child(i).tag & 0x20) == 0x20))
                        continue;
                    if (((reader.child(i).tag & 0x81) == 0x81)) {
                        state.stageFourData.publicKey = reader.child(i).value();
                    }
                }
                state.stageFourData.complete();
            } else
                throw new CryptoException2(280, Strings.decode(12376, 17, 115));
        } catch (Exception e) {
            errorText = CryptoException2.describe(e);
        }
        // Errors are turned into text inside the try and thrown outside it, so even a
        // CryptoException2 raised above ends up rewrapped with this prefix and code 280.
        if (!ByteUtil.isEmpty(errorText))
            throw new CryptoException2(280, Strings.decode(12393, 20, 25) + errorText);
    }
    /**
     * Shared monitor for applyCipher and decryptBytes; only their stream processing calls run
     * inside it.
     */
    public static Object lock = new Object();

    /**
     * Decodes a private key from raw, optionally inflating it first and optionally unwrapping an
     * encrypted envelope, then sets the stage from the key's algorithm OID. In the envelope, child
     * 0 is the algorithm identifier and child 1 the encrypted bytes. keyHint is the password given
     * to applyCipher. Any failure becomes CryptoRuntimeException code 271 with a fixed prefix.
     */
    public static void processPayload(HandshakeState handshake, byte[] raw, boolean inflate, boolean parseEnvelope, String keyHint) {
        try {
            byte[] body;
            if (inflate) {
                body = inflateIfNeeded(raw);
            } else {
                body = raw;
            }
            if (parseEnvelope) {
                BerCodec root = new BerCodec(body);
                byte[] payload = root.readChildAt(0).readAt(1);
                String oid = root.readChildAt(0).readChildAt(0).readOidString();
                int count;
                byte[] extra;
                String cipherName;
                String modeName;
                byte[] material;
                // In the two-part scheme, the derivation part gives salt bytes, an iteration count
                // and an optional pseudo-random function, whose absence keeps the default mode
                // name. The encryption part gives the cipher variant and its IV bytes, kept in
                // extra.
                if (oid.equals(Strings.decode(10228, 21, 121))) {
                    String innerOid = root.readChildAt(0).readChildAt(0).readChildAt(1).readChildAt(0).readOidString();
                    BerCodec params = root.readChildAt(0).readChildAt(0).readChildAt(1).readChildAt(0).readChildAt(1);
                    material = params.readBytes();
                    count = params.readInt();
                    modeName = Strings.decode(10249, 8, 40);
                    try {
                        if (params.readChildAt(2).readOidString().equals(Strings.decode(10257, 18, 111))) {
                            modeName = Strings.decode(10275, 10, 74);
                        }
                    } catch (Exception e) {
                    }
                    BerCodec kdfParams = root.readChildAt(0).readChildAt(0).readChildAt(1).readChildAt(1);
                    String variant = kdfParams.readOidString();
                    extra = kdfParams.readBytes();
                    // Both identifiers are checked after reading, so an unexpected derivation or
                    // scheme throws before any decryption starts.
                    if (!innerOid.equals(Strings.decode(10285, 21, 27)) || !oid.equals(Strings.decode(10306, 21, 96))) {
                        throw new CryptoRuntimeException(271, Strings.decode(10327, 73, 77));
                    }
                    if (variant.equals(Strings.decode(10400, 18, 52))) {
                        cipherName = Strings.decode(10418, 12, 0);
                    } else if (variant.equals(Strings.decode(10430, 22, 57))) {
                        cipherName = Strings.decode(10452, 11, 93);
                    } else {
                        // Three cipher variants are accepted; any other throws with the variant's
                        // text appended.
                        if (!variant.equals(Strings.decode(10463, 23, 71))) {
                            throw new CryptoRuntimeException(271, Strings.decode(10497, 76, 109) + variant + ")");
                        }
                        cipherName = Strings.decode(10486, 11, 105);
                    }
                } else {
                    // Single-part schemes keep salt and count at child 1 of the identifier, and
                    // each of the six OIDs fixes both cipher and mode. extra is null, so
                    // applyCipher takes the IV from the material or from the derived bytes.
                    BerCodec params = root.readChildAt(0).readChildAt(0).readChildAt(1);
                    material = params.readBytes();
                    count = params.readInt();
                    if (oid.equals(Strings.decode(10573, 20, 43))) {
                        cipherName = Strings.decode(10593, 7, 97);
                        modeName = Strings.decode(10600, 3, 31);
                    } else if (oid.equals(Strings.decode(10603, 20, 105))) {
                        cipherName = Strings.decode(10623, 7, 115);
                        modeName = Strings.decode(10630, 3, 109);
                    } else if (oid.equals(Strings.decode(10633, 20, 2))) {
                        cipherName = Strings.decode(10653, 7, 105);
                        modeName = Strings.decode(10660, 3, 93);
                    } else if (oid.equals(Strings.decode(10663, 20, 118))) {
                        cipherName = Strings.decode(10683, 7, 13);
                        modeName = Strings.decode(10690, 3, 108);
                    } else if (oid.equals(Strings.decode(10693, 21, 8))) {
                        cipherName = Strings.decode(10714, 7, 99);
                        modeName = Strings.decode(10721, 4, 84);
                    } else {
                        if (!oid.equals(Strings.decode(10725, 21, 4))) {
                            throw new CryptoRuntimeException(271, Strings.decode(10757, 62, 43) + oid + ".");
                        }
                        cipherName = Strings.decode(10746, 7, 124);
                        modeName = Strings.decode(10753, 4, 30);
                    }
                    extra = null;
                }
                // material is passed as applyCipher's iv argument. It serves as the salt and,
                // since flag is false, as the IV unless extra or a split key replaces it.
                body = applyCipher(payload, keyHint, cipherName, material, false, modeName, count, extra);
            }
            String oid = decodeObjectId(body);
            // The algorithm OID of the decrypted or plain key picks stage 1, 2, 3 or 4, with two
            // OIDs sharing stage 4. Any other result, including the empty one for a bare key,
            // gives stage 0, which parseAsn1Structure rejects.
            setPayloadType(handshake, oid.equals(Defaults.PAYLOAD_TYPE_1_OID) ? 1 : oid.equals(Defaults.PAYLOAD_TYPE_2_OID) ? 2 : oid.equals(Defaults.PAYLOAD_TYPE_3_OID) ? 3 : !oid.equals(Defaults.PAYLOAD_TYPE_4_OID) && !oid.equals(Defaults.PAYLOAD_TYPE_4_ALT_OID) ? 0 : 4, body);
        } catch (Exception e) {
            throw new CryptoRuntimeException(271, Strings.decode(10819, 36, 122) + CryptoRuntimeException.describe(e));
        }
    }

    /**
     * Wraps tag in a CertificateRecord of type RECORD_TYPE_OID inside a DigestInfoCodec bag of
     * CONTENT_TYPE_OID and appends the bag to sequence. handler, when given, becomes the bag's
     * only attribute; buildEnvelope passes the key-id attribute for the first certificate and null
     * for chain certificates.
     */
    public static void queueRequest(ListSequence sequence, ByteHandler handler, ReservedTag tag) {
        CertificateRecord record = new CertificateRecord();
        record.schemeInfo.value = Defaults.RECORD_TYPE_OID;
        record.certificates.value = tag;
        DigestInfoCodec digest = new DigestInfoCodec();
        digest.algorithm.value = Defaults.CONTENT_TYPE_OID;
        digest.content.value = record;
        if (handler != null) {
            digest.digestFlag.items.add(handler);
        }
        sequence.items.add(digest);
    }

    // Downloads the signed list behind each matching entry of the message, checks its signature with a
    // matching issuer and rejects the message when one of the listed values equals its own.
    public static void checkRemoteSignatures(SecureMessage message, int start, SecureMessage issuer, Vector chain, String names) throws Exception {
        // Only alternate names starting with one of two prefixes are fetched; the rest are
        // ignored. Each body is read fully into memory in 4096-byte steps with redirects followed.
        // Any status other than 200, and any network error, becomes CryptoException2 wrapping the
        // cause.
        Vector urls = message.getAlternateNames();
        for (int n = 0; n < urls.size(); n++) {
            String url = ((String) urls.get(n)).trim();
            if (url.startsWith(Strings.decode(17071, 7, 55)) || url.startsWith(Strings.decode(17078, 8, 69))) {
                Vector keys = new Vector<>();
                Vector subjects = new Vector<>();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.setRequestMethod(Strings.decode(16380, 3, 50));
                        connection.setInstanceFollowRedirects(true);
                        connection.connect();
                        if (connection.getResponseCode() == 200) {
                            InputStream inputStream = connection.getInputStream();
                            try {
                                byte[] buf = new byte[4096];
                                for (int read = inputStream.read(buf, 0, 4096); read > 0; read = inputStream.read(buf, 0, 4096)) {
                                    stream.write(buf, 0, read);
                                }
                            } finally {
                                inputStream.close();
                            }
                        } else {
                            throw new IOException("HTTP status " + connection.getResponseCode());
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    throw new CryptoException2(e);
                }
                byte[] bytes = stream.toByteArray();
                // The body is parsed as a signed structure: child 0 is the signed part, child 1 an
                // algorithm and child 2 the signature bits. When the signed part starts with an
                // INTEGER (tag 2), that is a version, and every later index shifts by one.
                BerCodec root = new BerCodec(bytes);
                root.parseRecursive();
                BerCodec certSeq = root.getChild(0);
                byte[] certBytes = certSeq.data;
                int offset;
                if (certSeq.getChild(0).tag == 2) {
                    BerCodec versionNode = certSeq.getChild(0);
                    versionNode.seekTo(0);
                    versionNode.readInt();
                    offset = 1;
                } else {
                    offset = 0;
                }
                // offset, offset2 and offset3 point to consecutive children: algorithm identifier,
                // issuer name and first time. Example: with a version, these are children 1, 2 and
                // 3, and offset4 starts at 4.
                StreamHolder holder = new StreamHolder();
                int offset2 = offset + 1;
                holder.decode(certSeq.getChild(offset).data, 0);
                String algorithm = holder.algorithmId.value;
                AsnSequenceNode node = new AsnSequenceNode();
                int offset3 = offset2 + 1;
                node.decode(certSeq.getChild(offset2).data);
                String subject = sortParameters(formatKey(node));
                UtcTime notBefore = new UtcTime();
                int offset4 = offset3 + 1;
                notBefore.decode(certSeq.getChild(offset3).data);
                notBefore.normalizeTime();
                // Optional parts are recognized by tag and taken in order: tag 23 for a second
                // time, tag 48 for the entry list and tag 160 for an extension block. Each list
                // entry gives a serial and a date. The serials are compared with the message's
                // serial below, and the dates only appear in the error text.
                if (certSeq.getChild(offset4).tag == 23) {
                    UtcTime notAfter = new UtcTime();
                    notAfter.decode(certSeq.getChild(offset4).data);
                    notAfter.normalizeTime();
                    offset4++;
                }
                if (certSeq.getChild(offset4).tag == 48) {
                    int after = offset4 + 1;
                    BerCodec extList = certSeq.getChild(offset4);
                    for (int j = 0; j < extList.childCount(); j++) {
                        BerCodec entry = extList.getChild(j);
                        keys.add(entry.getChild(0).readAt(0));
                        subjects.add(new UtcTime(Base64Util.decodeBytes(entry.getChild(1).readAt(0))).normalizeTime());
                        if (entry.childCount() > 2) {
                            entry.getChild(2).readAt(0);
                        }
                    }
                    offset4 = after;
                }
                if (certSeq.getChild(offset4).tag == 160) {
                    certSeq.getChild(offset4).readAt(0);
                }
                root.getChild(1).readAt(0);
                byte[] signature = root.getChild(2).readBits();
                SecureMessage match = null;
                // The issuer is found by comparing sorted names. When the chain has more than one
                // element, issuer's nested certificates are searched first, from index start; then
                // the certificates in names are searched. The signature is checked against the
                // first match.
                if (chain.size() > 1) {
                    SecureMessage[] candidates = issuer.getNested();
                    for (int m = start; m < candidates.length; m++) {
                        SecureMessage candidate = candidates[m];
                        if (subject.equals(sortParameters(candidate.getDisplayName()))) {
                            match = candidate;
                            break;
                        }
                    }
                }
                String fallback = "";
                if (match == null && !Base64Util.isEmpty(names)) {
                    String[] hosts = split(names);
                    for (int m = 0; m < hosts.length; m++) {
                        SecureMessage candidate = new SecureMessage(7, hosts[m], "", "*");
                        if (subject.equals(sortParameters(candidate.getDisplayName()))) {
                            match = candidate;
                            break;
                        }
                    }
                }
                if (match != null && !verify(signature, certBytes, algorithm, match)) {
                    throw new CryptoRuntimeException(280, Strings.decode(17086, 37, 82));
                }
                if (keys.size() != 0) {
                    EntryInfo info = message.info;
                    if (info != null) {
                        fallback = info.serialNumber;
                    }
                    // Serials are compared as unsigned integers, so leading zero bytes do not
                    // matter: {0x00, 0x1F} equals {0x1F}. Two nulls also count as equal. A match
                    // throws CryptoRuntimeException code 280 naming that entry's date.
                    byte[] fallbackBytes = Base64Util.transformString8(fallback);
                    for (int r = 0; r < keys.size(); r++) {
                        byte[] keyBytes = (byte[]) keys.get(r);
                        if (keyBytes == null && fallbackBytes == null ? true : keyBytes != null && fallbackBytes != null ? new BigInteger(1, keyBytes).equals(new BigInteger(1, fallbackBytes)) : false) {
                            throw new CryptoRuntimeException(280, Strings.decode(17123, 53, 119) + subjects.get(r));
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an issuer chain for cert from the certificates in names. It repeatedly looks for a
     * candidate whose sorted display name equals the current certificate's sorted issuer name and
     * whose key verifies its signature, appends it and continues from it. Each used candidate is
     * removed, so a self-signed certificate cannot match itself again and the loop ends. cert is
     * always the first element, and empty names adds nothing else.
     */
    public static void buildCertChain(SecureMessage cert, String names, Vector chain) {
        chain.add(cert);
        if (Base64Util.isEmpty(names)) {
            return;
        }
        String[] hosts = split(names);
        Vector candidates = new Vector<>();
        for (int i = 0; i < hosts.length; i++) {
            candidates.add(new SecureMessage(7, hosts[i], "", "*"));
        }
        while (true) {
            String subject = sortParameters(cert.getIssuerName());
            int i = 0;
            while (true) {
                check: {
                    if (i < candidates.size()) {
                        SecureMessage candidate = (SecureMessage) candidates.get(i);
                        try {
                            if (!sortParameters(candidate.getDisplayName()).equals(subject) || !verifySignature(cert.getStoredBytes(), candidate.getStoredBytes())) {
                                i++;
                                continue;
                            }
                        } catch (CryptoException e) {
                            // A candidate whose check throws CryptoException is removed without
                            // being added, and the search starts again for the same certificate.
                            break check;
                        }
                        try {
                            if (false) {
                                throw (CryptoException) null;
                            }
                            chain.add(candidate);
                        } catch (CryptoException e) {
                        }
                        cert = candidate;
                    }
                }
                // An index inside the list means a candidate was used or dropped: it is removed
                // and the outer loop searches again. An index at the end means no candidate fit,
                // and the chain is complete.
                if (i < candidates.size()) {
                    candidates.removeElementAt(i);
                    break;
                }
                return;
            }
        }
    }

    /**
     * Maps a signature algorithm identifier to the name used for RSA signing and verifying. OID_3
     * and its alias share one name, and an unknown identifier throws CryptoException.
     */
    public static String mapAlgorithm(String name) throws CryptoException {
        if (name.equals(Defaults.MAPPED_ALGORITHM_OID_1)) {
            return Strings.decode(2071, 3, 76);
        }
        if (name.equals(Defaults.MAPPED_ALGORITHM_OID_2)) {
            return Strings.decode(2074, 3, 4);
        }
        if (!name.equals(Defaults.MAPPED_ALGORITHM_OID_3) && !name.equals(Defaults.MAPPED_ALGORITHM_OID_3_ALIAS)) {
            if (name.equals(Defaults.MAPPED_ALGORITHM_OID_4)) {
                return Strings.decode(2081, 6, 45);
            }
            if (name.equals(Defaults.MAPPED_ALGORITHM_OID_5)) {
                return Strings.decode(2087, 6, 12);
            }
            if (name.equals(Defaults.MAPPED_ALGORITHM_OID_6)) {
                return Strings.decode(2093, 6, 12);
            }
            if (!name.equals(Defaults.MAPPED_ALGORITHM_OID_7)) {
                throw new CryptoException(Strings.decode(2105, 17, 80));
            }
            return Strings.decode(2099, 6, 8);
        }
        return Strings.decode(2077, 4, 101);
    }

    /**
     * True when name occurs in list as given, or when the sortParameters form of name occurs in
     * the sortParameters form of list. Example: cn=Y,o=X inside o=X,cn=Y fails the plain test, but
     * both sort to CN=Y,O=X, so it matches.
     */
    public static boolean containsName(String name, String list) {
        int indexOf = list.indexOf(name);
        boolean found = true;
        if (indexOf >= 0) {
            return true;
        }
        String sorted = sortParameters(name);
        return sortParameters(list).indexOf(sorted) < 0 ? false : found;
    }

    /**
     * Bytes that Base64Util.hasHighBit reports as having no high bit are converted by
     * transformRange with mode 1. All other input is returned unchanged, as the same array.
     */
    public static byte[] inflateIfNeeded(byte[] data) {
        return !Base64Util.hasHighBit(data) ? Base64Util.transformRange(1, data, 0, data.length) : data;
    }

    /**
     * True when one comma-separated entry of the form first-second matches the operating system
     * and one, possibly different, entry matches the architecture. first matches when it equals
     * osName and is one of seven names, or when it equals an eighth name whatever osName is.
     * second works the same way, with four names and a fifth that always matches. Parts are
     * lowercased, so osName and archName must be lowercase to match. Entries that do not split
     * into exactly two parts are ignored.
     */
    public static boolean matchesPlatform(String rules, String osName, String archName) {
        boolean matched = true;
        String[] entries = Base64Util.splitTokens(rules, ",", true, true);
        int osFound = 0;
        int archFound = 0;
        for (int n = 0; n < entries.length; n++) {
            String[] pair = Base64Util.splitTokens(entries[n], "-", true, true);
            if (pair.length == 2) {
                String first = pair[0].trim().toLowerCase();
                String second = pair[1].trim().toLowerCase();
                if (osFound == 0 && (first.equals(Strings.decode(17176, 4, 2)) && first.equals(osName) || first.equals(Strings.decode(17180, 3, 61)) && first.equals(osName) || first.equals(Strings.decode(17183, 4, 30)) && first.equals(osName) || first.equals(Strings.decode(17187, 6, 51)) && first.equals(osName) || first.equals(Strings.decode(17193, 6, 38)) && first.equals(osName) || first.equals(Strings.decode(17199, 6, 66)) && first.equals(osName) || first.equals(Strings.decode(17205, 6, 115)) && first.equals(osName) || first.equals(Strings.decode(17211, 3, 74)))) {
                    osFound = 1;
                }
                if (archFound == 0 && (second.equals(Strings.decode(17214, 9, 31)) && second.equals(archName) || second.equals(Strings.decode(17223, 3, 10)) && second.equals(archName) || second.equals(Strings.decode(17226, 3, 16)) && second.equals(archName) || second.equals(Strings.decode(17229, 5, 5)) && second.equals(archName) || second.equals(Strings.decode(17234, 3, 75)))) {
                    archFound = 1;
                }
                if (osFound != 0 && archFound != 0) {
                    break;
                }
            }
        }
        return osFound == 0 || archFound == 0 ? false : matched;
    }

    public static NameList parseSubjectAltNames(String spec) {
        NameList result = new NameList();
        String[] parts = Base64Util.splitSimple(spec, ",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            int indexOf = part.indexOf(58);
            // A part with no colon, or one that starts with a colon, is rejected; the value after
            // the colon may be empty.
            if (indexOf <= 0 || indexOf >= part.length()) {
                throw new CryptoRuntimeException(Strings.decode(6624, 29, 119));
            }
            String prefix = part.substring(0, indexOf).toLowerCase();
            indexOf++;
            String value = part.substring(indexOf);
            GeneralName generalName = new GeneralName();
            generalName.name = value;
            boolean startsWith = prefix.startsWith(Strings.decode(6653, 5, 33));
            int type = 7;
            if (startsWith) {
                type = 1;
            } else if (prefix.startsWith(Strings.decode(6658, 3, 32))) {
                type = 6;
            } else if (prefix.startsWith(Strings.decode(6661, 3, 26))) {
                type = 2;
            } else if (prefix.startsWith(Strings.decode(6664, 3, 66))) {
                type = 8;
            } else if (!prefix.startsWith("ip")) {
                // Two prefixes get their own error text, and any other unknown prefix gets a
                // third.
                if (prefix.startsWith(Strings.decode(6667, 7, 9))) {
                    throw new CryptoRuntimeException(StringUtil.builderOf(prefix).append(Strings.decode(6674, 15, 7)).toString());
                }
                if (prefix.startsWith(Strings.decode(6689, 9, 79))) {
                    throw new CryptoRuntimeException(StringUtil.builderOf(prefix).append(Strings.decode(6698, 15, 12)).toString());
                }
                throw new CryptoRuntimeException(StringUtil.builderOf(prefix).append(Strings.decode(6713, 15, 63)).toString());
            }
            // context-specific tag bit on the name type
            generalName.tag = type | 0x80;
            result.items.add(generalName);
        }
        return result;
    }

    // Line-by-line state machine that collects each block's label, header map and decoded body.
    public static boolean parsePemBlocks(String pem, Vector labels, Vector headers, Vector bodies) {
        // State 0 looks for a begin line, 1 reads its label, 2 peeks at the first body line, 3
        // collects header lines, 4 collects Base64 lines and 5 checks the end line. State 100
        // rewrites a one-line block through extractPemBlock and starts again. Parsing stops at the
        // first error, but blocks already completed are kept.
        int length = pem.length();
        String[] lineOut = {""};
        String dashes = "";
        String label = "";
        int pos = 0;
        int state = 0;
        TextBuffer buffer = null;
        byte[] body = null;
        Hashtable headerMap = null;
        String error = null;
        String rest = pem;
        while (pos < length) {
            check: {
                if (state != 100) {
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        if (state != 5) {
                                            break check;
                                        }
                                    } else {
                                        // In state 4, lines that pass isBase64Padded join the
                                        // body; blank lines pass too, as an empty string does. The
                                        // first line that fails is taken as the end line: the body
                                        // is decoded, and the same line is checked as state 5
                                        // within this step.
                                        pos = readLine(rest, pos, lineOut);
                                        lineOut[0] = lineOut[0].trim();
                                        if (isBase64Padded(lineOut[0])) {
                                            buffer.appendText(lineOut[0]);
                                            break check;
                                        }
                                        body = Base64Util.compressString(buffer.getText());
                                        state = 5;
                                    }
                                    String line = lineOut[0];
                                    // The end line must use the same dashes as the begin line and
                                    // read as a fixed word followed by the same label. Only then
                                    // are the block's three parts recorded, together.
                                    if (line.startsWith(dashes) && line.endsWith(dashes)) {
                                        line = line.substring(dashes.length(), line.length() - dashes.length()).trim();
                                        if (line.equals(Strings.decode(14229, 4, 7) + label)) {
                                            labels.add(label);
                                            headers.add(headerMap);
                                            bodies.add(body);
                                            state = 0;
                                            break check;
                                        }
                                    }
                                    error = Strings.decode(14233, 13, 90) + line;
                                    break check;
                                }
                                // In state 3, header lines are joined with CR LF. A line that
                                // looks like Base64 ends the headers, unless the collected text
                                // ends with a backslash, which continues it; a blank line also
                                // ends them. The collected text goes to parseHeaderLines, and a
                                // Base64 line that ended them starts the body.
                                pos = readLine(rest, pos, lineOut);
                                lineOut[0] = lineOut[0].trim();
                                if (lineOut[0].length() > 0) {
                                    if (buffer.getText().endsWith("\\") || !isBase64Padded(lineOut[0])) {
                                        if (buffer.length() > 0) {
                                            buffer.appendText("\r\n");
                                        }
                                        buffer.appendText(lineOut[0]);
                                        break check;
                                    }
                                    headerMap = parseHeaderLines(buffer.getText());
                                    buffer.setText(lineOut[0]);
                                } else {
                                    headerMap = parseHeaderLines(buffer.getText());
                                    buffer.clear();
                                }
                                state = 4;
                                break check;
                            }
                            // State 2 peeks without advancing pos, so the same line is read again
                            // in state 3 or 4. A Base64-looking line means there are no headers,
                            // and a line with a colon starts them; anything else is an error.
                            readLine(rest, pos, lineOut);
                            lineOut[0] = lineOut[0].trim();
                            buffer = new TextBuffer();
                            if (isBase64Padded(lineOut[0])) {
                                state = 4;
                            } else {
                                if (lineOut[0].contains(":")) {
                                    state = 3;
                                    headerMap = null;
                                    break check;
                                }
                                error = Strings.decode(14211, 18, 91) + lineOut[0];
                            }
                            headerMap = null;
                            break check;
                        }
                    } else {
                        // State 0 skips whitespace and reads one line. Only a line that starts and
                        // ends with the dash markers is considered further; other lines are passed
                        // over.
                        pos = readLine(rest, skipWhitespace(rest, pos), lineOut);
                        lineOut[0] = lineOut[0].trim();
                        if (!lineOut[0].startsWith(Strings.decode(14176, 4, 28)) || !lineOut[0].endsWith(Strings.decode(14180, 4, 57))) {
                            dashes = "";
                            label = "";
                            break check;
                        }
                        // A marker line that ends the whole text means the block may sit on one
                        // line. State 100 rewrites the text with extractPemBlock, and parsing
                        // restarts at position 0.
                        if (pos == rest.length()) {
                            pos = 0;
                            dashes = "";
                            label = "";
                            state = 100;
                            continue;
                        }
                        dashes = "";
                        label = "";
                        state = 1;
                    }
                    String line = lineOut[0];
                    // The begin line must open with 4 or 5 dashes, end with the same run, and
                    // start with a fixed word once they are removed; the trimmed rest is the
                    // label.
                    for (int j = 0; j < line.length() && line.charAt(j) == '-'; j++) {
                        dashes = StringUtil.builderOf(dashes).append(line.charAt(j)).toString();
                    }
                    if ((dashes.length() == 4 || dashes.length() == 5) && line.endsWith(dashes) && (line = line.substring(dashes.length(), line.length() - dashes.length()).trim()).startsWith(Strings.decode(14184, 6, 49))) {
                        label = line.substring(Strings.decode(14190, 6, 4).length()).trim();
                        state = 2;
                    } else {
                        error = Strings.decode(14196, 15, 31) + line;
                    }
                } else {
                    // extractPemBlock returns an empty string when it cannot split the text, which
                    // ends the loop without a block.
                    rest = extractPemBlock(rest);
                    length = rest.length();
                    pos = 0;
                    state = 0;
                }
            }
            if (error != null) {
                break;
            }
        }
        return labels.size() > 0;
    }

    /**
     * True for digits separated by single dots, with at least one dot and no dot at either end.
     * Example: 1.2.3 is true, while 12, 1..2, 1.2. and anything with another character are false.
     */
    public static boolean isVersionNumber(String version) {
        boolean valid = false;
        int dots = 0;
        int digits = 0;
        for (int n = 0; n < version.length(); n++) {
            char ch = version.charAt(n);
            if (ch >= '0' && ch <= '9') {
                digits++;
            } else {
                if (ch != '.') {
                    return false;
                }
                if (digits == 0) {
                    return false;
                }
                dots++;
                digits = 0;
            }
        }
        return dots > 0 && digits > 0 ? true : valid;
    }

    /**
     * Checks that cert's key signed data. data is decoded as a certificate, and the issuer
     * certificate is wrapped as a type-9 SecureMessage. verify then checks the trailer bytes
     * against the re-encoded header, using the body's algorithm identifier.
     */
    public static boolean verifySignature(byte[] data, byte[] cert) throws CryptoException {
        TaggedDecoder decoder = new TaggedDecoder();
        decoder.decode(data);
        SealedBlockFilter sealed = decoder.primaryDecoder;
        SecureMessage message = new SecureMessage(9, cert, "", "*", IoConstants.EMPTY_BYTES);
        return verify(sealed.trailerPart.bytes, sealed.headerPart.encode(), sealed.bodyPart.identifier.value, message);
    }

    /**
     * When CryptoProviders.isNative() is true, the factory comes from one fixed named provider;
     * otherwise the default lookup is used. Failures become CryptoException carrying the original
     * message.
     */
    public static KeyFactory getKeyFactory(String algorithm) throws CryptoException {
        try {
            if (CryptoProviders.isNative()) {
                return KeyFactory.getInstance(algorithm, Strings.decode(6794, 6, 78));
            }
            return KeyFactory.getInstance(algorithm);
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /**
     * Checks signature over data with the key of securemessage, by key type. Type 1 uses
     * mapAlgorithm(s). Type 2 decodes a two-part sequence from offset 1 and joins the parts. Types
     * 3 and 4 drop the first signature byte, and type 4 passes no algorithm name. Any other type
     * returns false.
     */
    public static boolean verify(byte signature[], byte data[], String s, SecureMessage securemessage)
        throws CryptoException
    {
        if(securemessage.getType() == 1)
        {
            KeyMaterial2 cryptokey = (KeyMaterial2)extractRsaKey(securemessage, false);
            return CryptoUtils.verifySignature(cryptokey, signature, data, mapAlgorithm(s));
        }
        if(securemessage.getType() == 2)
        {
            DsaKeyData cryptokey1 = (DsaKeyData)extractDsaKey(securemessage);
            SequencePair asn1sequencepair = new SequencePair();
            asn1sequencepair.decode(signature, 1);
            // both decoded components are joined into one raw signature
            byte first[] = asn1sequencepair.first.data;
            byte second[] = asn1sequencepair.second.data;
            // The first part goes in front. Example: two 20-byte parts give a 40-byte joined
            // value.
            byte joined[] = new byte[first.length + second.length];
            System.arraycopy(first, 0, joined, 0, first.length);
            System.arraycopy(second, 0, joined, asn1sequencepair.first.data.length, second.length);
            return CryptoUtils.verifySignature(cryptokey1, joined, data, Strings.decode(2067, 4, 4));
        }
        if(securemessage.getType() == 3)
        {
            EdKeyPair cryptokey2 = (EdKeyPair)extractEcKey(securemessage);
            // The copy through the 256-byte buffer leaves signature[1..] in raw. Example: a
            // 65-byte signature gives i = 64 and a 64-byte raw value.
            int i = signature.length - 1;
            byte buffer[] = new byte[256];
            if(buffer.length > i)
                System.arraycopy(signature, 1, buffer, 0, i);
            else
                buffer = Base64Util.copyRange(signature, 1, i);
            byte raw[] = new byte[i];
            System.arraycopy(buffer, 0, raw, 0, i);
            return CryptoUtils.verifySignature(cryptokey2, raw, data, mapAlgorithm2(s));
        }
        if(securemessage.getType() == 4)
        {
            EdKeyPair cryptokey3 = (EdKeyPair)toKeyParams(securemessage);
            int j = signature.length - 1;
            byte buffer[] = new byte[256];
            if(buffer.length > j)
                System.arraycopy(signature, 1, buffer, 0, j);
            else
                buffer = Base64Util.copyRange(signature, 1, j);
            byte raw[] = new byte[j];
            System.arraycopy(buffer, 0, raw, 0, j);
            return CryptoUtils.verifySignature(cryptokey3, raw, data, null);
        } else
        {
            return false;
        }
    }

    /**
     * Decodes explicit curve parameters: a version; a field sequence whose type is skipped and
     * whose prime is read; a curve sequence with a, b and an optional seed; an encoded base point;
     * the order; and an optional cofactor that defaults to 1.
     */
    public static java.security.spec.ECParameterSpec decodeCurveParams(byte encoded[])
    {
        DerBuffer derbuffer = new DerBuffer(encoded);
        derbuffer.readInt();
        DerBuffer derbuffer1 = new DerBuffer(derbuffer.readBytes());
        derbuffer1.skipElement();
        java.math.BigInteger biginteger = new BigInteger(1, derbuffer1.readBytes());
        ECFieldFp ecfieldfp = new ECFieldFp(biginteger);
        derbuffer1 = new DerBuffer(derbuffer.readBytes());
        java.math.BigInteger biginteger1 = new BigInteger(1, derbuffer1.readBytes());
        java.math.BigInteger biginteger2 = new BigInteger(1, derbuffer1.readBytes());
        byte seed[] = null;
        if(!derbuffer1.atEnd())
            seed = derbuffer1.readBitString();
        EllipticCurve ellipticcurve = new EllipticCurve(ecfieldfp, biginteger1, biginteger2, seed);
        byte point[] = derbuffer.readBytes();
        // After the leading byte, X and Y have equal length, each taking half the rest. Example: a
        // 65-byte point gives 32-byte coordinates.
        int i = (point.length - 1) / 2;
        byte xBytes[] = new byte[i];
        byte yBytes[] = new byte[i];
        // only the uncompressed point form is accepted
        if(point[0] != 4)
            throw new CryptoException2(Strings.decode(13895, 27, 56));
        System.arraycopy(point, 1, xBytes, 0, i);
        System.arraycopy(point, 1 + i, yBytes, 0, i);
        java.security.spec.ECPoint ecpoint = new ECPoint(new BigInteger(1, xBytes), new BigInteger(1, yBytes));
        java.math.BigInteger biginteger3 = new BigInteger(1, derbuffer.readBytes());
        int j = 1;
        if(!derbuffer.atEnd())
            j = derbuffer.readInt();
        return new ECParameterSpec(ellipticcurve, ecpoint, biginteger3, j);
    }

    /**
     * Returns BigInteger.toByteArray, which is two's complement, so a value with its top bit set
     * gets a leading zero byte: 200 gives {0x00, 0xC8}. null gives null.
     */
    public static byte[] toUnsignedBytes(BigInteger biginteger)
    {
        if(biginteger == null)
            return null;
        else
            return biginteger.toByteArray();
    }

    /**
     * Loads a private or public key from armored text into state. Text with one marker is a
     * private key: three labels fix the stage and use the bare layout, while the fourth is the
     * wrapped layout, whose algorithm OID picks the stage. Other text goes to parseKeyData as a
     * public key. Both paths end in createKeyParameters with no provider name, followed by
     * setKeyPair.
     */
    public static void loadKey(HandshakeState state, String s)
    {
        AsymmetricKeyPair keyParams;
        if(s.contains(Strings.decode(10217, 11, 65)))
        {
            HandshakeState tmp = new HandshakeState();
            byte keyData[];
            boolean flag = false;

            if(s.contains(Strings.decode(12158, 11, 115)))
            {
                keyData = Base64Util.unwrap(Base64Util.decodeBase64(s), Strings.decode(12169, 15, 109));
                tmp.stage = 1;
            } else
            if(s.contains(Strings.decode(12184, 11, 93)))
            {
                keyData = Base64Util.unwrap(Base64Util.decodeBase64(s), Strings.decode(12195, 15, 92));
                tmp.stage = 2;
            } else
            if(s.contains(Strings.decode(12210, 10, 37)))
            {
                keyData = Base64Util.unwrap(Base64Util.decodeBase64(s), Strings.decode(12220, 14, 30));
                tmp.stage = 3;
            } else
            if(s.contains(Strings.decode(12234, 11, 124)))
            {
                // For the wrapped label, the stage comes from the algorithm OID; four OIDs share
                // stage 4, and an unknown OID throws code 271 with the OID appended. flag makes
                // parseAsn1Structure unwrap the outer sequence.
                keyData = Base64Util.unwrap(Base64Util.decodeBase64(s), Strings.decode(12245, 11, 115));
                String s1 = decodeObjectId(keyData);
                if(s1.equals(Defaults.RSA_OID))
                    tmp.stage = 1;
                else
                if(s1.equals(Defaults.DSA_OID))
                    tmp.stage = 2;
                else
                if(s1.equals(Defaults.EC_OID))
                    tmp.stage = 3;
                else
                if(s1.equals(Defaults.EDWARDS_PRIMARY_OID) || s1.equals(Defaults.EDWARDS_SECONDARY_OID) || s1.equals(EdKeyPair.PRIMARY_OID) || s1.equals(EdKeyPair.SECONDARY_OID))
                    tmp.stage = 4;
                else
                    throw new CryptoException2(271, Strings.decode(12256, 23, 127) + s1);
                flag = true;
            } else
            {
                throw new CryptoException2(271, Strings.decode(12279, 19, 110));
            }
            parseAsn1Structure(tmp, keyData, flag);
            keyParams = createKeyParameters(tmp, "");
        } else
        {
            HandshakeState tmp = new HandshakeState();
            parseKeyData(tmp, s);
            keyParams = createKeyParameters(tmp, "");
        }
        setKeyPair(state, keyParams);
    }

    /**
     * Builds a password-protected container holding the private key of state, the certificate
     * block, and the chain certificates of message when given. The key info is encrypted into a
     * shrouded key bag, the certificate bags are encrypted as a separate encrypted-data entry, and
     * a MAC over both entries is added with its own salt. s is the password throughout.
     */
    public static byte[] buildEnvelope(SealedBlockFilter block, String s, HandshakeState state, SecureMessage message)
    {
        ContentInfo asn1contentinfo = null;

        if(state.isStageOne())
        {
            KeyMaterial2 cryptokey = state.exportStageOne();
            // The RSA private key gets version 0 and the eight values, each made non-negative by
            // padPositive.
            KeyInfoContent asn1keyinfocontent = new KeyInfoContent();
            asn1keyinfocontent.version.value = 0;
            asn1keyinfocontent.modulus.data = padPositive(cryptokey.modulus);
            asn1keyinfocontent.publicExponent.data = padPositive(cryptokey.publicExponent);
            asn1keyinfocontent.privateExponent.data = padPositive(cryptokey.privateExponent);
            asn1keyinfocontent.prime1.data = padPositive(cryptokey.primeP);
            asn1keyinfocontent.prime2.data = padPositive(cryptokey.primeQ);
            asn1keyinfocontent.exponent1.data = padPositive(cryptokey.primeExponentP);
            asn1keyinfocontent.exponent2.data = padPositive(cryptokey.primeExponentQ);
            asn1keyinfocontent.coefficient.data = padPositive(cryptokey.crtCoefficient);
            asn1keyinfocontent.otherPrimes.present = false;
            asn1contentinfo = new ContentInfo();
            asn1contentinfo.version.value = 0;
            asn1contentinfo.algorithm.oid.value = Defaults.RSA_OID;
            asn1contentinfo.privateKey.data = asn1keyinfocontent.encode();
            asn1contentinfo.options.present = true;
        } else
        if(state.isStageTwo())
        {
            DsaKeyData cryptokey1 = state.exportStageTwo();
            DsaParameters asn1integer = new DsaParameters();
            // For DSA, the domain values go into the algorithm parameters, and the private value
            // alone, as an integer, becomes the private key content.
            asn1integer.base.data = padPositive(cryptokey1.base);
            asn1integer.prime.data = padPositive(cryptokey1.prime);
            asn1integer.subprime.data = padPositive(cryptokey1.subprime);
            TextBase asn1octetstring = new TextBase();
            asn1octetstring.data = padPositive(cryptokey1.privateValue);
            asn1contentinfo = new ContentInfo();
            asn1contentinfo.version.value = 0;
            asn1contentinfo.algorithm.oid.value = Defaults.DSA_OID;
            asn1contentinfo.algorithm.parameters = asn1integer;
            asn1contentinfo.privateKey.data = asn1octetstring.encode();
            asn1contentinfo.options.present = true;
        } else
        if(state.isStageThree() || state.isStageFour())
        {
            EdKeyPair eckey = null;
            if(state.isStageThree())
                eckey = state.exportStageThree();
            else
                eckey = state.exportStageFour();
            asn1contentinfo = new ContentInfo();
            asn1contentinfo.version.value = 0;
            // Raw keys store the private bytes as an octet string under the key's own OID, with no
            // parameters. When the public key is known, the version becomes 1 and the key is added
            // with tag 129.
            if(eckey.isRawKey())
            {
                DerBuffer derbuffer = new DerBuffer();
                derbuffer.writeOctetString(eckey.privateKey);
                asn1contentinfo.privateKey.data = derbuffer.toByteArray();
                asn1contentinfo.algorithm.oid.value = eckey.getOid();
                asn1contentinfo.algorithm.parameters.present = false;
                asn1contentinfo.options.present = false;
                if(eckey.hasPublicKey())
                {
                    asn1contentinfo.version.value = 1;
                    derbuffer = new DerBuffer();
                    derbuffer.writePrimitive(eckey.publicKey, 129);
                    asn1contentinfo.publicKey = derbuffer.toByteArray();
                }
            } else
            {
                // Curve keys use an inner sequence of version 1, the scalar fixed to the curve's
                // byte length, and the uncompressed public point under [1]; the curve OID goes in
                // the parameters.
                DerBuffer derbuffer = new DerBuffer();
                derbuffer.beginSequence();
                derbuffer.writeInt(1);
                derbuffer.writePrimitive(EdKeyPair.toFixedBytes(eckey.scalar, EdKeyPair.byteLength(eckey.getCurve())), 4);
                byte publicPoint[] = eckey.encodePublicPoint(false);
                derbuffer.beginTag(161);
                derbuffer.writeBits(publicPoint, 3);
                derbuffer.endTag();
                derbuffer.endSequence();
                asn1contentinfo.privateKey.data = derbuffer.toByteArray();
                ZField asn1bitstring = new ZField();
                asn1bitstring.value = eckey.getOid();
                asn1contentinfo.algorithm.oid.value = Defaults.EC_OID;
                asn1contentinfo.algorithm.parameters = asn1bitstring;
                asn1contentinfo.options.present = true;
            }
        }
        ConditionalCodec asn1algorithmidentifier = new ConditionalCodec();
        // Eight random salt bytes and 2000 iterations are the derivation parameters for encrypting
        // the key bag.
        byte salt[] = CryptoUtils.allocate(8);
        CryptoUtils.fillRandom(salt, 0, salt.length);
        asn1algorithmidentifier.salt.data = salt;
        asn1algorithmidentifier.iterations.value = 2000;
        PaddedHash asn1encryptedcontentinfo = new PaddedHash();
        asn1encryptedcontentinfo.algorithm.oid.value = Defaults.PBE_BLOCK_192_OID;
        asn1encryptedcontentinfo.algorithm.parameters = asn1algorithmidentifier;
        asn1encryptedcontentinfo.encryptedData.data = wrapContent(asn1contentinfo.encode(), asn1encryptedcontentinfo.algorithm.oid.value, salt, asn1algorithmidentifier.iterations.value, s);
        ByteHandler asn1attributetypeandvalue = new ByteHandler();
        asn1attributetypeandvalue.type.value = Defaults.KEY_ID_ATTRIBUTE_OID;
        Asn1Field asn1printablestring = new InflateEncoder();
        // The key-id attribute value is intToBytes(0x1000000). The same attribute object is given
        // to the first certificate bag, which links key and certificate.
        asn1printablestring.data = Base64Util.intToBytes(0x1000000);
        asn1attributetypeandvalue.values.items.add(asn1printablestring);
        AttributeEntry asn1attributetypeandvalue1 = new ByteHandler();
        asn1attributetypeandvalue1.type.value = Defaults.NAME_ATTRIBUTE_OID;
        Random random = new Random();
        String s1 = "";
        // The friendly name is 18 random digits from 0 to 8, since nextInt(9) never returns 9,
        // stored with tag 30 in a fixed charset.
        for(int i = 0; i < 18; i++)
            s1 = StringUtil.builder(s1).append(random.nextInt(9)).toString();

        Asn1Field asn1printablestring1 = new Asn1Field();
        asn1printablestring1.tag = 30;
        asn1printablestring1.data = Base64Util.toBytes(s1, Strings.decode(1845, 8, 73));
        asn1attributetypeandvalue1.values.items.add(asn1printablestring1);
        DigestInfoCodec asn1signerinfo = new DigestInfoCodec();
        asn1signerinfo.type.value = Defaults.SHROUDED_KEY_BAG_OID;
        asn1signerinfo.content.value = asn1encryptedcontentinfo;
        asn1signerinfo.attributes.items.add(asn1attributetypeandvalue);
        asn1signerinfo.attributes.items.add(asn1attributetypeandvalue1);
        CharRunFilter asn1signerinfo1 = new CharRunFilter();
        asn1signerinfo1.items.add(asn1signerinfo);
        Asn1Field asn1octetstring1 = new ChunkedFilter();
        // The key bag is encoded into bytes here, before the salt array is refilled below. Since
        // the same array object is reused, this order keeps the key bag's stored salt equal to the
        // salt used to encrypt it.
        asn1octetstring1.data = asn1signerinfo1.encode();
        ContentEntry keyEntry = new ContentEntry();
        keyEntry.type.value = Defaults.DATA_OID;
        keyEntry.content.value = asn1octetstring1;
        ReservedTag asn1setofattribute = new ReservedTag();
        asn1setofattribute.data = block.encode();
        CharRunFilter asn1setofattribute1 = new CharRunFilter();
        queueRequest(asn1setofattribute1, asn1attributetypeandvalue, asn1setofattribute);
        if(message != null)
        {
            SecureMessage chain[] = message.getChain();
            for(int l = 0; l < chain.length; l++)
            {
                ReservedTag asn1setofattribute2 = new ReservedTag();
                asn1setofattribute2.data = chain[l].getEncoded();
                queueRequest(asn1setofattribute1, null, asn1setofattribute2);
            }

        }
        // Fresh salt for the certificate bags. The parameter object is shared with the key bag,
        // which is already encoded, so only the encrypted-data entry sees the new value.
        CryptoUtils.fillRandom(salt, 0, salt.length);
        asn1algorithmidentifier.salt.data = salt;
        HeaderFilterChain asn1contentinfo1 = new HeaderFilterChain();
        asn1contentinfo1.version.value = 0;
        asn1contentinfo1.encryptedContent.contentType.value = Defaults.DATA_OID;
        asn1contentinfo1.encryptedContent.algorithm.oid.value = Defaults.PBE_VARIABLE_40_OID;
        asn1contentinfo1.encryptedContent.algorithm.parameters = asn1algorithmidentifier;
        asn1contentinfo1.encryptedContent.encryptedData.data = wrapContent(asn1setofattribute1.encode(), asn1contentinfo1.encryptedContent.algorithm.oid.value, salt, asn1algorithmidentifier.iterations.value, s);
        ContentEntry encryptedEntry = new ContentEntry();
        encryptedEntry.type.value = Defaults.ENCRYPTED_DATA_OID;
        encryptedEntry.content.value = asn1contentinfo1;
        Asn1Sequence asn1set = new Asn1Sequence();
        asn1set.items.add(keyEntry);
        asn1set.items.add(encryptedEntry);
        PackedDataDecoder asn1encryptedcontentinfo1 = new PackedDataDecoder();
        asn1encryptedcontentinfo1.digestInfo.algorithm.oid.value = Defaults.MAC_DIGEST_OID;
        asn1encryptedcontentinfo1.digestInfo.algorithm.parameters.present = false;
        // The MAC has its own 20-byte salt, separate from the salt used for encryption.
        byte macSalt[] = new byte[20];
        CryptoUtils.fillRandom(macSalt, 0, macSalt.length);
        asn1encryptedcontentinfo1.salt.data = macSalt;
        Asn1Field asn1primitive = asn1encryptedcontentinfo1.digestInfo.digest;
        byte authenticated[] = asn1set.encode();
        KeyDeriver keyderivationparams = new KeyDeriver();
        keyderivationparams.salt = macSalt;
        keyderivationparams.digestName = Strings.decode(2490, 4, 13);
        keyderivationparams.password = s;
        byte macValue[];
        try
        {
            // diversifier bytes used when deriving the MAC key
            byte diversifier[] = new byte[64];
            for(int j1 = 0; j1 < diversifier.length; j1++)
                diversifier[j1] = 3;

            // A single iteration derives 20 key bytes; the iteration field is marked absent
            // further down to match.
            byte macKey[] = keyderivationparams.deriveWithDiversifier(1, diversifier, 20);
            KeyHolder mac = CryptoUtils.getMac(Strings.decode(2494, 8, 22));
            mac.init(macKey);
            macValue = mac.compute(authenticated);
        }
        catch(Exception ex)
        {
            // Any failure while deriving or computing the MAC becomes CryptoException2 code 222.
            throw new CryptoException2(222, Strings.decode(2502, 38, 8));
        }
        asn1primitive.data = macValue;
        asn1encryptedcontentinfo1.iterations.present = false;
        Asn1SequenceNode asn1contentinfo2 = new Asn1SequenceNode();
        // The outer structure holds version 3, the two entries as data content, and the MAC block.
        asn1contentinfo2.version.value = 3;
        asn1contentinfo2.body.type.value = Defaults.DATA_OID;
        asn1contentinfo2.body.content.value = new InflateEncoder(asn1set.encode());
        asn1contentinfo2.mac = asn1encryptedcontentinfo1;
        return asn1contentinfo2.encode();
    }

    /**
     * Splits s before each occurrence of a fixed separator, so every piece after the first begins
     * with the separator. Example: A SEP B SEP C gives A, then SEP B, then SEP C. A separator at
     * position 0 starts no empty piece, and text without the separator comes back as one piece.
     */
    public static String[] split(String s)
    {
        java.util.Vector vector = new Vector();
        int i = 0;
        int j = 0;
        do
        {
            i = s.indexOf(Strings.decode(16353, 27, 9), i);
            if(i > j)
            {
                vector.addElement(s.substring(j, i));
                j = i;
            } else
            if(i < 0)
            {
                break;
            }
            i++;
        } while(true);
        if(j >= 0)
            vector.addElement(s.substring(j));
        String as[] = new String[0];
        return (String[])vector.toArray(as);
    }

    /**
     * Thin wrapper over applyCipher with no derivation name, an iteration count of 0 and no
     * explicit IV.
     */
    public static byte[] transform(byte data[], String s, String s1, byte iv[], boolean flag)
    {
        return applyCipher(data, s, s1, iv, flag, null, 0, (byte[])null);
    }

    /**
     * Reads a whole file into an array sized by File.length. Open errors throw code 303, and read
     * errors or a short read throw code 305. The loop stops when read returns 0 or less or when
     * the array is full, so an empty file gives an empty array.
     */
    public static byte[] readFile(String s)
    {
        String openMessage = Strings.decode(1085, 21, 88);
        FileInputStream fileinputstream;
        try
        {
            fileinputstream = new FileInputStream(s);
        }
        catch(IOException ioexception)
        {
            throw new CryptoException2(303, openMessage + s + ").");
        }
        int i = (int)new File(s).length();
        byte content[] = new byte[i];
        int j = 0;
        try
        {
            do
            {
                int k;
                try
                {
                    k = fileinputstream.read(content, j, i - j);
                }
                catch(IOException ioexception1)
                {
                    throw new CryptoException2(305, Strings.decode(1106, 30, 8) + s + ").");
                }
                if(k <= 0 || j >= i)
                    break;
                j += k;
            } while(true);
        }
        finally
        {
            try
            {
                fileinputstream.close();
            }
            catch(IOException ioexception2) { }
        }
        if(j < i)
            throw new CryptoException2(305, Strings.decode(1136, 54, 26) + s + ").");
        else
            return content;
    }

    /**
     * Runs data through a block cipher keyed from a password. s is the password, s1 the cipher
     * name, iv the salt and default IV, flag selects derivation and IV handling, s2 the derivation
     * name, i the iteration count, and explicitIv an overriding IV. A null s1 or one fixed name
     * returns data unchanged; an unknown name throws code 271.
     */
    public static byte[] applyCipher(byte data[], String s, String s1, byte iv[], boolean flag, String s2, int i, byte explicitIv[])
    {
        if(s1 == null || s1.equalsIgnoreCase(Strings.decode(1190, 4, 60)))
            return data;
        byte cipherIv[] = null;
        String algorithm = null;
        int padding = 0;
        int splitKey = 0;
        byte key[];
        // Three names use a 24-byte key, with padding 2 only for the name compared next and 1 for
        // the other two. Two names use 16- and 32-byte keys. Two more derive 16 bytes that are
        // later split into an 8-byte key and an 8-byte IV.
        if(s1.equals(Strings.decode(1194, 12, 83)) || s1.equals(Strings.decode(1206, 8, 5)) || s1.equals(Strings.decode(1214, 12, 62)))
        {
            key = new byte[24];
            algorithm = Strings.decode(1226, 4, 80);
            padding = 2;
            if(!s1.equals(Strings.decode(1230, 12, 11)))
                padding = 1;
        } else
        if(s1.equalsIgnoreCase(Strings.decode(1242, 11, 81)))
        {
            key = new byte[16];
            algorithm = Strings.decode(1253, 3, 127);
            padding = 2;
        } else
        if(s1.equalsIgnoreCase(Strings.decode(1256, 11, 86)))
        {
            key = new byte[32];
            algorithm = Strings.decode(1267, 3, 34);
            padding = 2;
        } else
        if(s1.equalsIgnoreCase(Strings.decode(1270, 7, 10)) || s1.equalsIgnoreCase(Strings.decode(1277, 7, 26)))
        {
            key = new byte[16];
            padding = 2;
            splitKey = 1;
            if(s1.equalsIgnoreCase(Strings.decode(1284, 7, 84)))
                algorithm = Strings.decode(1291, 3, 123);
            else
                algorithm = Strings.decode(1294, 3, 124);
        } else
        {
            throw new CryptoException2(271, Strings.decode(1297, 60, 0) + s1 + "\".");
        }
        cipherIv = flag ? new byte[8] : null;
        BlockCipherParams blockcipher;
        try
        {
            blockcipher = CryptoUtils.getCipher(algorithm);
        }
        catch(Exception exception)
        {
            throw new CryptoException2(271, CryptoException2.describe(exception));
        }
        // The mode is 4 when the name ends in a fixed three-letter suffix, otherwise 1.
        blockcipher.mode = s1.endsWith(Strings.decode(1357, 3, 30)) ? 4 : 1;
        blockcipher.padding = padding;
        try
        {
            byte salt[] = iv;
            // Only the first eight bytes of iv serve as salt. Example: a 16-byte iv gives an
            // 8-byte salt, while all 16 bytes can still become the IV when flag is false.
            if(iv != null && iv.length > 8)
                salt = Base64Util.copyRange(iv, 0, 8);
            // A derivation name containing a fixed marker uses CryptoUtils.deriveKey with the
            // iteration count. Anything else uses the KeyDerivation path, which strict mode
            // refuses.
            if(!Base64Util.isEmpty(s2) && s2.contains(Strings.decode(1360, 4, 91)))
            {
                key = CryptoUtils.deriveKey(i, s2, s.getBytes(), salt, key.length);
            } else
            {
                if(CryptoSession.strictMode)
                    throw new CryptoException2(271, Strings.decode(1364, 45, 13));
                KeyDerivation keyderivationparams = new KeyDerivation();
                if(s2 != null)
                    keyderivationparams.algorithm = s2;
                keyderivationparams.password = s;
                keyderivationparams.salt = salt;
                keyderivationparams.derive(i, key, null, flag);
            }
            // The IV is chosen in this order: a fresh eight-byte array when flag is true, iv
            // itself when false, explicitIv when non-empty, and for split-key names the second
            // half of the derived bytes. Example for a split key: bytes 0 to 7 become the key and
            // bytes 8 to 15 the IV.
            if(!flag)
                cipherIv = iv;
            if(explicitIv != null && explicitIv.length > 0)
                cipherIv = explicitIv;
            // the derived material holds both the key and the IV
            if(splitKey != 0)
            {
                cipherIv = Base64Util.copyRange(key, 8, 8);
                key = Base64Util.copyRange(key, 0, 8);
            }
            synchronized(lock)
            {
                data = blockcipher.createStream(key, cipherIv).process(data, 0, data.length);
            }
        }
        catch(Exception exception2)
        {
            // Any failure in derivation or processing becomes CryptoException2 code 271, and the
            // cause is kept.
            throw new CryptoException2(exception2, 271, Strings.decode(1409, 55, 103) + CryptoException2.describe(exception2) + ").");
        }
        return data;
    }

    /**
     * Builds an EdKeyPair from the primary and secondary keys of securemessage. A primary key
     * counts only when isPrimaryKeyUsable is true, and a secondary one only when its id is
     * non-empty; with neither, null is returned. The curve level comes from the primary key's
     * owner, or else from the secondary key's parameters. When neither gives one, CryptoException2
     * code 280 is thrown.
     */
    public static Object toKeyParams(SecureMessage securemessage)
    {
        EncodedPublicKey publickey = (EncodedPublicKey)securemessage.getPrimaryKey();
        PrivateKeyImpl privatekey = (PrivateKeyImpl)securemessage.getSecondaryKey();
        if(securemessage.getSecondaryKeyId().length() <= 0)
            privatekey = null;
        if(!securemessage.isPrimaryKeyUsable())
            publickey = null;
        if(publickey != null || privatekey != null)
        {
            EdKeyPair eckey = new EdKeyPair();
            int i = -1;
            if(publickey != null)
            {
                i = publickey.owner.level;
                eckey.privateKey = publickey.privateValue;
            }
            if(privatekey != null)
            {
                LevelParameterSpec ecparams = privatekey.params;
                if(i == -1)
                    i = ecparams.level;
                eckey.publicKey = privatekey.publicValue;
            }
            if(i == -1)
                throw new CryptoException2(280, Strings.decode(917, 48, 9));
            eckey.curveId = i;
            return eckey;
        }

        return null;
    }

    /**
     * Encrypts data for a container entry. The OID s picks the key size and the cipher family, and
     * KeyDeriver derives key and IV from password s1, the salt and i iterations. Stream and
     * variable-size kinds are refused in strict mode. An OID that matches no family returns
     * CryptoSession.DEFAULT_OUTPUT.
     */
    public static byte[] wrapContent(byte data[], String s, byte salt[], int i, String s1)
    {
        // key length in bits depends on the algorithm identifier
        int j = 40;
        if(s.equals(Defaults.PBE_STREAM_128_OID))
            j = 128;
        else
        if(!s.equals(Defaults.PBE_STREAM_40_OID))
        {
            if(s.equals(Defaults.PBE_BLOCK_192_OID))
                j = 192;
            else
            if(s.equals(Defaults.PBE_BLOCK_128_OID) || s.equals(Defaults.PBE_VARIABLE_128_OID))
                j = 128;
            else
            if(s.equals(Defaults.PBE_VARIABLE_40_OID))
                j = 40;
        }
        KeyDeriver keyderivationparams = new KeyDeriver();
        keyderivationparams.salt = salt;
        keyderivationparams.digestName = Strings.decode(2256, 4, 118);
        keyderivationparams.password = s1;
        try
        {
            // j / 8 turns bits into bytes: 40 gives 5, 128 gives 16 and 192 gives 24. Example:
            // PBE_BLOCK_192_OID gives a 24-byte key and an 8-byte IV for the block cipher in mode
            // 1 with padding 2.
            byte key[] = keyderivationparams.deriveKey(i, j / 8);
            byte iv[] = keyderivationparams.deriveIv(i, 8);
            if(s.equals(Defaults.PBE_STREAM_128_OID) || s.equals(Defaults.PBE_STREAM_40_OID))
            {
                if(CryptoSession.strictMode)
                    throw new CryptoException2(271, Strings.decode(2260, 76, 31));
                return BufferSizer.cipherStream(data, key);
            }
            if(s.equals(Defaults.PBE_BLOCK_192_OID) || s.equals(Defaults.PBE_BLOCK_128_OID))
            {
                BlockCipherParams blockcipher = CryptoUtils.getCipher(Strings.decode(2336, 9, 42));
                blockcipher.mode = 1;
                blockcipher.padding = 2;
                return blockcipher.createEncryptStream(key, iv).process(data, 0, data.length);
            }
            if(s.equals(Defaults.PBE_VARIABLE_128_OID) || s.equals(Defaults.PBE_VARIABLE_40_OID))
            {
                if(CryptoSession.strictMode)
                    throw new CryptoException2(271, Strings.decode(2345, 76, 116));
                return BufferSizer.cipherWithIv(data, key, iv, j);
            }
        }
        catch(CryptoException2 cryptoexception)
        {
            // A CryptoException2 keeps its message but is rethrown with code 271. Other failures
            // get a fixed message instead.
            throw new CryptoException2(271, cryptoexception.getMessage());
        }
        catch(Exception ex)
        {
            throw new CryptoException2(271, Strings.decode(2421, 69, 72));
        }
        return CryptoSession.DEFAULT_OUTPUT;
    }

    /**
     * Formats bit flags into a string representation.
     *
     * @param i the flag bit mask to describe
     * @return a delimited string of flags
     */
    public static String describeFlags(int i)
    {
        String s = "";
        // Bit 0x01 and bit 0x20 each add one fixed message, joined by CR LF when both are set.
        // Other bits are ignored, and 0 gives an empty string.
        if((i & 1) == 1)
            s = StringUtil.builder("").append(Strings.decode(17237, 80, 33)).toString();
        if((i & 0x20) == 32)
        {
            if(s.length() > 0)
                s = StringUtil.concat(s, "\r\n");
            s = StringUtil.builder(s).append(Strings.decode(17317, 67, 26)).toString();
        }
        return s;
    }
    /**
     * Set in the static block from filterPattern with the argument 6.
     */
    public static PatternCompiler defaultKeyParams;

    /**
     * Decrypts input with a 32-byte key for the one cipher name accepted. A null cipher or one
     * fixed name returns input unchanged, and any other name throws code 271. With salt, its first
     * 32 bytes are the key and the next 16 the IV. Without it, the IV array stays as allocated,
     * and the key comes from the password through two digest runs.
     */
    public static byte[] decryptBytes(byte[] input, byte[] salt, String password, String cipher) {
        if (cipher != null && !cipher.equalsIgnoreCase(Strings.get(1666, 4, 109))) {
            cipher = cipher.toLowerCase();
            if (!cipher.equals(Strings.get(1670, 10, 17))) {
                throw new CryptoException2(271, Strings.get(1742, 60, 56) + cipher + "\".");
            } else {
                BlockCipherParams aesParams;
                try {
                    aesParams = CryptoUtils.parseIdentifier(Strings.get(1680, 3, 82));
                } catch (Exception err) {
                    throw new CryptoException2(271, CryptoException2.describe(err));
                }

                aesParams.mode = 1;

                try {
                    byte[] aesKey = new byte[32];
                    byte[] iv = new byte[16];
                    if (salt != null) {
                        System.arraycopy(salt, 0, aesKey, 0, 32);
                        System.arraycopy(salt, 32, iv, 0, 16);
                    } else {
                        // key = hash(counter 0 || password) followed by hash(counter 1 || password)
                        byte[] expanded = Base64Util.stringToBytesDefault(password);
                        // Bytes 0 to 19 of the key are the first digest, and bytes 20 to 31 are
                        // the first 12 bytes of the second. The digest must therefore give at
                        // least 20 bytes.
                        BufferedTransform sha1Out = CryptoUtils.getEngine(Strings.get(1683, 4, 127));
                        byte[] broot = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0};
                        sha1Out.update(broot, 0, broot.length);
                        System.arraycopy(broot, 0, aesKey, 0, 4);
                        sha1Out.doFinal(expanded, 0, expanded.length);
                        System.arraycopy(sha1Out.output, 0, aesKey, 0, 20);
                        sha1Out.reset();
                        broot = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 1};
                        sha1Out.update(broot, 0, broot.length);
                        System.arraycopy(broot, 0, aesKey, 20, 4);
                        sha1Out.doFinal(expanded, 0, expanded.length);
                        System.arraycopy(sha1Out.output, 0, aesKey, 20, 12);
                    }

                    synchronized (lock) {
                        return aesParams.newDecryptor(aesKey, iv).process(input, 0, input.length);
                    }
                } catch (Exception err) {
                    throw new CryptoException2(err, 271, Strings.get(1687, 55, 125) + CryptoException2.describe(err) + ").");
                }
            }
        } else {
            return input;
        }
    }

    /**
     * Rewrites an armored block written on one line as three lines, begin marker, body and end
     * marker, joined by CR LF. It returns an empty string when the text does not start with the
     * marker, when a marker is missing, or when the begin and end labels differ after dashes and
     * tabs are blanked and the fixed words are removed.
     */
    public static String extractPemBlock(String raw) {
        StringBuffer result = new StringBuffer();
        String s = raw.trim();
        if (!s.startsWith(Strings.get(14152, 4, 84))) {
            return "";
        } else {
            int index = s.indexOf(Strings.get(14156, 4, 55), 4);
            if (index < 0) {
                return "";
            } else {
                int length = index + 4;
                String label = s.substring(0, length).replace('-', ' ').replace('\t', ' ').replace(Strings.get(14160, 5, 9), "").trim();
                // A fifth dash after the marker is kept as part of the begin line.
                if (length < s.length() && s.charAt(length) == '-') {
                    ++length;
                }

                result.append(s.substring(0, length)).append("\r\n");
                index = s.indexOf(Strings.get(14165, 4, 70), length);
                if (index < 0) {
                    return "";
                } else {
                    result.append(s.substring(length, index)).append("\r\n");
                    s = s.substring(index);
                    if (!s.endsWith(Strings.get(14169, 4, 116))) {
                        return "";
                    } else {
                        String suffix = s.replace('-', ' ').replace('\t', ' ').replace(Strings.get(14173, 3, 60), "").trim();
                        return !label.equals(suffix) ? "" : result.append(s).toString();
                    }
                }
            }
        }
    }

    /**
     * True when s, apart from outer whitespace, is Base64 text: letters, digits, '+' and '/', then
     * at most two '=' with only whitespace after them, and a character count that is a non-zero
     * multiple of 4. Whitespace between data counts only when its run holds a line break. Example:
     * QUJD CR LF REVG gives 8 and true, QUJD REVG with a space is false, and QUI= gives 4 and
     * true.
     */
    public static boolean isBase64String(String s) {
        int length = s.length();
        int i = skipWhitespace(s, 0);
        if (i >= length) {
            return false;
        }
        int count = 0;
        char ch = ' ';

        while (true) {
            if (i < length) {
                ch = s.charAt(i);
                if (ch == '/' || ch == '+' || ch >= '0' && ch <= '9' || ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z') {
                    ++i;
                    ++count;
                    continue;
                }
            }

            if (i < length) {
                if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    if (ch != '=') {
                        return false;
                    }

                    // one or two '=' end the data
                    ++i;
                    ++count;
                    if (i < length && s.charAt(i) == '=') {
                        ++i;
                        ++count;
                    }
                } else {
                    // whitespace between data is only allowed when it holds a line break
                    boolean lineBreak = false;
                    while (i < length && (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n')) {
                        if (!lineBreak && ch != '\r' && ch != '\n') {
                            lineBreak = false;
                        } else {
                            lineBreak = true;
                        }
                        ++i;
                        if (i < length) {
                            ch = s.charAt(i);
                        }
                    }

                    if (i < length) {
                        if (!lineBreak) {
                            return false;
                        }
                        continue;
                    }
                }
            }

            return skipWhitespace(s, i) >= length && count > 0 && count % 4 == 0;
        }
    }

    /**
     * Returns the algorithm OID of a wrapped key. The outer sequence needs an INTEGER first (tag
     * 2), then a SEQUENCE (tag 48) that starts with an OID (tag 6). Any other shape or parse error
     * gives an empty string.
     */
    public static String decodeObjectId(byte[] input) {
        try {
            BerCodec seq = new BerCodec(input);
            seq.parseChildren();
            if (seq.childCount() >= 2 && seq.getChild(0).tag == 2 && seq.getChild(1).tag == 48) {
                seq.getChild(1).parseChildren();
                if (seq.getChild(1).childCount() > 0 && seq.getChild(1).getChild(0).tag == 6) {
                    return seq.getChild(1).getChild(0).readOidString();
                }
            }
        } catch (Exception ignored) {
        }

        return "";
    }

    public static boolean isBase64Padded(String s) {
        for (int i = 0; i < s.length(); ++i) {
            char ch = s.charAt(i);
            if (ch != '/' && ch != '+' && (ch < '0' || ch > '9') && (ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z')) {
                if (ch == '=' && i + 1 == s.length()) {
                    return true;
                }

                return ch == '=' && i + 2 == s.length() && s.charAt(i + 1) == '=';
            }
        }

        return true;
    }

    /**
     * Turns a public key packet into a JCA PublicKey by its payload class. CompositeCodec2 holds
     * RSA modulus and exponent; StatusExtension holds a DSA value, with p, q and g taken from the
     * header's parameters; ByteStringValue holds a curve point or a raw key. Any other class or
     * failure throws CryptoException2 code 280.
     */
    public static PublicKey toPublicKey(PacketCodec cert) {
        GzipHeaderReader packet = cert.payload2;
        PublicKey pubKey;
        if (packet instanceof CompositeCodec2) {
            try {
                KeyFactory keyGenerator = getKeyFactory(Strings.get(6800, 3, 91));
                BigInteger modulus = new BigInteger(1, ((CompositeCodec2) packet).first.value);
                BigInteger exponent = new BigInteger(1, ((CompositeCodec2) packet).second.value);
                RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
                pubKey = keyGenerator.generatePublic(keySpec);
            } catch (Exception err) {
                throw new CryptoException2(280, Strings.get(6803, 28, 52));
            }
        } else if (packet instanceof StatusExtension) {
            try {
                Asn1Sequence dsa = new Asn1Sequence();
                dsa.decode(cert.header.activeFilter.toBytes());
                BigInteger y = new BigInteger(1, ((StatusExtension) packet).value);
                BigInteger p = new BigInteger(1, dsa.first.value);
                BigInteger q = new BigInteger(1, dsa.second.value);
                BigInteger g = new BigInteger(1, dsa.third.value);
                DSAPublicKeySpec keySpec = new DSAPublicKeySpec(y, p, q, g);
                pubKey = getKeyFactory(Strings.get(6831, 3, 100)).generatePublic(keySpec);
            } catch (Exception err) {
                throw new CryptoException2(280, Strings.get(6834, 28, 100));
            }
        } else {
            if (!(packet instanceof ByteStringValue)) {
                throw new CryptoException2(280, Strings.get(6890, 31, 114));
            }

            try {
                MethodSwitchFilter header = cert.header;
                GzipHeaderReader packetHeader = header.activeFilter;
                String oidUri = "";
                // The algorithm name comes from the header's activeFilter when its flag is set,
                // else from selector.
                if (packetHeader.checkCrc) {
                    oidUri = ((ObjectIdentifier) packetHeader).oidString;
                } else {
                    oidUri = header.selector.oidString;
                }

                int oid = Asn1Field.idOf(oidUri);
                // For Asn1Field.nameHmac and nameSha, the payload is kept as raw bytes. Any other
                // name is treated as a curve: a leading zero byte is removed and the rest is split
                // into two coordinates.
                if (!oidUri.equals(Asn1Field.nameHmac) && !oidUri.equals(Asn1Field.nameSha)) {
                    ECParameterSpec keySpec;
                    try {
                        keySpec = EcNamedCurve.specForId(oid);
                    } catch (CryptoException err) {
                        throw new CryptoException2(280, err.getMessage());
                    }

                    byte[] encoded = CryptoUtils.stripLeadingZero(packet.payload);
                    Asn1Field ec = new Asn1Field();
                    ec.setAlgorithmName(oidUri);
                    ec.splitFromBytes(encoded);
                    BigInteger wx = new BigInteger(1, ec.signatureR);
                    BigInteger wy = new BigInteger(1, ec.signatureS);
                    pubKey = new EcPublicKeyImpl(wx, wy, keySpec, oidUri);
                } else {
                    LevelParameterSpec keySpec = new LevelParameterSpec(oid);
                    pubKey = new EncodedPublicKey(packet.payload, keySpec);
                }
            } catch (Exception err) {
                throw new CryptoException2(280, Strings.get(6862, 28, 111));
            }
        }

        return pubKey;
    }

    /**
     * Maps five identifiers to the names used for curve signatures; an unknown identifier throws
     * CryptoException.
     */
    public static String mapAlgorithm2(String oid) throws CryptoException {
        if (oid.equals(Defaults.ALGORITHM_FIRST)) {
            return Strings.get(2122, 4, 18);
        } else if (oid.equals(Defaults.ALGORITHM_SECOND)) {
            return Strings.get(2126, 6, 64);
        } else if (oid.equals(Defaults.ALGORITHM_THIRD)) {
            return Strings.get(2132, 6, 108);
        } else if (oid.equals(Defaults.ALGORITHM_FOURTH)) {
            return Strings.get(2138, 6, 118);
        } else if (oid.equals(Defaults.ALGORITHM_FIFTH)) {
            return Strings.get(2144, 6, 25);
        } else {
            throw new CryptoException(Strings.get(2150, 17, 47));
        }
    }

    /**
     * Reads a public key from armored text into task. Three markers fix the stage and use a bare
     * layout. A fourth means a typed layout whose leading algorithm tag selects stage 1, 2, 3 or
     * 4. The DER is then read per stage, and every failure becomes CryptoException2 code 280 with
     * a fixed prefix.
     */
    public static void parseKeyData(HandshakeState task, String data) {
        boolean isTypedPublic;
        byte[] keyblob;
        if (data.contains(Strings.get(11910, 10, 43))) {
            keyblob = Base64Util.extractSection(Base64Util.toBytes(data), Strings.get(11920, 14, 27));
            task.stage = 1;
            isTypedPublic = false;
        } else if (data.contains(Strings.get(11934, 10, 117))) {
            keyblob = Base64Util.extractSection(Base64Util.toBytes(data), Strings.get(11944, 14, 82));
            task.stage = 2;
            isTypedPublic = false;
        } else if (data.contains(Strings.get(11958, 9, 61))) {
            keyblob = Base64Util.extractSection(Base64Util.toBytes(data), Strings.get(11967, 13, 0));
            task.stage = 3;
            isTypedPublic = false;
        } else {
            if (!data.contains(Strings.get(11980, 10, 35))) {
                throw new CryptoException2(271, Strings.get(12023, 19, 26));
            }

            keyblob = Base64Util.extractSection(Base64Util.toBytes(data), Strings.get(11990, 10, 10));
            String tag = readFirstString(keyblob);
            if (tag.equals(Defaults.RSA_KEY_TAG)) {
                task.stage = 1;
            } else if (tag.equals(Defaults.DSA_KEY_TAG)) {
                task.stage = 2;
            } else if (tag.equals(Defaults.EC_KEY_TAG)) {
                task.stage = 3;
            } else {
                if (!tag.equals(Defaults.RAW_KEY_TAG_FIRST) && !tag.equals(Defaults.RAW_KEY_TAG_SECOND) && !tag.equals(Defaults.RAW_KEY_TAG_THIRD) && !tag.equals(Defaults.RAW_KEY_TAG_FOURTH)) {
                    throw new CryptoException2(271, Strings.get(12000, 23, 21) + tag);
                }

                task.stage = 4;
            }
            isTypedPublic = true;
        }

        String error;

        try {
            BerCodec mainSeq = new BerCodec(keyblob);
            mainSeq.parseRecursive();
            int type = task.stage;
            if (type == 1) {
                if (isTypedPublic) {
                    if (!Defaults.RSA_KEY_TAG.equals(readFirstString(keyblob))) {
                        throw new Exception(Strings.get(12042, 27, 39));
                    }

                    // In the typed layout, the RSA values sit inside the bit string of child 1,
                    // which is parsed again as a sequence of its own.
                    BerCodec keySeq = new BerCodec(mainSeq.getChild(1).readBits());
                    keySeq.parseRecursive();
                    task.stageOneData.modulus = keySeq.getChild(0).readValue();
                    task.stageOneData.exponent = keySeq.getChild(1).readValue();
                } else {
                    task.stageOneData.modulus = mainSeq.getChild(0).readValue();
                    task.stageOneData.exponent = mainSeq.getChild(1).readValue();
                }
            } else if (type == 2) {
                if (isTypedPublic) {
                    if (!Defaults.DSA_KEY_TAG.equals(readFirstString(keyblob))) {
                        throw new Exception(Strings.get(12069, 26, 69));
                    }

                    task.stageTwoData.prime = mainSeq.getChild(0).getChild(1).getChild(0).readValue();
                    task.stageTwoData.subprime = mainSeq.getChild(0).getChild(1).getChild(1).readValue();
                    task.stageTwoData.generator = mainSeq.getChild(0).getChild(1).getChild(2).readValue();
                    BerCodec keySeq = new BerCodec(mainSeq.getChild(1).readBits());
                    keySeq.parseRecursive();
                    task.stageTwoData.publicValue = keySeq.readValue();
                } else {
                    task.stageTwoData.prime = mainSeq.getChild(0).readValue();
                    task.stageTwoData.subprime = mainSeq.getChild(1).readValue();
                    task.stageTwoData.generator = mainSeq.getChild(2).readValue();
                    task.stageTwoData.publicValue = mainSeq.getChild(3).readValue();
                }
            } else if (type == 3) {
                if (!Defaults.EC_KEY_TAG.equals(readFirstString(keyblob))) {
                    throw new Exception(Strings.get(12095, 26, 31));
                }

                // explicit curve parameters (SEQUENCE) or a named curve
                if (mainSeq.getChild(0).getChild(1).tag == 48) {
                    ECParameterSpec curveSpec = decodeCurveParams(mainSeq.getChild(0).getChild(1).readValue());
                    task.stageThreeData.type = EcNamedCurve.idForSpec(curveSpec);
                } else {
                    task.stageThreeData.setAlgorithmName(mainSeq.getChild(0).getChild(1).readOidString());
                }

                // splitFromBytes splits the public point bytes into the two coordinates.
                task.stageThreeData.splitFromBytes(mainSeq.getChild(1).readBits());
            } else {
                if (type != 4) {
                    throw new CryptoException2(280, Strings.get(12121, 17, 84));
                }

                // Stage 4 takes the algorithm OID from the identifier and the raw public key from
                // the bit string.
                task.stageFourData.setAlgorithmName(mainSeq.getChild(0).getChild(0).readOidString());
                task.stageFourData.publicKey = mainSeq.getChild(1).readBits();
            }
            error = "";
        } catch (Exception err) {
            error = CryptoException2.describe(err);
        }

        if (!Base64Util.isEmpty(error)) {
            throw new CryptoException2(280, Strings.get(12138, 20, 86) + error);
        }
    }

    /**
     * Reads one line of the form type key [comment]. The line must start with one of eight
     * prefixes. The text between the first and second space is the key in Base64, passed to
     * parseEncodedKey; anything after the second space is stored in held.properties. Example: a
     * valid prefix, then AAAA my note, gives the key text AAAA and the comment my note.
     */
    public static void parseHeaderLine(HandshakeState held, String line) {
        line = line.trim();
        if (!line.startsWith(Strings.get(11123, 8, 106)) && !line.startsWith(Strings.get(11131, 8, 7)) && !line.startsWith(Strings.get(11139, 8, 72)) && !line.startsWith(Strings.get(11147, 12, 111)) && !line.startsWith(Strings.get(11159, 10, 113)) && !line.startsWith(Strings.get(11169, 20, 101)) && !line.startsWith(Strings.get(11189, 20, 70)) && !line.startsWith(Strings.get(11209, 20, 70))) {
            throw new CryptoException2(271, Strings.get(11236, 69, 2));
        } else {
            int j = line.indexOf(' ') + 1;
            int k = line.indexOf(' ', j);
            if (k > 0 && Base64Util.substringOf(line, k + 1, line.length()).trim().length() > 0) {
                String header = line.substring(k + 1, line.length()).trim();
                held.properties.put(Strings.get(11229, 7, 9), header);
            }

            // Without a second space, the key runs to the end of the line.
            int l = k > 0 ? k : line.length();
            line = Base64Util.substringOf(line, j, l);
            byte[] xorkey = Base64Util.toBytes(line);
            parseEncodedKey(held, xorkey);
        }
    }

    /**
     * Returns the first index at or after i that is not a space, tab, CR or LF, or the length when
     * there is none.
     */
    public static int skipWhitespace(String s, int i) {
        while (i < s.length() && (s.charAt(i) == ' ' || s.charAt(i) == '\t' || s.charAt(i) == '\r' || s.charAt(i) == '\n')) {
            ++i;
        }

        return i;
    }

    /**
     * Prepends a zero byte when the top bit is set, so the value reads as positive: {0x80} becomes
     * {0x00, 0x80}, while {0x7F} is returned as is. The array must hold at least one byte.
     */
    public static byte[] padPositive(byte[] a) {
        if ((a[0] & 0xFF) >= 128) {
            byte[] padded = new byte[a.length + 1];
            System.arraycopy(a, 0, padded, 1, a.length);
            return padded;
        } else {
            return a;
        }
    }

    /**
     * Copies the text from i up to the next CR or LF into linbuf[0] and returns the start of the
     * following line. CR LF counts as one break, and a lone CR or LF also counts as one; at the
     * end of the text, the length is returned. Example: ab CR LF cd read from 0 gives ab and
     * returns 4.
     */
    public static int readLine(String s, int i, String[] linbuf) {
        linbuf[0] = "";

        int j;
        for (j = i; j < s.length() && s.charAt(j) != '\r' && s.charAt(j) != '\n'; ++j) {
            // scan to the end of the line
        }

        linbuf[0] = s.substring(i, j);
        int next = j + 1;
        if (next < s.length() && s.charAt(j) == '\r' && s.charAt(next) == '\n') {
            return j + 2;
        }
        if (j < s.length()) {
            return next;
        }

        return j;
    }

    /**
     * Reads a file in 64 KiB chunks. A missing file gives an empty array rather than an error,
     * while open or read failures throw code 305.
     */
    public static byte[] readFileBytes(String fileName) {
        File f = new File(fileName);
        if (!f.exists()) {
            return CryptoSession.EMPTY_BYTES;
        } else {
            ByteBuilder rsp = new ByteBuilder();
            byte[] chunk = new byte[65536];
            FileInputStream fis = null;

            try {
                try {
                    fis = new FileInputStream(f);
                } catch (Exception err) {
                    throw new CryptoException2(305, Strings.get(7211, 21, 34) + f.getName() + ").");
                }

                try {
                    while (true) {
                        int read = fis.read(chunk);
                        if (read <= 0) {
                            break;
                        }

                        rsp.appendRange(chunk, 0, read);
                    }
                    fis.close();
                } catch (Exception err) {
                    throw new CryptoException2(305, Strings.get(7211, 21, 34) + f.getName() + ").");
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            return rsp.toArray();
        }
    }

    /**
     * Returns the index of the first certificate whose subject matches policy, or else of the
     * first partial match, or -1. A null, empty or "*" policy matches the first non-null entry,
     * and null entries are skipped. A match means containment of the name, either plain or after
     * sortParameters. When policy contains a fixed token, the platform's subject text is compared
     * as well.
     */
    public static int findCertificateIndex(Vector parts, String policy) {
        int size = parts.size();
        int foundAt = -1;
        if (size == 0) {
            return -1;
        }

        for (int i = 0; i < parts.size(); ++i) {
            if (parts.get(i) != null) {
                TaggedDecoder cert = (TaggedDecoder) parts.get(i);
                String dn = formatKey(cert.primaryDecoder.body.subject.name);
                if (policy == null || policy.length() == 0 || policy.equals("*") || containsName(dn, policy) || containsName(sortParameters(dn), sortParameters(policy))) {
                    return i;
                }

                // Failures parsing the platform certificate are ignored, leaving only the other
                // tests.
                if (policy.contains(Strings.get(14144, 3, 100))) {
                    try {
                        String x509Principal = ((X509Certificate) CertificateFactory.getInstance(Strings.get(14147, 5, 15))
                                .generateCertificate(new ByteArrayInputStream(cert.primaryDecoder.toBytes()))).getSubjectDN().toString();
                        if (policy.equals(x509Principal) || containsName(sortParameters(x509Principal), sortParameters(policy))) {
                            return i;
                        }

                        if (foundAt < 0 && x509Principal.toLowerCase().contains(policy.toLowerCase())) {
                            foundAt = i;
                        }
                    } catch (Exception ignored) {
                    }
                }

                // remember the first partial match, keep looking for an exact one
                if (foundAt < 0 && (dn.toLowerCase().contains(policy.toLowerCase()) || sortParameters(dn).toLowerCase().contains(sortParameters(policy.toLowerCase())))) {
                    foundAt = i;
                }
            }
        }

        return foundAt;
    }

    /**
     * Returns the bit length rounded up to whole bytes, still counted in bits. Example: {0x01,
     * 0x00} is 256, which has 9 bits, giving 16. The bytes are read as a signed number.
     */
    public static int roundBitsToBytes(byte[] bytes) {
        BigInteger bi = new BigInteger(bytes);
        int bits = bi.bitLength();
        int size = (bits + 7) / 8 * 8;
        return size;
    }

    static {
        // The static block runs after the field initializers above it, and lock is replaced by a
        // fresh object here.
        defaultKeyParams = new PatternCompiler(filterPattern, 6);
        lock = new Object();
    }
	public static final String SNPRINTF = Strings.get(123,14,27);
	public static final String SNQUERYF = Strings.get(137,17,122);
	public static final String SNSCANF = Strings.get(154,17,78);
	public static final String MESSAGE_TEXT = Strings.get(389,58,101);
	public static final String LABEL_TEXT = Strings.get(504,7,121);
	/**
	 * Built at class load from PATTERN_SOURCE with the argument 6, in the same way as
	 * defaultKeyParams.
	 */
	public static PatternCompiler cipherSource = new PatternCompiler(CertUtil.PATTERN_SOURCE, 6);
	public static final String NOTICE_TEXT = Strings.get(538,114,99);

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

		// warnings starts as OK and is overwritten by the last failing step.
		warnings[0] = "OK";

		// Unless bit 1 of validationFlags allows it, any nonzero compareValidity result sets the
		// first error code. The chain and remote checks need errorCode 0, so they are then
		// skipped.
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
		// Signer texts are joined with CR LF into one chain text. With more than one signer, that
		// text replaces entity as the certificate validated.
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
					// Each extra chain certificate is opened as a type-7 SecureMessage; one
					// without an engine is added as null.
					String[] certs = splitChain(chain);
					Vector chains = new Vector();
					for (int i = 0;i<certs.length;i++)
					{
						KeyStoreBackend kso = new SecureMessage(7, certs[i], "", "*").engine;
						chains.add(kso == null?null:kso.getCertificate());
					}
					validateChain.chain = chains;
				}
				int errCode = validateChain.validate(signerWrapper, isSpki, validationFlags);
				// A nonzero result from the chain validator sets the second error code and its
				// message, but the remote checks below still run.
				if (errCode != 0)
				{
					errorCode = -2146762487;
					warnings[0] = Strings.get(16440,113,46);
					errorCode = -2146762487;
				}
				// Remote checks run for entity, then for each further signer with its index, then
				// for each further chain certificate. A CryptoException2 from any of them replaces
				// both code and message.
				if (flag)
				{
					try
					{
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
			// An unexpected exception only fills errorBuffer; errorCode keeps its value.
			errorBuffer[0] = Strings.get(16553,35,103) + CryptoException2.describe(exc);
		}

		// Key usage check: the first display-name component with a fixed three-letter prefix is
		// compared with coreProperties. If it is absent or differs, components of the string value
		// with either of two other prefixes are tried. Failing both gives code 275.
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
					useAuthorized = buffer.BufferSizer.charsMatch(coreProperties.toCharArray(), 0, str.toCharArray(), 0, true);
					break;
				}
			}
			if (!useAuthorized)
			{
				String keyUsage = entity.getStringValue();
				if (! (Base64Util.isEmpty(keyUsage) || Base64Util.isEmpty(coreProperties)))
				{
					Vector keyUsages = CryptoConstants.splitQuotedList(keyUsage);
					for (int C=0; C<keyUsages.size(); C++)
					{
						String component = ((String) keyUsages.get(C)).toLowerCase();

						if (component.startsWith(StringTable2.get(1351,4,12)))
							if (buffer.BufferSizer.charsMatch(coreProperties.toCharArray(), 0, component.substring(4).toCharArray(), 0, true))
							{
								useAuthorized = true;
								break;
							}

						if (component.startsWith(StringTable2.get(1355,3,81)))
							if (buffer.BufferSizer.charsMatch(coreProperties.toCharArray(), 0, component.substring(3).toCharArray(), 0, true))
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

		// Digest algorithm check: the signer's serial text, ignoring case, picks an operating
		// system and architecture pair that digestAlgorithm must list, tested through
		// matchesPlatform. An unknown serial text or a mismatch returns 280 at once, replacing any
		// earlier code. A match returns the earlier code.
		if (!Base64Util.isEmpty(digestAlgorithm)) {
			if (entity!=null && entity.getSerial()!=null) {
				boolean algOk;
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

		// rsaKey first holds the parameter spec, as a marker that some key was read, and later the
		// finished EdKeyPair.
		Object rsaKey = null;
		ECPrivateKey ecPrivateKey = (ECPrivateKey) secureMessage.getPrivateKey();
		ECPublicKey ecPublicKey = (ECPublicKey) secureMessage.getPublicKey();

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

			// The private key is read first, so its parameters decide the curve. The public key's
			// parameters are used only when there is no private key.
			if (ecPrivateKey != null)
			{
				params = ecPrivateKey.getParams();
				rsaKey = params;
				curveId = EcKeyCalculator.idForSpec(params);
				BigInteger privBigInt = ecPrivateKey.getS();
				byte[] prvbytes = toUnsignedBytes(privBigInt);
				// Values are padded or trimmed to the curve's key length, so curveId must already
				// be known here.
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

			// A spec that maps to no curve id throws code 280.
			if (rsaKey != null)
			{
				if (curveId == -1)
				{
					throw new CryptoException2(280, Strings.get(872,45,69));
				}
				else ecKey.curveId = curveId;
			}

			rsaKey = ecKey;
		}
		return rsaKey;
	}

	/**
	 * Copies a DSA key pair into a DsaKeyData.
	 * @return the DsaKeyData, or null when there is no usable key.
	 */
	public static Object extractDsaKey(SecureMessage secureMessage) {
		// When both keys exist, the private key's parameters replace the public key's; p, g and q
		// are copied from whichever was read last.
		DsaKeyData dsaKey = null;

		DSAPrivateKey dsaPrivateKey = (DSAPrivateKey) secureMessage.getPrivateKey();
		DSAPublicKey dsaPublicKey = (DSAPublicKey) secureMessage.getPublicKey();
		DSAParams dsaParams = null;

		// A public key counts only when the public key text is non-empty, and a private key only
		// when hasPrivateKey is true.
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

		// Names each set bit from high to low through oidStrings and clears it. Any bits left over
		// are appended after a fixed label through longToHex with width 4. Example: 0x1A0 names
		// the 0x80 and 0x20 entries and leaves 0x100, which is appended in hexadecimal. 0 gives an
		// empty string.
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
		// With isSpki true, the private key is never fetched.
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

				// The private key's modulus overwrites the public one. A CRT key also supplies the
				// public exponent and the CRT values, so a private CRT key alone gives a complete
				// set.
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
		// Only public values are copied into a new object before encoding, so private parts never
		// reach the output. An unknown stage, or a stage-4 key without a public key, throws code
		// 288.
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
						// Stage 2 changes its input: a missing public value is computed from the
						// private one, and obj.stageTwoData is replaced by the result.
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

		// The codes pair up as decodeInto writes them to signatureType, one code of each pair for
		// data and one for a named file; 2 and 3, 6 and 7, 10 and 13, 11 and 12 and so on share a
		// name. getKeyStore groups 2 with 3 and 4 with 5 in the same way. 99, 0 and 1 have names
		// of their own, and anything else, 22 included, gets the default.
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
		// Exports the whole key of the stage, private part included, as armored text. An unknown
		// stage throws code 288.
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

		// Without a password, the plain text is returned as it is.
		if (Base64Util.isEmpty(opassword))
		{
			return result;
		}
		// With a password, the DER section is encrypted using a random 8-byte salt and IV and a
		// key derived with 2048 iterations. The parameters are written into nested sequences
		// around the ciphertext.
		byte[] keyData = Base64Util.extractSection(Base64Util.toBytes(result),Strings.get(9021,11,57));
		String iterCount = Strings.get(8059,21,90);
		String encAlgID = Strings.get(8080,21,52);
		String randomAlgID = Strings.get(8101,18,127);

		byte[] salt = CryptoUtils.newRandomBytes(8);
		byte[] iv = CryptoUtils.newRandomBytes(8);

		String encParams = Strings.get(8119,12,75);
		String label = Strings.get(8131,8,78);
		String pbeAlg;
		int keyLength;

		// encParams is a fixed constant, so the branch taken is fixed. Three names give a 24-byte
		// key, and two others give 16 and 32 bytes.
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
		// The mode is 4 for names ending in a fixed suffix, otherwise 1.
		crypto.mode = encParams.endsWith(Strings.get(1588,3,0)) ? 4 : 1;
		crypto.variant = 2;

		byte[] encryptedData;

		try {
			KeyDerivation derived = new KeyDerivation();
			if (label!=null) derived.label = label;
			derived.password = opassword;
			if (salt.length > 8)
				derived.salt = Base64Util.copyRange(salt, 0, 8);
			else
				derived.salt = salt;

			derived.derive(2048, keybytes, null, false);

			// iv has eight bytes, so it is the IV used; salt is only the fallback for an empty IV.
			encryptedData = crypto.newEncryptor(keybytes,iv.length>0 ? iv : salt).doFinal(keyData, 0, keyData.length);
		} catch (Exception e) {
			throw new CryptoException2(271, Strings.get(1591,24,40)+CryptoException2.describe(e)+").");
		}


		// Encoded from the inside out: the salt as an octet string with the count 2048, then the
		// derivation identifier, then the encryption identifier with the IV, all under the outer
		// scheme identifier, followed by the ciphertext as an octet string. The count written must
		// equal the 2048 used in derive above.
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

		result = Base64Util.encodePemBlock(asn1.encodeBytes(),Strings.get(9032,21,60));
		return Base64Util.decodeDefault(result);
	}

    // ---------------------------------------------------------------
    // Static final members
    // ---------------------------------------------------------------

    public static final String DEFAULT_TEXT = Strings.decodeString(137, 17, 122);
    public static final String ALTERNATE_TEXT = Strings.decodeString(154, 17, 78);
    public static final String KEY_TAG = Strings.decodeString(171, 5, 56);

    // ---------------------------------------------------------------
    // Static methods
    // ---------------------------------------------------------------

    /**
     * Helper function that normalizes and alphabetically sorts parameters
     * @param crlparameters parameters as key=value pairs with comma delimitter
     * @return parameters as sorted string with comma delimitter, or the input if it cannot be parsed
     */
    public static String sortParameters(String crlparameters) {
        // Works on key=value pairs separated by commas. Any token out of place returns the input
        // unchanged, and so does any exception.
        try {
            Vector vk = new Vector<>();
            Vector vv = new Vector<>();

            TextBuffer tok = new TextBuffer();
            tok.setText(crlparameters);

            String s, k, v;
            while (tok.length() > 0) {
                // Read key and separator
                k = readToken(tok);
                s = readToken(tok);
                if (!s.equals("=")) {
                    return crlparameters;
                }

                // Read value
                v = readToken(tok);

                // Drop a four-character prefix when the rest is an identifier
                if (k.toUpperCase().startsWith(Strings.decodeString(2540, 4, 26)) && isVersionNumber(k.substring(4))) {
                    // Example: a key made of that prefix followed by 1.2.3 becomes 1.2.3, which
                    // the next step may then map to a label.
                    k = k.substring(4);
                }

                // Map a known identifier to its label
                if (isVersionNumber(k) && cache.containsKey(k)) {
                    // getAttributeLabel gives the label for a dotted key found in cache.
                    k = getAttributeLabel(k);
                }

                // Add to key/value lists (force keys to uppercase)
                vk.add(k.toUpperCase());
                vv.add(v);

                // Read delimitter
                s = readToken(tok);
                // Running out of tokens ends the list; any delimiter other than a comma returns
                // the input.
                if (s == null && tok.length() == 0) {
                    break;
                }
                if (!s.equals(",")) {
                    return crlparameters;
                }
            }

            for (int i = 0; i < vk.size(); i++) {
                // Normalize S to ST
                if (vk.get(i).equals("S")) {
                    vk.setElementAt("ST", i);
                }

                // Normalize alternative key names
                if (vk.get(i).equals(Strings.decodeString(2544, 5, 116))) {
                    vk.setElementAt("E", i);
                }

                if (vk.get(i).equals(Strings.decodeString(2549, 12, 16))) {
                    vk.setElementAt("E", i);
                }

                if (vk.get(i).equals(Strings.decodeString(2561, 5, 81))) {
                    vk.setElementAt("T", i);
                }

                // If value starts with '#' then decode value
                if (((String) vv.get(i)).startsWith("#")) {
                    // The text after '#' is turned into bytes by transformString8 and parsed
                    // leniently, with strictCheck off, before decodeValue renders it.
                    String s2 = Base64Util.substringFrom((String) vv.get(i), 1);
                    GzipHeaderReader ihex = new GzipHeaderReader();
                    ihex.strictCheck = false;
                    ihex.parseComplete(Base64Util.transformString8(s2));
                    vv.setElementAt(decodeValue(ihex), i);
                }
            }

            // Bubble sort the pairs by key, then by value
            boolean swap = false;
            String k1, k2, v1, v2;
            // Example: O=X, CN=Y, C=Z sorts to C=Z, CN=Y, O=X, and equal keys are ordered by their
            // values.
            for (int i = 0; i < vk.size(); i++) {
                for (int j = vk.size() - 1; j > i; j--) {
                    k1 = (String) vk.get(j - 1);
                    k2 = (String) vk.get(j);
                    v1 = (String) vv.get(j - 1);
                    v2 = (String) vv.get(j);

                    if (k1.compareTo(k2) > 0) {
                        swap = true;
                    } else if (k1.compareTo(k2) == 0 && v1.compareTo(v2) > 0) {
                        swap = true;
                    } else {
                        swap = false;
                    }
                    if (swap) {
                        vk.setElementAt(k2, j - 1);
                        vv.setElementAt(v2, j - 1);
                        vk.setElementAt(k1, j);
                        vv.setElementAt(v1, j);
                    }
                }
            }

            // Pairs are joined with commas and no spaces, so the same pairs in any order give the
            // same text.
            k = "";
            for (int i = 0; i < vk.size(); i++) {
                if (k.length() > 0) {
                    k += ",";
                }
                k += vk.get(i) + "=" + vv.get(i);
            }

            crlparameters = k;
        } catch (Exception e) {
            // Ignore error, return original
        }

        return crlparameters;
    }

    /**
     * Return the type name for the algorithm of a packet
     * @param packet packet holding an algorithm identifier
     * @return Type name, or an empty string if the algorithm is not known
     */
    public static String resolveDataType(PacketCodec packet) {
        // Compares the header's algorithm identifier with four Defaults OIDs, one of which has an
        // alternate. An unknown identifier gives an empty string.
        String oid = packet.header.headerCodec.name;
        if (oid.equals(Defaults.TYPE_A_OID)) {
            return SecureMessage.TYPE_A;
        } else if (oid.equals(Defaults.DSA_OID)) {
            return SecureMessage.TYPE_B;
        } else if (oid.equals(Defaults.TYPE_C_OID)) {
            return SecureMessage.TYPE_C;
        } else if (oid.equals(Defaults.TYPE_D_OID) || oid.equals(Defaults.TYPE_D_ALT_OID)) {
            return SecureMessage.TYPE_D;
        }
        return "";
    }

    /**
     * Encrypt an array of bytes.
     * @param algo - The algorithm to use.
     * @param b - The array of bytes to encrypt.
     * @return The encoded string of encrypted data.
     */
    public static String encryptToString(String algo, byte[] b) {
        // Runs b through the engine named by algo and encodes the output with
        // Base64Util.encodeRange mode 8. On failure the empty array is encoded instead, so errors
        // give the encoding of no bytes rather than an exception.
        if (b == null || b.length == 0) {
            return "";
        }
        byte[] outb = CryptoSession.EMPTY_BYTES;
        try {
            outb = CryptoUtils.getEngine(algo).process(b);
        } catch (Exception e) {
            // Keep the empty result on failure
        }
        outb = Base64Util.encodeRange(8, outb, 0, outb.length, false);
        return Base64Util.newStringFromBytes(outb);
    }

    /**
     * Helper that returns a key as a PEM encoded string
     * @param key The key to encode
     * @param publicOnly true to encode only the public part, false to encode the private part when present
     * @return The PEM encoded string, or an empty string for unsupported key types
     */
    public static String encodeBlob(EdKeyPair key, boolean publicOnly) {
        // Only curve-agreement or Edwards keys are written; any other key gives an empty string.
        int privateInt = 0;
        int publicBit = 0;
        if (!key.isEcdhType() && !key.isEdwards()) {
            return "";
        }
        if (!publicOnly && key.privateKey != null && key.privateKey.length > 0) {
            privateInt = 1;
        }
        if (key.publicKey != null && key.publicKey.length > 0) {
            publicBit = 1;
        }
        BerCodec encoder = new BerCodec();
        encoder.startSequence();
        // The private form writes publicBit as its version, 1 only when the tag-129 public field
        // follows, then the OID sequence and the private bytes wrapped in a tag-4 element. The
        // public form writes the OID sequence and the key as a bit string.
        if (privateInt != 0) {
            encoder.writeInteger(publicBit);
        }
        encoder.startSequence();
        encoder.writeOidValue(key.getName());
        encoder.closeDefinite();
        if (privateInt != 0) {
            encoder.startIndefinite(4);
            encoder.writeRaw(key.privateKey, 4);
            encoder.closeSequence();
            if (publicBit != 0) {
                encoder.writeRaw(key.publicKey, 129);
            }
        } else {
            encoder.writeBits(key.publicKey, 3);
        }
        encoder.closeDefinite();
        byte[] b = encoder.encodeBytes();
        int offset;
        int nameLen;
        int mask;
        // The label differs between the private and public forms.
        if (privateInt != 0) {
            offset = 6603;
            nameLen = 11;
            mask = 48;
        } else {
            offset = 6614;
            nameLen = 10;
            mask = 63;
        }
        String tag = Strings.decodeString(offset, nameLen, mask);
        byte[] ret = Base64Util.encodePemBlock(b, tag);
        return Base64Util.newStringFromBytes(ret);
    }

    /**
     * Helper that formats a date in UTCTime/GeneralizedTime format
     * @param date Java date to format
     * @param dateTag receives the ASN.1 date tag
     * @return Formatted date
     */
    public static String formatDate(Date date, int[] dateTag) {
        String isoNoTimeZone;
        String seconds;
        // Both formats use a fixed time zone, and the four-digit year of the long form decides
        // which one is returned.
        SimpleDateFormat outputFormatter = new SimpleDateFormat(Strings.decodeString(836, 12, 76));
        outputFormatter.setTimeZone(TimeZone.getTimeZone(Strings.decodeString(848, 3, 112)));
        isoNoTimeZone = outputFormatter.format(date) + "Z";
        SimpleDateFormat outputFormatter2 = new SimpleDateFormat(Strings.decodeString(851, 14, 83));
        outputFormatter2.setTimeZone(TimeZone.getTimeZone(Strings.decodeString(865, 3, 50)));
        seconds = outputFormatter2.format(date) + "Z";

        // Compare the four-digit year against the boundary year
        boolean before;
        String year = seconds.substring(0, 4);
        // Years sorting before the boundary give tag 23 and the short form; later years give tag
        // 24 and the long form. Both end in Z.
        if (year.compareTo(Strings.decodeString(868, 4, 83)) < 0) {
            before = true;
        } else {
            before = false;
        }

        if (before) {
            dateTag[0] = 23;
            return isoNoTimeZone;
        }
        dateTag[0] = 24;
        return seconds;
    }

    /**
     * Converts a DateTime in ASN1 String format to a java.util.Date
     * @param dateTag ASN1 string tag (typically UTCTime or GeneralizedTime)
     * @param dateTime ASN1 DateTime string
     * @return A Date
     */
    public static java.util.Date parseDate(int dateTag, String dateTime) {
        // If GeneralizedTime
        if (dateTag == 24) {
            // Parse from a set of possible formats
            String fmt1 = Strings.decodeString(688, 10, 108);
            // Nine formats are tried in turn by DateParser.parseWithFormats for tag 24.
            String fmt2 = Strings.decodeString(698, 12, 97);
            String fmt3 = Strings.decodeString(710, 14, 83);
            String fmt4 = Strings.decodeString(724, 18, 82);
            String fmt5 = Strings.decodeString(742, 13, 10);
            String fmt6 = Strings.decodeString(755, 15, 13);
            String fmt7 = Strings.decodeString(770, 17, 22);
            String fmt8 = Strings.decodeString(787, 20, 69);
            String fmt9 = Strings.decodeString(807, 21, 125);
            return DateParser.parseWithFormats(dateTime, new String[]{fmt1, fmt2, fmt3, fmt4, fmt5, fmt6, fmt7, fmt8, fmt9});
        }

        // Prefix 2-digit year
        if (Base64Util.parseDecimalInt(dateTime.substring(0, 2)) < 50) {
            // Two-digit years below 50 get 20 put in front, so 491231235959Z becomes
            // 20491231235959Z. Years 50 and above are passed on unchanged.
            dateTime = StringUtil.prepend("20", dateTime);
        }

        return DateParser.parseDate(dateTime);
    }

    /**
     * Helper that returns a DSA key as a PEM encoded string
     * @param key A DSA key; the private value is encoded when present, else the public value
     * @return The PEM encoded string
     */
    public static String encodeRecord(DsaKeyData key) {
        BerCodec encoder = new BerCodec();

        // Top-level SEQUENCE
        encoder.setSequence();

        // Version INTEGER
        int privateInt = 0;
        // A non-empty x selects the private form, with version 0 and x. Otherwise y is written and
        // the version is left out.
        if (key.x != null && key.x.length > 0) {
            privateInt = 1;
        }
        if (privateInt != 0) {
            encoder.writeInteger(0);
        }

        // AlgoritmIdentifier
        BerCodec algid = new BerCodec();
        algid.setSequence();
        algid.writeOidValue(Defaults.DSA_OID);

        // Algorithm parameters
        BerCodec algp = new BerCodec();
        algp.setSequence();
        // The parameters are written as p, q and g, in that order.
        algp.writeBitString(key.p);
        algp.writeBitString(key.q);
        algp.writeBitString(key.g);
        algid.writeChild(algp);
        encoder.writeChild(algid);

        // Private value as OCTET STRING, else public value as BIT STRING
        if (privateInt != 0) {
            BerCodec privbig = new BerCodec();
            privbig.writeBitString(key.x);
            encoder.writeRaw(privbig.encodeBytes(), 4);
        } else {
            BerCodec pubbig = new BerCodec();
            pubbig.writeBitString(key.y);
            encoder.writeBits(pubbig.encodeBytes(), 3);
        }

        // Encode and wrap as PEM
        byte[] b = encoder.encodeBytes();
        String tag;
        int offset;
        int nameLen;
        int mask;
        if (privateInt != 0) {
            offset = 6561;
            nameLen = 11;
            mask = 0;
        } else {
            offset = 6572;
            nameLen = 10;
            mask = 46;
        }
        tag = Strings.decodeString(offset, nameLen, mask);
        byte[] ret = Base64Util.encodePemBlock(b, tag);
        return Base64Util.newStringFromBytes(ret);
    }

    /**
     * Helper that parses attributes from a fully qualified relative distinguished
     * name.
     * @param rdn Fully qualified relative distinguished name
     * @return ASN1 sequence representing RDN
     */
    public static AsnSequenceNode parseAttributes(String rdn) {
        int i;
        char c;
        // Each name=value pair becomes its own one-attribute set, in input order. Spaces are
        // dropped from names, commas inside double quotes do not split, and the final character
        // ends the last value. Example: cn=Y, o="A,B" gives cn with value Y and o with value A,B.
        AsnSequenceNode s = new AsnSequenceNode();
        StringBuffer buf1 = new StringBuffer();
        StringBuffer buf2 = new StringBuffer();
        boolean found = false;
        boolean collectName = true;
        boolean collectValue = false;

        // Parse into RDNs
        for (i = 0; i < rdn.length(); i++) {
            c = rdn.charAt(i);
            if (collectName) {
                if (c == '=') {
                    collectName = false;
                } else if (c != ' ') {
                    buf1.append(c);
                }
            } else {
                if (collectValue) {
                    if (c == '"') {
                        buf2.append(c);
                        collectValue = false;
                    } else {
                        buf2.append(c);
                    }
                } else {
                    if (c == '"') {
                        buf2.append(c);
                        collectValue = true;
                    } else if (c == ',') {
                        collectName = true;
                        found = true;
                    } else {
                        buf2.append(c);
                    }
                }

                // The last character ends the value
                if (i == rdn.length() - 1) {
                    found = true;
                }

                // Emit the attribute
                if (found) {
                    // Set attribute type and string type
                    RawSequenceNode e = new RawSequenceNode();
                    String name = buf1.toString();
                    // The label is turned back into its identifier by searching the cache values,
                    // ignoring case; a name found there is replaced by its identifier key.
                    IteratorCursor iter = support.BufferSizer.keyCursor(cache);
                    while (iter.advance()) {
                        String version = (String) iter.current;
                        if (Base64Util.equalsIgnoreCaseStr(name, (String) cache.get(version))) {
                            name = version;
                            break;
                        }
                    }
                    String value = buf2.toString();
                    e.headerCodec.name = name;
                    // Four attribute types get string tag 22; all others get 19.
                    if (name.equals(Defaults.EMAIL_ADDRESS_OID) || name.equals(Defaults.DOMAIN_COMPONENT_OID)
                            || name.equals(Defaults.UNSTRUCTURED_NAME_OID) || name.equals(Defaults.IA5_ATTRIBUTE_OID)) {
                        e.inner.typeCode = 22;
                    } else {
                        e.inner.typeCode = 19;
                    }

                    // Strip the quotes when the quoted text holds special characters
                    String s2 = value;
                    if (s2.startsWith("\"") && s2.endsWith("\"")) {
                        s2 = Base64Util.substringOf(s2, 1, s2.length() - 1);
                        boolean found2 = false;
                        if (s2.contains(",") || s2.contains("+") || s2.contains("=") || s2.contains("#") || s2.contains("<") || s2.contains(">") || s2.contains("\"") || s2.startsWith(" ") || s2.endsWith(" ")) {
                            found2 = true;
                        }
                        // Escaped quotes inside the text are unescaped. Quoted text without
                        // special characters keeps its quotes.
                        if (found2) {
                            value = value.substring(1, value.length() - 1);
                            if (value.contains("\\\"")) {
                                value = value.replace("\\\"", "\"");
                            }
                        }
                    }
                    value = Base64Util.normalizeValue(value);
                    e.inner.value = value;

                    // Add to RDN
                    ArrayEncoder rnd = new ArrayEncoder();
                    rnd.items.add(e);
                    s.children.add(rnd);
                    // The buffers are reset so the next pair starts empty.
                    buf1 = new StringBuffer();
                    buf2 = new StringBuffer();
                    found = false;
                }
            }
        }

        return s;
    }
}
