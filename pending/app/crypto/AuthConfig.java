/*
 * Stores connection and credential settings whose setters refuse changes once the config is
 * locked, throwing CryptoException2 with code 211. Setting the username or password rebuilds
 * encodedCredentials as the Base64 of "username:password". A value set directly through
 * setEncodedCredentials therefore lasts only until the next username or password change. The
 * setters turn null strings into empty strings, so equals can call equals on every string field.
 */
package app.crypto;

import app.codec.Strings;

public class AuthConfig extends BaseRecord {
	public boolean locked = false;
	public String encodedCredentials = "";
	public String realm = "";
	public String password = "";
	public int port = 0;
	public int proxyType = 0;
	public String username = "";
	public boolean secure = false;
	public String host = "";
	public String path = "";
	public boolean keepAlive = true;

	/**
	 * If both fields are empty the result is an empty string rather than the encoding of ":".
	 * Username "a" with an empty password still encodes "a:".
	 */
	public final void encodeCredentials() {
		if ((this.username.length() == 0) && (this.password.length() == 0)) {
			this.encodedCredentials = "";
		} else {
			Base64Encoder encoder = new Base64Encoder(null, new Object());
			encoder.encodeMode = 1;
			encoder.lineWrap = 65535;
			byte[] credentialBytes = Base64Util.nullToEmptyBytes((this.username
					+ ":" + this.password).getBytes());
			encoder.write(credentialBytes, 0, credentialBytes.length);

			// Errors from the final flush are ignored, so whatever the encoder output already
			// holds becomes the result.
			try {
				encoder.flush(2);
			} catch (CryptoException2 ignored) {
			}

			this.encodedCredentials = Base64Util.decodeDefault(encoder.output);
		}
	}

	public void setEncodedCredentials(String encodedCredentials)
			throws CryptoException2 {
		if (this.locked) {
			throw new CryptoException2(211, Strings.readText(0, 53, 46));
		}
		this.encodedCredentials = (encodedCredentials == null ? ""
				: encodedCredentials);
	}

	public void setRealm(String realm) {
		if (this.locked) {
			throw new CryptoException2(211, Strings.readText(53, 44, 92));
		}
		this.realm = (realm == null ? "" : realm);
	}

	public void setPassword(String password) {
		if (this.locked) {
			throw new CryptoException2(211, Strings.readText(97, 48, 18));
		}
		this.password = (password == null ? "" : password);
		encodeCredentials();
	}

	public void setPort(int port) {
		if (this.locked) {
			throw new CryptoException2(211, Strings.readText(145, 44, 28));
		}
		this.port = port;
	}

	public void setProxyType(int proxyType) {
		if (this.locked) {
			throw new CryptoException2(211, Strings.readText(189, 44, 46));
		}
		this.proxyType = proxyType;

		// A default port is filled in only when none has been set. Proxy type 1 gives 80 and any
		// other non-zero type gives 1080, so setProxyType(2) on port 0 yields 1080, while an
		// explicit port 8080 is kept.
		if ((this.port == 0) && (proxyType != 0)) {
			this.port = (proxyType == 1 ? 80 : 1080);
		}
	}

	public void setUsername(String username) {
		if (this.locked) {
			throw new CryptoException2(211, Strings.readText(233, 44, 105));
		}
		this.username = (username == null ? "" : username);
		encodeCredentials();
	}

	public void setSecure(boolean secure) {
		// This check runs before the lock check, so a locked config asked to become secure while
		// the version text is non-empty reports code 702, not 211.
		if (secure&&!Base64Util.isEmpty(Session.versionText)) {
			throw new CryptoException2(702, Strings.readText(277, 71, 50));
		}
		if (this.locked) {
			throw new CryptoException2(211, Strings.readText(348, 50, 127));
		}
		this.secure = secure;
	}

	/**
	 * Compares every field except locked, so a locked config and an unlocked config with the same
	 * settings are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AuthConfig)) {
			return false;
		}

		AuthConfig other = (AuthConfig) obj;
		if (!this.encodedCredentials.equals(other.encodedCredentials))
			return false;
		if (!this.realm.equals(other.realm))
			return false;
		if (!this.password.equals(other.password))
			return false;
		if (!this.username.equals(other.username))
			return false;
		if (!this.host.equals(other.host))
			return false;
		if (!this.path.equals(other.path))
			return false;
		if (this.secure != other.secure)
			return false;
		if (this.port != other.port)
			return false;
		if (this.proxyType != other.proxyType)
			return false;
		if (this.keepAlive != other.keepAlive) {
			return false;
		}
		return true;
	}
}
