/*
 * TLS client layer over JSSE. connect keeps the current SSLContext only when a supplied session
 * passes its checks, and otherwise builds a new one from the key managers made by flushOutput and
 * the trust managers made by readRecord. It then wraps the plain socket in an SSLSocket and plants
 * the supplied session into the session context's cache by reflection. applyCipherSuites narrows
 * the enabled protocols to those in protocolMask that the socket supports. The trust managers wrap
 * the platform ones so verifyChain can override their verdict, and the key manager serves the
 * single identity in alertRecord.
 */
package app.crypto;

import app.codec.Strings;
import text.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class SslConnection extends SslClient {

	/**
	 * Context used for the current connection; setSession installs one, resetState clears it, and
	 * connect rebuilds it when it is absent or the session object was dropped.
	 */
	public SSLContext sslContext;
	/**
	 * Null unless alertRecord held an identity when flushOutput last ran.
	 */
	public KeyManager keyManagers[];
	/**
	 * Wrapped platform trust managers built by readRecord; null until then or after a failed
	 * build.
	 */
	public X509TrustManager trustManagers[];

	public SslConnection(Session s, Object key) throws Exception {

		super(s, key);
		try {
			// Stores the platform's default trust-manager algorithm in both protocolVersion and
			// requestedVersion, and readRecord later looks up its factory by requestedVersion; a
			// failure leaves the inherited values.
			requestedVersion = protocolVersion = TrustManagerFactory.getDefaultAlgorithm();
		} catch (Exception e) {}

		// warm up the default SSL context

		try {
			// The context is discarded, and any failure is swallowed so construction does not fail
			// here.
			SSLContext.getInstance(serverName).init(null, null, null);
		} catch (Exception e) {}
	}

	@Override
	public Object getRawSession() {

		return sslContext;
	}

	@Override
	public void connect(
			Socket socket,
			String hostName,
			boolean skipHostCheck,
			Object sessionObject,
			boolean autoClose) throws CryptoException2 {
		try {
			// A supplied SSLSession is dropped when it is no longer valid or, unless skipHostCheck
			// is set, when its peer host differs from the socket's remote host name, or from its
			// numeric address when no name is available.
			if (sessionObject != null && sessionObject instanceof SSLSession) {	
				SSLSession mate = (SSLSession) sessionObject;
				if (!mate.isValid()) {
					log(Strings.decode(0, 69, 54));
					sessionObject = null;
				} else if (!skipHostCheck) {
					SocketAddress sa = socket.getRemoteSocketAddress();
					if (sa instanceof InetSocketAddress) {
						InetSocketAddress isa = (InetSocketAddress) sa;
						String peerName = isa.getHostName();
						if (peerName == null || peerName.length() == 0) {
							peerName = isa.getAddress().getHostAddress();
						}
						if (peerName == null) {
							peerName = "";
						}
						if (!peerName.equals(mate.getPeerHost())) {
							log(Strings.decode(69, 67, 24) +
									mate.getPeerHost() + Strings.decode(136, 31, 66) + peerName + "\"");
							sessionObject = null;
						}
					}
				}
			}
			// The existing context is kept only when a session survived the checks and a context
			// already exists; otherwise a new one is made for the protocol in serverName, from the
			// provider sessionTag when that is set and not "*".
			if (sessionObject != null && sslContext != null) {
				// OK
			} else {
				// create session
				if (sessionTag.length() != 0 && !sessionTag.equals("*")) {
					sslContext = SSLContext.getInstance(serverName, sessionTag);
				} else {
					sslContext = SSLContext.getInstance(serverName);
				}
				// Managers are built only when absent, so ones from an earlier call are reused;
				// they must be ready before init, which reads both fields.
				if (keyManagers == null) {
					flushOutput();
				}
				if (trustManagers == null) {
					readRecord();
				}
				sslContext.init(keyManagers, trustManagers, null);
			}
			// connect
			String s = "";
			// A blank host name falls back to the socket's numeric address, which becomes the peer
			// host given to the wrapped socket.
			if (hostName == null || hostName.trim().length() == 0) {
				s = socket.getInetAddress().getHostAddress();
			} else {
				s = hostName;
			}
			int port = socket.getPort();
			log(Strings.decode(167, 20, 110));
			// autoClose decides whether closing the SSLSocket also closes the underlying socket.
			sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, s, port, autoClose);
			// The supplied session is added to the session context's internal cache under two
			// keys, one formatted from the host address and port and one from the host name and
			// port in lower case, through a reflected field and two-argument method named in the
			// string table; the cache size is first set to 100 entries, and a missing field is
			// only logged.
			if (sessionObject != null && sessionObject instanceof SSLSession) {
				try {
					SSLSession mate = (SSLSession) sessionObject;	
					SSLSessionContext ssc = mate.getSessionContext();
					ssc.setSessionCacheSize(100);	
					String fieldName = Strings.decode(187, 20, 99);
					Field f1 = ssc.getClass().getDeclaredField(fieldName);
					f1.setAccessible(true);
					Object obj = f1.get(ssc);		
					Method m = obj.getClass().getDeclaredMethod(Strings.decode(207, 3, 63), Object.class, Object.class);
					m.setAccessible(true);
					String hostAddressPort = String.format(Strings.decode(210, 5, 67),
							socket.getInetAddress().getHostAddress(),
							String.valueOf(socket.getPort()));
					String hostNamePort = String.format(Strings.decode(215, 5, 78),
							socket.getInetAddress().getHostName(),
							String.valueOf(socket.getPort())).toLowerCase();
					m.invoke(obj, hostAddressPort, mate);
					m.invoke(obj, hostNamePort, mate);
				} catch (NoSuchFieldException e) {
					log(Strings.decode(220, 79, 108));
				} catch (Exception e) {
					log(Strings.decode(299, 29, 98) + e.getMessage());
				}
			}

		} catch (Exception e) {
			// Exceptions are recorded with setError rather than thrown directly, and
			// throwPendingError then surfaces them to the caller.
			setError(new CryptoException2(e));
		}
		throwPendingError();
	}

	@Override
	public void flushOutput() {

		// provide client authentication details to handshake

		if (alertRecord != null) {
			// A single SslKeyManager reads alertRecord each time the handshake asks, so it sees
			// later changes to that field.
			keyManagers = new X509KeyManager[] {
				new SslKeyManager()
			};
		} else {
			keyManagers = null;
		}
	}

	@Override
	public void applyCipherSuites(boolean isClient) {

		super.applyCipherSuites(isClient);

		// For each bit set in protocolMask, the matching label is enabled only if the socket
		// supports it, and unsupported ones are logged; a mask selecting two labels when the
		// socket supports one enables that one and logs the other.
		String supportedProtocols[] = sslSocket.getSupportedProtocols();
		Vector enabledNames = new Vector();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < SslClient.fieldMasks.length; i++) {
			if ((protocolMask & SslClient.fieldMasks[i]) != 0) {
				int sizeBefore = sb.length();
				for (int j = 0; j < supportedProtocols.length; j++) {
					if (SslClient.labels[i].equals(supportedProtocols[j])) {
						enabledNames.addElement(SslClient.labels[i]);
						// sb only feeds the log line and the empty check; enabledNames is what
						// gets applied to the socket.
						sb.append(sb.length() > 0 ? StringUtil.newBuilder("; ").append(SslClient.labels[i]).toString() : SslClient.labels[i]);
						break;
					}
				}
				if (sizeBefore == sb.length()) {
					log(SslClient.labels[i] + Strings.decode(328, 37, 56));
				}
			}
		}
		// When no requested protocol is supported, the error is recorded and the socket keeps its
		// default protocols, since setEnabledProtocols is never reached.
		if (sb.length() == 0) {
			Exception e = new Exception(Strings.decode(365, 73, 114));
			setError(e);
			log(e.getMessage());
			return;
		} else {
			log(Strings.decode(438, 30, 19) + sb.toString() + "]");
		}
		sslSocket.setEnabledProtocols((String[]) enabledNames.toArray(new String[enabledNames.size()]));
		
	}

	@Override
	public void readRecord() throws CryptoException2 {

		// provide server authentication rules to handshake

		try {
			// Cleared first so a failure leaves trustManagers null and the next connect builds
			// them again.
			trustManagers = null;
			TrustManagerFactory tmf;
			// This reads the peerName field, not connect's local variable: when it is empty the
			// default provider is used, otherwise the factory comes from the provider it names.
			if (peerName.length() == 0) {
				tmf = TrustManagerFactory.getInstance(requestedVersion);
			} else {
				tmf = TrustManagerFactory.getInstance(requestedVersion, peerName);
			}
			// A null KeyStore makes the factory load the platform's default trust anchors.
			tmf.init((KeyStore)null);
			TrustManager tms[] = tmf.getTrustManagers();
			trustManagers = new X509TrustManager[tms.length];
			for (int i = 0; i < tms.length; i++) {
				// Every returned manager is cast to X509TrustManager; a failed cast is wrapped in
				// CryptoException2 like any other failure here.
				trustManagers[i] = new SslTrustManager((X509TrustManager) tms[i]);
			}
		} catch (Exception e) {
			throw new CryptoException2(e);
		}
	}

	/**
	 * Delegates to a platform manager, then lets verifyChain turn its result into a verdict that
	 * stored fingerprints and the session's callbacks may override.
	 */
	public class SslTrustManager implements X509TrustManager {

		public X509TrustManager tm;

		public SslTrustManager(X509TrustManager tm) {

			this.tm = tm;
		}

		public final void verifyChain(X509Certificate certChain[], String message, boolean isServer) throws CertificateException {

			CertificateException rejection = null;
			CertificateException ce;
			// ce holds the current rejection and message the text later handed to the callback;
			// both start from the platform check and are revised below.
			try {
				if (isServer) {
					tm.checkServerTrusted(certChain, message);
				} else {
					tm.checkClientTrusted(certChain, message);
				}
				message = Strings.decode(508, 36, 48);
				ce = null;
			} catch (CertificateException e) {
				ce = e;
				message = Strings.decode(544, 50, 66) + e.getMessage() + "\"";
			}

			String input = "";
			String subjName, issuName;
			// A null or empty chain skips every override, leaving only the platform result and the
			// callback to decide, with empty fingerprint and names.
			if (certChain != null && certChain.length > 0) {
				X509Certificate cert = certChain[0];
				input = certificateFingerprint(cert);
				subjName = cert.getSubjectDN().toString();
				issuName = cert.getIssuerDN().toString();
				// On the server path a failed check is waived when the leaf equals tlsInput.
				if (isServer && ce != null && cert.equals(tlsInput)) {
					message = Strings.decode(594, 34, 95);
					ce = null;
				}
				// Once handshakeDone is set, the fingerprints of the whole chain go to
				// CertUtil.validateKeyParams, whose result replaces any earlier verdict: 0
				// accepts, any other value rejects.
				if (handshakeDone) {
					Vector secrets = new Vector();
					for (int i = 0; i < certChain.length; i++) {
						secrets.add(certificateFingerprint(certChain[i]));
					}
					String names[] = new String[1];
					String values[] = new String[1];
					int ret = CertUtil.validateKeyParams(
							new SecureMessage(7, input, "", "*"),
							secrets, "", "", 0, "", "",
							names, values, true);
					if (ret == 0) {
						message = Strings.decode(628, 13, 88);
						ce = null;
					} else {
						message = Strings.decode(641, 17, 59);
						ce = new CertificateException(message);
					}
				}
				// A server check that still fails while errorText is non-empty gets a second look
				// at the fingerprints from index 1 on; a 0 result leaves rejection null and so
				// accepts the chain, while any other keeps the failure.
				if (isServer && ce != null && !Base64Util.isEmpty(errorText)) {
					Vector secrets = new Vector();
					for (int i = 1; i < certChain.length; i++) {
						secrets.add(certificateFingerprint(certChain[i]));
					}
					String names[] = new String[1];
					String values[] = new String[1];
					int ret = CertUtil.validateKeyParams(
							new SecureMessage(7, input, "", "*"),
							secrets, errorText, "", 0, "", "",
							names, values, false);
					if (ret == 0) {
						message = Strings.decode(658, 62, 31);
					} else {
						message = Strings.decode(720, 75, 86);
						rejection = ce;
					}
				} else {
					rejection = ce;
				}
				Session s = parent;
				// For a proxy parent whose proxy-only flag is set (the SSL or plain one, chosen by
				// pc.isSsl), the intermediate fingerprints are appended to the leaf's on
				// CRLF-separated lines, so a three-certificate chain gives the callback three
				// lines.
				if (s instanceof ProxyClient) {
					ProxyClient pc = (ProxyClient) s;
					boolean isProxyTrust =
							(pc.isSsl())
							? pc.proxyOnlyFlagSsl
									: pc.proxyOnlyFlag;
					if (isProxyTrust) {
						for (int i = 1; i < certChain.length; i++) {
							input = StringUtil.concatBuilder(input, "\r\n").append(certificateFingerprint(certChain[i])).toString();
						}
					}
				}
				// rejection is null when one of the paths above accepted the chain and holds the
				// failure otherwise.
				ce = rejection;
			} else {
				issuName = subjName = "";
			}

			// the callbacks may change the verdict in retVal[0]

			boolean retVal[] = new boolean[] {
				ce == null
			};
			// Server chains go to sendRecord and are also kept in tlsOutput as a SecureMessage
			// built from the fingerprint text; client chains go to sendData. Both callbacks get
			// the subject and issuer names and the message, and may flip retVal[0].
			if (isServer) {
				byte recordData[] = Base64Util.textToBytes(input);
				SecureMessage record = new SecureMessage(recordData);
				tlsOutput = record;
				sendRecord(
						recordData,
						subjName,
						issuName,
						message,
						retVal);
			} else {
				sendData(
						Base64Util.textToBytes(input),
						subjName,
						issuName,
						message,
						retVal);
			}
			// A callback can accept a rejected chain or reject an accepted one; in the latter case
			// no exception exists yet, so a generic CertificateException is thrown.
			if (!retVal[0]) {
				throw (ce == null ? new CertificateException(Strings.decode(795, 30, 78)) : ce);
			}
		}

		@Override
		public void checkClientTrusted(X509Certificate[] certChain, String message) throws CertificateException {

			verifyChain(certChain, message, false);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] certChain, String message) throws CertificateException {

			verifyChain(certChain, message, true);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {

			return tm.getAcceptedIssuers();
		}

	}

	/**
	 * Serves the one identity in alertRecord to the handshake; alias choice runs under the
	 * connection's lock, and failures while fetching the chain or key are recorded on the
	 * connection through setError instead of being thrown.
	 */
	public class SslKeyManager implements X509KeyManager {

		@Override
		public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {

			synchronized (SslConnection.this.lock) {
				if (SslConnection.this.alertRecord != null) {
					String algorithmName = SslConnection.this.alertRecord.getSignatureAlgorithm();
					for (int i = 0; i < keyTypes.length; i++) {
						// The alias is offered when the identity's signature algorithm name ends
						// with any requested key type, so a name ending in "RSA" matches type
						// "RSA".
						if (algorithmName.endsWith(keyTypes[i])) {
							return SslConnection.this.alertRecord.getAlias();
						}
					}
				}
			}
			return null;
		}

		@Override
		public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {

			synchronized (SslConnection.this.lock) {
				if (SslConnection.this.alertRecord != null) {
					// Server selection matches keyType against the end of getSerial(), not the
					// signature algorithm name.
					if (SslConnection.this.alertRecord.getSerial().endsWith(keyType)) {
						return SslConnection.this.alertRecord.getAlias();
					}
				}
			}
			return null;
		}

		@Override
		public String[] getClientAliases(String keyType, Principal[] issuers) {

			return null;
		}

		@Override
		public X509Certificate[] getCertificateChain(String alias) {

			try {
				// With no identity this returns an empty array; a certificate that is not X509
				// makes the cast fail, which is recorded and yields null.
				Certificate certChain[] = SslConnection.this.alertRecord == null ? null : SslConnection.this.alertRecord.getCertificateChain();
				int num = (certChain == null ? 0 : certChain.length);
				X509Certificate x509[] = new X509Certificate[num];
				for (int i = 0; i < num; i++) {
					x509[i] = (X509Certificate) certChain[i];
				}
				return x509;
			} catch (Exception e) {
				SslConnection.this.setError(new CryptoException2(e));
			}
			return null;
		}

		@Override
		public String[] getServerAliases(String keyType, Principal[] issuers) {

			// not implemented

			return null;
		}

		@Override
		public PrivateKey getPrivateKey(String alias) {

			try {
				// Null is returned both when no identity is set and when fetching the key fails,
				// but only the failure records an error.
				return SslConnection.this.alertRecord == null ? null : SslConnection.this.alertRecord.getPrivateKey();
			} catch (Exception e) {
				SslConnection.this.setError(new CryptoException2(e));
			}
			return null;
		}

	}

	@Override
	public void setSession(Object sessionObject) {

		// The installed context is reused by connect only when that call also gets a session
		// object that passes its checks.
		sslContext = (SSLContext) sessionObject;
	}

	@Override
	public void resetState() {

		sslContext = null;
	}

}
