/*
 * Reads a PKCS#12 archive from bytes or a file, decrypts its encrypted parts with keyPassword, and
 * sorts the bags into certificate records (entries) and key records (entries3). setKeyEntry stores
 * the password and entry type, then calls loadSafeContents, which walks the content list and hands
 * each plain or decrypted payload to loadEntries; decryption goes through decryptWithFallback,
 * which calls cryptData. Key lookups (getEntry, getPrivateKey, getAlias, containsAlias, size) read
 * entries3, while certificate lookups (getPublicKey, getKeyPassword, loadFrom) read entries.
 * keyPassword must be set before loading because cryptData reads it, and both size and
 * getPrivateKey overwrite the oid field.
 */
package app.crypto;

import buffer.BufferSizer;
import app.codec.ByteHandler;
import app.codec.Defaults;
import app.codec.EntryRecord;
import app.codec.HandshakeState;
import codec.OctetPayload;
import app.codec.PaddedHash;
import app.codec.SessionInfo;
import app.codec.StringTable2;
import app.codec.TextBase;
import app.codec.WrapperBase;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Vector;
import text.StringUtil;

/**
 * Loads PKCS#12 archives containing keys and/or certificates
 * 
 */
public class Pkcs12KeyStore extends KeyBundleStore {
	/**
	 * Algorithm id of the last key examined by size or getPrivateKey; empty until one of them has
	 * run.
	 */
	public String    oid        = "";
	/**
	 * Key bags added by loadEntries, each a SessionInfo whose host holds the local key id and
	 * whose path holds the friendly name, with codec set for an encrypted bag or cipher set for a
	 * plain one.
	 */
	public Vector    entries3   = new Vector();
	/**
	 * When true, getEntry returns the first key bag if no alias matches.
	 */
	public boolean   noAlias=false;
	
	/**
	 * Returns a code for the algorithm of the first key bag: 1 for RSA_OID, 2 for DSA_OID, 3 for
	 * EC_OID, 4 for either PBE_ALT id, and -1 when there are no key bags or the id matches none of
	 * these. An encrypted bag is decrypted and parsed first, so this call needs keyPassword and
	 * can throw as cryptData does.
	 */
	@Override
	public int size() {
		if (entries3.size() > 0) {
			SessionInfo e = (SessionInfo)entries3.get(0);
			PrivateKeyInfo p = e.cipher;
			if (e.codec != null) {
				byte priv[] = decryptWithFallback(e.codec.bodyCoder.bytes,e.codec.headerCoder.selector.oid,e.codec.headerCoder.activeFilter);
				p = new PrivateKeyInfo();
				p.parse(priv);
			}
			oid = p.algorithm.selector.oid;
			if (oid.equals(Defaults.RSA_OID))
				return 1;
			else if (oid.equals(Defaults.DSA_OID))
				return 2;
			else if(oid.equals(Defaults.EC_OID))
				return 3;
			else if(oid.equals(Defaults.PBE_ALT_A) || oid.equals(Defaults.PBE_ALT_B))
				return 4;
		}
		return -1;
	}

	/**
	 * Linear search on the local key id, so with duplicate ids the first one added wins; the
	 * noAlias fallback applies only after a full miss.
	 */
	public final SessionInfo getEntry(String alias) {
		for (int i=0;i<entries3.size();i++) {
			SessionInfo  e = (SessionInfo)entries3.get(i);
			if (e.host.equals(alias))
				return e;
		}
		if (noAlias && entries3.size()>0)
			return (SessionInfo)entries3.get(0);
		
		return null;
	}
	
	/**
	 * Parses a SafeContents sequence and dispatches each bag by its content type: PaddedHash
	 * contents become encrypted key entries and WrapperBase contents become plain key entries, and
	 * bags of any other type are skipped. Results are appended, so loading the same data twice
	 * duplicates entries.
	 */
	public final void loadEntries(byte[] d1) {
		SequenceReader b5 = new SequenceReader();
		b5.parse(d1);
		for (int i=0;i<b5.itemCount();i++) {
			SafeBag s = (SafeBag)b5.item(i);
			if (s.content.value instanceof CertificateRecord) {
				CertificateRecord r = (CertificateRecord)s.content.value;
				// Certificate records with any other type id are dropped.
				if (r.schemeInfo.oid.equals(Defaults.CERT_BAG)) {
					CertEntry c = new CertEntry();
					OctetPayload b = (OctetPayload)r.certificates.value;
					c.parse(b.bytes);
					EntryRecord e = new EntryRecord();
					e.alias = getAttribute(s.attributes.values,Defaults.LOCAL_KEY_ID);
					e.name = getAttribute(s.attributes.values,Defaults.FRIENDLY_NAME);
					e.certificate = c;
					entries.add(e);
				}
			} else if (s.content.value instanceof PaddedHash) {
				SessionInfo si = new SessionInfo();
				si.host = getAttribute(s.attributes.values,Defaults.LOCAL_KEY_ID);
				si.path = getAttribute(s.attributes.values,Defaults.FRIENDLY_NAME);
				si.codec = (PaddedHash)s.content.value;
				entries3.add(si);
			} else if (s.content.value instanceof WrapperBase) {
				SessionInfo si = new SessionInfo();
				si.host = getAttribute(s.attributes.values,Defaults.LOCAL_KEY_ID);
				si.path = getAttribute(s.attributes.values,Defaults.FRIENDLY_NAME);
				si.cipher = (WrapperBase)s.content.value;
				entries3.add(si);
			}
		}
	}

