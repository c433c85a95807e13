/*
 * Converts private key material between several text and binary forms and keeps lookup tables for
 * certificate name attributes and algorithm names. parseInto reads a password-protected key
 * container: it derives a key and IV from the password, decrypts the body when the container asks
 * for it, and then fills one parameter set of a HandshakeState. parseKeyEntries fills the same
 * state from JWK-style text. The state's stage field records which set was filled: 1, 2, 3 or 4
 * from parseInto, and 1, 3 or 4 from parseKeyEntries. encodeEntry and encodeKeyInfo go the other
 * way, building BER structures and returning them as armored Base64. The compiled patterns, the
 * OID-to-label table and the decoded strings are static and are set up once when the class loads.
 */
package crypto;

import app.codec.DataBuffer;
import app.codec.Defaults;
import app.codec.HandshakeState;
import app.codec.KeyMaterial2;
import app.codec.PatternCompiler;
import app.codec.Strings;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import text.StringUtil;

/**
 * Holds only static members; callers use the class directly and share the tables below.
 */
public class CertUtil {
  /**
   * One mask per bit of a byte, most significant first, so bitMasks[i] selects bit 7 - i; for
   * example bitMasks[2] is 0x20 and bitMasks[7] is 1.
   */
  public static final int[] bitMasks = { 0x80, 0x40, 0x20, 0x10, 8, 4, 2, 1 };

  /**
   * Eight strings decoded once at class load from the shared Strings table; valid indices are 0 to
   * 7.
   */
  public static final String[] stringTable = {
    Strings.decode(0, 18, 114),
    Strings.decode(18, 18, 24),
    Strings.decode(36, 14, 7),
    Strings.decode(50, 15, 12),
    Strings.decode(65, 13, 31),
    Strings.decode(78, 19, 99),
    Strings.decode(97, 11, 121),
    Strings.decode(108, 15, 2)
  };

  /**
   * These fragments are spliced into filterPattern below, and PATTERN_COMMON is also spliced into
   * SECOND_PATTERN, so editing one fragment changes every pattern built from it.
   */
  public static final String PATTERN_REPEAT = Strings.decode(123, 14, 27);
  public static final String PATTERN_GROUP_END = Strings.decode(137, 17, 122);
  public static final String PATTERN_TAIL = Strings.decode(154, 17, 78);
  public static final String PATTERN_OPTIONAL = Strings.decode(171, 5, 56);
  public static final String PATTERN_COMMON = Strings.decode(176, 20, 59);
  /**
   * Each int passed to append is written as its decimal digits, so "?\\" followed by append(2)
   * adds the three characters ?\2, and "(\\" followed by append(2) adds (\2. These pieces refer to
   * group numbers, so the number and order of groups in the decoded fragments must stay in step
   * with them. The finished string is compiled once into defaultKeyParams.
   */
  public static final String filterPattern = StringUtil.newBuilder("(")
                                                       .append(Strings.decode(196, 8, 10))
                                                       .append(PATTERN_OPTIONAL)
                                                       .append(Strings.decode(204, 7, 80))
                                                       .append(Strings.decode(211, 48, 85))
                                                       .append(PATTERN_OPTIONAL)
                                                       .append("?\\")
                                                       .append(2)
                                                       .append(")")
                                                       .append(PATTERN_GROUP_END)
                                                       .append(Strings.decode(259, 10, 56))
                                                       .append(PATTERN_OPTIONAL)
                                                       .append(Strings.decode(269, 18, 37))
                                                       .append(PATTERN_REPEAT)
                                                       .append(Strings.decode(287, 7, 104))
                                                       .append(PATTERN_REPEAT)
                                                       .append(Strings.decode(294, 3, 14))
                                                       .append(PATTERN_GROUP_END)
                                                       .append(Strings.decode(297, 4, 102))
                                                       .append(PATTERN_COMMON)
                                                       .append(PATTERN_TAIL)
                                                       .append(Strings.decode(301, 3, 109))
                                                       .append("(\\")
                                                       .append(2)
                                                       .append(PATTERN_OPTIONAL)
                                                       .append("?")
                                                       .append(Strings.decode(304, 5, 63))
                                                       .append(3)
                                                       .append(PATTERN_OPTIONAL)
                                                       .append("?\\")
                                                       .append(2)
                                                       .append(")")
                                                       .append(PATTERN_GROUP_END)
                                                       .toString();

  /**
   * Built from two decoded pieces with PATTERN_COMMON between them, and compiled once into
   * cipherSource.
   */
  public static final String SECOND_PATTERN = Strings.decode(309, 69, 5) + PATTERN_COMMON + Strings.decode(378, 11, 70);
  public static final String EXTRA_TEXT = Strings.decode(389, 58, 101);

  public static final String TYPE_KEY = Strings.decode(447, 19, 89);
  public static final String SECOND_TYPE_KEY = Strings.decode(466, 19, 40);
  public static final String THIRD_TYPE_KEY = Strings.decode(485, 19, 93);
  public static final String SHORT_TEXT = Strings.decode(504, 7, 121);
  public static final String FOURTH_TYPE_KEY = Strings.decode(511, 7, 102);
  public static final String FIFTH_TYPE_KEY = Strings.decode(518, 11, 123);
  public static final String SIXTH_TYPE_KEY = Strings.decode(529, 9, 117);
  /**
   * Both compilers are built once during class initialisation from the pattern strings above and
   * are then shared by every caller.
   */
  public static PatternCompiler defaultKeyParams = new PatternCompiler(filterPattern, 6);
  public static PatternCompiler cipherSource = new PatternCompiler(SECOND_PATTERN, 6);
  /**
   * Maps attribute OID strings to short display labels. The static block fills it, and
   * getAttributeLabel reads it.
   */
  public static Hashtable cache = new Hashtable();

  public static int counter = 0;
  public static final String LONG_TEXT = Strings.decode(538, 114, 99);
  public static Object lock = new Object();

  static {
    // Each put maps one Defaults OID constant to its label. A Hashtable keeps one value per key,
    // so a repeated OID would keep only its last label. Hashtable also rejects null keys and
    // values, so a null constant here would make class initialisation fail with a
    // NullPointerException.
    cache.put(Defaults.EMAIL_OID, "E");
    cache.put(Defaults.COMMON_NAME_OID, "CN");
    cache.put(Defaults.COUNTRY_OID, "C");
    cache.put(Defaults.LOCALITY_OID, "L");
    cache.put(Defaults.STATE_OID, "S");
    cache.put(Defaults.STREET_OID, Strings.decode(652, 6, 20));
    cache.put(Defaults.ORGANIZATION_OID, "O");
    cache.put(Defaults.ORG_UNIT_OID, "OU");
    cache.put(Defaults.TITLE_OID, "T");
    cache.put(Defaults.EXTRA_ATTRIBUTE_OID, Strings.decode(658, 10, 44));
    cache.put(Defaults.ADDITIONAL_ATTRIBUTE_OID, Strings.decode(668, 5, 37));
    cache.put(Defaults.SURNAME_OID, "SN");
    cache.put(Defaults.GIVEN_NAME_OID, "G");
    cache.put(Defaults.INITIALS_OID, "I");
    cache.put(Defaults.DOMAIN_COMPONENT_OID, "DC");
    cache.put(Defaults.OPTIONAL_ATTRIBUTE_OID, Strings.decode(673, 3, 76));
    cache.put(Defaults.SUPPLEMENTARY_ATTRIBUTE_OID, Strings.decode(676, 12, 35));
  }

