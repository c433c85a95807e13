/*
 * Contract for a store of keys and certificates keyed by alias and filled by loadFrom from a
 * ClientSession. Several lookups take a byte array besides the alias. setKeyEntry alone takes its
 * alias as an int.
 */
package app.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import app.codec.EntryInfo;

public interface KeyStoreBackend {
    public int size();

    public SecureMessage[] getChains(String alias);

    public X509Certificate getCertificate();

    public Certificate[] getCertificateChain(String alias);

    public PrivateKey getPrivateKey(String alias);

    public String getAlias(String alias);

    public boolean containsAlias(String alias);

    public void loadFrom(ClientSession in) throws Exception;

    public PublicKey getPublicKey(String alias, byte[] cdata);

    public void setCertificate(X509Certificate cdata);

    public EntryInfo getEntry(String alias, byte[] cdata);

    public void setKeyEntry(int alias, byte[] cdata, String password);

    public String getKeyPassword(String alias, byte[] cdata);
}
