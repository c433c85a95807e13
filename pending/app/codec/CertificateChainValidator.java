/*
 * Checks a remote certificate against a pool of issuer certificates and returns a bit mask of
 * problems, where zero means accepted. validate runs a ClientSession over the connection.
 * checkCertificate then records the peer's subject, issuer and starting status, clears bits the
 * caller chose to ignore, and looks for a match in chain. When nothing matched, buildChain walks
 * issuer names through the pool. That pool is loaded once by loadTrustedIssuers into the static
 * trustedIssuers, which every instance shares. status, verified, subjectName and issuerName are
 * instance state carried between these calls.
 */
package app.codec;

import app.crypto.Base64Util;
import app.crypto.CertUtil;
import app.crypto.ClientSession;
import app.crypto.CryptoException2;
import app.crypto.CryptoSession;
import app.crypto.SecureMessage;
import common.BufferSizer;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Vector;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificateChainValidator implements MessageMarker {
	
	/**
	 * Bit mask of check results; checkCertificate seeds it from its flags argument, and the checks
	 * below clear or set bits in it.
	 */
	public int status = 0;
	public Hashtable attrMap = null;
	/**
	 * Caller options: bit 1 drops status bit 1, and TRUST_SELF_SIGNED accepts certificates whose
	 * subject equals their issuer.
	 */
	public int checkFlags = 0;
	/**
	 * Optional candidate issuers, read as X509Certificate entries; when null, buildChain uses a
	 * copy of trustedIssuers instead.
	 */
	public Vector chain = null;
	
	public static final String          cnAttr = StringTable2.decode (0, 7, 59);
	public static final String          uidAttr = StringTable2.decode (7, 7, 5);
	public static final String          countryAttr = StringTable2.decode (14, 7, 83);
	public static final String          localityAttr = StringTable2.decode (21, 7, 37);
	public static final String          stateAttr = StringTable2.decode (28, 7, 102);
	public static final String          attrO2 = StringTable2.decode (35, 7, 66);
	public static final String          orgAttr = StringTable2.decode (42, 8, 90);
	public static final String          orgUnitAttr = StringTable2.decode (50, 8, 59);
	public static final String          titleAttr = StringTable2.decode (58, 8, 106);
	public static final String          attrS2 = StringTable2.decode (66, 8, 83);
	public static final String          attrT;
	public static final String  emailAttr;
	public static final String             dcAttr;
	public static final String  attrW;
	public static final String        attrX;
	/**
	 * Filled by loadTrustedIssuers and shared by all instances; null means not yet loaded.
	 */
	public static Vector trustedIssuers;
	
	static {
		// decoded but not kept
		StringTable2.decode (74, 25, 110);
		attrT = StringTable2.decode (99, 25, 37);
		emailAttr = StringTable2.decode (124, 20, 17);
		dcAttr = StringTable2.decode (144, 28, 106);
		attrW = StringTable2.decode (172, 20, 54);
		attrX = StringTable2.decode (192, 20, 95);
		trustedIssuers = null;
	}
	
	/**
	 * Once verified is true, checkCertificate ignores later calls; loading is true only while the
	 * issuer file is being read.
	 */
	public boolean verified = false, loading = false;
	
	/**
	 * Maps short distinguished-name keys such as "CN" or "OU" to the attribute constants above;
	 * two of the keys map to attrW.
	 */
	public Hashtable dnAttributes;
	
	/**
	 * Bit 32 in status marks a chain that could not be completed; bit 16 in checkFlags allows
	 * self-signed certificates.
	 */
	private static final int
		CHAIN_INVALID = 1 << 5,
		TRUST_SELF_SIGNED = 1 << 4;
	
	public String subjectName = "", issuerName = "";
	
	/**
	 * Stores flags, clears the recorded names and runs a ClientSession on the connection in state
	 * 3. It then builds the chain from the recorded issuer, unless status is already nonzero or a
	 * match was found. status and verified are not reset here, so values from an earlier call on
	 * the same instance carry over.
	 */
	public int validate (SecureMessage connection, String remoteName, int flags) {
		this.checkFlags = flags;
		ClientSession session = new ClientSession (this, this);
		subjectName = issuerName = "";
		session.connection = connection;
		session.log = new StringBuffer ();
		session.setState (3);
		session.log.toString();
		// issuerName was cleared above, so buildChain throws CryptoException2 unless
		// checkCertificate set a non-empty issuer during the session.
		if (status == 0 && !verified ) buildChain (issuerName, chain);
		return status;
	}

	
	/**
	 * Only a call made while attrMap is null fills dnAttributes and loads issuers; later calls go
	 * straight to listing the values of attrMap. If loading fails it returns an empty Vector, and
	 * because attrMap is already set, the load is not tried again.
	 */
	public Vector loadTrustedIssuers ( ) {
		if (attrMap == null) {
			dnAttributes = new Hashtable();
			dnAttributes.put ("E", emailAttr);
			dnAttributes.put ("DC", dcAttr);
			dnAttributes.put ("CN", cnAttr);
			dnAttributes.put ("C", countryAttr);
			dnAttributes.put ("L", localityAttr);
			dnAttributes.put ("S", stateAttr);
			dnAttributes.put (StringTable2.decode (265, 6, 60), attrO2);
			dnAttributes.put ("O", orgAttr);
			dnAttributes.put ("OU", orgUnitAttr);
			dnAttributes.put ("T", titleAttr);
			dnAttributes.put (StringTable2.decode (271, 10, 53), attrS2);
			dnAttributes.put (StringTable2.decode (281, 12, 108), uidAttr);
			dnAttributes.put (StringTable2.decode (293, 16, 118), attrW);
			dnAttributes.put (StringTable2.decode (309, 19, 28), attrW);
			ClientSession session = new ClientSession (this, this);
			attrMap = new Hashtable();
			// On Windows hosts the issuers come from the platform default trust manager; elsewhere
			// they come from a file named by system properties.
			if (CryptoSession.windowsHost) {
				if (trustedIssuers == null)
					trustedIssuers = new Vector();
				TrustManagerFactory factory;
				try {
					factory = TrustManagerFactory.getInstance (TrustManagerFactory.getDefaultAlgorithm());
					// A null KeyStore makes the factory use the Java runtime's default trust
					// store.
					factory.init ((KeyStore) null);
					TrustManager[] trustManagers = factory.getTrustManagers();
					if (trustManagers.length > 0 ) {
						// Only the first trust manager is read, and it is cast to
						// X509TrustManager; a failed cast lands in the catch below.
						X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
						X509Certificate[] acceptedIssuers = trustManager.getAcceptedIssuers();
						for ( int i = 0; i < acceptedIssuers.length; i++ ) {
							trustedIssuers.add (acceptedIssuers[i]);
						}
					}
				}
				catch ( Exception e ) {
					return new Vector();
				}
			}
			else {
				if (trustedIssuers == null) {
					loading = true;
					trustedIssuers = new Vector();
				}
				try {
					String fileName = System.getProperty (StringTable2.decode (212, 24, 100));
					byte[] fileContents;
					// When the first property is empty, a second property is read, with a fixed
					// fallback if that one is unset too.
					if (Base64Util.isEmpty (fileName)) {
						fileName = BufferSizer.valueOrDefault (System.getProperty (StringTable2.decode (236, 9, 8)), StringTable2.decode (245, 20, 30));
					}
					fileContents = Base64Util.stringToBytes (fileName);
					// The bytes of the file name are copied into the session input with format 4,
					// and state 2 is then run on them.
					session.input = Base64Util.copyRange (fileContents, 0, fileContents.length);
					session.inputFormat = 4;
					session.log = new StringBuffer ();
					session.setState (2);
					session.log.toString();
				} catch ( Exception e ) {
					return new Vector();
				}
				finally {
					// Runs on success and on failure, so loading never stays true after this
					// method.
					loading = false;
				}
			}
		}
		Vector list = new Vector();
		for ( IteratorCursor keys = BufferSizer.cursorOf(attrMap); keys.advance(); ) {
			list.add (attrMap.get (keys.current));
		}
		return list;
	}
	
	public void onEvent (int severity, String func, String text) {}
	
	/**
	 * Returns at once after a match; otherwise each call overwrites status and the recorded names.
	 * Example: flags 33, checkFlags 17, subject equal to issuer. Bit 32 is cleared for the
	 * self-signed case and bit 1 through checkFlags bit 1, leaving status 0.
	 */
	public void checkCertificate (byte[] certificate, String subject, String issuer, String serial, int flags, int version) {
		if (verified) return;
		status = flags;
		issuerName = issuer;
		subjectName = subject;
		if ( ( checkFlags & TRUST_SELF_SIGNED ) == TRUST_SELF_SIGNED && subject.equals (issuer)) {
			status &= ~CHAIN_INVALID;
		}
		if ((checkFlags & 1) == 1 ) {
			status &= ~1;
		}
		if (chain != null && !verified) {
			for (int i = 0; i < chain.size(); i++) {
				X509Certificate isc = (X509Certificate)chain.get (i);
				try {
					String subjectDN = isc.getSubjectDN().getName();
					String certIssuerDN = isc.getIssuerDN().getName();
					String serialNumber = isc.getSerialNumber().toString();
					boolean equals;
					// A chain entry matches when its subject, issuer, serial number and full
					// encoding all equal those of the presented certificate.
					equals = subject.equals(subjectDN) &&
					issuer.equals(certIssuerDN) &&
						serial.equals(serialNumber)
						&& Base64Util.equalBytes(certificate, isc.getEncoded());
					if ( equals ) {
						verified = true;
					}
					else if (
							isc.getSubjectDN().getName().equals(issuer)  &&
							CertUtil.verifySignature (certificate, isc.getEncoded())
					) {
						verified = true;
					} 
				} catch (Exception ex) {}
				if ( verified ) {
					status &= ~CHAIN_INVALID;
					break;
				}
			}
		}
	}
	
	/**
	 * Finds the pool certificate whose subject equals childName, ignoring case, then recurses on
	 * that certificate's issuer. It stops at a self-signed root and returns without touching
	 * status. Each step removes the certificate it used, so the pool shrinks and the walk cannot
	 * loop. If no subject matches, status becomes 0 for an allowed self-signed peer and
	 * CHAIN_INVALID otherwise.
	 */
	public final void buildChain (String childName, Vector remainingIssuers) {
		if (childName.length() == 0) {
			throw new CryptoException2 (32,
					StringTable2.decode (328, 30, 58));
		}
		if (remainingIssuers == null) {
			if (trustedIssuers == null) {
				try {
					loadTrustedIssuers ();
				} catch (Exception e) {}
			}
			// A fresh copy is used so the removals below never change the shared trustedIssuers.
			remainingIssuers = new Vector();
			remainingIssuers.addAll (trustedIssuers);
		}
		String issuerDN;
		X509Certificate currentCert;
		for (int i = 0; i < remainingIssuers.size(); i++) {
			currentCert = (X509Certificate)remainingIssuers.get (i);
			String subjectDN = currentCert.getSubjectDN().getName();
			if (subjectDN.equalsIgnoreCase (childName)) {
				issuerDN = currentCert.getIssuerDN().getName();
				// reached a self-signed root
				if (issuerDN.equalsIgnoreCase (subjectDN)) {
					return;
				}
				remainingIssuers.remove (i);
				buildChain (issuerDN, remainingIssuers);
				return;
			}
		}
		// Example: with checkFlags 16 and a peer whose subject equals its issuer, a missing link
		// still gives status 0; any other case gives 32.
		if ( ( ( checkFlags & TRUST_SELF_SIGNED ) == TRUST_SELF_SIGNED )
				&& subjectName.equals (issuerName)) {
			status = 0;
		}
		else {
			status = CHAIN_INVALID;
		}
	}
}
