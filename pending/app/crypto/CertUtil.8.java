package app.crypto;

import app.codec.DateParser;
import app.codec.Defaults;
import app.codec.DsaKeyData;
import app.codec.IteratorCursor;
import app.codec.Strings;
import support.BufferSizer;
import text.StringUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Class containing cryptography related utility functions
 */
public class CertUtil {

    // ---------------------------------------------------------------
    // Static final members
    // ---------------------------------------------------------------

    public static final String DEFAULT_TEXT = Strings.decodeString(137, 17, 122);
    public static final String ALTERNATE_TEXT = Strings.decodeString(154, 17, 78);
    public static final String KEY_TAG = Strings.decodeString(171, 5, 56);

    // ---------------------------------------------------------------
    // Static non-final members
    // ---------------------------------------------------------------

    public static Hashtable cache = new Hashtable<>(); // keys: attribute identifiers, values: labels
    public static Object lock = new Object();

    // ---------------------------------------------------------------
    // Static methods
    // ---------------------------------------------------------------

    /**
     * Helper function that normalizes and alphabetically sorts parameters
     * @param crlparameters parameters as key=value pairs with comma delimitter
     * @return parameters as sorted string with comma delimitter, or the input if it cannot be parsed
     */
    public static String sortParameters(String crlparameters) {
        try {
            Vector vk = new Vector<>();
            Vector vv = new Vector<>();

            TextBuffer tok = new TextBuffer();
            tok.setText(crlparameters);

            String s, k, v;
            while (tok.length() > 0) {
                // Read key and separator
                k = readToken(tok);
                // Any token other than "=" after a key means the text is not key=value pairs, and
                // the input is returned unchanged.
                s = readToken(tok);
                if (!s.equals("=")) {
                    return crlparameters;
                }

                // Read value
                v = readToken(tok);

                // Drop a four-character prefix when the rest is an identifier
                if (k.toUpperCase().startsWith(Strings.decodeString(2540, 4, 26)) && isVersionNumber(k.substring(4))) {
                    k = k.substring(4);
                }

                // Map a known identifier to its label
                if (isVersionNumber(k) && cache.containsKey(k)) {
                    k = getAttributeLabel(k);
                }

                // Add to key/value lists (force keys to uppercase)
                vk.add(k.toUpperCase());
                vv.add(v);

                // Read delimitter
                s = readToken(tok);
                // The loop ends cleanly only when no delimiter follows and the buffer is empty. A
                // missing delimiter with text left over throws, and the catch returns the input
                // unchanged.
                if (s == null && tok.length() == 0) {
                    break;
                }
                // Only a comma may separate pairs. Any other delimiter, such as "+", leaves the
                // input unchanged.
                if (!s.equals(",")) {
                    return crlparameters;
                }
            }

            // Aliases are normalized after uppercasing and before sorting, so different spellings
            // of one key sort together.
            for (int i = 0; i < vk.size(); i++) {
                // Normalize S to ST
                if (vk.get(i).equals("S")) {
                    vk.setElementAt("ST", i);
                }

                // Normalize alternative key names
                if (vk.get(i).equals(Strings.decodeString(2544, 5, 116))) {
                    vk.setElementAt("E", i);
                }

                if (vk.get(i).equals(Strings.decodeString(2549, 12, 16))) {
                    vk.setElementAt("E", i);
                }

                if (vk.get(i).equals(Strings.decodeString(2561, 5, 81))) {
                    vk.setElementAt("T", i);
                }

                // If value starts with '#' then decode value
                if (((String) vv.get(i)).startsWith("#")) {
                    // A value starting with '#' is transformed after the '#', parsed with strict
                    // checking off, and replaced by its decoded form.
                    String s2 = Base64Util.substringFrom((String) vv.get(i), 1);
                    GzipHeaderReader ihex = new GzipHeaderReader();
                    ihex.strictCheck = false;
                    ihex.parseComplete(Base64Util.transformString8(s2));
                    vv.setElementAt(decodeValue(ihex), i);
                }
            }

            // Bubble sort the pairs by key, then by value
            boolean swap = false;
            String k1, k2, v1, v2;
            // Pairs are ordered by key, then by value, so "O=b,CN=x,O=a" becomes "CN=x,O=a,O=b".
            // Duplicate pairs are kept.
            for (int i = 0; i < vk.size(); i++) {
                for (int j = vk.size() - 1; j > i; j--) {
                    k1 = (String) vk.get(j - 1);
                    k2 = (String) vk.get(j);
                    v1 = (String) vv.get(j - 1);
                    v2 = (String) vv.get(j);

                    if (k1.compareTo(k2) > 0) {
                        swap = true;
                    } else if (k1.compareTo(k2) == 0 && v1.compareTo(v2) > 0) {
                        swap = true;
                    } else {
                        swap = false;
                    }
                    if (swap) {
                        vk.setElementAt(k2, j - 1);
                        vv.setElementAt(v2, j - 1);
                        vk.setElementAt(k1, j);
                        vv.setElementAt(v1, j);
                    }
                }
            }

            k = "";
            // Pairs are joined with a bare comma and no spaces. An empty input gives an empty
            // string.
            for (int i = 0; i < vk.size(); i++) {
                if (k.length() > 0) {
                    k += ",";
                }
                k += vk.get(i) + "=" + vv.get(i);
            }

            // The original input is replaced only when the whole string parsed without error.
            crlparameters = k;
        } catch (Exception e) {
            // Ignore error, return original
        }

        return crlparameters;
    }