  /**
   * Picks one of two encoders based on state.hasRequiredData(). When it is true,
   * encodeEncryptedKey is called with an empty string as its second argument; otherwise
   * encodeKeyBlob serialises the state.
   */
  public static String toDisplayString(HandshakeState state) {
    return state.hasRequiredData() ? encodeEncryptedKey(state, "") : encodeKeyBlob(state);
  }

  /**
   * Reads the container strictly in order: header, the name kept as digestAlgorithm, the KDF name
   * and its options, two skipped ints, cipher-specific fields, the body length, an optional
   * decryption step, two more skipped ints, and finally a label that selects the key family. Any
   * read that is skipped or added shifts every later field. The state is changed in place. If the
   * label matches no branch, nothing is written to it.
   */
  public static void parseInto(HandshakeState state, byte[] data, String password) {
    try {
      byte[] salt = null;
      // Fixed-size output buffers that deriveKey fills: 32 key bytes and 16 IV bytes, whatever
      // algorithm the data names.
      byte[] key = new byte[32];
      byte[] iv = new byte[16];
      DataBuffer reader = new DataBuffer(data);
      // The header is compared case-insensitively with KeyBundleStore.DEFAULT_TYPE; any other
      // header stops parsing with an error before anything else is read.
      if (!reader.readHeader().equalsIgnoreCase(KeyBundleStore.DEFAULT_TYPE))
        throw new CryptoException2(Strings.decode(11635, 21, 106));
      String digestAlgorithm = reader.readString().toLowerCase();
      String kdfAlgorithm = reader.readString();
      int iterations = 0;
      // For one KDF name only a single string is consumed, and the salt is empty with iterations
      // left at 0. Every other name consumes an int, the salt bytes and an iteration count, in
      // that order.
      if (kdfAlgorithm.equalsIgnoreCase(Strings.decode(11656, 4, 28))) {
        reader.readString();
        salt = new byte[0];
      } else {
        reader.readInt();
        salt = reader.readBytes();
        iterations = reader.readInt();
      }
      // Both ints are read and discarded, which keeps the reader aligned with the next field.
      reader.readInt();
      reader.readInt();
      // Runs before the cipher name is read, even when the body turns out not to be encrypted; key
      // and iv are used only in the decryption branch below.
      KeyBundleStore.deriveKey(password, kdfAlgorithm, salt, iterations, key, iv);
      String cipherAlgorithm = reader.readString();
      // Each recognised cipher name has a fixed number of parameter fields, which are consumed and
      // discarded: two byte fields, four byte fields, a string and a byte field, or one byte
      // field. A name that matches none of them consumes nothing here.
      if (cipherAlgorithm.equalsIgnoreCase(Strings.decode(11660, 7, 112))) {
        reader.readBytes();
        reader.readBytes();
      } else if (cipherAlgorithm.equalsIgnoreCase(Strings.decode(11667, 7, 84))) {
        reader.readBytes();
        reader.readBytes();
        reader.readBytes();
        reader.readBytes();
      } else if (cipherAlgorithm.startsWith(Strings.decode(11674, 11, 97))) {
        reader.readString();
        reader.readBytes();
      } else if (cipherAlgorithm.equalsIgnoreCase(Strings.decode(11685, 11, 89)) || cipherAlgorithm.equalsIgnoreCase(Strings.decode(11696, 9, 67))) {
        reader.readBytes();
      }
      // Always read, so the position stays correct, but used only when the body is decrypted.
      int bodyLength = reader.readInt();
      if (kdfAlgorithm.equalsIgnoreCase(Strings.decode(11705, 6, 36))) {
        // Only names starting with the expected prefix can be decrypted; for any other name the
        // message is followed by the name itself.
        if (!digestAlgorithm.startsWith(Strings.decode(11711, 3, 55)))
          throw new CryptoException2(Strings.decode(11714, 25, 0) + digestAlgorithm);
        CipherEngine cipher = null;
        try {
          // A failure to build the cipher is rewrapped with code 271 and the description of the
          // cause.
          cipher = CryptoUtils.parseIdentifier(Strings.decode(11739, 3, 47));
        } catch (Exception ex) {
          throw new CryptoException2(271, CryptoException2.describe(ex));
        }
        // indexOf must be greater than 0, so the marker has to appear after the first character. A
        // name that begins with the marker matches neither test and reaches the error below. The
        // first marker found selects mode 1, the second selects mode 6.
        if (digestAlgorithm.indexOf(Strings.decode(11742, 4, 104)) > 0) {
          cipher.mode = 1;
        } else if (digestAlgorithm.indexOf(Strings.decode(11746, 4, 45)) > 0) {
          cipher.mode = 6;
        } else {
          throw new CryptoException2(Strings.decode(11750, 25, 100) + digestAlgorithm);
        }
        // variant is set before createCipher so that the cipher is created with it.
        cipher.variant = 1;
        // decrypt the protected section and continue reading from the plaintext
        byte[] output = cipher.createCipher(key, iv).process(reader.readBlock(bodyLength), 0, bodyLength);
        // The reader is cleared and refilled with the plaintext, so every read after this one
        // parses decrypted bytes.
        reader.clear();
        reader.write(output, 0, output.length);
      }
      // Two ints are skipped here in both the encrypted and plain paths; the label that follows
      // decides which key fields come next.
      reader.readInt();
      reader.readInt();
      String label = reader.readString();
      if (label.equalsIgnoreCase(Strings.decode(11775, 7, 52))) {
        // Stage 1 reads six values in this order: modulus, public exponent, private exponent,
        // coefficient, prime1, prime2. The coefficient comes before the primes, and exponent1 and
        // exponent2 are not read.
        state.stage = 1;
        state.stageOneData.modulus = reader.readBytes();
        state.stageOneData.publicExponent = reader.readBytes();
        state.stageOneData.privateExponent = reader.readBytes();
        state.stageOneData.coefficient = reader.readBytes();
        state.stageOneData.prime1 = reader.readBytes();
        state.stageOneData.prime2 = reader.readBytes();
      } else if (label.equalsIgnoreCase(Strings.decode(11782, 7, 16))) {
        // Stage 2 reads p, q, g, y and x in that order.
        state.stage = 2;
        state.stageTwoData.p = reader.readBytes();
        state.stageTwoData.q = reader.readBytes();
        state.stageTwoData.g = reader.readBytes();
        state.stageTwoData.y = reader.readBytes();
        state.stageTwoData.x = reader.readBytes();
      } else if (label.startsWith(Strings.decode(11789, 11, 116))) {
        state.stage = 3;
        // The curve type is stored first, before getKeyLength is called to pad or trim the final
        // byte field for publicData.
        state.stageThreeData.type = EcNamedCurve.idForName(reader.readString());
        state.stageThreeData.setPoint(reader.readBytes());
        state.stageThreeData.publicData = EdKeyPair.padOrTrimBytes(reader.readBytes(), state.stageThreeData.getKeyLength());
      } else if (label.equalsIgnoreCase(Strings.decode(11800, 11, 87))) {
        byte[] tail1 = reader.readBytes();
        byte[] tail2 = reader.readBytes();
        String curveName = reader.readString();
        // Only the first half of the second byte field becomes the private key: 64 bytes give 32.
        // With an odd length, integer division drops the last byte, so 65 bytes also give 32.
        byte[] fullPrivate = new byte[tail2.length / 2];
        System.arraycopy(tail2, 0, fullPrivate, 0, fullPrivate.length);
        state.stage = 4;
        // Same layout as the branch below; only the type (3 here, 4 there) and the name of the
        // property key differ.
        state.stageFourData.type = 3;
        state.stageFourData.privateKey = fullPrivate;
        state.stageFourData.publicKey = tail1;
        state.properties.put(Strings.decode(11811, 7, 87), curveName);
      } else if (label.equalsIgnoreCase(Strings.decode(11818, 9, 88))) {
        byte[] tail1 = reader.readBytes();
        byte[] tail2 = reader.readBytes();
        String suiteName = reader.readString();
        byte[] fullPrivate = new byte[tail2.length / 2];
        System.arraycopy(tail2, 0, fullPrivate, 0, fullPrivate.length);
        state.stage = 4;
        state.stageFourData.type = 4;
        state.stageFourData.privateKey = fullPrivate;
        state.stageFourData.publicKey = tail1;
        state.properties.put(Strings.decode(11827, 7, 8), suiteName);
      }
    } catch (CryptoException2 ex) {
      throw ex;
    } catch (CryptoException ex) {
      throw new CryptoException2(271, Strings.decode(11834, 38, 13) + CryptoException2.describe(ex));
    } catch (Exception ex) {
      throw new CryptoException2(271, Strings.decode(11872, 38, 108) + CryptoException2.describe(ex));
    }
  }

