/*
 * Holds one asymmetric key pair, with a cached Signature and Cipher, for an algorithm name fixed
 * at construction. Keys come in through importKeyData or setKeyData, or getOrCreateKeyData
 * generates them on first use. They go out through toKeyData as byte-array holders in the formats
 * listed below. Signing runs initSignature, then updateSignature calls, then sign or
 * verifySignature; verifyMessage does a whole verification in one call. Key agreement exports the
 * own EC key pair as an Asn1Field and runs deriveEcdhSecret, and wrapKey and unwrapKey share the
 * cipher field. privateKey, publicKey, curveIndex, signature and cipher are fields shared by every
 * instance method.
 */
package app.crypto;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import app.codec.Tables;

//----------------------------------------------------------------------------------------------
//---- Public Key Crypto Utility ---------------------------------------------------------------
//----------------------------------------------------------------------------------------------

// Key data formats:
//   RSA --- Tables.KeyMaterial2 { modulus, publicExponent, privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient }
//   EC  --- Asn1Field { type: curve id, publicData: private value, signatureR / signatureS: public point x / y }
//   DSA --- Tables.DsaKeyData { p, q, g, y: public value, x: private value }

public class PublicKeyCrypto
    extends Tables.EntryTable
{
    /**
     * Set by key generation or by importKeyData. It stays null, or keeps an earlier value, when
     * only public data is imported. sign, unwrapKey and the derive methods need it.
     */
    public PrivateKey privateKey;
    public PublicKey  publicKey;

    /**
     * Cached between calls: initSignature replaces it only when the wanted algorithm string
     * differs from the current one, and verifyMessage creates it only when it is null.
     */
    public Signature signature;
    /**
     * Shared by wrapKey and unwrapKey. Each method builds a new instance only when the
     * transformation string differs, and then reinitialises it, so the two can be called
     * alternately.
     */
    public Cipher      cipher;

    /**
     * Stored upper-cased, and every branch in this class compares it with exact equals, so the
     * comparisons ignore the case the caller used.
     */
    public String   algorithm;

    public int encodingMode = 1;  // 0: sign() converts the signature with EdDsaSigner.reduceScalar
    /**
     * Selects the named curve in getOrCreateKeyData and the fixed coordinate length in toKeyData.
     * It is also passed to reduceScalar in sign. importKeyData overwrites it from an Asn1Field's
     * type, so it must match the EC key actually held.
     */
    public int curveIndex;

    //----------------------------------------------------------------

    public PublicKeyCrypto(String algorithm) {
        // A null algorithm throws NullPointerException here. Upper-casing first lets the two name
        // checks below match in any case.
        this.algorithm = algorithm.toUpperCase();
        if (this.algorithm.equals(Tables.Strings.decode(74, 3, 13))) {
            // For the first name, the single inherited range allows 384 to 4096 in steps of 8, and
            // count defaults to 2048. count is the size getOrCreateKeyData passes to the
            // generator. Names matching neither branch keep the inherited defaults.
            entries     = new Tables.KeySizeRange[]{ new Tables.KeySizeRange(384, 4096, 8) };
            count = 2048;
        } else if (this.algorithm.equals(Tables.Strings.decode(77, 3, 22))) {
            // The second name gets a coarser range, 512 to 4096 in steps of 64, with the same
            // default size of 2048.
            entries     = new Tables.KeySizeRange[]{ new Tables.KeySizeRange(512, 4096, 64) };
            count = 2048;
        }
    }

    /**
     * Sign-magnitude 1 reads the bytes as an unsigned big-endian number, so {0xFF} becomes 255 and
     * not -1. Null or empty input gives null, which the import code uses to mean the field is
     * absent.
     */
    public static BigInteger toBigInteger(byte[] data) {
        return isEmpty(data) ? null : new BigInteger(1, data);
    }

    /**
     * Both keys are built on the curve of pvKey.type, and puKey.type is not read. The private
     * scalar comes from publicData when pvKey reports a private type, else from its publicKey
     * field. Both points come from the signatureR/signatureS pairs. Any failure, reflection
     * failures included, becomes a CryptoException carrying only the message.
     */
    public static byte[] deriveEcdhSecret(Asn1Field pvKey, Asn1Field puKey, String digest, boolean dual, boolean kdf, byte[] genInfo)
        throws CryptoException
    {
        try {
            String        curve      = Asn1Field.nameOf(pvKey.type);
            ECParameterSpec ecSpec   = EcNamedCurve.specForId(pvKey.type);
            EcPrivateKeyImpl  pvSec1 = new EcPrivateKeyImpl(toBigInteger(pvKey.isPrivateType() ? pvKey.publicData : pvKey.publicKey), toBigInteger(pvKey.signatureR), toBigInteger(pvKey.signatureS), ecSpec, curve);
            EcPublicKeyImpl   puSec1 = new EcPublicKeyImpl(toBigInteger(puKey.signatureR), toBigInteger(puKey.signatureS), ecSpec, curve);
            KeyAgreement ka;
            // With kdf set, the agreement name is built around digest and initialised with a
            // parameter object holding genInfo. Otherwise dual chooses between two plain agreement
            // names, and digest and genInfo are ignored.
            if (kdf) {
                ka = KeyAgreement.getInstance(Tables.Strings.decode(1072, 9, 95) + digest + Tables.Strings.decode(1081, 4, 57), Tables.Strings.decode(1085, 6, 42));
                // The parameter class is looked up by name at run time and built through its
                // byte[] constructor. If that class or constructor is absent, the resulting
                // exception is wrapped by the catch below.
                AlgorithmParameterSpec ukmParams = (AlgorithmParameterSpec) Class.forName(Tables.Strings.decode(1118, 51, 58)).getConstructor(byte[].class).newInstance(new Object[]{ genInfo });
                ka.init(pvSec1, ukmParams);
            } else {
                ka = KeyAgreement.getInstance(dual ? Tables.Strings.decode(1091, 5, 91) : Tables.Strings.decode(1096, 4, 43), Tables.Strings.decode(1100, 6, 37));
                ka.init(pvSec1);
            }
            // Two-party agreement needs a single phase, so lastPhase is true at once.
            // generateSecret then returns the secret bytes as the provider computes them.
            ka.doPhase(puSec1, true);
            return ka.generateSecret();
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }
    /**
     * Null and zero-length are treated alike here, and every optional key field in this class is
     * tested this way.
     */
    public static boolean isEmpty(byte[] data) { return (data == null || data.length == 0); }

    /**
     * Upper-cases the name, then swaps five specific spellings for alternatives. Any other name
     * comes back upper-cased but otherwise unchanged. A null name throws NullPointerException.
     * Used for the OAEP digest and MGF1 names.
     */
    public static String normalizeDigestName(String digest) {
        String         d = digest.toUpperCase();
        if (d.equals(Tables.Strings.decode(739, 4, 122))) d = Tables.Strings.decode(743, 5, 56);
        else if (d.equals(Tables.Strings.decode(748, 6, 27))) d = Tables.Strings.decode(754, 7, 10);
        else if (d.equals(Tables.Strings.decode(761, 6, 36))) d = Tables.Strings.decode(767, 7, 81);
        else if (d.equals(Tables.Strings.decode(774, 6, 83))) d = Tables.Strings.decode(780, 7, 114);
        else if (d.equals(Tables.Strings.decode(787, 6, 105))) d = Tables.Strings.decode(793, 7, 113);
        return d;
    }

    /**
     * The public key's type chooses the format, so a private key passed without its public key
     * yields null. The private part is filled only when priKey is given. RSA values go through
     * toByteArray, which adds a leading zero byte when the top bit is set; a 2048-bit modulus
     * therefore becomes 257 bytes, and toBigInteger reads it back correctly. RSA CRT fields are
     * not exported.
     */
    public final Object toKeyData(PrivateKey priKey, PublicKey pubKey) {
        Object keyData = null;
        if (priKey != null || pubKey != null) {
            if (pubKey instanceof ECPublicKey) {
                Asn1Field
                    keyMaterial = new Asn1Field();
                if (priKey != null) {
                    // toByteArray's length varies with the value's leading bits, so every EC
                    // component is passed through padOrTrimBytes with the length keyLengthOf gives
                    // for curveIndex.
                    keyMaterial.publicData = Asn1Field.padOrTrimBytes(((ECPrivateKey) priKey).getS().toByteArray(), Asn1Field.keyLengthOf(curveIndex));
                }
                ECPublicKey ecPublicKey = (ECPublicKey) pubKey;
                keyMaterial.signatureR = Asn1Field.padOrTrimBytes(ecPublicKey.getW().getAffineX().toByteArray(), Asn1Field.keyLengthOf(curveIndex));
                keyMaterial.signatureS = Asn1Field.padOrTrimBytes(ecPublicKey.getW().getAffineY().toByteArray(), Asn1Field.keyLengthOf(curveIndex));
                // Records the curve so that importKeyData can restore curveIndex from this holder.
                keyMaterial.type       = curveIndex;
                keyData   = keyMaterial;
            } else if (pubKey instanceof RSAPublicKey) {
                Tables.KeyMaterial2
                    keyMaterial = new Tables.KeyMaterial2();
                if (priKey != null) {
                    keyMaterial.privateExponent = ((RSAPrivateKey) priKey).getPrivateExponent().toByteArray();
                }
                RSAPublicKey rsaPublicKey = (RSAPublicKey) pubKey;
                keyMaterial.publicExponent = rsaPublicKey.getPublicExponent().toByteArray();
                keyMaterial.modulus = rsaPublicKey.getModulus().toByteArray();
                keyData = keyMaterial;
            } else if (pubKey instanceof DSAPublicKey) {
                Tables.DsaKeyData keyMaterial = new Tables.DsaKeyData();
                DSAPublicKey dsaPublicKey = (DSAPublicKey) pubKey;
                DSAParams            params  = dsaPublicKey.getParams();
                keyMaterial.p  = params.getP().toByteArray();
                keyMaterial.q  = params.getQ().toByteArray();
                keyMaterial.g  = params.getG().toByteArray();
                keyMaterial.y  = dsaPublicKey.getY().toByteArray();
                if (priKey != null) {
                    keyMaterial.x = ((DSAPrivateKey) priKey).getX().toByteArray();
                }
                keyData = keyMaterial;
            }
        }
        return keyData;
    }

    /**
     * Generates a pair only when publicKey is null. Imported or earlier-generated keys are reused,
     * so repeated calls return the same key. With includePrivate false, only public fields are
     * exported.
     */
    public Object getOrCreateKeyData(boolean includePrivate)
        throws CryptoException
    {
        if (publicKey == null) {
            KeyPairGenerator keyGen = null;
            SecureRandom    random;
            if (algorithm.equals(Tables.Strings.decode(199, 4, 73)) || algorithm.equals(Tables.Strings.decode(203, 5, 81))) {
                int keySize = curveIndex;
                // curveIndex values 0, 1, 2, 7, 8, 9 and 10 each select a named curve for the
                // generator. The size-based count is not used for these algorithms.
                ECGenParameterSpec ecSpec = new ECGenParameterSpec(keySize == 0 ? Tables.Strings.decode(676, 9, 62) : keySize == 1 ? Tables.Strings.decode(685, 9, 110) : keySize == 2 ? Tables.Strings.decode(694, 9, 7) : keySize == 10 ? Tables.Strings.decode(703, 9, 0) : keySize == 9 ? Tables.Strings.decode(712, 9, 125) : keySize == 8 ? Tables.Strings.decode(721, 9, 12) : keySize == 7 ? Tables.Strings.decode(730, 9, 44) : "");
                try {
                    keyGen = KeyPairGenerator.getInstance(algorithm, Tables.Strings.decode(208, 6, 53));
                    // The generator and the random source are both requested from named providers.
                    // An unknown algorithm or provider surfaces as a CryptoException.
                    random = SecureRandom.getInstance(Tables.Strings.decode(214, 7, 98), Tables.Strings.decode(221, 6, 76));
                    keyGen.initialize(ecSpec, random);
                } catch (Exception e) {
                    throw new CryptoException(e.getMessage());
                }
            } else if (algorithm.equals(Tables.Strings.decode(227, 3, 99))) {
                RSAKeyGenParameterSpec
                    rsaSpec = new RSAKeyGenParameterSpec(count, RSAKeyGenParameterSpec.F4);
                try {
                    keyGen = KeyPairGenerator.getInstance(algorithm, Tables.Strings.decode(230, 6, 122));
                    random = SecureRandom.getInstance(Tables.Strings.decode(236, 7, 110), Tables.Strings.decode(243, 6, 111));
                    keyGen.initialize(rsaSpec, random);
                } catch (Exception e) {
                    throw new CryptoException(e.getMessage());
                }
            } else if (algorithm.equals(Tables.Strings.decode(249, 3, 40))) {
                try {
                    keyGen = KeyPairGenerator.getInstance(algorithm, Tables.Strings.decode(252, 6, 36));
                    random = SecureRandom.getInstance(Tables.Strings.decode(258, 7, 117), Tables.Strings.decode(265, 6, 112));
                    // This algorithm is initialised with count alone as its size, with no further
                    // parameter object.
                    keyGen.initialize(count, random);
                } catch (Exception e) {
                    throw new CryptoException(e.getMessage());
                }
            }
            // The new pair is kept in the fields, so later signing, wrapping and export calls all
            // use it.
            KeyPair keyPair = keyGen.generateKeyPair();
            privateKey = keyPair.getPrivate();
            publicKey  = keyPair.getPublic();
        }
        return toKeyData(includePrivate ? privateKey : null, publicKey);
    }

    /**
     * Picks the key family from the holder's class. It builds a public spec and/or a private spec
     * from whichever fields are present. Null input is ignored. A holder of any other class builds
     * no spec and changes nothing.
     */
    public final void importKeyData(Object keyData)
        throws Exception
    {
        if (keyData == null) {
            return;
        }
        KeySpec keySpec = null, prvSpec = null;
        KeyFactory keyFactory = null;
        if (keyData instanceof Tables.KeyMaterial2) {
            Tables.KeyMaterial2
                            keyMaterial = (Tables.KeyMaterial2) keyData;
            keyFactory = KeyFactory.getInstance(Tables.Strings.decode(271, 3, 41), Tables.Strings.decode(274, 6, 95));
            // A public key is built only when a public exponent is present; the modulus is taken
            // as given.
            if (!isEmpty(keyMaterial.publicExponent)) {
                keySpec = new RSAPublicKeySpec(toBigInteger(keyMaterial.modulus), toBigInteger(keyMaterial.publicExponent));
            }
            if (!isEmpty(keyMaterial.privateExponent)) {
                // The CRT spec needs d, e, p and q. If the public exponent or either prime is
                // missing, it falls back to a modulus/exponent private key.
                if (isEmpty(keyMaterial.publicExponent) || isEmpty(keyMaterial.primeP) || isEmpty(keyMaterial.primeQ)) {
                    prvSpec = new RSAPrivateKeySpec(toBigInteger(keyMaterial.modulus), toBigInteger(keyMaterial.privateExponent));
                } else {
                    BigInteger privateExponent = toBigInteger(keyMaterial.privateExponent);
                    BigInteger prime1          = toBigInteger(keyMaterial.primeP);
                    BigInteger prime2          = toBigInteger(keyMaterial.primeQ);
                    // Missing CRT parts are computed: dP = d mod (p−1), dQ = d mod (q−1), qInv =
                    // q⁻¹ mod p. For p = 61, q = 53, d = 2753 this gives dP = 2753 mod 60 = 53, dQ
                    // = 2753 mod 52 = 49 and qInv = 38, since 53·38 = 2014 ≡ 1 mod 61.
                    BigInteger exponent1       = !isEmpty(keyMaterial.primeExponentP) ? toBigInteger(keyMaterial.primeExponentP) : privateExponent.mod(prime1.subtract(BigInteger.ONE));
                    BigInteger exponent2       = !isEmpty(keyMaterial.primeExponentQ) ? toBigInteger(keyMaterial.primeExponentQ) : privateExponent.mod(prime2.subtract(BigInteger.ONE));
                    BigInteger coefficient     = !isEmpty(keyMaterial.crtCoefficient) ? toBigInteger(keyMaterial.crtCoefficient) : prime2.modInverse(prime1);
                    prvSpec = new RSAPrivateCrtKeySpec(toBigInteger(keyMaterial.modulus), toBigInteger(keyMaterial.publicExponent), privateExponent, prime1, prime2, exponent1, exponent2, coefficient);
                }
            }
        } else if (keyData instanceof Asn1Field) {
            Asn1Field
                keyMaterial = (Asn1Field) keyData;
            keyFactory = KeyFactory.getInstance(Tables.Strings.decode(280, 5, 89), Tables.Strings.decode(285, 6, 42));
            BigInteger w_x = null, w_y = null, prkS = null;
            // The point is used only when both coordinates are present; one coordinate alone is
            // ignored.
            if (!isEmpty(keyMaterial.signatureR) && !isEmpty(keyMaterial.signatureS)) {
                w_x  = toBigInteger(keyMaterial.signatureR);
                w_y  = toBigInteger(keyMaterial.signatureS);
            }
            if (!isEmpty(keyMaterial.publicData))      prkS = toBigInteger(keyMaterial.publicData);
            // At least a full public point or a private scalar is required; otherwise the import
            // fails.
            if ((w_x == null || w_y == null) && prkS == null) throw new CryptoException(Tables.Strings.decode(291, 50, 96));
            ECParameterSpec ecSpec = EcNamedCurve.specForId(keyMaterial.type);
            if (w_x != null && w_y != null) {
                keySpec =  new ECPublicKeySpec(new ECPoint(w_x, w_y), ecSpec);
            }
            if (prkS != null) {
                prvSpec = new ECPrivateKeySpec(prkS, ecSpec);
            }
            // Adopts the holder's curve, so later toKeyData calls pad coordinates to this curve's
            // length.
            this.curveIndex = keyMaterial.type;
        } else if (keyData instanceof Tables.DsaKeyData) {
            Tables.DsaKeyData
                keyMaterial = (Tables.DsaKeyData) keyData;
            BigInteger p   = !isEmpty(keyMaterial.p) ? toBigInteger(keyMaterial.p) : null;
            BigInteger q   = !isEmpty(keyMaterial.q) ? toBigInteger(keyMaterial.q) : null;
            BigInteger g   = !isEmpty(keyMaterial.g) ? toBigInteger(keyMaterial.g) : null;
            BigInteger y   = !isEmpty(keyMaterial.y) ? toBigInteger(keyMaterial.y) : null;
            BigInteger x   = !isEmpty(keyMaterial.x) ? toBigInteger(keyMaterial.x) : null;
            // Domain parameters p, q and g are mandatory, and at least one of y and x must also be
            // present.
            if (p == null || q == null || g == null) {
                throw new CryptoException(Tables.Strings.decode(341, 47, 49));
            } else if (y == null && x == null) {
                throw new CryptoException(Tables.Strings.decode(388, 51, 105));
            }
            // derive the public value from the private one when it is missing
            if (y == null) { y = g.modPow(x, p); }
            // For example, p = 23, g = 5 and x = 6 give y = 5⁶ mod 23 = 8, so a private-only
            // import still yields a public key.
            keyFactory = KeyFactory.getInstance(Tables.Strings.decode(439, 3, 3), Tables.Strings.decode(442, 6, 125));
            keySpec    = new DSAPublicKeySpec(y, p, q, g);
            if (x != null) {
                prvSpec = new DSAPrivateKeySpec(x, p, q, g);
            }
        }
        // The fields are overwritten only for specs that were built. A private-only RSA import
        // therefore leaves any earlier publicKey in place.
        if (keySpec != null) {
            publicKey  = keyFactory.generatePublic(keySpec);
        }
        if (prvSpec != null) {
            privateKey = keyFactory.generatePrivate(prvSpec);
        }
    }

    /**
     * Must be called before updateSignature, sign or verifySignature. The engine is rebuilt only
     * when its algorithm name changes, but initSign or initVerify runs on every call, which
     * restarts any data fed so far.
     */
    public void initSignature(String digest, boolean signing, boolean pss, int psssLen)
        throws CryptoException
    {
        try {
            if (pss) {
                String                   pssmode = digest + Tables.Strings.decode(448, 14, 3);
                if (signature == null || !pssmode.equals(signature.getAlgorithm())) {
                    this.signature = Signature.getInstance(pssmode, Tables.Strings.decode(462, 6, 19));
                }
                // A negative psssLen selects the default salt, which is keySizeOf(digest) divided
                // by 8; for example, 256 gives 32 bytes.
                int saltLen = psssLen >= 0 ? psssLen : CryptoUtils.keySizeOf(digest) / 8;
                // The PSS parameters are set again on each call, even on a reused engine. MGF1
                // uses the same digest as the message hash.
                signature.setParameter(new PSSParameterSpec(digest, Tables.Strings.decode(468, 4, 29), new MGF1ParameterSpec(digest), saltLen, PSSParameterSpec.DEFAULT.getTrailerField()));
            } else {
                // The non-PSS name joins the digest and the upper-cased algorithm, and the
                // provider resolves the combination.
                String                    algmode = digest + Tables.Strings.decode(472, 4, 84) + algorithm;
                if (signature == null || !algmode.equals(signature.getAlgorithm())) {
                    this.signature = Signature.getInstance(algmode, Tables.Strings.decode(476, 6, 35));
                }
            }
            if (signing) {
                signature.initSign(privateKey);
            } else {
                signature.initVerify(publicKey);
            }
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /**
     * Feeds bytes into the engine prepared by initSignature; with no earlier call, signature is
     * null.
     */
    public void updateSignature(byte[] data, int pos, int len)
        throws CryptoException
    {
        try {
            signature.update(data, pos, len);
        } catch (SignatureException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /**
     * For two algorithm names, a blob that does not parse as a DER pair is taken as raw halves and
     * converted with combineHalves before verification. Other algorithms pass the blob through
     * unchanged.
     */
    public boolean verifySignature(byte[] sigblob)
        throws CryptoException
    {
        try {
            if ((algorithm.equals(Tables.Strings.decode(487, 5, 62)) || algorithm.equals(Tables.Strings.decode(492, 3, 52))) && !CryptoUtils.parseDerPair(sigblob, new Tables.KeyMaterial3())) {
                sigblob = EdDsaSigner.combineHalves(sigblob);
            }
            return signature.verify(sigblob);
        } catch (SignatureException e) {
            throw new CryptoException(e.getMessage());
        }
    }


    /**
     * Fixed prefixes, one for each supported digest name, that getDigestPrefix selects for
     * verifyMessage to feed ahead of the message.
     */
    public static final byte[] sha1Prefix = { 0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, 0x05, 0x00, 0x04, 0x14 };
    public static final byte[] sha256Prefix = { 0x30, 0x31, 0x30, 0x0D, 0x06, 0x09, 0x60, -122, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20 };
    public static final byte[] sha384Prefix = { 0x30, 0x41, 0x30, 0x0D, 0x06, 0x09, 0x60, -122, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x02, 0x05, 0x00, 0x04, 0x30 };
    public static final byte[] sha512Prefix = { 0x30, 0x51, 0x30, 0x0D, 0x06, 0x09, 0x60, -122, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x03, 0x05, 0x00, 0x04, 0x40 };
    public static final byte[] sha224Prefix = { 0x30, 0x2D, 0x30, 0x0D, 0x06, 0x09, 0x60, -122, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x04, 0x05, 0x00, 0x04, 0x1C };

    /**
     * A null digestId selects the first prefix. Other names match case-insensitively against five
     * names. Anything else throws CryptoException.
     */
    public final byte[] getDigestPrefix(String digestId)
        throws CryptoException
    {
        if (!Base64Util.isEmpty(digestId)) {
            digestId = digestId.toUpperCase();
        }
        if (digestId == null || digestId.equals(Tables.Strings.decode(631, 4, 124))) return sha1Prefix;
        else if (digestId.equals(Tables.Strings.decode(635, 6, 16))) return sha256Prefix;
        else if (digestId.equals(Tables.Strings.decode(641, 6, 15))) return sha384Prefix;
        else if (digestId.equals(Tables.Strings.decode(647, 6, 74))) return sha512Prefix;
        else if (digestId.equals(Tables.Strings.decode(653, 6, 121))) return sha224Prefix;
        else throw new CryptoException(Tables.Strings.decode(659, 17, 94));
    }

    /**
     * A one-shot check. It creates an engine only when none is cached, so an engine left by
     * initSignature, including a PSS setup, is reused. For one algorithm, the digest prefix is fed
     * before the message, and tls13wrapmode is refused. digest is used only to choose that prefix.
     */
    public boolean verifyMessage(byte[] message, String digest, byte[] sigblob, boolean tls13wrapmode)
        throws CryptoException
    {
        try {
            if (signature == null) {
                signature = Signature.getInstance(Tables.Strings.decode(563, 8, 10) + algorithm, Tables.Strings.decode(571, 6, 74));
            }
            signature.initVerify(publicKey);
            if (algorithm.equals(Tables.Strings.decode(577, 3, 92))) {
                if (tls13wrapmode) throw new CryptoException(Tables.Strings.decode(580, 43, 77));
                else signature.update(getDigestPrefix(digest));
            }
            if ((algorithm.equals(Tables.Strings.decode(623, 5, 41)) || algorithm.equals(Tables.Strings.decode(628, 3, 33))) && !CryptoUtils.parseDerPair(sigblob, new Tables.KeyMaterial3())) {
                sigblob = EdDsaSigner.combineHalves(sigblob);
            }
            signature.update(message);
            // stripLeadingZero is applied to the signature bytes just before verification, after
            // any combineHalves conversion.
            return signature.verify(CryptoUtils.stripLeadingZero(sigblob));
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /**
     * Needs initSignature with signing true and the data fed in through updateSignature. With the
     * default encodingMode of 1, the provider output is returned as is.
     */
    public byte[] sign()
        throws CryptoException
    {
        try {
            byte[] sigblob = signature.sign();
            if (algorithm.equals(Tables.Strings.decode(482, 5, 36)) && this.encodingMode == 0) {
                sigblob = EdDsaSigner.reduceScalar(sigblob, curveIndex);
            }
            return sigblob;
        } catch (SignatureException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /**
     * id 12 is refused before any work. The own key pair must be EC, because toKeyData's result is
     * cast to Asn1Field. The raw agreement runs with no digest, kdf or dual mode, and the secret
     * goes to newEngine together with id and the info values.
     */
    public byte[] deriveKeyMaterial(Asn1Field puKey, int id, byte[] sharedInfo, byte[] genUid, byte[] pubUid)
        throws CryptoException
    {
        if (id == 12)
            throw new CryptoException(Tables.Strings.decode(1042, 30, 18));
        Asn1Field pvKey = (Asn1Field) toKeyData(privateKey, publicKey);
        byte[] secret = deriveEcdhSecret(pvKey, puKey, "", false, false, null);
        return EdDsaSigner.newEngine(id, sharedInfo, secret, genUid, pubUid);
    }

    /**
     * The five info parts are concatenated into genInfo for the kdf agreement. The result is cut
     * to keySizeOf(digest)/8 bytes: a 48-byte secret with a 256 size returns its first 32 bytes. A
     * secret of exactly that length is returned as the same array, and a shorter one throws.
     */
    public byte[] deriveKeyWithInfo(Asn1Field puKey, String digest, byte[] sharedInfo, byte[] genUid, byte[] pubUid, byte[] senderKI, byte[] receiverKI)
        throws CryptoException
    {
        byte[]   genInfo = EdDsaSigner.concatParts(sharedInfo, genUid, pubUid, senderKI, receiverKI);
        Asn1Field pvKey  = (Asn1Field) toKeyData(privateKey, publicKey);
        byte[] secret = deriveEcdhSecret(pvKey, puKey, digest, false, true, genInfo);
        int keyLength = CryptoUtils.keySizeOf(digest) / 8;
        if (keyLength > secret.length) {
            throw new CryptoException(Tables.Strings.decode(1004, 38, 73));
        }
        if (keyLength == secret.length) {
            return secret;
        }
        byte[] derivedKey = new byte[keyLength];
        System.arraycopy(secret, 0, derivedKey, 0, keyLength);
        return derivedKey;
    }

    /**
     * Exceptions from importKeyData become a CryptoException that keeps only the message and not
     * the cause.
     */
    public void setKeyData(Object keyData)
        throws CryptoException
    {
        try {
            importKeyData(keyData);
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /**
     * Works only for one algorithm name and needs publicKey. In OAEP mode, mgfSpec is built into
     * the transformation string. A null hashSpec leaves the OAEP parameters to the provider's
     * defaults; otherwise they are set explicitly with oaps as the label.
     */
    public byte[] wrapKey(byte[] encodedKey, boolean oaep, byte[] oaps, Object hashSpec, String mgfSpec)
        throws CryptoException
    {
        if (!algorithm.equals(Tables.Strings.decode(800, 3, 9)))
            throw new CryptoException(Tables.Strings.decode(803, 25, 114));
        if (oaep) {
            try {
                String oaepmode = Tables.Strings.decode(828, 17, 21) + mgfSpec + Tables.Strings.decode(845, 14, 119);
                if (cipher == null || !oaepmode.equals(cipher.getAlgorithm())) {
                    this.cipher = Cipher.getInstance(oaepmode, Tables.Strings.decode(859, 6, 16));
                }
                if (hashSpec == null) {
                    cipher.init(Cipher.WRAP_MODE, publicKey);
                } else {
                    // hashSpec is used through toString, so any object whose string is a digest
                    // name works. Both names pass through normalizeDigestName before use.
                    cipher.init(Cipher.WRAP_MODE, publicKey, new OAEPParameterSpec(normalizeDigestName(hashSpec.toString()), Tables.Strings.decode(865, 4, 71), new MGF1ParameterSpec(normalizeDigestName(mgfSpec)), new PSource.PSpecified(oaps)));
                }
                // The raw bytes are wrapped as a secret key under a fixed algorithm name; the
                // provider's wrapped output is returned.
                return cipher.wrap(new SecretKeySpec(encodedKey, Tables.Strings.decode(869, 3, 80)));
            } catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
        } else {
            try {
                // The same fixed transformation string is used both to test the cached cipher and
                // to create it, so repeated non-OAEP calls reuse one instance.
                if (cipher == null || !Tables.Strings.decode(872, 21, 127).equals(cipher.getAlgorithm())) {
                    cipher = Cipher.getInstance(Tables.Strings.decode(872, 21, 127), Tables.Strings.decode(893, 6, 77));
                }
                cipher.init(Cipher.WRAP_MODE, publicKey);
                return cipher.wrap(new SecretKeySpec(encodedKey, Tables.Strings.decode(899, 3, 59)));
            } catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
        }
    }

    /**
     * Mirrors wrapKey with privateKey in UNWRAP_MODE and must use the same mode, hash and MGF
     * choices as the wrap. The unwrapped key's encoded bytes are returned.
     */
    public byte[] unwrapKey(byte[] encodedKey, boolean oaep, byte[] oaps, Object hashSpec, String mgfSpec)
        throws CryptoException
    {
        if (!algorithm.equals(Tables.Strings.decode(902, 3, 125)))
            throw new CryptoException(Tables.Strings.decode(905, 25, 108));
        if (oaep) {
            try {
                String oaepmode = Tables.Strings.decode(930, 17, 107) + mgfSpec + Tables.Strings.decode(947, 14, 52);
                if (cipher == null || !oaepmode.equals(cipher.getAlgorithm())) {
                    this.cipher = Cipher.getInstance(oaepmode, Tables.Strings.decode(961, 6, 85));
                }
                if (hashSpec == null) {
                    cipher.init(Cipher.UNWRAP_MODE, privateKey);
                } else {
                    // When hashSpec is given, the explicit parameters must equal those used to
                    // wrap, oaps label included, or unwrapping fails with a CryptoException.
                    cipher.init(Cipher.UNWRAP_MODE, privateKey, new OAEPParameterSpec(normalizeDigestName(hashSpec.toString()), Tables.Strings.decode(967, 4, 44), new MGF1ParameterSpec(normalizeDigestName(mgfSpec)), new PSource.PSpecified(oaps)));
                }
                return cipher.unwrap(encodedKey, Tables.Strings.decode(971, 3, 79), Cipher.SECRET_KEY).getEncoded();
            } catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
        } else {
            try {
                // The cipher is shared with wrapKey and is reinitialised on every call, so
                // switching between wrapping and unwrapping on one instance works.
                if (cipher == null || !Tables.Strings.decode(974, 21, 71).equals(cipher.getAlgorithm())) {
                    cipher = Cipher.getInstance(Tables.Strings.decode(974, 21, 71), Tables.Strings.decode(995, 6, 36));
                }
                cipher.init(Cipher.UNWRAP_MODE, privateKey);
                return cipher.unwrap(encodedKey, Tables.Strings.decode(1001, 3, 26), Cipher.SECRET_KEY).getEncoded();
            } catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
        }
    }
}
