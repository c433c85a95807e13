/*
 * Serves certificates, chains and private keys from a JDK KeyStore or, without one, from a single
 * held X509 certificate; for an entryType of 6 or above most methods defer to the KeyBundleStore
 * superclass instead. setKeyEntry loads the keystore from bytes or a file and sets entryType,
 * which most other methods check before choosing a branch. getEntry and getKeyPassword find
 * certificates through findCertificate, and getEntry also replaces the held certificate with the
 * result. Several keystore lookups catch failures and answer null, false or an empty result.
 */
package app.crypto;

import app.codec.DateParser;
import app.codec.EntryInfo;
import app.codec.IoConstants;
import app.codec.StringTable2;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This is the adapter to allow the JDK KeyStore functionality to be used as a KeyBundleStore.
 * It contains both KeyStore and certificate related methods.
 */
public class KeyStoreProvider extends KeyBundleStore
{
	/**
	 * Null until setKeyEntry loads a keystore of type 2 to 5; while null, lookups fall back to the
	 * held certificate or catch the failure.
	 */
	public KeyStore keyStore = null;
	/**
	 * The one certificate used when no keystore is loaded; getEntry overwrites it with each lookup
	 * result, including null.
	 */
	public X509Certificate certificate = null;
	public String keyPassword2 = "";
	public byte[] keyData = CryptoSession.DEFAULT_DATA;

	public KeyStoreProvider()
	{
		Vector v = new Vector();
	}

	@Override
	public void onToggle(boolean on)
	{
		if (on)
		{
			keyStore = null;
			certificate = null;
		}
	}

	@Override
	public int size()
	{
		// For types below 6 this reports -1 when a certificate is held and 0 otherwise, and never
		// counts keystore entries.
		if (entryType >= 6)
			return super.size();
		else if (certificate != null)
			return -1;
		else
			return 0;
	}

	@Override
	public ByteFilter[] getChains(String permission)
	{
		if (entryType >= 6)
			return super.getChains(permission);
		// One ByteFilter per X509 certificate in the chain stored under permission, each carrying
		// the loaded bytes, key password and that certificate's subject name; no chain gives an
		// empty array.
		Vector certChains = new Vector();
		Certificate[] chain = null;
		chain = getCertificateChain(permission);
		for (int i = 0; chain != null && i < chain.length; i++)
			if (chain[i] instanceof X509Certificate)
				certChains.add(new ByteFilter(entryType, keyData, keyPassword, ((X509Certificate) chain[i]).getSubjectDN().getName(), IoConstants.EMPTY_BYTES));
		return (ByteFilter[]) certChains.toArray(new ByteFilter[0]);
	}

	public X509Certificate findCertificate(String issuerDN, String serial, String subjectDN, byte[] cert)
	{
		// Without a keystore only the held certificate can match, and only when subjectDN equals
		// its subject name exactly and issuer, serial and encoding are all empty.
		if (keyStore == null)
		{
			if (certificate == null || !certificate.getSubjectDN().getName().equals(subjectDN) || issuerDN.length() != 0 || serial.length() != 0 || cert.length != 0)
				return null;
			else
				return certificate;
		}
		// With a keystore, a call giving neither issuer plus serial, nor a subject, nor an
		// encoding matches nothing.
		if ((issuerDN == null || issuerDN.length() == 0 || serial == null || serial.length() == 0) && (subjectDN == null || subjectDN.length() == 0) && (cert == null || cert.length == 0))
			return null;
		// The subject is normalized and lowercased once here, and each certificate's subject gets
		// the same treatment below so the substring test compares like with like.
		if (subjectDN != null)
			subjectDN = CertUtil.sortParameters(subjectDN).toLowerCase();
		try
		{
			Enumeration e = keyStore.aliases();
			while (e.hasMoreElements())
			{
				String a = (String) e.nextElement();
				if (!keyStore.isKeyEntry(a) && !keyStore.isCertificateEntry(a))
					continue;
				Certificate chain = keyStore.getCertificate(a);
				if (chain == null || !(chain instanceof X509Certificate))
					continue;
				X509Certificate x509 = (X509Certificate) chain;
				// Issuer and serial together take precedence over the subject; the serial is
				// compared as BigInteger lowercase hex without leading zeros, so serial 255 must
				// be given as ff. A subject of * matches the first X509 certificate enumerated.
				if (issuerDN != null && issuerDN.length() > 0 && serial != null && serial.length() > 0)
				{
					if (issuerDN.equals(x509.getIssuerDN().toString()) && serial.equals(x509.getSerialNumber().toString(16)))
					{
						return x509;
					}
				}
				else if (subjectDN != null && subjectDN.length() > 0)
				{
					if (subjectDN.equals("*"))
					{
						return x509;
					}
					if (CertUtil.sortParameters(x509.getSubjectDN().toString()).toLowerCase().indexOf(subjectDN) >= 0)
						return x509;
				}
				// Whichever criteria failed, the encoded certificate is still compared with cert
				// before moving to the next alias.
				if (Base64Util.equalsAfterNormalize(x509.getEncoded(), cert))
					return x509;
				if (ByteBuffer.contentEquals(x509.getEncoded(), cert))
					return x509;
			}
		}
		catch (Exception ce)
		{
			throw new CryptoException2(272, StringTable2.decode(274, 35, 63) + CryptoException2.describe(ce));
		}
		// Running out of aliases throws rather than returning null, so getEntry and getKeyPassword
		// propagate this error when nothing matches.
		throw new CryptoException2(272, StringTable2.decode(309, 34, 36));
	}