  /**
   * Builds an outer SEQUENCE holding an optional version INTEGER 0, an algorithm SEQUENCE with
   * KEY_ALGORITHM_OID and an empty tag 5 element, and the inner key SEQUENCE. When private fields
   * are present, the inner SEQUENCE goes inside tag 4; otherwise it goes inside a tag 3 bit field.
   * For example, an entry with only modulus and publicExponent has no version integers, uses the
   * tag 3 wrapper and gets the second armor label.
   */
  public static String encodeEntry(KeyMaterial2 entry) {
    BerCodec container = new BerCodec();
    container.setSequence();
    // True when the private exponent is non-empty, or when both primes are non-empty; a single
    // prime on its own is not enough.
    boolean hasVersion = ((entry.privateExponent != null && entry.privateExponent.length > 0)
                          || (entry.prime1 != null && entry.prime1.length > 0 && entry.prime2 != null && entry.prime2.length > 0));
    BerCodec inner = new BerCodec();
    inner.setSequence();
    // Uses the same test as hasVersion, so the inner and outer version integers are either both
    // written or both left out.
    boolean encryptedVersion = ((entry.privateExponent != null && entry.privateExponent.length > 0)
                                || (entry.prime1 != null && entry.prime1.length > 0 && entry.prime2 != null && entry.prime2.length > 0));
    if (encryptedVersion)
      inner.writeInteger(0);
    // Fields go in the order modulus, publicExponent, privateExponent, prime1, prime2, exponent1,
    // exponent2, coefficient. A null or empty field is left out entirely, so the fields after it
    // move up one position.
    if (entry.modulus != null && entry.modulus.length > 0)
      inner.writeBitString(entry.modulus);
    if (entry.publicExponent != null && entry.publicExponent.length > 0)
      inner.writeBitString(entry.publicExponent);
    if (entry.privateExponent != null && entry.privateExponent.length > 0)
      inner.writeBitString(entry.privateExponent);
    if (entry.prime1 != null && entry.prime1.length > 0)
      inner.writeBitString(entry.prime1);
    if (entry.prime2 != null && entry.prime2.length > 0)
      inner.writeBitString(entry.prime2);
    if (entry.exponent1 != null && entry.exponent1.length > 0)
      inner.writeBitString(entry.exponent1);
    if (entry.exponent2 != null && entry.exponent2.length > 0)
      inner.writeBitString(entry.exponent2);
    if (entry.coefficient != null && entry.coefficient.length > 0)
      inner.writeBitString(entry.coefficient);
    // The inner SEQUENCE is encoded to bytes here and embedded later as a single primitive value.
    byte[] innerBytes = inner.encodeBytes();
    if (hasVersion)
      container.writeInteger(0);
    BerCodec context = new BerCodec();
    context.setSequence();
    context.writeOidValue(Defaults.KEY_ALGORITHM_OID);
    try {
      // Writes tag 5 with length 0 straight into the context's stream as the algorithm parameters.
      // The IOException from the stream is rethrown as CryptoException2.
      BerCodec.writeTagLength(context.stream, 5, 0);
    } catch (IOException ex) {
      throw new CryptoException2(ex);
    }
    container.writeChild(context);
    if (hasVersion) {
      container.writeRaw(innerBytes, 4);
    } else {
      container.writeBits(innerBytes, 3);
    }
    byte[] containerBytes = container.encodeBytes();
    // The armor label follows the same hasVersion test as the structure, so the private and public
    // forms carry different labels.
    String header = hasVersion ? Strings.decode(6540, 11, 93) : Strings.decode(6551, 10, 73);
    return Base64Util.bytesToString(Base64Util.armor(containerBytes, header));
  }

  /**
   * The two contains checks reject text that lacks either marker followed by the name, without
   * parsing all the blocks. Both checks are case-sensitive substring tests, so a longer name that
   * starts with objectName also passes them. The exact equals in the loop removes such matches.
   * The result is null when a check fails, when parsing fails, or when no block has that exact
   * name.
   */
  public static byte[] findBytesByName(String text, String objectName) {
    if (!text.contains(Strings.decode(14246, 6, 110) + objectName))
      return null;
    if (!text.contains(Strings.decode(14252, 4, 36) + objectName))
      return null;
    // parsePemBlocks fills these three vectors in parallel, so index i refers to the same block in
    // each.
    Vector names = new Vector(), types = new Vector(), values = new Vector();
    if (!parsePemBlocks(text, names, types, values))
      return null;
    for (int i = 0; i < names.size(); i++) {
      if (objectName.equals(names.get(i)))
        return (byte[])values.get(i);
    }
    return null;
  }

