/*
 * Holds keys and certificates read from encoded data and answers key-store queries over them. load
 * parses the input according to its format. Certificates become EntryRecord objects in entries,
 * and the key pair it reads becomes entry. When a private key arrives without any certificate,
 * load also adds a generated self-signed one. findEntry picks a certificate by fingerprint, alias
 * or issuer and serial, and fills an EntryInfo; key bytes kept by load take precedence there.
 * findEntry stores the encoding in certBytes, which getCertificate reads. The public-key, chain
 * and export methods scan entries by alias or encoded bytes, and chains are built by walking
 * issuers with signature checks.
 */
package app.crypto;

import app.codec.BundleEntry;
import app.codec.DateParser;
import app.codec.EntryInfo;
import app.codec.EntryRecord;
import app.codec.EntrySelector;
import app.codec.HandshakeState;
import app.codec.KeyDerivation;
import app.codec.MatchCursor;
import app.codec.ReaderHolder;
import app.codec.StringTable2;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Vector;
import text.StringUtil;

/**
 * KeyBundleStore provides a key and certificate storage bundle.
 */
public class KeyBundleStore extends CryptoSession implements KeyStoreBackend {
	
	public static final String DEFAULT_TYPE = StringTable2.get(0,14,21);
	
	/**
	 * Current key pair. load replaces it with each key it reads, and findEntry may replace it from
	 * bundleReader. When set, it decides size, getPrivateKey and the key branch of getPublicKey.
	 */
	public AsymmetricKeyPair entry = null;
	/**
	 * Password passed to every CertUtil.toKeyPair call. It is separate from keyPassword, which
	 * load takes from its passphrase argument.
	 */
	public String password = "";
	/**
	 * Holds EntryRecord objects only. load, collectEntries and the self-signed step append to it,
	 * and nothing here removes from it.
	 */
	public Vector entries = new Vector();
	/**
	 * Alias of the certificate last chosen by findEntry; it is also used to select the matching
	 * entry in bundleReader.
	 */
	public String currentAlias = "";
	/**
	 * The format value from the last load call.
	 */
	public int entryType = 0;
	
	public String keyPassword = "";
	/**
	 * Encoded key material kept by load; when non-empty, findEntry describes it instead of any
	 * matched certificate.
	 */
	public byte[] keyBytes = EMPTY_BYTES;
	/**
	 * Encoding from the last findEntry result; getCertificate converts it and returns null while
	 * it is empty.
	 */
	public byte[] certBytes = EMPTY_BYTES;
	
	
	public Hashtable attributes = new Hashtable();
	
	
	/**
	 * Set only when load reads format 20 or 21; findEntry then takes the key pair and attributes
	 * from its selected entry.
	 */
	public EntrySelector bundleReader = null;
	
	/**
	 * Constructor.
	 */
	public KeyBundleStore() {
		super(new Object());
	}
	
	/**
	 * Returns a fresh TaggedDecoder filled by decode from the given bytes.
	 */
	public static TaggedDecoder parseEntry(byte[] encoded) {
		TaggedDecoder pkcs7 = new TaggedDecoder();
		pkcs7.decode(encoded);
		return pkcs7;
	}
	