    /**
     * Return the type name for the algorithm of a packet
     * @param packet packet holding an algorithm identifier
     * @return Type name, or an empty string if the algorithm is not known
     */
    public static String resolveDataType(PacketCodec packet) {
        // The algorithm is chosen only by the identifier name in the packet header. Two different
        // identifiers both map to TYPE_D.
        String oid = packet.header.headerCodec.name;
        if (oid.equals(Defaults.TYPE_A_OID)) {
            return SecureMessage.TYPE_A;
        } else if (oid.equals(Defaults.DSA_OID)) {
            return SecureMessage.TYPE_B;
        } else if (oid.equals(Defaults.TYPE_C_OID)) {
            return SecureMessage.TYPE_C;
        } else if (oid.equals(Defaults.TYPE_D_OID) || oid.equals(Defaults.TYPE_D_ALT_OID)) {
            return SecureMessage.TYPE_D;
        }
        // Unknown identifiers give an empty string, not an exception, so callers must check for an
        // empty result.
        return "";
    }

    /**
     * Encrypt an array of bytes.
     * @param algo - The algorithm to use.
     * @param b - The array of bytes to encrypt.
     * @return The encoded string of encrypted data.
     */
    public static String encryptToString(String algo, byte[] b) {
        // Null or empty input returns an empty string before any engine is looked up.
        if (b == null || b.length == 0) {
            return "";
        }
        byte[] outb = CryptoSession.EMPTY_BYTES;
        try {
            // If the engine cannot be obtained or processing fails, the empty byte array stays in
            // place, so the result is the encoding of zero bytes rather than an error.
            outb = CryptoUtils.getEngine(algo).process(b);
        } catch (Exception e) {
            // Keep the empty result on failure
        }
        outb = Base64Util.encodeRange(8, outb, 0, outb.length, false);
        return Base64Util.newStringFromBytes(outb);
    }

    /**
     * Helper that returns a key as a PEM encoded string
     * @param key The key to encode
     * @param publicOnly true to encode only the public part, false to encode the private part when present
     * @return The PEM encoded string, or an empty string for unsupported key types
     */
    public static String encodeBlob(EdKeyPair key, boolean publicOnly) {
        int privateInt = 0;
        int publicBit = 0;
        // Only ECDH and Edwards keys are encoded. Any other key type returns an empty string
        // before anything is written.
        if (!key.isEcdhType() && !key.isEdwards()) {
            return "";
        }
        // The private form is used only when it is requested and a non-empty private key exists.
        // Otherwise the public form is written even if a private key is present.
        if (!publicOnly && key.privateKey != null && key.privateKey.length > 0) {
            privateInt = 1;
        }
        if (key.publicKey != null && key.publicKey.length > 0) {
            publicBit = 1;
        }
        BerCodec encoder = new BerCodec();
        encoder.startSequence();
        if (privateInt != 0) {
            // The version integer is the public-key flag, so it is 1 only when the public key is
            // also embedded.
            encoder.writeInteger(publicBit);
        }
        encoder.startSequence();
        encoder.writeOidValue(key.getName());
        encoder.closeDefinite();
        if (privateInt != 0) {
            // Tag 4 is the ASN.1 OCTET STRING that wraps the raw private key.
            encoder.startIndefinite(4);
            encoder.writeRaw(key.privateKey, 4);
            encoder.closeSequence();
            if (publicBit != 0) {
                // 129 is 0x81, the context-specific tag [1] that carries the optional public key
                // after the private key.
                encoder.writeRaw(key.publicKey, 129);
            }
        } else {
            // Tag 3 is the ASN.1 BIT STRING used for a bare public key.
            encoder.writeBits(key.publicKey, 3);
        }
        encoder.closeDefinite();
        byte[] b = encoder.encodeBytes();
        int offset;
        int nameLen;
        int mask;
        // The private and public forms use different PEM labels, chosen by the same flag as the
        // structure.
        if (privateInt != 0) {
            offset = 6603;
            nameLen = 11;
            mask = 48;
        } else {
            offset = 6614;
            nameLen = 10;
            mask = 63;
        }
        String tag = Strings.decodeString(offset, nameLen, mask);
        byte[] ret = Base64Util.encodePemBlock(b, tag);
        return Base64Util.newStringFromBytes(ret);
    }