	/**
	 * Returns the value of the first attribute that has the given id and the expected tag, or an
	 * empty string when none does. A local key id with tag 4 is read through readInt over its
	 * whole length and rendered as decimal text.
	 */
	public final String getAttribute(Vector att,String oid) {
		for (int n=0;n<att.size();n++) {
			ByteHandler s  = (ByteHandler)att.get(n);
			// An attribute with the right id but an unexpected tag also falls through to the next
			// attribute.
			if (!s.headerCodec.oid.equals(oid))
				continue;
			GzipHeaderReader der = s.payloadFilter.item(0);
			byte[] bytes = der.payload;
			if (oid.equals(Defaults.LOCAL_KEY_ID) && der.expectedMethod == 4) {
				return StringUtil.newBuilder("").append(Base64Util.readInt(bytes,0,bytes.length)).toString();
			} else if (oid.equals(Defaults.FRIENDLY_NAME) && der.expectedMethod == 30) {
				String r = Base64Util.decodeWithName(bytes,StringTable2.lookup(87,8,42));
				// Trailing NUL characters are stripped, e.g. "key\0\0" becomes "key"; a name made
				// only of NULs becomes empty.
				while (r.length() > 0 && r.charAt(r.length()-1) == '\0')
					r = r.substring(0,r.length()-1);
				return r;
			}
		}
		return "";
	}

