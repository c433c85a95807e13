package app.crypto;
import app.codec.ByteHandler;
import app.codec.Defaults;
import app.codec.EntryInfo;
import app.codec.HandshakeState;
import app.codec.IoConstants;
import app.codec.ReservedTag;
import app.codec.StreamHolder;
import app.codec.Strings;
import text.StringUtil;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.util.Hashtable;
import java.util.Vector;

public class CertUtil {

    public static final int[] bitMasks = {128, 64, 32, 16, 8, 4, 2, 1};
    public static final String CONST_C = Strings.decode(123, 14, 27);
    public static final String CONST_D = Strings.decode(137, 17, 122);
    public static final String CONST_E = Strings.decode(154, 17, 78);
    public static final String KEY_TAG_I = Strings.decode(309, 69, 5) + CertUtil.KEY_TAG_G + Strings.decode(378, 11, 70);
    public static final String TYPE_KEY_K = Strings.decode(447, 19, 89);
    public static final String TYPE_KEY_L = Strings.decode(466, 19, 40);
    public static final String TYPE_KEY_M = Strings.decode(485, 19, 93);
    public static final String TYPE_KEY_P = Strings.decode(518, 11, 123);
    public static final String TYPE_KEY_Q = Strings.decode(529, 9, 117);
    public static Object lock = new Object();

    public static void processPayload(HandshakeState handshake, byte[] raw, boolean inflate, boolean parseEnvelope, String keyHint) {
        try {
            byte[] body;
            if (inflate) {
                body = inflateIfNeeded(raw);
            } else {
                body = raw;
            }
            if (parseEnvelope) {
                BerCodec root = new BerCodec(body);
                byte[] payload = root.readChildAt(0).readAt(1);
                String oid = root.readChildAt(0).readChildAt(0).readOidString();
                int count;
                byte[] extra;
                String cipherName;
                String modeName;
                byte[] material;
                if (oid.equals(Strings.decode(10228, 21, 121))) {
                    String innerOid = root.readChildAt(0).readChildAt(0).readChildAt(1).readChildAt(0).readOidString();
                    BerCodec params = root.readChildAt(0).readChildAt(0).readChildAt(1).readChildAt(0).readChildAt(1);
                    material = params.readBytes();
                    count = params.readInt();
                    modeName = Strings.decode(10249, 8, 40);
                    try {
                        if (params.readChildAt(2).readOidString().equals(Strings.decode(10257, 18, 111))) {
                            modeName = Strings.decode(10275, 10, 74);
                        }
                    } catch (Exception e) {
                    }
                    BerCodec kdfParams = root.readChildAt(0).readChildAt(0).readChildAt(1).readChildAt(1);
                    String variant = kdfParams.readOidString();
                    extra = kdfParams.readBytes();
                    if (!innerOid.equals(Strings.decode(10285, 21, 27)) || !oid.equals(Strings.decode(10306, 21, 96))) {
                        throw new CryptoRuntimeException(271, Strings.decode(10327, 73, 77));
                    }
                    if (variant.equals(Strings.decode(10400, 18, 52))) {
                        cipherName = Strings.decode(10418, 12, 0);
                    } else if (variant.equals(Strings.decode(10430, 22, 57))) {
                        cipherName = Strings.decode(10452, 11, 93);
                    } else {
                        if (!variant.equals(Strings.decode(10463, 23, 71))) {
                            throw new CryptoRuntimeException(271, Strings.decode(10497, 76, 109) + variant + ")");
                        }
                        cipherName = Strings.decode(10486, 11, 105);
                    }
                } else {
                    BerCodec params = root.readChildAt(0).readChildAt(0).readChildAt(1);
                    material = params.readBytes();
                    count = params.readInt();
                    if (oid.equals(Strings.decode(10573, 20, 43))) {
                        cipherName = Strings.decode(10593, 7, 97);
                        modeName = Strings.decode(10600, 3, 31);
                    } else if (oid.equals(Strings.decode(10603, 20, 105))) {
                        cipherName = Strings.decode(10623, 7, 115);
                        modeName = Strings.decode(10630, 3, 109);
                    } else if (oid.equals(Strings.decode(10633, 20, 2))) {
                        cipherName = Strings.decode(10653, 7, 105);
                        modeName = Strings.decode(10660, 3, 93);
                    } else if (oid.equals(Strings.decode(10663, 20, 118))) {
                        cipherName = Strings.decode(10683, 7, 13);
                        modeName = Strings.decode(10690, 3, 108);
                    } else if (oid.equals(Strings.decode(10693, 21, 8))) {
                        cipherName = Strings.decode(10714, 7, 99);
                        modeName = Strings.decode(10721, 4, 84);
                    } else {
                        if (!oid.equals(Strings.decode(10725, 21, 4))) {
                            throw new CryptoRuntimeException(271, Strings.decode(10757, 62, 43) + oid + ".");
                        }
                        cipherName = Strings.decode(10746, 7, 124);
                        modeName = Strings.decode(10753, 4, 30);
                    }
                    extra = null;
                }
                body = applyCipher(payload, keyHint, cipherName, material, false, modeName, count, extra);
            }
            String oid = decodeObjectId(body);
            setPayloadType(handshake, oid.equals(Defaults.PAYLOAD_TYPE_1_OID) ? 1 : oid.equals(Defaults.PAYLOAD_TYPE_2_OID) ? 2 : oid.equals(Defaults.PAYLOAD_TYPE_3_OID) ? 3 : !oid.equals(Defaults.PAYLOAD_TYPE_4_OID) && !oid.equals(Defaults.PAYLOAD_TYPE_4_ALT_OID) ? 0 : 4, body);
        } catch (Exception e) {
            throw new CryptoRuntimeException(271, Strings.decode(10819, 36, 122) + CryptoRuntimeException.describe(e));
        }
    }