	@Override
	public X509Certificate getCertificate()
	{
		if (certificate == null && certBytes != null && certBytes.length > 0)
			certificate = CertUtil.parseCertificate(certBytes);
		return certificate;
	}

	@Override
	public Certificate[] getCertificateChain(String permission)
	{
		if (entryType >= 6)
			return super.getCertificateChain(permission);
		try
		{
			// With no keystore loaded this call fails and the catch turns that into a null chain.
			return keyStore.getCertificateChain(permission);
		}
		catch (Exception ce)
		{
			return null;
		}
	}

	@Override
	public PrivateKey getPrivateKey(String alias)
	{
		if (entryType >= 6)
			return super.getPrivateKey(alias);
		try
		{
			if (alias != null && alias.length() > 0 && keyStore.isKeyEntry(alias))
			{
				char[] passp = CryptoSession.DEFAULT_PASSWORD;
				if (keyPassword2 != null && keyPassword2.length() > 0)
					passp = keyPassword2.toCharArray();
				return (PrivateKey) keyStore.getKey(alias, passp);
			}
		}
		catch (UnrecoverableKeyException e)
		{
			// A wrong key password is reported only for types 4 and 5; for types 2 and 3 it, like
			// any other failure, yields null.
			if (entryType == 4 || entryType == 5)
				throw new CryptoException2(289, CertUtil.ERROR_PREFIX + StringTable2.decode(380, 25, 121) + e.getMessage());
		}
		catch (Exception ce)
		{
		}
		return null;
	}

