/*
 * Creates and checks signatures for keys held in an EdKeyPair, using one of two paths. The first
 * path works on fixed-size Edwards-style keys (32 or 57 bytes). In signData and verify, the secret
 * key, the context, the nonce point and the message are hashed in a set order, and the result is
 * built or checked with CurveOps. The second path works on big-number curve keys. In sign and
 * verifyRaw, the curve constants come from the key's CipherState, a FieldOps ladder does the
 * scalar multiplication, and an (r, s) pair is made or checked. sign and verifyRaw pass keys that
 * report isCurve25519Family on to signData and verify. Shared fields choose the branch in each
 * call: signingKey, mode, preHashed, context, hasSecretKey, hasPublicKey and closed. signingKey
 * must first be filled by parseKey, setKey or generateKey.
 */
package app.crypto;

import app.codec.BufferConfig;
import app.codec.EntryTable;
import app.codec.ExtPoint;
import app.codec.KeyMaterial3;
import app.codec.ProjCache;
import app.codec.ProjState;
import app.codec.ScalarHolder;
import app.codec.StringTable;
import app.codec.TripleTableSet;

public class EdDsaSigner extends EntryTable {
    public static final String KEY_LABEL_A = StringTable.text(0, 17, 112);
    public static final String KEY_LABEL_B = StringTable.text(17, 4, 100);
    public static final String KEY_LABEL_C = StringTable.text(21, 4, 19);
    public static final String KEY_LABEL_D = StringTable.text(25, 7, 53);

    static {
        StringTable.text(32, 16, 32);
    }

    public static final String KEY_LABEL_F = StringTable.text(48, 8, 117);

    static {
        StringTable.text(56, 10, 50);
        StringTable.text(66, 10, 118);
        StringTable.text(76, 10, 30);
        StringTable.text(86, 5, 94);
        StringTable.text(91, 39, 19);
    }

    /**
     * Zero-length default for context. While context stays empty and hasSecretKey is false,
     * signData and verify take the plain branch that hashes no prefix and no context.
     */
    public static byte[] EMPTY_BYTES = new byte[0];
    /**
     * Size and context error texts for the Edwards paths. signData and verify throw them as
     * CryptoException when a key, signature, message or context length check fails.
     */
    public static final String ERR_KEY_SIZE_CTX = StringTable.text(1948, 24, 93);
    public static final String ERR_PUBLIC_KEY_SIZE = StringTable.text(1972, 31, 107);

    static {
        StringTable.text(2003, 31, 121);
    }

    public static final String ERR_SIGNATURE_SIZE = StringTable.text(2034, 30, 105);
    public static final String ERR_MESSAGE_SIZE = StringTable.text(2064, 23, 95);
    public static final String ERR_CONTEXT_TOO_LONG = StringTable.text(2087, 28, 71);
    /**
     * ASCII domain prefix followed by a single flag byte of 0. It is hashed first on the
     * Ed25519-length path when a non-empty context is set and hasSecretKey is false.
     */
    public static final byte[] ED25519_CONTEXT_0 = {
        'S', 'i', 'g', 'E', 'd', '2', '5', '5',
        '1', '9', ' ', 'n', 'o', ' ', 'E', 'd',
        '2', '5', '5', '1', '9', ' ', 'c', 'o',
        'l', 'l', 'i', 's', 'i', 'o', 'n', 's',
        0
    };
    /**
     * Same prefix as ED25519_CONTEXT_0 but with a final flag byte of 1. It is hashed first on the
     * Ed25519-length path whenever hasSecretKey is true, and that path also requires a 64-byte
     * message.
     */
    public static final byte[] ED25519_CONTEXT_1 = {
        'S', 'i', 'g', 'E', 'd', '2', '5', '5',
        '1', '9', ' ', 'n', 'o', ' ', 'E', 'd',
        '2', '5', '5', '1', '9', ' ', 'c', 'o',
        'l', 'l', 'i', 's', 'i', 'o', 'n', 's',
        1
    };
    /**
     * Shorter ASCII prefix with flag byte 0. The 57-byte key path uses it when hasSecretKey is
     * false, even with an empty context, because that path has no separate no-prefix branch.
     */
    public static final byte[] ED448_CONTEXT_0 = {
        'S', 'i', 'g', 'E', 'd', '4', '4', '8',
        0
    };
    /**
     * Flag-1 version of the 57-byte prefix. It is used with hasSecretKey, where the message must
     * be exactly 64 bytes.
     */
    public static final byte[] ED448_CONTEXT_1 = {
        'S', 'i', 'g', 'E', 'd', '4', '4', '8',
        1
    };
    /**
     * Key that every sign and verify call reads. setKey copies into this same object, and
     * generateKey may replace it with a freshly built pair.
     */
    public EdKeyPair signingKey = new EdKeyPair();
    /**
     * Output and digest handling for the big-number path. A value of 0 makes sign return raw r
     * followed by s; any other value returns a DER pair. A value of 1 together with preHashed
     * reduces the digest modulo keyF instead of truncating it.
     */
    public int mode = 0;
    /**
     * Passed to EdKeyPair.isValid by checkKeyValid and setKey. It decides which key parts those
     * checks require.
     */
    public boolean hasPublicKey = false;
    /**
     * Only has an effect when mode is 1. It then switches digest preparation in sign and verifyRaw
     * from bit truncation to modular reduction.
     */
    public boolean preHashed = false;
    /**
     * Extra bytes mixed into the Edwards hashes after their encoded length. Every branch that uses
     * it rejects more than 255 bytes.
     */
    public byte[] context = EMPTY_BYTES;
    /**
     * Selects the flag-1 Edwards variants, which demand a 64-byte message. When it is false, sign
     * and verifyRaw refuse keys in the isCurve25519Family group.
     */
    public boolean hasSecretKey = false;
    /**
     * Once set, signData, verify and the big-number sign and verifyRaw all throw. generateKey also
     * throws when it would have to build a new key.
     */
    public boolean closed = false;

    /**
     * Chooses a hash engine by index, then runs a, b and c through it in that order, with c passed
     * as the final block. Indices 0–6 use plain engines, indices 7–11 use keyed engines, and every
     * other value, including negatives, falls to the default engine. The method returns whatever
     * CryptoUtils.getBuffer reports for the finished engine.
     */
    public static byte[] newEngine(int i, byte[] a, byte[] b, byte[] c, byte[] d) throws CryptoException {
        BufferedTransform dig;
        byte[] result;

        switch (i) {
            case 0:
                dig = CryptoUtils.getEngine(StringTable.text(1335, 4, 39));
                break;
            case 1:
                dig = CryptoUtils.getEngine(StringTable.text(1347, 6, 17));
                break;
            case 2:
                dig = CryptoUtils.getEngine(StringTable.text(1363, 6, 34));
                break;
            case 3:
                dig = CryptoUtils.getEngine(StringTable.text(1379, 6, 24));
                break;
            case 4:
                dig = CryptoUtils.getEngine(StringTable.text(1395, 3, 67));
                break;
            case 5:
                dig = CryptoUtils.getEngine(StringTable.text(1398, 3, 87));
                break;
            case 6:
                dig = CryptoUtils.getEngine(StringTable.text(1401, 3, 96));
                break;
            case 7:
                dig = CryptoUtils.getKeyedEngine(StringTable.text(1339, 8, 3));
                break;
            case 8:
                dig = CryptoUtils.getKeyedEngine(StringTable.text(1353, 10, 94));
                break;
            case 9:
                dig = CryptoUtils.getKeyedEngine(StringTable.text(1369, 10, 109));
                break;
            case 10:
                dig = CryptoUtils.getKeyedEngine(StringTable.text(1385, 10, 44));
                break;
            case 11:
                dig = CryptoUtils.getKeyedEngine(StringTable.text(1404, 7, 127));
                break;
            default:
                dig = CryptoUtils.getEngine(StringTable.text(1411, 4, 38));
                break;
        }
        // The range here matches exactly the cases built with getKeyedEngine, so only those
        // engines are cast to KeyHolder and given d as their key. For example, index 8 hashes a, b
        // and c under key d, while index 3 ignores d.
        if (i >= 7 && i <= 11) {
            ((KeyHolder) dig).setKey(d);
        }
        int aLen = a.length;
        dig.update(a, 0, aLen);
        System.arraycopy(a, 0, a, 0, aLen);
        int bLen = b.length;
        dig.update(b, 0, bLen);
        System.arraycopy(b, 0, b, 0, bLen);
        // a and b go in through update, so changing the order of these three calls would change
        // the digest.
        dig.doFinal(c, 0, c.length);
        result = CryptoUtils.getBuffer(dig);
        return result;
    }

    /**
     * Turns a DER-encoded (r, s) pair into fixed-width raw bytes. Each half is padded or trimmed
     * to EdKeyPair.keyLengthOf(i) and the two are joined, so a key length of 32 gives a 64-byte
     * result. Input that does not parse as DER comes back as the same array, unchanged.
     */
    public static byte[] reduceScalar(byte[] b, int i) {
        KeyMaterial3 v = new KeyMaterial3();
        // parseDerPair fills v.key with the first integer and v.iv with the second. Those two
        // names are reused here as the r and s slots.
        if (!CryptoUtils.parseDerPair(b, v)) {
            return b;
        }
        int keyLen = EdKeyPair.keyLengthOf(i);
        v.key = EdKeyPair.padOrTrimBytes(v.key, keyLen);
        v.iv = EdKeyPair.padOrTrimBytes(v.iv, keyLen);
        byte[] result = new byte[v.key.length + v.iv.length];
        System.arraycopy(v.key, 0, result, 0, v.key.length);
        System.arraycopy(v.iv, 0, result, v.key.length, v.iv.length);
        return result;
    }