    public static void queueRequest(ListSequence sequence, ByteHandler handler, ReservedTag tag) {
        CertificateRecord record = new CertificateRecord();
        record.schemeInfo.value = Defaults.RECORD_TYPE_OID;
        record.certificates.value = tag;
        DigestInfoCodec digest = new DigestInfoCodec();
        digest.algorithm.value = Defaults.CONTENT_TYPE_OID;
        digest.content.value = record;
        if (handler != null) {
            digest.digestFlag.items.add(handler);
        }
        sequence.items.add(digest);
    }

    // Downloads the signed list behind each matching entry of the message, checks its signature with a
    // matching issuer and rejects the message when one of the listed values equals its own.
    public static void checkRemoteSignatures(SecureMessage message, int start, SecureMessage issuer, Vector chain, String names) throws Exception {
        Vector urls = message.getAlternateNames();
        for (int n = 0; n < urls.size(); n++) {
            String url = ((String) urls.get(n)).trim();
            if (url.startsWith(Strings.decode(17071, 7, 55)) || url.startsWith(Strings.decode(17078, 8, 69))) {
                Vector keys = new Vector<>();
                Vector subjects = new Vector<>();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(Strings.decode(16380, 3, 50));
                    connection.setInstanceFollowRedirects(true);
                    connection.connect();
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        byte[] buf = new byte[4096];
                        for (int read = inputStream.read(buf, 0, 4096); read > 0; read = inputStream.read(buf, 0, 4096)) {
                            stream.write(buf, 0, read);
                        }
                    }
                } catch (Exception e) {
                }
                byte[] bytes = stream.toByteArray();
                BerCodec root = new BerCodec(bytes);
                root.parseRecursive();
                BerCodec certSeq = root.getChild(0);
                byte[] certBytes = certSeq.data;
                int offset;
                if (certSeq.getChild(0).tag == 2) {
                    BerCodec versionNode = certSeq.getChild(0);
                    versionNode.seekTo(0);
                    versionNode.readInt();
                    offset = 1;
                } else {
                    offset = 0;
                }
                StreamHolder holder = new StreamHolder();
                int offset2 = offset + 1;
                holder.decode(certSeq.getChild(offset).data, 0);
                String algorithm = holder.algorithmId.value;
                AsnSequenceNode node = new AsnSequenceNode();
                int offset3 = offset2 + 1;
                node.decode(certSeq.getChild(offset2).data);
                String subject = sortParameters(formatKey(node));
                UtcTime notBefore = new UtcTime();
                int offset4 = offset3 + 1;
                notBefore.decode(certSeq.getChild(offset3).data);
                notBefore.normalizeTime();
                if (certSeq.getChild(offset4).tag == 23) {
                    UtcTime notAfter = new UtcTime();
                    notAfter.decode(certSeq.getChild(offset4).data);
                    notAfter.normalizeTime();
                    offset4++;
                }
                if (certSeq.getChild(offset4).tag == 48) {
                    int after = offset4 + 1;
                    BerCodec extList = certSeq.getChild(offset4);
                    for (int j = 0; j < extList.childCount(); j++) {
                        BerCodec entry = extList.getChild(j);
                        keys.add(entry.getChild(0).readAt(0));
                        subjects.add(new UtcTime(Base64Util.decodeBytes(entry.getChild(1).readAt(0))).normalizeTime());
                        if (entry.childCount() > 2) {
                            entry.getChild(2).readAt(0);
                        }
                    }
                    offset4 = after;
                }
                if (certSeq.getChild(offset4).tag == 160) {
                    certSeq.getChild(offset4).readAt(0);
                }
                root.getChild(1).readAt(0);
                byte[] signature = root.getChild(2).readBits();
                SecureMessage match = null;
                if (chain.size() > 1) {
                    SecureMessage[] candidates = issuer.getNested();
                    for (int m = start; m < candidates.length; m++) {
                        SecureMessage candidate = candidates[m];
                        if (subject.equals(sortParameters(candidate.getDisplayName()))) {
                            match = candidate;
                            break;
                        }
                    }
                }
                String fallback = "";
                if (match == null && !Base64Util.isEmpty(names)) {
                    String[] hosts = split(names);
                    for (int m = 0; m < hosts.length; m++) {
                        SecureMessage candidate = new SecureMessage(7, hosts[m], "", "*");
                        if (subject.equals(sortParameters(candidate.getDisplayName()))) {
                            match = candidate;
                            break;
                        }
                    }
                }
                if (match != null && !verify(signature, certBytes, algorithm, match)) {
                    throw new CryptoRuntimeException(280, Strings.decode(17086, 37, 82));
                }
                if (keys.size() != 0) {
                    EntryInfo info = message.info;
                    if (info != null) {
                        fallback = info.serialNumber;
                    }
                    byte[] fallbackBytes = Base64Util.transformString8(fallback);
                    for (int r = 0; r < keys.size(); r++) {
                        byte[] keyBytes = (byte[]) keys.get(r);
                        if (keyBytes == null && fallbackBytes == null ? true : keyBytes != null && fallbackBytes != null ? new BigInteger(1, keyBytes).equals(new BigInteger(1, fallbackBytes)) : false) {
                            throw new CryptoRuntimeException(280, Strings.decode(17123, 53, 119) + subjects.get(r));
                        }
                    }
                }
            }
        }
    }

    public static void buildCertChain(SecureMessage cert, String names, Vector chain) {
        chain.add(cert);
        if (Base64Util.isEmpty(names)) {
            return;
        }
        String[] hosts = split(names);
        Vector candidates = new Vector<>();
        for (int i = 0; i < hosts.length; i++) {
            candidates.add(new SecureMessage(7, hosts[i], "", "*"));
        }
        while (true) {
            String subject = sortParameters(cert.getIssuerName());
            int i = 0;
            while (true) {
                check: {
                    if (i < candidates.size()) {
                        SecureMessage candidate = (SecureMessage) candidates.get(i);
                        try {
                            if (!sortParameters(candidate.getDisplayName()).equals(subject) || !verifySignature(cert.getStoredBytes(), candidate.getStoredBytes())) {
                                i++;
                                continue;
                            }
                        } catch (CryptoException e) {
                            break check;
                        }
                        try {
                            if (false) {
                                throw (CryptoException) null;
                            }
                            chain.add(candidate);
                        } catch (CryptoException e) {
                        }
                        cert = candidate;
                    }
                }
                if (i < candidates.size()) {
                    candidates.removeElementAt(i);
                    break;
                }
                return;
            }
        }
    }

    public static String mapAlgorithm(String name) throws CryptoException {
        if (name.equals(Defaults.MAPPED_ALGORITHM_OID_1)) {
            return Strings.decode(2071, 3, 76);
        }
        if (name.equals(Defaults.MAPPED_ALGORITHM_OID_2)) {
            return Strings.decode(2074, 3, 4);
        }
        if (!name.equals(Defaults.MAPPED_ALGORITHM_OID_3) && !name.equals(Defaults.MAPPED_ALGORITHM_OID_3_ALIAS)) {
            if (name.equals(Defaults.MAPPED_ALGORITHM_OID_4)) {
                return Strings.decode(2081, 6, 45);
            }
            if (name.equals(Defaults.MAPPED_ALGORITHM_OID_5)) {
                return Strings.decode(2087, 6, 12);
            }
            if (name.equals(Defaults.MAPPED_ALGORITHM_OID_6)) {
                return Strings.decode(2093, 6, 12);
            }
            if (!name.equals(Defaults.MAPPED_ALGORITHM_OID_7)) {
                throw new CryptoException(Strings.decode(2105, 17, 80));
            }
            return Strings.decode(2099, 6, 8);
        }
        return Strings.decode(2077, 4, 101);
    }

    public static boolean containsName(String name, String list) {
        int indexOf = list.indexOf(name);
        boolean found = true;
        if (indexOf >= 0) {
            return true;
        }
        String sorted = sortParameters(name);
        return sortParameters(list).indexOf(sorted) < 0 ? false : found;
    }

    public static byte[] inflateIfNeeded(byte[] data) {
        return !Base64Util.hasHighBit(data) ? Base64Util.transformRange(1, data, 0, data.length) : data;
    }

    public static boolean matchesPlatform(String rules, String osName, String archName) {
        boolean matched = true;
        String[] entries = Base64Util.splitTokens(rules, ",", true, true);
        int osFound = 0;
        int archFound = 0;
        for (int n = 0; n < entries.length; n++) {
            String[] pair = Base64Util.splitTokens(entries[n], "-", true, true);
            if (pair.length == 2) {
                String first = pair[0].trim().toLowerCase();
                String second = pair[1].trim().toLowerCase();
                if (osFound == 0 && (first.equals(Strings.decode(17176, 4, 2)) && first.equals(osName) || first.equals(Strings.decode(17180, 3, 61)) && first.equals(osName) || first.equals(Strings.decode(17183, 4, 30)) && first.equals(osName) || first.equals(Strings.decode(17187, 6, 51)) && first.equals(osName) || first.equals(Strings.decode(17193, 6, 38)) && first.equals(osName) || first.equals(Strings.decode(17199, 6, 66)) && first.equals(osName) || first.equals(Strings.decode(17205, 6, 115)) && first.equals(osName) || first.equals(Strings.decode(17211, 3, 74)))) {
                    osFound = 1;
                }
                if (archFound == 0 && (second.equals(Strings.decode(17214, 9, 31)) && second.equals(archName) || second.equals(Strings.decode(17223, 3, 10)) && second.equals(archName) || second.equals(Strings.decode(17226, 3, 16)) && second.equals(archName) || second.equals(Strings.decode(17229, 5, 5)) && second.equals(archName) || second.equals(Strings.decode(17234, 3, 75)))) {
                    archFound = 1;
                }
                if (osFound != 0 && archFound != 0) {
                    break;
                }
            }
        }
        return osFound == 0 || archFound == 0 ? false : matched;
    }

    public static NameList parseSubjectAltNames(String spec) {
        NameList result = new NameList();
        String[] parts = Base64Util.splitSimple(spec, ",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            int indexOf = part.indexOf(58);
            if (indexOf <= 0 || indexOf >= part.length()) {
                throw new CryptoRuntimeException(Strings.decode(6624, 29, 119));
            }
            String prefix = part.substring(0, indexOf).toLowerCase();
            indexOf++;
            String value = part.substring(indexOf);
            GeneralName generalName = new GeneralName();
            generalName.name = value;
            boolean startsWith = prefix.startsWith(Strings.decode(6653, 5, 33));
            int type = 7;
            if (startsWith) {
                type = 1;
            } else if (prefix.startsWith(Strings.decode(6658, 3, 32))) {
                type = 6;
            } else if (prefix.startsWith(Strings.decode(6661, 3, 26))) {
                type = 2;
            } else if (prefix.startsWith(Strings.decode(6664, 3, 66))) {
                type = 8;
            } else if (!prefix.startsWith("ip")) {
                if (prefix.startsWith(Strings.decode(6667, 7, 9))) {
                    throw new CryptoRuntimeException(StringUtil.builderOf(prefix).append(Strings.decode(6674, 15, 7)).toString());
                }
                if (prefix.startsWith(Strings.decode(6689, 9, 79))) {
                    throw new CryptoRuntimeException(StringUtil.builderOf(prefix).append(Strings.decode(6698, 15, 12)).toString());
                }
                throw new CryptoRuntimeException(StringUtil.builderOf(prefix).append(Strings.decode(6713, 15, 63)).toString());
            }
            // context-specific tag bit on the name type
            generalName.tag = type | 0x80;
            result.items.add(generalName);
        }
        return result;
    }

    // Line-by-line state machine that collects each block's label, header map and decoded body.
    public static boolean parsePemBlocks(String pem, Vector labels, Vector headers, Vector bodies) {
        int length = pem.length();
        String[] lineOut = {""};
        String dashes = "";
        String label = "";
        int pos = 0;
        int state = 0;
        TextBuffer buffer = null;
        byte[] body = null;
        Hashtable headerMap = null;
        String error = null;
        String rest = pem;
        while (pos < length) {
            check: {
                if (state != 100) {
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        if (state != 5) {
                                            break check;
                                        }
                                    } else {
                                        pos = readLine(rest, pos, lineOut);
                                        lineOut[0] = lineOut[0].trim();
                                        if (isBase64Padded(lineOut[0])) {
                                            buffer.appendText(lineOut[0]);
                                            break check;
                                        }
                                        body = Base64Util.compressString(buffer.getText());
                                        state = 5;
                                    }
                                    String line = lineOut[0];
                                    if (line.startsWith(dashes) && line.endsWith(dashes)) {
                                        line = line.substring(dashes.length(), line.length() - dashes.length()).trim();
                                        if (line.equals(Strings.decode(14229, 4, 7) + label)) {
                                            labels.add(label);
                                            headers.add(headerMap);
                                            bodies.add(body);
                                            state = 0;
                                            break check;
                                        }
                                    }
                                    error = Strings.decode(14233, 13, 90) + line;
                                    break check;
                                }
                                pos = readLine(rest, pos, lineOut);
                                lineOut[0] = lineOut[0].trim();
                                if (lineOut[0].length() > 0) {
                                    if (buffer.getText().endsWith("\\") || !isBase64Padded(lineOut[0])) {
                                        if (buffer.length() > 0) {
                                            buffer.appendText("\r\n");
                                        }
                                        buffer.appendText(lineOut[0]);
                                        break check;
                                    }
                                    headerMap = parseHeaderLines(buffer.getText());
                                    buffer.setText(lineOut[0]);
                                } else {
                                    headerMap = parseHeaderLines(buffer.getText());
                                    buffer.clear();
                                }
                                state = 4;
                                break check;
                            }
                            readLine(rest, pos, lineOut);
                            lineOut[0] = lineOut[0].trim();
                            buffer = new TextBuffer();
                            if (isBase64Padded(lineOut[0])) {
                                state = 4;
                            } else {
                                if (lineOut[0].contains(":")) {
                                    state = 3;
                                    headerMap = null;
                                    break check;
                                }
                                error = Strings.decode(14211, 18, 91) + lineOut[0];
                            }
                            headerMap = null;
                            break check;
                        }
                    } else {
                        pos = readLine(rest, skipWhitespace(rest, pos), lineOut);
                        lineOut[0] = lineOut[0].trim();
                        if (!lineOut[0].startsWith(Strings.decode(14176, 4, 28)) || !lineOut[0].endsWith(Strings.decode(14180, 4, 57))) {
                            dashes = "";
                            label = "";
                            break check;
                        }
                        if (pos == rest.length()) {
                            pos = 0;
                            dashes = "";
                            label = "";
                            state = 100;
                            continue;
                        }
                        dashes = "";
                        label = "";
                        state = 1;
                    }
                    String line = lineOut[0];
                    for (int j = 0; j < line.length() && line.charAt(j) == '-'; j++) {
                        dashes = StringUtil.builderOf(dashes).append(line.charAt(j)).toString();
                    }
                    if ((dashes.length() == 4 || dashes.length() == 5) && line.endsWith(dashes) && (line = line.substring(dashes.length(), line.length() - dashes.length()).trim()).startsWith(Strings.decode(14184, 6, 49))) {
                        label = line.substring(Strings.decode(14190, 6, 4).length()).trim();
                        state = 2;
                    } else {
                        error = Strings.decode(14196, 15, 31) + line;
                    }
                } else {
                    rest = extractPemBlock(rest);
                    length = rest.length();
                    pos = 0;
                    state = 0;
                }
            }
            if (error != null) {
                break;
            }
        }
        return labels.size() > 0;
    }

    public static boolean isVersionNumber(String version) {
        boolean valid = false;
        int dots = 0;
        int digits = 0;
        for (int n = 0; n < version.length(); n++) {
            char ch = version.charAt(n);
            if (ch >= '0' && ch <= '9') {
                digits++;
            } else {
                if (ch != '.') {
                    return false;
                }
                if (digits == 0) {
                    return false;
                }
                dots++;
                digits = 0;
            }
        }
        return dots > 0 && digits > 0 ? true : valid;
    }

    public static boolean verifySignature(byte[] data, byte[] cert) throws CryptoException {
        TaggedDecoder decoder = new TaggedDecoder();
        decoder.decode(data);
        SealedBlockFilter sealed = decoder.primaryDecoder;
        SecureMessage message = new SecureMessage(9, cert, "", "*", IoConstants.EMPTY_BYTES);
        return verify(sealed.trailerPart.bytes, sealed.headerPart.encode(), sealed.bodyPart.identifier.value, message);
    }

    public static KeyFactory getKeyFactory(String algorithm) throws CryptoException {
        try {
            if (CryptoProviders.isNative()) {
                return KeyFactory.getInstance(algorithm, Strings.decode(6794, 6, 78));
            }
            return KeyFactory.getInstance(algorithm);
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }
}