	@Override
	public String getAlias(String certAlias)
	{
		if (entryType >= 6)
		{
			super.getAlias(certAlias);
			return "";
		}
		else
		{
			try
			{
				if (keyStore != null)
				{
					Certificate c = keyStore.getCertificate(certAlias);
					String alias = keyStore.getCertificateAlias(c);
					return alias;
				}
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}

	@Override
	public boolean containsAlias(String alias)
	{
		if (entryType >= 6)
			return super.containsAlias(alias);
		try
		{
			return keyStore.isKeyEntry(alias);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	public void loadFrom(ClientSession clientSession) throws Exception
	{
		if (entryType >= 6)
		{
			super.loadFrom(clientSession);
			return;
		}
		// Enumerates keystore aliases, or without a keystore the held certificate's subject name
		// as a single alias; each X509 entry is wrapped in a ByteFilter whose key data, names,
		// serial and validity go to parseAuthHeader.
		Enumeration e = null;
		if (keyStore != null)
			e = keyStore.aliases();
		else
		{
			Vector aliases = new Vector();
			if (certificate != null)
				aliases.addElement(certificate.getSubjectDN().getName());
			e = aliases.elements();
		}
		while (e.hasMoreElements())
		{
			String alias = (String) e.nextElement();
			Certificate chain = certificate;
			if (keyStore != null)
				chain = keyStore.getCertificate(alias);
			if (!(chain instanceof X509Certificate))
				continue;
			ByteFilter bi = new ByteFilter(entryType, keyData, keyPassword, ((X509Certificate) chain).getSubjectDN().getName(), IoConstants.EMPTY_BYTES);
			byte[] cert = bi.getKeyData();
			clientSession.parseAuthHeader(cert, bi.getDisplayName(), bi.getIssuerName(), (bi.info == null) ? "" : bi.info.serialNumber, bi.isValid());
		}
	}

	@Override
	public PublicKey getPublicKey(String aliases, byte[] certHash)
	{
		if (entryType >= 6)
			return super.getPublicKey(aliases, certHash);
		// For types below 6 the arguments are ignored and only the held certificate supplies a
		// key.
		if (certificate != null)
			return certificate.getPublicKey();
		else
			return null;
	}

	@Override
	public void setCertificate(X509Certificate x)
	{
		certificate = x;
	}

	@Override
	public EntryInfo getEntry(String alias, byte[] bytes)
	{
		// Alias and a copy of the bytes are recorded before any lookup, so getCertificate can
		// parse them later when no certificate was found.
		currentAlias = alias;
		certBytes = Base64Util.copyBytes(bytes);
		if (entryType >= 6)
			return describeEntry("", "", alias, bytes, null);
		// The lookup result replaces the held certificate even when null; without a keystore that
		// keeps it only if bytes is empty and alias equals its subject name.
		X509Certificate cert2 = findCertificate("", "", alias, bytes);
		certificate = cert2;
		EntryInfo info = new EntryInfo();
		if (cert2 != null)
		{
			byte[] certEnc = CryptoSession.DEFAULT_DATA;
			try
			{
				certEnc = cert2.getEncoded();
			}
			catch (Exception e)
			{
			}
			info.setEncoded(certEnc);
			CertUtil.encryptToString(StringTable2.decode(343, 3, 125), certEnc);
			// Both fingerprints come from CertUtil.encryptToString over the DER encoding, each
			// under a different name from the table.
			info.fingerprint = CertUtil.encryptToString(StringTable2.decode(346, 4, 41), certEnc);
			info.altFingerprint = CertUtil.encryptToString(StringTable2.decode(350, 6, 13), certEnc);
			info.validFrom = DateParser.formatDate(cert2.getNotBefore(), DateParser.fallbackPattern);
			info.validTo = DateParser.formatDate(cert2.getNotAfter(), DateParser.fallbackPattern);

			Vector extensions = new Vector();

			// Critical extensions are listed before non-critical ones, each wrapped with its OID,
			// raw value and criticality flag.
			Set critical = cert2.getCriticalExtensionOIDs();
			if (critical != null)
				for (Iterator it = critical.iterator(); it.hasNext();)
				{
					String oid = (String) it.next();
					ProtectedBlob extension = new ProtectedBlob(oid, cert2.getExtensionValue(oid), true);
					extensions.add(extension);
				}
			Set nonCritical = cert2.getNonCriticalExtensionOIDs();
			if (nonCritical != null)
				for (Iterator it = nonCritical.iterator(); it.hasNext();)
				{
					String oid = (String) it.next();
					ProtectedBlob extension = new ProtectedBlob(oid, cert2.getExtensionValue(oid), false);
					extensions.add(extension);
				}
			info.extensions = extensions;

			info.issuer = cert2.getIssuerDN().toString();
			info.issuerName = cert2.getIssuerX500Principal().getName(StringTable2.decode(356, 7, 45));
			try
			{
				// When the keystore's provider reports an empty name, the alias becomes the first
				// one the keystore enumerates instead of the one holding this certificate.
				if (keyStore != null)
				{
					info.alias = keyStore.getCertificateAlias(cert2);
					if (keyStore.getProvider() != null && "".equals(keyStore.getProvider().getName()))
					{
						Enumeration e = keyStore.aliases();
						if (e.hasMoreElements())
							info.alias = (String) e.nextElement();
					}
				}
			}
			catch (Exception e)
			{
			}
			PublicKey key = cert2.getPublicKey();
			byte[] keyEnc = key != null ? key.getEncoded() : null;
			info.keyAlgorithm = (key != null) ? key.getAlgorithm() : "";

			PublicKey pub = cert2.getPublicKey();
			if (pub instanceof RSAPublicKey)
			{
				RSAPublicKey pubRSA = (RSAPublicKey) pub;
				pubRSA.getModulus().bitLength();
			}
			else if (pub instanceof DSAPublicKey)
			{
				DSAPublicKey pubDSA = (DSAPublicKey) pub;
				pubDSA.getY().bitLength();
			}

			// a negative serial is shown as its unsigned value
			if (cert2.getSerialNumber().signum() < 0)
				info.serialNumber = new BigInteger(1, cert2.getSerialNumber().toByteArray()).toString(16);
			else
				info.serialNumber = cert2.getSerialNumber().toString(16);
			info.signatureAlgorithm = cert2.getSigAlgName();
			info.subject = cert2.getSubjectDN().toString();
			info.subjectName = cert2.getSubjectX500Principal().getName(StringTable2.decode(363, 7, 95));
			String v = Integer.toString(cert2.getVersion());
		}
		return info;
	}

	@Override
	public void setKeyEntry(int type, byte[] bytes, String keyPassword)
	{
		if (type >= 6)
		{
			super.setKeyEntry(type, bytes, keyPassword);
			return;
		}
		InputStream is = null;
		// The old keystore and certificate are cleared before anything can fail, so a rejected
		// call leaves neither loaded.
		keyStore = null;
		certificate = null;
		if (type < 2)
			throw new CryptoException2(702, StringTable2.decode(24, 65, 6) + type + StringTable2.decode(89, 10, 122));
		char[] passp = null;
		// types 3 and 5 carry the keystore bytes, types 2 and 4 name a keystore file
		switch (type)
		{
		case 3:
		case 5:
			// Content that passes Base64Util.isTextBytes is first converted with
			// Base64Util.transformRange, and the converted bytes are what keyData keeps.
			if (Base64Util.isTextBytes(bytes))
				bytes = Base64Util.transformRange(1, bytes, 0, bytes.length);
			is = new ByteArrayInputStream(bytes);
			break;
		case 2:
		case 4:
			is = null;
			// For file types the bytes hold the file name, read with its terminator dropped; a
			// file that cannot be opened fails with code 271.
			try
			{
				is = new FileInputStream(Base64Util.bytesToStringDropTerminator(bytes));
			}
			catch (Exception fne)
			{
				throw new CryptoException2(271, StringTable2.decode(99, 31, 82) + CryptoException2.describe(fne));
			}
			break;
		}
		try
		{
			keyStore = CertUtil.getKeyStore(type, password);
			// Types 4 and 5 may load with a null password; for 2 and 3 the missing-password error
			// is thrown inside this try, so it reaches the caller wrapped in the generic
			// load-failure message, also code 271.
			if (keyPassword != null && keyPassword.length() > 0)
				passp = keyPassword.toCharArray();
			else if (type == 2 || type == 3)
				throw new CryptoException2(271, StringTable2.decode(130, 113, 26));
			keyStore.load(is, passp);
		}
		catch (Exception e1)
		{
			throw new CryptoException2(271, StringTable2.decode(243, 31, 101) + CryptoException2.describe(e1));
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e4)
				{
				}
			}
		}
		entryType = type;
		this.keyData = bytes;
		this.keyPassword = keyPassword;
		this.password = this.password;
	}

	@Override
	public String getKeyPassword(String alias, byte[] certSerialNumber)
	{
		if (entryType >= 6)
			return super.getKeyPassword(alias, certSerialNumber);
		// Returns the public key of the certificate found with alias as the subject and
		// certSerialNumber as the encoding, wrapped by Base64Util.encodePemBlock under a table
		// label; with no certificate the default data is wrapped instead.
		X509Certificate cert = findCertificate("", "", alias, certSerialNumber);
		byte[] b = CryptoSession.DEFAULT_DATA;
		PublicKey k = null;
		if (cert != null)
			k = cert.getPublicKey();
		b = k != null ? k.getEncoded() : b;
		byte[] buffer = Base64Util.encodePemBlock(b, StringTable2.decode(370, 10, 23));
		String requestString = Base64Util.newStringFromBytes(buffer);
		return requestString;
	}

}