	/**
	 * Builds a key pair from key data; the headers may carry the cipher name and IV of an encrypted key.
	 */
	public static AsymmetricKeyPair readKeyPair(byte[] data, String passphrase, String headers, String encoding, String keyType, String password) {
		// isEncoded chooses the unwrap branch below; a null encoding counts as not encoded.
		boolean isEncoded = encoding != null && encoding.equalsIgnoreCase(StringTable2.get(651,7,41));
		HandshakeState state = new HandshakeState();
		String cipherName = null;
		String keyText = "";
		byte[] iv;
		// iv stays null unless the matched header carries a second comma-separated part.
		if (headers != null && headers.length() > 0) {
			iv = null;
			int pos = 0;
			int length = headers.length();
			// each header is "name: value", a value may continue after a backslash at the line end
			while (pos < length && headers.indexOf(':', pos) > 0) {
				String name = "";
				// name collects every character up to the next colon; the colon and any following
				// colons or spaces are then skipped.
				for (; pos < length && headers.charAt(pos) != ':'; pos++) {
					name = StringUtil.newBuilder(name).append(headers.charAt(pos)).toString();
				}
				for (; pos < length && (headers.charAt(pos) == ':' || headers.charAt(pos) == ' '); pos++) {}
				String value = "";
				// value runs to the end of the line. A backslash directly followed by CR or LF
				// makes the do-while consume through the next LF, so the value continues with the
				// first character of the next line: "a,\" then a line break and "b" gives "a,b". A
				// backslash not followed by a line break is kept in the value.
				for (; pos < length && headers.charAt(pos) != '\r' && headers.charAt(pos) != '\n'; pos++) {
					if (headers.charAt(pos) == '\\') {
						int next = pos + 1;
						if (length > next && (headers.charAt(next) == '\n' || headers.charAt(next) == '\r')) {
							char current;
							do {
								current = headers.charAt(pos);
								pos++;
							} while (current != '\n' && pos < length);
						}
					}
					if (pos >= length) {
						break;
					}
					value = StringUtil.newBuilder(value).append(headers.charAt(pos)).toString();
				}
				// Skips the rest of the line, including a CR, then steps past the LF so pos starts
				// the next header.
				for (; pos < length && headers.charAt(pos) != '\n'; pos++) {}
				pos++;
				name = name.trim();
				value = value.trim();
				// Only this header is used; other headers are parsed and dropped. parts[0] becomes
				// cipherName, and a second part is turned into iv by parseBytes.
				if (name.equalsIgnoreCase(StringTable2.get(658,8,91))) {
					String[] parts = Base64Util.split(value, ",", true);
					cipherName = parts[0];
					if (parts.length > 1) {
						iv = Base64Util.parseBytes(8, parts[1].getBytes());
					}
				}
			}
		} else {
			iv = null;
		}
		AsymmetricKeyPair pair;
		// keyType is compared case-insensitively against fixed names. The first two names read
		// data directly and ignore the encoding and any cipher header.
		if (keyType.equalsIgnoreCase(StringTable2.get(666,22,38))) {
			CertUtil.readProtectedKey(state, data, passphrase);
			pair = CertUtil.toKeyPair(state, password);
		} else if (keyType.equalsIgnoreCase(StringTable2.get(688,11,96))) {
			CertUtil.readKey(state, data);
			pair = CertUtil.toKeyPair(state, password);
		} else if (isEncoded) {
			// Encoded data is unwrapped first, and every branch below reads the unwrapped bytes.
			byte[] decoded = CertUtil.unwrap(data);
			// This branch needs both no cipher name and no IV. A header that names a cipher sends
			// the same key types to the decrypt branch instead.
			if (cipherName == null && iv == null
					&& (keyType.equalsIgnoreCase(StringTable2.get(699,17,123)) || keyType.equalsIgnoreCase(StringTable2.get(716,7,122)))) {
				CertUtil.readKeyBlock(state, decoded, false, keyType.equalsIgnoreCase(StringTable2.get(723,17,13)), passphrase);
				pair = CertUtil.toKeyPair(state, password);
			} else if (keyType.equalsIgnoreCase(StringTable2.get(740,15,65))) {
				HandshakeState passwordState = new HandshakeState();
				CertUtil.readPasswordKey(passwordState, decoded, passphrase);
				pair = CertUtil.toKeyPair(passwordState, password);
			} else {
				// Decrypts with the header's cipherName and iv, either of which may be null. kind
				// then tells readTypedKey which layout to read: 1, 2 or 3 for the three matched
				// names, 0 otherwise.
				byte[] plain = CertUtil.decryptKeyData(decoded, passphrase, cipherName, iv, false);
				int kind = keyType.equalsIgnoreCase(StringTable2.get(755,11,91)) ? 1
						: keyType.equalsIgnoreCase(StringTable2.get(766,11,14)) ? 2
						: keyType.equalsIgnoreCase(StringTable2.get(777,10,62)) ? 3 : 0;
				// A read failure here is replaced by error code 280 with a fixed message; the
				// original exception is not attached.
				try {
					CertUtil.readTypedKey(state, kind, plain);
				} catch (CryptoException2 e) {
					throw new CryptoException2(280, StringTable2.get(787,43,34));
				}
				pair = CertUtil.toKeyPair(state, password);
			}
		} else {
			// Unencoded data is wrapped as text with a label picked by keyType and read back by
			// readKeyText. A keyType matching none of the four names leaves keyText empty.
			if (keyType.equalsIgnoreCase(StringTable2.get(830,10,23))) {
				keyText = Base64Util.toText(Base64Util.wrap(data, StringTable2.get(840,14,98)));
			} else if (keyType.equalsIgnoreCase(StringTable2.get(854,10,89))) {
				keyText = Base64Util.toText(Base64Util.wrap(data, StringTable2.get(864,14,8)));
			} else if (keyType.equalsIgnoreCase(StringTable2.get(878,9,24))) {
				keyText = Base64Util.toText(Base64Util.wrap(data, StringTable2.get(887,13,61)));
			} else if (keyType.equalsIgnoreCase(StringTable2.get(900,6,126))) {
				keyText = Base64Util.toText(Base64Util.wrap(data, StringTable2.get(906,10,117)));
			}
			CertUtil.readKeyText(state, keyText);
			pair = CertUtil.toKeyPair(state, password);
		}
		// Every branch ends in toKeyPair, so a null pair from any of them becomes error 271.
		if (pair == null) {
			String message = StringTable2.get(916,65,30);
			throw new CryptoException2(271, message);
		}
		return pair;
	}
	
	/**
	 * Walks the tree depth-first. A node matching one of three names is handled and not descended
	 * into; any other node is searched through all its children. A certificate node adds an
	 * EntryRecord to pkcs7Certs only when it has the expected child. Each key node adds one
	 * toKeyPair result to entries even when component children are absent, which leaves those
	 * fields unset.
	 */
	public static void collectEntries(TreeNode root, String password, Vector pkcs7Certs, Vector entries) {
		if(root == null){
			return;
		}
		
		if(root.matches(StringTable2.get(583,8,13))){
			TreeNode pkcs7 = root.findChild(StringTable2.get(591,15,88));
			if(pkcs7 != null){
				EntryRecord e = new EntryRecord();
				e.certificate = parseEntry(Base64Util.decode(pkcs7.text()));
				e.alias = aliasOf(e.certificate);
				pkcs7Certs.add(e);
			}
		}
		else if(root.matches(StringTable2.get(606,11,33))){
			HandshakeState o = new HandshakeState();
			// stage 1 selects stageOneData for toKeyPair, and the six component children below
			// fill its fields from decoded text.
			o.stage = 1;
			
			for(int i = 0; i < root.childCount; i++){
				TreeNode c = root.childAt(i);
				
				if(c.matches(StringTable2.get(617,7,104))){
					o.stageOneData.modulus = Base64Util.decode(c.text());
				}
				else if(c.matches(StringTable2.get(624,8,98))){
					o.stageOneData.exponent = Base64Util.decode(c.text());
				}
				else if(c.matches("D")){
					o.stageOneData.privateExponent = Base64Util.decode(c.text());
				}
				else if(c.matches("P")){
					o.stageOneData.primeP = Base64Util.decode(c.text());
				}
				else if(c.matches("Q")){
					o.stageOneData.primeQ = Base64Util.decode(c.text());
				}
				else if(c.matches(StringTable2.get(632,8,60))){
					o.stageOneData.coefficient = Base64Util.decode(c.text());
				}
			}
			
			entries.add(CertUtil.toKeyPair(o, password));
		}
		 else if(root.matches(StringTable2.get(640,11,56))){
			HandshakeState o = new HandshakeState();
			// stage 2 selects stageTwoData, filled from children P, Q, G, Y and X. The letters P
			// and Q fill different fields here than in the stage 1 branch.
			o.stage = 2;
			
			for(int i = 0; i < root.childCount; i++){
				TreeNode c = root.childAt(i);
				
				if(c.matches("P")){
					o.stageTwoData.p = Base64Util.decode(c.text());
				}
				else if(c.matches("Q")){
					o.stageTwoData.q = Base64Util.decode(c.text());
				}
				else if(c.matches("G")){
					o.stageTwoData.g = Base64Util.decode(c.text());
				}
				else if(c.matches("Y")){
					o.stageTwoData.y = Base64Util.decode(c.text());
				}
				else if(c.matches("X")){
					o.stageTwoData.x = Base64Util.decode(c.text());
				}
			}
			
			entries.add(CertUtil.toKeyPair(o, password));
		}
		else{
			for(int i = 0; i < root.childCount; i++){
				TreeNode c = root.childAt(i);
				collectEntries(c, password, pkcs7Certs, entries);
			}
		}
	}
	