    /**
     * Helper that formats a date in UTCTime/GeneralizedTime format
     * @param date Java date to format
     * @param dateTag receives the ASN.1 date tag
     * @return Formatted date
     */
    public static String formatDate(Date date, int[] dateTag) {
        String isoNoTimeZone;
        String seconds;
        SimpleDateFormat outputFormatter = new SimpleDateFormat(Strings.decodeString(836, 12, 76));
        // Both formatters get an explicit zone, so the output does not depend on the default zone
        // of the JVM.
        outputFormatter.setTimeZone(TimeZone.getTimeZone(Strings.decodeString(848, 3, 112)));
        isoNoTimeZone = outputFormatter.format(date) + "Z";
        SimpleDateFormat outputFormatter2 = new SimpleDateFormat(Strings.decodeString(851, 14, 83));
        outputFormatter2.setTimeZone(TimeZone.getTimeZone(Strings.decodeString(865, 3, 50)));
        seconds = outputFormatter2.format(date) + "Z";

        // Compare the four-digit year against the boundary year
        boolean before;
        String year = seconds.substring(0, 4);
        // The year is compared as a fixed-width four-digit string, which orders the same as a
        // numeric comparison.
        if (year.compareTo(Strings.decodeString(868, 4, 83)) < 0) {
            before = true;
        } else {
            before = false;
        }

        if (before) {
            // 23 is the ASN.1 UTCTime tag and 24 is GeneralizedTime. The caller reads the chosen
            // tag from dateTag[0], so the array must have at least one element.
            dateTag[0] = 23;
            return isoNoTimeZone;
        }
        dateTag[0] = 24;
        return seconds;
    }

    /**
     * Converts a DateTime in ASN1 String format to a java.util.Date
     * @param dateTag ASN1 string tag (typically UTCTime or GeneralizedTime)
     * @param dateTime ASN1 DateTime string
     * @return A Date
     */
    public static java.util.Date parseDate(int dateTag, String dateTime) {
        // If GeneralizedTime
        if (dateTag == 24) {
            // Parse from a set of possible formats
            String fmt1 = Strings.decodeString(688, 10, 108);
            String fmt2 = Strings.decodeString(698, 12, 97);
            String fmt3 = Strings.decodeString(710, 14, 83);
            String fmt4 = Strings.decodeString(724, 18, 82);
            String fmt5 = Strings.decodeString(742, 13, 10);
            String fmt6 = Strings.decodeString(755, 15, 13);
            String fmt7 = Strings.decodeString(770, 17, 22);
            String fmt8 = Strings.decodeString(787, 20, 69);
            String fmt9 = Strings.decodeString(807, 21, 125);
            // GeneralizedTime is tried against each pattern in order, because the fractional
            // seconds and zone suffix may or may not be present.
            return DateParser.parseWithFormats(dateTime, new String[]{fmt1, fmt2, fmt3, fmt4, fmt5, fmt6, fmt7, fmt8, fmt9});
        }

        // Prefix 2-digit year
        if (Base64Util.parseDecimalInt(dateTime.substring(0, 2)) < 50) {
            dateTime = StringUtil.prepend("20", dateTime);
        }

        return DateParser.parseDate(dateTime);
    }

    /**
     * Helper that returns a DSA key as a PEM encoded string
     * @param key A DSA key; the private value is encoded when present, else the public value
     * @return The PEM encoded string
     */
    public static String encodeRecord(DsaKeyData key) {
        BerCodec encoder = new BerCodec();

        // Top-level SEQUENCE
        encoder.setSequence();

        // Version INTEGER
        int privateInt = 0;
        // The presence of x alone decides between the private and the public layout. The version
        // INTEGER 0 is written only for the private layout.
        if (key.x != null && key.x.length > 0) {
            privateInt = 1;
        }
        if (privateInt != 0) {
            encoder.writeInteger(0);
        }

        // AlgoritmIdentifier
        BerCodec algid = new BerCodec();
        algid.setSequence();
        algid.writeOidValue(Defaults.DSA_OID);

        // Algorithm parameters
        BerCodec algp = new BerCodec();
        algp.setSequence();
        algp.writeBitString(key.p);
        algp.writeBitString(key.q);
        algp.writeBitString(key.g);
        algid.writeChild(algp);
        encoder.writeChild(algid);

        // Private value as OCTET STRING, else public value as BIT STRING
        if (privateInt != 0) {
            BerCodec privbig = new BerCodec();
            privbig.writeBitString(key.x);
            encoder.writeRaw(privbig.encodeBytes(), 4);
        } else {
            BerCodec pubbig = new BerCodec();
            pubbig.writeBitString(key.y);
            encoder.writeBits(pubbig.encodeBytes(), 3);
        }

        // Encode and wrap as PEM
        byte[] b = encoder.encodeBytes();
        String tag;
        int offset;
        int nameLen;
        int mask;
        if (privateInt != 0) {
            offset = 6561;
            nameLen = 11;
            mask = 0;
        } else {
            offset = 6572;
            nameLen = 10;
            mask = 46;
        }
        tag = Strings.decodeString(offset, nameLen, mask);
        byte[] ret = Base64Util.encodePemBlock(b, tag);
        return Base64Util.newStringFromBytes(ret);
    }