  /**
   * Splits name=value lists one token at a time and removes each token from input. A leading = or
   * , comes back as a one-character token. A quoted value keeps its quotes and any escapes. Other
   * text runs up to the next unescaped = or ,. For "CN=Bob, O=X" the calls return CN, =, Bob, ","
   * and then O. The method returns null when input is blank after trimming, and also for an
   * unterminated quote, in which case input is left as it was.
   */
  public static String readToken(TextBuffer input) {
    TextBuffer token = new TextBuffer();
    // Trims input itself, so any leading space stays removed even when null is returned.
    input.trim();
    if (input.length() == 0)
      return null;
    if (input.charAt(0) != '=' && input.charAt(0) != ',') {
      if (input.charAt(0) == '"') {
        // quoted value: runs to the closing quote, escaped characters are skipped
        for (int pos = 1; pos < input.length(); pos++) {
          if (input.charAt(pos) == '\\') {
            // The character after a backslash is skipped, so an escaped quote does not end the
            // value.
            pos++;
          } else if (input.charAt(pos) == '"') {
            // end includes the closing quote. For "a\"b",x the token is "a\"b" with both quotes,
            // and input becomes ,x.
            token.set(input);
            int end = pos + 1;
            token.retain(0, end);
            input.deleteFirst(end);
            return token.text();
          }
        }
        return null;
      }
      for (int pos = 0; pos < input.length(); pos++) {
        // A backslash hides the next character from the separator test, so a\,b=1 yields the token
        // a\,b.
        if (input.charAt(pos) == '\\') {
          pos++;
        } else if (input.charAt(pos) == ',' || input.charAt(pos) == '=') {
          token.set(input);
          token.retain(0, pos);
          input.deleteFirst(pos);
          return token.text();
        }
      }
      // With no separator left, the whole rest is the token and input ends up empty.
      token.set(input);
      input.clear();
      return token.text();
    }
    // a leading separator is returned as a token of its own
    token.set(input);
    token.retain(0, 1);
    input.deleteFirst(1);
    return token.text();
  }

  /**
   * Only three payload types carry a size; each value goes through roundBitsToBytes. A null
   * payload fails every instanceof test, so it gives 0, as does any other type.
   */
  public static int getKeyLength(PacketCodec node) {
    GzipHeaderReader payload = node.payload2;
    if (payload instanceof CompositeCodec2)
      return roundBitsToBytes(((CompositeCodec2)payload).first.value);
    if (payload instanceof StatusExtension)
      return roundBitsToBytes(((StatusExtension)payload).value);
    if (payload instanceof ByteStringValue)
      return roundBitsToBytes(((ByteStringValue)payload).value);
    return 0;
  }

  public static String getKeyString(PacketCodec node) {
    // Armors the node's full encoding under one fixed label.
    return Base64Util.bytesToString(Base64Util.armor(node.getEncoded(), Strings.decode(6921, 10, 33)));
  }

  public static String getAttributeLabel(String oid) {
    // Returns null for an OID with no label. Hashtable.get throws a NullPointerException if oid is
    // null.
    return (String)cache.get(oid);
  }

  public static String decodeValue(GzipHeaderReader node) {
    // A value of 30 decodes the payload through a named charset, 12 decodes it as UTF-8, and
    // anything else goes through bytesToString.
    if (node.expectedMethod == 30)
      return Base64Util.decodeCharset(node.payload, Strings.decode(828, 8, 35));
    if (node.expectedMethod == 12)
      return Base64Util.utf8ToString(node.payload);
    return Base64Util.bytesToString(node.payload);
  }

  /**
   * Returns the OID string of the first child of the first element, but only when that element has
   * tag 48 and its first child has tag 6. Otherwise, and on any exception while parsing, it
   * returns an empty string.
   */
  public static String readFirstString(byte[] data) {
    try {
      BerCodec root = new BerCodec(data);
      root.parseChildren();
      if (root.childCount() <= 0 || root.getChild(0).tag != 48)
        return "";
      // Children are parsed one level at a time, so the first element's children exist only after
      // this call.
      root.getChild(0).parseChildren();
      if (root.getChild(0).childCount() <= 0 || root.getChild(0).getChild(0).tag != 6)
        return "";
      return root.getChild(0).getChild(0).readOidString();
    } catch (Exception ex) {
      return "";
    }
  }

  /**
   * Accepts seven type codes and returns an empty string for any other. expectedLength is the size
   * of each coordinate and comes from the type: 32 for types 0 and 10, 48 for 1, 66 for 2, 28 for
   * 9, 24 for 8 and 20 for 7. The point is written as one 0x04 byte followed by signatureR and
   * signatureS, each padded or trimmed to that size, so type 9 gives 1 + 28 + 28 = 57 bytes.
   */
  public static String encodeKeyInfo(EdKeyPair key, boolean dropPublic) {
    if (key.type != 0 && key.type != 1 && key.type != 2 && key.type != 10 && key.type != 9 && key.type != 8 && key.type != 7)
      return "";
    // dropPublic forces the short form, which writes only the algorithm and the point, even when
    // publicData is present.
    boolean hasPublic = (!dropPublic && key.publicData != null && key.publicData.length > 0);
    BerCodec root = new BerCodec();
    root.startSequence();
    if (hasPublic)
      root.writeInteger(0);
    // The algorithm SEQUENCE holds EC_KEY_OID followed by the OID chosen by type; closeDefinite
    // below ends it.
    root.startSequence();
    root.writeOidValue(EdDsaSigner.EC_KEY_OID);
    int expectedLength = 32;
    if (key.type == 0) {
      root.writeOidValue(EdKeyPair.nameEd25519);
    } else if (key.type == 1) {
      root.writeOidValue(EdKeyPair.nameX25519);
      expectedLength = 48;
    } else if (key.type == 2) {
      root.writeOidValue(EdKeyPair.nameX448Alt);
      expectedLength = 66;
    } else if (key.type == 10) {
      root.writeOidValue(EdKeyPair.nameEcdh);
    } else if (key.type == 9) {
      root.writeOidValue(EdKeyPair.nameEcdsa);
      expectedLength = 28;
    } else if (key.type == 8) {
      root.writeOidValue(EdKeyPair.nameRsa);
      expectedLength = 24;
    } else if (key.type == 7) {
      root.writeOidValue(EdKeyPair.nameSmallCurve);
      expectedLength = 20;
    }
    root.closeDefinite();
    // Each start call here is matched by a close call further down. Changing the nesting means
    // changing these pairs together, or later elements end up in the wrong container.
    if (hasPublic) {
      root.startIndefinite(4);
      root.startSequence();
      // In this form the inner SEQUENCE starts with INTEGER 1 and the publicData bytes under tag
      // 4.
      root.writeInteger(1);
      root.writeRaw(key.publicData, 4);
      // The point is added under tag 161 only when both coordinates are non-empty; otherwise that
      // element is left out.
      if (key.signatureR != null && key.signatureR.length > 0 && key.signatureS != null && key.signatureS.length > 0) {
        ByteBuffer sig = new ByteBuffer();
        sig.append((byte)4);
        sig.appendBytes(EdKeyPair.padOrTrimBytes(key.signatureR, expectedLength));
        sig.appendBytes(EdKeyPair.padOrTrimBytes(key.signatureS, expectedLength));
        root.startIndefinite(161);
        root.writeBits(sig.toArray(), 3);
        root.closeSequence();
      }
      root.closeDefinite();
      root.closeSequence();
    } else {
      // Without publicData, the point alone is written as a tag 3 bit field directly after the
      // algorithm SEQUENCE.
      ByteBuffer sig = new ByteBuffer();
      sig.append((byte)4);
      sig.appendBytes(EdKeyPair.padOrTrimBytes(key.signatureR, expectedLength));
      sig.appendBytes(EdKeyPair.padOrTrimBytes(key.signatureS, expectedLength));
      root.writeBits(sig.toArray(), 3);
    }
    root.closeDefinite();
    byte[] keyData = root.encodeBytes();
    // The armor label follows hasPublic, matching the structure chosen above.
    String type = hasPublic ? Strings.decode(6582, 11, 118) : Strings.decode(6593, 10, 19);
    return Base64Util.bytesToString(Base64Util.armor(keyData, type));
  }
    /**
     * Uses the same arguments as PATTERN_GROUP_END, but goes through Strings.lookup instead of
     * Strings.decode.
     */
    public static final String LABEL = Strings.lookup(137, 17, 122);
    public static final String KEY_TAG_I = Strings.lookup(309, 69, 5) + PATTERN_COMMON + Strings.lookup(378, 11, 70);