	public static String aliasOf(TaggedDecoder pkcs7) {
		// The alias is the subject name formatted by formatKey. collectChain compares it with
		// issuerOf output, so both must use the same formatting.
		String alias = CertUtil.formatKey(pkcs7.primaryDecoder.headerPart.subject.name);
		return alias;
	}
	
	public PublicKey publicKeyOf(TaggedDecoder pkcs7){
		// A null decoder yields null, which getPublicKey passes on.
		if(pkcs7 == null){
			return null;
		}
		return CertUtil.toPublicKey(pkcs7.primaryDecoder.headerPart.subjectPublicKey);
	}
	
	public String subjectOf(TaggedDecoder pkcs7){
		// Describes the subject public key, not the subject name; findEntry stores this in
		// info.keyType.
		return CertUtil.describeKey(pkcs7.primaryDecoder.headerPart.subjectPublicKey);
	}
	
	public String signatureAlgorithmOf(TaggedDecoder pkcs7){
		// Returns the formatted notAfter time of the validity period; findEntry stores it as
		// info.endDate.
		UtcTime o = pkcs7.primaryDecoder.headerPart.validity.notAfter;
		String signatureAlgorithm = DateParser.formatDate(CertUtil.parseTime(o.value,o.format), DateParser.fallbackPattern);
		return signatureAlgorithm;
	}
	