	/**
	 * Decrypts d with keyPassword under the scheme named by oid, using its parameters en. One id,
	 * chosen by a table lookup, takes a path that reads the salt, iteration count and PRF id from
	 * the first parameter child and a cipher id with an IV from the second, then leaves key
	 * derivation and decryption to CertUtil.applyCipher. Any other id goes to the key-length table
	 * and the KeyDeriver path below.
	 */
	public final byte[] cryptData(byte[] d,String oid,GzipHeaderReader en) {
		if (oid.equals(StringTable2.lookup(95,21,21))) {
			BerCodec params = new BerCodec(en.payload);
			BerCodec r = params.readChildAt(0);
			BerCodec prf = r.readChildAt(1);
			byte[] salt = prf.readOctets();
			int iter = prf.readInt();
			BerCodec r2 = prf.readChild();
			String oid2 = r2.readOidString();
			BerCodec r5 = params.readChildAt(1);
			String oid5 = r5.readOidString();
			byte[] iv2 = r5.readOctets();
			// Only one PRF id is accepted; any other throws code 271 with the id it found
			// appended.
			if (!oid2.equals(StringTable2.lookup(116,18,106)))
				throw new CryptoException2(271,StringTable2.lookup(144,92,20) + oid2);
			String hashName = StringTable2.lookup(134,10,36);
			String cipherName;
			// Three cipher ids map to cipher names, and an unknown id throws code 271.
			if (oid5.equals(StringTable2.lookup(236,23,113))) {
				cipherName=StringTable2.lookup(259,11,51);
			} else if (oid5.equals(StringTable2.lookup(270,22,51))) {
				cipherName=StringTable2.lookup(292,11,2);
			} else if (oid5.equals(StringTable2.lookup(303,18,70))) {
				cipherName=StringTable2.lookup(321,12,81);
			} else {
				throw new CryptoException2(271,StringTable2.lookup(333,98,1) + oid5);
			}
			byte[] r2b = CertUtil.applyCipher(d,keyPassword,cipherName,salt,
					false,hashName,iter,iv2);
			return r2b;
		}
		// Key length in bits per id: 128 for RC4_128 and both RC2_128 ids, 40 for RC4_40 and
		// RC2_40, 192 for DES3. An unlisted id keeps 0, matches no branch below and returns
		// EMPTY_BYTES.
		int keylen = 0;
		if (oid.equals(Defaults.RC4_128))
			keylen = 128;
		else if (oid.equals(Defaults.RC4_40))
			keylen = 40;
		else if (oid.equals(Defaults.DES3))
			keylen = 192;
		else if (oid.equals(Defaults.RC2_128_A) || oid.equals(Defaults.RC2_128_B))
			keylen = 128;
		else if (oid.equals(Defaults.RC2_40))
			keylen = 40;
		byte[] param = en.toBytes();
		CompositeField c = new CompositeField();
		c.parse(param);

		// The key is keylen/8 bytes, so 192 bits give 24 and 40 give 5, while the IV is always 8
		// bytes; both are derived from the salt in the parameter header and the parameter's body
		// value.
		KeyDeriver adjust = new KeyDeriver();
		adjust.salt = c.header.bytes;
		adjust.algorithmName = StringTable2.lookup(431,4,16);
		adjust.password = keyPassword;
		try {
			byte[] key = adjust.deriveKeyFill1(c.body.value,keylen/8);
			byte[] iv = adjust.deriveKeyFill2(c.body.value,8);
			if (oid.equals(Defaults.RC4_128) || oid.equals(Defaults.RC4_40)) {
				// The two RC4 ids are refused while CryptoSession.legacyProvider is set.
				if (CryptoSession.legacyProvider) {
					throw new CryptoException(StringTable2.lookup(435,63,33));
				} else
					return BufferSizer.unwrapPlain(d,key);
			} else if (oid.equals(Defaults.DES3) || oid.equals(Defaults.RC2_128_A)) {
				BlockCipherParams bp = CryptoUtils.parseIdentifier(StringTable2.lookup(498,4,8));
				bp.variant= 2;
				bp.mode = 1;
				AeadCipher br = bp.newEncryptor(key,iv);
				return br.process(d,0,d.length);
			} else if (oid.equals(Defaults.RC2_128_B) || oid.equals(Defaults.RC2_40)) {
				BlockCipherParams bp = CryptoUtils.parseIdentifier(StringTable2.lookup(502,3,29));
				bp.variant= 2;
				bp.mode = 1;
				// Only this branch sets the key size, to 128 or 40 bits; the branch above leaves
				// it as parseIdentifier returned it.
				bp.setKeySize(keylen);
				AeadCipher br = bp.newEncryptor(key,iv);
				return br.process(d,0,d.length);
			}
			return CryptoSession.EMPTY_BYTES;
		} catch (Exception e) {
			throw new CryptoException2(e,271,StringTable2.lookup(505,69,104));
		}
	}