    /**
     * Helper that parses attributes from a fully qualified relative distinguished
     * name.
     * @param rdn Fully qualified relative distinguished name
     * @return ASN1 sequence representing RDN
     */
    public static AsnSequenceNode parseAttributes(String rdn) {
        int i;
        char c;
        AsnSequenceNode s = new AsnSequenceNode();
        StringBuffer buf1 = new StringBuffer();
        StringBuffer buf2 = new StringBuffer();
        boolean found = false;
        boolean collectName = true;
        boolean collectValue = false;

        // Parse into RDNs
        for (i = 0; i < rdn.length(); i++) {
            c = rdn.charAt(i);
            if (collectName) {
                if (c == '=') {
                    collectName = false;
                } else if (c != ' ') {
                    buf1.append(c);
                }
            } else {
                if (collectValue) {
                    if (c == '"') {
                        buf2.append(c);
                        collectValue = false;
                    } else {
                        buf2.append(c);
                    }
                } else {
                    if (c == '"') {
                        buf2.append(c);
                        collectValue = true;
                    } else if (c == ',') {
                        collectName = true;
                        found = true;
                    } else {
                        buf2.append(c);
                    }
                }

                // The last character ends the value
                if (i == rdn.length() - 1) {
                    found = true;
                }

                // Emit the attribute
                if (found) {
                    // Set attribute type and string type
                    RawSequenceNode e = new RawSequenceNode();
                    String name = buf1.toString();
                    // This is a reverse lookup of a label to its identifier, ignoring case. A name
                    // with no matching label is kept as written.
                    IteratorCursor iter = BufferSizer.keyCursor(cache);
                    while (iter.advance()) {
                        String version = (String) iter.current;
                        if (Base64Util.equalsIgnoreCaseStr(name, (String) cache.get(version))) {
                            name = version;
                            break;
                        }
                    }
                    String value = buf2.toString();
                    e.headerCodec.name = name;
                    if (name.equals(Defaults.EMAIL_ADDRESS_OID) || name.equals(Defaults.DOMAIN_COMPONENT_OID)
                            || name.equals(Defaults.UNSTRUCTURED_NAME_OID) || name.equals(Defaults.IA5_ATTRIBUTE_OID)) {
                        // Tag 22 is IA5String, used for the listed attribute types. Every other
                        // attribute uses tag 19, PrintableString.
                        e.inner.typeCode = 22;
                    } else {
                        e.inner.typeCode = 19;
                    }

                    // Strip the quotes when the quoted text holds special characters
                    String s2 = value;
                    // Quotes are removed only when the quoted text needs them, meaning it holds
                    // special characters or has leading or trailing spaces. Otherwise the quotes
                    // stay part of the value.
                    if (s2.startsWith("\"") && s2.endsWith("\"")) {
                        s2 = Base64Util.substringOf(s2, 1, s2.length() - 1);
                        boolean found2 = false;
                        if (s2.contains(",") || s2.contains("+") || s2.contains("=") || s2.contains("#") || s2.contains("<") || s2.contains(">") || s2.contains("\"") || s2.startsWith(" ") || s2.endsWith(" ")) {
                            found2 = true;
                        }
                        if (found2) {
                            value = value.substring(1, value.length() - 1);
                            if (value.contains("\\\"")) {
                                value = value.replace("\\\"", "\"");
                            }
                        }
                    }
                    value = Base64Util.normalizeValue(value);
                    e.inner.value = value;

                    // Add to RDN
                    ArrayEncoder rnd = new ArrayEncoder();
                    rnd.items.add(e);
                    s.children.add(rnd);
                    buf1 = new StringBuffer();
                    buf2 = new StringBuffer();
                    found = false;
                }
            }
        }

        return s;
    }

}