	/**
	 * Picks one certificate in three modes. A non-empty serial selects by fingerprint. Otherwise
	 * an empty issuer or subject selects by alias, and if both are set it selects by issuer name
	 * plus the serial number passed in subject. issuer and subject must be non-null whenever
	 * serial is null or empty, because their lengths are read.
	 */
	public EntryInfo findEntry(String issuer, String subject, String alias, byte[] keyHash, String serial) {
		if(serial != null) {
			// Lower-cased so it can equal the cached fingerprint strings compared below.
			serial = serial.toLowerCase();
		}
		
		int index = 0;
		EntryRecord pkcs7Certificate = null;
		while (true) {
			if (index >= this.entries.size()) {
		 		break;
		    }
		    EntryRecord candidate = (EntryRecord) this.entries.get(index);
		    boolean matched = true;
		  	if (serial != null && serial.length() > 0) {
		    	// The hex length picks the fingerprint: 32 characters for md5Fingerprint, 40 for
		    	// sha1Fingerprint, 64 for sha256Fingerprint; any other length throws error 272.
		    	// Each fingerprint is computed once and cached on the record, and the first
		    	// matching record ends the search.
		    	if (serial.length() == 32) {
		    		if (candidate.md5Fingerprint.length() == 0 && candidate.certificate != null) {
		    			candidate.md5Fingerprint = CertUtil.hashHex(StringTable2.get(1679,3,78), candidate.certificate.toBytes());
		    		}
		    		if (!candidate.md5Fingerprint.equals(serial)) {
		    			matched = false;
		    		}
		    	} else if (serial.length() == 40) {
		    		if (candidate.sha1Fingerprint.length() == 0 && candidate.certificate != null) {
		    			candidate.sha1Fingerprint = CertUtil.hashHex(StringTable2.get(1682,4,50), candidate.certificate.toBytes());
		    		}
		    		if (!candidate.sha1Fingerprint.equals(serial)) {
		    			matched = false;
		    		}
		    	} else if (serial.length() == 64) {
		    		if (candidate.sha256Fingerprint.length() == 0 && candidate.certificate != null) {
			    		candidate.sha256Fingerprint = CertUtil.hashHex(StringTable2.get(1686,6,103), candidate.certificate.toBytes());
			    	}
			    	if (!candidate.sha256Fingerprint.equals(serial)) {
		    			matched = false;
		    		}
		    	} else {
		    		throw new CryptoException2(272, StringTable2.get(1295,38,123));
		    	}
		    } else if (issuer.length() <= 0 || subject.length() <= 0) {
			    String entryAlias = aliasOf(candidate.certificate);
				if (!alias.equals("*") && !Base64Util.matchesPattern(entryAlias, alias) && !CertUtil.normalizeName(entryAlias).equalsIgnoreCase(CertUtil.normalizeName(alias))) {
					if (pkcs7Certificate == null && (entryAlias.toLowerCase().indexOf(alias.toLowerCase()) > -1 || CertUtil.normalizeName(entryAlias).toLowerCase().indexOf(CertUtil.normalizeName(alias.toLowerCase())) > -1)) {
				    	pkcs7Certificate = candidate;
				 	}
				 	if (Base64Util.equalBytes(keyHash, encodedOf(candidate.certificate))) {
				    	pkcs7Certificate = candidate;
				 	}
				 	matched = false;
				}
			} else {
				// Here subject carries a serial number in hex, compared case-insensitively with
				// serialHex, so "0a1b" matches "0A1B".
				String entryIssuer = issuerOf(candidate.certificate);
				String entrySerial = serialHex(candidate.certificate);
				// the last entry with this issuer and serial wins
				if (entryIssuer.equals(issuer) && entrySerial.toUpperCase().equals(subject.toUpperCase())) {
					pkcs7Certificate = candidate;
				}
				// matched is forced false, so the scan runs through every record.
				matched = false;
			}
		    
		    if(matched == true) {
		    	pkcs7Certificate = candidate;
		    	break;
		    }
		    
		    index++;
		}
		
		EntryInfo info = new EntryInfo();
		
		
		// Key bytes from load take priority. The returned info then describes them rather than the
		// certificate found above, and currentAlias is left unchanged.
		if(this.keyBytes != null && this.keyBytes.length > 0) {
			info.setEncoded(this.keyBytes);
			if(this.entry == null){
				// without a key pair keyType stays unset
			}
			else if(this.entry.keyFlags == 1){
				info.keyType = SecureMessage.TYPE_A;
			}
				else if(this.entry.keyFlags == 2){
					info.keyType = SecureMessage.TYPE_B;
				}
				else if(this.entry.keyFlags == 3){
					info.keyType = SecureMessage.TYPE_C;
				}
				else if(this.entry.keyFlags == 4){
					info.keyType = SecureMessage.TYPE_D;
				}
			
			
			String text = Base64Util.asText(this.keyBytes);
			byte[] certBytes = null;
			// When the text does not match the key pattern, the bytes are unwrapped directly. When
			// it matches, group 9 holds the body, which is converted and unwrapped. The
			// fingerprints are taken over that result.
			if(!new MatchCursor(text, CertUtil.defaultKeyParams.pattern.matcher(text)).matched) {
				certBytes = CertUtil.unwrap(this.keyBytes);
			}
			else {
				certBytes = this.keyBytes;
				String text2 = Base64Util.asText(certBytes);
				MatchCursor cursor = new MatchCursor(text2, CertUtil.defaultKeyParams.pattern.matcher(text2));
				if (cursor.matched) {
					certBytes = Base64Util.toBytes(cursor.group(9));
					certBytes = CertUtil.unwrap(certBytes);
				}
			}
			
			CertUtil.hashHex(StringTable2.get(1333,3,79), certBytes);
			info.sha1Fingerprint = CertUtil.hashHex(StringTable2.get(1336,4,19), certBytes);
			info.sha256Fingerprint = CertUtil.hashHex(StringTable2.get(1340,6,123), certBytes);
			
			if (this.entry != null) {
				this.entry.getType();
			}
		
		} else if(pkcs7Certificate != null) {
		    // The alias comes from the certificate rather than the record's stored alias, and it
		    // drives bundleReader selection.
		    this.currentAlias = aliasOf(pkcs7Certificate.certificate);
		    
		    if(this.bundleReader != null) {
		    	this.bundleReader.select(this.currentAlias);
		    	// With a bundle loaded, the selected bundle entry replaces entry and attributes,
		    	// so later getPrivateKey and size calls refer to this certificate's key.
		    	this.entry = CertUtil.toKeyPair(this.bundleReader.currentCertificate(), this.password);
		    	this.attributes = this.bundleReader.currentCertificate().attributes;
		    }
		    
		 	byte[] f2 = encodedOf(pkcs7Certificate.certificate);
		 	info.setEncoded(f2);
		    info.startDate = attributesOf(pkcs7Certificate.certificate);
		    info.endDate = signatureAlgorithmOf(pkcs7Certificate.certificate);
		    info.extensions = extensionsOf(pkcs7Certificate.certificate);
		    info.issuer = issuerOf(pkcs7Certificate.certificate);
		    info.issuerName = CertUtil.formatName(pkcs7Certificate.certificate.primaryDecoder.headerPart.issuer.name, true);
		 	info.alias = pkcs7Certificate.alias;
		 	info.keyType = subjectOf(pkcs7Certificate.certificate);
		 	CertUtil.checkKey(pkcs7Certificate.certificate.primaryDecoder.headerPart.subjectPublicKey);
		 	info.serial = serialHex(pkcs7Certificate.certificate);
		 	info.signatureAlgorithm = CertUtil.signatureName(pkcs7Certificate.certificate.primaryDecoder.bodyPart.algorithm.value);
		 	info.selectedAlias = this.currentAlias;
		 	info.subjectName = CertUtil.formatName(pkcs7Certificate.certificate.primaryDecoder.headerPart.subject.name, true);
		 	CertUtil.hashHex(StringTable2.get(1346,3,44), f2);
	        info.sha1Fingerprint = CertUtil.hashHex(StringTable2.get(1349,4,123), f2);
	        info.sha256Fingerprint = CertUtil.hashHex(StringTable2.get(1353,6,124), f2);
			versionOf(pkcs7Certificate.certificate);
			info.tag = pkcs7Certificate.tag;
			info.generated  = pkcs7Certificate.generated;
		} else if (this.entry == null) {
	            throw new CryptoException2(272, StringTable2.get(1359,34,126));
		}
		
		// getCertificate reads this, so each findEntry call changes what it returns.
		this.certBytes = info.encoded;
		
		
		return info;
	}
	
	public byte[] encodedOf(TaggedDecoder pkcs7){
		return Base64Util.copy(pkcs7.toBytes());
	}
	
	public String versionOf(TaggedDecoder pkcs7){
		String x;
	    // The stored number is zero-based: 0 gives V1, 2 gives V3, and values outside 0 to 2 give
	    // an empty string.
	    switch (((ReaderHolder)pkcs7.primaryDecoder.headerPart.version.value).number) {
			case 0:
				x = "V1";
				break;
			case 1:
				x = "V2";
				break;
			case 2:
				x = "V3";
			    break;
			default:
				x = "";
		}
		
		return x;
	}
	
