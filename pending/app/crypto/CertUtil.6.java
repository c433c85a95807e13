package app.crypto;

import app.codec.Defaults;
import app.codec.HandshakeState;
import app.codec.PatternCompiler;
import app.codec.Strings;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Vector;

public class CertUtil {
    public static final int[] bitMasks = new int[]{128, 64, 32, 16, 8, 4, 2, 1};
    public static final String CONST_D = Strings.get(137, 17, 122);
    public static final String CONST_E = Strings.get(154, 17, 78);
    public static final String KEY_TAG_F = Strings.get(171, 5, 56);
    public static final String KEY_TAG_I;
    public static final String TYPE_KEY_K = Strings.get(447, 19, 89);
    public static final String TYPE_KEY_L = Strings.get(466, 19, 40);
    public static final String TYPE_KEY_M = Strings.get(485, 19, 93);
    public static final String CONST_N = Strings.get(504, 7, 121);
    public static final String TYPE_KEY_O = Strings.get(511, 7, 102);
    public static final String TYPE_KEY_P = Strings.get(518, 11, 123);
    public static final String TYPE_KEY_Q = Strings.get(529, 9, 117);
    public static PatternCompiler defaultKeyParams;
    public static Object lock;

    /**
     * Returns the input array itself when cipher is null or matches the pass-through name,
     * case-insensitively. Any other name except the one accepted algorithm throws code 271.
     */
    public static byte[] decryptBytes(byte[] input, byte[] salt, String password, String cipher) {
        if (cipher != null && !cipher.equalsIgnoreCase(Strings.get(1666, 4, 109))) {
            cipher = cipher.toLowerCase();
            if (!cipher.equals(Strings.get(1670, 10, 17))) {
                throw new CryptoException2(271, Strings.get(1742, 60, 56) + cipher + "\".");
            } else {
                BlockCipherParams aesParams;
                try {
                    aesParams = CryptoUtils.parseIdentifier(Strings.get(1680, 3, 82));
                } catch (Exception err) {
                    throw new CryptoException2(271, CryptoException2.describe(err));
                }

                // The parameters are shared configuration, so the mode is set before each key and
                // IV are applied.
                aesParams.mode = 1;

                try {
                    byte[] aesKey = new byte[32];
                    byte[] iv = new byte[16];
                    // A salt supplies both values: bytes 0..31 become the key and bytes 32..47 the
                    // IV. A salt shorter than 48 bytes makes arraycopy throw, which the catch
                    // below reports as code 271.
                    if (salt != null) {
                        System.arraycopy(salt, 0, aesKey, 0, 32);
                        System.arraycopy(salt, 32, iv, 0, 16);
                    } else {
                        // key = hash(counter 0 || password) followed by hash(counter 1 || password)
                        byte[] expanded = Base64Util.stringToBytesDefault(password);
                        BufferedTransform sha1Out = CryptoUtils.getEngine(Strings.get(1683, 4, 127));
                        byte[] broot = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0};
                        sha1Out.update(broot, 0, broot.length);
                        System.arraycopy(broot, 0, aesKey, 0, 4);
                        sha1Out.doFinal(expanded, 0, expanded.length);
                        // The first hash gives 20 bytes and the second gives the remaining 12, so
                        // 20 + 12 fills the 32-byte key.
                        System.arraycopy(sha1Out.output, 0, aesKey, 0, 20);
                        sha1Out.reset();
                        broot = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 1};
                        sha1Out.update(broot, 0, broot.length);
                        System.arraycopy(broot, 0, aesKey, 20, 4);
                        sha1Out.doFinal(expanded, 0, expanded.length);
                        System.arraycopy(sha1Out.output, 0, aesKey, 20, 12);
                    }

                    // The shared lock serialises cipher use across threads.
                    synchronized (lock) {
                        return aesParams.newEncryptor(aesKey, iv).doFinal(input, 0, input.length);
                    }
                } catch (Exception err) {
                    throw new CryptoException2(err, 271, Strings.get(1687, 55, 125) + CryptoException2.describe(err) + ").");
                }
            }
        } else {
            return input;
        }
    }

    /**
     * Returns "" on any mismatch. Otherwise it returns the header, a CRLF, the body as found, a
     * CRLF, then the footer.
     */
    public static String extractPemBlock(String raw) {
        StringBuffer result = new StringBuffer();
        String s = raw.trim();
        if (!s.startsWith(Strings.get(14152, 4, 84))) {
            return "";
        } else {
            int index = s.indexOf(Strings.get(14156, 4, 55), 4);
            if (index < 0) {
                return "";
            } else {
                // The header ends 4 characters past the closing marker's start.
                int length = index + 4;
                String label = s.substring(0, length).replace('-', ' ').replace('\t', ' ').replace(Strings.get(14160, 5, 9), "").trim();
                // One extra '-' after the header marker is tolerated and kept in the header.
                if (length < s.length() && s.charAt(length) == '-') {
                    ++length;
                }

                result.append(s.substring(0, length)).append("\r\n");
                index = s.indexOf(Strings.get(14165, 4, 70), length);
                if (index < 0) {
                    return "";
                } else {
                    result.append(s.substring(length, index)).append("\r\n");
                    s = s.substring(index);
                    if (!s.endsWith(Strings.get(14169, 4, 116))) {
                        return "";
                    } else {
                        String suffix = s.replace('-', ' ').replace('\t', ' ').replace(Strings.get(14173, 3, 60), "").trim();
                        // The header and footer labels must match after dashes and tabs become
                        // spaces and the marker word is removed.
                        return !label.equals(suffix) ? "" : result.append(s).toString();
                    }
                }
            }
        }
    }

    /**
     * Leading and trailing whitespace is allowed. Data characters plus '=' must total a nonzero
     * multiple of 4, so "QUJD\r\nREVG" (8) passes and "QUJ" fails. Empty or all-whitespace input
     * returns false.
     */
    public static boolean isBase64String(String s) {
        int length = s.length();
        int i = skipWhitespace(s, 0);
        if (i >= length) {
            return false;
        }
        int count = 0;
        char ch = ' ';

        while (true) {
            if (i < length) {
                ch = s.charAt(i);
                if (ch == '/' || ch == '+' || ch >= '0' && ch <= '9' || ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z') {
                    ++i;
                    ++count;
                    continue;
                }
            }

            if (i < length) {
                if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    if (ch != '=') {
                        return false;
                    }

                    // one or two '=' end the data
                    ++i;
                    ++count;
                    // After the padding the loop is left, so only trailing whitespace may follow
                    // it.
                    if (i < length && s.charAt(i) == '=') {
                        ++i;
                        ++count;
                    }
                } else {
                    // whitespace between data is only allowed when it holds a line break
                    boolean lineBreak = false;
                    while (i < length && (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n')) {
                        if (!lineBreak && ch != '\r' && ch != '\n') {
                            lineBreak = false;
                        } else {
                            lineBreak = true;
                        }
                        ++i;
                        if (i < length) {
                            ch = s.charAt(i);
                        }
                    }

                    if (i < length) {
                        // A run of only spaces or tabs between data, as in "QUJD REVG", rejects
                        // the string.
                        if (!lineBreak) {
                            return false;
                        }
                        continue;
                    }
                }
            }

            return skipWhitespace(s, i) >= length && count > 0 && count % 4 == 0;
        }
    }

    /**
     * Expects a SEQUENCE whose first element is an INTEGER (tag 2) and whose second is a SEQUENCE
     * (48) starting with an OID (tag 6). Any other shape or parse error returns "".
     */
    public static String decodeObjectId(byte[] input) {
        try {
            BerCodec seq = new BerCodec(input);
            seq.parseChildren();
            if (seq.childCount() >= 2 && seq.getChild(0).tag == 2 && seq.getChild(1).tag == 48) {
                seq.getChild(1).parseChildren();
                if (seq.getChild(1).childCount() > 0 && seq.getChild(1).getChild(0).tag == 6) {
                    return seq.getChild(1).getChild(0).readOidString();
                }
            }
        } catch (Exception ignored) {
        }

        return "";
    }

    /**
     * True when there are no non-alphabet characters at all, including the empty string. Otherwise
     * the first such character must be a final '=' or the start of a final "==".
     */
    public static boolean isBase64Padded(String s) {
        for (int i = 0; i < s.length(); ++i) {
            char ch = s.charAt(i);
            if (ch != '/' && ch != '+' && (ch < '0' || ch > '9') && (ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z')) {
                if (ch == '=' && i + 1 == s.length()) {
                    return true;
                }

                return ch == '=' && i + 2 == s.length() && s.charAt(i + 1) == '=';
            }
        }

        return true;
    }

    /**
     * The payload's class chooses the key type. Every failure becomes code 280, and the original
     * exception is dropped.
     */
    public static PublicKey toPublicKey(PacketCodec cert) {
        GzipHeaderReader packet = cert.payload2;
        PublicKey pubKey;
        if (packet instanceof CompositeCodec2) {
            try {
                KeyFactory keyGenerator = getKeyFactory(Strings.get(6800, 3, 91));
                BigInteger modulus = new BigInteger(1, ((CompositeCodec2) packet).first.value);
                BigInteger exponent = new BigInteger(1, ((CompositeCodec2) packet).second.value);
                RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
                pubKey = keyGenerator.generatePublic(keySpec);
            } catch (Exception err) {
                throw new CryptoException2(280, Strings.get(6803, 28, 52));
            }
        } else if (packet instanceof StatusExtension) {
            try {
                Asn1Sequence dsa = new Asn1Sequence();
                // The domain parameters p, q and g come from the header, and only y comes from the
                // payload.
                dsa.decode(cert.header.activeFilter.toBytes());
                BigInteger y = new BigInteger(1, ((StatusExtension) packet).value);
                BigInteger p = new BigInteger(1, dsa.first.value);
                BigInteger q = new BigInteger(1, dsa.second.value);
                BigInteger g = new BigInteger(1, dsa.third.value);
                DSAPublicKeySpec keySpec = new DSAPublicKeySpec(y, p, q, g);
                pubKey = getKeyFactory(Strings.get(6831, 3, 100)).generatePublic(keySpec);
            } catch (Exception err) {
                throw new CryptoException2(280, Strings.get(6834, 28, 100));
            }
        } else {
            if (!(packet instanceof ByteStringValue)) {
                throw new CryptoException2(280, Strings.get(6890, 31, 114));
            }

            try {
                MethodSwitchFilter header = cert.header;
                GzipHeaderReader packetHeader = header.activeFilter;
                String oidUri = "";
                // The curve OID is taken from the active filter when checkCrc is set, otherwise
                // from the selector.
                if (packetHeader.checkCrc) {
                    oidUri = ((ObjectIdentifier) packetHeader).oidString;
                } else {
                    oidUri = header.selector.oidString;
                }

                int oid = Asn1Field.idOf(oidUri);
                // These two names skip the curve lookup and wrap the payload bytes unchanged.
                if (!oidUri.equals(Asn1Field.nameHmac) && !oidUri.equals(Asn1Field.nameSha)) {
                    ECParameterSpec keySpec;
                    try {
                        keySpec = EcNamedCurve.specForId(oid);
                    } catch (CryptoException err) {
                        throw new CryptoException2(280, err.getMessage());
                    }

                    // The leading zero is stripped before the bytes are split into the x and y
                    // coordinates.
                    byte[] encoded = CryptoUtils.stripLeadingZero(packet.payload);
                    Asn1Field ec = new Asn1Field();
                    ec.setAlgorithmName(oidUri);
                    ec.splitFromBytes(encoded);
                    BigInteger wx = new BigInteger(1, ec.signatureR);
                    BigInteger wy = new BigInteger(1, ec.signatureS);
                    pubKey = new EcPublicKeyImpl(wx, wy, keySpec, oidUri);
                } else {
                    LevelParameterSpec keySpec = new LevelParameterSpec(oid);
                    pubKey = new EncodedPublicKey(packet.payload, keySpec);
                }
            } catch (Exception err) {
                throw new CryptoException2(280, Strings.get(6862, 28, 111));
            }
        }

        return pubKey;
    }

    /**
     * Only the five Defaults constants are accepted. Any other value throws CryptoException.
     */
    public static String mapAlgorithm2(String oid) throws CryptoException {
        if (oid.equals(Defaults.ALGORITHM_FIRST)) {
            return Strings.get(2122, 4, 18);
        } else if (oid.equals(Defaults.ALGORITHM_SECOND)) {
            return Strings.get(2126, 6, 64);
        } else if (oid.equals(Defaults.ALGORITHM_THIRD)) {
            return Strings.get(2132, 6, 108);
        } else if (oid.equals(Defaults.ALGORITHM_FOURTH)) {
            return Strings.get(2138, 6, 118);
        } else if (oid.equals(Defaults.ALGORITHM_FIFTH)) {
            return Strings.get(2144, 6, 25);
        } else {
            throw new CryptoException(Strings.get(2150, 17, 47));
        }
    }

    /**
     * The stage is 1, 2 or 3 for the three untyped markers, or taken from the blob's tag for the
     * typed marker, where the four raw tags all give 4. The stage is set before parsing, so it
     * stays changed when parsing fails. Every parse error is rethrown as code 280 with its
     * description.
     */
    public static void parseKeyData(HandshakeState task, String data) {
        boolean isTypedPublic;
        byte[] keyblob;
        if (data.contains(Strings.get(11910, 10, 43))) {
            keyblob = Base64Util.extractSection(Base64Util.toBytes(data), Strings.get(11920, 14, 27));
            task.stage = 1;
            isTypedPublic = false;
        } else if (data.contains(Strings.get(11934, 10, 117))) {
            keyblob = Base64Util.extractSection(Base64Util.toBytes(data), Strings.get(11944, 14, 82));
            task.stage = 2;
            isTypedPublic = false;
        } else if (data.contains(Strings.get(11958, 9, 61))) {
            keyblob = Base64Util.extractSection(Base64Util.toBytes(data), Strings.get(11967, 13, 0));
            task.stage = 3;
            isTypedPublic = false;
        } else {
            // Input with none of the four markers throws code 271.
            if (!data.contains(Strings.get(11980, 10, 35))) {
                throw new CryptoException2(271, Strings.get(12023, 19, 26));
            }

            keyblob = Base64Util.extractSection(Base64Util.toBytes(data), Strings.get(11990, 10, 10));
            String tag = readFirstString(keyblob);
            if (tag.equals(Defaults.RSA_KEY_TAG)) {
                task.stage = 1;
            } else if (tag.equals(Defaults.DSA_KEY_TAG)) {
                task.stage = 2;
            } else if (tag.equals(Defaults.EC_KEY_TAG)) {
                task.stage = 3;
            } else {
                if (!tag.equals(Defaults.RAW_KEY_TAG_FIRST) && !tag.equals(Defaults.RAW_KEY_TAG_SECOND) && !tag.equals(Defaults.RAW_KEY_TAG_THIRD) && !tag.equals(Defaults.RAW_KEY_TAG_FOURTH)) {
                    throw new CryptoException2(271, Strings.get(12000, 23, 21) + tag);
                }

                task.stage = 4;
            }
            isTypedPublic = true;
        }

        String error;

        try {
            BerCodec mainSeq = new BerCodec(keyblob);
            mainSeq.parseRecursive();
            int type = task.stage;
            if (type == 1) {
                if (isTypedPublic) {
                    // In the typed form the second child is a bit string that holds an inner
                    // sequence of modulus and exponent.
                    if (!Defaults.RSA_KEY_TAG.equals(readFirstString(keyblob))) {
                        throw new Exception(Strings.get(12042, 27, 39));
                    }

                    BerCodec keySeq = new BerCodec(mainSeq.getChild(1).readBits());
                    keySeq.parseRecursive();
                    task.stageOneData.modulus = keySeq.getChild(0).readValue();
                    task.stageOneData.exponent = keySeq.getChild(1).readValue();
                } else {
                    task.stageOneData.modulus = mainSeq.getChild(0).readValue();
                    task.stageOneData.exponent = mainSeq.getChild(1).readValue();
                }
            } else if (type == 2) {
                if (isTypedPublic) {
                    if (!Defaults.DSA_KEY_TAG.equals(readFirstString(keyblob))) {
                        throw new Exception(Strings.get(12069, 26, 69));
                    }

                    // In the typed DSA form p, q and g sit in the algorithm parameters, and y sits
                    // in the wrapped bit string.
                    task.stageTwoData.prime = mainSeq.getChild(0).getChild(1).getChild(0).readValue();
                    task.stageTwoData.subprime = mainSeq.getChild(0).getChild(1).getChild(1).readValue();
                    task.stageTwoData.generator = mainSeq.getChild(0).getChild(1).getChild(2).readValue();
                    BerCodec keySeq = new BerCodec(mainSeq.getChild(1).readBits());
                    keySeq.parseRecursive();
                    task.stageTwoData.publicValue = keySeq.readValue();
                } else {
                    // The untyped form is a flat sequence: p, q, g, y.
                    task.stageTwoData.prime = mainSeq.getChild(0).readValue();
                    task.stageTwoData.subprime = mainSeq.getChild(1).readValue();
                    task.stageTwoData.generator = mainSeq.getChild(2).readValue();
                    task.stageTwoData.publicValue = mainSeq.getChild(3).readValue();
                }
            } else if (type == 3) {
                if (!Defaults.EC_KEY_TAG.equals(readFirstString(keyblob))) {
                    throw new Exception(Strings.get(12095, 26, 31));
                }

                // explicit curve parameters (SEQUENCE) or a named curve
                if (mainSeq.getChild(0).getChild(1).tag == 48) {
                    ECParameterSpec curveSpec = decodeCurveParams(mainSeq.getChild(0).getChild(1).readValue());
                    task.stageThreeData.type = EcNamedCurve.idForSpec(curveSpec);
                } else {
                    task.stageThreeData.setAlgorithmName(mainSeq.getChild(0).getChild(1).readOidString());
                }

                task.stageThreeData.splitFromBytes(mainSeq.getChild(1).readBits());
            } else {
                if (type != 4) {
                    // This is thrown inside the try, so the catch below rewraps it with the same
                    // code.
                    throw new CryptoException2(280, Strings.get(12121, 17, 84));
                }

                task.stageFourData.setAlgorithmName(mainSeq.getChild(0).getChild(0).readOidString());
                task.stageFourData.publicKey = mainSeq.getChild(1).readBits();
            }
            error = "";
        } catch (Exception err) {
            error = CryptoException2.describe(err);
        }

        if (!Base64Util.isEmpty(error)) {
            throw new CryptoException2(280, Strings.get(12138, 20, 86) + error);
        }
    }

    /**
     * The line must start with one of eight prefixes. For "type AAAA note", j=5 and k=9: "AAAA" is
     * decoded as the key and "note" is stored as a property. Without a second space the key runs
     * to the end of the line.
     */
    public static void parseHeaderLine(HandshakeState held, String line) {
        line = line.trim();
        if (!line.startsWith(Strings.get(11123, 8, 106)) && !line.startsWith(Strings.get(11131, 8, 7)) && !line.startsWith(Strings.get(11139, 8, 72)) && !line.startsWith(Strings.get(11147, 12, 111)) && !line.startsWith(Strings.get(11159, 10, 113)) && !line.startsWith(Strings.get(11169, 20, 101)) && !line.startsWith(Strings.get(11189, 20, 70)) && !line.startsWith(Strings.get(11209, 20, 70))) {
            throw new CryptoException2(271, Strings.get(11236, 69, 2));
        } else {
            int j = line.indexOf(' ') + 1;
            int k = line.indexOf(' ', j);
            if (k > 0 && Base64Util.substringOf(line, k + 1, line.length()).trim().length() > 0) {
                String header = line.substring(k + 1, line.length()).trim();
                held.properties.put(Strings.get(11229, 7, 9), header);
            }

            int l = k > 0 ? k : line.length();
            line = Base64Util.substringOf(line, j, l);
            byte[] xorkey = Base64Util.toBytes(line);
            parseEncodedKey(held, xorkey);
        }
    }

    /**
     * Skips only space, tab, CR and LF. It returns s.length() when the rest is all whitespace.
     */
    public static int skipWhitespace(String s, int i) {
        while (i < s.length() && (s.charAt(i) == ' ' || s.charAt(i) == '\t' || s.charAt(i) == '\r' || s.charAt(i) == '\n')) {
            ++i;
        }

        return i;
    }

    /**
     * Prepends 0x00 when the top bit is set, so a signed reading stays positive: {0x80} becomes
     * {0x00, 0x80}. Otherwise the same array is returned. An empty array throws.
     */
    public static byte[] padPositive(byte[] a) {
        if ((a[0] & 0xFF) >= 128) {
            byte[] padded = new byte[a.length + 1];
            System.arraycopy(a, 0, padded, 1, a.length);
            return padded;
        } else {
            return a;
        }
    }

    /**
     * Puts the line without its terminator in linbuf[0] and returns the index after the
     * terminator. CRLF counts as one terminator. For "ab\r\ncd" with i=0 the line is "ab" and the
     * result is 4. At the end of the string the result is s.length().
     */
    public static int readLine(String s, int i, String[] linbuf) {
        linbuf[0] = "";

        int j;
        for (j = i; j < s.length() && s.charAt(j) != '\r' && s.charAt(j) != '\n'; ++j) {
            // scan to the end of the line
        }

        linbuf[0] = s.substring(i, j);
        int next = j + 1;
        if (next < s.length() && s.charAt(j) == '\r' && s.charAt(next) == '\n') {
            return j + 2;
        }
        if (j < s.length()) {
            return next;
        }

        return j;
    }

    public static byte[] readFileBytes(String fileName) {
        File f = new File(fileName);
        if (!f.exists()) {
            // A missing file is not an error and gives the empty array.
            return CryptoSession.EMPTY_BYTES;
        } else {
            ByteBuilder rsp = new ByteBuilder();
            byte[] chunk = new byte[65536];
            FileInputStream fis = null;

            try {
                try {
                    fis = new FileInputStream(f);
                } catch (Exception err) {
                    throw new CryptoException2(305, Strings.get(7211, 21, 34) + f.getName() + ").");
                }

                try {
                    while (true) {
                        int read = fis.read(chunk);
                        // read returns -1 at end of stream. A 0 also ends the loop.
                        if (read <= 0) {
                            break;
                        }

                        rsp.appendRange(chunk, 0, read);
                    }
                    fis.close();
                } catch (Exception err) {
                    throw new CryptoException2(305, Strings.get(7211, 21, 34) + f.getName() + ").");
                }
            } finally {
                // This close also runs after the normal close above, and its exception is ignored.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            return rsp.toArray();
        }
    }

    /**
     * A null, empty or "*" policy picks the first non-null entry. An exact match returns at once.
     * Otherwise the first partial match is returned, or -1 when nothing matches. Null entries are
     * skipped.
     */
    public static int findCertificateIndex(Vector parts, String policy) {
        int size = parts.size();
        int foundAt = -1;
        if (size == 0) {
            return -1;
        }

        for (int i = 0; i < parts.size(); ++i) {
            if (parts.get(i) != null) {
                TaggedDecoder cert = (TaggedDecoder) parts.get(i);
                String dn = formatKey(cert.primaryDecoder.body.subject.name);
                if (policy == null || policy.length() == 0 || policy.equals("*") || containsName(dn, policy) || containsName(sortParameters(dn), sortParameters(policy))) {
                    return i;
                }

                // Policy is non-null here, because a null policy already returned above.
                // Certificates that fail to parse are skipped for this check only.
                if (policy.contains(Strings.get(14144, 3, 100))) {
                    try {
                        String x509Principal = ((X509Certificate) CertificateFactory.getInstance(Strings.get(14147, 5, 15))
                                .generateCertificate(new ByteArrayInputStream(cert.primaryDecoder.toBytes()))).getSubjectDN().toString();
                        if (policy.equals(x509Principal) || containsName(sortParameters(x509Principal), sortParameters(policy))) {
                            return i;
                        }

                        if (foundAt < 0 && x509Principal.toLowerCase().contains(policy.toLowerCase())) {
                            foundAt = i;
                        }
                    } catch (Exception ignored) {
                    }
                }

                // remember the first partial match, keep looking for an exact one
                if (foundAt < 0 && (dn.toLowerCase().contains(policy.toLowerCase()) || sortParameters(dn).toLowerCase().contains(sortParameters(policy.toLowerCase())))) {
                    foundAt = i;
                }
            }
        }

        return foundAt;
    }

    /**
     * Gives the bit length rounded up to whole bytes, expressed in bits: {0x01, 0x00} has 9 bits,
     * giving 16. The bytes are read as signed, so {(byte) 0xFF} gives 0. An empty array throws.
     */
    public static int roundBitsToBytes(byte[] bytes) {
        BigInteger bi = new BigInteger(bytes);
        int bits = bi.bitLength();
        int size = (bits + 7) / 8 * 8;
        return size;
    }

    static {
        KEY_TAG_I = Strings.get(309, 69, 5) + KEY_TAG_G + Strings.get(378, 11, 70);
        defaultKeyParams = new PatternCompiler(filterPattern, 6);
        // The lock is created during class initialisation, so it exists before decryptBytes can
        // synchronise on it.
        lock = new Object();
    }
}