    /**
     * Reads the fields of a JWK-style key description into the given state.
     * The key type decides which parameter set the fields are written to; every
     * field is also stored in the state's properties.
     */
    public static void parseKeyEntries(HandshakeState state, String keyData) {
        // The reader's format, strict and header flags are set before setInput, and the input is
        // set before the first token is read.
        WriterCore keyReader = new WriterCore(null, new Object());
        keyReader.setFormat(1);
        keyReader.strictMode = true;
        keyReader.skipHeader = true;
        keyReader.setInput(keyData);
        // The text must open with one expected token; otherwise a code 271 error is thrown before
        // any state is changed.
        if (!keyReader.expectToken(Strings.lookup(9973, 9, 35))) {
            throw new CryptoException2(271, Strings.lookup(10006, 15, 31));
        }
        // Three key type values are accepted, giving stage 1, 3 or 4; stage 2 is never set here.
        // Any other value throws.
        String keyType = keyReader.readToken();
        if (keyType.equals(Strings.lookup(9982, 3, 77))) {
            state.stage = 1;
        } else if (keyType.equals("EC")) {
            state.stage = 3;
        } else if (keyType.equals(Strings.lookup(9985, 3, 29))) {
            state.stage = 4;
        } else {
            throw new CryptoException2(271, Strings.lookup(9988, 18, 34));
        }
        keyReader.seekField(Strings.lookup(10021, 6, 0));
        // The loop works on a copy of the child nodes, so the seeks made inside it do not change
        // the list being walked. With no root node the list is empty, and the checks after the
        // loop then fail for stages 1 and 3.
        Vector<PathNode> heads = ((keyReader.rootNode == null) ? new Vector() : keyReader.rootNode.copyChildren());
        for (int index = 0; index < heads.size(); index++) {
            PathNode field = (PathNode) heads.get(index);
            String fieldName = field.nodeName;
            // Moves the reader to this field by name; readToken then returns that field's value.
            keyReader.seekField(Strings.lookup(10027, 6, 8) + fieldName);
            String value = keyReader.readToken();
            if (state.stage == 3) {
                // Four curve names map to types 0, 1, 2 and 10; any other value aborts the whole
                // parse.
                if (Strings.lookup(10033, 3, 41).equals(fieldName)) {
                    if (Strings.lookup(10036, 5, 95).equals(value)) {
                        state.stageThreeData.type = 0;
                    } else if (Strings.lookup(10041, 5, 126).equals(value)) {
                        state.stageThreeData.type = 1;
                    } else if (Strings.lookup(10046, 5, 104).equals(value)) {
                        state.stageThreeData.type = 2;
                    } else if (Strings.lookup(10051, 9, 85).equals(value)) {
                        state.stageThreeData.type = 10;
                    } else {
                        throw new CryptoException2(271, Strings.lookup(10060, 24, 19));
                    }
                } else if ("x".equals(fieldName)) {
                    state.stageThreeData.signatureR = Base64Util.decode(value);
                } else if ("y".equals(fieldName)) {
                    state.stageThreeData.signatureS = Base64Util.decode(value);
                } else if ("d".equals(fieldName)) {
                    state.stageThreeData.publicData = Base64Util.decode(value);
                }
            }
            if (state.stage == 1) {
                // Every value is Base64-decoded before its name is checked, including names that
                // no branch below uses.
                byte[] raw = Base64Util.decode(value);
                if ("n".equals(fieldName)) {
                    state.stageOneData.modulus = raw;
                } else if ("e".equals(fieldName)) {
                    state.stageOneData.publicExponent = raw;
                } else if ("d".equals(fieldName)) {
                    state.stageOneData.privateExponent = raw;
                } else if ("p".equals(fieldName)) {
                    state.stageOneData.prime1 = raw;
                } else if ("q".equals(fieldName)) {
                    state.stageOneData.prime2 = raw;
                } else if ("dp".equals(fieldName)) {
                    state.stageOneData.exponent1 = raw;
                } else if ("dq".equals(fieldName)) {
                    state.stageOneData.exponent2 = raw;
                } else if ("qi".equals(fieldName)) {
                    state.stageOneData.coefficient = raw;
                }
            }
            if (state.stage == 4) {
                if (Strings.lookup(10084, 3, 4).equals(fieldName)) {
                    // Two different names both map to type 5.
                    if (Strings.lookup(10087, 7, 44).equals(value)) {
                        state.stageFourData.type = 3;
                    } else if (Strings.lookup(10094, 5, 15).equals(value)) {
                        state.stageFourData.type = 4;
                    } else if (Strings.lookup(10099, 6, 100).equals(value)) {
                        state.stageFourData.type = 5;
                    } else if (Strings.lookup(10105, 4, 105).equals(value)) {
                        state.stageFourData.type = 5;
                    } else {
                        throw new CryptoException2(271, Strings.lookup(10109, 24, 20));
                    }
                } else if ("x".equals(fieldName)) {
                    state.stageFourData.signatureR = Base64Util.decode(value);
                } else if ("d".equals(fieldName)) {
                    state.stageFourData.signatureS = Base64Util.decode(value);
                }
            }
            // Every field is stored as text, whether a branch used it or not. The key is a prefix,
            // the reader's current depth, an underscore and the field name; at depth 2, field n is
            // stored as the prefix followed by 2_n.
            state.properties.put(Strings.lookup(10133, 4, 45) + keyReader.getDepth() + "_" + fieldName, value);
        }
        // Only stages 1 and 3 have required fields: modulus and publicExponent for 1, signatureR
        // and signatureS for 3. Stage 4 passes without a check.
        switch (state.stage) {
            case 1:
                if ((state.stageOneData.modulus == null) || (state.stageOneData.publicExponent == null)) {
                    throw new CryptoException2(271, Strings.lookup(10137, 39, 31));
                }
                break;
            default:
                break;
            case 3:
                if ((state.stageThreeData.signatureR == null) || (state.stageThreeData.signatureS == null)) {
                    throw new CryptoException2(271, Strings.lookup(10176, 41, 33));
                }
                break;
        }
    }