	public String issuerOf(TaggedDecoder pkcs7){
		return CertUtil.formatKey(pkcs7.primaryDecoder.headerPart.issuer.name);
	}
	
	public String attributesOf(TaggedDecoder pkcs7){
		UtcTime o = pkcs7.primaryDecoder.headerPart.validity.notBefore;
		return DateParser.formatDate(CertUtil.parseTime(o.value,o.format), DateParser.fallbackPattern);
	}
	
	@Override
	public int size(){
		// Returns 0 for an empty store, -1 when only certificates are held, and the key's keyFlags
		// value once a key pair is present.
		if(this.entry == null){
			if(this.entries.size() > 0){
				return -1;
			}
			else{
				return 0;
			}
		}
		else{
			return this.entry.keyFlags;
		}
	}
	
	public Vector extensionsOf(TaggedDecoder pkcs7){

		// Absent extensions give an empty Vector, never null.
		if(pkcs7.primaryDecoder.headerPart.extensions.present){
			ExtensionList ext = new ExtensionList();
			ext.decode(pkcs7.primaryDecoder.headerPart.extensions.value);
			return CertUtil.listExtensions(ext);
		}
		
		return new Vector();
	}
	
	public String serialHex(TaggedDecoder pkcs7){
		byte[] bytes = pkcs7.primaryDecoder.headerPart.serialNumber.value;
		// The bytes are read as an unsigned number, so a leading 0x80 byte gives no minus sign.
		// BigInteger drops leading zero bytes, so the loop pads with "0" to two characters per
		// byte: bytes 00 0A give "A", padded to "000A".
		String serialNumHex = new BigInteger(1, bytes).toString(16).toUpperCase();
		
		for (int i = serialNumHex.length(); i < bytes.length * 2; i++) {
			serialNumHex = StringUtil.concat("0", serialNumHex);
		}
		
		return serialNumHex;
	}	
	
	@Override
	public X509Certificate getCertificate(){
		if(this.certBytes != null && this.certBytes.length > 0){
			return CertUtil.toX509(this.certBytes);
		}
		
		return null;
	}
	
	@Override
	public Certificate[] getCertificateChain(String alias){
		// Returns one Certificate per SecureMessage from getChains, in the same order: the chosen
		// certificate first, then each verified issuer.
		SecureMessage[] chains0 = getChains(alias);
		Certificate[] chains = new Certificate[chains0.length];
		
		for(int i = 0; i < chains0.length; i++){
			chains[i] = CertUtil.toX509(chains0[i].toBytes());
		}
		
		return chains;
	}
	
	@Override
	public PrivateKey getPrivateKey(String alias){
		// The alias is not consulted; the current key pair answers for every alias.
		if(this.entry != null) {
			return this.entry.privateKey;
		}
		
		return null;
	}
	
	@Override
	public boolean hasPrivateKey(String alias){
		// Any exception while reading the key pair is reported as false.
		try{
			if(this.entry == null) {
				return false;
			}
			
			return this.entry.privateKey != null;
		}
		catch(Exception e){
			return false;
		}
	}
	
	@Override
	public void exportEntries(ClientSession client) throws Exception {
		// Hands each stored certificate to the client in order, with its wrapped encoding,
		// subject, issuer and serial.
		for(int i = 0; i < this.entries.size(); i++){
			EntryRecord e = (EntryRecord)this.entries.get(i);
			client.parseAuthHeader(Base64Util.wrap(encodedOf(e.certificate),StringTable2.get(1452,11,59)), CertUtil.formatKey(e.certificate.primaryDecoder.headerPart.subject.name), issuerOf(e.certificate), serialHex(e.certificate), false);
		}
	}
	
	@Override
	public PublicKey getPublicKey(String a_keyHash, byte[] a_keyHash1){
		// A loaded key pair takes precedence over all certificates, whatever the arguments.
		if(this.entry != null){
			return this.entry.publicKey;
		}
		else{
			EntryRecord cert = null;
			
			// A "*" or exact alias match takes the record, and the last such one wins. An alias
			// that only contains a_keyHash counts only while nothing is chosen. A match of
			// a_keyHash1 against the encoded bytes overrides both. Returns null if nothing is
			// chosen.
			for(int i = 0; i < this.entries.size(); i++){
				EntryRecord e = (EntryRecord)this.entries.get(i);
				
				if(a_keyHash.equals("*") || aliasOf(e.certificate).equals(a_keyHash)){
					cert = e;
				}
				else if(cert == null){
					if(aliasOf(e.certificate).indexOf(a_keyHash) > -1){
						cert = e;
					}
				}
				
				if(Base64Util.equalBytes(a_keyHash1, encodedOf(e.certificate))){
					cert = e;
				}
			}
			
			return cert != null ? publicKeyOf(cert.certificate) : null;
		}
	}
	
	
	@Override
	public String getPublicKeyText(String a_keyHash, byte[] a_keyHash1){
		PublicKey pubKey = null;
		String prefix;
		EntryRecord cert = null;
		
		int i = 0;
		// Uses the same selection as getPublicKey, but here a chosen certificate wins and the key
		// pair is consulted only when no certificate is chosen.
		for(; i < this.entries.size(); i++){
			EntryRecord e = (EntryRecord)this.entries.get(i);
			
			if(a_keyHash.equals("*") || aliasOf(e.certificate).equals(a_keyHash)){
				cert = e;
			}
			else if(cert == null){
				if(aliasOf(e.certificate).indexOf(a_keyHash) > -1){
					cert = e;
				}
			}
			
			if(Base64Util.equalBytes(a_keyHash1, encodedOf(e.certificate))){
				cert = e;
			}
		}
		
		if(cert != null && cert.certificate != null){
			pubKey = publicKeyOf(cert.certificate);
			subjectOf(cert.certificate);
		}
		else if(this.entry != null){
			pubKey = this.entry.publicKey;
			if(this.entry.keyFlags == 1){
				prefix = SecureMessage.TYPE_A;
			}
			else if(this.entry.keyFlags == 2){
				prefix = SecureMessage.TYPE_B;
			}
			else if(this.entry.keyFlags == 3){
				prefix = SecureMessage.TYPE_C;
			}
			else if(this.entry.keyFlags == 4){
				prefix = SecureMessage.TYPE_D;
			}
		}
		
		// The key's encoding is wrapped with a fixed label; with no key at all, an empty byte
		// array is wrapped.
		return Base64Util.toText(Base64Util.wrap((pubKey != null ? pubKey.getEncoded() : CryptoSession.EMPTY_BYTES),StringTable2.get(1409,10,101)));
	}
	
	
	@Override
	public void importCertificate(X509Certificate cert){
		// Always throws error 702, so certificates enter this store only through load.
		throw new CryptoException2(702, StringTable2.get(1652,27,21));
	}
	