    /**
     * Multiplies a scalar by a key's point and returns the resulting coordinate bytes. Two key
     * kinds go straight to CurveOps with fixed 32- and 56-byte outputs. All other kinds use the
     * big-number ladder, with signatureR and signatureS as the point and the CipherState constants
     * as the curve.
     */
    public static byte[] deriveKey(byte[] scalar, EdKeyPair kp, boolean prehash) throws CryptoException {
        byte[] out;

        // These two early returns skip the CipherState path entirely. prehash has no effect for
        // these key kinds.
        if (kp.isEd448()) {
            CurveOps.encodeScalar25519(scalar, kp.publicKey, out = new byte[32]);
            return out;
        }
        if (kp.isType6()) {
            CurveOps.encodeScalar448(scalar, kp.publicKey, out = new byte[56]);
            return out;
        }
        // Every constant is read from kp.getParams(). The ladder's field type comes from
        // params.format, and any format other than the two accepted values throws further down.
        CipherState params = kp.getParams();
        byte[] publicKey = kp.signatureR;
        byte[] secretKey = kp.signatureS;
        byte[] modulus = params.keyF;
        byte[] cf = params.keyA;
        byte[] cg = params.keyB;
        byte[] keyBE = params.keyC;
        int ladderMode = params.mode;
        int fieldType = params.format;
        BigNum rBN = new BigNum();
        BigNum sBN = new BigNum();
        BigNum productVal = new BigNum();
        BigNum modulusBN = new BigNum();
        BigNum cfBN = new BigNum();
        BigNum resultX = new BigNum();
        BigNum resultZ = new BigNum();
        BigNum workX = new BigNum();
        BigNum workZ = new BigNum();
        BigNum.fromBytesRange(publicKey, 0, publicKey.length, rBN);
        BigNum.fromBytesRange(secretKey, 0, secretKey.length, sBN);
        BigNum.fromBytesRange(modulus, 0, modulus.length, cfBN);
        BigNum.fromBytesRange(scalar, 0, scalar.length, resultZ);
        BigNum.fromBytesRange(cf, 0, cf.length, resultX);
        BigNum.fromBytesRange(cg, 0, cg.length, productVal);
        BigNum.fromBytesRange(keyBE, 0, keyBE.length, modulusBN);
        // Multiplies the scalar by the cofactor through repeated addition. With cofactor 4,
        // resultZ starts at z and the loop adds scratch three times, giving 4z. A cofactor of 1 or
        // less, or prehash false, leaves the scalar unchanged.
        if (prehash && params.cofactor > 1) {
            BigNum scratch = new BigNum();
            BigNum.copyFrom(scratch, resultZ);
            for (int i = 1; i < params.cofactor; i++) {
                BigNum.add(resultZ, scratch, resultZ);
            }
        }
        // resultX, productVal and modulusBN are passed in different positions to the two ladders.
        // Their argument order must follow each ladder's own signature.
        if (fieldType == 24577) {
            FieldOps.ladderX25519(rBN, sBN, resultX, productVal, resultZ, ladderMode, workX, workZ);
        } else if (fieldType == 24578) {
            FieldOps.ladderX448(rBN, sBN, productVal, modulusBN, resultX, resultZ, ladderMode, workX, workZ);
        } else {
            throw new CryptoException(StringTable.text(1318, 17, 117));
        }
        // raw holds four bytes per word of workX, so it can be longer than the coordinate's real
        // size.
        byte[] raw = FieldOps.toByteArray(workX, workX.wordCount * 4);
        // The output length is the bit size rounded up to whole bytes. A bit count of 255 gives
        // (255 + 7) >>> 3 = 32. Format 24578 takes params.bitCount, and every other format
        // measures keyA.
        int keyBits = (params.format == 24578) ? params.bitCount : CipherState.bitLength(params.keyA);
        keyBits += 7;
        int outLen = keyBits >>> 3;
        // A longer raw array keeps only its last outLen bytes. A shorter one is returned as it is,
        // without padding.
        if (raw.length > outLen) {
            out = new byte[outLen];
            System.arraycopy(raw, raw.length - outLen, out, 0, outLen);
        } else {
            out = raw;
        }
        return out;
    }

    /**
     * Joins up to five arrays in argument order. d and e are optional and are skipped when null,
     * but a, b and c must be non-null or arraycopy throws. For example, lengths 32, 32 and 1 with
     * d and e null give a 65-byte result.
     */
    public static byte[] concatParts(byte[] a, byte[] b, byte[] c, byte[] d, byte[] e) throws CryptoException {
        byte[] result = new byte[a.length + b.length + c.length + (d != null ? d.length : 0) + (e != null ? e.length : 0)];
        System.arraycopy(a, 0, result, 0, a.length);
        int off = 0 + a.length;
        System.arraycopy(b, 0, result, off, b.length);
        off += b.length;
        System.arraycopy(c, 0, result, off, c.length);
        off += c.length;
        if (d != null) {
            System.arraycopy(d, 0, result, off, d.length);
            off += d.length;
        }
        if (e != null) {
            System.arraycopy(e, 0, result, off, e.length);
        }
        return result;
    }

    public static byte[] combineHalves(byte[] combined) {
        // Integer division drops a trailing byte from odd-length input. With 65 bytes, each half
        // is 32 bytes and byte 64 is ignored before the two halves are DER-encoded as an integer
        // pair.
        int half = combined.length / 2;
        byte[] part0 = new byte[half];
        byte[] part1 = new byte[half];
        System.arraycopy(combined, 0, part0, 0, half);
        System.arraycopy(combined, half, part1, 0, half);
        return CryptoUtils.encodeDerPair(part0, part1);
    }

    /**
     * Signs a digest with the big-number path. It returns raw r followed by s, or a DER pair,
     * depending on mode. Keys in the isCurve25519Family group are sent to signData instead, but
     * only when hasSecretKey is set. So signData's plain and context branches cannot be reached
     * through this method.
     */
    public byte[] sign(byte[] digest) throws CryptoException {
        if (signingKey.isCurve25519Family()) {
            if (!hasSecretKey) {
                throw new CryptoException2(StringTable.text(237, 39, 3));
            }
            return signData(digest);
        }
        if (digest == null) {
            throw new ParameterException(StringTable.text(276, 7, 40));
        }

        EdKeyPair kp = signingKey;
        // The curve point (signatureR, signatureS) and the scalar in publicData must all be
        // present before any arithmetic starts.
        if (kp.signatureR == null || kp.signatureS == null) {
            throw new CryptoException(StringTable.text(283, 37, 87));
        }
        if (kp.publicData == null) {
            throw new CryptoException(StringTable.text(320, 34, 20));
        }
        if (closed) {
            throw new CryptoException2(702, StringTable.text(924, 16, 80));
        }

        CipherState params = kp.getParams();
        byte[] modulusBytes = params.keyF;
        byte[] modulusLenBytes = params.keyA;
        byte[] publicB = signingKey.publicData;
        byte[] cg = params.keyB;
        byte[] nBE = params.keyC;
        byte[] eBE = params.keyD;
        byte[] eLenBE = params.keyE;
        int ladderMode = params.mode;
        int fieldType = params.format;

        // All six curve constants and the scalar must be non-null and non-empty. The later
        // expandInto and fromBytesRange calls assume they are usable.
        if (modulusBytes == null || modulusBytes.length == 0 || modulusLenBytes == null || modulusLenBytes.length == 0
                || publicB == null || publicB.length == 0 || cg == null || cg.length == 0 || nBE == null || nBE.length == 0
                || eBE == null || eBE.length == 0 || eLenBE == null || eLenBE.length == 0) {
            throw new CryptoException(StringTable.text(1071, 17, 109));
        }

        // Runs after the null checks above. checkKeyValid reads every params array's length, so it
        // relies on those arrays being non-null.
        checkKeyValid();

        BigNum msgVal = new BigNum();
        BigNum baseX = new BigNum();
        BigNum baseY = new BigNum();
        BigNum curveA = new BigNum();
        BigNum curveB = new BigNum();
        BigNum keyF = new BigNum();
        BigNum keyA = new BigNum();
        BigNum pubRx = new BigNum();
        BigNum rVal = new BigNum();
        BigNum sVal = new BigNum();
        BigNum keyEVal = new BigNum();
        BigNum productNKZ = new BigNum();
        BigNum keyZ = new BigNum();
        BigNum modInv = new BigNum();
        BigNum tempMod = new BigNum();

        BigNum.fromBytesRange(modulusLenBytes, 0, modulusLenBytes.length, keyA);
        BigNum.fromBytesRange(modulusBytes, 0, modulusBytes.length, keyF);

        // The base point coordinates and both curve coefficients are converted against keyA with
        // expandInto. This produces the form both ladders take.
        CipherState.expandInto(eBE, keyA, baseX);
        CipherState.expandInto(eLenBE, keyA, baseY);
        CipherState.expandInto(cg, keyA, curveA);
        CipherState.expandInto(nBE, keyA, curveB);

        // Byte length of the group order keyF, rounded up. A 256-bit keyF gives 32. Both r and s
        // are written at this width.
        int outByteLen = (BigNum.bitLength(keyF) + 7) >> 3;

        BigNum.fromBytesRange(digest, 0, digest.length, msgVal);
        BigNum.fromBytesRange(publicB, 0, publicB.length, pubRx);

        // In the reduction branch, a digest no larger than keyF is used unchanged. Only a larger
        // one is replaced by its remainder.
        if (mode == 1 && preHashed) {
            if (BigNum.isGreater(msgVal, keyF)) {
                BigNum.divide(msgVal, keyF, tempMod);
                BigNum.copyFrom(msgVal, tempMod);
            }
        } else {
            // Keeps the leftmost bits of the digest to match keyF's size. A 48-byte digest against
            // a 256-bit keyF shifts right by 384 − 256 = 128 bits. A digest that is already
            // shorter is not shifted.
            int excessBits = (digest.length << 3) - BigNum.bitLength(keyF);
            if (excessBits > 0) {
                BigNum.shiftRightBits(msgVal, excessBits);
            }
        }

        // draw a fresh nonce until the resulting r is non-zero
        do {
            // Random nonce with enough 32-bit words to cover outByteLen. For example, 32 bytes
            // gives (32 + 3) >> 2 = 8 words.
            BigNum.randomize(keyZ, (outByteLen + 3) >> 2);
            // tempMod receives keyZ modulo keyF. This remainder is what becomes the nonce in the
            // usual non-zero case.
            BigNum.divide(keyZ, keyF, tempMod);
            // When the reduced nonce tests zero, keyZ is rebuilt from tempMod plus one, with
            // carries handled word by word. More than 768 words raises the BigNum overflow error.
            if (BigNum.isZero(tempMod)) {
                if (tempMod.wordCount > 768) {
                    throw new CryptoException(BigNum.overflowMessage);
                }
                keyZ.wordCount = tempMod.wordCount;
                if (tempMod.wordCount != 0) {
                    // This test is true only when the low word, read as unsigned, is 0xFFFFFFFF,
                    // so adding one wraps it to zero. Each following word equal to −1 also becomes
                    // zero. For example, words [0xFFFFFFFF, 0xFFFFFFFF] become [0, 0, 1], and the
                    // word count rises from 2 to 3.
                    if ((tempMod.digits[0] & 0xffffffffL) > 4294967295L - (1 & 0xffffffffL)) {
                        keyZ.digits[0] = tempMod.digits[0] + 1;
                        int wordIdx = 1;
                        while (wordIdx < tempMod.wordCount) {
                            if (tempMod.digits[wordIdx] != -1) break;
                            keyZ.digits[wordIdx] = 0;
                            wordIdx++;
                        }
                        if (wordIdx < tempMod.wordCount) {
                            keyZ.digits[wordIdx] = tempMod.digits[wordIdx] + 1;
                        } else {
                            // The carry ran past the top word, so a new word holding 1 is
                            // appended. The size limit is checked before that write.
                            if (keyZ.wordCount >= 768) {
                                throw new CryptoException(BigNum.overflowMessage);
                            }
                            keyZ.digits[wordIdx] = 1;
                            keyZ.wordCount++;
                        }
                    } else {
                        // No carry is needed here: the low word is incremented and the higher
                        // words are copied across unchanged.
                        keyZ.digits[0] = tempMod.digits[0] + 1;
                        int i = 1;
                        while (i < tempMod.wordCount) {
                            keyZ.digits[i] = tempMod.digits[i];
                            i++;
                        }
                    }
                }
            } else {
                BigNum.copyFrom(keyZ, tempMod);
            }

            // keyEVal and productNKZ receive the ladder's output coordinates. keyEVal is read just
            // below as the x value.
            if (fieldType == 24577) {
                FieldOps.ladderX25519(baseX, baseY, keyA, curveA, keyZ, ladderMode, keyEVal, productNKZ);
            } else if (fieldType == 24578) {
                FieldOps.ladderX448(baseX, baseY, curveA, curveB, keyA, keyZ, ladderMode, keyEVal, productNKZ);
            } else {
                throw new CryptoException(StringTable.text(1088, 17, 72));
            }

            // r is the x-coordinate modulo keyF. A zero r sends the loop back to draw a new nonce,
            // so the loop ends only with a non-zero r.
            BigNum.divide(keyEVal, keyF, rVal);
        } while (BigNum.isZero(rVal));

        // s is computed as the inverse of keyZ times (publicData × r + digest), all modulo keyF.
        // keyEVal and productNKZ are reused as scratch space, so they are only valid in this
        // order.
        BigNum.modInverse(keyZ, keyF, tempMod, modInv);
        BigNum.multiply(pubRx, rVal, productNKZ);
        BigNum.add(productNKZ, msgVal, keyEVal);
        BigNum.multiply(keyEVal, modInv, productNKZ);
        BigNum.divide(productNKZ, keyF, sVal);

        // Both values are written at the full outByteLen. Small values therefore keep a fixed
        // width, which the raw r‖s layout depends on.
        byte[] rBytes = FieldOps.toByteArray(rVal, outByteLen);
        byte[] sBytes = FieldOps.toByteArray(sVal, outByteLen);

        // With a 32-byte order, mode 0 returns 64 bytes: r in bytes 0–31 and s in bytes 32–63.
        // verifyRaw splits an undecodable input at exactly this midpoint.
        if (this.mode == 0) {
            byte[] raw = new byte[rBytes.length + sBytes.length];
            System.arraycopy(rBytes, 0, raw, 0, rBytes.length);
            System.arraycopy(sBytes, 0, raw, rBytes.length, sBytes.length);
            return raw;
        }
        return CryptoUtils.encodeDerPair(rBytes, sBytes);
    }