	/**
	 * Finds the key entry and gets its PrivateKeyInfo, either by decrypting and parsing an
	 * encrypted bag or by taking the plain one, then builds a key from it by algorithm id. A
	 * missing entry throws code 289, any failure inside is rethrown as code 289, and an id that
	 * matches no branch returns null. The EC and PBE_ALT branches pass password rather than
	 * keyPassword.
	 */
	@Override
	public PrivateKey getPrivateKey(String alias) {
		SessionInfo e = getEntry(alias);
		if (e == null)
			throw new CryptoException2(289,StringTable2.lookup(655,27,29));
		try {
			byte priv[] = null;
			PrivateKeyInfo p = null;
			if (e.codec != null) {
				priv = decryptWithFallback(e.codec.bodyCoder.bytes,e.codec.headerCoder.selector.oid,e.codec.headerCoder.activeFilter);
			} else if (e.cipher != null) {
				p = e.cipher;
				// Here priv is the key content, so the EC and PBE_ALT branches receive it for entries
				// of this kind.
				priv = p.content.bytes;
			} else {
				priv = null;
				p = null;
			}
			if (p == null) {
				p = new PrivateKeyInfo();
				p.parse(priv);
			}
			oid = p.algorithm.selector.oid;
			// The parts are read in the order the RSAPrivateCrtKeySpec constructor takes them:
			// modulus, public exponent, private exponent, the two primes, the two prime exponents
			// and the coefficient. BigInteger(1, ...) keeps each value unsigned.
			if (oid.equals(Defaults.RSA_OID)) {
				RsaPrivateKeyInfo rk = new RsaPrivateKeyInfo();
				rk.parse(p.content.bytes);
				BigInteger exp14 = new BigInteger(1,rk.modulus.bytes);
				BigInteger exp13 = new BigInteger(1,rk.publicExponent.bytes);
				BigInteger modulus5 = new BigInteger(1,rk.privateExponent.bytes);
				BigInteger exp11 = new BigInteger(1,rk.prime1.bytes);
				BigInteger p6 = new BigInteger(1,rk.prime2.bytes);
				BigInteger p5 = new BigInteger(1,rk.exponent1.bytes);
				BigInteger e6 = new BigInteger(1,rk.exponent2.bytes);
				BigInteger e5 = new BigInteger(1,rk.coefficient.bytes);
				RSAPrivateCrtKeySpec key = new RSAPrivateCrtKeySpec(exp14,exp13,
						modulus5,exp11,p6,p5,e6,e5);
				KeyFactory fa = CertUtil.getKeyFactory(StringTable2.lookup(682,3,81));
				return fa.generatePrivate(key);
			} else if (oid.equals(Defaults.DSA_OID)) {
	            // The DSA domain values p, q and g come from the algorithm parameters, and the
	            // private value x comes from the key content.
	            Asn1Sequence s1 = new Asn1Sequence();
	            s1.parse(p.algorithm.activeFilter.toBytes());
	            GzipHeaderReader c1 = new TextBase();
	            c1.parse(p.content.bytes);
				BigInteger x = new BigInteger(1,c1.payload);
				BigInteger p5 = new BigInteger(1,s1.first.bytes);
				BigInteger q5 = new BigInteger(1,s1.second.bytes);
				BigInteger g5 = new BigInteger(1,s1.third.bytes);
				DSAPrivateKeySpec key = new DSAPrivateKeySpec(x,p5,q5,g5);
				KeyFactory fa = CertUtil.getKeyFactory(StringTable2.lookup(685,3,7));
				return fa.generatePrivate(key);
			} else if (oid.equals(Defaults.EC_OID)) {
				HandshakeState params = new HandshakeState();
				CertUtil.setPayloadType(params, 3,priv);
				EcdhKeyPair keyPair = CertUtil.createKeyParameters(params,password);
				return keyPair.key;
			} else if (oid.equals(Defaults.PBE_ALT_A) || oid.equals(Defaults.PBE_ALT_B)) {
				HandshakeState params = new HandshakeState();
				CertUtil.setPayloadType(params, 4,priv);
				EcdhKeyPair keyPair = CertUtil.createKeyParameters(params,password);
				return keyPair.key;
			}
		} catch (Exception e6) {
			throw new CryptoException2(289,StringTable2.lookup(688,27,118));
		}
		return null;
	}

	/**
	 * Parses the PFX and reads the list of content infos when the root content is a ChunkedFilter;
	 * with any other root type the list stays empty and nothing loads. Plain data is passed
	 * straight to loadEntries, and encrypted data is first decrypted with its own algorithm id and
	 * parameters.
	 */
	public final void loadSafeContents(byte inner[]) throws CryptoException2 {
		PfxRecord c5 = new PfxRecord();
		c5.parse(inner);
		SafeContentsList p3 = new SafeContentsList();
		GzipHeaderReader innerCodec = c5.root.content.value;
		if (innerCodec instanceof ChunkedFilter) {
			ChunkedFilter ei = (ChunkedFilter)innerCodec;
			p3.parse(ei.payload);
		}
		for (int i=0;i<p3.size();i++) {
			ContentInfo c =(ContentInfo)p3.item(i);
			if (c.content.value instanceof ChunkedFilter) {
				ChunkedFilter d5 = (ChunkedFilter)c.content.value;
				loadEntries(d5.payload);
			} else if (c.content.value instanceof HeaderFilterChain) {
				HeaderFilterChain e5 = (HeaderFilterChain)c.content.value;
				PropertiesBlock encPrivKey = e5.body;
				byte trustedCerts[] = decryptWithFallback(encPrivKey.payloadField.bytes,encPrivKey.versionField.selector.oid,encPrivKey.versionField.activeFilter);
				loadEntries(trustedCerts);
			}
		}
	}

	/**
	 * Returns the friendly name of the matching key entry, or an empty string when none matches.
	 */
	@Override
	public String getAlias(String host) {
		SessionInfo e = getEntry(host);
		if (e == null)
			return "";
		return e.path;
	}
	