	@Override
	public EntryInfo selectEntry(String keyHash, byte[] fingerPrint){
		// Empty issuer and subject with a null serial put findEntry in alias mode, with
		// fingerPrint compared against each certificate's encoding.
		return findEntry("", "", keyHash, fingerPrint, null);
	}
	
	
	@Override
	public String getDescription(String keyHash){
		return "";
	}
	
	
	/**
	 * Derives 48 bytes from the password and salt; the first bytes go to digest, the bytes from 32 on to iv.
	 */
	public static void deriveKey(String password, String algorithm, byte[] salt, int iterations, byte[] digest, byte[] iv) throws CryptoException {
		// Refuses to run while the legacy provider flag is set.
		if(CryptoSession.legacyProvider){
			throw new CryptoException(StringTable2.get(981,65,16));
		}
		
		// Any other algorithm name returns without writing digest or iv.
		if(algorithm.equalsIgnoreCase(StringTable2.get(1046,6,19))){
			int bytesNeeded = 48;
			byte[] derivedKey = new byte[48];
			
			int hmacLength = 32;
			
			byte[] temp = new byte[hmacLength];
			byte[] _U = new byte[hmacLength];
			
			BufferedTransform h = CryptoUtils.createDigest(StringTable2.get(1052,6,117));
			h.reset();
			byte[] passwordBytes = password.getBytes();
			h.update(passwordBytes, 0, passwordBytes.length);
			// key holds the digest output after hashing the password bytes in the platform default
			// charset; it is the key for every derive call below.
			byte[] key = h.output;
			
			// counterBuffer is the salt followed by a four-byte block counter.
			int counterLength = salt.length + 4;
			byte[] counterBuffer = new byte[counterLength];
			
			System.arraycopy(salt, 0, counterBuffer, 0, salt.length);
			
			int round = 1;
			int hmacMatrix = 24;
			int i = 1;
			while(bytesNeeded > 0) {
				// Writes the block number i big-endian after the salt, so i = 2 gives bytes 00 00
				// 00 02.
				counterBuffer[salt.length+0] = (byte)((i & (int)0xFF000000) >> 24);
				counterBuffer[salt.length+1] = (byte)((i & (int)0x00FF0000) >> 16);
				counterBuffer[salt.length+2] = (byte)((i & (int)0x0000FF00) >> 8);
				counterBuffer[salt.length+3] = (byte)((i & (int)0x000000FF));
				
				h.reset();
				h.update(counterBuffer, 0, counterLength);
				// The first round's result starts both temp, the running block, and _U, the value
				// fed to the next round.
				KeyDerivation.derive(key, h.output, temp);
				System.arraycopy(temp, 0, _U, 0, hmacLength);
				
				// Each further round hashes the previous _U, derives a new _U and XORs it into
				// temp. iterations therefore counts rounds including the first, and 1 or less
				// means a single round. round is reset to 1 after each block.
				for(; round < iterations; round++){
					h.reset();
					h.update(_U, 0, hmacLength);
					KeyDerivation.derive(key, h.output, _U);
					
					for(int k = 0; k < hmacLength; k++){
						temp[k] = (byte)(temp[k] ^ _U[k]);
					}
				}
				
				// Only the first hmacMatrix bytes of each 32-byte block are used. With 48 bytes
				// needed, block 1 gives min(24, 48) = 24 bytes, leaving 24. Block 2 gives min(24,
				// 24) = 24, leaving 0, so exactly two blocks are computed.
				int hmacCount = Math.min(hmacMatrix, bytesNeeded);
				
				// block bytes land on every second position, shifted by the block number
				int hmacPopCount = 0;
				while(true){
					if(hmacPopCount >= hmacCount){
						// After a full block, hmacPopCount is set to hmacMatrix, so bytesNeeded
						// drops by that count.
						hmacPopCount = hmacMatrix;
						break;
					}
					// Block 1 fills positions 0, 2, ..., 46 and block 2 fills 1, 3, ..., 47, so
					// the two blocks interleave byte by byte across all 48 bytes.
					int position = i - 1 + hmacPopCount * 2;
					if(position >= derivedKey.length){
						break;
					}
					derivedKey[position] = temp[hmacPopCount];
					hmacPopCount++;
				}
				
				bytesNeeded -= hmacPopCount;
				i++;
				hmacMatrix = hmacCount;
				round = 1;
			}
			
			// digest may hold at most 48 bytes and iv at most 16, or arraycopy throws
			// IndexOutOfBoundsException.
			System.arraycopy(derivedKey, 0, digest, 0, digest.length);
			System.arraycopy(derivedKey, 32, iv, 0, iv.length);
		}
	}
	
	
	@Override
	public SecureMessage[] getChains(String a_keyHash){
		Vector candidates = new Vector();
		EntryRecord cert = null;
		
		int i = 0;
		for(; i < this.entries.size(); i++){
			EntryRecord e = (EntryRecord)this.entries.get(i);
			
			// The last record whose stored alias equals a_keyHash is chosen. With no match the
			// first record is used, and an empty store yields an empty array.
			if(e.alias.equals(a_keyHash)){
				cert = e;
			}
		}
		
		if(cert == null && this.entries.size() > 0){
			cert = (EntryRecord)this.entries.get(0);
		}
		
		if(cert != null){
			candidates.add(new SecureMessage(Base64Util.wrap(encodedOf(cert.certificate), StringTable2.get(1430,11,38))));
			collectChain(cert.certificate, candidates);
		}
		
		return (SecureMessage[])candidates.toArray(new SecureMessage[0]);
	}
	
