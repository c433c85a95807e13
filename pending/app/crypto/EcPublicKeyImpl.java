/*
 * EC public key holding the affine point, curve parameters and curve name; equality and hashing
 * use only the coordinates and curve name, and getEncoded packs the coordinates into an Asn1Field,
 * then wraps that with the curve name in a DictionaryEntry.
 */
package app.crypto;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

public class EcPublicKeyImpl implements ECPublicKey {

	public ECPoint w;

	public ECParameterSpec params;

	public String curveName;

	public EcPublicKeyImpl(BigInteger publicX, BigInteger publicY, ECParameterSpec ecParams, String curveName) {

		w = new ECPoint(publicX, publicY);
		params = ecParams;
		this.curveName = curveName;
	}

	@Override
	public boolean equals(Object other) {

		if (!(other instanceof EcPublicKeyImpl)) {
			return false;
		}
		EcPublicKeyImpl key = (EcPublicKeyImpl) other;
		// params take no part in the comparison, so two keys with the same point and curve name
		// are equal even with different ECParameterSpec objects.
		return (w.getAffineX().equals(key.w.getAffineX()))
				&& (w.getAffineY().equals(key.w.getAffineY()))
				&& (curveName.equals(key.curveName));
	}

	@Override
	public byte[] getEncoded() {

		Asn1Field signature = new Asn1Field();
		signature.setAlgorithmName(curveName);
		// X fills the R slot and Y the S slot; each two's-complement array from toByteArray goes
		// through padOrTrimBytes with the key length that setAlgorithmName configured, so
		// setAlgorithmName must run first.
		signature.signatureR = Asn1Field.padOrTrimBytes(w.getAffineX().toByteArray(), signature.getKeyLength());
		signature.signatureS = Asn1Field.padOrTrimBytes(w.getAffineY().toByteArray(), signature.getKeyLength());

		byte data[] = signature.toBytes(false);

		DictionaryEntry rec = new DictionaryEntry();
		rec.name = curveName;	
		rec.data = data;
		byte bb[] = rec.toByteArray();

		return bb;
	}

	@Override
	public ECParameterSpec getParams() {

		return params;
	}

	@Override
	public ECPoint getW() {

		return w;
	}

	@Override
	public int hashCode() {

		// Matches equals, since ECPoint hashes its coordinates and curveName covers the remaining
		// field compared.
		return w.hashCode() ^ curveName.hashCode();
	}

	@Override
	public String getAlgorithm() {

		return SecureMessage.TYPE_C;
	}

	@Override
	public String getFormat() {

		return "";
	}

}
