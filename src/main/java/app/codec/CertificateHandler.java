/*
 * HandshakeLog that receives the parsed fields of a certificate's subject and of its issuer, each
 * with an array of trust bits.
 */
package app.codec;

public interface CertificateHandler extends HandshakeLog {

	public void onSubject (String cn, String uid, String country, String locality, String state, String organization,
			String orgUnit, String title, String spaceType, boolean[] trustBits);
	
	public void onIssuer (String cn, String organization, String organizationUnit, boolean ca, boolean[] trustBits );
	
}