	public final void collectChain(TaggedDecoder child, Vector record) {
		String id = CertUtil.formatKey(child.primaryDecoder.headerPart.subject.name);
		String parentIssuerID = issuerOf(child);
		
		// A certificate whose subject equals its issuer ends the chain.
		if(id.equals(parentIssuerID)){
			return;
		}
		
		// Among records whose alias equals the child's issuer, the first that verifies the child's
		// signature is added and followed upward. A verification error moves on to the next
		// candidate.
		for(int i = 0; i < this.entries.size(); i++){
			EntryRecord value = (EntryRecord)this.entries.get(i);
			String parentID = aliasOf(value.certificate);
			if(parentIssuerID.equals(parentID)){
				SecureMessage chain = new SecureMessage(Base64Util.wrap(encodedOf(value.certificate),StringTable2.get(1441,11,63)));
				try{
					if(CertUtil.verifySignature(child.primaryDecoder.trailerPart.value, child.primaryDecoder.headerPart.encoded(), child.primaryDecoder.bodyPart.algorithm.value, chain)){
						record.add(chain);
						collectChain(value.certificate, record);
						break;
					}
				}
				catch(CryptoException ignored){
				}
				
			}
		}
	}
	
	/**
	 * Reads keys and certificates from data in the given format.
	 */
	@Override
	public void load(int format, byte[] data, String passphrase) {
		// keyPassword is the passphrase for encrypted blocks in this call, and it also decides the
		// encoding given to unlabeled blocks below.
		this.keyPassword = passphrase;
		this.entryType = format;
		Base64Util.copy(data);
		String text = Base64Util.bytesToString(data);
		byte[] raw;
		// For formats 6, 8, 13, 14, 16, 18 and 20, the input is first decoded from text and text
		// is rebuilt from the result. Other formats keep data as the raw bytes.
		if (format != 6 && format != 8 && format != 13 && format != 14 && format != 16 && format != 18 && format != 20) {
			raw = data;
		} else {
			raw = CertUtil.decodeText(text);
			text = Base64Util.toText(raw);
		}
		// Blank text ends the call without changing entries or entry.
		if (!Base64Util.isBlank(text)) {
			boolean binary;
			// Formats 14 to 21 skip the block pattern and go straight to their format-specific
			// readers.
			if (format != 18 && format != 19 && format != 16 && format != 17 && format != 14 && format != 15 && format != 20 && format != 21) {
				binary = false;
			} else {
				binary = true;
			}
			// Single-line text is narrowed to an extracted block when one is found.
			if (!binary && !text.contains("\n")) {
				String block = CertUtil.extractBlock(text);
				if (block.length() > 0) {
					text = block;
				}
			}
			// Entry count before this call; if no certificate is added, the self-signed step at
			// the end runs.
			int size = this.entries.size();
			MatchCursor cursor;
			if (binary) {
				cursor = new MatchCursor("", null);
			} else {
				cursor = CertUtil.defaultKeyParams.match(text);
			}
			// Each pattern match is one block: group 0 is the whole block, 3 the label, 5 the key
			// type, 7 the encoding, 8 the headers and 9 the body. Blocks are handled in order, so
			// certificates accumulate while each key block replaces entry.
			if (cursor.matched) {
				do {
					String block = cursor.group(0);
					String label = cursor.group(3);
					String keyType = cursor.group(5);
					String encoding = cursor.group(7);
					String headers = cursor.group(8);
					String body = cursor.group(9);
					// An unlabeled block is an error for formats 6 to 9. For 13 and 10, the key
					// type gets a fixed prefix plus the encoding group. The encoding itself is
					// then chosen by whether keyPassword is set.
					if (label == null || label.length() == 0) {
						if (format != 13) {
							switch (format) {
								case 6:
								case 7:
								case 8:
								case 9:
									throw new CryptoException2(271, StringTable2.get(14,69,121));
								default:
									break;
							}
						}
						if (format == 13 || format == 10) {
							keyType = StringTable2.get(83,5,36) + encoding;
						}
						if (this.keyPassword != null && this.keyPassword.length() > 0) {
							encoding = StringTable2.get(88,7,120);
						} else {
							encoding = StringTable2.get(95,6,91);
						}
					}
					// A block with the certificate label is parsed and appended; any other block
					// is read as a key.
					if (label != null && label.equalsIgnoreCase(StringTable2.get(101,11,58))) {
						EntryRecord record = new EntryRecord();
						record.certificate = parseEntry(CertUtil.unwrap(body.getBytes()));
						record.alias = aliasOf(record.certificate);
						this.entries.add(record);
					} else {
						// Only blocks with this encoding keep their full text in keyBytes, which
						// makes findEntry report the key instead of a certificate.
						if (encoding.equalsIgnoreCase(StringTable2.get(112,6,123))) {
							this.keyBytes = block.getBytes();
						}
						this.entry = readKeyPair(Base64Util.decodeBody(body), this.keyPassword, headers, encoding, keyType, this.password);
					}
				} while (cursor.next());
			} else if (format != 8 && format != 9) {
				// No block matched, so the format alone picks the reader. Formats 8 and 9 read one
				// certificate, 13 and 10 use the secondary pattern, and 14 and 15 a key file. 16
				// and 17 are parsed as markup, 18 and 19 as a key string, and 6 and 7 as one
				// certificate. 20 and 21 are read as a bundle, while 22 and any other value throw.
				if (format != 13 && format != 10) {
					if (format != 14 && format != 15) {
						if (format != 16 && format != 17) {
							if (format != 19 && format != 18) {
								if (format != 7 && format != 6) {
									// Format 22 throws code 702, and other unhandled formats throw
									// code 271.
									if (format == 22) {
										throw new CryptoException2(702, StringTable2.get(376,43,110));
									}
									if (format != 21 && format != 20) {
										String message = StringTable2.get(511,57,42);
										throw new CryptoException2(271, message);
									}
									try {
										(this.bundleReader = new EntrySelector()).load(raw, this.keyPassword);
										// A bundle with no current certificate is rejected, and
										// then every bundle certificate is appended. Any
										// CryptoException2 here, including that rejection, is
										// rethrown as code 271.
										if (this.bundleReader.currentCertificate() == null) {
											throw new CryptoException2(StringTable2.get(419,30,64));
										}
										Vector bundleEntries = this.bundleReader.getEntries();
										for (int j = 0; j < bundleEntries.size(); j++) {
											BundleEntry bundleEntry = (BundleEntry) bundleEntries.get(j);
											EntryRecord record = new EntryRecord();
											record.certificate = bundleEntry.certificate;
											record.alias = aliasOf(record.certificate);
											this.entries.add(record);
										}
									} catch (CryptoException2 e) {
										String message = StringTable2.get(449,62,17);
										throw new CryptoException2(271, message);
									}
								} else {
									try {
										EntryRecord record = new EntryRecord();
										record.certificate = parseEntry(CertUtil.unwrap(raw));
										record.alias = aliasOf(record.certificate);
										this.entries.add(record);
									} catch (CryptoException2 e) {
										String message = StringTable2.get(319,57,27);
										throw new CryptoException2(271, message);
									}
								}
							} else {
								HandshakeState state = new HandshakeState();
								CertUtil.readKeyString(state, text);
								this.attributes = state.attributes;
								// Unless the key is public-only, keyBytes receives the encoded
								// exported public key.
								if (!state.isPublicOnly()) {
									this.keyBytes = Base64Util.encode(Base64Util.toBytes(CertUtil.exportPublicKey(state)), StringTable2.get(309,10,56));
								}
								this.entry = CertUtil.toKeyPair(state, this.password);
							}
						} else {
							// The text must contain at least one of three markers before it is
							// parsed as markup.
							if (text.indexOf(StringTable2.get(155,11,70)) < 0 && text.indexOf(StringTable2.get(166,11,97)) < 0
									&& text.indexOf(StringTable2.get(177,8,61)) < 0) {
								throw new CryptoException2(271, StringTable2.get(247,62,21));
							}
							MarkupParser parser = new MarkupParser(null, new Object());
							parser.setLenient(true);
							parser.parse(text);
							Vector keys = new Vector();
							// Certificates go straight into entries and key pairs into keys; only
							// the first key pair is kept as entry.
							collectEntries(parser.root, this.password, this.entries, keys);
							// Finding neither a certificate nor a key is error 271.
							if (this.entries.size() <= 0 && keys.size() <= 0) {
								throw new CryptoException2(271, StringTable2.get(185,62,30));
							}
							if (keys.size() > 0) {
								this.entry = (AsymmetricKeyPair) keys.get(0);
							}
						}
					} else {
						HandshakeState state = new HandshakeState();
						CertUtil.readKeyFile(state, text, this.keyPassword);
						this.entry = CertUtil.toKeyPair(state, this.password);
					}
				} else {
					// If the secondary pattern matches, group 6 is the key data; otherwise it is
					// the whole raw input. Either way it is also stored in keyBytes.
					MatchCursor match = CertUtil.secondaryPattern.match(text);
					this.entry = readKeyPair(this.keyBytes = match.matched ? Base64Util.fromText(match.group(6)) : raw, "", "", StringTable2.get(138,6,71), StringTable2.get(144,11,119),
							this.password);
				}
			} else {
				try {
					EntryRecord record = new EntryRecord();
					record.certificate = parseEntry(CertUtil.unwrap(raw));
					record.alias = aliasOf(record.certificate);
					this.entries.add(record);
				} catch (CryptoException2 e) {
					// Here the cause is attached to the code 271 error, unlike the other
					// single-certificate branch.
					throw new CryptoException2(e, 271, StringTable2.get(118,20,6));
				}
			}
			// a private key without any certificate gets a self-signed one
			if (this.entries.size() == size) {
				AsymmetricKeyPair pair = this.entry;
				// Only a key pair with a private key gets a certificate; a public key alone leaves
				// entries unchanged.
				if (pair != null && pair.privateKey != null) {
					EntryRecord record = new EntryRecord();
					AsymmetricKeyPair keyPair = this.entry;
					TaggedDecoder decoder = new TaggedDecoder();
					HandshakeState state = new HandshakeState();
					CertUtil.fromKeyPair(state, keyPair);
					try {
						decoder.primaryDecoder = CertUtil.selfSign(state, StringTable2.get(568,11,73) + Base64Util.uniqueSuffix(), 1, 0, 365, null, null,
								StringTable2.get(579,4,29));
					} catch (CryptoException e) {
						throw new CryptoException2(e);
					}
					record.certificate = decoder;
					Base64Util.checkBytes(encodedOf(decoder));
					record.alias = aliasOf(record.certificate);
					// generated marks the record as made here; findEntry copies it into
					// info.generated.
					record.generated = true;
					this.entries.add(record);
				}
			}
		}
	}
}
