/*
 * Maps elliptic-curve parameters between small integer ids, curve names, CardProfile entries and
 * java.security ECParameterSpec objects. It also reports a key size from the stored order or
 * prime. idForSpec and specForId translate through the same pairs of profile id and curve id: 0,
 * 1, 2 and 7 stay the same, and 14↔10, 12↔9, 10↔8. A spec built by specForId therefore maps back
 * to its id whenever resolveId recognises the profile.
 */
package app.crypto;

import app.codec.Strings;
import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class EcCurves extends AsymmetricKeyPair {
    public BigInteger prime;
    public BigInteger coefficientA;
    public BigInteger order;
    public int curveId;

    public EcCurves() {
        prime = null;
        coefficientA = null;
        order = null;
        curveId = -1;
        keyFlags = 3;
    }

    /**
     * Comparison ignores case. A null or unrecognised name gives -1, and only ids 0 to 2 have
     * names here.
     */
    public static int idForName(String curveName) {
        if (curveName == null) return -1;

        if (curveName.equalsIgnoreCase(Strings.lookup(20027, 8, 55))) return 0;

        if (curveName.equalsIgnoreCase(Strings.lookup(20035, 8, 100))) return 1;

        if (curveName.equalsIgnoreCase(Strings.lookup(20043, 8, 44))) return 2;

        return -1;
    }

    /**
     * The field is cast to ECFieldFp, so a spec over a binary field throws ClassCastException.
     * Each parameter is passed as BigInteger.toByteArray output, which is two's complement and may
     * carry a leading zero byte.
     */
    public static int idForSpec(ECParameterSpec spec) {
        if (spec == null) return -1;

        ECFieldFp field = (ECFieldFp) spec.getCurve().getField();
        int resultIdLocal = new CardProfile(
            bigIntBytes(field.getP()),
            bigIntBytes(spec.getCurve().getA()),
            bigIntBytes(spec.getCurve().getB()),
            bigIntBytes(spec.getGenerator().getAffineX()),
            bigIntBytes(spec.getGenerator().getAffineY()),
            bigIntBytes(spec.getOrder()),
            spec.getCurve().getSeed()
        ).resolveId();

        if (resultIdLocal == 0) return 0;
        if (resultIdLocal == 1) return 1;
        if (resultIdLocal == 2) return 2;
        // Example: profile id 14 is reported as curve id 10. Any profile id not listed gives -1.
        if (resultIdLocal == 14) return 10;
        if (resultIdLocal == 12) return 9;
        if (resultIdLocal == 10) return 8;
        if (resultIdLocal == 7) return 7;
        return -1;
    }

    public static ECParameterSpec specForId(int id) throws CryptoException {
        int pref;

        // Inverse of the mapping in idForSpec, e.g. id 9 looks up profile 12; an unknown id looks
        // up -1.
        if (id == 0) pref = 0;
        else if (id == 1) pref = 1;
        else if (id == 2) pref = 2;
        else if (id == 10) pref = 14;
        else if (id == 9) pref = 12;
        else if (id == 8) pref = 10;
        else if (id == 7) pref = 7;
        else pref = -1;

        CardProfile store = (CardProfile) CardProfile.profiles.get(pref);
        // specForIdUnchecked turns this CryptoException into CodedException2 with code 280.
        if (store == null) {
            throw new CryptoException(Strings.lookup(19986, 41, 70));
        }

        // Profile bytes are read as unsigned magnitudes: keyA is the field prime, keyB and keyC
        // the curve coefficients, keyD and keyE the generator coordinates, keyF the order and
        // flags the cofactor.
        EllipticCurve curve = new EllipticCurve(new ECFieldFp(new BigInteger(1, store.keyA)), new BigInteger(1, store.keyB), new BigInteger(1, store.keyC), null);
        ECPoint generator = new ECPoint(new BigInteger(1, store.keyD), new BigInteger(1, store.keyE));
        return new ECParameterSpec(curve, generator, new BigInteger(1, store.keyF), store.flags);
    }

    public static byte[] bigIntBytes(BigInteger value) {
        // Null passes through as null.
        if (value == null) return null;

        byte[] output = value.toByteArray();
        return output;
    }

    public static ECParameterSpec specForIdUnchecked(int id) {
        try {
            ECParameterSpec spec = specForId(id);
            return spec;
        } catch (CryptoException e) {
            throw new CodedException2(280, e.getMessage());
        }
    }

    @Override
    public int getType() {
        // Bit length of the order if set, else of the prime, else 0; e.g. an order just below
        // 2^256 gives 256.
        BigInteger size;
        if (order != null) {
            size = order;
            return size.bitLength();
        }
        if (prime != null) {
            size = prime;
            return size.bitLength();
        }
        return 0;
    }
}
