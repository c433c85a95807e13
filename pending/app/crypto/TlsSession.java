package app.crypto;

import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Vector;
import app.codec.CryptoConstants;
import app.codec.Credential;
import app.codec.CertVerifier;
import app.codec.CertificateChainValidator;
import app.codec.DataBuffer;
import app.codec.HandshakeLog;
import app.codec.KeyMaterial2;
import app.codec.Marker2;
import app.codec.StringTable2;
import text.StringUtil;

public class TlsSession {
    /**
     * Default for signatureAlgorithms. sendClientHello and the TLS 1.2 signing paths hand it to
     * encodeVersionPairs, which expects comma-separated pairs of two names joined by a dash.
     */
    public static final String DEFAULT_PROFILE = StringTable2.decode(0, 168, 102);
    /**
     * Comma-joined signature scheme names built in the static initializer. requireKnownNames
     * accepts only names that occur in it, and it is the default for signatureSchemes, the list
     * offered in TLS 1.3 signature_algorithms.
     */
    public static final String ALL_NAMES;
    /**
     * Three group names; default for ellipticCurves and the allowed set that checkNameList uses
     * when tls13 is false.
     */
    public static final String BASIC_NAMES;
    /**
     * Default for supportedGroups and the allowed set for checkNameList under TLS 1.3; a group
     * chosen by a HelloRetryRequest must map to an id found in this list, or the client fails with
     * alert 50.
     */
    public static final String EXTENDED_NAMES;
    /**
     * Default for keyShareGroups: a group from supportedGroups gets a generated key share in the
     * first ClientHello only when its name occurs in this list.
     */
    public static final String LIMITED_NAMES;
    /**
     * Point-format list written as the ec_point_formats extension (type 11) by both hello
     * builders; its single entry 0 is the uncompressed format in TLS.
     */
    public static final int[] ZERO_INTS;
    public boolean isClient;
    /**
     * send holds writeLock for the whole write, so records from concurrent callers don't
     * interleave; onDataReceived holds readLock only while it joins pendingInput with the new
     * bytes.
     */
    public Object writeLock;
    public Object readLock;
    /**
     * Tail of a record that was still incomplete when processRecords ran out of bytes; savePending
     * stores it and onDataReceived puts it in front of the next input.
     */
    public byte[] pendingInput;
    /**
     * State whose readState and writeState currently protect records. It is created or replaced by
     * onChangeCipherSpec, finishHandshake, deriveMasterSecret and the resumption path in
     * processServerHello.
     */
    public ConnectionState activeState;
    /**
     * State being negotiated; createState builds a fresh one for each new hello, except that a
     * second ClientHello after a HelloRetryRequest keeps it.
     */
    public ConnectionState pendingState;
    /**
     * Handshake progress. Values set in this code: 0 while hello is outstanding, 1 after a TLS 1.2
     * ServerHello, 3 when a client certificate is awaited, 4 after Certificate, 8 when Finished is
     * awaited, 10 when complete, 20 after close_notify, 30 and 31 after the TLS 1.3 ServerHello
     * and EncryptedExtensions.
     */
    public int handshakeState;
    /**
     * Running handshake transcript. sendRecord appends each sent message and updateHash each
     * received one; reportHandshakeComplete sets it to null, so both need a new buffer before the
     * next handshake.
     */
    public DataBuffer handshakeMessages;
    public boolean requireClientCert;
    public SecureMessage certificate;
    /**
     * Client-side resumption cache entry: finishHandshake stores the session id, master secret and
     * serverName; createState offers it for ten hours and processServerHello resumes when the
     * server echoes the id.
     */
    public Credential cachedSession;
    public boolean sessionResumption;
    /**
     * When false, the Certificate handler reads only the first certificate entry and leaves the
     * chain behind it unread.
     */
    public boolean readCertificateChain;
    public boolean resumed;
    /**
     * Two bits per protocol version (see isSsl3Enabled onward); the default 65535 turns all five
     * versions on.
     */
    public int protocolMask;
    /**
     * Host name sent as server_name unless it matches either address pattern, passed to chain
     * verification on the client, and used to match cached sessions.
     */
    public String serverName;
    /**
     * When non-null, queueRecord appends outgoing records here instead of writing them;
     * flushPending then sends the whole flight in one write.
     */
    public DataBuffer outputBuffer;
    public String cipherSuites;
    public byte[] pendingAppData;
    /**
     * Start of a handshake message that spanned the end of a record; processRecords joins it with
     * the next record's payload before parsing.
     */
    public byte[] partialHandshake;
    /**
     * Passed to CertUtil.verifyChain; when its sign bit (Integer.MIN_VALUE) is set, the client no
     * longer passes serverName for the host-name check.
     */
    public int verifyFlags;
    /**
     * Controls the renegotiation_info extension in the ClientHello, whether a ClientHello after
     * completion is answered, and what isVerifyPeer returns for a HelloRequest.
     */
    public boolean secureRenegotiation;
    public String signatureAlgorithms;
    public String alpnProtocols;
    /**
     * ALPN result: comma-joined names read from EncryptedExtensions or ServerHello.
     */
    public String selectedProtocol;
    /**
     * When false, a server DH prime shorter than 1024 bits aborts the handshake; it is also passed
     * to suite selection.
     */
    public boolean allowWeakKeys;
    /**
     * Prime size asked of DhAgreement.init when the server builds DHE parameters.
     */
    public int dhKeySize;
    public String ellipticCurves;
    public boolean cipherOption;
    public boolean debug;
    public boolean traceRecords;
    public boolean verboseVerify;
    public String chainSource;
    public String trustStore;
    /**
     * Set once TLS 1.3 is negotiated; it changes record framing (outer type 23, fixed version
     * 771), the Certificate layout and how Finished is processed.
     */
    public boolean tls13;
    /**
     * Versions written into supported_versions by sendClientHello; processServerHello rejects a
     * TLS 1.3 version outside this list with alert 70.
     */
    public Vector offeredVersions;
    /**
     * Suites offered in the last ClientHello; a TLS 1.3 ServerHello choosing any other suite fails
     * with alert 47.
     */
    public int[] offeredSuites;
    public String signatureSchemes;
    public String supportedGroups;
    public String keyShareGroups;
    /**
     * One key-agreement object per key share sent; processServerHello picks the one whose groupId
     * equals the server's chosen group.
     */
    public Vector keyShares;
    public Vector groupIds;
    /**
     * Raw bytes appended after all other ClientHello extensions; they must already be complete
     * type-length-value entries, because only the outer block length is recalculated.
     */
    public byte[] extraExtensions;
    public String verifyOptions;
    /**
     * Filled by reportHandshakeComplete with six text entries describing the negotiated version,
     * suite, cipher, key bits, key exchange and details.
     */
    public Hashtable sessionInfo;
    /**
     * Last Finished value this side sent (stored by sendFinished); it is sent as the
     * renegotiation_info body, which is empty before the first handshake.
     */
    public byte[] verifyData;
    /**
     * Set by failConnection when the listener is a ProxyClient.
     */
    public CryptoException2 lastError;
    public Marker2 connection;
    public HandshakeLog listener;
    public CertVerifier serverCallback;
    /**
     * In QUIC mode sendPlainRecord passes handshake messages to queueRecord without record framing
     * or encryption, ChangeCipherSpec-style key switching happens at Finished, and transport
     * parameters (extension 57) are sent and read.
     */
    public boolean quicMode;
    /**
     * TLS 1.3 handshake traffic secrets from deriveMasterSecret; the two traffic secrets below
     * come from deriveKeyBlock after Finished.
     */
    public byte[] clientHandshakeSecret;
    public byte[] serverHandshakeSecret;
    public byte[] clientTrafficSecret;
    public byte[] serverTrafficSecret;
    public byte[] transportParameters;

    /**
     * Every field is first given a default and the two arguments are stored last, so isClient and
     * verifyFlags end up as passed. All other settings must be assigned on the object before the
     * handshake starts.
     */
    public TlsSession(boolean isClient, int verifyFlags) {
        this.isClient = true;
        this.writeLock = new Object();
        this.readLock = new Object();
        this.pendingInput = null;
        this.activeState = null;
        this.pendingState = null;
        this.handshakeState = 0;
        this.handshakeMessages = null;
        this.requireClientCert = false;
        this.certificate = null;
        this.cachedSession = null;
        this.sessionResumption = true;
        this.readCertificateChain = false;
        this.resumed = false;
        this.protocolMask = 65535;
        this.serverName = null;
        this.outputBuffer = null;
        // "*" is passed to CipherSuite.enabledSuites and CipherSuite.select as the suite filter.
        this.cipherSuites = "*";
        this.pendingAppData = null;
        this.partialHandshake = null;
        this.verifyFlags = 0;
        this.secureRenegotiation = true;
        this.signatureAlgorithms = DEFAULT_PROFILE;
        this.alpnProtocols = "";
        this.selectedProtocol = "";
        this.allowWeakKeys = false;
        this.dhKeySize = 1024;
        this.ellipticCurves = BASIC_NAMES;
        this.cipherOption = true;
        this.debug = false;
        this.traceRecords = false;
        this.verboseVerify = false;
        this.chainSource = "";
        this.trustStore = "";
        this.tls13 = false;
        this.offeredVersions = new Vector();
        this.offeredSuites = new int[0];
        this.signatureSchemes = ALL_NAMES;
        this.supportedGroups = EXTENDED_NAMES;
        this.keyShareGroups = LIMITED_NAMES;
        this.keyShares = new Vector();
        this.groupIds = new Vector();
        // One shared empty array serves as both the empty extension block and the initial
        // verifyData, so the first renegotiation_info carries an empty body.
        byte[] emptyBytes = CryptoSession.EMPTY_BYTES;
        this.extraExtensions = emptyBytes;
        this.verifyOptions = "";
        // Sized for the six entries reportHandshakeComplete puts in.
        this.sessionInfo = new Hashtable(6);
        this.verifyData = emptyBytes;
        this.lastError = null;
        this.connection = null;
        this.listener = null;
        this.serverCallback = null;
        this.quicMode = false;
        this.clientHandshakeSecret = null;
        this.serverHandshakeSecret = null;
        this.clientTrafficSecret = null;
        this.serverTrafficSecret = null;
        this.transportParameters = null;
        this.isClient = isClient;
        this.verifyFlags = verifyFlags;
    }

    static {
        // Builds ALL_NAMES from eleven scheme-name constants. Their numeric suffixes are the ids
        // that filterGroupIds compares after hashNameToId, so each name here has a matching
        // key-type rule there.
        String[] names = new String[8];
        names[0] = CryptoConstants.HASH_NAME_2052;
        names[1] = ",";
        names[2] = CryptoConstants.HASH_NAME_2053;
        names[3] = ",";
        names[4] = CryptoConstants.HASH_NAME_2054;
        names[5] = ",";
        names[6] = CryptoConstants.HASH_NAME_1025;
        names[7] = ",";
        String str11 = names[0] + names[1] + names[2] + names[3] + names[4] + names[5] + names[6] + names[7] + CryptoConstants.HASH_NAME_1281;
        String str12 = str11 + "," + CryptoConstants.HASH_NAME_1537;
        String str13 = str12 + "," + CryptoConstants.HASH_NAME_1027;
        String str14 = str13 + "," + CryptoConstants.HASH_NAME_1283;
        String str15 = str14 + "," + CryptoConstants.HASH_NAME_1539;
        String str16 = str15 + "," + CryptoConstants.HASH_NAME_2055;
        ALL_NAMES = str16 + "," + CryptoConstants.HASH_NAME_2056;
        // Group lists: isAeadCipher treats ids 23, 24, 25, 29 and 30 as elliptic-curve groups, and
        // the 256-260 entries in EXTENDED_NAMES are handled by DhAgreement.newGroupDh in the
        // key-share code.
        BASIC_NAMES = CryptoConstants.CIPHER_NAME_23 + "," + CryptoConstants.CIPHER_NAME_24 + "," + CryptoConstants.CIPHER_NAME_25;
        String str17 = CryptoConstants.CIPHER_NAME_29 + "," + CryptoConstants.CIPHER_NAME_30 + "," + CryptoConstants.CIPHER_NAME_23 + "," + CryptoConstants.CIPHER_NAME_24 + "," + CryptoConstants.CIPHER_NAME_25;
        String str18 = str17 + "," + CryptoConstants.CIPHER_NAME_256 + "," + CryptoConstants.CIPHER_NAME_257 + "," + CryptoConstants.CIPHER_NAME_258 + "," + CryptoConstants.CIPHER_NAME_259;
        EXTENDED_NAMES = str18 + "," + CryptoConstants.CIPHER_NAME_260;
        LIMITED_NAMES = CryptoConstants.CIPHER_NAME_29 + "," + CryptoConstants.CIPHER_NAME_23 + "," + CryptoConstants.CIPHER_NAME_24 + "," + CryptoConstants.CIPHER_NAME_256 + "," + CryptoConstants.CIPHER_NAME_257;
        ZERO_INTS = new int[]{0};
    }

    /**
     * Each version owns two bits of protocolMask and counts as enabled if either bit is set: 48
     * (0x30) SSLv3, 192 (0xC0) TLS 1.0, 768 (0x300) TLS 1.1, 3072 (0xC00) TLS 1.2, 12288 (0x3000)
     * TLS 1.3. A mask of 0x3C0, for instance, enables TLS 1.0 and 1.1 only.
     */
    public boolean isSsl3Enabled() {
        return (this.protocolMask & 48) != 0;
    }

    public boolean isTls10Enabled() {
        return (this.protocolMask & 192) != 0;
    }

    public boolean isTls11Enabled() {
        return (this.protocolMask & 768) != 0;
    }

    public boolean isTls12Enabled() {
        return (this.protocolMask & 3072) != 0;
    }

    /**
     * A mask of exactly 12288 enables TLS 1.3 alone; processClientHello then refuses any hello
     * that does not negotiate 1.3.
     */
    public boolean isTls13Enabled() {
        return (this.protocolMask & 12288) != 0;
    }

    /**
     * Takes a group id and returns true for 23, 24, 25, 29 and 30; sendClientHello and
     * processClientHello build an EcKey agreement for those ids and a finite-field group agreement
     * for any other id.
     */
    public static boolean isAeadCipher(int group) {
        return group == 23 || group == 24 || group == 25 || group == 29 || group == 30;
    }

    /**
     * Validates a comma list of signature scheme names and returns it trimmed. Null or blank input
     * returns "". The first name that does not occur in ALL_NAMES throws CryptoException2 with
     * code 202 and the name quoted in the message; no partial result is returned.
     */
    public static String requireKnownNames(String list) {
        if (list == null) {
            return "";
        }
        String trimmed = list.trim();
        if (trimmed.length() == 0) {
            return "";
        }
        String[] names = Base64Util.splitTokens(trimmed, ",", true, false);
        for (int i2 = 0; i2 < names.length; i2++) {
            if (!ALL_NAMES.contains(names[i2])) {
                throw new CryptoException2(202, StringUtil.concatTo(new StringBuilder().append(StringTable2.decode(9378, 40, 102)), names[i2], "'."));
            }
        }
        return trimmed;
    }

    /**
     * Turns "a-b,c-d" text into two bytes per pair: the first name maps to 0-6 or 255, the second
     * to 0-3 or 255. These byte pairs are the TLS 1.2 hash-and-signature layout written into
     * signature_algorithms, ServerKeyExchange and CertificateVerify. Pairs without exactly one
     * dash, or with an unknown name on either side, are skipped, so three good pairs and one bad
     * one give 6 bytes.
     */
    public static byte[] encodeVersionPairs(String pairs) {
        String[] parts = Base64Util.splitTokens(pairs, ",", true, true);
        ByteBuilder bb = new ByteBuilder();
        for (int k = 0; k < parts.length; k++) {
            String[] sub = Base64Util.splitTokens(parts[k], "-", true, true);
            if (sub.length == 2) {
                String major = sub[0].trim().toLowerCase();
                String minor = sub[1].trim().toLowerCase();
                int majorByte = -1;
                if (major.equals(StringTable2.decode(8271, 4, 65))) {
                    majorByte = 0;
                } else if (major.equals(StringTable2.decode(8275, 3, 127))) {
                    majorByte = 1;
                } else if (major.equals(StringTable2.decode(8278, 4, 114))) {
                    majorByte = 2;
                } else if (major.equals(StringTable2.decode(8282, 6, 8))) {
                    majorByte = 3;
                } else if (!major.equals(StringTable2.decode(8288, 6, 58))) {
                    if (major.equals(StringTable2.decode(8294, 6, 16))) {
                        majorByte = 5;
                    } else if (major.equals(StringTable2.decode(8300, 6, 88))) {
                        majorByte = 6;
                    } else if (major.equals(StringTable2.decode(8306, 3, 37))) {
                        majorByte = 255;
                    }
                } else {
                    majorByte = 4;
                }
                int minorByte = -1;
                if (minor.equals(StringTable2.decode(8309, 9, 120))) {
                    minorByte = 0;
                } else if (minor.equals(StringTable2.decode(8318, 3, 23))) {
                    minorByte = 1;
                } else if (minor.equals(StringTable2.decode(8321, 3, 114))) {
                    minorByte = 2;
                } else if (minor.equals(StringTable2.decode(8324, 5, 14))) {
                    minorByte = 3;
                } else if (minor.equals(StringTable2.decode(8329, 3, 102))) {
                    minorByte = 255;
                }
                // A pair is emitted only when both sides resolved; -1 on either side drops it.
                if (majorByte >= 0 && minorByte >= 0) {
                    bb.appendBytes(new byte[]{(byte) majorByte, (byte) minorByte});
                }
            }
        }
        return bb.toArray();
    }

    /**
     * Checks the same dash-pair grammar as encodeVersionPairs but throws CryptoException2 with
     * code 202 instead of skipping: first for an entry that does not split into exactly two parts,
     * then for an unknown name on either side. Null or blank gives "", otherwise the trimmed
     * input.
     */
    public static String validateVersionPairs(String pairs) {
        if (pairs == null) {
            return "";
        }
        String trimmed = pairs.trim();
        if (trimmed.length() == 0) {
            return "";
        }
        String[] parts = Base64Util.splitTokens(trimmed, ",", true, false);
        for (int k = 0; k < parts.length; k++) {
            String[] sub = Base64Util.splitTokens(parts[k], "-", true, false);
            if (sub.length != 2) {
                throw new CryptoException2(202, StringUtil.concatTo(new StringBuilder().append(StringTable2.decode(9338, 40, 78)), parts[k], "'."));
            }
            String major = sub[0].trim().toLowerCase();
            String minor = sub[1].trim().toLowerCase();
            boolean majorStandard = major.equals(StringTable2.decode(9237, 4, 45)) || major.equals(StringTable2.decode(9241, 3, 82)) || major.equals(StringTable2.decode(9244, 4, 13)) || major.equals(StringTable2.decode(9248, 6, 14)) || major.equals(StringTable2.decode(9254, 6, 54)) || major.equals(StringTable2.decode(9260, 6, 81));
            boolean majorKnown = majorStandard || major.equals(StringTable2.decode(9266, 6, 66)) || major.equals(StringTable2.decode(9272, 3, 119));
            boolean minorStandard = minor.equals(StringTable2.decode(9275, 9, 80)) || minor.equals(StringTable2.decode(9284, 3, 22)) || minor.equals(StringTable2.decode(9287, 3, 113)) || minor.equals(StringTable2.decode(9290, 5, 24));
            boolean minorKnown = minorStandard || minor.equals(StringTable2.decode(9295, 3, 26));
            if (!majorKnown || !minorKnown) {
                throw new CryptoException2(202, StringUtil.concatTo(new StringBuilder().append(StringTable2.decode(9298, 40, 87)), parts[k], "'."));
            }
        }
        return trimmed;
    }

    /**
     * Reads a length-prefixed list of entries, each an optional key of keyBytes and a value
     * prefixed by valBytes, such as TLS extensions with 2, 2, 2. Keys and values are appended to
     * the two vectors in wire order. It returns the bytes consumed including the outer prefix,
     * which callers compare with the expected length to catch malformed input. Example: prefix 8,
     * then type 43, length 4, four bytes gives 2+2+2+4 = 10.
     */
    public static int readVectorEntries(DataBuffer buf, int lenBytes, int keyBytes, int valBytes, Vector keys, Vector values) {
        int listLen;
        int valLen;
        if (lenBytes == 1) {
            listLen = buf.readByte();
        } else if (lenBytes == 2) {
            listLen = buf.readShort();
        } else if (lenBytes == 3) {
            listLen = buf.readInt24();
        } else if (lenBytes == 4) {
            listLen = buf.readInt();
        } else {
            throw new CryptoException2(StringTable2.decode(340, 18, 1) + lenBytes);
        }
        // Counting starts at lenBytes so the result includes the prefix, which is why the loop
        // bound adds lenBytes too. An entry that runs past listLen is still read whole, and the
        // larger count then fails the caller's comparison.
        int bytesRead = lenBytes + 0;
        while (bytesRead < listLen + lenBytes) {
            if (keyBytes != 0) {
                if (keyBytes == 1) {
                    keys.add(Integer.valueOf(buf.readByte()));
                } else if (keyBytes == 2) {
                    keys.add(Integer.valueOf(buf.readShort()));
                } else if (keyBytes == 3) {
                    keys.add(Integer.valueOf(buf.readInt24()));
                } else if (keyBytes == 4) {
                    keys.add(Integer.valueOf(buf.readInt()));
                } else {
                    throw new CryptoException2(StringTable2.decode(358, 17, 59) + keyBytes);
                }
            }
            int bytesRead2 = bytesRead + keyBytes;
            if (valBytes == 1) {
                valLen = buf.readByte();
            } else if (valBytes == 2) {
                valLen = buf.readShort();
            } else if (valBytes == 3) {
                valLen = buf.readInt24();
            } else if (valBytes == 4) {
                valLen = buf.readInt();
            } else {
                throw new CryptoException2(StringTable2.decode(375, 20, 58) + valBytes);
            }
            int bytesRead3 = bytesRead2 + valBytes;
            byte[] value = buf.readBytes(valLen);
            bytesRead = bytesRead3 + valLen;
            values.add(value);
        }
        return bytesRead;
    }

    /**
     * Reads a length-prefixed list of fixed-size integers into out and returns bytes consumed
     * including the prefix. Example: prefix 6 with 2-byte items reads three values and returns 8.
     * The count steps by itemBytes, so a prefix of 5 also reads three items and returns 8, which
     * makes the callers' length checks fail.
     */
    public static int readIntList(DataBuffer buf, int lenBytes, int itemBytes, Vector out) {
        int bytesRead = 0;
        int listLen;
        if (lenBytes == 1) {
            listLen = buf.readByte();
        } else if (lenBytes == 2) {
            listLen = buf.readShort();
        } else if (lenBytes == 3) {
            listLen = buf.readInt24();
        } else if (lenBytes == 4) {
            listLen = buf.readInt();
        } else {
            throw new CryptoException2(StringTable2.decode(306, 18, 49) + lenBytes);
        }
        for (; bytesRead < listLen; bytesRead += itemBytes) {
            if (itemBytes == 1) {
                out.add(Integer.valueOf(buf.readByte()));
            } else if (itemBytes == 2) {
                out.add(Integer.valueOf(buf.readShort()));
            } else if (itemBytes == 3) {
                out.add(Integer.valueOf(buf.readInt24()));
            } else if (itemBytes == 4) {
                out.add(Integer.valueOf(buf.readInt()));
            } else {
                throw new CryptoException2(StringTable2.decode(324, 16, 75) + itemBytes);
            }
        }
        return bytesRead + lenBytes;
    }

    /**
     * Log text for a wire version: 768-771 have fixed labels, values accepted by
     * ConnectionState.isTls13Version get the TLS 1.3 label, and anything else is shown with its
     * decimal value in parentheses.
     */
    public static String describeVersion(int version) {
        StringBuffer sb = new StringBuffer();
        sb.append(StringTable2.decode(8390, 22, 35));
        switch (version) {
            case 768:
                sb.append(StringTable2.decode(8430, 6, 6));
                break;
            case 769:
                sb.append(StringTable2.decode(8424, 6, 20));
                break;
            case 770:
                sb.append(StringTable2.decode(8418, 6, 42));
                break;
            case 771:
                sb.append(StringTable2.decode(8412, 6, 14));
                break;
            default:
                if (ConnectionState.isTls13Version((short) (0xffff & version))) {
                    sb.append(StringTable2.decode(8436, 6, 68));
                    break;
                }
                sb.append(StringTable2.decode(8442, 9, 58) + version + ")");
                break;
        }
        return sb.toString();
    }

    /**
     * Validates a comma list of group names against EXTENDED_NAMES when tls13 is true and
     * BASIC_NAMES otherwise; returns it trimmed, "" for null or blank, and throws code 202 naming
     * the first unknown entry.
     */
    public static String checkNameList(String list, boolean tls13) {
        if (list == null) {
            return "";
        }
        String trimmed = list.trim();
        if (trimmed.length() == 0) {
            return "";
        }
        String[] names = Base64Util.splitTokens(trimmed, ",", true, false);
        String allowed = tls13 ? EXTENDED_NAMES : BASIC_NAMES;
        for (int i2 = 0; i2 < names.length; i2++) {
            if (!allowed.contains(names[i2])) {
                throw new CryptoException2(202, StringUtil.concatTo(new StringBuilder().append(StringTable2.decode(9418, 34, 38)), names[i2], "'."));
            }
        }
        return trimmed;
    }

    /**
     * One-shot digest with the algorithm named; computeMac uses it for both passes of the SSLv3
     * MAC.
     */
    public static byte[] transformWithAlgorithm(String algo, byte[] data) throws CryptoException {
        return CryptoUtils.getDigest(algo).processBytes(data);
    }

    /**
     * Log text listing suite names; the separator goes only between entries.
     */
    public static String formatSuiteIds(int[] ids) {
        StringBuffer sb = new StringBuffer();
        sb.append(StringTable2.decode(8363, 20, 36));
        for (int i2 = 0; i2 < ids.length; i2++) {
            if (i2 > 0) {
                sb.append(StringTable2.decode(8383, 7, 54));
            }
            sb.append(CipherSuite.suiteName(ids[i2]));
        }
        return sb.toString();
    }