    public static String formatKey(AsnSequenceNode keyNode) {
        // Passes false as the second argument to formatFieldList.
        return formatFieldList(keyNode, false);
    }

    /**
     * Maps an algorithm name to its alternative form. Names without a mapping
     * are returned unchanged.
     */
    public static String mapAlgorithmName(String algoName) {
        String edAlgo = algoName;
        // Compares with case-sensitive equals; a null name throws at this first comparison. The
        // first eleven tests return straight away, and ALGO_W and ALGO_X share a result.
        if (algoName.equals(Defaults.ALGO_V)) {
            return Strings.lookup(2673, 7, 66);
        }
        if (algoName.equals(Defaults.ALGO_F)) {
            return Strings.lookup(2680, 11, 86);
        }
        if (algoName.equals(Defaults.ALGO_B)) {
            return Strings.lookup(2691, 14, 100);
        }
        if (algoName.equals(Defaults.ALGO_E)) {
            return Strings.lookup(2705, 7, 45);
        }
        if (algoName.equals(Defaults.ALGO_P)) {
            return Strings.lookup(2712, 10, 19);
        }
        if (algoName.equals(Defaults.ALGO_Q)) {
            return Strings.lookup(2722, 12, 68);
        }
        if (algoName.equals(Defaults.ALGO_R)) {
            return Strings.lookup(2734, 12, 49);
        }
        if (algoName.equals(Defaults.ALGO_S)) {
            return Strings.lookup(2746, 12, 12);
        }
        if (algoName.equals(Defaults.ALGO_T)) {
            return Strings.lookup(2758, 12, 73);
        }
        if (algoName.equals(Defaults.ALGO_W) || algoName.equals(Defaults.ALGO_X)) {
            return Strings.lookup(2770, 5, 53);
        }
        if (algoName.equals(Strings.lookup(2775, 21, 60))) {
            return Strings.lookup(2796, 10, 94);
        }
        // Names from here on are checked in order and at most one branch assigns edAlgo. The first
        // name that is equal wins.
        if (algoName.equals(Strings.lookup(2806, 14, 57))) {
            edAlgo = Strings.lookup(2820, 3, 108);
        } else if (algoName.equals(Strings.lookup(2823, 16, 16))) {
            edAlgo = Strings.lookup(2839, 4, 62);
        } else if (algoName.equals(Strings.lookup(2843, 16, 125))) {
            edAlgo = Strings.lookup(2859, 8, 37);
        } else if (algoName.equals(Strings.lookup(2867, 16, 13))) {
            edAlgo = Strings.lookup(2883, 11, 72);
        } else if (algoName.equals(Strings.lookup(2894, 18, 65))) {
            edAlgo = Strings.lookup(2912, 6, 84);
        } else if (algoName.equals(Strings.lookup(2918, 18, 26))) {
            edAlgo = Strings.lookup(2936, 6, 30);
        } else if (algoName.equals(Strings.lookup(2942, 18, 109))) {
            edAlgo = Strings.lookup(2960, 6, 57);
        } else if (algoName.equals(Strings.lookup(2966, 18, 88))) {
            edAlgo = Strings.lookup(2984, 6, 106);
        } else if (algoName.equals(Strings.lookup(2990, 18, 47))) {
            edAlgo = Strings.lookup(3008, 6, 71);
        } else if (algoName.equals(Strings.lookup(3014, 18, 4))) {
            edAlgo = Strings.lookup(3032, 6, 8);
        } else if (algoName.equals(Strings.lookup(3038, 18, 15))) {
            edAlgo = Strings.lookup(3056, 6, 67);
        } else if (algoName.equals(Strings.lookup(3062, 18, 81))) {
            edAlgo = Strings.lookup(3080, 6, 102);
        } else if (algoName.equals(Strings.lookup(3086, 18, 1))) {
            edAlgo = Strings.lookup(3104, 6, 31);
        } else if (algoName.equals(Strings.lookup(3110, 19, 99))) {
            edAlgo = Strings.lookup(3129, 7, 102);
        } else if (algoName.equals(Strings.lookup(3136, 19, 33))) {
            edAlgo = Strings.lookup(3155, 7, 57);
        } else if (algoName.equals(Strings.lookup(3162, 20, 20))) {
            edAlgo = Strings.lookup(3182, 7, 2);
        } else if (algoName.equals(Strings.lookup(3189, 20, 27))) {
            edAlgo = Strings.lookup(3209, 7, 42);
        } else if (algoName.equals(Strings.lookup(3216, 20, 68))) {
            edAlgo = Strings.lookup(3236, 7, 100);
        } else if (algoName.equals(Strings.lookup(3243, 20, 67))) {
            edAlgo = Strings.lookup(3263, 7, 111);
        } else if (algoName.equals(Strings.lookup(3270, 20, 49))) {
            edAlgo = Strings.lookup(3290, 10, 71);
        } else if (algoName.equals(Strings.lookup(3300, 20, 5))) {
            edAlgo = Strings.lookup(3320, 10, 61);
        } else if (algoName.equals(Strings.lookup(3330, 20, 98))) {
            edAlgo = Strings.lookup(3350, 10, 109);
        } else if (algoName.equals(Strings.lookup(3360, 20, 91))) {
            edAlgo = Strings.lookup(3380, 11, 34);
        } else if (algoName.equals(Strings.lookup(3391, 20, 105))) {
            edAlgo = Strings.lookup(3411, 15, 44);
        } else if (algoName.equals(Strings.lookup(3426, 21, 92))) {
            edAlgo = Strings.lookup(3447, 13, 79);
        } else if (algoName.equals(Strings.lookup(3460, 21, 117))) {
            edAlgo = Strings.lookup(3481, 13, 76);
        } else if (algoName.equals(Strings.lookup(3494, 21, 42))) {
            edAlgo = Strings.lookup(3515, 13, 114);
        } else if (algoName.equals(Strings.lookup(3528, 21, 125))) {
            edAlgo = Strings.lookup(3549, 13, 54);
        } else if (algoName.equals(Strings.lookup(3562, 20, 104))) {
            edAlgo = Strings.lookup(3582, 6, 52);
        } else if (algoName.equals(Strings.lookup(3588, 20, 24))) {
            edAlgo = Strings.lookup(3608, 8, 73);
        } else if (algoName.equals(Strings.lookup(3616, 20, 114))) {
            edAlgo = Strings.lookup(3636, 14, 37);
        } else if (algoName.equals(Strings.lookup(3650, 20, 118))) {
            edAlgo = Strings.lookup(3670, 17, 71);
        } else if (algoName.equals(Strings.lookup(3687, 20, 62))) {
            edAlgo = Strings.lookup(3707, 15, 124);
        } else if (algoName.equals(Strings.lookup(3722, 20, 44))) {
            edAlgo = Strings.lookup(3742, 16, 120);
        } else if (algoName.equals(Strings.lookup(3758, 20, 100))) {
            edAlgo = Strings.lookup(3778, 14, 94);
        } else if (algoName.equals(Strings.lookup(3792, 20, 12))) {
            edAlgo = Strings.lookup(3812, 17, 119);
        } else if (algoName.equals(Strings.lookup(3829, 20, 57))) {
            edAlgo = Strings.lookup(3849, 13, 82);
        } else if (algoName.equals(Strings.lookup(3862, 20, 61))) {
            edAlgo = Strings.lookup(3882, 16, 68);
        } else if (algoName.equals(Strings.lookup(3898, 20, 56))) {
            edAlgo = Strings.lookup(3918, 15, 31);
        } else if (algoName.equals(Strings.lookup(3933, 20, 4))) {
            edAlgo = Strings.lookup(3953, 17, 29);
        } else if (algoName.equals(Strings.lookup(3970, 20, 63))) {
            edAlgo = Strings.lookup(3990, 15, 115);
        } else if (algoName.equals(Strings.lookup(4005, 20, 118))) {
            edAlgo = Strings.lookup(4025, 15, 84);
        } else if (algoName.equals(Strings.lookup(4040, 20, 103))) {
            edAlgo = Strings.lookup(4060, 16, 110);
        } else if (algoName.equals(Strings.lookup(4076, 20, 88))) {
            edAlgo = Strings.lookup(4096, 16, 113);
        } else if (algoName.equals(Strings.lookup(4112, 20, 5))) {
            edAlgo = Strings.lookup(4132, 16, 38);
        } else if (algoName.equals(Strings.lookup(4148, 21, 97))) {
            edAlgo = Strings.lookup(4169, 21, 49);
        } else if (algoName.equals(Strings.lookup(4190, 23, 26))) {
            edAlgo = Strings.lookup(4213, 20, 103);
        } else if (algoName.equals(Strings.lookup(4233, 18, 117))) {
            edAlgo = Strings.lookup(4251, 10, 37);
        } else if (algoName.equals(Strings.lookup(4261, 18, 35))) {
            edAlgo = Strings.lookup(4279, 7, 45);
        } else if (algoName.equals(Strings.lookup(4286, 18, 45))) {
            edAlgo = Strings.lookup(4304, 16, 112);
        } else if (algoName.equals(Strings.lookup(4320, 18, 117))) {
            edAlgo = Strings.lookup(4338, 14, 117);
        } else if (algoName.equals(Strings.lookup(4352, 13, 116))) {
            edAlgo = Strings.lookup(4365, 9, 105);
        } else if (algoName.equals(Strings.lookup(4374, 17, 29))) {
            edAlgo = Strings.lookup(4391, 12, 87);
        } else if (algoName.equals(Strings.lookup(4403, 13, 42))) {
            edAlgo = Strings.lookup(4416, 4, 44);
        } else if (algoName.equals(Strings.lookup(4420, 17, 101))) {
            edAlgo = Strings.lookup(4437, 8, 119);
        } else if (algoName.equals(Strings.lookup(4445, 17, 40))) {
            edAlgo = Strings.lookup(4462, 14, 49);
        } else if (algoName.equals(Strings.lookup(4476, 22, 100))) {
            edAlgo = Strings.lookup(4498, 15, 26);
        } else if (algoName.equals(Strings.lookup(4513, 3, 18))) {
            // The only entry in this chain whose result is a literal instead of a looked-up
            // string.
            edAlgo = "DS";
        } else if (algoName.equals(Strings.lookup(4516, 5, 30))) {
            edAlgo = Strings.lookup(4521, 5, 2);
        } else if (algoName.equals(Strings.lookup(4526, 7, 100))) {
            edAlgo = Strings.lookup(4533, 10, 62);
        } else if (algoName.equals(Strings.lookup(4543, 7, 36))) {
            edAlgo = Strings.lookup(4550, 10, 121);
        } else if (algoName.equals(Strings.lookup(4560, 7, 70))) {
            edAlgo = Strings.lookup(4567, 10, 116);
        } else if (algoName.equals(Strings.lookup(4577, 9, 7))) {
            edAlgo = Strings.lookup(4586, 9, 110);
        } else if (algoName.equals(Strings.lookup(4595, 6, 6))) {
            edAlgo = Strings.lookup(4601, 3, 96);
        } else if (algoName.equals(Strings.lookup(4604, 10, 97))) {
            edAlgo = Strings.lookup(4614, 6, 53);
        } else if (algoName.equals(Strings.lookup(4620, 12, 63))) {
            edAlgo = Strings.lookup(4632, 13, 72);
        } else if (algoName.equals(Strings.lookup(4645, 12, 94))) {
            edAlgo = Strings.lookup(4657, 13, 109);
        } else if (algoName.equals(Strings.lookup(4670, 12, 111))) {
            edAlgo = Strings.lookup(4682, 14, 70);
        } else if (algoName.equals(Strings.lookup(4696, 12, 56))) {
            edAlgo = Strings.lookup(4708, 13, 70);
        } else if (algoName.equals(Strings.lookup(4721, 12, 69))) {
            edAlgo = Strings.lookup(4733, 13, 54);
        } else if (algoName.equals(Strings.lookup(4746, 12, 80))) {
            edAlgo = Strings.lookup(4758, 13, 59);
        } else if (algoName.equals(Strings.lookup(4771, 12, 106))) {
            edAlgo = Strings.lookup(4783, 13, 50);
        } else if (algoName.equals(Strings.lookup(4796, 13, 61))) {
            edAlgo = Strings.lookup(4809, 13, 7);
        } else if (algoName.equals(Strings.lookup(4822, 13, 4))) {
            edAlgo = Strings.lookup(4835, 14, 84);
        } else if (algoName.equals(Strings.lookup(4849, 13, 45))) {
            edAlgo = Strings.lookup(4862, 10, 53);
        } else if (algoName.equals(Strings.lookup(4872, 13, 84))) {
            edAlgo = Strings.lookup(4885, 13, 98);
        } else if (algoName.equals(Strings.lookup(4898, 13, 40))) {
            edAlgo = Strings.lookup(4911, 14, 111);
        } else if (algoName.equals(Strings.lookup(4925, 13, 72))) {
            edAlgo = Strings.lookup(4938, 13, 7);
        } else if (algoName.equals(Strings.lookup(4951, 13, 111))) {
            edAlgo = Strings.lookup(4964, 16, 45);
        } else if (algoName.equals(Strings.lookup(4980, 13, 83))) {
            edAlgo = Strings.lookup(4993, 13, 112);
        } else if (algoName.equals(Strings.lookup(5006, 13, 105))) {
            edAlgo = Strings.lookup(5019, 10, 94);
        } else if (algoName.equals(Strings.lookup(5029, 13, 29))) {
            edAlgo = Strings.lookup(5042, 11, 101);
        } else if (algoName.equals(Strings.lookup(5053, 13, 7))) {
            edAlgo = Strings.lookup(5066, 14, 110);
        } else if (algoName.equals(Strings.lookup(5080, 13, 95))) {
            edAlgo = Strings.lookup(5093, 17, 81);
        } else if (algoName.equals(Strings.lookup(5110, 13, 61))) {
            edAlgo = Strings.lookup(5123, 14, 56);
        } else if (algoName.equals(Strings.lookup(5137, 13, 86))) {
            edAlgo = Strings.lookup(5150, 18, 23);
        } else if (algoName.equals(Strings.lookup(5168, 13, 44))) {
            edAlgo = Strings.lookup(5181, 17, 9);
        } else if (algoName.equals(Strings.lookup(5198, 13, 5))) {
            edAlgo = Strings.lookup(5211, 17, 125);
        } else if (algoName.equals(Strings.lookup(5228, 13, 104))) {
            edAlgo = Strings.lookup(5241, 11, 87);
        } else if (algoName.equals(Strings.lookup(5252, 13, 104))) {
            edAlgo = Strings.lookup(5265, 14, 33);
        } else if (algoName.equals(Strings.lookup(5279, 13, 81))) {
            edAlgo = Strings.lookup(5292, 18, 61);
        } else if (algoName.equals(Strings.lookup(5310, 13, 126))) {
            edAlgo = Strings.lookup(5323, 18, 115);
        } else if (algoName.equals(Strings.lookup(5341, 10, 24))) {
            edAlgo = Strings.lookup(5351, 6, 23);
        } else if (algoName.equals(Strings.lookup(5357, 12, 45))) {
            edAlgo = Strings.lookup(5369, 11, 10);
        } else if (algoName.equals(Strings.lookup(5380, 12, 83))) {
            edAlgo = Strings.lookup(5392, 11, 48);
        } else if (algoName.equals(Strings.lookup(5403, 12, 81))) {
            edAlgo = Strings.lookup(5415, 11, 71);
        } else if (algoName.equals(Strings.lookup(5426, 14, 124))) {
            edAlgo = Strings.lookup(5440, 10, 122);
        } else if (algoName.equals(Strings.lookup(5450, 14, 38))) {
            edAlgo = Strings.lookup(5464, 13, 81);
        } else if (algoName.equals(Strings.lookup(5477, 18, 127))) {
            edAlgo = Strings.lookup(5495, 7, 124);
        } else if (algoName.equals(Strings.lookup(5502, 22, 110))) {
            edAlgo = Strings.lookup(5524, 21, 26);
        } else if (algoName.equals(Strings.lookup(5545, 22, 109))) {
            edAlgo = Strings.lookup(5567, 23, 49);
        } else if (algoName.equals(Strings.lookup(5590, 22, 59))) {
            edAlgo = Strings.lookup(5612, 27, 108);
        } else if (algoName.equals(Strings.lookup(5639, 22, 50))) {
            edAlgo = Strings.lookup(5661, 29, 9);
        } else if (algoName.equals(Strings.lookup(5690, 22, 110))) {
            edAlgo = Strings.lookup(5712, 21, 126);
        } else if (algoName.equals(Strings.lookup(5733, 22, 34))) {
            edAlgo = Strings.lookup(5755, 23, 1);
        } else if (algoName.equals(Strings.lookup(5778, 22, 49))) {
            edAlgo = Strings.lookup(5800, 27, 1);
        } else if (algoName.equals(Strings.lookup(5827, 22, 96))) {
            edAlgo = Strings.lookup(5849, 29, 115);
        } else if (algoName.equals(Strings.lookup(5878, 22, 125))) {
            edAlgo = Strings.lookup(5900, 25, 3);
        } else if (algoName.equals(Strings.lookup(5925, 23, 31))) {
            edAlgo = Strings.lookup(5948, 27, 37);
        } else if (algoName.equals(Strings.lookup(5975, 23, 7))) {
            edAlgo = Strings.lookup(5998, 20, 81);
        } else if (algoName.equals(Strings.lookup(6018, 23, 24))) {
            edAlgo = Strings.lookup(6041, 22, 78);
        } else if (algoName.equals(Strings.lookup(6063, 23, 55))) {
            edAlgo = Strings.lookup(6086, 23, 55);
        } else if (algoName.equals(Strings.lookup(6109, 23, 83))) {
            edAlgo = Strings.lookup(6132, 29, 112);
        } else if (algoName.equals(Strings.lookup(6161, 23, 4))) {
            edAlgo = Strings.lookup(6184, 23, 110);
        } else if (algoName.equals(Strings.lookup(6207, 23, 1))) {
            edAlgo = Strings.lookup(6230, 29, 56);
        } else if (algoName.equals(Strings.lookup(6259, 23, 17))) {
            edAlgo = Strings.lookup(6282, 27, 109);
        } else if (algoName.equals(Strings.lookup(6309, 23, 94))) {
            edAlgo = Strings.lookup(6332, 22, 74);
        } else if (algoName.equals(Strings.lookup(6354, 23, 61))) {
            edAlgo = Strings.lookup(6377, 24, 25);
        } else if (algoName.equals(Strings.lookup(6401, 23, 69))) {
            edAlgo = Strings.lookup(6424, 25, 56);
        } else if (algoName.equals(Strings.lookup(6449, 23, 40))) {
            edAlgo = Strings.lookup(6472, 26, 0);
        }
        // A name that no test matched comes back as the same String object that was passed in.
        return edAlgo;
    }

}