	/**
	 * Decrypts once with the current password. If a retry is made, the saved password is restored
	 * in finally even when the retry throws, and a failed retry is ignored so the first result
	 * stands.
	 */
	public final byte[] decryptWithFallback(byte d[],String oid,GzipHeaderReader en) {
		byte plain[] =cryptData(d,oid,en);
		// an empty password may be stored as "" or "\0"; retry with the other form
		if ((keyPassword.equals("") || keyPassword.equals("\0")) &&
				!BerCodec.isComplete(plain)) {
			String saved = keyPassword;
			try {
				// A stored "" is retried as "\0" and a stored "\0" as ""; the second result
				// replaces the first only if it parses as complete BER.
				keyPassword = keyPassword.equals("")?"\0":"";
				byte plain2[] =cryptData(d,oid,en);
				if (BerCodec.isComplete(plain2))
					plain = plain2;
			} catch (Exception e8) {
				
			} finally {
				keyPassword = saved;
			}
		}
		return plain;
	}

	@Override
	public boolean containsAlias(String alias) {
		return getEntry(alias)!=null;
	}

	/**
	 * Passes each certificate entry to outbound.parseAuthHeader as a PEM block, together with its
	 * formatted key, the issuerOf and serialHex values, and whether a key entry shares its alias.
	 */
	@Override
	public void loadFrom(ClientSession outbound) throws Exception {
		for (int i=0;i<entries.size();i++) {
			CertEntry c = entries.get(i).certificate;
			byte raw[] = encodedOf(c);
			outbound.parseAuthHeader(Base64Util.encodePemBlock(raw, StringTable2.lookup(715,11,78)),
					CertUtil.formatKey(c.schemeInfo.selector.keyInfo.value),
					issuerOf(c),
					serialHex(c),
					containsAlias(entries.get(i).alias));
		}
	}

	/**
	 * Scans every certificate and keeps the last match, so later entries win. An entry matches
	 * when host is "*", when host occurs in its aliasOf text, or when issuer equals its encoding;
	 * with "*", the last certificate is returned. Returns null when nothing matches.
	 */
	@Override
	public PublicKey getPublicKey(String host,byte[] issuer) {
		EntryRecord p = null;
		for (int k=0;k<entries.size();k++) {
			EntryRecord p2 = entries.get(k);
			if (host.equals("*") || aliasOf(p2.certificate).indexOf(host) > -1) {
				p = p2;
			}
			if (Base64Util.equalBytes(issuer,encodedOf(p2.certificate))) {
				p = p2;
			}
		}
		if (p == null)
			return null;
		return publicKeyOf(p.certificate);
	}

	/**
	 * Stores the password and mode, then loads the archive. Mode 2 reads the bytes as a file name
	 * and loads that file's contents through CertUtil.readFileBytes. Empty input, or a missing or
	 * empty file, returns quietly with nothing loaded.
	 */
	@Override
	public void setKeyEntry(int mode,byte[] sockets,String keyPass) {
		keyPassword = keyPass;
		Base64Util.copyBytes(sockets);
		byte d[] = sockets;
		entryType = mode;
		if (mode == 2) {
			d = CertUtil.readFileBytes(Base64Util.bytesToStringDropTerminator(d));
			if (d == null || d.length == 0)
				return;
		} else {
			if (d.length==0)
				return;
		}
		// Input for which hasHighBit is false is passed through transformRange before it is
		// parsed.
		if (Base64Util.hasHighBit(d));
		else
			d = Base64Util.transformRange(1,d,0,d.length);
		try {
			loadSafeContents(d);
		} catch (CryptoException2 e2) {
			// Load errors are rethrown wrapped with a fixed message.
			throw new CryptoException2(e2,StringTable2.lookup(0,87,88));
		}
	}

	/**
	 * Uses the same last-match scan as getPublicKey, but compares host with aliasOf after passing
	 * both through CertUtil.sortParameters. Returns null when nothing matches, otherwise the
	 * string CertUtil.getKeyString makes from the certificate's key data.
	 */
	@Override
	public String getKeyPassword(String host, byte[] issuer) {
		EntryRecord e = null;
		for (int k=0;k<entries.size();k++) {
			EntryRecord e2 = entries.get(k);
			if (host.equals("*") || CertUtil.sortParameters(aliasOf(e2.certificate)).indexOf(CertUtil.sortParameters(host)) > -1) {
				e = e2;
			}
			if (Base64Util.equalBytes(issuer,encodedOf(e2.certificate))) {
				e = e2;
			}
		}
		if (e == null)
			return null;
		String s1 = CertUtil.getKeyString(e.certificate.schemeInfo.selector.keyData);
		return s1;
	}
	
	/**
	 * unaliased sets noAlias, which turns on the first-entry fallback in getEntry.
	 */
	public Pkcs12KeyStore(boolean unaliased)
	{
		this.noAlias = unaliased;
	}
	
	public Pkcs12KeyStore()
	{
		
	}		
}
