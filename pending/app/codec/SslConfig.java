/*
 * Bundles an SSL socket factory, a SecureMessage and a secure flag, all unset at first.
 */
package app.codec;

import javax.net.ssl.SSLSocketFactory;

import app.crypto.SecureMessage;

public class SslConfig {
    public SSLSocketFactory sslSocketFactory = null;
    public SecureMessage connection = null;
    public boolean secure = false;
}