    /**
     * Returns a new EdKeyPair filled by copyFrom from signingKey, with genKey passed through. When
     * signingKey has no public key yet, a new pair is created first and stored in signingKey. When
     * it already has one, the existing key is returned as is.
     */
    public EdKeyPair generateKey(boolean genKey) throws CryptoException {
        EdKeyPair copy;

        if (!signingKey.hasPublicKey()) {
            // A closed signer never makes a new key. Which of the two errors is thrown depends on
            // signingKey.isPrivateType().
            if (closed) {
                if (signingKey.isPrivateType())
                    throw new CryptoException2(702, StringTable.text(956, 16, 125));
                throw new CryptoException2(StringTable.text(173, 27, 18));
            }
            int curveType = signingKey.type;
            // These type values select the big-number key path, which uses a random scalar and a
            // ladder. All other types get random Edwards-style private bytes.
            if (curveType == 0 || curveType == 1 || curveType == 2
                    || curveType == 7 || curveType == 8 || curveType == 9 || curveType == 10) {

                copy = new EdKeyPair();
                copy.type = curveType;
                CipherState params = copy.getParams();

                BigNum baseX = new BigNum();
                BigNum baseY = new BigNum();
                BigNum curveA = new BigNum();
                BigNum curveB = new BigNum();
                BigNum keyF = new BigNum();
                BigNum keyA = new BigNum();
                BigNum keyZFinal = new BigNum();
                BigNum keyXVal = new BigNum();
                BigNum keyYVal = new BigNum();
                BigNum keyZ = new BigNum();

                BigNum.fromBytesRange(params.keyA, 0, params.keyA.length, keyA);
                BigNum.fromBytesRange(params.keyF, 0, params.keyF.length, keyF);

                CipherState.expandInto(params.keyD, keyA, baseX);
                CipherState.expandInto(params.keyE, keyA, baseY);
                CipherState.expandInto(params.keyB, keyA, curveA);
                CipherState.expandInto(params.keyC, keyA, curveB);

                // Draws a random value with as many words as keyF and reduces it modulo keyF,
                // repeating while the result is zero. The scalar therefore always lies in
                // 1..keyF−1.
                do {
                    BigNum.randomize(keyZ, keyF.wordCount);
                    BigNum.divide(keyZ, keyF, keyZFinal);
                } while (BigNum.isZero(keyZFinal));

                int signLen = 0;
                // Both the public and the signature lengths are bit sizes rounded up to whole
                // bytes. For example, a 256-bit keyF gives a 32-byte publicData.
                int pubLen = (CipherState.bitLength(params.keyF) + 7) >>> 3;
                if (params.format == 24577) {
                    signLen = (CipherState.bitLength(params.keyA) + 7) >>> 3;
                    FieldOps.ladderX25519(baseX, baseY, keyA, curveA, keyZFinal, params.mode, keyXVal, keyYVal);
                } else if (params.format == 24578) {
                    // This rounding is one less than the other format's. For 233 bits it gives
                    // (233 + 6) >>> 3 = 29 bytes, where the other formula would give 30.
                    signLen = ((CipherState.bitLength(params.keyA) + 7) - 1) >>> 3;
                    FieldOps.ladderX448(baseX, baseY, curveA, curveB, keyA, keyZFinal, params.mode, keyXVal, keyYVal);
                } else {
                    throw new CryptoException(StringTable.decode(134, 17, 77));
                }

                // The random scalar is stored as publicData and the ladder's output point as
                // signatureR and signatureS. sign and deriveKey read them back in those roles.
                copy.publicData = FieldOps.toByteArray(keyZFinal, pubLen);
                copy.signatureR = FieldOps.toByteArray(keyXVal, signLen);
                copy.signatureS = FieldOps.toByteArray(keyYVal, signLen);
            } else {
                copy = new EdKeyPair();
                copy.type = curveType;
                int keyLen;
                // privateKey and publicKey are both sized by getKeyLength. signData later requires
                // the two lengths to be equal.
                copy.privateKey = new byte[keyLen = copy.getKeyLength()];
                copy.publicKey = new byte[keyLen];
                CryptoUtils.fillRandom(copy.privateKey);

                // Clamps the random bytes for two key kinds before derivation. The first kind
                // clears the low three bits of byte 0, clears the top bit of byte 31 and sets bit
                // 6. The second clears the low two bits of byte 0 and sets the top bit of byte 55.
                // For example, a byte 31 of 0xFF becomes 0x7F.
                if (copy.isEd448()) {
                    byte[] priv = copy.privateKey;
                    priv[0] = (byte) (priv[0] & 248);
                    priv[31] = (byte) ((priv[31] & 127) | 64);
                } else if (copy.isType6()) {
                    byte[] priv = copy.privateKey;
                    priv[0] = (byte) (priv[0] & 252);
                    priv[55] = (byte) (priv[55] | 128);
                }

                // Each key kind reported by EdKeyPair goes to its own derivation routine, which
                // fills publicKey. A kind that matches none of the four throws, and signingKey
                // stays unchanged.
                if (copy.isEd25519()) {
                    EdKeyPair.derivePublicKey25519(copy.privateKey, copy.publicKey);
                } else if (copy.isX448Type()) {
                    EdKeyPair.deriveEd448Key(copy.privateKey, copy.publicKey);
                } else if (copy.isEd448()) {
                    EdKeyPair.deriveX25519Key(copy.privateKey, copy.publicKey);
                } else if (copy.isType6()) {
                    EdKeyPair.deriveX448Key(copy.privateKey, copy.publicKey);
                } else {
                    throw new CryptoException2(StringTable.decode(151, 24, 127));
                }
            }

            // signingKey is replaced only on the generation path. A key that already has its
            // public part is never regenerated.
            signingKey = copy;
        }

        EdKeyPair result = new EdKeyPair();
        result.copyFrom(signingKey, genKey);
        return result;
    }

    public final void checkKeyValid() throws CryptoException {
        boolean valid = false;

        if (signingKey.getParams() != null) {
            CipherState keyParams = signingKey.getParams();
            // Accepts only profileId 0–80, one of the two ladder formats and mode 24832–24842,
            // with all six constant arrays non-empty. A null getParams() leaves valid false and
            // produces the first error.
            if (keyParams.profileId >= 0 && keyParams.profileId <= 80
                    && (keyParams.format == 24577 || keyParams.format == 24578)
                    && keyParams.mode >= 24832 && keyParams.mode <= 24842
                    && keyParams.keyB.length != 0 && keyParams.keyC.length != 0
                    && keyParams.keyA.length != 0 && keyParams.keyF.length != 0
                    && keyParams.keyD.length != 0 && keyParams.keyE.length != 0) {
                valid = true;
            }
        }

        if (!valid) {
            throw new CryptoException(StringTable.text(1029, 24, 106));
        }
        // The range check runs first, so isValid is reached only with acceptable parameters.
        if (!signingKey.isValid(hasPublicKey)) {
            throw new CryptoException(StringTable.text(1053, 18, 28));
        }
    }