    /**
     * Turns a comma list of signature scheme names into ids and keeps, in list order, those usable
     * with the certificate's key type. Type 1 keeps 1025, 1281, 1537 and 2052-2054; type 3 keeps
     * one id chosen by the curve type (0, 1, 2 give 1027, 1283, 1539); type 4 keeps 2055 or 2056
     * for curve types 3 or 4. A null message or any other type gives an empty vector. Example: ids
     * 2052, 1027, 1025 with a type 1 key give [2052, 1025].
     */
    public static Vector filterGroupIds(SecureMessage msg, String groupNames) {
        String[] parts = Base64Util.splitTokens(groupNames, ",", true, false);
        int[] ids = new int[parts.length];
        for (int i2 = 0; i2 < parts.length; i2++) {
            ids[i2] = CryptoConstants.hashNameToId(parts[i2]);
        }
        Vector kept = new Vector();
        int keyType = msg != null ? msg.getType() : 0;
        if (keyType == 1) {
            for (int i3 = 0; i3 < ids.length; i3++) {
                int id = ids[i3];
                if (id == 1025 || id == 1281 || id == 1537 || id == 2052 || id == 2053 || id == 2054) {
                    kept.add(Integer.valueOf(id));
                }
            }
        } else if (keyType == 3) {
            int crvType = ((EdKeyPair) CertUtil.extractEcKey(msg)).type;
            for (int i4 = 0; i4 < ids.length; i4++) {
                int id2 = ids[i4];
                if (crvType == 0 && id2 == 1027) {
                    kept.add(Integer.valueOf(id2));
                } else if (crvType == 1 && id2 == 1283) {
                    kept.add(Integer.valueOf(id2));
                } else if (crvType == 2 && id2 == 1539) {
                    kept.add(Integer.valueOf(id2));
                }
            }
        } else if (keyType == 4) {
            int crvType2 = ((EdKeyPair) CertUtil.toKeyParams(msg)).type;
            for (int i5 = 0; i5 < ids.length; i5++) {
                int id3 = ids[i5];
                if (crvType2 == 3 && id3 == 2055) {
                    kept.add(Integer.valueOf(id3));
                } else if (crvType2 == 4 && id3 == 2056) {
                    kept.add(Integer.valueOf(id3));
                }
            }
        }
        return kept;
    }

    /**
     * Sends a two-byte alert body (level, description) as a record of type 21. pendingState's
     * version is used when a handshake is under way, else activeState's, so at least one state
     * must exist. sendPlainRecord encrypts it whenever the active write state is on.
     */
    public final void sendAlert(int level, int desc) throws Exception {
        DataBuffer b2 = new DataBuffer(2);
        b2.writeByte((byte) level);
        b2.writeByte((byte) desc);
        ConnectionState st = this.pendingState;
        if (st == null) {
            st = this.activeState;
        }
        sendPlainRecord((byte) 21, st.version, b2);
    }

    /**
     * Builds and sends the client's key-exchange message (handshake type 16), turns the premaster
     * secret into the master secret with sendVerifyData, and then derives record keys with
     * deriveKeys. The branch follows the write suite's keyExchange code: 1 or 2 encrypt a random
     * premaster to the server certificate, 11-15 send an EC point, and any other code sends a DH
     * public value.
     */
    public final void sendFinishedMessage() throws Exception {
        ConnectionState st = this.pendingState;
        int cid = st.writeState.state.keyExchange;
        if (cid == 1 || cid == 2) {
            // The 48-byte premaster carries the offered client version in its first two bytes; the
            // server compares them on receipt and substitutes a random secret on mismatch.
            byte[] preMaster = CryptoUtils.randomBytes(48);
            short version = this.pendingState.clientVersion;
            preMaster[0] = (byte) (version >> 8);
            preMaster[1] = (byte) (version & 255);
            // The master secret is computed before encryption and before wipe clears the
            // premaster; deriveKeys at the end needs it.
            sendVerifyData(preMaster);
            DataBuffer rec = newRecordBuffer((byte) 16);
            ConnectionState st2 = this.pendingState;
            SecureMessage srvCert = st2.peerCertificate;
            if (srvCert.getType() != 1) {
                throw new CryptoException2(278, StringTable2.decodeMessage(46, 58, 40));
            }
            byte[] enc = CryptoUtils.rsaEncrypt(st2.publicKeyOf(srvCert), preMaster, false);
            int size = enc.length;
            // TLS puts a 2-byte length before the encrypted premaster, SSLv3 sends it bare; the
            // server mirrors this by reading the whole body when not TLS.
            if (st2.isTls()) {
                rec.writeInt16(size);
            }
            rec.writeBytes(enc, enc.length - size, size);
            sendRecord(rec);
            logLine(StringTable2.decode(7033, 63, 121));
            // Only this array is cleared; pendingState keeps the derived master secret.
            wipe(preMaster);
        } else {
            switch (cid) {
                case 11:
                case 12:
                case 13:
                case 14:
                case 15: {
                    // Generates this side's key pair on the agreement chosen earlier for the
                    // suite; the point goes out with a one-byte length and the shared secret
                    // becomes the premaster.
                    st.keyAgreement.generateKeyPair();
                    byte[] point = this.pendingState.keyAgreement.getPublicValue();
                    int pointLen = point.length;
                    DataBuffer ecRec = newRecordBuffer((byte) 16);
                    ecRec.writeByteValue(pointLen);
                    ecRec.write(point);
                    sendRecord(ecRec);
                    logLine(StringTable2.decode(7096, 76, 18));
                    byte[] secret = this.pendingState.keyAgreement.getSharedSecret();
                    sendVerifyData(secret);
                    wipe(secret);
                    break;
                }
                default: {
                    st.keyAgreement.generateKeyPair();
                    byte[] pub = this.pendingState.keyAgreement.getPublicKey();
                    DataBuffer rec2 = newRecordBuffer((byte) 16);
                    // An odd-length value loses its first byte, so 257 bytes go out as 256 with a
                    // 256 length prefix; even lengths are sent whole.
                    if ((pub.length & 1) != 0) {
                        rec2.writeInt16(pub.length - 1);
                        rec2.writeBytes(pub, 1, pub.length - 1);
                    } else {
                        rec2.writeInt16(pub.length);
                        rec2.write(pub);
                    }
                    sendRecord(rec2);
                    logLine(StringTable2.decode(7172, 61, 36));
                    byte[] secret2 = this.pendingState.keyAgreement.getSharedSecret();
                    // Leading zero bytes are removed from the shared secret before it is used as
                    // premaster, matching what the server does on receipt of this message.
                    sendVerifyData(ConnectionState.stripZeros(secret2));
                    wipe(secret2);
                    break;
                }
            }
        }
        deriveKeys(this.pendingState);
    }

    public final void notifyError(int code, String msg) {
        Marker2 conn = this.connection;
        if (conn != null) {
            new CryptoException2(null, code, msg);
            ConnectionHandler handler = (ConnectionHandler) conn;
        }
    }

    /**
     * When SSLv3 is enabled and TLS 1.3 is not, the hello goes out in the SSLv2-compatible format
     * that the server side parses in processRecords; otherwise sendClientHello builds a normal
     * one. With the default mask TLS 1.3 is enabled, so the normal path runs.
     */
    public final void startHandshake() throws Exception {
        if (isSsl3Enabled() && !isTls13Enabled()) {
            this.handshakeState = 0;
            this.partialHandshake = null;
            this.handshakeMessages = new DataBuffer();
            this.pendingState = createState();
            // SSLv2-compatible ClientHello
            DataBuffer hs = new DataBuffer();
            // Two-byte placeholder for the SSLv2 header, filled in at the end once the length is
            // known.
            hs.writeInt16(0);
            hs.writeByte((byte) 1);
            this.pendingState.clientVersion = chooseVersion();
            hs.writeShort(this.pendingState.clientVersion);
            logLine(describeEnabledVersions());
            int[] suiteIds = CipherSuite.enabledSuites(this.cipherSuites, this.pendingState.clientVersion, this.allowWeakKeys, this.protocolMask, CryptoSession.SUITE_OPTIONS);
            byte[] sessId = this.pendingState.sessionId;
            if (sessId == null) {
                sessId = CryptoSession.EMPTY_BYTES;
            }
            // SSLv2 layout: cipher-spec length (3 bytes per suite), session-id length and
            // challenge length 16, then the three fields themselves.
            hs.writeInt16(suiteIds.length * 3);
            hs.writeInt16(sessId.length);
            hs.writeInt16(16);
            for (int i2 = 0; i2 < suiteIds.length; i2++) {
                hs.writeInt24(suiteIds[i2]);
            }
            logLine(formatSuiteIds(suiteIds));
            hs.write(sessId);
            // The first 16 bytes of the client random are zeroed and only the last 16 are sent as
            // challenge; the server left-pads a 16-byte challenge with zeros to 32 bytes, so both
            // ends hold the same client random.
            for (int i3 = 0; i3 < 16; i3++) {
                this.pendingState.clientRandom[i3] = 0;
            }
            hs.writeBytes(this.pendingState.clientRandom, 16, 16);
            // Header = body length with the high bit set; for a 40-byte body it is 0x8000 | 40 =
            // 0x8028.
            hs.writeLongAt(0, ((hs.length - 2) & 32767) | 32768);
            // The transcript gets the message without its 2-byte header, which is also what the
            // server hashes.
            this.handshakeMessages.writeBytes(hs.data, 2, hs.length - 2);
            // Written through queueRecord, bypassing writeRecord, because this format has no TLS
            // record header to add.
            queueRecord(hs);
            logLine(StringTable2.decode(6263, 31, 101));
        } else {
            sendClientHello();
        }
    }

    /**
     * Non-CryptoException2 failures are wrapped first. failConnection runs only while the
     * handshake is not complete (state 10).
     */
    public final void handleFailure(Exception se) {
        CryptoException2 ce = se instanceof CryptoException2 ? (CryptoException2) se : new CryptoException2(se);
        Marker2 conn = this.connection;
        if (conn != null) {
            ConnectionHandler h1 = (ConnectionHandler) conn;
        }
        if (this.handshakeState != 10) {
            failConnection(ce);
        }
    }

    /**
     * Builds and sends a ClientHello, either the first one or the retry after a HelloRetryRequest.
     * Offered versions, suites, groups and key shares are recorded in fields so processServerHello
     * can check the server's choices against them.
     */
    public final void sendClientHello() throws Exception {
        int k5 = 0;
        this.handshakeState = 0;
        this.partialHandshake = null;
        // A new transcript and pendingState are made unless TLS 1.3 is enabled, a transcript
        // exists and the state is in a retry; the kept state carries selectedGroup, cookie and the
        // message_hash transcript.
        if (this.handshakeMessages == null || !isTls13Enabled() || (this.pendingState != null && !this.pendingState.helloRetry)) {
            this.handshakeMessages = new DataBuffer();
            this.pendingState = createState();
        }
        this.pendingState.clientVersion = chooseVersion();
        // Before TLS 1.3 is negotiated, records of a first hello carry the same version as the
        // ClientHello's version field.
        if (!this.tls13 && !this.pendingState.helloRetry) {
            this.pendingState.version = this.pendingState.clientVersion;
        }
        // With TLS 1.3 enabled, suites are filtered as for version 772 rather than the 771 written
        // in the version field.
        this.offeredSuites = CipherSuite.enabledSuites(this.cipherSuites, isTls13Enabled() ? 772 : (int) this.pendingState.clientVersion, this.allowWeakKeys, this.protocolMask, CryptoSession.SUITE_OPTIONS);
        logLine(describeEnabledVersions());
        logLine(formatSuiteIds(this.offeredSuites));
        // newRecordBuffer leaves a zero 24-bit length that sendRecord fills in once the message is
        // complete.
        DataBuffer hs = newRecordBuffer((byte) 1);
        hs.writeShort(this.pendingState.clientVersion);
        hs.write(this.pendingState.clientRandom);
        byte[] sessId = this.pendingState.sessionId;
        if (sessId != null) {
            hs.writeByteValue(sessId.length);
            hs.write(this.pendingState.sessionId);
        } else {
            hs.writeByteValue(0);
        }
        hs.writeInt16(this.offeredSuites.length * 2);
        for (int i2 = 0; i2 < this.offeredSuites.length; i2++) {
            hs.writeInt16(this.offeredSuites[i2]);
        }
        // One compression method: null (0).
        hs.writeByteValue(1);
        hs.writeByteValue(0);
        DataBuffer exts = new DataBuffer();
        if (isTls13Enabled()) {
            DataBuffer sv = new DataBuffer();
            this.offeredVersions.clear();
            // supported_versions lists 772 first and then each older enabled version in descending
            // order; offeredVersions keeps the same list for processServerHello.
            sv.writeInt16(772);
            this.offeredVersions.add(Integer.valueOf(772));
            if (isTls12Enabled()) {
                sv.writeInt16(771);
                this.offeredVersions.add(Integer.valueOf(771));
            }
            if (isTls11Enabled()) {
                sv.writeInt16(770);
                this.offeredVersions.add(Integer.valueOf(770));
            }
            if (isTls10Enabled()) {
                sv.writeInt16(769);
                this.offeredVersions.add(Integer.valueOf(769));
            }
            if (isSsl3Enabled()) {
                sv.writeInt16(768);
                this.offeredVersions.add(Integer.valueOf(768));
            }
            // Tag 1 makes writeExtension put a one-byte list length inside the extension, as
            // supported_versions requires.
            writeExtension(exts, 43, sv.toByteArray(), 1);
            DataBuffer supBuf = new DataBuffer();
            DataBuffer shareBuf = new DataBuffer();
            // Every configured group goes into supported_groups, but a key share is generated only
            // for groups also named in keyShareGroups; on a retry only the server's selectedGroup
            // gets a share and the loop stops after it.
            String[] groups = Base64Util.splitTokens(this.supportedGroups, ",", true, false);
            this.keyShares.clear();
            this.groupIds.clear();
            for (int k = 0; k < groups.length; k++) {
                String g2 = groups[k];
                int gid = CryptoConstants.cipherNameToId(g2);
                this.groupIds.add(Integer.valueOf(gid));
                supBuf.writeInt16(gid);
                boolean use = this.keyShareGroups.contains(g2);
                if (this.pendingState.helloRetry) {
                    use = gid == this.pendingState.selectedGroup;
                }
                if (use) {
                    DhAgreement tmpKey;
                    // Ids 23-25, 29 and 30 get an EcKey agreement with a fresh key; other ids get
                    // a finite-field group agreement.
                    if (isAeadCipher(gid)) {
                        tmpKey = DhAgreement.newEcdh();
                        EcKey ecKey = (EcKey) tmpKey;
                        ecKey.setCurveId(gid, true);
                        ecKey.loadPublicKey();
                    } else {
                        tmpKey = DhAgreement.newGroupDh();
                        tmpKey.init(false, gid, true);
                    }
                    this.keyShares.add(tmpKey);
                    shareBuf.writeInt16(gid);
                    byte[] pub = tmpKey.getPublicKey();
                    shareBuf.writeInt16(pub.length);
                    shareBuf.write(pub);
                    debugDump(StringTable2.decode(6329, 17, 121), pub);
                    if (this.pendingState.helloRetry) {
                        break;
                    }
                }
            }
            writeExtension(exts, 10, supBuf.toByteArray(), 2);
            writeExtension(exts, 51, shareBuf.toByteArray(), 2);
            // The cookie from the HelloRetryRequest is echoed back unchanged.
            if (isTls13Enabled() && this.pendingState.helloRetry && this.pendingState.cookie != null) {
                writeExtension(exts, 44, this.pendingState.cookie, 2);
            }
            new DataBuffer();
            // psk_key_exchange_modes with the single mode byte 1.
            DataBuffer pskBuf = new DataBuffer();
            pskBuf.writeByteValue(1);
            writeExtension(exts, 45, pskBuf.toByteArray(), 1);
        }
        // server_name is sent only for host names, not for addresses
        boolean sendName;
        // Both patterns come from the string table and are used as given.
        if (this.serverName != null && this.serverName.length() != 0) {
            sendName = !this.serverName.matches(StringTable2.decode(8172, 65, 71)) && !this.serverName.matches(StringTable2.decode(8237, 34, 124));
        } else {
            sendName = false;
        }
        if (sendName) {
            // server_name layout: type 0, extension length name+5, list length name+3, name type
            // 0, name length, name. A 9-byte name gives lengths 14 and 12.
            byte[] nameBytes = Base64Util.hostBytes(this.serverName);
            exts.writeInt16(0);
            exts.writeInt16(nameBytes.length + 1 + 2 + 2);
            exts.writeInt16(nameBytes.length + 1 + 2);
            exts.writeByteValue(0);
            exts.writeInt16(nameBytes.length);
            exts.write(nameBytes);
        }
        // TLS 1.3 sends signatureSchemes as 2-byte ids. Without 1.3, EC groups and point formats
        // are sent only when an EC suite is offered, and TLS 1.2 signature pairs come from
        // signatureAlgorithms through encodeVersionPairs.
        if (isTls13Enabled()) {
            DataBuffer dhb = new DataBuffer();
            String[] dgs = Base64Util.splitTokens(this.signatureSchemes, ",", true, false);
            for (int k2 = 0; k2 < dgs.length; k2++) {
                dhb.writeInt16(CryptoConstants.hashNameToId(dgs[k2]));
            }
            writeExtension(exts, 13, dhb.toByteArray(), 2);
        } else {
            if (CipherSuite.hasEcSuites(this.offeredSuites)) {
                DataBuffer crvBuf = new DataBuffer();
                String[] crvs = Base64Util.splitTokens(this.ellipticCurves, ",", true, false);
                for (int k3 = 0; k3 < crvs.length; k3++) {
                    crvBuf.writeInt16(CryptoConstants.cipherNameToId(crvs[k3]));
                }
                writeExtension(exts, 10, crvBuf.toByteArray(), 2);
                crvBuf.clear();
                for (int k4 = 0; k4 < ZERO_INTS.length; k4++) {
                    crvBuf.writeByteValue(ZERO_INTS[k4]);
                }
                writeExtension(exts, 11, crvBuf.toByteArray(), 1);
            }
            if (isTls12Enabled() && !Base64Util.isEmpty(this.signatureAlgorithms)) {
                byte[] sigVals = encodeVersionPairs(this.signatureAlgorithms);
                if (sigVals.length > 0) {
                    // Written by hand: type 13, extension length = list+2, list length, pairs. If
                    // no pair parsed, the extension is left out entirely.
                    exts.writeInt16(13);
                    exts.writeInt16(sigVals.length + 2);
                    exts.writeInt16(sigVals.length);
                    exts.write(sigVals);
                }
            }
        }
        // ALPN: each name gets a one-byte length, so names longer than 255 are skipped; the
        // extension carries type 16, length list+2, list length, list.
        if (!Base64Util.isEmpty(this.alpnProtocols)) {
            String[] protNames = Base64Util.splitSimple(this.alpnProtocols, ",");
            if (protNames.length > 0) {
                DataBuffer protBuf = new DataBuffer();
                for (; k5 < protNames.length; k5++) {
                    if (protNames[k5].length() <= 255) {
                        protBuf.writeByte((byte) (protNames[k5].length() & 255));
                        protBuf.write(Base64Util.getBytes(protNames[k5]));
                    }
                }
                byte[] protVal = protBuf.toByteArray();
                exts.writeInt16(16);
                exts.writeInt16(protVal.length + 2);
                exts.writeInt16(protVal.length);
                exts.write(protVal);
            }
        }
        // renegotiation_info with the last sent Finished, or an empty body on a first handshake;
        // never sent when TLS 1.3 is enabled.
        if (this.secureRenegotiation && !isTls13Enabled()) {
            writeExtension(exts, 65281, this.verifyData, 1);
        }
        // QUIC transport parameters use type 57 with the parameter bytes as the whole body, with
        // no inner list length.
        if (this.quicMode && this.transportParameters != null) {
            exts.writeInt16(57);
            exts.writeInt16(this.transportParameters.length);
            exts.write(this.transportParameters);
        }
        byte[] extra = this.extraExtensions;
        if (extra != null && extra.length > 0) {
            exts.write(extra);
        }
        // The extensions block length is always written, 0 when nothing was added.
        hs.writeInt16(exts.length);
        if (exts.length > 0) {
            hs.write(exts.toByteArray());
        }
        if (this.debug) {
            debugDump(StringTable2.decode(6294, 11, 69), hs.toByteArray());
        }
        // sendRecord patches the message length, adds the ClientHello to the transcript and sends
        // it.
        sendRecord(hs);
        logLine(StringTable2.decode(6305, 24, 61));
    }

    /**
     * Logs a hex dump of data when debug is on: 16 bytes per line as two hex digits each, followed
     * by an ASCII column in which bytes outside 32..126 print as '.'.
     */
    public void debugDump(String name, byte[] data) {
        if (!this.debug) {
            return;
        }
        StringBuilder builder = StringUtil.builderOf("==", name).append(StringTable2.decode(8508, 3, 44)).append(data.length);
        int pad = 0;
        String msg = builder.append(StringTable2.decode(8511, 9, 0)).toString();
        String hex = StringTable2.decode(8520, 16, 114);
        String ascii = "";
        int i2 = 0;
        while (i2 < data.length) {
            // The table is indexed by the high nibble, then the low nibble, of the unsigned byte.
            msg = StringUtil.builder(msg).append(hex.charAt((data[i2] & 255) >> 4)).append(hex.charAt(data[i2] & 15)).append(" ").toString();
            if (data[i2] >= 32 && data[i2] <= 126) {
                ascii = StringUtil.builder(ascii).append((char) data[i2]).toString();
            } else {
                ascii = ascii + ".";
            }
            i2++;
            // After every 16th byte the ASCII column is appended and a CRLF ends the line.
            if (i2 % 16 == 0) {
                msg = StringUtil.builder(msg).append(StringTable2.decode(8536, 4, 106)).append(ascii).append("\r\n").toString();
                ascii = "";
            }
        }
        // A short last line is padded with one filler group per missing byte so its ASCII column
        // lines up; 5 leftover bytes give 11 fillers.
        if (ascii.length() > 0) {
            for (; pad < 16 - ascii.length(); pad++) {
                msg = StringUtil.builder(msg).append(StringTable2.decode(8540, 3, 44)).toString();
            }
            msg = StringUtil.builder(msg).append(StringTable2.decode(8543, 4, 106)).append(ascii).toString();
        }
        logLine(msg);
    }

