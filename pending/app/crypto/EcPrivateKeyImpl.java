/*
 * Implements ECPrivateKey over three stored BigInteger values, curve parameters and an algorithm
 * identifier string. getEncoded builds a RecipientInfo whose Asn1Field is named by the oid. It
 * fills three byte fields from scalar, valueB and valueC, fits each to the field's key length, and
 * encodes the result.
 */
package app.crypto;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;

public class EcPrivateKeyImpl implements ECPrivateKey {
    public String oid;
    public BigInteger scalar;
    public BigInteger valueB;
    public BigInteger valueC;
    public ECParameterSpec params;

    public EcPrivateKeyImpl(BigInteger s, BigInteger r, BigInteger s2, ECParameterSpec params2, String oid2) {
        scalar = null;
        valueB = null;
        valueC = null;
        scalar = s;
        valueB = r;
        valueC = s2;
        params = params2;
        oid = oid2;
    }

    @Override
    public String getAlgorithm() {
        return ByteFilter.TYPE_C;
    }

    @Override
    public byte[] getEncoded() {
        RecipientInfo tbsCertificate = new RecipientInfo();
        tbsCertificate.keyInfo = new Asn1Field();
        tbsCertificate.keyInfo.setAlgorithmName(oid);
        // scalar, valueB and valueC must all be non-null here. toByteArray gives two's complement
        // bytes, which padOrTrimBytes fits to getKeyLength, read after setAlgorithmName has
        // applied the oid.
        tbsCertificate.keyInfo.publicData = Asn1Field.padOrTrimBytes(scalar.toByteArray(), tbsCertificate.keyInfo.getKeyLength());
        tbsCertificate.keyInfo.signatureR = Asn1Field.padOrTrimBytes(valueB.toByteArray(), tbsCertificate.keyInfo.getKeyLength());
        tbsCertificate.keyInfo.signatureS = Asn1Field.padOrTrimBytes(valueC.toByteArray(), tbsCertificate.keyInfo.getKeyLength());
        return tbsCertificate.encode();
    }

    @Override
    public ECParameterSpec getParams() {
        return params;
    }

    @Override
    public String getFormat() {
        return "";
    }

    @Override
    public BigInteger getS() {
        return scalar;
    }
}