    /**
     * Changes only the type tag. Key bytes already stored are left as they are, so getParams and
     * length checks will then read the new type against the old material.
     */
    public void setCurve(int curveType) {
        signingKey.type = curveType;
    }

    /**
     * Checks, in this order, that the signer holds private data, that kp is non-null and has a
     * public key, and that both keys have the same type. The first failure decides which error is
     * thrown.
     */
    public final void checkPublicKey(EdKeyPair kp) throws CryptoException {
        if (!signingKey.hasPrivateKeyData()) {
            throw new CryptoException(StringTable.text(559, 47, 49));
        }
        if (kp == null || !kp.hasPublicKey()) {
            throw new CryptoException(StringTable.text(606, 24, 52));
        }
        if (signingKey.type != kp.type) {
            throw new CryptoException(StringTable.text(630, 53, 55));
        }
    }

    /**
     * Checks an Edwards-style signature against signingKey.publicKey. Returns false for a public
     * key of the wrong length, a wrong signature length or a key kind this method does not handle.
     * Malformed sizes that pass those first checks, such as an overlong context or a message of
     * the wrong length, throw instead.
     */
    public boolean verify(byte[] message, byte[] signature) throws CryptoException {
        if (closed) {
            throw new CryptoException(StringTable.text(1918, 30, 60));
        }
        EdKeyPair kp = signingKey;
        // The public key length must match the key type's own length. Otherwise the whole method
        // returns false without reading the signature.
        if (kp.publicKey != null && kp.publicKey.length == kp.getKeyLength()) {
            int msgLen;
            BufferedTransform dig;
            if (signingKey.isEd25519()) {
                // A wrong signature length gives false here, before any branch runs. So the
                // ERR_SIGNATURE_SIZE throws further down are not reached for this key kind.
                if (signature.length != 64) {
                    return false;
                }
                // Flag-1 variant: the context is limited to 255 bytes and the message must be
                // exactly 64 bytes.
                if (hasSecretKey) {
                    msgLen = message.length;
                    byte[] ctx = context;
                    byte[] pub = signingKey.publicKey;
                    if (pub.length != 32) {
                        throw new CryptoException(ERR_PUBLIC_KEY_SIZE);
                    }
                    if (signature.length != 64) {
                        throw new CryptoException(ERR_SIGNATURE_SIZE);
                    }
                    if (ctx.length > 255) {
                        throw new CryptoException(ERR_CONTEXT_TOO_LONG);
                    }
                    ScalarHolder sh = new ScalarHolder();
                    TripleTableSet ext = new TripleTableSet();
                    Boolean ok;
                    // Rejects a signature whose last byte has any of its top three bits set. For
                    // example, 0x20 fails and 0x1F passes. The public key must also decode through
                    // decodeAndCheck25519.
                    if ((signature[63] & 224) != 0) {
                        ok = false;
                    } else if (CurveOps.decodeAndCheck25519(sh, pub)) {
                        dig = CryptoUtils.getEngine(StringTable.text(2145, 6, 114));
                        // This message size check happens only after the public key has decoded. A
                        // bad key returns false, while a bad message size throws.
                        if (msgLen != 64) {
                            throw new CryptoException(ERR_MESSAGE_SIZE);
                        }
                        byte[] cpy = new byte[msgLen];
                        System.arraycopy(message, 0, cpy, 0, msgLen);
                        byte[] sigPart = new byte[32];
                        System.arraycopy(signature, 32, sigPart, 0, 32);
                        // Hash input order: prefix, encoded context length, context, the first 32
                        // signature bytes (R), the 32-byte public key, then the message copy as
                        // the final block. The signer hashes in the same order, so any change must
                        // be made on both sides.
                        byte[] ctxLen = Base64Util.intToMinimalBytes(ctx.length);
                        int ctxLenLen = ctxLen.length;
                        byte[] ed25519Prefix = ED25519_CONTEXT_1;
                        dig.doFinalInto(ed25519Prefix, 0, ed25519Prefix.length, ed25519Prefix, 0);
                        dig.update(ctxLen, 0, ctxLenLen);
                        System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLenLen);
                        dig.update(ctx, 0, ctx.length);
                        System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                        dig.update(signature, 0, 32);
                        System.arraycopy(signature, 0, signature, 0, 32);
                        dig.update(pub, 0, 32);
                        System.arraycopy(pub, 0, pub, 0, 32);
                        dig.doFinal(cpy, 0, cpy.length);
                        byte[] hash = dig.output;
                        CurveOps.clampBytes(hash);
                        // deriveVerifyPoint combines the reduced hash, the decoded public key and
                        // the second signature half (S) into a point. Its 32-byte encoding must
                        // equal R byte for byte for the signature to pass.
                        CurveOps.deriveVerifyPoint(ext, hash, sh, sigPart);
                        byte[] cmp = new byte[32];
                        CurveOps.encodePoint(cmp, ext);
                        Boolean match = Boolean.TRUE;
                        // Stops at the first differing byte. A signature passes only if all 32
                        // bytes match.
                        for (int i = 0; i < 32; i++) {
                            if (cmp[i] != signature[i]) {
                                match = Boolean.FALSE;
                                break;
                            }
                        }
                        ok = match;
                    } else {
                        ok = false;
                    }
                    return ok;
                }
                // A non-null, non-empty context selects the flag-0 variant. The message may be any
                // length here, because it is hashed directly.
                byte[] ctx = context;
                if (ctx != null && ctx.length != 0) {
                    msgLen = message.length;
                    byte[] pub = signingKey.publicKey;
                    if (pub.length != 32) {
                        throw new CryptoException(ERR_PUBLIC_KEY_SIZE);
                    }
                    if (signature.length != 64) {
                        throw new CryptoException(ERR_SIGNATURE_SIZE);
                    }
                    // ctx.length == 0 cannot be true in this branch, so only the 255-byte upper
                    // limit can trigger this error.
                    if (ctx.length == 0 || ctx.length > 255) {
                        throw new CryptoException(ERR_CONTEXT_TOO_LONG);
                    }
                    ScalarHolder sh = new ScalarHolder();
                    TripleTableSet ext = new TripleTableSet();
                    dig = CryptoUtils.getEngine(StringTable.text(2139, 6, 110));
                    Boolean ok;
                    if ((signature[63] & 224) != 0) {
                        ok = false;
                    } else if (CurveOps.decodeAndCheck25519(sh, pub)) {
                        byte[] sigPart = new byte[32];
                        System.arraycopy(signature, 32, sigPart, 0, 32);
                        byte[] ctxLen = Base64Util.intToMinimalBytes(ctx.length);
                        int ctxLenLen = ctxLen.length;
                        byte[] ed25519Ctx0 = ED25519_CONTEXT_0;
                        dig.doFinalInto(ed25519Ctx0, 0, ed25519Ctx0.length, ed25519Ctx0, 0);
                        dig.update(ctxLen, 0, ctxLenLen);
                        System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLenLen);
                        dig.update(ctx, 0, ctx.length);
                        System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                        dig.update(signature, 0, 32);
                        System.arraycopy(signature, 0, signature, 0, 32);
                        dig.update(pub, 0, 32);
                        System.arraycopy(pub, 0, pub, 0, 32);
                        dig.doFinal(message, 0, msgLen);
                        byte[] hash = dig.output;
                        CurveOps.clampBytes(hash);
                        CurveOps.deriveVerifyPoint(ext, hash, sh, sigPart);
                        byte[] cmp = new byte[32];
                        CurveOps.encodePoint(cmp, ext);
                        Boolean match = Boolean.TRUE;
                        for (int i = 0; i < 32; i++) {
                            if (cmp[i] != signature[i]) {
                                match = Boolean.FALSE;
                                break;
                            }
                        }
                        ok = match;
                    } else {
                        ok = false;
                    }
                    return ok;
                }
                // Plain branch, with no prefix or context: the hash covers R, then the public key,
                // then the message.
                msgLen = message.length;
                byte[] pub = signingKey.publicKey;
                if (pub.length != 32) {
                    throw new CryptoException(ERR_PUBLIC_KEY_SIZE);
                }
                if (signature.length != 64) {
                    throw new CryptoException(ERR_SIGNATURE_SIZE);
                }
                ScalarHolder sh = new ScalarHolder();
                TripleTableSet ext = new TripleTableSet();
                dig = CryptoUtils.getEngine(StringTable.text(2133, 6, 86));
                Boolean ok;
                if ((signature[63] & 224) != 0) {
                    ok = false;
                } else if (CurveOps.decodeAndCheck25519(sh, pub)) {
                    byte[] sigPart = new byte[32];
                    System.arraycopy(signature, 32, sigPart, 0, 32);
                    dig.update(signature, 0, 32);
                    System.arraycopy(signature, 0, signature, 0, 32);
                    dig.update(pub, 0, 32);
                    System.arraycopy(pub, 0, pub, 0, 32);
                    dig.doFinal(message, 0, msgLen);
                    byte[] hash = dig.output;
                    CurveOps.clampBytes(hash);
                    CurveOps.deriveVerifyPoint(ext, hash, sh, sigPart);
                    byte[] cmp = new byte[32];
                    CurveOps.encodePoint(cmp, ext);
                    Boolean match = Boolean.TRUE;
                    for (int i = 0; i < 32; i++) {
                        if (cmp[i] != signature[i]) {
                            match = Boolean.FALSE;
                            break;
                        }
                    }
                    ok = match;
                } else {
                    ok = false;
                }
                return ok;
            }
            // 57-byte key kind: the signature is 114 bytes, with R in bytes 0–56, S in bytes
            // 57–113 and a last byte that must be zero.
            if (signingKey.isX448Type()) {
                if (signature.length != 114) {
                    return false;
                }
                if (hasSecretKey) {
                    msgLen = message.length;
                    byte[] ctx = context;
                    byte[] pub = signingKey.publicKey;
                    if (pub.length != 57) {
                        throw new CryptoException(ERR_PUBLIC_KEY_SIZE);
                    }
                    if (signature.length != 114) {
                        throw new CryptoException(ERR_SIGNATURE_SIZE);
                    }
                    if (ctx.length > 255) {
                        throw new CryptoException(ERR_CONTEXT_TOO_LONG);
                    }
                    ProjState ps1 = new ProjState();
                    ProjState ps2 = new ProjState();
                    ProjState ps3 = new ProjState();
                    ProjCache cs = new ProjCache();
                    ExtPoint extPoint1 = new ExtPoint();
                    ExtPoint extPoint2 = new ExtPoint();
                    Boolean ok;
                    // The last signature byte must be zero, matching what signData writes. After
                    // that, both the public key and R must decode as points.
                    if (signature[113] != 0) {
                        ok = false;
                    } else if (!CurveOps.decodeAndCheck448(extPoint1, pub)) {
                        ok = false;
                    } else if (!CurveOps.decodeAndCheck448(extPoint2, signature)) {
                        ok = false;
                    } else {
                        byte[] sigSlice = new byte[57];
                        int[] sigInts = new int[14];
                        System.arraycopy(signature, 57, sigSlice, 0, 57);
                        // loadScalar448 returning 0 rejects S. This happens before any hashing.
                        if (CurveOps.loadScalar448(sigInts, sigSlice) == 0) {
                            ok = false;
                        } else {
                            BufferConfig dig448 = new BufferConfig();
                            // As on the Ed25519-length path, the flag-1 variant requires a 64-byte
                            // message. This is checked only after the key, R and S have decoded.
                            if (msgLen != 64) {
                                throw new CryptoException(ERR_MESSAGE_SIZE);
                            }
                            byte[] cpy = new byte[msgLen];
                            System.arraycopy(message, 0, cpy, 0, msgLen);
                            dig448.reset();
                            // The digest is configured with flag 912 after reset. signData sets
                            // the same flag before each of its hashes, so both sides produce
                            // matching output.
                            dig448.flag = 912;
                            byte[] ed448Ctx1 = ED448_CONTEXT_1;
                            dig448.doFinalInto(ed448Ctx1, 0, ed448Ctx1.length, ed448Ctx1, 0);
                            byte[] ctxLen = Base64Util.intToMinimalBytes(ctx.length);
                            int ctxLenLen = ctxLen.length;
                            dig448.update(ctxLen, 0, ctxLenLen);
                            System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLenLen);
                            dig448.update(ctx, 0, ctx.length);
                            System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                            dig448.update(signature, 0, 57);
                            System.arraycopy(signature, 0, signature, 0, 57);
                            dig448.update(pub, 0, 57);
                            System.arraycopy(pub, 0, pub, 0, 57);
                            // Hash input order: prefix, context length, context, R (57 bytes),
                            // public key (57 bytes), then the message copy.
                            dig448.doFinal(cpy, 0, cpy.length);
                            byte[] hash = CryptoUtils.getBuffer(dig448);
                            int[] hashInts = new int[14];
                            int[] sInts = new int[14];
                            CurveOps.bytesToInts(hashInts, hash, hash.length);
                            CurveOps.loadScalar448(sInts, signature);
                            // ps3 is built from S. ps1 starts from the public key, takes the hash
                            // scalar and is combined with R through the ProjCache. Both are
                            // normalized before equalProj compares them.
                            CurveOps.reduce448(ps3, sigInts, 448);
                            CurveOps.toProjective(ps1, extPoint1);
                            CurveOps.loadInts(ps1, hashInts);
                            CurveOps.toProjective(ps2, extPoint2);
                            CurveOps.projectState(cs, ps2);
                            CurveOps.mulState(ps1, cs);
                            CurveOps.normalizeProj(ps3);
                            CurveOps.normalizeProj(ps1);
                            ok = CurveOps.equalProj(ps1, ps3);
                        }
                    }
                    return ok;
                }
                // The flag-0 variant runs even with an empty context. The context length is still
                // hashed, so this differs from the plain Ed25519-length branch.
                msgLen = message.length;
                byte[] ctx = context;
                byte[] pub = signingKey.publicKey;
                if (pub.length != 57) {
                    throw new CryptoException(ERR_PUBLIC_KEY_SIZE);
                }
                if (signature.length != 114) {
                    throw new CryptoException(ERR_SIGNATURE_SIZE);
                }
                if (ctx.length > 255) {
                    throw new CryptoException(ERR_CONTEXT_TOO_LONG);
                }
                ProjState ps1 = new ProjState();
                ProjState ps2 = new ProjState();
                ProjState ps3 = new ProjState();
                ProjCache cs = new ProjCache();
                ExtPoint extPoint1 = new ExtPoint();
                ExtPoint extPoint2 = new ExtPoint();
                Boolean ok;
                if (signature[113] != 0) {
                    ok = false;
                } else if (!CurveOps.decodeAndCheck448(extPoint1, pub)) {
                    ok = false;
                } else if (!CurveOps.decodeAndCheck448(extPoint2, signature)) {
                    ok = false;
                } else {
                    byte[] sigSlice = new byte[57];
                    int[] sigInts = new int[14];
                    System.arraycopy(signature, 57, sigSlice, 0, 57);
                    if (CurveOps.loadScalar448(sigInts, sigSlice) == 0) {
                        ok = false;
                    } else {
                        BufferedTransform dig448 = new BufferConfig();
                        dig448.flag = 912;
                        byte[] ed448Ctx0 = ED448_CONTEXT_0;
                        int ed448Ctx0Len = ed448Ctx0.length;
                        dig448.doFinalInto(ed448Ctx0, 0, ed448Ctx0Len, ed448Ctx0, 0);
                        byte[] ctxLen = Base64Util.intToMinimalBytes(ctx.length);
                        int ctxLenLen = ctxLen.length;
                        dig448.update(ctxLen, 0, ctxLenLen);
                        System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLenLen);
                        dig448.update(ctx, 0, ctx.length);
                        System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                        dig448.update(signature, 0, 57);
                        System.arraycopy(signature, 0, signature, 0, 57);
                        dig448.update(pub, 0, 57);
                        System.arraycopy(pub, 0, pub, 0, 57);
                        dig448.doFinal(message, 0, msgLen);
                        byte[] hash = CryptoUtils.getBuffer(dig448);
                        int[] hashInts = new int[14];
                        int[] sInts = new int[14];
                        CurveOps.bytesToInts(hashInts, hash, hash.length);
                        CurveOps.loadScalar448(sInts, signature);
                        CurveOps.reduce448(ps3, sigInts, 448);
                        CurveOps.toProjective(ps1, extPoint1);
                        CurveOps.loadInts(ps1, hashInts);
                        CurveOps.toProjective(ps2, extPoint2);
                        CurveOps.projectState(cs, ps2);
                        CurveOps.mulState(ps1, cs);
                        CurveOps.normalizeProj(ps3);
                        CurveOps.normalizeProj(ps1);
                        ok = CurveOps.equalProj(ps1, ps3);
                    }
                }
                return ok;
            }
            // Key kinds other than the two Edwards lengths are not checked here and always give
            // false.
            return false;
        }
        return false;
    }

    /**
     * Produces an Edwards-style signature from signingKey's private and public bytes: 64 bytes for
     * the Ed25519-length kind and 114 bytes for the 57-byte kind. The context and hasSecretKey
     * choose between the prefixed and plain variants, in the same way as in verify. Any other key
     * kind throws.
     */
    public byte[] signData(byte[] message) throws CryptoException {
        if (closed) {
            throw new CryptoException(StringTable.text(1854, 30, 58));
        }
        EdKeyPair kp = signingKey;
        // Both key halves must be present and equal in length. The per-kind checks below then pin
        // that length to 32 or 57.
        if (kp.privateKey == null || kp.publicKey == null || kp.privateKey.length != kp.publicKey.length) {
            throw new CryptoException(StringTable.text(1884, 17, 119));
        }

        byte[] result;

        if (kp.isEd25519()) {
            result = new byte[64];
            if (hasSecretKey) {
                int msgLen = message.length;
                byte[] ctx = context;
                EdKeyPair current = signingKey;
                byte[] pub = current.publicKey;
                byte[] priv = current.privateKey;
                if (priv.length != 32 || pub.length != 32) {
                    throw new CryptoException(ERR_KEY_SIZE_CTX);
                }
                if (ctx.length > 255) {
                    throw new CryptoException(ERR_CONTEXT_TOO_LONG);
                }
                ScalarHolder sh = new ScalarHolder();
                BufferedTransform dig = CryptoUtils.getEngine(StringTable.text(2127, 6, 60));
                // Flag-1 variant: the message must be exactly 64 bytes, and a copy of those bytes
                // is what gets hashed.
                if (msgLen != 64) {
                    throw new CryptoException(ERR_MESSAGE_SIZE);
                }
                byte[] cpy = new byte[msgLen];
                System.arraycopy(message, 0, cpy, 0, msgLen);
                // Hashes the private key to get the signing material. The first 32 bytes become
                // the secret scalar, and bytes 32–63 seed the nonce hash.
                byte[] buf = dig.processRange(priv, 0, priv.length);
                buf[0] = (byte) (buf[0] & 248);
                // Clamps the scalar: byte 0 loses its low three bits, and byte 31 keeps its low
                // six bits and gains bit 6. For example, 0xFF becomes 0x7F.
                buf[31] = (byte) ((buf[31] & 63) | 64);
                dig.reset();
                byte[] ed25519Ctx1 = ED25519_CONTEXT_1;
                dig.doFinalInto(ed25519Ctx1, 0, ed25519Ctx1.length, ed25519Ctx1, 0);
                byte[] ctxLen = Base64Util.intToMinimalBytes(ctx.length);
                int ctxLenLen = ctxLen.length;
                dig.update(ctxLen, 0, ctxLenLen);
                System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLenLen);
                dig.update(ctx, 0, ctx.length);
                System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                // The nonce hash covers the prefix, the context length, the context, the second
                // half of the hashed key and then the message. The resulting value is reduced, and
                // R is encoded into result bytes 0–31.
                dig.update(buf, 32, 32);
                System.arraycopy(buf, 32, buf, 32, 32);
                dig.doFinal(cpy, 0, cpy.length);
                byte[] hash = dig.output;
                CurveOps.clampBytes(hash);
                CurveOps.decodeScalar25519(sh, hash);
                CurveOps.encodeHolder(result, sh);
                dig.reset();
                // The challenge hash covers the same prefix and context as the nonce hash, then R
                // from result, the public key and the message. verify rebuilds the same sequence.
                dig.doFinalInto(ed25519Ctx1, 0, ed25519Ctx1.length, ed25519Ctx1, 0);
                int ctxLen2 = ctxLen.length;
                dig.update(ctxLen, 0, ctxLen2);
                System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLen2);
                int ctxLen3 = ctx.length;
                dig.update(ctx, 0, ctxLen3);
                System.arraycopy(ctx, 0, ctx, 0, ctxLen3);
                dig.update(result, 0, 32);
                System.arraycopy(result, 0, result, 0, 32);
                dig.update(pub, 0, 32);
                System.arraycopy(pub, 0, pub, 0, 32);
                dig.doFinal(cpy, 0, cpy.length);
                byte[] hash2 = dig.output;
                CurveOps.clampBytes(hash2);
                // combineSig writes S into result from offset 32. It is built from the challenge
                // hash, the clamped secret in buf and the nonce hash.
                CurveOps.combineSig(result, 32, hash2, buf, hash);
            } else {
                byte[] ctx = context;
                // A non-empty context picks the flag-0 prefix. Unlike the flag-1 variant, the
                // message is hashed directly, whatever its length.
                if (ctx != null && ctx.length != 0) {
                    int msgLen = message.length;
                    EdKeyPair current = signingKey;
                    byte[] pub = current.publicKey;
                    byte[] priv = current.privateKey;
                    if (priv.length != 32 || pub.length != 32) {
                        throw new CryptoException(ERR_KEY_SIZE_CTX);
                    }
                    if (ctx.length == 0 || ctx.length > 255) {
                        throw new CryptoException(ERR_CONTEXT_TOO_LONG);
                    }
                    ScalarHolder sh = new ScalarHolder();
                    BufferedTransform dig = CryptoUtils.getEngine(StringTable.text(2121, 6, 67));
                    byte[] buf = dig.processBytes(priv);
                    buf[0] = (byte) (buf[0] & 248);
                    buf[31] = (byte) ((63 & buf[31]) | 64);
                    dig.reset();
                    byte[] ed25519Ctx0 = ED25519_CONTEXT_0;
                    dig.doFinalInto(ed25519Ctx0, 0, ed25519Ctx0.length, ed25519Ctx0, 0);
                    byte[] ctxLen = Base64Util.intToMinimalBytes(ctx.length);
                    int ctxLenLen = ctxLen.length;
                    dig.update(ctxLen, 0, ctxLenLen);
                    System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLenLen);
                    dig.update(ctx, 0, ctx.length);
                    System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                    dig.update(buf, 32, 32);
                    System.arraycopy(buf, 32, buf, 32, 32);
                    dig.doFinal(message, 0, msgLen);
                    byte[] hash = dig.output;
                    CurveOps.clampBytes(hash);
                    ScalarHolder tmp = sh;
                    CurveOps.decodeScalar25519(tmp, hash);
                    CurveOps.encodeHolder(result, tmp);
                    dig.reset();
                    dig.doFinalInto(ed25519Ctx0, 0, ed25519Ctx0.length, ed25519Ctx0, 0);
                    int ctxLen2 = ctxLen.length;
                    dig.update(ctxLen, 0, ctxLen2);
                    System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLen2);
                    int ctxLen3 = ctx.length;
                    dig.update(ctx, 0, ctxLen3);
                    System.arraycopy(ctx, 0, ctx, 0, ctxLen3);
                    dig.update(result, 0, 32);
                    System.arraycopy(result, 0, result, 0, 32);
                    dig.update(pub, 0, 32);
                    System.arraycopy(pub, 0, pub, 0, 32);
                    dig.doFinal(message, 0, msgLen);
                    byte[] hash2 = dig.output;
                    CurveOps.clampBytes(hash2);
                    CurveOps.combineSig(result, 32, hash2, buf, hash);
                } else {
                    // Plain branch, with no prefix or context. The nonce and challenge hashes each
                    // run over just the key half, or R and the public key, followed by the
                    // message.
                    int msgLen = message.length;
                    EdKeyPair current = signingKey;
                    byte[] pub = current.publicKey;
                    byte[] priv = current.privateKey;
                    if (priv.length != 32 || pub.length != 32) {
                        throw new CryptoException(ERR_KEY_SIZE_CTX);
                    }
                    ScalarHolder sh = new ScalarHolder();
                    BufferedTransform dig = CryptoUtils.getEngine(StringTable.text(2115, 6, 106));
                    byte[] buf = dig.processRange(priv, 0, priv.length);
                    buf[0] = (byte) (buf[0] & 248);
                    buf[31] = (byte) ((63 & buf[31]) | 64);
                    dig.reset();
                    dig.update(buf, 32, 32);
                    System.arraycopy(buf, 32, buf, 32, 32);
                    dig.doFinal(message, 0, msgLen);
                    byte[] hash = dig.output;
                    CurveOps.clampBytes(hash);
                    CurveOps.decodeScalar25519(sh, hash);
                    CurveOps.encodeHolder(result, sh);
                    dig.reset();
                    dig.update(result, 0, 32);
                    System.arraycopy(result, 0, result, 0, 32);
                    dig.update(pub, 0, 32);
                    System.arraycopy(pub, 0, pub, 0, 32);
                    dig.doFinal(message, 0, msgLen);
                    byte[] hash2 = dig.output;
                    CurveOps.clampBytes(hash2);
                    CurveOps.combineSig(result, 32, hash2, buf, hash);
                }
            }
        } else if (kp.isX448Type()) {
            // 114-byte result: R in bytes 0–56, S in bytes 57–112, and a final byte forced to
            // zero.
            result = new byte[114];
            if (hasSecretKey) {
                int msgLen = message.length;
                byte[] ctx = context;
                EdKeyPair current = signingKey;
                byte[] pub = current.publicKey;
                byte[] priv = current.privateKey;
                if (priv.length != 57 || pub.length != 57) {
                    throw new CryptoException(ERR_KEY_SIZE_CTX);
                }
                if (ctx.length > 255) {
                    throw new CryptoException(ERR_CONTEXT_TOO_LONG);
                }
                ExtPoint extPoint = new ExtPoint();
                BufferConfig dig448 = new BufferConfig();
                if (msgLen != 64) {
                    throw new CryptoException(ERR_MESSAGE_SIZE);
                }
                byte[] cpy = new byte[msgLen];
                System.arraycopy(message, 0, cpy, 0, msgLen);
                dig448.reset();
                dig448.flag = 912;
                // Hashes the 57 private bytes into buf using flag 912. The first 57 output bytes
                // give the scalar, and bytes 57–113 seed the nonce.
                byte[] buf = dig448.processRange(priv, 0, 57);
                // Clamps the scalar bytes: byte 0 loses its low two bits, and byte 55 gets its top
                // bit set. For example, 0xAB becomes 0xA8 in byte 0.
                buf[0] = (byte) (buf[0] & 252);
                buf[55] = (byte) (buf[55] | 128);
                int[] sInts = new int[14];
                CurveOps.loadScalar448(sInts, buf);
                dig448.reset();
                dig448.flag = 912;
                byte[] ed448Ctx1 = ED448_CONTEXT_1;
                dig448.doFinalInto(ed448Ctx1, 0, ed448Ctx1.length, ed448Ctx1, 0);
                byte[] ctxLen = Base64Util.intToMinimalBytes(ctx.length);
                int ctxLenLen = ctxLen.length;
                dig448.update(ctxLen, 0, ctxLenLen);
                System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLenLen);
                dig448.update(ctx, 0, ctx.length);
                System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                dig448.update(buf, 57, 57);
                System.arraycopy(buf, 57, buf, 57, 57);
                dig448.doFinal(cpy, 0, cpy.length);
                byte[] hash = CryptoUtils.getBuffer(dig448);
                int[] rInts = new int[14];
                CurveOps.bytesToInts(rInts, hash, hash.length);
                // The nonce value in rInts is turned into a point and encoded into result bytes
                // 0–56 as R.
                CurveOps.decodeInts(extPoint, rInts);
                CurveOps.encodePoint448(result, extPoint);
                dig448.reset();
                dig448.flag = 912;
                dig448.doFinalInto(ed448Ctx1, 0, ed448Ctx1.length, ed448Ctx1, 0);
                int ctxLen2 = ctxLen.length;
                dig448.update(ctxLen, 0, ctxLen2);
                System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLen2);
                int ctxLen3 = ctx.length;
                dig448.update(ctx, 0, ctxLen3);
                System.arraycopy(ctx, 0, ctx, 0, ctxLen3);
                // The challenge hash covers R and the public key, each 57 bytes. The flag is reset
                // to 912 before this hash, as it is before every other hash in the method.
                dig448.update(result, 0, 57);
                System.arraycopy(result, 0, result, 0, 57);
                dig448.update(pub, 0, 57);
                System.arraycopy(pub, 0, pub, 0, 57);
                dig448.doFinal(cpy, 0, cpy.length);
                byte[] hash2 = dig448.output;
                int[] hInts = new int[14];
                CurveOps.bytesToInts(hInts, hash2, hash2.length);
                // mulAdd448 combines the challenge hash and the scalar into rInts, in place. The
                // nonce value is therefore overwritten by S, so R must be encoded before this
                // call.
                CurveOps.mulAdd448(rInts, 14, hInts, 14, sInts, 14, -1);
                byte[] sigBytes = new byte[56];
                // S takes 56 bytes and is copied to offset 57. Byte 113 stays zero, which verify
                // requires.
                CurveOps.intsToBytes(sigBytes, rInts, 56);
                System.arraycopy(sigBytes, 0, result, 57, 56);
                result[113] = 0;
            } else {
                int msgLen = message.length;
                byte[] ctx = context;
                EdKeyPair current = signingKey;
                byte[] pub = current.publicKey;
                byte[] priv = current.privateKey;
                if (priv.length != 57 || pub.length != 57) {
                    throw new CryptoException(ERR_KEY_SIZE_CTX);
                }
                if (ctx.length > 255) {
                    throw new CryptoException(ERR_CONTEXT_TOO_LONG);
                }
                ExtPoint extPoint = new ExtPoint();
                BufferConfig dig448 = new BufferConfig();
                dig448.flag = 912;
                byte[] buf = dig448.processRange(priv, 0, 57);
                buf[0] = (byte) (buf[0] & 252);
                buf[55] = (byte) (buf[55] | 128);
                int[] sInts = new int[14];
                CurveOps.loadScalar448(sInts, buf);
                dig448.reset();
                dig448.flag = 912;
                byte[] ed448Ctx0 = ED448_CONTEXT_0;
                dig448.doFinalInto(ed448Ctx0, 0, ed448Ctx0.length, ed448Ctx0, 0);
                byte[] ctxLen = Base64Util.intToMinimalBytes(ctx.length);
                int ctxLenLen = ctxLen.length;
                dig448.update(ctxLen, 0, ctxLenLen);
                System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLenLen);
                dig448.update(ctx, 0, ctx.length);
                System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                dig448.update(buf, 57, 57);
                System.arraycopy(buf, 57, buf, 57, 57);
                dig448.doFinal(message, 0, msgLen);
                byte[] hash = CryptoUtils.getBuffer(dig448);
                int[] rInts = new int[14];
                CurveOps.bytesToInts(rInts, hash, hash.length);
                CurveOps.decodeInts(extPoint, rInts);
                CurveOps.encodePoint448(result, extPoint);
                dig448.reset();
                dig448.flag = 912;
                dig448.doFinalInto(ed448Ctx0, 0, ed448Ctx0.length, ed448Ctx0, 0);
                int ctxLen2 = ctxLen.length;
                dig448.update(ctxLen, 0, ctxLen2);
                System.arraycopy(ctxLen, 0, ctxLen, 0, ctxLen2);
                int ctxLen3 = ctx.length;
                dig448.update(ctx, 0, ctxLen3);
                System.arraycopy(ctx, 0, ctx, 0, ctxLen3);
                dig448.update(result, 0, 57);
                System.arraycopy(result, 0, result, 0, 57);
                dig448.update(pub, 0, 57);
                System.arraycopy(pub, 0, pub, 0, 57);
                dig448.doFinal(message, 0, msgLen);
                byte[] hash2 = dig448.output;
                int[] hInts = new int[14];
                CurveOps.bytesToInts(hInts, hash2, hash2.length);
                CurveOps.mulAdd448(rInts, 14, hInts, 14, sInts, 14, -1);
                byte[] sigBytes = new byte[56];
                CurveOps.intsToBytes(sigBytes, rInts, 56);
                System.arraycopy(sigBytes, 0, result, 57, 56);
                result[113] = 0;
            }
        } else {
            throw new CryptoException(StringTable.text(1901, 17, 100));
        }
        return result;
    }

    /**
     * Checks kp with isValid(hasPublicKey) and then copies it into the existing signingKey object.
     * Other references to signingKey see the new key, and a rejected kp leaves it unchanged.
     */
    public void setKey(EdKeyPair kp) throws CryptoException {
        if (!kp.isValid(hasPublicKey)) {
            throw new CryptoException(StringTable.text(200, 37, 18));
        }
        signingKey.copyFrom(kp, true);
    }

    /**
     * Loads key material from a byte layout. Bytes 0–7 form a header, followed by two or three
     * equal-length fields: signatureR, signatureS and an optional publicData. The field size sets
     * signingKey.type. Input shorter than four bytes throws an ArrayIndexOutOfBoundsException from
     * the header read.
     */
    public void parseKey(byte[] data) {
        int valueOffset;
        boolean prefixed;
        int prefixOffset;
        int keyByteLen;
        // header "ECD" followed by 'P' or 'V'
        if (data[0] == 69 && data[1] == 67 && data[2] == 68 && (data[3] == 80 || data[3] == 86)) {
            if (data[3] != 86 && data[3] != 80) {
                throw new CryptoException2(StringTable.text(986, 20, 72));
            }
            // 'V' means three fields, with publicData included. 'P' means two fields.
            prefixed = (data[3] != 86) ? false : true;
            boolean isEdsdk = false;
            if (prefixed) {
                prefixOffset = 3;
            } else {
                prefixOffset = 2;
            }
            // Integer division allows a few trailing bytes. For example, a 'V' input of 105 bytes
            // gives (105 − 8) / 3 = 32, the same as 104 bytes.
            int totalWords = (data.length - 8) / prefixOffset;
            if (totalWords == 32) {
                signingKey.type = 10;
                keyByteLen = totalWords;
            } else if (totalWords == 29) {
                signingKey.type = 9;
                keyByteLen = totalWords - 1;
                isEdsdk = true;
            } else if (totalWords == 24) {
                signingKey.type = 8;
                keyByteLen = totalWords;
            } else if (totalWords == 21) {
                signingKey.type = 7;
                keyByteLen = totalWords - 1;
                isEdsdk = true;
            } else {
                throw new CryptoException2(StringTable.text(972, 14, 6));
            }
            signingKey.signatureR = new byte[keyByteLen];
            signingKey.signatureS = new byte[keyByteLen];
            System.arraycopy(data, 8, signingKey.signatureR, 0, signingKey.signatureR.length);
            valueOffset = keyByteLen + 8;
            if (isEdsdk) {
                valueOffset++;
            }
            System.arraycopy(data, valueOffset, signingKey.signatureS, 0, signingKey.signatureS.length);
            if (prefixed) {
                signingKey.publicData = new byte[keyByteLen];
                valueOffset += keyByteLen;
                if (isEdsdk) {
                    valueOffset += 2;
                }
                System.arraycopy(data, valueOffset, signingKey.publicData, 0, signingKey.publicData.length);
            }
        } else {
            // Without the header, an even byte 3 means three fields. Field sizes of 32, 48 and 66
            // bytes map to types 0, 1 and 2, and any other size throws.
            prefixed = (data[3] % 2 == 0) ? true : false;
            if (prefixed) {
                prefixOffset = 3;
            } else {
                prefixOffset = 2;
            }
            int totalWords = (data.length - 8) / prefixOffset;
            if (totalWords == 32) {
                signingKey.type = 0;
            } else if (totalWords == 48) {
                signingKey.type = 1;
            } else if (totalWords == 66) {
                signingKey.type = 2;
            } else {
                throw new CryptoException2(StringTable.text(894, 14, 54));
            }
            // Fields follow each other directly from offset 8. For example, 104 bytes with an odd
            // byte 3 gives (104 − 8) / 2 = 48: type 1, with R at 8–55 and S at 56–103.
            signingKey.signatureR = new byte[totalWords];
            signingKey.signatureS = new byte[totalWords];
            System.arraycopy(data, 8, signingKey.signatureR, 0, signingKey.signatureR.length);
            valueOffset = totalWords + 8;
            System.arraycopy(data, valueOffset, signingKey.signatureS, 0, signingKey.signatureS.length);
            if (prefixed) {
                signingKey.publicData = new byte[totalWords];
                valueOffset += totalWords;
                System.arraycopy(data, valueOffset, signingKey.publicData, 0, signingKey.publicData.length);
            }
        }
    }

    /**
     * Checks an (r, s) signature on the big-number path against the point in signatureR and
     * signatureS. The signature may be DER or raw. Keys in the isCurve25519Family group are sent
     * to verify instead, but only when hasSecretKey is set.
     */
    public boolean verifyRaw(byte[] data, byte[] sig) throws CryptoException {
        if (signingKey.isCurve25519Family()) {
            if (!hasSecretKey) {
                throw new CryptoException2(StringTable.text(354, 39, 19));
            }
            return verify(data, sig);
        }
        if (data == null) {
            throw new ParameterException(StringTable.text(393, 7, 89));
        }
        if (sig == null) {
            throw new ParameterException(StringTable.text(400, 12, 23));
        }

        EdKeyPair kp = signingKey;
        if (kp.signatureR == null || kp.signatureS == null) {
            throw new CryptoException(StringTable.text(412, 37, 40));
        }
        // When closed, the signature is run through reduceScalar before the error is thrown, so
        // the closed state still throws.
        if (closed) {
            reduceScalar(sig, kp.type);
            throw new CryptoException2(702, StringTable.text(940, 16, 92));
        }

        CipherState params = kp.getParams();
        checkKeyValid();

        KeyMaterial3 km = new KeyMaterial3();
        // A signature that is not DER is split at its midpoint, with any odd byte going to s. For
        // example, 65 bytes give r = 32 bytes and s = 33. An empty signature returns false.
        boolean isDer = CryptoUtils.parseDerPair(sig, km);
        if (!isDer) {
            // raw signature: first half is r, second half is s
            int half = sig.length >> 1;
            int remainder = sig.length - half;
            if (remainder <= 0) {
                return false;
            }
            km.key = new byte[half];
            km.iv = new byte[remainder];
            System.arraycopy(sig, 0, km.key, 0, half);
            System.arraycopy(sig, half, km.iv, 0, remainder);
        }

        byte[] modulusBytes = params.keyF;
        byte[] modulusLenBytes = params.keyA;
        byte[] cg = params.keyB;
        byte[] nBE = params.keyC;
        byte[] eBE = params.keyD;
        byte[] eLenBE = params.keyE;
        byte[] sigR = signingKey.signatureR;
        byte[] sigS = signingKey.signatureS;
        int ladderMode = params.mode;
        int fieldType = params.format;

        if (modulusBytes == null || modulusBytes.length == 0 || modulusLenBytes == null || modulusLenBytes.length == 0
                || cg == null || cg.length == 0 || nBE == null || nBE.length == 0 || eBE == null || eBE.length == 0
                || eLenBE == null || eLenBE.length == 0 || sigR == null || sigR.length == 0
                || sigS == null || sigS.length == 0) {
            throw new CryptoException(StringTable.text(1105, 17, 24));
        }

        BigNum msgVal = new BigNum();
        BigNum baseX = new BigNum();
        BigNum baseY = new BigNum();
        BigNum curveA = new BigNum();
        BigNum curveB = new BigNum();
        BigNum keyF = new BigNum();
        BigNum keyA = new BigNum();
        BigNum pubX = new BigNum();
        BigNum pubY = new BigNum();
        BigNum rVal = new BigNum();
        BigNum sVal = new BigNum();
        BigNum sInv = new BigNum();
        BigNum x1a = new BigNum();
        BigNum x1b = new BigNum();
        BigNum x2a = new BigNum();
        BigNum x2b = new BigNum();
        BigNum u1 = new BigNum();
        BigNum u2 = new BigNum();
        BigNum tempMod = new BigNum();

        BigNum.fromBytesRange(modulusLenBytes, 0, modulusLenBytes.length, keyA);
        BigNum.fromBytesRange(modulusBytes, 0, modulusBytes.length, keyF);

        CipherState.expandInto(eBE, keyA, baseX);
        CipherState.expandInto(eLenBE, keyA, baseY);
        CipherState.expandInto(cg, keyA, curveA);
        CipherState.expandInto(nBE, keyA, curveB);

        // Both coordinates of the public point must fit in keyA's byte length. If they do not, the
        // method falls through to false without doing any arithmetic.
        int expandedLen = (BigNum.bitLength(keyA) + 7) >> 3;
        if (sigR.length <= expandedLen && sigS.length <= expandedLen) {
            CipherState.expandInto(sigR, keyA, pubX);
            CipherState.expandInto(sigS, keyA, pubY);
            BigNum.fromBytesRange(data, 0, data.length, msgVal);
            BigNum.fromBytesRange(km.key, 0, km.key.length, rVal);
            BigNum.fromBytesRange(km.iv, 0, km.iv.length, sVal);

            // As in sign, mode 1 with preHashed reduces the digest; otherwise it is truncated.
            if (mode == 1 && preHashed) {
                if (BigNum.isGreater(msgVal, keyF)) {
                    BigNum.divide(msgVal, keyF, tempMod);
                    BigNum.copyFrom(msgVal, tempMod);
                }
            } else {
                int diff = (data.length << 3) - BigNum.bitLength(keyF);
                if (diff > 0) {
                    BigNum.shiftRightBits(msgVal, diff);
                }
            }

            // r and s must be non-zero and no greater than keyF. Otherwise false is returned and
            // no modular inverse is attempted.
            if (!BigNum.isGreater(rVal, keyF) && !BigNum.isGreater(sVal, keyF)
                    && !BigNum.isZero(rVal) && !BigNum.isZero(sVal)) {
                // u1 is the digest times the inverse of s, and u2 is r times the inverse of s,
                // both modulo keyF. The two ladders multiply the base point by u1 and the public
                // point by u2.
                BigNum.modInverse(sVal, keyF, tempMod, sInv);
                BigNum.multiply(sInv, msgVal, tempMod);
                BigNum.divide(tempMod, keyF, u1);
                BigNum.multiply(sInv, rVal, tempMod);
                BigNum.divide(tempMod, keyF, u2);

                // The sum of the two ladder results is written into baseX and baseY. Both ladders
                // must therefore run before this point, because the base point is overwritten
                // here.
                if (fieldType == 24577) {
                    FieldOps.ladderX25519(baseX, baseY, keyA, curveA, u1, ladderMode, x1a, x1b);
                    FieldOps.ladderX25519(pubX, pubY, keyA, curveA, u2, ladderMode, x2a, x2b);
                    // A zero-word result takes the other point unchanged. This is how a ladder
                    // output with a word count of 0 is handled in the sum.
                    if (x1a.wordCount == 0) {
                        BigNum.copyFrom(baseX, x2a);
                        BigNum.copyFrom(baseY, x2b);
                    } else if (x2a.wordCount == 0) {
                        BigNum.copyFrom(baseX, x1a);
                        BigNum.copyFrom(baseY, x1b);
                    } else {
                        BigNum sumVal = new BigNum();
                        BigNum dxVal = new BigNum();
                        BigNum dyVal = new BigNum();
                        BigNum slope = new BigNum();
                        BigNum prod2 = new BigNum();
                        BigNum prod3 = new BigNum();

                        // dxVal and dyVal are combined with modSum. The isCanonical results on
                        // them choose between the doubling formulas, a zero result and the general
                        // addition using slope.
                        FieldOps.modSum(x2a, x1a, keyA, dxVal);
                        FieldOps.modSum(x2b, x1b, keyA, dyVal);

                        // The doubling formulas run only when both isCanonical checks hold, x1a is
                        // non-zero and x1b fails isCanonical. Every other case in this branch sets
                        // baseX's word count to 0, which makes the method return false.
                        if (FieldOps.isCanonical(dxVal, keyA)) {
                            if (FieldOps.isCanonical(dyVal, keyA)) {
                                if (x1a.wordCount != 0 && !FieldOps.isCanonical(x1b, keyA)) {
                                    BigNum sq1 = new BigNum();
                                    BigNum sq2 = new BigNum();
                                    BigNum slope2 = new BigNum();
                                    BigNum prod4 = new BigNum();
                                    BigNum prod5 = new BigNum();

                                    FieldOps.montMul(x1a, x1a, keyA, prod4, prod5, ladderMode, sq1);
                                    FieldOps.modMul(sq1, sq1, keyA, sq2);
                                    FieldOps.modMul(sq2, sq1, keyA, slope2);
                                    FieldOps.modMul(slope2, curveA, keyA, sq2);
                                    FieldOps.modMul(x1b, x1b, keyA, sq1);
                                    FieldOps.modSub(sq2, sq1, keyA, slope2);
                                    FieldOps.montMul(slope2, slope2, keyA, prod4, prod5, ladderMode, sq1);
                                    FieldOps.modMul(x1a, x1a, keyA, sq2);
                                    FieldOps.modSum(sq1, sq2, keyA, baseX);
                                    FieldOps.modSum(x1a, baseX, keyA, sq1);
                                    FieldOps.montMul(slope2, sq1, keyA, prod4, prod5, ladderMode, sq2);
                                    FieldOps.modSum(sq2, x1b, keyA, baseY);
                                } else {
                                    baseX.wordCount = 0;
                                }
                            } else {
                                baseX.wordCount = 0;
                            }
                        } else {
                            // General addition: the slope comes from the two modSum results, and
                            // the new x and y are built from it with modSum and montMul under
                            // ladderMode.
                            FieldOps.modSub(dyVal, dxVal, keyA, slope);
                            FieldOps.montMul(slope, slope, keyA, prod2, prod3, ladderMode, dxVal);
                            FieldOps.modSum(dxVal, x1a, keyA, sumVal);
                            FieldOps.modSum(sumVal, x2a, keyA, baseX);
                            FieldOps.modSum(x1a, baseX, keyA, dxVal);
                            FieldOps.montMul(slope, dxVal, keyA, prod2, prod3, ladderMode, sumVal);
                            FieldOps.modSum(sumVal, x1b, keyA, baseY);
                        }
                    }
                } else {
                    if (fieldType != 24578) {
                        throw new CryptoException(StringTable.text(1122, 17, 124));
                    }
                    // This ladder's argument order differs from ladderX25519's, so each call must
                    // follow its own ladder's parameter order.
                    FieldOps.ladderX448(baseX, baseY, curveA, curveB, keyA, u1, ladderMode, x1a, x1b);
                    FieldOps.ladderX448(pubX, pubY, curveA, curveB, keyA, u2, ladderMode, x2a, x2b);
                    if (x2a.wordCount == 0) {
                        BigNum.copyFrom(baseX, x1a);
                        BigNum.copyFrom(baseY, x1b);
                    } else if (x1a.wordCount == 0) {
                        BigNum.copyFrom(baseX, x2a);
                        BigNum.copyFrom(baseY, x2b);
                    } else {
                        BigNum sumX = new BigNum();
                        BigNum sumY = new BigNum();
                        BigNum lambda = new BigNum();
                        BigNum work = new BigNum();
                        // Equal x and equal y lead to the doubling formulas, but only if x1a is
                        // non-zero and fails isCanonical. Equal x with different y zeroes baseX,
                        // which gives false.
                        if (FieldOps.compare(x1a, x2a, keyA) == 0) {
                            if (FieldOps.compare(x1b, x2b, keyA) == 0) {
                                if (x1a.wordCount != 0 && !FieldOps.isCanonical(x1a, keyA)) {
                                    BigNum s2 = new BigNum();
                                    BigNum m2 = new BigNum();
                                    BigNum s4 = new BigNum();

                                    FieldOps.modSubtract(x1b, x1a, keyA, s2);
                                    FieldOps.modAdd(x1a, s2, keyA, s2);
                                    FieldOps.modSquare(s2, keyA, ladderMode, m2);
                                    FieldOps.modAdd(s2, m2, keyA, baseX);
                                    FieldOps.modAdd(baseX, curveA, keyA, baseX);
                                    FieldOps.modSquare(x1a, keyA, ladderMode, baseY);
                                    FieldOps.ladderStep(s2, baseX, keyA, ladderMode, s4, m2);
                                    FieldOps.modAdd(baseY, m2, keyA, baseY);
                                    FieldOps.modAdd(baseY, baseX, keyA, baseY);
                                } else {
                                    baseX.wordCount = 0;
                                }
                            } else {
                                baseX.wordCount = 0;
                            }
                        } else {
                            // General addition for this format: the sums of the coordinates give
                            // lambda, and the new x and y are built from lambda, curveA and
                            // ladderStep.
                            FieldOps.modAdd(x1a, x2a, keyA, sumX);
                            FieldOps.modAdd(x1b, x2b, keyA, sumY);
                            FieldOps.modSubtract(sumY, sumX, keyA, lambda);
                            FieldOps.modSquare(lambda, keyA, ladderMode, baseX);
                            FieldOps.modAdd(baseX, lambda, keyA, baseX);
                            FieldOps.modAdd(baseX, sumX, keyA, baseX);
                            FieldOps.modAdd(baseX, curveA, keyA, baseX);
                            FieldOps.modAdd(x1a, baseX, keyA, sumX);
                            FieldOps.ladderStep(lambda, sumX, keyA, ladderMode, work, baseY);
                            FieldOps.modAdd(baseY, baseX, keyA, baseY);
                            FieldOps.modAdd(baseY, x1b, keyA, baseY);
                        }
                    }
                }

                // The signature is valid only when the combined x, reduced modulo keyF, equals r.
                // A zero-word baseX from the branches above skips this test and returns false.
                if (baseX.wordCount != 0) {
                    BigNum.divide(baseX, keyF, tempMod);
                    return BigNum.isEqual(tempMod, rVal);
                }
            }
        }
        return false;
    }
}