    /**
     * Server-side key-exchange parameters (handshake type 12). The read suite's keyExchange
     * selects the branch: 5-10 build DH parameters, 11, 12 and 15 build EC parameters, 2 builds a
     * temporary RSA key when needsTempRsaKey says so, and any other code sends nothing. Unless the
     * suite is anonymous, the parameters are signed through encryptPayload over client random,
     * server random and parameters.
     */
    public final void sendClientKeyExchange() throws Exception {
        ConnectionState st = this.pendingState;
        int cid = st.readState.state.keyExchange;
        int compat = 1;
        int hashCode = 2;
        // Code 15 skips the switch and goes straight to the EC branch below, as do 11 and 12
        // through their break.
        if (cid != 2) {
            if (cid != 15) {
                switch (cid) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10: {
                        DhAgreement dh = DhAgreement.newDh();
                        dh.init(this.pendingState.readState.state.isExport(), this.dhKeySize, false);
                        // DH parameters are prime, generator and public value, each with a 2-byte
                        // length; the buffer capacity adds 6 for those prefixes.
                        byte[] prime = ConnectionState.stripZeros(dh.getModulus());
                        byte[] generator = dh.generator.toByteArray();
                        byte[] pub = ConnectionState.stripZeros(dh.getPublicValue());
                        DataBuffer db_1 = new DataBuffer(prime.length + generator.length + pub.length + 6);
                        db_1.writeInt16(prime.length);
                        db_1.write(prime);
                        db_1.writeInt16(generator.length);
                        db_1.write(generator);
                        db_1.writeInt16(pub.length);
                        db_1.write(pub);
                        byte[] params = db_1.toByteArray();
                        DataBuffer keyBuf = newRecordBuffer((byte) 12);
                        keyBuf.write(params);
                        if (!this.pendingState.readState.state.isAnonymous()) {
                            boolean tls = this.pendingState.readState.state.usesRsa();
                            String rsaName = tls ? StringTable2.decode(6838, 7, 54) : StringTable2.decode(6845, 4, 76);
                            // TLS 1.2 puts a two-byte hash/signature pair before the signature.
                            // hashLevel 1 or 2 swaps both the pair prefix and the hash name, and
                            // only when the suite uses RSA.
                            if (this.pendingState.isTls12()) {
                                String sigPrefix = StringTable2.decode(6849, 4, 97);
                                if (tls && this.pendingState.hashLevel == 1) {
                                    sigPrefix = StringTable2.decode(6853, 6, 65);
                                    rsaName = StringTable2.decode(6859, 6, 29);
                                }
                                if (tls && this.pendingState.hashLevel == 2) {
                                    sigPrefix = StringTable2.decode(6865, 6, 122);
                                    rsaName = StringTable2.decode(6871, 6, 63);
                                }
                                keyBuf.write(encodeVersionPairs(StringUtil.builder(sigPrefix).append(tls ? StringTable2.decode(6877, 4, 23) : StringTable2.decode(6881, 4, 118)).toString()));
                            }
                            byte[] enc = encryptPayload(params, rsaName);
                            keyBuf.writeInt16(enc.length);
                            keyBuf.write(enc);
                        }
                        // Kept in pendingState so the client's key-exchange message can complete
                        // the agreement later.
                        this.pendingState.keyAgreement = dh;
                        sendRecord(keyBuf);
                        logLine(StringTable2.decode(6885, 55, 31));
                        return;
                    }
                    case 11:
                    case 12:
                        break;
                    default:
                        return;
                }
            }
            // The EC agreement must already exist; processClientHello creates it for ECDHE suites
            // before ServerHello is sent.
            EcKey ec = (EcKey) st.keyAgreement;
            ec.loadPublicKey();
            byte[] point = ec.getPublicValue();
            DataBuffer db_13 = new DataBuffer();
            // EC parameters: curve type 3 (named curve), 2-byte curve id, one-byte point length,
            // point.
            db_13.writeByteValue(3);
            db_13.writeInt16(EcKey.toCurveCode(ec.privatePoint.type));
            db_13.writeByteValue(point.length);
            db_13.write(point);
            byte[] params2 = db_13.toByteArray();
            DataBuffer keyBuf2 = newRecordBuffer((byte) 12);
            keyBuf2.write(params2);
            if (!this.pendingState.readState.state.isAnonymous()) {
                String hashName = StringTable2.decode(6940, 7, 119);
                if (this.pendingState.isTls12()) {
                    int level = this.pendingState.hashLevel;
                    if (level == 1) {
                        hashName = StringTable2.decode(6947, 6, 115);
                        hashCode = 4;
                    } else if (level == 2) {
                        hashCode = 5;
                        hashName = StringTable2.decode(6953, 6, 126);
                    } else {
                        hashName = StringTable2.decode(6959, 4, 54);
                    }
                    // TLS 1.2 pair: hash code 2, 4 or 5 by hashLevel and signature code 3 for
                    // keyExchange 11, else 1.
                    int sigCode = this.pendingState.readState.state.keyExchange == 11 ? 3 : compat;
                    keyBuf2.writeByteValue(hashCode);
                    keyBuf2.writeByteValue(sigCode);
                }
                byte[] enc2 = encryptPayload(params2, hashName);
                keyBuf2.writeInt16(enc2.length);
                keyBuf2.write(enc2);
            }
            sendRecord(keyBuf2);
            logLine(StringTable2.decode(6963, 70, 18));
        } else if (st.needsTempRsaKey()) {
            // A fresh temporary RSA key is stored in pendingState and its modulus and exponent are
            // sent, each with a 2-byte length and leading zeros removed.
            KeyMaterial2 km = ConnectionState.createTempRsaKey();
            byte[] modulus = ConnectionState.stripZeros(km.modulus);
            byte[] exponent = ConnectionState.stripZeros(km.exponent);
            this.pendingState.setTempKey(km);
            DataBuffer db_12 = new DataBuffer(modulus.length + exponent.length + 4);
            db_12.writeInt16(modulus.length);
            db_12.write(modulus);
            db_12.writeInt16(exponent.length);
            db_12.write(exponent);
            byte[] params3 = db_12.toByteArray();
            DataBuffer keyBuf3 = newRecordBuffer((byte) 12);
            keyBuf3.write(params3);
            boolean tls2 = this.pendingState.readState.state.usesRsa();
            String rsaName2 = tls2 ? StringTable2.decode(6737, 7, 66) : StringTable2.decode(6744, 4, 127);
            if (this.pendingState.isTls12()) {
                String sigPrefix2 = StringTable2.decode(6748, 4, 56);
                if (tls2 && this.pendingState.hashLevel == 1) {
                    sigPrefix2 = StringTable2.decode(6752, 6, 19);
                    rsaName2 = StringTable2.decode(6758, 6, 115);
                }
                if (tls2 && this.pendingState.hashLevel == 2) {
                    sigPrefix2 = StringTable2.decode(6764, 6, 125);
                    rsaName2 = StringTable2.decode(6770, 6, 75);
                }
                keyBuf3.write(encodeVersionPairs(StringUtil.builder(sigPrefix2).append(tls2 ? StringTable2.decode(6776, 4, 48) : StringTable2.decode(6780, 4, 57)).toString()));
            }
            byte[] enc3 = encryptPayload(params3, rsaName2);
            keyBuf3.writeInt16(enc3.length);
            keyBuf3.write(enc3);
            sendRecord(keyBuf3);
            logLine(StringTable2.decode(6784, 54, 79));
        }
    }

    /**
     * Sends ServerHello and the rest of the server's first flight. Under TLS 1.3 it computes
     * handshake keys and then sends EncryptedExtensions, an optional CertificateRequest,
     * Certificate, CertificateVerify and Finished. Before 1.3, a non-null tryCred resumes with its
     * secret and sends ChangeCipherSpec and Finished at once; otherwise Certificate, key-exchange
     * parameters, an optional CertificateRequest and ServerHelloDone are batched and flushed
     * together.
     */
    public final void sendServerHello(Credential tryCred) throws Exception {
        ConnectionState st = this.pendingState;
        boolean tls = ConnectionState.isTls13Version(st.version);
        DataBuffer hs = newRecordBuffer((byte) 2);
        if (tls) {
            // TLS 1.3 keeps 771 in the version field; the real version travels in the
            // supported_versions extension below.
            hs.writeInt16(771);
        } else {
            hs.writeShort(st.version);
        }
        hs.write(st.serverRandom);
        hs.writeByteValue(st.sessionId.length);
        hs.write(st.sessionId);
        int suiteCode = st.readState.state.id;
        hs.writeInt16(suiteCode);
        DataBuffer exts = new DataBuffer();
        int k2 = 0;
        if (this.tls13) {
            hs.writeByteValue(st.readState.compression);
            // key_share: type 51, length, then group id, 2-byte key length and this side's public
            // key.
            exts.writeInt16(51);
            DataBuffer ks = new DataBuffer();
            ks.writeInt16(st.keyAgreement.groupId);
            byte[] pub = st.keyAgreement.getPublicKey();
            ks.writeInt16(pub.length);
            ks.write(pub);
            exts.writeInt16(ks.length);
            exts.write(ks.toByteArray());
            ks.clear();
            // supported_versions in a ServerHello holds just the chosen 2-byte version.
            ks.writeShort(st.version);
            exts.writeInt16(43);
            exts.writeInt16(ks.length);
            exts.write(ks.toByteArray());
        } else {
            hs.writeByteValue(st.readState.compression);
            // EC suites before TLS 1.3 answer with ec_point_formats.
            if (CipherSuite.isEcSuite(suiteCode)) {
                DataBuffer fmb = new DataBuffer();
                for (int k = 0; k < ZERO_INTS.length; k++) {
                    fmb.writeByteValue(ZERO_INTS[k]);
                }
                writeExtension(exts, 11, fmb.toByteArray(), 1);
            }
        }
        // The extensions block is omitted when empty.
        if (exts.length > 0) {
            hs.writeInt16(exts.length);
            hs.write(exts.toByteArray());
        }
        sendRecord(hs);
        if (this.debug) {
            debugDump(StringTable2.decode(6346, 11, 8), hs.toByteArray());
        }
        logLine(StringTable2.decode(6357, 24, 125));
        if (this.tls13) {
            // sendRecord has already added ServerHello to the transcript, so the handshake secrets
            // derived here cover it; from here activeState encrypts every following record.
            deriveMasterSecret();
            // EncryptedExtensions with an empty extension list.
            DataBuffer enc = newRecordBuffer((byte) 8);
            DataBuffer encExts = new DataBuffer();
            enc.writeInt16(encExts.length);
            enc.write(encExts.toByteArray());
            sendRecord(enc);
            logLine(StringTable2.decode(2956, 33, 47));
            if (this.requireClientCert && !this.pendingState.readState.state.isAnonymous()) {
                // TLS 1.3 CertificateRequest: context, then one signature_algorithms entry; with
                // three schemes the entry lengths are 3*2+2 = 8 and 6.
                DataBuffer certMsg = newRecordBuffer((byte) 13);
                byte[] ctx = this.pendingState.certRequestContext;
                int ctxLen = ctx != null ? ctx.length : 0;
                certMsg.writeByteValue(ctxLen);
                if (ctxLen > 0) {
                    certMsg.write(this.pendingState.certRequestContext);
                }
                DataBuffer alg = new DataBuffer();
                alg.writeInt16(13);
                String[] sigNames = Base64Util.splitTokens(this.signatureSchemes, ",", true, false);
                alg.writeInt16((sigNames.length * 2) + 2);
                alg.writeInt16(sigNames.length * 2);
                for (; k2 < sigNames.length; k2++) {
                    alg.writeInt16(CryptoConstants.hashNameToId(sigNames[k2]));
                }
                certMsg.writeInt16(alg.length);
                certMsg.write(alg.toByteArray());
                sendRecord(certMsg);
                logLine(StringTable2.decode(6520, 31, 69));
            }
            sendCertificates();
            sendCertVerify();
            sendFinished(this.pendingState);
            // Application secrets are derived after the server Finished is in the transcript, as
            // TLS 1.3 requires.
            deriveKeyBlock(true);
            // With a certificate requested the server waits in state 3 for the client Certificate;
            // otherwise state 8 waits for Finished.
            this.handshakeState = (this.requireClientCert && !this.pendingState.readState.state.isAnonymous()) ? 3 : 8;
            return;
        }
        this.handshakeState = 8;
        if (this.activeState == null) {
            this.activeState = createState();
        }
        if (tryCred != null) {
            ConnectionState st2 = this.pendingState;
            // Resumption reuses the credential's stored secret as master secret, so no key
            // exchange runs; finishHandshake switches the write keys before the Finished is sent.
            st2.masterSecret = tryCred.nonce;
            this.resumed = true;
            deriveKeys(st2);
            finishHandshake();
            sendFinished(this.pendingState);
        } else {
            // The full flight is collected in outputBuffer and sent by flushPending in the finally
            // block, even when a step throws.
            this.outputBuffer = new DataBuffer(16384);
            try {
                if (this.certificate != null && !this.pendingState.readState.state.isAnonymous()) {
                    sendCertificates();
                }
                sendClientKeyExchange();
                if (this.requireClientCert && !this.pendingState.readState.state.isAnonymous()) {
                    sendSupportedExtensions();
                }
                // ServerHelloDone has an empty body.
                sendRecord(newRecordBuffer((byte) 14));
                logLine(StringTable2.decode(6381, 28, 123));
            } finally {
                flushPending();
            }
        }
    }

    /**
     * Handles one handshake message starting at db.position. start and total (body plus the 4-byte
     * header) let updateHash copy the exact bytes into the transcript; most cases hash before
     * handling, but CertificateVerify and Finished hash afterwards because their checks cover only
     * earlier messages.
     */
    public void processHandshake(DataBuffer db) throws Exception {
        int start = db.position;
        byte hsType = db.readByte();
        int hsLen = db.readInt24();
        int total = hsLen + 4;
        switch (hsType) {
            // HelloRequest (0): acted on only after completion (state 10); renegotiates when
            // isVerifyPeer is true, else sends a warning alert 100. updateHash ignores type 0, so
            // it never enters the transcript.
            case 0:
                logLine(StringTable2.decode(1788, 69, 16));
                if (this.handshakeState == 10) {
                    if (!isVerifyPeer()) {
                        logLine(StringTable2.decode(1857, 61, 95));
                        sendAlert(1, 100);
                    } else {
                        sendClientHello();
                    }
                }
                break;
            // ClientHello (1): the transcript restarts unless this is the second hello of a TLS
            // 1.3 retry, whose transcript already holds the message_hash.
            case 1: {
                ConnectionState connectionState = this.pendingState;
                if (!this.tls13 || connectionState == null || !connectionState.helloRetry) {
                    this.handshakeMessages = new DataBuffer();
                }
                updateHash(hsType, db, start, total);
                if (this.debug) {
                    debugDump(StringTable2.decode(1433, 11, 92), db.subBytes(start, total));
                }
                processClientHello(db);
                break;
            }
            case 2:
                if (this.debug) {
                    debugDump(StringTable2.decode(1444, 11, 14), db.subBytes(start, total));
                }
                updateHash(hsType, db, start, total);
                processServerHello(db, hsLen);
                break;
            // NewSessionTicket (4): lifetime, age-add, nonce, ticket and extensions are read and
            // dropped. consumed counts 4+4+1 fixed bytes, the nonce, the 2-byte ticket length and
            // the ticket; with an 8-byte nonce, a 100-byte ticket and an empty extension list,
            // 119+2 must equal hsLen or alert 50 is sent.
            case 4: {
                if (this.debug) {
                    debugDump(StringTable2.decode(1326, 18, 108), db.subBytes(start, total));
                }
                db.readInt();
                db.readInt();
                byte nonceLen = db.readByte();
                db.readBytes(nonceLen);
                int consumed = nonceLen + 9 + 2 + db.readBytes(db.readShort()).length;
                if (readVectorEntries(db, 2, 2, 2, new Vector(), new Vector()) + consumed != hsLen) {
                    failWithAlert(50, StringTable2.decode(1344, 34, 47));
                }
                break;
            }
            // HelloRetryRequest sent as its own message type (6): a second one fails with alert
            // 10. The first key_share entry (51) gives the group to retry with, which must map to
            // an id in EXTENDED_NAMES, and a new ClientHello goes out.
            case 6: {
                if (this.debug) {
                    debugDump(StringTable2.decode(1492, 27, 1), db.subBytes(start, total));
                }
                updateHash(hsType, db, start, total);
                ConnectionState connectionState2 = this.pendingState;
                if (connectionState2.helloRetry) {
                    failWithAlert(10, StringTable2.decode(1918, 42, 81));
                }
                connectionState2.helloRetry = true;
                db.readShort();
                Vector exttype = new Vector();
                Vector extdata = new Vector();
                if (readVectorEntries(db, 2, 2, 2, exttype, extdata) + 2 != hsLen) {
                    failWithAlert(50, StringTable2.decode(1960, 37, 28));
                }
                int selGroup = 0;
                for (int i2 = 0; i2 < exttype.size(); i2++) {
                    if (((Integer) exttype.get(i2)).intValue() == 51) {
                        byte[] ksData = (byte[]) extdata.get(i2);
                        // The first two bytes of the key_share body are the big-endian group id;
                        // bytes 0x00 0x1d give 29.
                        selGroup = ((ksData[0] & 255) << 8) | (ksData[1] & 255);
                        break;
                    }
                }
                if (selGroup == 0) {
                    failWithAlert(50, StringTable2.decode(1997, 43, 62));
                }
                String[] groups = Base64Util.splitTokens(EXTENDED_NAMES, ",", true, false);
                boolean ok = false;
                for (int i3 = 0; i3 < groups.length; i3++) {
                    if (CryptoConstants.cipherNameToId(groups[i3]) == selGroup) {
                        ok = true;
                        break;
                    }
                }
                if (!ok) {
                    failWithAlert(50, StringTable2.decode(2040, 81, 18) + selGroup);
                }
                this.pendingState.selectedGroup = selGroup;
                sendClientHello();
                return;
            }
            // EncryptedExtensions (8): accepts server_name, supported_groups (length-checked),
            // ALPN and QUIC transport parameters; types 1, 14, 15, 19, 42 and any unknown type end
            // the handshake with alert 47.
            case 8: {
                if (this.debug) {
                    debugDump(StringTable2.decode(1378, 19, 63), db.subBytes(start, total));
                }
                updateHash(hsType, db, start, total);
                short exLen = db.readShort();
                int consumed2 = 0;
                while (consumed2 < exLen) {
                    int extType = db.readShort() & 65535;
                    short extLen = db.readShort();
                    // Each entry costs its body plus 4 header bytes; the sum plus the 2-byte block
                    // length must equal hsLen.
                    consumed2 += extLen + 4;
                    switch (extType) {
                        case 0:
                            db.skip(extLen);
                            break;
                        case 1:
                            db.skip(extLen);
                            failWithAlert(47, StringTable2.decode(395, 46, 102));
                            break;
                        case 10:
                            // readIntList's result includes the 2-byte list prefix, so it must
                            // equal the whole extension body.
                            if (readIntList(db, 2, 2, new Vector()) != extLen) {
                                failWithAlert(50, StringTable2.decode(441, 34, 67));
                            }
                            break;
                        case 14:
                            db.skip(extLen);
                            failWithAlert(47, StringTable2.decode(475, 35, 63));
                            break;
                        case 15:
                            db.skip(extLen);
                            failWithAlert(47, StringTable2.decode(510, 36, 32));
                            break;
                        case 16: {
                            // ALPN: the 2-byte list length is skipped (pos starts at 2), and
                            // protLen++ counts each entry's length byte. For a 5-byte body holding
                            // one 2-byte name, pos goes 2 to 5 and selectedProtocol becomes that
                            // name.
                            db.readShort();
                            this.selectedProtocol = "";
                            int protLen;
                            for (int pos = 2; pos < extLen; pos += protLen) {
                                protLen = db.readByte() & 255;
                                if (protLen > 0 && this.selectedProtocol.length() > 0) {
                                    this.selectedProtocol = StringUtil.concatTo(new StringBuilder(), this.selectedProtocol, ",");
                                }
                                if (protLen > 0) {
                                    this.selectedProtocol = this.selectedProtocol + Base64Util.bytesToString(db.readBytes(protLen));
                                }
                                protLen++;
                            }
                            break;
                        }
                        case 19:
                            db.skip(extLen);
                            failWithAlert(47, StringTable2.decode(546, 50, 112));
                            break;
                        case 42:
                            db.skip(extLen);
                            failWithAlert(47, StringTable2.decode(596, 37, 119));
                            break;
                        case 57:
                            this.transportParameters = db.readBytes(extLen);
                            break;
                        default:
                            db.skip(extLen);
                            failWithAlert(47, StringTable2.decode(633, 23, 95) + extType);
                            break;
                    }
                }
                // State 31 is what the Certificate and CertificateRequest handlers expect next.
                this.handshakeState = 31;
                if (consumed2 + 2 != hsLen) {
                    failWithAlert(50, StringTable2.decode(1397, 36, 80));
                }
                break;
            }
            // Certificate (11): checks the expected state for each version and side, skips the TLS
            // 1.3 context, and collects DER entries (each with a 3-byte length and, under 1.3,
            // per-entry extensions). The first entry becomes peerCertificate and the list goes to
            // verifyPeerCertificates.
            case 11: {
                if (this.debug) {
                    debugDump(StringTable2.decode(1455, 11, 71), db.subBytes(start, total));
                }
                updateHash(hsType, db, start, total);
                logLine(StringTable2.decode(3888, 28, 23));
                boolean isTls13 = this.tls13;
                if (isTls13) {
                    if (this.handshakeState != 3 && this.handshakeState != 31) {
                        failUnexpected(StringTable2.decode(3916, 11, 16));
                    }
                } else if ((this.isClient && this.handshakeState != 1) || (!this.isClient && this.handshakeState != 3)) {
                    failUnexpected(StringTable2.decode(3927, 11, 40));
                }
                if (isTls13) {
                    db.readBytes(db.readByte());
                }
                Vector certList = new Vector();
                int certListLen = db.readInt24();
                int consumed3 = 0;
                while (consumed3 < certListLen) {
                    int certLen = db.readInt24();
                    consumed3 += 3;
                    // A zero-length entry only adds its 3-byte prefix and is skipped.
                    if (certLen <= 0) {
                        continue;
                    }
                    certList.add(db.readBytes(certLen));
                    consumed3 += certLen;
                    if (this.tls13) {
                        short extLen3 = db.readShort();
                        consumed3 += 2;
                        if (extLen3 > 0) {
                            int extRead = readVectorEntries(db, 2, 2, 2, new Vector(), new Vector());
                            consumed3 += extRead;
                            if (extLen3 != extRead) {
                                failWithAlert(50, StringTable2.decode(3938, 18, 20));
                            }
                        }
                    }
                    // Without readCertificateChain, parsing stops after the first certificate.
                    if (!this.readCertificateChain) {
                        break;
                    }
                }
                if (certList.size() > 0) {
                    this.pendingState.peerCertificate = new SecureMessage((byte[]) certList.get(0));
                }
                SecureMessage srvMsg = this.pendingState.peerCertificate;
                // A server that requires a client certificate fails with code 276 when none
                // arrived, without sending an alert.
                if (srvMsg == null && !this.isClient && this.requireClientCert) {
                    throw new CryptoException2(276, StringTable2.decode(3956, 71, 116));
                }
                verifyPeerCertificates(srvMsg, certList);
                int srvKeyType = this.pendingState.readState.state.keyExchange;
                // Key exchange 13 or 14 uses the peer certificate's own EC key as the agreement's
                // key material instead of an ephemeral one.
                if (srvKeyType == 13 || srvKeyType == 14) {
                    DhAgreement dh3 = DhAgreement.newEcdh();
                    EcKey ek = (EcKey) dh3;
                    EdKeyPair srvKp = (EdKeyPair) CertUtil.extractEcKey(this.pendingState.peerCertificate);
                    if (ek.privatePoint == null) {
                        ek.privatePoint = new EdKeyPair();
                    }
                    ek.privatePoint.copyFrom(srvKp, false);
                    ek.keySize = ek.privatePoint.getKeyLength();
                    this.pendingState.keyAgreement = dh3;
                }
                // A TLS 1.2 client stays in state 1 for key-exchange parameters and
                // ServerHelloDone; everyone else moves to 4, which processCertVerify requires.
                if (this.isClient && !this.tls13) {
                    break;
                }
                this.handshakeState = 4;
                break;
            }
            // Server key-exchange parameters (12), accepted only in state 1. Key exchange 1 or 2
            // skips the switch and reads temporary RSA parameters at the end; 11, 12 and 15 read
            // EC parameters, 13 and 14 reject the message, and others read DH parameters.
            // Signatures are checked unless the suite is anonymous.
            case 12: {
                updateHash(hsType, db, start, total);
                logLine(StringTable2.decode(4273, 34, 78));
                if (this.handshakeState != 1) {
                    failUnexpected(StringTable2.decode(4307, 17, 74));
                }
                int kx = this.pendingState.readState.state.keyExchange;
                if (kx != 1 && kx != 2) {
                    switch (kx) {
                        case 11:
                        case 12:
                        case 15: {
                            DhAgreement dh = DhAgreement.newEcdh();
                            int startPos = db.position;
                            byte ctype = db.readByte();
                            // Only curve type 3 (named curve) is accepted.
                            if (ctype != 3) {
                                throw new CryptoException2(StringTable2.decode(4702, 24, 114) + (int) ctype);
                            }
                            int curveId = db.readShort() & 65535;
                            logLine(StringTable2.decode(4686, 16, 19) + CryptoConstants.cipherIdToName(curveId));
                            byte[] pub = db.readBytes(db.readByte() & 255);
                            EcKey ecKey = (EcKey) dh;
                            ecKey.setCurveId(curveId, false);
                            ecKey.setPeerValueBytes(pub);
                            // The signed bytes run from the curve type through the point, exactly
                            // what the server hashed.
                            byte[] signedData = db.subBytes(startPos, db.position - startPos);
                            if (!this.pendingState.readState.state.isAnonymous()) {
                                String hash = this.pendingState.readState.state.usesRsa() ? StringTable2.decode(4726, 7, 72) : StringTable2.decode(4733, 4, 45);
                                boolean pss = true;
                                // Under TLS 1.2, a first byte of 1-6 selects a hash by legacy code
                                // and PSS is off; ids 2052/2057, 2053/2058 and 2054/2059 select a
                                // hash and leave PSS on via the labeled break; other values are
                                // logged and the default hash is kept without PSS. Bytes 08 04
                                // give 2052 with PSS; bytes 04 01 pick the code-4 hash without
                                // PSS.
                                pssCheck: {
                                    if (this.pendingState.isTls12()) {
                                        byte h1 = db.readByte();
                                        int hashId = h1 << 8 | db.readByte();
                                        if (h1 == 1) {
                                            hash = StringTable2.decode(4737, 3, 9);
                                        } else if (h1 == 2) {
                                            hash = StringTable2.decode(4740, 4, 24);
                                        } else if (h1 == 3) {
                                            hash = StringTable2.decode(4744, 6, 43);
                                        } else if (h1 == 4) {
                                            hash = StringTable2.decode(4750, 6, 81);
                                        } else if (h1 == 5) {
                                            hash = StringTable2.decode(4756, 6, 88);
                                        } else if (h1 == 6) {
                                            hash = StringTable2.decode(4762, 6, 106);
                                        } else {
                                            if (hashId == 2052 || hashId == 2057) {
                                                hash = StringTable2.decode(4768, 6, 125);
                                                break pssCheck;
                                            }
                                            if (hashId == 2053 || hashId == 2058) {
                                                hash = StringTable2.decode(4774, 6, 38);
                                                break pssCheck;
                                            }
                                            if (hashId == 2054 || hashId == 2059) {
                                                hash = StringTable2.decode(4780, 6, 0);
                                                break pssCheck;
                                            }
                                            logLine(StringTable2.decode(4786, 56, 15) + Integer.toHexString(hashId));
                                        }
                                    }
                                    pss = false;
                                }
                                // Verifies the signature that follows in db against
                                // peerCertificate.
                                verifyRecordMac(signedData, db, hash, pss);
                            }
                            this.pendingState.keyAgreement = dh;
                            break;
                        }
                        case 13:
                        case 14:
                            failUnexpected(StringTable2.decode(4324, 17, 46));
                            break;
                        default: {
                            DhAgreement dh2 = DhAgreement.newGroupDh();
                            int startPos2 = db.position;
                            byte[] prime = db.readBytes(db.readShort());
                            dh2.keySize = prime.length * 8;
                            dh2.modulus = new BigInteger(1, prime);
                            byte[] generator = db.readBytes(db.readShort());
                            dh2.generator = new BigInteger(1, generator);
                            dh2.setPeerValueBytes(db.readBytes(db.readShort()));
                            // A 768-bit prime (96 bytes) fails 96*8 < 1024 and ends with fatal
                            // alert 47 unless allowWeakKeys is set.
                            if (!this.allowWeakKeys && dh2.getModulus().length * 8 < 1024) {
                                sendAlert(2, 47);
                                throw new CryptoException2(286, StringTable2.decode(4842, 108, 34));
                            }
                            byte[] signedData2 = db.subBytes(startPos2, db.position - startPos2);
                            if (!this.pendingState.readState.state.isAnonymous()) {
                                String hash2 = this.pendingState.readState.state.usesRsa() ? StringTable2.decode(4950, 7, 32) : StringTable2.decode(4957, 4, 25);
                                if (this.pendingState.isTls12()) {
                                    short h12 = db.readShort();
                                    if (this.pendingState.readState.state.usesRsa()) {
                                        hash2 = StringTable2.decode(4961, 6, 48);
                                        if (this.pendingState.hashLevel == 2) {
                                            hash2 = StringTable2.decode(4967, 6, 112);
                                        }
                                    }
                                    // The two bytes are the TLS 1.2 pair with the hash code in the
                                    // high byte: 513, 1025 and 1537 pick their hash, any other
                                    // value is logged and the earlier default kept.
                                    if (h12 == 513) {
                                        hash2 = StringTable2.decode(4973, 4, 61);
                                    } else if (h12 == 1025) {
                                        hash2 = StringTable2.decode(4977, 6, 30);
                                    } else if (h12 == 1537) {
                                        hash2 = StringTable2.decode(4983, 6, 60);
                                    } else {
                                        logLine(StringTable2.decode(4989, 54, 21) + Integer.toHexString(h12));
                                    }
                                }
                                verifyRecordMac(signedData2, db, hash2, false);
                            }
                            this.pendingState.keyAgreement = dh2;
                            break;
                        }
                    }
                    break;
                }
                // Temporary RSA parameters: modulus and exponent with 2-byte lengths, signed like
                // the other parameter types, then stored with setTempKey.
                KeyMaterial2 km = new KeyMaterial2();
                int startPos3 = db.position;
                km.modulus = db.readBytes(db.readShort());
                km.exponent = db.readBytes(db.readShort());
                byte[] signedData3 = db.subBytes(startPos3, db.position - startPos3);
                String hash3 = this.pendingState.readState.state.usesRsa() ? StringTable2.decode(5043, 7, 34) : StringTable2.decode(5050, 4, 67);
                if (this.pendingState.isTls12()) {
                    short h13 = db.readShort();
                    if (this.pendingState.readState.state.usesRsa()) {
                        hash3 = StringTable2.decode(5054, 6, 85);
                        if (this.pendingState.hashLevel == 2) {
                            hash3 = StringTable2.decode(5060, 6, 111);
                        }
                    }
                    if (h13 == 513) {
                        hash3 = StringTable2.decode(5066, 4, 119);
                    } else if (h13 == 1025) {
                        hash3 = StringTable2.decode(5070, 6, 43);
                    } else if (h13 == 1537) {
                        hash3 = StringTable2.decode(5076, 6, 118);
                    } else {
                        logLine(StringTable2.decode(5082, 55, 57) + Integer.toHexString(h13));
                    }
                }
                verifyRecordMac(signedData3, db, hash3, false);
                this.pendingState.setTempKey(km);
                break;
            }
            // CertificateRequest (13): TLS 1.3 goes to processCertificateRequest. Before 1.3,
            // state 1 is required, the type list and one 2-byte-prefixed block are read, and
            // certificateRequested makes ServerHelloDone send Certificate and CertificateVerify.
            case 13: {
                updateHash(hsType, db, start, total);
                if (this.tls13) {
                    processCertificateRequest(db, hsLen);
                    break;
                }
                logLine(StringTable2.decode(4633, 35, 42));
                if (this.handshakeState != 1) {
                    failUnexpected(StringTable2.decode(4668, 18, 25));
                }
                int slen = db.readByte() & 65535;
                int[] certTypes = new int[slen];
                for (int i6 = 0; i6 < slen; i6++) {
                    certTypes[i6] = db.readByte();
                }
                db.readBytes(db.readShort());
                this.pendingState.certificateRequested = true;
                break;
            }
            // ServerHelloDone (14): the client sends its whole flight in one buffered write:
            // Certificate if requested, key exchange, CertificateVerify if requested,
            // ChangeCipherSpec, Finished.
            case 14:
                updateHash(hsType, db, start, total);
                logLine(StringTable2.decode(5137, 32, 29));
                this.handshakeState = 8;
                initBuffer();
                try {
                    if (this.pendingState.certificateRequested) {
                        sendCertificates();
                    }
                    // The key exchange must come before CertificateVerify, which signs a
                    // transcript that includes it and, on SSLv3, needs the master secret it
                    // produces.
                    sendFinishedMessage();
                    if (this.pendingState.certificateRequested) {
                        sendCertVerify();
                    }
                    finishHandshake();
                    sendFinished(this.pendingState);
                } finally {
                    flushPending();
                }
                break;
            // CertificateVerify (15) is checked before updateHash because its signature covers the
            // transcript up to but not including itself.
            case 15:
                if (this.debug) {
                    debugDump(StringTable2.decode(1466, 18, 112), db.subBytes(start, total));
                }
                processCertVerify(db);
                updateHash(hsType, db, start, total);
                break;
            // Client key exchange (16), accepted in state 8 or 4. EC points carry a one-byte
            // length and DH values a two-byte length; an empty value fails with code 276 without a
            // peer certificate and 278 with one. Key exchange 1 or 2 decrypts an RSA premaster.
            // Each path ends with sendVerifyData and deriveKeys.
            case 16: {
                updateHash(hsType, db, start, total);
                if (this.handshakeState != 8 && this.handshakeState != 4) {
                    failUnexpected(StringTable2.decode(5299, 17, 1));
                }
                int kx2 = this.pendingState.readState.state.keyExchange;
                if (kx2 != 1 && kx2 != 2) {
                    switch (kx2) {
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15: {
                            logLine(StringTable2.decode(5648, 81, 58));
                            byte[] point = db.readBytes(db.readByte() & 255);
                            if (point.length != 0) {
                                this.pendingState.keyAgreement.setPeerValueBytes(point);
                                int kx3 = this.pendingState.readState.state.keyExchange;
                                if (kx3 == 14 || kx3 == 13) {
                                    // For key exchange 13 and 14 the agreement's peer key is set
                                    // from this side's own certificate EC key before the shared
                                    // secret is computed.
                                    EdKeyPair ownKey = (EdKeyPair) CertUtil.extractEcKey(this.certificate);
                                    ((EcKey) this.pendingState.keyAgreement).peerKey = ownKey;
                                }
                                byte[] secret = this.pendingState.keyAgreement.getSharedSecret();
                                sendVerifyData(secret);
                                wipe(secret);
                                break;
                            }
                            if (this.pendingState.peerCertificate == null) {
                                throw new CryptoException2(276, StringTable2.decode(5729, 54, 52));
                            }
                            throw new CryptoException2(278, StringTable2.decode(5783, 85, 59));
                        }
                        default: {
                            logLine(StringTable2.decode(5460, 66, 86));
                            byte[] pub = db.readBytes(db.readShort());
                            if (pub.length != 0) {
                                this.pendingState.keyAgreement.setPeerValueBytes(pub);
                                byte[] secret2 = this.pendingState.keyAgreement.getSharedSecret();
                                sendVerifyData(ConnectionState.stripZeros(secret2));
                                wipe(secret2);
                                break;
                            }
                            if (this.pendingState.peerCertificate == null) {
                                throw new CryptoException2(276, StringTable2.decode(5526, 52, 26));
                            }
                            throw new CryptoException2(278, StringTable2.decode(5578, 70, 72));
                        }
                    }
                } else {
                    logLine(StringTable2.decode(5316, 71, 47));
                    // TLS reads a 2-byte length first; SSLv3 takes the whole body (hsLen) as
                    // ciphertext.
                    byte[] enc = db.readBytes(this.pendingState.isTls() ? (int) db.readShort() : hsLen);
                    ConnectionState st = this.pendingState;
                    SecureMessage ownCert = st.localCertificate;
                    if (ownCert.getType() != 1) {
                        throw new CryptoException2(278, StringTable2.decodeMessage(104, 58, 126));
                    }
                    byte[] preMaster = ConnectionState.stripZeros(CryptoUtils.rsaDecrypt(st.needsTempRsaKey() ? ConnectionState.createTempRsaKey() : st.privateKeyOf(ownCert), enc, false));
                    short clientVersion = this.pendingState.clientVersion;
                    // a wrong version in the premaster secret is answered with a random secret
                    if (preMaster[0] != (byte) (clientVersion >> 8) || preMaster[1] != (byte) (clientVersion & 255)) {
                        // Replacing the secret instead of failing here means a bad premaster shows
                        // up only as a Finished mismatch, with no separate error for this step.
                        preMaster = CryptoUtils.randomBytes(48);
                        logLine(StringTable2.decode(5387, 73, 96));
                    }
                    sendVerifyData(preMaster);
                    wipe(preMaster);
                }
                deriveKeys(this.pendingState);
                break;
            }
            // Finished (20): state 8 is required, and the expected value is computed from
            // activeState over the transcript so far; a mismatch sends fatal alert 40 and throws
            // code 286. In QUIC mode the read keys are switched first, since no ChangeCipherSpec
            // record arrives.
            case 20: {
                if (this.debug) {
                    debugDump(StringTable2.decode(1484, 8, 102), db.subBytes(start, total));
                }
                if (this.quicMode) {
                    onChangeCipherSpec();
                }
                if (this.handshakeState != 8) {
                    failUnexpected(StringTable2.decode(5169, 8, 101));
                }
                byte[] peerMd = db.readBytes(hsLen);
                debugDump(StringTable2.decode(5177, 11, 75), peerMd);
                byte[] localHash = this.activeState.finishedHash(false);
                debugDump(StringTable2.decode(5188, 5, 16), localHash);
                byte[] localMd = computeFinished(this.activeState, localHash, false);
                debugDump(StringTable2.decode(5193, 9, 55), localMd);
                if (!Base64Util.equalBytes(localMd, peerMd)) {
                    sendAlert(2, 40);
                    throw new CryptoException2(286, StringTable2.decode(5202, 46, 11));
                }
                logLine(StringTable2.decode(5248, 51, 114));
                // The peer's Finished enters the transcript only after the check, because its own
                // value covers only earlier messages.
                updateHash(hsType, db, start, total);
                // TLS 1.3: the client derives application secrets, sends its
                // Certificate/CertificateVerify if asked and its Finished, then both sides install
                // the application keys on pendingState and finish both directions.
                if (this.tls13) {
                    if (this.pendingState.isClient) {
                        deriveKeyBlock(false);
                        if (this.pendingState.certificateRequested) {
                            sendCertificates();
                            sendCertVerify();
                        }
                        sendFinished(this.pendingState);
                    }
                    ConnectionState st = this.pendingState;
                    CipherState readState = st.readState;
                    readState.setSuite(readState.state.id);
                    CipherState writeState = st.writeState;
                    writeState.setSuite(writeState.state.id);
                    st.setClientKeys(st.clientKey, st.clientIv);
                    st.setServerKeys(st.serverKey, st.serverIv);
                    st.setIvs(st.clientIv, st.serverIv);
                    st.readState.finish();
                    st.writeState.finish();
                } else if ((this.isClient && this.resumed) || (!this.isClient && !this.resumed)) {
                    finishHandshake();
                    sendFinished(this.pendingState);
                }
                reportHandshakeComplete();
                break;
            }
            // Unknown handshake types are logged and otherwise ignored.
            default:
                logLine(StringTable2.decode(1519, 30, 1) + (int) hsType);
                break;
        }
    }

    /**
     * Parses a TLS 1.3 CertificateRequest in state 31. The context is stored for the client's
     * Certificate message. From the signature_algorithms data it picks the first scheme, in the
     * server's order, that filterGroupIds allows for this side's certificate and stores it as
     * signatureScheme. It ends in state 3 with certificateRequested set.
     */
    public final void processCertificateRequest(DataBuffer db, int totalLen) throws Exception {
        logLine(StringTable2.decode(4341, 35, 26));
        if (this.handshakeState != 31) {
            failUnexpected(StringTable2.decode(4376, 18, 59));
        }
        byte ctxLen = db.readByte();
        this.pendingState.certRequestContext = db.readBytes(ctxLen);
        // Bytes left after the one-byte context length and the context.
        int remain = totalLen - 1 - ctxLen;
        DataBuffer edb = new DataBuffer();
        while (remain > 0) {
            // Reads a 2-byte size and that many bytes into edb, then takes edb's first two bytes
            // as the extension type.
            short extSize = db.readShort();
            edb.length = (edb.data = db.readBytes(extSize)).length;
            remain -= 2;
            remain -= extSize;
            // A size running past the message end sends alert 40.
            if (remain < 0) {
                failWithAlert(40, StringTable2.decode(4394, 53, 3));
            }
            short extType = edb.readShort();
            // Types other than 13 are logged and skipped.
            if (extType != 13) {
                logLine(StringTable2.decode(4575, 19, 121) + (int) extType + StringTable2.decode(4594, 39, 120));
                continue;
            }
            if (edb.readShort() != edb.remaining()) {
                failWithAlert(40, StringTable2.decode(4447, 38, 19));
            }
            Vector clnGs = new Vector();
            readIntList(edb, 2, 2, clnGs);
            // No scheme usable with this certificate sends alert 40; no overlap with the server's
            // list sends alert 109 below.
            Vector svrGs = filterGroupIds(this.certificate, this.signatureSchemes);
            if (svrGs.size() == 0) {
                failWithAlert(40, StringTable2.decode(4485, 27, 36) + this.signatureSchemes);
            }
            int grp = 0;
            for (int i2 = 0; i2 < clnGs.size(); i2++) {
                int g = (Integer) clnGs.get(i2);
                for (int j2 = 0; j2 < svrGs.size(); j2++) {
                    if (g == ((Integer) svrGs.get(j2)).intValue()) {
                        grp = g;
                        break;
                    }
                }
                if (grp > 0) {
                    break;
                }
            }
            if (grp == 0) {
                failWithAlert(109, StringTable2.decode(4512, 29, 79));
            }
            if (this.debug) {
                debugLine(StringTable2.decode(4541, 34, 16) + CryptoConstants.hashIdToName(grp));
            }
            this.pendingState.signatureScheme = grp;
        }
        // certificateRequested makes the client send Certificate and CertificateVerify after the
        // server Finished.
        this.handshakeState = 3;
        this.pendingState.certificateRequested = true;
    }

    /**
     * Writes one extension: 2-byte type, body length = data+tag, an inner length of tag bytes (1
     * for tag 1, else 2), then data. Four bytes of supported_versions with tag 1 give 00 2b 00 05
     * 04 and the four bytes.
     */
    public final void writeExtension(DataBuffer outBuf, int type, byte[] data, int tag) {
        outBuf.writeLong(type, 2);
        outBuf.writeInt16(data.length + tag);
        if (tag == 1) {
            outBuf.writeByteValue(data.length);
        } else {
            outBuf.writeInt16(data.length);
        }
        outBuf.write(data);
    }

    /**
     * Logs one record when traceRecords is on. Byte 0 of buf is the record type and byte 5 the
     * handshake type after the 5-byte header; the size shown is the ciphertext length when tls2 is
     * given, else the plaintext length.
     */
    public void traceRecord(DataBuffer buf, DataBuffer tls2, boolean outgoing) {
        if (!this.traceRecords) {
            return;
        }
        byte[] plainBytes = buf.toByteArray();
        byte[] cipherBytes = tls2 != null ? tls2.toByteArray() : CryptoSession.EMPTY_BYTES;
        TextBuffer text = new TextBuffer();
        TextBuffer recType = new TextBuffer();
        if (plainBytes[0] == 22) {
            byte hsType = plainBytes[5];
            if (hsType == 0) {
                recType.write(StringTable2.decode(8862, 33, 45));
            } else if (hsType == 1) {
                recType.write(StringTable2.decode(8547, 32, 117));
            } else if (hsType == 2) {
                recType.write(StringTable2.decode(8579, 32, 65));
            } else if (hsType == 4) {
                recType.write(StringTable2.decode(8934, 38, 15));
            } else if (hsType == 6) {
                recType.write(StringTable2.decode(8895, 39, 116));
            } else if (hsType == 8) {
                recType.write(StringTable2.decode(8972, 40, 48));
            } else if (hsType == 20) {
                recType.write(StringTable2.decode(8834, 28, 72));
            } else if (hsType == 11) {
                recType.write(StringTable2.decode(8611, 31, 55));
            } else if (hsType == 12) {
                recType.write(StringTable2.decode(8642, 39, 21));
            } else if (hsType == 13) {
                recType.write(StringTable2.decode(8681, 39, 20));
            } else if (hsType == 14) {
                recType.write(StringTable2.decode(8758, 37, 101));
            } else if (hsType == 15) {
                recType.write(StringTable2.decode(8720, 38, 40));
            } else if (hsType == 16) {
                recType.write(StringTable2.decode(8795, 39, 25));
            } else {
                recType.setFormatted(StringTable2.decode(9012, 32, 32), new Object[]{Integer.valueOf(hsType)});
            }
        } else if (plainBytes[0] == 20) {
            recType.write(StringTable2.decode(9044, 42, 116));
        } else if (plainBytes[0] == 21) {
            recType.write(StringTable2.decode(9086, 5, 26));
        } else if (plainBytes[0] == 23) {
            recType.write(StringTable2.decode(9091, 43, 41));
        } else {
            recType.setFormatted(StringTable2.decode(9134, 29, 92), new Object[]{Integer.valueOf(plainBytes[0])});
        }
        // When a ciphertext copy exists it is dumped first, then a line with the plaintext size,
        // then the plaintext.
        text.setFormatted(StringTable2.decode(9163, 24, 21), new Object[]{outgoing ? StringTable2.decode(9187, 8, 94) : StringTable2.decode(9195, 8, 52), recType.getText(), Integer.valueOf(cipherBytes.length > 0 ? cipherBytes.length : plainBytes.length)});
        if (tls2 != null) {
            text.dumpHex(cipherBytes);
            text.appendPrefix(StringTable2.decode(9203, 34, 72), plainBytes.length);
        }
        text.dumpHex(plainBytes);
        logLine(text.getText());
    }

    /**
     * Stores the error and reports it to a ProxyClient listener, then marks the connection's close
     * monitor closed. reportHandshakeComplete also calls it with null, which passes null to
     * onFailure and clears lastError.
     */
    public final void failConnection(CryptoException2 ce) {
        HandshakeLog handshakeLog = this.listener;
        if (handshakeLog != null && (handshakeLog instanceof ProxyClient)) {
            ProxyClient client = (ProxyClient) handshakeLog;
            this.lastError = ce;
            client.onFailure(ce);
        }
        Marker2 conn = this.connection;
        if (conn != null) {
            ConnectionHandler.CloseMonitor monitor = ((ConnectionHandler) conn).closeMonitor;
            if (monitor != null) {
                monitor.closed = true;
            }
        }
    }

    /**
     * Derives pre-TLS 1.3 record keys from the master secret. The PRF uses the key-expansion label
     * (empty for SSLv3) with server random followed by client random. AEAD suites split
     * 2*(keyLength+4) bytes into client key, server key and 4-byte client and server IVs; a
     * 16-byte key gives 40 bytes. Other suites split a 256-byte block into MAC keys, cipher keys
     * and IVs.
     */
    public final void deriveKeys(ConnectionState st) throws Exception {
        byte[] clientSeed;
        byte[] masterSecret = st.masterSecret;
        CipherSuite cs = st.readState.state;
        if (st.isSsl3()) {
            clientSeed = CryptoSession.EMPTY_BYTES;
        } else {
            clientSeed = CryptoConstants.KEY_EXPANSION_LABEL;
        }
        byte[] serverSeed = CryptoConstants.concat(st.serverRandom, st.clientRandom);
        if (cs.isAead()) {
            byte[] kb = st.prf(masterSecret, clientSeed, serverSeed, (cs.keyLength + 4) * 2);
            debugDump(StringTable2.decode(7567, 9, 24), kb);
            DataBuffer db = new DataBuffer(kb);
            byte[] ck = db.readBytes(cs.keyLength);
            byte[] sk = db.readBytes(cs.keyLength);
            byte[] civ = db.readBytes(4);
            byte[] siv = db.readBytes(4);
            // AEAD suites have no per-record IV in the key pair; the 4-byte implicit IVs are
            // installed separately through setIvs.
            byte[] empty = CryptoSession.EMPTY_BYTES;
            st.setClientKeys(ck, empty);
            st.setServerKeys(sk, empty);
            st.setIvs(civ, siv);
        } else {
            // 256 bytes leaves room for every split; 20-byte MACs, 16-byte keys and 16-byte IVs
            // use 104 of them.
            byte[] kb2 = st.prf(masterSecret, clientSeed, serverSeed, 256);
            debugDump(StringTable2.decode(7576, 9, 80), kb2);
            DataBuffer db2 = new DataBuffer(kb2);
            byte[] cMac = db2.readBytes(cs.macLength());
            debugDump(StringTable2.decode(7585, 14, 121), cMac);
            byte[] sMac = db2.readBytes(cs.macLength());
            debugDump(StringTable2.decode(7599, 14, 76), sMac);
            byte[] ck2 = db2.readBytes(cs.keyLength);
            byte[] sk2 = db2.readBytes(cs.keyLength);
            // Export suites stretch the short keys again with labels over client random followed
            // by server random, and take IVs from a PRF with an empty secret; db2 is replaced so
            // the IVs below come from that block.
            if (cs.isExport()) {
                byte[] tmp = CryptoConstants.concat(st.clientRandom, st.serverRandom);
                ck2 = st.prf(ck2, CryptoConstants.CLIENT_WRITE_KEY_LABEL, tmp, cs.exportKeyLength());
                sk2 = st.prf(sk2, CryptoConstants.SERVER_WRITE_KEY_LABEL, tmp, cs.exportKeyLength());
                db2 = new DataBuffer(st.prf(CryptoSession.EMPTY_BYTES, CryptoConstants.IV_BLOCK_LABEL, tmp, cs.ivLength() * 2));
            }
            byte[] civ2 = db2.readBytes(cs.ivLength());
            byte[] siv2 = db2.readBytes(cs.ivLength());
            debugDump(StringTable2.decode(7613, 21, 74), ck2);
            debugDump(StringTable2.decode(7634, 21, 70), sk2);
            debugDump(StringTable2.decode(7655, 9, 55), civ2);
            debugDump(StringTable2.decode(7664, 9, 51), siv2);
            st.setMacKeys(cMac, sMac);
            st.setClientKeys(ck2, civ2);
            st.setServerKeys(sk2, siv2);
        }
    }

    /**
     * Derives TLS 1.3 application traffic secrets, the resumption secret, and the client and
     * server keys and IVs from the hashed transcript, storing them in activeState. full selects
     * the write suite (server path) or the read suite (client path); either gives the hash and key
     * sizes. It must run after the server Finished is in the transcript.
     */
    public final void deriveKeyBlock(boolean full) throws Exception {
        byte[] hs = handshakeBytes();
        debugDump(StringTable2.decode(1549, 23, 7), hs);
        byte[] h2 = this.activeState.hashTranscript(hs);
        debugDump("h4", h2);
        ConnectionState active = this.activeState;
        CipherSuite cs = (full ? active.writeState : active.readState).state;
        int hid = cs.hashType;
        byte[] secret = active.masterSecret;
        byte[] label = CryptoConstants.CLIENT_APP_TRAFFIC_LABEL;
        byte[] context = CryptoConstants.HKDF_CONTEXT;
        // Both traffic secrets and the resumption secret use the same transcript hash h2.
        this.clientTrafficSecret = CipherSuite.deriveSecret(hid, secret, label, h2, context);
        debugDump(StringTable2.decode(1572, 33, 44), this.clientTrafficSecret);
        this.serverTrafficSecret = CipherSuite.deriveSecret(cs.hashType, this.activeState.masterSecret, CryptoConstants.SERVER_APP_TRAFFIC_LABEL, h2, context);
        debugDump(StringTable2.decode(1605, 33, 43), this.serverTrafficSecret);
        ConnectionState active2 = this.activeState;
        active2.resumptionSecret = CipherSuite.deriveSecret(cs.hashType, active2.masterSecret, CryptoConstants.RESUMPTION_LABEL, h2, context);
        debugDump(StringTable2.decode(1638, 26, 76), this.activeState.resumptionSecret);
        ConnectionState active3 = this.activeState;
        byte[] clientSecret = this.clientTrafficSecret;
        byte[] keyLabel = Base64Util.getBytes(StringTable2.decode(1664, 3, 8));
        byte[] empty = CryptoSession.EMPTY_BYTES;
        // Keys use the key label and IVs the "iv" label, each expanded from its side's traffic
        // secret to the suite's key or IV length.
        active3.clientKey = CipherSuite.expandLabel(cs.hashType, clientSecret, keyLabel, empty, cs.keyLength, context);
        debugDump(StringTable2.decode(1667, 30, 112), this.activeState.clientKey);
        this.activeState.clientIv = CipherSuite.expandLabel(cs.hashType, this.clientTrafficSecret, Base64Util.getBytes("iv"), empty, cs.ivLength(), context);
        debugDump(StringTable2.decode(1697, 29, 70), this.activeState.clientIv);
        this.activeState.serverKey = CipherSuite.expandLabel(cs.hashType, this.serverTrafficSecret, Base64Util.getBytes(StringTable2.decode(1726, 3, 37)), empty, cs.keyLength, context);
        debugDump(StringTable2.decode(1729, 30, 2), this.activeState.serverKey);
        this.activeState.serverIv = CipherSuite.expandLabel(cs.hashType, this.serverTrafficSecret, Base64Util.getBytes("iv"), empty, cs.ivLength(), context);
        debugDump(StringTable2.decode(1759, 29, 29), this.activeState.serverIv);
    }

    /**
     * Zeroes the array in place; callers clear premaster and shared secrets once the master secret
     * exists.
     */
    public final void wipe(byte[] v2) {
        for (int i2 = 0; i2 < v2.length; i2++) {
            v2[i2] = 0;
        }
    }

    /**
     * Entry point for received bytes. An empty call returns at once. Stored partial input and the
     * new bytes are joined under readLock, and processRecords runs outside the lock. A failure
     * goes through handleFailure and is rethrown as CryptoException2. After close_notify (state
     * 20) the connection is marked closed.
     */
    public void onDataReceived(byte[] buf, int offset, int count) throws CryptoException2 {
        if (count == 0) {
            return;
        }
        Exception ce = null;
        DataBuffer b2;
        synchronized (this.readLock) {
            byte[] tmp = this.pendingInput;
            int tlen = tmp != null ? tmp.length : 0;
            b2 = new DataBuffer(tlen + count);
            if (tlen > 0) {
                b2.write(this.pendingInput);
            }
            b2.writeBytes(buf, offset, count);
        }
        try {
            processRecords(b2);
        } catch (Exception e2) {
            ce = e2;
        }
        if (ce != null) {
            handleFailure(ce);
            if (ce instanceof CryptoException2) {
                throw (CryptoException2) ce;
            }
            throw new CryptoException2(ce);
        }
        if (this.handshakeState == 20) {
            Marker2 conn = this.connection;
            if (conn != null) {
                ((ConnectionHandler) conn).setClosed(true);
            }
        }
    }

    /**
     * Sends application data. Once the session is closed (state 20) the bytes go to the connection
     * as given. Otherwise it waits until state is 10 or 20, awaiting the connection dispatcher on
     * each pass when a listener is set, and writeApplicationData encrypts and sends them; failures
     * go through handleFailure and are rethrown.
     */
    public void send(byte[] data, int offset, int len, int chunkType) throws CryptoException2 {
        synchronized (this.writeLock) {
            if (this.handshakeState == 20) {
                Marker2 conn = this.connection;
                if (conn != null) {
                    ConnectionHandler handler = (ConnectionHandler) conn;
                    handler.write(data, offset, len, chunkType, len);
                    return;
                }
            }
            // wait until the handshake is done or the connection is closed
            while (this.handshakeState != 10 && this.handshakeState != 20) {
                if (this.listener != null) {
                    ((ConnectionHandler) this.connection).dispatcher.await();
                }
            }
            try {
                writeApplicationData(data, offset, len, chunkType);
                return;
            } catch (Exception e2) {
                handleFailure(e2);
                if (e2 instanceof CryptoException2) {
                    throw (CryptoException2) e2;
                }
                throw new CryptoException2(e2);
            }
        }
    }

    /**
     * Verifies a key-exchange parameter signature: hashes client random, server random and the
     * signed bytes with the digest chosen by selectDigest, reads a 2-byte-length signature from
     * db, and checks it against peerCertificate. appendBig is passed through to verifySignature.
     * Failure sends alert 40 at warning level and throws code 276.
     */
    public final void verifyRecordMac(byte[] sigVal, DataBuffer db, String hashName, boolean appendBig) throws Exception {
        ConnectionState st = this.pendingState;
        byte[] d2 = CryptoConstants.concat3(st.clientRandom, st.serverRandom, sigVal);
        byte[] signed = selectDigest(hashName).processBytes(d2);
        byte[] sig = db.readBytes(db.readShort());
        ConnectionState st2 = this.pendingState;
        if (!st2.verifySignature(st2.peerCertificate, signed, sig, hashName, appendBig)) {
            sendAlert(1, 40);
            throw new CryptoException2(276, StringTable2.decode(7844, 39, 104));
        }
    }

    /**
     * Verifies the peer chain and lets a callback accept or reject it. Certificates are
     * PEM-encoded and joined with CRLF for the callbacks, and CertUtil.verifyChain gets the PEM
     * list, trust store, options, flags, the host name (client, unless the verifyFlags sign bit is
     * set) and, for a TLS 1.2 client, signatureAlgorithms. A rejected chain sends fatal alert 46
     * and throws code 280; otherwise true is returned.
     */
    public final boolean verifyPeerCertificates(SecureMessage pubKey, Vector certs) throws Exception {
        boolean allow = true;
        String[] errtxt1 = new String[1];
        String[] errtxt2 = new String[1];
        Vector ders = new Vector();
        String srcPem = "";
        String derPem = "";
        for (int i2 = 0; i2 < certs.size(); i2++) {
            if (derPem.length() > 0) {
                derPem = StringUtil.concat(derPem, "\r\n");
            }
            ders.add(Base64Util.bytesToString(Base64Util.toPem((byte[]) certs.get(i2), StringTable2.decode(7673, 11, 88))));
            derPem = derPem + (String) ders.get(i2);
        }
        int rc = CertUtil.verifyChain(pubKey, ders, this.trustStore, this.verifyOptions, this.verifyFlags, this.isClient && (Integer.MIN_VALUE & this.verifyFlags) == 0 ? this.serverName : "", this.isClient && this.pendingState.isTls12() ? this.signatureAlgorithms : srcPem, errtxt1, errtxt2, this.verboseVerify);
        if (this.verboseVerify && rc == 0) {
            logLine(StringTable2.decode(7684, 13, 55));
        }
        if (!Base64Util.isEmpty(errtxt1[0])) {
            notifyError(280, errtxt1[0]);
        }
        // Code 280 from verifyChain throws at once, before any callback can override it.
        if (rc == 280) {
            logLine(errtxt2[0]);
            throw new CryptoException2(280, errtxt2[0]);
        }
        String caps = this.isClient ? StringTable2.decode(7697, 6, 47) : StringTable2.decode(7703, 6, 4);
        if (rc != 0) {
            String msg = StringTable2.decode(7709, 16, 35) + caps + StringTable2.decode(7725, 14, 96) + Base64Util.toHex(rc, 4, true) + " " + errtxt2[0];
            logLine(msg);
            notifyError(280, msg);
        }
        // On the client a nonzero code starts as a rejection that listener.confirmCertificate may
        // reverse through result[0]; without a listener it stays rejected. On the server only
        // serverCallback can reject, so without one any code is accepted.
        if (this.isClient) {
            byte[] der = Base64Util.getBytes(derPem);
            String info = errtxt2[0];
            if (rc != 0) {
                allow = false;
            }
            if (this.listener != null) {
                boolean[] result = new boolean[1];
                result[0] = allow;
                // A failing code is shown to the callback as "[hex] text".
                String shown = rc != 0 ? StringUtil.builder("[").append(Integer.toHexString(rc)).append("] ").append(info).toString() : info;
                this.listener.confirmCertificate(der, pubKey.getDisplayName(), pubKey.getIssuerName(), shown, result);
                allow = result[0];
            }
        } else {
            byte[] der2 = Base64Util.getBytes(derPem);
            String info2 = errtxt2[0];
            if (this.serverCallback != null) {
                boolean[] result2 = new boolean[1];
                if (rc != 0) {
                    allow = false;
                }
                result2[0] = allow;
                String shown2 = rc != 0 ? StringUtil.builder("[").append(Base64Util.toHexString(rc)).append("] ").append(info2).toString() : info2;
                this.serverCallback.confirmCertificate("", der2, pubKey.getDisplayName(), pubKey.getIssuerName(), shown2, result2);
                allow = result2[0];
            }
        }
        if (!allow) {
            sendAlert(2, 46);
            logLine(caps + StringTable2.decode(7739, 54, 82));
            throw new CryptoException2(280, StringUtil.builder(caps).append(StringTable2.decode(7793, 51, 52)).toString());
        }
        return allow;
    }

    /**
     * Digest of seed followed by seed2 on a reset engine.
     */
    public final byte[] hashPair(HashEngine h2, byte[] seed, byte[] seed2) throws CryptoException {
        h2.reset();
        int len = seed.length;
        h2.update(seed, 0, len);
        System.arraycopy(seed, 0, seed, 0, len);
        h2.updateFinal(seed2, 0, seed2.length);
        return CryptoUtils.digestResult(h2);
    }

    /**
     * Digest of secret, label and data in that order on a reset engine.
     */
    public final byte[] hashTriple(HashEngine h2, byte[] secret, byte[] label, byte[] data) throws CryptoException {
        h2.reset();
        int len = secret.length;
        h2.update(secret, 0, len);
        System.arraycopy(secret, 0, secret, 0, len);
        int len2 = label.length;
        h2.update(label, 0, len2);
        System.arraycopy(label, 0, label, 0, len2);
        h2.updateFinal(data, 0, data.length);
        return CryptoUtils.digestResult(h2);
    }

    /**
     * Computes Finished verify data. SSLv3 uses ssl3Hash with the sender value; TLS 1.3 applies
     * the suite's finished MAC to the transcript hash, using the write suite when server is true
     * (sendFinished) and the read suite otherwise; TLS 1.0-1.2 run the PRF over the master secret,
     * the seed label and the transcript hash for verifyDataLength bytes.
     */
    public final byte[] computeFinished(ConnectionState st, byte[] seed, boolean server) throws Exception {
        byte[] masterSecret = st.masterSecret;
        byte[] transcript = handshakeBytes();
        debugDump(StringTable2.decode(7366, 12, 72), masterSecret);
        debugDump(StringTable2.decode(7378, 19, 47), transcript);
        if (st.isSsl3()) {
            return ssl3Hash(seed, masterSecret, transcript);
        }
        if (st.isTls13()) {
            byte[] result = st.hashTranscript(transcript);
            debugDump(StringTable2.decode(7397, 4, 118), result);
            CipherSuite cs = (server ? st.writeState : st.readState).state;
            debugDump(StringTable2.decode(7401, 20, 15), cs.finishedKey);
            return cs.finishedMac.processBytes(result);
        }
        byte[] result2 = st.hashTranscript(transcript);
        CipherSuite cs2 = st.writeState.state;
        // When no write suite is set, the read suite supplies verifyDataLength.
        CipherSuite used = cs2 == null ? st.readState.state : cs2;
        return this.activeState.prf(masterSecret, seed, result2, used.verifyDataLength);
    }

    /**
     * Record MAC. TLS hashes a 13-byte header (8-byte sequence, type, version, 2-byte length) plus
     * the data with the suite's MAC. SSLv3 computes H(key | pad2 | H(key | pad1 | sequence | type
     * | length | data)) with no version field, using MD5 pads when hashType is 1 and SHA pads
     * otherwise.
     */
    public final byte[] computeMac(CipherState cs, byte[] data, int offset, int count, long seq, byte type) throws CryptoException {
        if (this.activeState.isTls()) {
            DataBuffer db = new DataBuffer(count + 13);
            db.writeLong(seq, 8);
            db.writeByte(type);
            db.writeShort(this.activeState.version);
            db.writeLong(count, 2);
            db.writeBytes(data, offset, count);
            return cs.state.computeMac(db.toByteArray());
        }
        CipherSuite ncs = cs.state;
        byte[] mac = ncs.macKey();
        byte[] prefix = ncs.hashType == 1 ? CipherSuite.PAD1_MD5 : CipherSuite.PAD1_SHA;
        DataBuffer db2 = new DataBuffer(mac.length + 8 + 1 + 2 + count + prefix.length);
        db2.write(mac);
        db2.write(prefix);
        db2.writeLong(seq, 8);
        db2.writeByte(type);
        db2.writeLong(count, 2);
        db2.writeBytes(data, offset, count);
        String hashName = ncs.hashName();
        byte[] inner = transformWithAlgorithm(hashName, db2.toByteArray());
        return transformWithAlgorithm(hashName, CryptoConstants.concat3(mac, ncs.hashType == 1 ? CipherSuite.PAD2_MD5 : CipherSuite.PAD2_SHA, inner));
    }

    /**
     * TLS 1.3 per-record nonce: the 64-bit sequence number, big-endian, XORed into the last 8
     * bytes of a copy of the IV; sequence 1 flips the lowest bit of the last byte. The IV must be
     * at least 8 bytes long.
     */
    public byte[] buildNonce(byte[] nonce, long seq) {
        byte[] out = Base64Util.copy(nonce);
        for (int i2 = 0; i2 < 8; i2++) {
            out[out.length - i2 - 1] ^= (byte) (int) ((seq >> (i2 * 8)) & 255L);
        }
        return out;
    }

    /**
     * Signs key-exchange parameters: digests client random, server random and seed with
     * selectDigest, then signs the digest with pendingState's key.
     */
    public final byte[] encryptPayload(byte[] seed, String hashName) throws Exception {
        ConnectionState st = this.pendingState;
        byte[] data = CryptoConstants.concat3(st.clientRandom, st.serverRandom, seed);
        byte[] result = selectDigest(hashName).processBytes(data);
        return this.pendingState.sign(result);
    }

    /**
     * SSLv3 Finished/CertificateVerify hash: for MD5 and SHA-1, inner = H(transcript | seed |
     * master | pad1), outer = H(master | pad2 | inner); the two outer hashes are concatenated,
     * 16+20 = 36 bytes. A null seed omits the sender part, as CertificateVerify needs.
     */
    public final byte[] ssl3Hash(byte[] seed, byte[] masterSecret, byte[] transcript) throws Exception {
        HashEngine md5 = CryptoUtils.getDigest(StringTable2.decode(7421, 3, 71));
        HashEngine sha1 = CryptoUtils.getDigest(StringTable2.decode(7424, 4, 92));
        DataBuffer db = new DataBuffer();
        db.write(transcript);
        if (seed != null) {
            db.write(seed);
        }
        db.write(masterSecret);
        return CryptoConstants.concat(hashTriple(md5, masterSecret, CipherSuite.PAD2_MD5, hashPair(md5, db.toByteArray(), CipherSuite.PAD1_MD5)), hashTriple(sha1, masterSecret, CipherSuite.PAD2_SHA, hashPair(sha1, db.toByteArray(), CipherSuite.PAD1_SHA)));
    }

    /**
     * Sends CertificateVerify over the current transcript, and nothing when no certificate is set.
     * SSLv3 uses ssl3Hash without a sender, TLS 1.3 the state's certVerifyHash, a type 1 key
     * before 1.3 hashTranscript, and other keys one named digest. TLS 1.2 puts a hash/signature
     * pair before the signature and TLS 1.3 the chosen signatureScheme.
     */
    public final void sendCertVerify() throws Exception {
        if (this.certificate == null) {
            return;
        }
        DataBuffer keyBuf = newRecordBuffer((byte) 15);
        byte[] data = handshakeBytes();
        debugDump(StringTable2.decode(7233, 36, 78), data);
        ConnectionState st = this.pendingState;
        byte[] digest;
        if (st.isSsl3()) {
            digest = ssl3Hash(null, st.masterSecret, data);
        } else if (st.isTls13()) {
            digest = st.certVerifyHash(data, true);
        } else if (st.localCertificate.getType() == 1) {
            digest = st.hashTranscript(data);
        } else {
            digest = CryptoUtils.getDigest(StringTable2.decode(7269, 4, 102)).processBytes(data);
        }
        debugDump(StringTable2.decode(7273, 34, 96), digest);
        byte[] signature = st.sign(digest);
        debugDump(StringTable2.decode(7307, 35, 45), signature);
        if (st.isTls12()) {
            boolean pubRsa = st.localCertificate.getType() == 1;
            String hashName = StringTable2.decode(7342, 4, 85);
            String hashName2 = pubRsa && st.hashLevel == 1 ? StringTable2.decode(7346, 6, 110) : hashName;
            StringBuilder builder = StringUtil.builder(pubRsa && st.hashLevel == 2 ? StringTable2.decode(7352, 6, 105) : hashName2);
            keyBuf.write(encodeVersionPairs(builder.append(pubRsa ? StringTable2.decode(7358, 4, 47) : StringTable2.decode(7362, 4, 8)).toString()));
        } else if (st.isTls13()) {
            keyBuf.writeInt16(st.signatureScheme);
        }
        keyBuf.writeInt16(signature.length);
        keyBuf.write(signature);
        sendRecord(keyBuf);
    }

    /**
     * Builds a new ConnectionState for a hello. It copies the session id, peer certificate and
     * master secret from activeState when one exists, and may substitute the cached session. It
     * then fills this side's 32-byte random.
     */
    public final ConnectionState createState() throws Exception {
        ConnectionState st = new ConnectionState();
        st.readState.option = this.cipherOption;
        st.writeState.option = this.cipherOption;
        st.isClient = this.isClient;
        // 769 is a placeholder; sendClientHello and processClientHello set the negotiated value.
        st.version = 769;
        st.localCertificate = this.certificate;
        ConnectionState connectionState = this.activeState;
        if (connectionState != null) {
            st.sessionId = connectionState.sessionId;
            st.peerCertificate = connectionState.peerCertificate;
            st.masterSecret = connectionState.masterSecret;
        }
        Credential credential = this.cachedSession;
        if (credential != null) {
            byte[] key = credential.key;
            // cached sessions are reused for ten hours
            boolean cacheValid = key != null && key.length != 0 && System.currentTimeMillis() < credential.createdAt + 36000000L;
            // The cache is used when its key is non-empty, it is younger than 36,000,000 ms,
            // resumption is on and its name matches serverName; the old id and master secret are
            // then offered.
            if (cacheValid && this.sessionResumption && this.cachedSession.matchesName(this.serverName)) {
                Credential credential2 = this.cachedSession;
                st.sessionId = credential2.key;
                st.masterSecret = credential2.nonce;
                logLine(StringTable2.decode(7537, 30, 97));
            }
        }
        DataBuffer db = new DataBuffer();
        // The random starts with the low 32 bits of the current time in seconds, followed by 28
        // random bytes, 32 in all.
        db.writeLong(System.currentTimeMillis() / 1000L, 4);
        db.ensureCapacity(28);
        // fillRandom writes straight into the backing array, so position and length are moved by
        // hand afterwards.
        CryptoUtils.fillRandom(db.data, db.position, 28);
        db.position += 28;
        db.length += 28;
        if (this.isClient) {
            st.clientRandom = db.toByteArray();
        } else {
            st.serverRandom = db.toByteArray();
        }
        return st;
    }

    /**
     * Called on a received ChangeCipherSpec: pendingState's read direction becomes active and is
     * finished so the next record is decrypted; keys are then copied into activeState and ciphers
     * re-initialized.
     */
    public final void onChangeCipherSpec() throws Exception {
        if (this.activeState == null) {
            this.activeState = this.pendingState;
        }
        this.activeState.readState = this.pendingState.readState;
        this.activeState.readState.finish();
        logLine(StringTable2.decode(1269, 57, 16));
        this.activeState.copyKeysFrom(this.pendingState);
        this.activeState.initCiphers();
    }

    /**
     * Version for the ClientHello version field: the highest enabled version capped at 771, since
     * TLS 1.3 is announced only in supported_versions. Throws code 278 when no version is enabled.
     */
    public final short chooseVersion() {
        if (isTls12Enabled() || isTls13Enabled()) {
            return 771;
        }
        if (isTls11Enabled()) {
            return 770;
        }
        if (isTls10Enabled()) {
            return 769;
        }
        if (!isSsl3Enabled()) {
            throw new CryptoException2(278, StringTable2.decode(7883, 38, 47));
        }
        return 768;
    }

    /**
     * Completes and sends a handshake message: writes the 24-bit body length at offset 1 (total
     * minus the 4-byte header, so 42 bytes give 38), appends the message to the transcript, and
     * sends it as record type 22. handshakeMessages and pendingState must exist.
     */
    public final void sendRecord(DataBuffer plaintext) throws Exception {
        plaintext.writeInt24At(1, plaintext.length - 4);
        this.handshakeMessages.writeBytes(plaintext.data, 0, plaintext.length);
        sendPlainRecord((byte) 22, this.pendingState.version, plaintext);
    }

    /**
     * Lowest enabled version, TLS 1.3 counting as 771; throws code 278 when none is enabled.
     */
    public final short lowestVersion() {
        if (isSsl3Enabled()) {
            return 768;
        }
        if (isTls10Enabled()) {
            return 769;
        }
        if (isTls11Enabled()) {
            return 770;
        }
        if (!isTls12Enabled() && !isTls13Enabled()) {
            throw new CryptoException2(278, StringTable2.decode(7921, 38, 106));
        }
        return 771;
    }

    /**
     * Sends ChangeCipherSpec (body 1) under the current keys, then makes pendingState's write
     * direction active so the Finished that follows is protected. The client stores a resumption
     * credential; the server always makes pendingState the active state, the client only when
     * there was none.
     */
    public final void finishHandshake() throws Exception {
        DataBuffer db = new DataBuffer();
        db.writeByteValue(1);
        sendPlainRecord((byte) 20, this.pendingState.version, db);
        if (this.isClient) {
            ConnectionState st = this.pendingState;
            (this.cachedSession = new Credential(st.sessionId, st.masterSecret)).name = this.serverName;
        } else {
            byte[] id = this.pendingState.sessionId;
            System.currentTimeMillis();
        }
        if (!this.isClient || this.activeState == null) {
            this.activeState = this.pendingState;
        }
        this.activeState.writeState = this.pendingState.writeState;
        this.activeState.writeState.finish();
        logLine(StringTable2.decode(6551, 54, 108));
    }

    /**
     * Writes the record bytes to the connection at once (chunk type 1), or appends them to
     * outputBuffer while a flight is being batched. With neither a buffer nor a connection the
     * bytes go nowhere.
     */
    public final void queueRecord(DataBuffer data) {
        byte[] ret = data.data;
        int len = data.length;
        DataBuffer dataBuffer = this.outputBuffer;
        if (dataBuffer == null) {
            Marker2 conn = this.connection;
            if (conn != null) {
                ((ConnectionHandler) conn).write(ret, 0, len, 1, len);
            }
        } else {
            dataBuffer.writeBytes(ret, 0, len);
        }
    }

    /**
     * Copies decrypted data into the connection's ring buffer in at most two runs: writePos to the
     * end, then from the start up to one short of readPos. It returns how many bytes fit; callers
     * keep the rest in pendingAppData. Without a connection it reports everything as taken.
     */
    public final int deliverAppData(byte[] buf, int offset, int count) {
        Marker2 conn = this.connection;
        if (conn == null) {
            return count;
        }
        ConnectionHandler handler = (ConnectionHandler) conn;
        ConnectionHandler.RingBuffer ring = handler.inputBuffer;
        int writePos = ring.writePos;
        int readPos = ring.readPos;
        int remain;
        if (writePos >= readPos) {
            int size = ring.buffer.length - writePos;
            // When readPos is 0 the last slot stays empty so a full ring differs from an empty
            // one; a 16-byte ring with writePos 10 then takes at most 5 bytes in the first run.
            if (readPos == 0) {
                size--;
            }
            if (size == 0) {
                return 0;
            }
            int ccount = Math.min(size, count);
            System.arraycopy(buf, offset, ring.buffer, ring.writePos, ccount);
            handler.dispatcher.notifyData(1, ring.buffer, ring.writePos, ccount);
            ring.writePos = ring.advance(ring.writePos, ccount);
            remain = count - ccount;
            offset += ccount;
            ring.hasData = true;
        } else {
            remain = count;
        }
        int writePos2 = ring.writePos;
        int readPos2 = ring.readPos;
        if (writePos2 < readPos2) {
            int ccount2 = Math.min(readPos2 - writePos2 - 1, remain);
            System.arraycopy(buf, offset, ring.buffer, ring.writePos, ccount2);
            handler.dispatcher.notifyData(1, ring.buffer, ring.writePos, ccount2);
            ring.writePos = ring.advance(ring.writePos, ccount2);
            remain -= ccount2;
            ring.hasData = true;
        }
        return count - remain;
    }

    /**
     * Logs a summary of the negotiated session, fills sessionInfo, drops the transcript and sets
     * state 10, which releases waiting senders. Under TLS 1.3 the key exchange is named by group
     * and both signature schemes are listed.
     */
    public final void reportHandshakeComplete() {
        String head = StringUtil.builder(StringTable2.decode(5868, 26, 121)).append(StringTable2.decode(5894, 11, 113)).toString();
        String versionText;
        switch (this.activeState.version) {
            case 768:
                versionText = StringTable2.decode(5905, 4, 41);
                break;
            case 769:
                versionText = StringTable2.decode(5909, 4, 94);
                break;
            case 770:
                versionText = StringTable2.decode(5913, 6, 112);
                break;
            case 771:
                versionText = StringTable2.decode(5919, 6, 103);
                break;
            case 772:
                versionText = StringTable2.decode(5925, 6, 11);
                break;
            default:
                versionText = "";
                break;
        }
        String line = StringUtil.concat(head, versionText);
        CipherSuite cs = this.activeState.readState.state;
        String line2 = StringUtil.builder(line).append(StringTable2.decode(5931, 9, 107)).append(cs.name).append(StringTable2.decode(5940, 18, 4)).append(cs.keyLength * 8).toString();
        if (!cs.isAead()) {
            line2 = StringUtil.builder(StringUtil.builder(line2).append(StringTable2.decode(5958, 7, 82)).append(cs.hashName()).toString()).append(StringTable2.decode(5965, 16, 56)).append(Base64Util.padNumber(cs.macLength(), 4)).toString();
        }
        String kexName;
        // TLS 1.3 names the key exchange by the agreement's group; older versions ask the suite.
        if (this.tls13) {
            kexName = CryptoConstants.cipherIdToName(this.activeState.keyAgreement.groupId);
        } else {
            kexName = cs.keyExchangeName();
        }
        String line3 = StringUtil.builder(line2).append(StringUtil.builder(line2).append(StringTable2.decode(5981, 15, 112)).append(kexName).append(StringTable2.decode(5996, 24, 28)).append(this.activeState.details()).toString()).toString();
        if (this.tls13) {
            StringBuilder builder = StringUtil.builder(line3).append(StringTable2.decode(6020, 25, 127));
            int ownScheme = this.activeState.signatureScheme;
            StringBuilder builder1 = StringUtil.builder(builder.append(ownScheme == 0 ? StringTable2.decode(6045, 4, 46) : CryptoConstants.hashIdToName(ownScheme)).toString()).append(StringTable2.decode(6049, 26, 42));
            int peerScheme = this.activeState.peerSignatureScheme;
            line3 = builder1.append(peerScheme == 0 ? StringTable2.decode(6075, 4, 67) : CryptoConstants.hashIdToName(peerScheme)).toString();
        }
        this.sessionInfo.put(StringTable2.decode(6079, 20, 85), versionText);
        this.sessionInfo.put(StringTable2.decode(6099, 19, 17), cs.name);
        this.sessionInfo.put(StringTable2.decode(6118, 24, 40), cs.cipherName);
        this.sessionInfo.put(StringTable2.decode(6142, 20, 2), StringUtil.builder("").append(cs.keyLength * 8).toString());
        this.sessionInfo.put(StringTable2.decode(6162, 24, 77), kexName);
        this.sessionInfo.put(StringTable2.decode(6186, 28, 75), StringUtil.builder("").append(this.activeState.details()).toString());
        logLine(line3);
        // The transcript is released here; a renegotiation creates a new one.
        this.handshakeMessages = null;
        this.handshakeState = 10;
        this.activeState.helloRetry = false;
        failConnection(null);
    }

    /**
     * Picks the server's version from the client's: below 768 throws, then the value is capped at
     * 771 and lowered past disabled versions. Example: the client offers 771 with only TLS 1.0 and
     * 1.1 enabled; no 1.2 or 1.3 gives 770, 1.1 is on, so 770 is returned. SSLv3 without SSLv3
     * enabled, or a result below lowestVersion, sends fatal alert 40 and throws code 276.
     */
    public final short negotiateVersion(short vn) throws Exception {
        if (vn < 768) {
            throw new CryptoException2(278, StringTable2.decode(8012, 21, 26));
        }
        if (vn > 771) {
            vn = 771;
        }
        if (vn > 770 && !isTls12Enabled() && !isTls13Enabled()) {
            vn = 770;
        }
        if (vn > 769 && !isTls11Enabled() && !isTls12Enabled() && !isTls13Enabled()) {
            vn = 769;
        }
        if (vn > 768 && !isTls10Enabled() && !isTls11Enabled() && !isTls12Enabled() && !isTls13Enabled()) {
            vn = 768;
        }
        if (vn == 768 && !isSsl3Enabled()) {
            sendAlert(2, 40);
            throw new CryptoException2(276, StringTable2.decode(8033, 80, 84));
        }
        if (vn < lowestVersion()) {
            sendAlert(2, 40);
            throw new CryptoException2(276, StringTable2.decode(8113, 13, 92) + versionName(vn) + StringTable2.decode(8126, 46, 73) + versionName(lowestVersion()));
        }
        return vn;
    }

    /**
     * New 32-byte random session id, used for SSLv2-compatible hellos.
     */
    public final byte[] generateSessionId() {
        return CryptoUtils.randomBytes(32);
    }

    /**
     * outputBuffer is cleared before queueRecord runs, so the batch goes to the connection instead
     * of back into itself. A buffer must exist when this is called.
     */
    public final void flushPending() throws Exception {
        DataBuffer data = this.outputBuffer;
        this.outputBuffer = null;
        queueRecord(data);
    }

    public final void logLine(String s2) {
        HandshakeLog handshakeLog = this.listener;
        if (handshakeLog != null) {
            handshakeLog.log(s2);
        }
    }

    /**
     * Sends a fatal alert with the given description and throws code 0.
     */
    public final void failWithAlert(int alert, String msg) throws Exception {
        sendAlert(2, alert);
        throw new CryptoException2(0, msg);
    }

    /**
     * Server handling of a ClientHello. It negotiates the version, reads random, session id,
     * suites, compression and extensions, lets serverCallback swap the certificate, chooses a
     * signature scheme and suite, and under TLS 1.3 either takes the client's key share or asks
     * for one with a HelloRetryRequest. Without a retry it ends by sending ServerHello through
     * sendServerHello.
     */
    public final void processClientHello(DataBuffer db) throws Exception {
        logLine(StringTable2.decode(2121, 28, 14));
        int state = this.handshakeState;
        // Once a handshake is complete, renegotiation is refused with warning alert 100 when
        // secureRenegotiation is off.
        if (state == 10 && !this.secureRenegotiation) {
            logLine(StringTable2.decode(2149, 61, 118));
            sendAlert(1, 100);
            return;
        }
        // Allowed only after completion (10) or in state 2; anything else gets alert 10.
        if (state != 10 && state != 2) {
            failUnexpected(StringTable2.decode(2210, 11, 84));
        }
        logLine(describeEnabledVersions());
        ConnectionState connectionState = this.pendingState;
        // The second hello of a TLS 1.3 retry keeps pendingState with its helloRetry flag and
        // message_hash transcript.
        if (!this.tls13 || connectionState == null || !connectionState.helloRetry) {
            this.pendingState = createState();
        }
        short clientVersion = db.readShort();
        this.pendingState.clientVersion = clientVersion;
        // The version field is negotiated first; a supported_versions extension can still override
        // it below.
        short version = negotiateVersion(clientVersion);
        ConnectionState st = this.pendingState;
        st.version = version;
        st.clientRandom = db.readBytes(32);
        byte[] sessId = db.readBytes(db.readByte());
        // Suites are 2 bytes each, so the count is half the list length.
        int cnt = db.readShort() / 2;
        int[] suiteList = new int[cnt];
        for (int i4 = 0; i4 < cnt; i4++) {
            suiteList[i4] = db.readShort() & 65535;
        }
        logLine(formatSuiteIds(suiteList));
        byte[] compMethods = db.readBytes(db.readByte());
        // Only the null method (0) is acceptable; without it the handshake fails with alert 40.
        byte comp = -1;
        for (int i5 = 0; i5 < compMethods.length; i5++) {
            if (compMethods[i5] == 0) {
                comp = compMethods[i5];
                break;
            }
        }
        if (comp != 0) {
            sendAlert(2, 40);
            throw new CryptoException2(278, StringTable2.decode(2251, 39, 65));
        }
        Vector exttype = new Vector();
        Vector extdata = new Vector();
        int extslen = db.remaining();
        // Everything after compression is the extension block; readVectorEntries counts its own
        // prefix, so a mismatch means a malformed block and alert 50.
        if (extslen > 0 && readVectorEntries(db, 2, 2, 2, exttype, extdata) != extslen) {
            failWithAlert(50, StringTable2.decode(2290, 19, 58));
        }
        Vector shareGroups = new Vector();
        Vector shareKeys = new Vector();
        Vector clnKexSig = new Vector();
        Vector clnCurves = new Vector();
        Vector clnSigSchemes = new Vector();
        for (int i6 = 0; i6 < exttype.size(); i6++) {
            int tp = (Integer) exttype.get(i6);
            byte[] exval = (byte[]) extdata.get(i6);
            if (tp == 10) {
                Vector clnGroups = new Vector();
                if (readIntList(new DataBuffer(exval), 2, 2, clnGroups) != exval.length) {
                    failWithAlert(50, StringTable2.decode(2309, 28, 19));
                }
                // Client groups are kept twice: those also in supportedGroups for TLS 1.3 key
                // exchange, and those also in ellipticCurves for older ECDHE.
                String[] kexExt = Base64Util.splitTokens(this.supportedGroups, ",", true, false);
                String[] curveExt = Base64Util.splitTokens(this.ellipticCurves, ",", true, false);
                for (int i8 = 0; i8 < clnGroups.size(); i8++) {
                    int kex = (Integer) clnGroups.get(i8);
                    for (int j2 = 0; j2 < kexExt.length; j2++) {
                        if (CryptoConstants.cipherNameToId(kexExt[j2]) == kex) {
                            clnKexSig.add(Integer.valueOf(kex));
                            break;
                        }
                    }
                    for (int j3 = 0; j3 < curveExt.length; j3++) {
                        if (CryptoConstants.cipherNameToId(curveExt[j3]) == kex) {
                            clnCurves.add(Integer.valueOf(kex));
                            break;
                        }
                    }
                }
            } else if (tp == 13) {
                if (readIntList(new DataBuffer(exval), 2, 2, clnSigSchemes) != exval.length) {
                    failWithAlert(50, StringTable2.decode(2392, 19, 1));
                }
            } else if (tp == 43) {
                Vector cbVersions = new Vector();
                // supported_versions: the first client version, in client order, that is TLS 1.3
                // with 1.3 enabled or that negotiateVersion accepts becomes the version and sets
                // tls13; versions that throw are skipped.
                readIntList(new DataBuffer(exval), 1, 2, cbVersions);
                int i7 = 0;
                while (i7 < cbVersions.size()) {
                    version = (short) (((Integer) cbVersions.get(i7)).intValue() & 65535);
                    try {
                        if (!ConnectionState.isTls13Version(version) || !isTls13Enabled()) {
                            version = negotiateVersion(version);
                        }
                        this.tls13 = ConnectionState.isTls13Version(version);
                        this.pendingState.version = version;
                    } catch (Exception e2) {
                        i7++;
                        continue;
                    }
                    break;
                }
            } else if (tp == 45) {
                DataBuffer db2 = new DataBuffer(exval);
                for (int modes = db2.readByte(); modes > 0; modes--) {
                    db2.readByte();
                }
                if (db2.remaining() != 0) {
                    failWithAlert(50, StringTable2.decode(2358, 34, 99));
                }
            } else if (tp == 51) {
                if (readVectorEntries(new DataBuffer(exval), 2, 2, 2, shareGroups, shareKeys) != exval.length) {
                    failWithAlert(50, StringTable2.decode(2337, 21, 108));
                }
            }
        }
        String clnSuites = "";
        // Builds a comma list of the client's suite names for serverCallback, leaving out names
        // with the string-table prefix.
        for (int i9 = 0; i9 < cnt; i9++) {
            String sname = CipherSuite.suiteName(suiteList[i9]);
            if (!sname.startsWith(StringTable2.decode(2411, 7, 2))) {
                if (clnSuites.length() > 0) {
                    clnSuites = StringUtil.concat(clnSuites, ",");
                }
                clnSuites = StringUtil.concat(clnSuites, sname);
            }
        }
        String signType = "";
        for (int i10 = 0; i10 < clnSigSchemes.size(); i10++) {
            String sname2 = CryptoConstants.hashIdToName((Integer) clnSigSchemes.get(i10));
            // hashIdToName returns the bare number for ids it does not know; those are left out of
            // the list.
            if (!sname2.equals(StringUtil.builder("").append((Integer) clnSigSchemes.get(i10)).toString())) {
                if (signType.length() > 0) {
                    signType = StringUtil.concat(signType, ",");
                }
                signType = StringUtil.concat(signType, sname2);
            }
        }
        // Requires a configured certificate; its values are offered to serverCallback through
        // one-element arrays.
        String keyText = Base64Util.toText(this.certificate.keyData);
        int[] ptcVal = new int[1];
        SecureMessage current = this.certificate;
        ptcVal[0] = current.kind;
        String[] ptcSig = {keyText};
        String[] ptcDer = {current.passphrase};
        String[] ptcInfo = {current.getDisplayName()};
        CertVerifier callback = this.serverCallback;
        if (callback != null) {
            callback.selectCertificate("", clnSuites, signType, ptcVal, ptcSig, ptcDer, ptcInfo);
        }
        // When the callback returns three non-null values and any of them, or the kind, differs, a
        // new certificate is built from them and used for this handshake.
        if (ptcSig[0] != null && ptcDer[0] != null && ptcInfo[0] != null && (ptcVal[0] != this.certificate.kind || !ptcSig[0].equals(keyText) || !ptcDer[0].equals(this.certificate.passphrase) || !ptcInfo[0].equals(this.certificate.getDisplayName()))) {
            SecureMessage replaced = this.certificate = new SecureMessage(ptcVal[0], ptcSig[0], ptcDer[0], ptcInfo[0]);
            this.pendingState.localCertificate = replaced;
            logLine(StringTable2.decode(2418, 61, 20));
        }
        int scheme;
        // The first client scheme, in client order, that the certificate supports becomes both
        // signatureScheme and peerSignatureScheme; 0 remains if none matches.
        if (clnSigSchemes.size() != 0) {
            Vector ownSchemes = filterGroupIds(this.certificate, this.signatureSchemes);
            scheme = 0;
            for (int i13 = 0; i13 < clnSigSchemes.size(); i13++) {
                int cx = (Integer) clnSigSchemes.get(i13);
                for (int j4 = 0; j4 < ownSchemes.size(); j4++) {
                    if (cx == ((Integer) ownSchemes.get(j4)).intValue()) {
                        this.pendingState.peerSignatureScheme = cx;
                        scheme = cx;
                        break;
                    }
                }
                if (scheme != 0) {
                    this.pendingState.signatureScheme = scheme;
                    break;
                }
            }
            if (this.debug) {
                debugLine(StringTable2.decode(2479, 35, 64) + CryptoConstants.hashIdToName(this.pendingState.peerSignatureScheme));
                debugLine(StringTable2.decode(2514, 34, 99) + CryptoConstants.hashIdToName(this.pendingState.signatureScheme));
            }
        } else {
            scheme = 0;
        }
        // With only TLS 1.3 enabled (mask exactly 12288), a hello that did not negotiate 1.3 fails
        // with alert 40.
        if (this.protocolMask == 12288 && !this.tls13) {
            sendAlert(2, 40);
            throw new CryptoException2(278, StringTable2.decode(2548, 57, 48));
        }
        boolean isTls13 = this.tls13;
        // TLS 1.3 needs a shared signature scheme, else alert 40.
        if (isTls13 && scheme == 0) {
            failWithAlert(40, StringTable2.decode(2605, 40, 98));
        }
        // TLS 1.3 selection uses the groups shared with supportedGroups, older versions the shared
        // curves.
        CipherSuite suite = CipherSuite.select(suiteList, this.certificate, isTls13 ? clnKexSig : clnCurves, this.cipherSuites, this.requireClientCert, this.allowWeakKeys, isTls13, chooseVersion());
        if (suite == null) {
            sendAlert(2, 40);
            throw new CryptoException2(278, StringTable2.decode(2645, 33, 44));
        }
        logLine(describeVersion(version));
        logLine(StringTable2.decode(2678, 23, 41) + suite);
        // With TLS 1.3 enabled but 1.2 or 1.1 negotiated, a fixed sentinel is written into the
        // last bytes of the server random; processServerHello on a 1.3-capable client checks for
        // it and aborts.
        if (isTls13Enabled() && !ConnectionState.isTls13Version(version) && !this.tls13) {
            byte[] srvRand;
            if (version == 771) {
                srvRand = CryptoConstants.TLS12_DOWNGRADE;
            } else if (version == 770) {
                srvRand = CryptoConstants.TLS11_DOWNGRADE;
            } else {
                srvRand = null;
            }
            if (srvRand != null) {
                byte[] random = this.pendingState.serverRandom;
                System.arraycopy(srvRand, 0, random, random.length - srvRand.length, srvRand.length);
            }
        }
        if (this.tls13) {
            int devCurve = 0;
            byte[] devInitKey = null;
            // The first client key share, in client order, whose group is also in clnKexSig is
            // used.
            for (int i14 = 0; i14 < shareKeys.size(); i14++) {
                int groupId = (Integer) shareGroups.get(i14);
                for (int i15 = 0; i15 < clnKexSig.size(); i15++) {
                    if (((Integer) clnKexSig.get(i15)).intValue() == groupId) {
                        devInitKey = (byte[]) shareKeys.get(i14);
                        devCurve = groupId;
                        break;
                    }
                }
                if (devInitKey != null) {
                    break;
                }
            }
            logLine(StringTable2.decode(2701, 16, 109) + CryptoConstants.cipherIdToName(devCurve));
            // Shared groups but no usable share and no earlier retry lead to a HelloRetryRequest;
            // anything else ends with alert 50.
            if (devInitKey == null) {
                if (clnKexSig.size() > 0) {
                    ConnectionState st2 = this.pendingState;
                    if (!st2.helloRetry) {
                        // no usable key share: answer with a HelloRetryRequest
                        st2.sessionId = sessId;
                        CipherState readState = st2.readState;
                        readState.state = suite.newInstance(readState.option);
                        ConnectionState st3 = this.pendingState;
                        st3.readState.compression = comp;
                        st3.initCiphers();
                        // The first ClientHello is replaced in the transcript by a synthetic
                        // message: type 254, a 24-bit length equal to the hash size, then the
                        // hash; for a 32-byte hash this is 254 0 0 32 and 32 bytes.
                        byte[] hsh = this.pendingState.hashTranscript(this.handshakeMessages.data);
                        this.handshakeMessages.clear();
                        this.handshakeMessages.writeByteValue(254);
                        this.handshakeMessages.write(new byte[2]);
                        this.handshakeMessages.writeByteValue(hsh.length);
                        this.handshakeMessages.write(hsh);
                        ConnectionState st4 = this.pendingState;
                        int suiteId = suite.id;
                        // The retry names the first shared group, in client order.
                        int negGroup = (Integer) clnKexSig.get(0);
                        DataBuffer tmp = newRecordBuffer((byte) 2);
                        tmp.writeInt16(771);
                        // A HelloRetryRequest is a ServerHello whose random is the fixed
                        // HELLO_RETRY_RANDOM value; its extensions are key_share with the group
                        // alone and supported_versions.
                        tmp.write(CryptoConstants.HELLO_RETRY_RANDOM);
                        tmp.writeByteValue(st4.sessionId.length);
                        tmp.write(st4.sessionId);
                        tmp.writeLong(suiteId, 2);
                        tmp.writeByteValue(st4.readState.compression);
                        DataBuffer szbuf = new DataBuffer();
                        szbuf.writeInt16(51);
                        szbuf.writeInt16(2);
                        szbuf.writeLong(negGroup, 2);
                        szbuf.writeInt16(43);
                        szbuf.writeInt16(2);
                        szbuf.writeShort(st4.version);
                        tmp.writeInt16(szbuf.length);
                        tmp.write(szbuf.toByteArray());
                        sendRecord(tmp);
                        logLine(StringTable2.decode(2781, 30, 85));
                        st4.helloRetry = true;
                        return;
                    }
                }
                failWithAlert(50, StringTable2.decode(2717, 32, 102));
            }
            DhAgreement agreement;
            // The server's own agreement is created for the chosen group and given the client's
            // public key.
            if (isAeadCipher(devCurve)) {
                agreement = DhAgreement.newEcdh();
                EcKey ecsks = (EcKey) agreement;
                ecsks.setCurveId(devCurve, true);
                ecsks.loadPublicKey();
            } else {
                agreement = DhAgreement.newDh();
                agreement.init(false, devCurve, true);
            }
            this.pendingState.keyAgreement = agreement;
            debugDump(StringTable2.decode(2749, 16, 61), devInitKey);
            this.pendingState.keyAgreement.setPeerValueBytes(devInitKey);
        } else if (suite.isEcdhe()) {
            int curve;
            if (suite.isEcdsa()) {
                curve = EcKey.toCurveCode(((EdKeyPair) CertUtil.extractEcKey(this.certificate)).type);
            } else {
                curve = (Integer) clnCurves.get(0);
            }
            logLine(StringTable2.decode(2765, 16, 65) + CryptoConstants.cipherIdToName(curve));
            DhAgreement ecdh = DhAgreement.newEcdh();
            ((EcKey) ecdh).setCurveId(curve, false);
            this.pendingState.keyAgreement = ecdh;
        }
        // TLS 1.3 echoes the client's session id; older versions get a new 32-byte id.
        byte[] newSessionId = !this.tls13 ? CryptoUtils.randomBytes(32) : sessId;
        ConnectionState st5 = this.pendingState;
        st5.sessionId = newSessionId;
        CipherState readState2 = st5.readState;
        // Each direction gets its own suite instance, so their keys and sequence numbers stay
        // separate.
        readState2.state = suite.newInstance(readState2.option);
        ConnectionState st6 = this.pendingState;
        st6.readState.compression = comp;
        CipherState writeState2 = st6.writeState;
        writeState2.state = suite.newInstance(writeState2.option);
        ConnectionState st7 = this.pendingState;
        st7.writeState.compression = comp;
        st7.initCiphers();
        sendServerHello(null);
    }

    public void debugLine(String msg) {
        if (!this.debug) {
            return;
        }
        logLine("==" + msg);
    }

    /**
     * Keeps the unprocessed tail from offset; when nothing is left, pendingInput becomes null.
     */
    public final void savePending(DataBuffer b2, int offset) {
        int rest = b2.length - offset;
        if (rest == 0) {
            this.pendingInput = null;
        } else {
            this.pendingInput = Base64Util.copyRange(b2.data, offset, rest);
        }
    }

    /**
     * Checks the peer's CertificateVerify in state 4 and moves to state 8. The hash comes from the
     * scheme field (TLS 1.3), the pair's high byte (TLS 1.2, codes 1-6) or defaults by key type
     * and hashLevel. The signature must verify over the transcript so far, using PSS when
     * isPssScheme says so for peerSignatureScheme; otherwise code 276 is thrown.
     */
    public final void processCertVerify(DataBuffer db) throws Exception {
        logLine(StringTable2.decode(4027, 34, 17));
        if (this.handshakeState != 4) {
            failUnexpected(StringTable2.decode(4061, 17, 106));
        }
        boolean tls12 = this.pendingState.isTls12();
        String hashName = "";
        if (tls12 || this.pendingState.isTls13()) {
            short sa2 = db.readShort();
            if (this.pendingState.isTls13()) {
                this.pendingState.peerSignatureScheme = sa2;
            } else {
                // The high byte of the pair is the hash code: 0x0401 gives 4.
                int h2 = (65280 & sa2) >> 8;
                if (h2 != 0) {
                    if (h2 == 1) {
                        hashName = StringTable2.decode(8332, 3, 77);
                    } else if (h2 == 2) {
                        hashName = StringTable2.decode(8335, 4, 25);
                    } else if (h2 == 3) {
                        hashName = StringTable2.decode(8339, 6, 115);
                    } else if (h2 == 4) {
                        hashName = StringTable2.decode(8345, 6, 122);
                    } else if (h2 == 5) {
                        hashName = StringTable2.decode(8351, 6, 57);
                    } else if (h2 == 6) {
                        hashName = StringTable2.decode(8357, 6, 101);
                    }
                }
            }
            if (this.debug) {
                debugLine(StringTable2.decode(4078, 34, 97) + CryptoConstants.hashIdToName(sa2));
            }
        }
        byte[] signVal = db.readBytes(db.readShort());
        debugDump(StringTable2.decode(4112, 9, 80), signVal);
        // processHandshake adds this message to the transcript only after this check.
        byte[] transcript = handshakeBytes();
        debugDump(StringTable2.decode(4121, 24, 1), transcript);
        boolean pubRsa = this.pendingState.peerCertificate.getType() == 1;
        if (hashName.length() == 0) {
            String defaultName = pubRsa ? StringTable2.decode(4145, 7, 71) : StringTable2.decode(4152, 4, 7);
            hashName = pubRsa && this.pendingState.hashLevel == 1 ? StringTable2.decode(4156, 6, 40) : defaultName;
            if (pubRsa && this.pendingState.hashLevel == 2) {
                hashName = StringTable2.decode(4162, 6, 117);
            }
        }
        byte[] localHash;
        // SSLv3 checks against ssl3Hash without sender; TLS 1.3 takes the hash from the scheme and
        // uses certVerifyHash; others digest the transcript with hashName.
        if (this.pendingState.isSsl3()) {
            localHash = ssl3Hash(null, this.pendingState.masterSecret, transcript);
        } else {
            if (this.pendingState.isTls13()) {
                hashName = CryptoConstants.hashForScheme(this.pendingState.peerSignatureScheme);
                localHash = this.pendingState.certVerifyHash(transcript, false);
            } else {
                localHash = CryptoUtils.getDigest(hashName).processBytes(transcript);
            }
            debugDump(StringTable2.decode(4168, 8, 30), localHash);
        }
        ConnectionState connectionState = this.pendingState;
        if (!connectionState.verifySignature(connectionState.peerCertificate, localHash, signVal, hashName, connectionState.isPssScheme(connectionState.peerSignatureScheme))) {
            logLine(StringTable2.decode(4176, 52, 114));
            throw new CryptoException2(276, StringTable2.decode(4228, 45, 124));
        }
        this.handshakeState = 8;
    }

    /**
     * Decides whether a HelloRequest triggers a new ClientHello.
     */
    public boolean isVerifyPeer() {
        return this.secureRenegotiation;
    }

    /**
     * Client handling of a ServerHello in state 0. It checks the version against the enabled ones,
     * reads the server random, detects a HelloRetryRequest by its fixed random, and for 771 looks
     * ahead for supported_versions. TLS 1.3 checks version, suite and key share and derives
     * handshake keys; older versions check the downgrade sentinel, set up suites and may resume a
     * cached session.
     */
    public final void processServerHello(DataBuffer db, int totalLen) throws Exception {
        logLine(StringTable2.decode(3283, 28, 104));
        if (this.handshakeState != 0) {
            failUnexpected(StringTable2.decode(3311, 11, 4));
        }
        short vn = db.readShort();
        // Versions are accepted only if enabled; with TLS 1.3 enabled, 771 is also allowed because
        // a 1.3 server writes 771 here.
        if (!((vn == 768 && isSsl3Enabled()) || (vn == 769 && isTls10Enabled()) || (vn == 770 && isTls11Enabled()) || (vn == 771 && isTls12Enabled()) || (isTls13Enabled() && (ConnectionState.isTls13Version(vn) || vn == 771)))) {
            throw new CryptoException2(276, StringTable2.decode(3322, 113, 87));
        }
        int remain = totalLen - 2;
        this.pendingState.serverRandom = db.readBytes(32);
        debugDump(StringTable2.decode(3435, 12, 4), this.pendingState.serverRandom);
        boolean helloRetry;
        // A second HelloRetryRequest fails with alert 10.
        if (Base64Util.equalBytes(this.pendingState.serverRandom, CryptoConstants.HELLO_RETRY_RANDOM)) {
            ConnectionState st = this.pendingState;
            if (st.helloRetry) {
                failWithAlert(10, StringTable2.decode(3447, 42, 6));
            }
            st.helloRetry = true;
            helloRetry = true;
        } else {
            helloRetry = false;
        }
        remain -= 32;
        this.pendingState.version = vn;
        if (vn == 771) {
            // look ahead for a supported_versions extension
            int[] selected = {vn};
            // Look-ahead: skip session id, suite and compression, then scan extensions for type
            // 43; any parse error ends the search, and the finally block restores the position so
            // the normal parse reads the same bytes again.
            int spos = db.position;
            boolean found = false;
            try {
                db.readBytes(db.readByte());
                db.readShort();
                db.readByte();
                if (db.remaining() > 2) {
                    int cbend = db.readShort() + db.position;
                    while (db.position < cbend) {
                        short extType = db.readShort();
                        short extLen = db.readShort();
                        if (extType == 43) {
                            selected[0] = db.readShort();
                            found = true;
                            break;
                        }
                        db.readBytes(extLen);
                    }
                }
            } catch (Exception e2) {
            } finally {
                db.position = spos;
            }
            if (found) {
                vn = (short) (selected[0] & 65535);
                this.pendingState.version = vn;
            }
        }
        // Assignment inside the condition: tls13 is set to whether the chosen version is 1.3.
        if (this.tls13 = ConnectionState.isTls13Version(vn)) {
            boolean offered = false;
            for (int i4 = 0; i4 < this.offeredVersions.size(); i4++) {
                if (vn == ((Integer) this.offeredVersions.get(i4)).intValue()) {
                    offered = true;
                    break;
                }
            }
            // A version not offered in supported_versions fails with alert 70.
            if (!offered) {
                failWithAlert(70, StringTable2.decode(3489, 16, 48));
            }
            logLine(describeVersion(vn));
            this.pendingState.sessionId = db.readBytes(db.readByte());
            int remain2 = remain - (this.pendingState.sessionId.length + 1);
            short cid = db.readShort();
            int remain3 = remain2 - 2;
            boolean suiteOffered = false;
            // The suite must be one of those offered, else alert 47.
            for (int i5 = 0; i5 < this.offeredSuites.length; i5++) {
                if (cid == this.offeredSuites[i5]) {
                    suiteOffered = true;
                    break;
                }
            }
            if (!suiteOffered) {
                failWithAlert(47, StringTable2.decode(3505, 21, 5));
            }
            logLine(StringTable2.decode(3526, 23, 86) + CipherSuite.suiteName(cid));
            this.pendingState.readState.setSuite(cid);
            this.pendingState.writeState.setSuite(cid);
            byte cmb = db.readByte();
            remain3--;
            ConnectionState st2 = this.pendingState;
            st2.readState.compression = cmb;
            st2.writeState.compression = cmb;
            // Bytes remain after compression only when extensions follow.
            if (remain3 > 0) {
                int extsLeft = db.readShort();
                byte[] kshrDer = null;
                int extLen3;
                for (; extsLeft > 0; extsLeft -= extLen3) {
                    short extType2 = db.readShort();
                    extLen3 = db.readShort();
                    // pre_shared_key (41) in the answer fails with alert 47.
                    if (extType2 == 41) {
                        db.readShort();
                        failWithAlert(47, StringTable2.decode(3728, 31, 14));
                    }
                    // Cookie (44) is kept for the retry ClientHello.
                    if (extType2 != 44) {
                        if (extType2 == 51) {
                            // In a HelloRetryRequest key_share holds only a group, which must map
                            // to an id in EXTENDED_NAMES.
                            if (helloRetry) {
                                short group = db.readShort();
                                String[] clGrps = Base64Util.splitTokens(EXTENDED_NAMES, ",", true, false);
                                boolean known = false;
                                for (int i8 = 0; i8 < clGrps.length; i8++) {
                                    if (group == CryptoConstants.cipherNameToId(clGrps[i8])) {
                                        known = true;
                                        break;
                                    }
                                }
                                if (!known) {
                                    failWithAlert(50, StringTable2.decode(3549, 81, 20) + (int) group);
                                }
                                this.pendingState.selectedGroup = group;
                            } else {
                                // A second key_share in a normal ServerHello fails with alert 47.
                                if (this.pendingState.keyAgreement != null) {
                                    failWithAlert(47, StringTable2.decode(3630, 49, 87));
                                }
                                short group2 = db.readShort();
                                logLine(StringTable2.decode(3679, 16, 16) + CryptoConstants.cipherIdToName(group2));
                                kshrDer = db.readBytes(db.readShort());
                                debugDump(StringTable2.decode(3695, 9, 56), kshrDer);
                                // The server's group must match one of the key shares this client
                                // sent, else alert 47.
                                for (int i9 = 0; i9 < this.keyShares.size(); i9++) {
                                    DhAgreement share = (DhAgreement) this.keyShares.get(i9);
                                    if (share.groupId == group2) {
                                        this.pendingState.keyAgreement = share;
                                        break;
                                    }
                                }
                                if (this.pendingState.keyAgreement == null) {
                                    failWithAlert(47, StringTable2.decode(3704, 24, 108));
                                }
                            }
                        } else {
                            db.readBytes(extLen3);
                        }
                    } else {
                        this.pendingState.cookie = db.readBytes(db.readShort());
                    }
                    // Each extension costs its body plus 4 header bytes.
                    extLen3 += 4;
                }
                // For a normal ServerHello, processHandshake already added it to the transcript,
                // so deriveMasterSecret covers it.
                if (!helloRetry) {
                    debugDump(StringTable2.decode(3759, 9, 5), kshrDer);
                    this.pendingState.keyAgreement.setPeerValueBytes(kshrDer);
                    deriveMasterSecret();
                }
            }
            if (helloRetry) {
                // replace ClientHello1 in the transcript by its message_hash
                ConnectionState st3 = this.pendingState;
                st3.sessionId = null;
                st3.initCiphers();
                DataBuffer messages = this.handshakeMessages;
                byte[] data = messages.data;
                // The bytes before skpos, the first ClientHello, are hashed; the retry message
                // after them is re-appended behind the synthetic header.
                int skpos = data.length - (db.length - 4 - 1);
                byte[] hsh = this.pendingState.hashTranscript(messages.subBytes(0, skpos));
                this.handshakeMessages.clear();
                this.handshakeMessages.writeByteValue(254);
                this.handshakeMessages.write(new byte[2]);
                this.handshakeMessages.writeByteValue(hsh.length);
                this.handshakeMessages.write(hsh);
                this.handshakeMessages.writeBytes(data, skpos, data.length - skpos);
                sendClientHello();
                return;
            }
            // State 30 expects EncryptedExtensions next.
            this.handshakeState = 30;
            return;
        }
        // A 1.3-capable client that got 1.2 or lower compares the end of the server random with
        // the matching sentinel; a full match fails with alert 47.
        if (isTls13Enabled()) {
            byte[] sentinel;
            String msg;
            if (vn == 771) {
                sentinel = CryptoConstants.TLS12_DOWNGRADE;
                msg = StringTable2.decode(3768, 34, 40);
            } else {
                sentinel = CryptoConstants.TLS11_DOWNGRADE;
                msg = StringTable2.decode(3802, 34, 6);
            }
            if (sentinel != null) {
                int base = this.pendingState.serverRandom.length - sentinel.length;
                int i5;
                // Compares from the last byte backwards; the index drops below 0 only when every
                // sentinel byte matched.
                for (i5 = sentinel.length - 1; i5 >= 0 && sentinel[i5] == this.pendingState.serverRandom[base + i5]; i5--) {
                }
                if (i5 < 0) {
                    failWithAlert(47, msg);
                }
            }
        }
        byte[] sessionId = db.readBytes(db.readByte());
        int remain4 = remain - (sessionId.length + 1);
        int cid2 = db.readShort() & 65535;
        byte cmb2 = db.readByte();
        ConnectionState st4 = this.pendingState;
        st4.sessionId = sessionId;
        st4.readState.setSuite(cid2);
        ConnectionState st5 = this.pendingState;
        st5.readState.compression = cmb2;
        st5.writeState.setSuite(cid2);
        ConnectionState st6 = this.pendingState;
        st6.writeState.compression = cmb2;
        st6.initCiphers();
        // After session id, 2-byte suite and compression byte, anything left is an extension
        // block.
        if (remain4 - 3 > 0) {
            int extLen4;
            for (int extsLeft2 = db.readShort(); extsLeft2 > 0; extsLeft2 -= extLen4) {
                short extType3 = db.readShort();
                extLen4 = db.readShort();
                if (extType3 != 16) {
                    db.readBytes(extLen4);
                } else {
                    byte protLen;
                    for (int listLeft = db.readShort(); listLeft > 0; listLeft -= protLen + 1) {
                        protLen = db.readByte();
                        if (this.selectedProtocol.length() > 0) {
                            this.selectedProtocol = StringUtil.concatTo(new StringBuilder(), this.selectedProtocol, ",");
                        }
                        this.selectedProtocol = Base64Util.bytesToString(db.readBytes(protLen));
                    }
                }
                extLen4 += 4;
            }
        }
        logLine(describeVersion(this.pendingState.version));
        logLine(StringTable2.decode(3836, 9, 5) + this.pendingState.readState.state + StringTable2.decode(3845, 13, 48));
        // State 1 expects Certificate, key-exchange parameters or ServerHelloDone.
        this.handshakeState = 1;
        this.resumed = false;
        Credential credential = this.cachedSession;
        // The server echoed the cached id, so this is an abbreviated handshake: keys come from the
        // cached master secret set by createState, and state 8 waits for the server's
        // ChangeCipherSpec and Finished.
        if (credential != null && sessionId.length > 0 && credential.matchesId(sessionId)) {
            this.handshakeState = 8;
            deriveKeys(this.pendingState);
            ConnectionState active = this.activeState;
            if (active == null) {
                this.activeState = this.pendingState;
            } else {
                active.copyKeysFrom(this.pendingState);
            }
            this.resumed = true;
            logLine(StringTable2.decode(3858, 30, 46));
        }
    }

    /**
     * Sends this side's Finished. The value is computed before sendRecord adds the message to the
     * transcript, and kept in verifyData for renegotiation_info.
     */
    public final void sendFinished(ConnectionState st) throws Exception {
        byte[] verifyMessage = st.finishedHash(true);
        DataBuffer db = newRecordBuffer((byte) 20);
        db.write(this.verifyData = computeFinished(st, verifyMessage, true));
        sendRecord(db);
        logLine(StringTable2.decode(6605, 21, 6));
    }

    /**
     * Derives the 48-byte master secret from the premaster: TLS seeds the state's
     * computeMasterSecret with the master-secret label, client random and server random, SSLv3
     * with the two randoms alone. The result is stored in pendingState.
     */
    public final void sendVerifyData(byte[] preMaster) throws Exception {
        debugDump(StringTable2.decode(7428, 17, 96), preMaster);
        ConnectionState st = this.pendingState;
        byte[] master;
        if (st.isTls()) {
            byte[] label = CryptoConstants.MASTER_SECRET_LABEL;
            byte[] clientRandom = this.pendingState.clientRandom;
            debugDump(StringTable2.decode(7485, 13, 111), clientRandom);
            byte[] serverRandom = this.pendingState.serverRandom;
            debugDump(StringTable2.decode(7498, 13, 40), serverRandom);
            byte[] seed = CryptoConstants.concat3(label, clientRandom, serverRandom);
            master = this.pendingState.computeMasterSecret(preMaster, seed, 48);
        } else {
            byte[] clientRandom2 = this.pendingState.clientRandom;
            debugDump(StringTable2.decode(7511, 13, 91), clientRandom2);
            byte[] serverRandom2 = this.pendingState.serverRandom;
            debugDump(StringTable2.decode(7524, 13, 98), serverRandom2);
            byte[] seed2 = CryptoConstants.concat(clientRandom2, serverRandom2);
            master = this.pendingState.computeMasterSecret(preMaster, seed2, 48);
        }
        st.masterSecret = master;
        debugDump(StringTable2.decode(7445, 13, 92), this.pendingState.masterSecret);
        logLine(StringTable2.decode(7458, 27, 46));
    }

    /**
     * Sends data as application-data records of at most 16384 bytes each (40000 bytes go out as
     * 16384, 16384 and 7232), waiting before each record until the handshake is done or closed.
     * chunkType 2 reports each sent piece to the connection's sink, chunkType 3 reports null.
     */
    public final void writeApplicationData(byte[] data, int offset, int len, int chunkType) throws Exception {
        int bcb;
        for (; len > 0; len -= bcb) {
            bcb = Math.min(16384, len);
            while (this.handshakeState != 10 && this.handshakeState != 20) {
                if (this.listener != null) {
                    ((ConnectionHandler) this.connection).dispatcher.await();
                }
            }
            writeRecord((byte) 23, this.activeState.version, data, offset, bcb);
            if (chunkType == 2 && this.connection != null) {
                byte[] chunk = Base64Util.copyRange(data, offset, bcb);
                ConnectionHandler handler = (ConnectionHandler) this.connection;
                handler.onSent(handler.sink, chunk);
            } else if (chunkType == 3) {
                Marker2 conn = this.connection;
                if (conn != null) {
                    ConnectionHandler handler2 = (ConnectionHandler) conn;
                    handler2.onSent(handler2.sink, null);
                }
            }
            offset += bcb;
        }
    }

    /**
     * Display name for a wire version, with a fallback text for other values.
     */
    public final String versionName(short vn) {
        switch (vn) {
            case 768:
                return StringTable2.decode(7959, 6, 9);
            case 769:
                return StringTable2.decode(7965, 6, 78);
            case 770:
                return StringTable2.decode(7971, 6, 72);
            case 771:
                return StringTable2.decode(7977, 6, 72);
            case 772:
                return StringTable2.decode(7983, 6, 70);
            default:
                return StringTable2.decode(7989, 23, 96);
        }
    }

    /**
     * Log line listing the enabled versions, newest first.
     */
    public String describeEnabledVersions() {
        StringBuffer sb = new StringBuffer();
        sb.append(StringTable2.decode(8451, 23, 0));
        if (isTls13Enabled()) {
            sb.append(StringTable2.decode(8474, 7, 115));
        }
        if (isTls12Enabled()) {
            sb.append(StringTable2.decode(8481, 7, 70));
        }
        if (isTls11Enabled()) {
            sb.append(StringTable2.decode(8488, 7, 2));
        }
        if (isTls10Enabled()) {
            sb.append(StringTable2.decode(8495, 7, 98));
        }
        if (isSsl3Enabled()) {
            sb.append(StringTable2.decode(8502, 6, 94));
        }
        return sb.toString();
    }

    /**
     * Sends fatal alert 10, logs the message, and throws code 276.
     */
    public final void failUnexpected(String msg) throws Exception {
        sendAlert(2, 10);
        logLine(StringTable2.decode(6214, 11, 42) + msg + StringTable2.decode(6225, 38, 63));
        throw new CryptoException2(276, msg);
    }

    /**
     * Starts a handshake message: type byte and a 24-bit zero length that sendRecord overwrites.
     */
    public final DataBuffer newRecordBuffer(byte type) {
        DataBuffer db = new DataBuffer();
        db.writeByte(type);
        db.writeInt24(0);
        return db;
    }

    /**
     * Splits the buffer into records and handles each in turn. TLS records have a 5-byte header
     * with a 2-byte length at offset 3; anything else is read as an SSLv2 header on the server.
     * Incomplete data is saved for the next call. Protected records are decrypted and checked,
     * then routed by type to ChangeCipherSpec, alert, handshake, application-data or SSLv2 hello
     * handling.
     */
    public final void processRecords(DataBuffer db) throws Exception {
        int pos = 0;
        boolean more = true;
        while (more) {
            int remain = db.length - pos;
            DataBuffer rec;
            // Under 5 bytes there is no complete header yet.
            if (remain < 5) {
                savePending(db, pos);
                rec = null;
            } else if (CryptoConstants.isRecordType(db.data[pos])) {
                // Record length field plus the 5 header bytes.
                int rlen = db.shortAt(pos + 3) + 5;
                if (remain >= rlen) {
                    rec = new DataBuffer(db.data, pos, rlen);
                } else {
                    savePending(db, pos);
                    rec = null;
                }
            } else {
                // Clients never accept the SSLv2 format.
                if (this.isClient) {
                    throw new CryptoException2(276, StringTable2.decode(1143, 38, 122));
                }
                // SSLv2 record header
                int rlen2 = (db.shortAt(0) & 32767) + 2;
                if (remain >= rlen2) {
                    rec = new DataBuffer(db.data, pos, rlen2);
                } else {
                    savePending(db, pos);
                    rec = null;
                }
            }
            if (rec != null && rec.length != 0) {
                pos += rec.length;
                DataBuffer rawCopy = new DataBuffer();
                // After close_notify, records are passed on as they are.
                if (this.handshakeState == 20) {
                    deliverAppData(rec.data, 0, rec.length);
                } else {
                    byte type = rec.byteAt(0);
                    ConnectionState active = this.activeState;
                    DataBuffer cleanBuf;
                    // Decryption applies once the active read direction is on; under TLS 1.3 only
                    // type 23 records are protected, so a plain ChangeCipherSpec or alert passes
                    // through.
                    if (active != null && active.readState.isActive() && (!this.tls13 || type == 23)) {
                        if (this.traceRecords) {
                            rawCopy.write(rec.toByteArray());
                        }
                        cleanBuf = new DataBuffer();
                        byte bType = rec.readByte();
                        short bVer = rec.readShort();
                        int bLen = rec.readShort();
                        if (this.activeState.readState.state.isAead()) {
                            DataBuffer nonceBuf = new DataBuffer();
                            DataBuffer aadBuf = new DataBuffer();
                            byte[] body;
                            byte[] tag;
                            if (this.tls13) {
                                // TLS 1.3 AEAD: the body must be longer than the tag; nonce is IV
                                // XOR sequence, and the AAD is the 5-byte header as received.
                                if (bLen <= this.activeState.readState.state.tagLength()) {
                                    sendAlert(2, 50);
                                    throw new CryptoException2(286, StringTable2.decode(718, 35, 8));
                                }
                                nonceBuf.write(buildNonce(this.activeState.readState.getIv(), this.activeState.readState.nextSequence()));
                                body = rec.readBytes(rec.remaining() - this.activeState.readState.state.tagLength());
                                tag = rec.readBytes(this.activeState.readState.state.tagLength());
                                aadBuf.writeByte(bType);
                                aadBuf.writeShort(bVer);
                                aadBuf.writeInt16(bLen);
                            } else {
                                // TLS 1.2 AEAD: an 8-byte explicit nonce follows the header, the
                                // nonce is implicit IV plus explicit part, and the AAD is
                                // sequence, type, version and plaintext length. With length 40 and
                                // a 16-byte tag, the body is 40-8-16 = 16 bytes.
                                if (bLen < this.activeState.readState.state.tagLength() + 8) {
                                    sendAlert(2, 50);
                                    throw new CryptoException2(286, StringTable2.decode(753, 35, 37));
                                }
                                long seq = this.activeState.readState.nextSequence();
                                byte[] explicitNonce = rec.readBytes(8);
                                bLen -= 8;
                                int bodyLen = bLen - this.activeState.readState.state.tagLength();
                                nonceBuf.write(this.activeState.readState.state.implicitIv());
                                nonceBuf.write(explicitNonce);
                                aadBuf.writeLong(seq);
                                aadBuf.writeByte(bType);
                                aadBuf.writeShort(bVer);
                                aadBuf.writeInt16(bodyLen);
                                body = rec.readBytes(bodyLen);
                                tag = rec.readBytes(this.activeState.readState.state.tagLength());
                            }
                            try {
                                this.activeState.readState.state.initAead(nonceBuf.toByteArray(), aadBuf.toByteArray(), tag);
                                if (this.debug) {
                                    debugDump(StringTable2.decode(788, 18, 100), nonceBuf.toByteArray());
                                    debugDump(StringTable2.decode(806, 28, 20), aadBuf.toByteArray());
                                    debugDump(StringTable2.decode(834, 16, 118), tag);
                                    debugDump(StringTable2.decode(850, 16, 68), this.activeState.readState.state.getKey());
                                    debugDump(StringTable2.decode(866, 19, 29), body);
                                }
                                byte[] plain = this.activeState.readState.state.decrypt(body);
                                debugDump(StringTable2.decode(885, 24, 81), plain);
                                if (this.tls13) {
                                    // strip padding and take the inner content type
                                    int idx = plain.length - 1;
                                    int zeros = 0;
                                    for (; idx >= 0 && plain[idx] == 0; idx--) {
                                        zeros++;
                                    }
                                    byte innerType = plain[plain.length - zeros - 1];
                                    if (this.debug) {
                                        debugLine(StringTable2.decode(909, 21, 111) + (int) innerType);
                                    }
                                    plain = Base64Util.copyRange(plain, 0, plain.length - zeros - 1);
                                    cleanBuf.writeByte(innerType);
                                } else {
                                    cleanBuf.writeByte(bType);
                                }
                                cleanBuf.writeShort(bVer);
                                debugDump(StringTable2.decode(930, 24, 19), plain);
                                cleanBuf.writeInt16(plain.length);
                                cleanBuf.write(plain);
                            } catch (Exception aee) {
                                if (this.debug) {
                                    debugLine(StringTable2.decode(954, 22, 30) + CryptoException2.describe(aee) + ")");
                                }
                                sendAlert(2, 20);
                                throw new CryptoException2(286, StringTable2.decode(976, 20, 120));
                            }
                        } else {
                            // CBC or stream suites: decrypt, read the padding length from the last
                            // byte, skip an explicit IV when hasExplicitIv is set, then compare
                            // the MAC and, for TLS, each padding byte. Each failure sends fatal
                            // alert 20.
                            cleanBuf.writeByte(bType);
                            cleanBuf.writeShort(bVer);
                            byte[] enc = rec.readBytes(bLen);
                            debugDump(StringTable2.decode(996, 14, 108), enc);
                            byte[] plain2 = this.activeState.readState.state.decrypt(enc);
                            debugDump(StringTable2.decode(1010, 14, 48), plain2);
                            int bml = plain2.length;
                            int padLen;
                            int ivLen;
                            if (!this.activeState.readState.state.isStream()) {
                                // A padding length not smaller than the plaintext cannot be right
                                // and is rejected at once.
                                padLen = plain2[bml - 1] & 255;
                                if (padLen >= bml) {
                                    sendAlert(2, 20);
                                    throw new CryptoException2(286, StringTable2.decode(1024, 41, 126));
                                }
                                if (this.activeState.hasExplicitIv()) {
                                    ivLen = this.activeState.readState.state.ivLength() + 0;
                                } else {
                                    ivLen = 0;
                                }
                            } else {
                                padLen = 0;
                                ivLen = 0;
                            }
                            int macLen = this.activeState.readState.state.macLength();
                            // Example: 64 plaintext bytes, 20-byte MAC, padding 11 and a 16-byte
                            // IV give macPos 64-20-12 = 32 and data length 16.
                            int macPos = bml - macLen - (this.activeState.readState.state.isStream() ? 0 : padLen + 1);
                            long seq2 = this.activeState.readState.nextSequence();
                            CipherState cipherState = this.activeState.readState;
                            int dataLen = macPos - ivLen;
                            byte[] expected = computeMac(cipherState, plain2, ivLen, dataLen, seq2, bType);
                            // SSLv3 padding bytes are not checked; TLS requires every one to equal
                            // the length byte.
                            if (!this.activeState.readState.state.isStream() && this.activeState.isTls()) {
                                for (int i2 = bml - 2; i2 > bml - 1 - padLen; i2--) {
                                    if (plain2[i2] != (byte) padLen) {
                                        sendAlert(2, 20);
                                        throw new CryptoException2(286, StringTable2.decode(1065, 41, 1));
                                    }
                                }
                            }
                            for (int i3 = 0; i3 < macLen; i3++) {
                                if (plain2[macPos + i3] != expected[i3]) {
                                    sendAlert(2, 20);
                                    throw new CryptoException2(286, StringTable2.decode(1106, 37, 31));
                                }
                            }
                            cleanBuf.writeInt16(dataLen);
                            cleanBuf.writeBytes(plain2, ivLen, dataLen);
                        }
                        // Rewinds so the rebuilt plaintext record is read from its header.
                        cleanBuf.reset();
                    } else {
                        cleanBuf = rec;
                    }
                    // With no state at all this only throws when no version is enabled.
                    if (this.activeState == null && this.pendingState == null) {
                        chooseVersion();
                    }
                    byte[] partial = this.partialHandshake;
                    int dataLen2;
                    byte recType;
                    // A saved partial handshake message is joined with this record's payload after
                    // its 5-byte header; the result is treated as handshake data with no header to
                    // read.
                    if (partial != null) {
                        byte[] joined = CryptoConstants.concat(partial, cleanBuf.bytesFrom(5));
                        cleanBuf = new DataBuffer(joined);
                        dataLen2 = joined.length;
                        this.partialHandshake = null;
                        recType = 22;
                    } else {
                        recType = cleanBuf.readByte();
                        cleanBuf.readShort();
                        dataLen2 = cleanBuf.readShort();
                    }
                    if (this.traceRecords) {
                        traceRecord(cleanBuf, rawCopy.length > 0 ? rawCopy : null, false);
                    }
                    switch (recType) {
                        case 20:
                            onChangeCipherSpec();
                            break;
                        case 21: {
                            // Alert record: close_notify (0) flushes held data, answers with
                            // close_notify unless already closed, and sets state 20; other fatal
                            // alerts go to handleFailure; warnings are only logged.
                            byte level = cleanBuf.readByte();
                            byte desc = cleanBuf.readByte();
                            boolean altWarn = this.tls13;
                            String msg;
                            if (1 == desc && altWarn) {
                                msg = StringTable2.decodeAlert(701, 14, 104);
                            } else {
                                switch (desc) {
                                    case 0:
                                        msg = StringTable2.decodeAlert(715, 12, 94);
                                        break;
                                    case 10:
                                        msg = StringTable2.decodeAlert(727, 18, 47);
                                        break;
                                    case 20:
                                        msg = StringTable2.decodeAlert(745, 14, 93);
                                        break;
                                    case 21:
                                        msg = StringTable2.decodeAlert(759, 17, 46);
                                        break;
                                    case 22:
                                        msg = StringTable2.decodeAlert(776, 15, 83);
                                        break;
                                    case 30:
                                        msg = StringTable2.decodeAlert(791, 21, 13);
                                        break;
                                    case 40:
                                        msg = StringTable2.decodeAlert(812, 17, 7);
                                        break;
                                    case 41:
                                        msg = StringTable2.decodeAlert(829, 23, 27);
                                        break;
                                    case 42:
                                        msg = StringTable2.decodeAlert(852, 15, 9);
                                        break;
                                    case 43:
                                        msg = StringTable2.decodeAlert(867, 23, 71);
                                        break;
                                    case 44:
                                        msg = StringTable2.decodeAlert(890, 19, 46);
                                        break;
                                    case 45:
                                        msg = StringTable2.decodeAlert(909, 19, 28);
                                        break;
                                    case 46:
                                        msg = StringTable2.decodeAlert(928, 19, 36);
                                        break;
                                    case 47:
                                        msg = StringTable2.decodeAlert(947, 17, 75);
                                        break;
                                    case 48:
                                        msg = StringTable2.decodeAlert(964, 10, 102);
                                        break;
                                    case 49:
                                        msg = StringTable2.decodeAlert(974, 13, 56);
                                        break;
                                    case 50:
                                        msg = StringTable2.decodeAlert(987, 12, 22);
                                        break;
                                    case 51:
                                        msg = StringTable2.decodeAlert(999, 13, 93);
                                        break;
                                    case 60:
                                        msg = StringTable2.decodeAlert(1012, 27, 70);
                                        break;
                                    case 70:
                                        msg = StringTable2.decodeAlert(1039, 16, 84);
                                        break;
                                    case 71:
                                        msg = StringTable2.decodeAlert(1055, 21, 22);
                                        break;
                                    case 80:
                                        msg = StringTable2.decodeAlert(1076, 14, 75);
                                        break;
                                    case 90:
                                        msg = StringTable2.decodeAlert(1090, 13, 60);
                                        break;
                                    case 100:
                                        msg = StringTable2.decodeAlert(1103, 16, 13);
                                        break;
                                    case 109:
                                        msg = StringTable2.decodeAlert(1119, 17, 65);
                                        break;
                                    case 110:
                                        msg = StringTable2.decodeAlert(1136, 21, 69);
                                        break;
                                    case 111:
                                        msg = StringTable2.decodeAlert(1157, 33, 10);
                                        break;
                                    case 112:
                                        msg = StringTable2.decodeAlert(1190, 17, 50);
                                        break;
                                    case 113:
                                        msg = StringTable2.decodeAlert(1207, 31, 19);
                                        break;
                                    case 114:
                                        msg = StringTable2.decodeAlert(1238, 35, 101);
                                        break;
                                    case 115:
                                        msg = StringTable2.decodeAlert(1273, 20, 69);
                                        break;
                                    case 116:
                                        msg = StringTable2.decodeAlert(1293, 20, 97);
                                        break;
                                    case 120:
                                        msg = StringTable2.decodeAlert(1313, 23, 23);
                                        break;
                                    default:
                                        msg = StringTable2.decodeAlert(1336, 12, 92);
                                        break;
                                }
                            }
                            // Under TLS 1.3 an alert with description 1 is also added to the
                            // transcript.
                            if (this.tls13 && desc == 1) {
                                updateHash((byte) 21, cleanBuf, 0, cleanBuf.length);
                            }
                            if (desc == 0) {
                                if (this.connection != null) {
                                    byte[] pendingData = this.pendingAppData;
                                    if (pendingData != null) {
                                        deliverAppData(pendingData, 0, pendingData.length);
                                    }
                                }
                                logLine(StringTable2.decode(1181, 51, 34));
                                if (this.handshakeState != 20) {
                                    try {
                                        sendAlert(1, 0);
                                    } catch (CryptoException2 e2) {
                                    }
                                }
                                this.handshakeState = 20;
                                break;
                            }
                            if (level == 2) {
                                handleFailure(new CryptoException2(286, StringTable2.decode(1232, 22, 61) + msg));
                                break;
                            }
                            logLine(StringTable2.decode(1254, 15, 76) + msg);
                            break;
                        }
                        case 22:
                            // A record may hold several handshake messages: size = 24-bit length +
                            // 4. An exact fit is processed in place, a smaller message as a copy
                            // with the loop continuing, and a larger one is saved in
                            // partialHandshake. Example: 100 bytes holding 40 and 60 process the
                            // first as a copy, then the second in place.
                            while (dataLen2 > 0) {
                                int start = cleanBuf.position;
                                int hssize = (int) cleanBuf.byteOrder.read(cleanBuf.data, start + 1, 3) + 4;
                                if (hssize == dataLen2) {
                                    processHandshake(cleanBuf);
                                    this.partialHandshake = null;
                                } else {
                                    if (hssize >= dataLen2) {
                                        this.partialHandshake = cleanBuf.bytesFrom(start);
                                        dataLen2 = 0;
                                        continue;
                                    }
                                    processHandshake(new DataBuffer(cleanBuf.readBytes(hssize)));
                                    this.partialHandshake = null;
                                }
                                dataLen2 -= hssize;
                            }
                            break;
                        case 23:
                            // Held data is delivered first; if it still does not fit, the new data
                            // is queued behind it so order is kept.
                            if (this.connection != null) {
                                int start2 = cleanBuf.position;
                                byte[] raw = cleanBuf.data;
                                byte[] pendingData2 = this.pendingAppData;
                                if (pendingData2 != null) {
                                    int delivered = deliverAppData(pendingData2, 0, pendingData2.length);
                                    byte[] pendingData3 = this.pendingAppData;
                                    if (delivered < pendingData3.length) {
                                        DataBuffer tmpBuf = new DataBuffer(pendingData3.length - delivered + dataLen2);
                                        byte[] pendingData4 = this.pendingAppData;
                                        tmpBuf.writeBytes(pendingData4, delivered, pendingData4.length - delivered);
                                        tmpBuf.writeBytes(raw, start2, dataLen2);
                                        this.pendingAppData = tmpBuf.data;
                                        break;
                                    }
                                }
                                // Whatever the ring buffer cannot take now waits in
                                // pendingAppData.
                                int delivered2 = deliverAppData(raw, start2, dataLen2);
                                if (delivered2 < dataLen2) {
                                    this.pendingAppData = Base64Util.copyRange(raw, start2 + delivered2, dataLen2 - delivered2);
                                    break;
                                }
                                this.pendingAppData = null;
                            }
                            break;
                        default: {
                            // SSLv2-compatible ClientHello
                            if (this.handshakeState != 2) {
                                // SSLv2-format ClientHello; accepted only in state 2.
                                throw new CryptoException2(278, StringTable2.decode(656, 41, 46));
                            }
                            rec.reset();
                            // 15-bit length from the header; the message type byte must be 1.
                            int length1 = rec.readShort() & 32767;
                            byte rt = rec.readByte();
                            if (rt != 1) {
                                throw new CryptoException2(278, StringTable2.decode(697, 21, 53));
                            }
                            this.handshakeMessages = new DataBuffer();
                            // The transcript gets the message after its 2-byte header, matching
                            // what the client hashed.
                            updateHash(rt, rec, 2, length1);
                            logLine(StringTable2.decode(2811, 35, 121));
                            short vn = rec.readShort();
                            if (vn < 768) {
                                throw new CryptoException2(278, StringTable2.decode(2846, 18, 102));
                            }
                            (this.pendingState = createState()).clientVersion = vn;
                            short ssvn = negotiateVersion(vn);
                            this.pendingState.version = ssvn;
                            // SSLv2 layout: 3-byte suites, session-id length and challenge length,
                            // then suites, session id and challenge.
                            int suiteCount = rec.readShort() / 3;
                            short sidLen = rec.readShort();
                            short challengeLen = rec.readShort();
                            int[] suites = new int[suiteCount];
                            for (int i5 = 0; i5 < suiteCount; i5++) {
                                suites[i5] = rec.readInt24();
                            }
                            logLine(formatSuiteIds(suites));
                            CipherSuite ncs = CipherSuite.select(suites, this.certificate, null, this.cipherSuites, this.requireClientCert, this.allowWeakKeys, false, chooseVersion());
                            if (ncs == null) {
                                sendAlert(2, 40);
                                throw new CryptoException2(278, StringTable2.decode(2864, 33, 45));
                            }
                            logLine(describeVersion(ssvn));
                            logLine(StringTable2.decode(2897, 23, 33) + ncs);
                            rec.readBytes(sidLen);
                            byte[] newSessionId = generateSessionId();
                            byte[] challenge = rec.readBytes(challengeLen);
                            // Challenges below 16 bytes are rejected, 16-31 bytes are left-padded
                            // with zeros to 32, and longer ones keep their last 32 bytes; a
                            // 16-byte challenge fills bytes 16-31 of the client random.
                            if (challengeLen < 16) {
                                throw new CryptoException2(278, StringTable2.decode(2920, 36, 39));
                            }
                            if (challengeLen >= 16 && challengeLen < 32) {
                                byte[] padded = new byte[32];
                                System.arraycopy(challenge, 0, padded, 32 - challengeLen, challengeLen);
                                challenge = padded;
                            } else if (challengeLen > 32) {
                                byte[] cut = new byte[32];
                                System.arraycopy(challenge, challenge.length - 32, cut, 0, 32);
                                challenge = cut;
                            }
                            ConnectionState st = this.pendingState;
                            st.sessionId = newSessionId;
                            st.clientRandom = challenge;
                            CipherState readState = st.readState;
                            readState.state = ncs.newInstance(readState.option);
                            CipherState writeState = this.pendingState.writeState;
                            writeState.state = ncs.newInstance(writeState.option);
                            ConnectionState st2 = this.pendingState;
                            st2.readState.compression = 0;
                            st2.writeState.compression = 0;
                            st2.initCiphers();
                            // The answer is a normal ServerHello.
                            sendServerHello(null);
                            break;
                        }
                    }
                }
                continue;
            }
            more = false;
        }
    }

    /**
     * For TLS 1.0 or 1.1 in either the active or the pending state, the digest comes from
     * CryptoUtils.getDigest; otherwise, SSLv3 and TLS 1.2 included, from getDigestEngine.
     */
    public final HashEngine selectDigest(String hashAlgo) throws CryptoException {
        ConnectionState active = this.activeState;
        boolean useCombined = active != null && active.isTls() && !this.activeState.isSsl3() && !this.activeState.isTls12();
        if (!useCombined) {
            ConnectionState pending = this.pendingState;
            useCombined = pending != null && pending.isTls() && !this.pendingState.isSsl3() && !this.pendingState.isTls12();
        }
        if (useCombined) {
            return CryptoUtils.getDigest(hashAlgo);
        }
        return CryptoUtils.getDigestEngine(hashAlgo);
    }

    /**
     * Sends a Certificate message. Under TLS 1.3 the request context comes first. Without a
     * certificate an empty list (24-bit zero) is sent. Otherwise the chain comes from
     * findRecipients, or just the own certificate when that fails (reported with code 279).
     */
    public final void sendCertificates() throws Exception {
        DataBuffer db = newRecordBuffer((byte) 11);
        if (this.tls13) {
            byte[] ctx = this.pendingState.certRequestContext;
            db.writeByteValue(ctx == null ? 0 : ctx.length);
            byte[] ctx2 = this.pendingState.certRequestContext;
            if (ctx2 != null) {
                db.write(ctx2);
            }
        }
        if (this.certificate == null) {
            db.writeInt24(0);
            ConnectionState st = this.pendingState;
            if (st.isClient && st.certificateRequested) {
                logLine(StringTable2.decode(6626, 36, 43));
            }
        } else {
            // The chain loop ends before the last element whenever the chain has more than one: a
            // chain of three sends entries 0 and 1, a chain of one sends that one.
            DataBuffer chainBuf = new DataBuffer();
            SecureMessage[] ch;
            try {
                ch = this.certificate.findRecipients(this.chainSource);
            } catch (CryptoException2 ce) {
                notifyError(279, StringTable2.decode(6662, 51, 29));
                ch = new SecureMessage[]{this.certificate};
            }
            // the last chain element (the root) is not sent
            for (int i2 = 0; ch != null && i2 < ch.length && (i2 != ch.length - 1 || i2 <= 0); i2++) {
                byte[] der = ch[i2].getStoredBytes();
                if (der != null && der.length > 0) {
                    chainBuf.writeInt24(der.length);
                    chainBuf.write(der);
                    // TLS 1.3 entries each carry an empty 2-byte extension block.
                    if (this.tls13) {
                        chainBuf.writeInt16(0);
                    }
                }
            }
            db.writeInt24(chainBuf.length);
            db.writeBytes(chainBuf.data, 0, chainBuf.length);
        }
        sendRecord(db);
        logLine(StringTable2.decode(6713, 24, 94));
    }

    /**
     * Starts batching outgoing records for one flight; the next flushPending sends them.
     */
    public final void initBuffer() {
        this.outputBuffer = new DataBuffer(16384);
    }

    /**
     * Sends a pre-TLS 1.3 CertificateRequest: two certificate types (1 and 2), TLS 1.2 signature
     * pairs, then trusted issuer names, each with a 2-byte length. Issuers stop being added once
     * the message would pass 16384 bytes. Leaves state 3 to wait for the client Certificate.
     */
    public final void sendSupportedExtensions() throws Exception {
        DataBuffer db = newRecordBuffer((byte) 13);
        db.writeByteValue(2);
        db.writeByteValue(1);
        db.writeByteValue(2);
        if (this.pendingState.isTls12()) {
            byte[] exts = encodeVersionPairs(StringTable2.decode(6409, 19, 74));
            db.writeInt16(exts.length);
            db.write(exts);
        }
        Vector issuers = new CertificateChainValidator().loadTrustedIssuers();
        int cpos = db.position;
        int i2 = 0;
        // Placeholder for the issuer list length, patched after the loop; a 100-byte issuer adds
        // 102.
        db.writeInt16(0);
        int idsl = 0;
        for (; i2 < issuers.size(); i2++) {
            byte[] isu = (byte[]) issuers.get(i2);
            if (db.position + isu.length + 2 > 16384) {
                logLine(StringTable2.decode(6428, 61, 91));
                break;
            }
            db.writeInt16(isu.length);
            db.write(isu);
            idsl += isu.length + 2;
        }
        db.writeLongAt(cpos, idsl);
        sendRecord(db);
        this.handshakeState = 3;
        logLine(StringTable2.decode(6489, 31, 89));
    }

    /**
     * Appends len bytes of cb from offset st to the transcript; HelloRequest (type 0) is never
     * added.
     */
    public final void updateHash(byte rt, DataBuffer cb, int st, int len) {
        if (rt == 0) {
            return;
        }
        this.handshakeMessages.writeBytes(cb.data, st, len);
    }

    /**
     * Serialized transcript for Finished and CertificateVerify.
     */
    public final byte[] handshakeBytes() {
        return this.handshakeMessages.toByteArray();
    }

    /**
     * In QUIC mode the message goes to queueRecord without a record header or encryption;
     * otherwise writeRecord frames and protects it.
     */
    public final void sendPlainRecord(byte type, short ver, DataBuffer rec) throws Exception {
        if (this.quicMode) {
            queueRecord(rec);
            if (this.traceRecords) {
                traceRecord(rec, null, true);
            }
        } else {
            writeRecord(type, ver, rec.data, 0, rec.length);
        }
    }

    /**
     * TLS 1.3 key schedule up to handshake keys. Early secret = extract over zero key material,
     * derived = deriveSecret with the derived label and the hash of empty input, handshake secret
     * = extract(derived, shared). The transcript hash gives client and server handshake traffic
     * secrets, which expand into keys, IVs and finished keys; the master secret = extract over a
     * second derived secret and zeros. Both directions are then switched on.
     */
    public final void deriveMasterSecret() throws Exception {
        ConnectionState st = this.pendingState;
        // psk is cleared, so the zero-filled array of hash length is always used below.
        st.psk = null;
        st.keyAgreement.computeSharedSecret();
        byte[] shared = this.pendingState.keyAgreement.getSecretBytes();
        debugDump(StringTable2.decode(2989, 8, 111), shared);
        this.pendingState.initCiphers();
        CipherSuite cs = this.pendingState.readState.state;
        byte[] zeros = new byte[cs.macLength()];
        ConnectionState st2 = this.pendingState;
        if (st2.psk == null) {
            st2.psk = zeros;
        }
        debugDump(StringTable2.decode(2997, 3, 66), this.pendingState.psk);
        byte[] earlySecret = CipherSuite.extract(cs.hashType, this.pendingState.psk, zeros);
        debugDump(StringTable2.decode(3000, 17, 37), earlySecret);
        HashEngine hhe = CryptoUtils.getDigestEngine(cs.hashName());
        byte[] empty = CryptoSession.EMPTY_BYTES;
        byte[] h0 = hhe.processBytes(empty);
        debugDump("h0", h0);
        int hashType = cs.hashType;
        byte[] derivedLabel = CryptoConstants.DERIVED_LABEL;
        byte[] context = CryptoConstants.HKDF_CONTEXT;
        byte[] derived = CipherSuite.deriveSecret(hashType, earlySecret, derivedLabel, h0, context);
        debugDump(StringTable2.decode(3017, 18, 37), derived);
        byte[] handshakeSecret = CipherSuite.extract(cs.hashType, derived, shared);
        debugDump(StringTable2.decode(3035, 21, 73), handshakeSecret);
        if (this.debug) {
            debugDump(StringTable2.decode(3056, 9, 3), this.handshakeMessages.toByteArray());
        }
        // The transcript must end with ServerHello at this point.
        byte[] h2 = this.pendingState.hashTranscript(this.handshakeMessages.toByteArray());
        debugDump("h2", h2);
        this.clientHandshakeSecret = CipherSuite.deriveSecret(cs.hashType, handshakeSecret, CryptoConstants.CLIENT_HANDSHAKE_TRAFFIC_LABEL, h2, context);
        debugDump(StringTable2.decode(3065, 34, 40), this.clientHandshakeSecret);
        this.serverHandshakeSecret = CipherSuite.deriveSecret(cs.hashType, handshakeSecret, CryptoConstants.SERVER_HANDSHAKE_TRAFFIC_LABEL, h2, context);
        debugDump(StringTable2.decode(3099, 34, 0), this.serverHandshakeSecret);
        byte[] khc = CipherSuite.expandLabel(cs.hashType, this.clientHandshakeSecret, Base64Util.getBytes(StringTable2.decode(3133, 3, 100)), empty, cs.keyLength, context);
        debugDump(StringTable2.decode(3136, 24, 73), khc);
        byte[] ihc = CipherSuite.expandLabel(cs.hashType, this.clientHandshakeSecret, Base64Util.getBytes("iv"), empty, cs.ivLength(), context);
        debugDump(StringTable2.decode(3160, 23, 39), ihc);
        byte[] khs = CipherSuite.expandLabel(cs.hashType, this.serverHandshakeSecret, Base64Util.getBytes(StringTable2.decode(3183, 3, 18)), empty, cs.keyLength, context);
        debugDump(StringTable2.decode(3186, 24, 55), khs);
        byte[] ihs = CipherSuite.expandLabel(cs.hashType, this.serverHandshakeSecret, Base64Util.getBytes("iv"), empty, cs.ivLength(), context);
        debugDump(StringTable2.decode(3210, 23, 85), ihs);
        byte[] derived2 = CipherSuite.deriveSecret(cs.hashType, handshakeSecret, derivedLabel, h0, context);
        this.pendingState.masterSecret = CipherSuite.extract(cs.hashType, derived2, zeros);
        debugDump(StringTable2.decode(3233, 12, 105), this.pendingState.masterSecret);
        this.pendingState.setClientKeys(khc, ihc);
        this.pendingState.setServerKeys(khs, ihs);
        int hashType2 = cs.hashType;
        byte[] clientSecret = this.clientHandshakeSecret;
        byte[] finishedLabel = CryptoConstants.FINISHED_LABEL;
        byte[] clientFinished = CipherSuite.expandLabel(hashType2, clientSecret, finishedLabel, empty, cs.macLength(), context);
        debugDump(StringTable2.decode(3245, 19, 54), clientFinished);
        byte[] serverFinished = CipherSuite.expandLabel(cs.hashType, this.serverHandshakeSecret, finishedLabel, empty, cs.macLength(), context);
        debugDump(StringTable2.decode(3264, 19, 38), serverFinished);
        // Finished MAC keys: client first, server second.
        this.pendingState.setMacKeys(clientFinished, serverFinished);
        this.pendingState.setIvs(ihc, ihs);
        // Both directions are active from here, so following handshake records are encrypted.
        this.pendingState.readState.finish();
        this.pendingState.writeState.finish();
        // The keys also reach activeState, which writeRecord and processRecords use.
        ConnectionState active = this.activeState;
        if (active == null) {
            this.activeState = this.pendingState;
        } else {
            active.copyKeysFrom(this.pendingState);
        }
    }

    /**
     * Frames data as a record and, when the active write direction is on, protects it. TLS 1.3
     * appends the real type to the content and sends outer type 23. AEAD uses sequence-based
     * nonces and AAD; other suites add an explicit IV (version 770 and above, block ciphers), MAC
     * and padding before encryption. Without protection the plain record is sent.
     */
    public final void writeRecord(byte type, short version, byte[] data, int dataofs, int datalen) throws Exception {
        // Under TLS 1.3 the record version is fixed at 771.
        short vn = this.tls13 ? (short) 771 : version;
        DataBuffer recFrag = new DataBuffer();
        recFrag.writeByte(type);
        recFrag.writeLong(vn, 2);
        recFrag.writeLong(datalen, 2);
        recFrag.writeBytes(data, dataofs, datalen);
        ConnectionState active = this.activeState;
        if (active != null && active.writeState.active) {
            recFrag.reset();
            byte ctype = recFrag.readByte();
            short cver = recFrag.readShort();
            byte outType;
            if (this.tls13) {
                outType = 23;
            } else {
                outType = ctype;
            }
            short clen = recFrag.readShort();
            DataBuffer daton = new DataBuffer();
            int blockSize = this.activeState.writeState.state.ivLength();
            byte[] toenc = recFrag.readBytes(clen);
            int padIndex = 0;
            byte[] content;
            if (this.tls13) {
                debugDump(StringTable2.decode(168, 14, 2), toenc);
                content = new byte[toenc.length + 1 + 0];
                System.arraycopy(toenc, 0, content, 0, toenc.length);
                content[toenc.length] = ctype;
                debugDump(StringTable2.decode(182, 25, 3), content);
            } else {
                content = toenc;
            }
            DataBuffer outBuf = new DataBuffer();
            outBuf.writeByte(outType);
            outBuf.writeLong(cver, 2);
            if (this.activeState.writeState.state.isAead()) {
                DataBuffer nonceBuf = new DataBuffer();
                DataBuffer aadBuf = new DataBuffer();
                long seq = this.activeState.writeState.nextSequence();
                // TLS 1.3 AAD is the outer header with the ciphertext length, content plus tag.
                if (this.tls13) {
                    nonceBuf.write(buildNonce(this.activeState.writeState.getIv(), seq));
                    aadBuf.writeByte(outType);
                    aadBuf.writeShort(cver);
                    int contentLen = content.length;
                    aadBuf.writeInt16(this.activeState.writeState.state.tagLength() + contentLen);
                } else {
                    // TLS 1.2 AEAD: nonce = implicit IV + 8-byte sequence, which is also sent as
                    // the explicit nonce, so the record length is ciphertext + 8.
                    nonceBuf.write(this.activeState.writeState.getIv());
                    nonceBuf.writeLong(seq);
                    aadBuf.writeLong(seq);
                    aadBuf.writeByte(outType);
                    aadBuf.writeShort(cver);
                    aadBuf.writeInt16(clen);
                }
                this.activeState.writeState.state.initAead(nonceBuf.toByteArray(), aadBuf.toByteArray(), null);
                if (this.debug) {
                    debugDump(StringTable2.decode(207, 18, 10), nonceBuf.toByteArray());
                    debugDump(StringTable2.decode(225, 28, 43), aadBuf.toByteArray());
                    debugDump(StringTable2.decode(253, 16, 10), CryptoUtils.keyBytes(this.activeState.writeState.state.aeadNonce));
                }
                byte[] nenc = this.activeState.writeState.state.encrypt(content);
                debugDump(StringTable2.decode(269, 23, 21), nenc);
                if (this.tls13) {
                    outBuf.writeInt16(nenc.length);
                    outBuf.write(nenc);
                } else {
                    outBuf.writeInt16(nenc.length + 8);
                    outBuf.writeLong(seq);
                    outBuf.write(nenc);
                }
                queueRecord(outBuf);
            } else {
                if (!this.activeState.writeState.state.isStream() && this.activeState.version >= 770) {
                    daton.write(CryptoUtils.randomBytes(blockSize));
                }
                daton.write(content);
                long seq2 = this.activeState.writeState.nextSequence();
                // The MAC covers the content only, not the IV.
                daton.write(computeMac(this.activeState.writeState, content, 0, content.length, seq2, outType));
                if (!this.activeState.writeState.state.isStream()) {
                    // Pads so IV+content+MAC+padding+length byte is a multiple of the block size:
                    // 41 bytes with block 16 give (41+1) % 16 = 10, padLen 6, 48 in total; a
                    // remainder of 0 gives padLen 0 and only the length byte.
                    int padLen = blockSize - (daton.length + 1) % blockSize;
                    if (padLen == blockSize) {
                        padLen = 0;
                    }
                    for (; padIndex < padLen; padIndex++) {
                        daton.writeByteValue(padLen);
                    }
                    daton.writeByteValue(padLen);
                }
                byte[] datot = daton.toByteArray();
                debugDump(StringTable2.decode(292, 5, 53), datot);
                byte[] enc = this.activeState.writeState.state.encrypt(datot);
                debugDump(StringTable2.decode(297, 9, 72), enc);
                outBuf.writeInt16(enc.length);
                outBuf.write(enc);
                queueRecord(outBuf);
            }
            if (this.traceRecords) {
                traceRecord(recFrag, outBuf, true);
            }
        } else {
            // Before keys are active the record goes out unencrypted.
            queueRecord(recFrag);
            if (this.traceRecords) {
                traceRecord(recFrag, null, true);
            }
        }
    }
}
