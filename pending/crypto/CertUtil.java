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

public class CertUtil {
  /**
   * Mask for bit i of a byte counting from the most significant bit, e.g. bitMasks[0] is 0x80 and
   * bitMasks[7] is 1.
   */
  public static final int[] bitMasks = { 0x80, 0x40, 0x20, 0x10, 8, 4, 2, 1 };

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

  public static final String PATTERN_REPEAT = Strings.decode(123, 14, 27);
  public static final String PATTERN_GROUP_END = Strings.decode(137, 17, 122);
  public static final String PATTERN_TAIL = Strings.decode(154, 17, 78);
  public static final String PATTERN_OPTIONAL = Strings.decode(171, 5, 56);
  public static final String PATTERN_COMMON = Strings.decode(176, 20, 59);
  /**
   * A backslash followed by an appended digit forms a back-reference to that group, so reordering
   * the pieces changes which group each one refers to.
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

  public static final String SECOND_PATTERN = Strings.decode(309, 69, 5) + PATTERN_COMMON + Strings.decode(378, 11, 70);
  public static final String EXTRA_TEXT = Strings.decode(389, 58, 101);

  public static final String TYPE_KEY = Strings.decode(447, 19, 89);
  public static final String SECOND_TYPE_KEY = Strings.decode(466, 19, 40);
  public static final String THIRD_TYPE_KEY = Strings.decode(485, 19, 93);
  public static final String SHORT_TEXT = Strings.decode(504, 7, 121);
  public static final String FOURTH_TYPE_KEY = Strings.decode(511, 7, 102);
  public static final String FIFTH_TYPE_KEY = Strings.decode(518, 11, 123);
  public static final String SIXTH_TYPE_KEY = Strings.decode(529, 9, 117);
  public static PatternCompiler defaultKeyParams = new PatternCompiler(filterPattern, 6);
  public static PatternCompiler cipherSource = new PatternCompiler(SECOND_PATTERN, 6);
  public static Hashtable cache = new Hashtable();

  public static int counter = 0;
  public static final String LONG_TEXT = Strings.decode(538, 114, 99);
  public static Object lock = new Object();

  static {
    // Maps attribute OIDs to the short labels used when writing names; getAttributeLabel reads
    // from it.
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

  public static String toDisplayString(HandshakeState state) {
    return state.hasRequiredData() ? encodeEncryptedKey(state, "") : encodeKeyBlob(state);
  }

  public static void parseInto(HandshakeState state, byte[] data, String password) {
    try {
      byte[] salt = null;
      // deriveKey fills these in place: 32 bytes of key and 16 bytes of IV.
      byte[] key = new byte[32];
      byte[] iv = new byte[16];
      DataBuffer reader = new DataBuffer(data);
      // The reads below must follow the stream's field order exactly; each branch consumes a
      // different number of fields, so skipping one misaligns every later read.
      if (!reader.readHeader().equalsIgnoreCase(KeyBundleStore.DEFAULT_TYPE))
        throw new CryptoException2(Strings.decode(11635, 21, 106));
      String digestAlgorithm = reader.readString().toLowerCase();
      String kdfAlgorithm = reader.readString();
      int iterations = 0;
      // With this KDF the stream carries one string and no salt or count, so the salt is empty and
      // iterations stay 0.
      if (kdfAlgorithm.equalsIgnoreCase(Strings.decode(11656, 4, 28))) {
        reader.readString();
        salt = new byte[0];
      } else {
        // This int is read and dropped; salt and iteration count follow it.
        reader.readInt();
        salt = reader.readBytes();
        iterations = reader.readInt();
      }
      // Two header ints that are read only to advance the reader.
      reader.readInt();
      reader.readInt();
      KeyBundleStore.deriveKey(password, kdfAlgorithm, salt, iterations, key, iv);
      String cipherAlgorithm = reader.readString();
      // Each cipher name carries a different number of parameter fields; they are consumed but
      // unused, so the reader reaches the body length.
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
      int bodyLength = reader.readInt();
      // Only this KDF marks an encrypted body; otherwise the body is read as plaintext in place.
      if (kdfAlgorithm.equalsIgnoreCase(Strings.decode(11705, 6, 36))) {
        if (!digestAlgorithm.startsWith(Strings.decode(11711, 3, 55)))
          throw new CryptoException2(Strings.decode(11714, 25, 0) + digestAlgorithm);
        CipherEngine cipher = null;
        try {
          cipher = CryptoUtils.parseIdentifier(Strings.decode(11739, 3, 47));
        } catch (Exception ex) {
          throw new CryptoException2(271, CryptoException2.describe(ex));
        }
        // indexOf > 0 requires the marker after the first character; a digest name that starts
        // with it falls through to the error.
        if (digestAlgorithm.indexOf(Strings.decode(11742, 4, 104)) > 0) {
          cipher.mode = 1;
        } else if (digestAlgorithm.indexOf(Strings.decode(11746, 4, 45)) > 0) {
          cipher.mode = 6;
        } else {
          throw new CryptoException2(Strings.decode(11750, 25, 100) + digestAlgorithm);
        }
        cipher.variant = 1;
        // decrypt the protected section and continue reading from the plaintext
        byte[] output = cipher.createCipher(key, iv).process(reader.readBlock(bodyLength), 0, bodyLength);
        reader.clear();
        reader.write(output, 0, output.length);
      }
      // Two ints precede the key label, in both the decrypted and the plain layout.
      reader.readInt();
      reader.readInt();
      String label = reader.readString();
      // The label selects the stage and the order of its fields; an unknown label leaves state
      // unchanged and throws nothing.
      if (label.equalsIgnoreCase(Strings.decode(11775, 7, 52))) {
        state.stage = 1;
        state.stageOneData.modulus = reader.readBytes();
        state.stageOneData.publicExponent = reader.readBytes();
        state.stageOneData.privateExponent = reader.readBytes();
        state.stageOneData.coefficient = reader.readBytes();
        state.stageOneData.prime1 = reader.readBytes();
        state.stageOneData.prime2 = reader.readBytes();
      } else if (label.equalsIgnoreCase(Strings.decode(11782, 7, 16))) {
        state.stage = 2;
        state.stageTwoData.p = reader.readBytes();
        state.stageTwoData.q = reader.readBytes();
        state.stageTwoData.g = reader.readBytes();
        state.stageTwoData.y = reader.readBytes();
        state.stageTwoData.x = reader.readBytes();
      } else if (label.startsWith(Strings.decode(11789, 11, 116))) {
        state.stage = 3;
        state.stageThreeData.type = EcNamedCurve.idForName(reader.readString());
        state.stageThreeData.setPoint(reader.readBytes());
        // The public part is padded or trimmed to the curve's key length, so later code can rely
        // on a fixed size.
        state.stageThreeData.publicData = EdKeyPair.padOrTrimBytes(reader.readBytes(), state.stageThreeData.getKeyLength());
      } else if (label.equalsIgnoreCase(Strings.decode(11800, 11, 87))) {
        byte[] tail1 = reader.readBytes();
        byte[] tail2 = reader.readBytes();
        String curveName = reader.readString();
        // Only the first half of the second blob is kept as the private key, e.g. 64 bytes give a
        // 32-byte key; an odd length drops the last byte.
        byte[] fullPrivate = new byte[tail2.length / 2];
        System.arraycopy(tail2, 0, fullPrivate, 0, fullPrivate.length);
        state.stage = 4;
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

  public static String encodeEntry(KeyMaterial2 entry) {
    BerCodec container = new BerCodec();
    container.setSequence();
    // A version is written when there is a private exponent or both primes; that choice also picks
    // the wrapping and the armor header below.
    boolean hasVersion = ((entry.privateExponent != null && entry.privateExponent.length > 0)
                          || (entry.prime1 != null && entry.prime1.length > 0 && entry.prime2 != null && entry.prime2.length > 0));
    BerCodec inner = new BerCodec();
    inner.setSequence();
    boolean encryptedVersion = ((entry.privateExponent != null && entry.privateExponent.length > 0)
                                || (entry.prime1 != null && entry.prime1.length > 0 && entry.prime2 != null && entry.prime2.length > 0));
    if (encryptedVersion)
      inner.writeInteger(0);
    // Empty or null fields are left out entirely rather than encoded as zero, so later fields move
    // up in the sequence.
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
    byte[] innerBytes = inner.encodeBytes();
    if (hasVersion)
      container.writeInteger(0);
    BerCodec context = new BerCodec();
    context.setSequence();
    context.writeOidValue(Defaults.KEY_ALGORITHM_OID);
    try {
      // Tag 5 with length 0 is the DER NULL that follows the algorithm OID as its parameters.
      BerCodec.writeTagLength(context.stream, 5, 0);
    } catch (IOException ex) {
      throw new CryptoException2(ex);
    }
    container.writeChild(context);
    // Private material is embedded as raw bytes under tag 4; public-only material goes into a bit
    // string.
    if (hasVersion) {
      container.writeRaw(innerBytes, 4);
    } else {
      container.writeBits(innerBytes, 3);
    }
    byte[] containerBytes = container.encodeBytes();
    String header = hasVersion ? Strings.decode(6540, 11, 93) : Strings.decode(6551, 10, 73);
    return Base64Util.bytesToString(Base64Util.armor(containerBytes, header));
  }

  public static byte[] findBytesByName(String text, String objectName) {
    // Both markers must appear with the name before the full parse runs; a missing one returns
    // null at once.
    if (!text.contains(Strings.decode(14246, 6, 110) + objectName))
      return null;
    if (!text.contains(Strings.decode(14252, 4, 36) + objectName))
      return null;
    Vector names = new Vector(), types = new Vector(), values = new Vector();
    if (!parsePemBlocks(text, names, types, values))
      return null;
    // With duplicate names the first matching block wins; null when none match.
    for (int i = 0; i < names.size(); i++) {
      if (objectName.equals(names.get(i)))
        return (byte[])values.get(i);
    }
    return null;
  }

  /**
   * Pulls one token from the front of input and removes it: a lone '=' or ',', a quoted value with
   * its quotes, or text up to the next separator. Example: "CN=Foo,O=Bar" yields "CN", "=", "Foo",
   * ",", and so on.
   */
  public static String readToken(TextBuffer input) {
    TextBuffer token = new TextBuffer();
    input.trim();
    // Null marks the end of input.
    if (input.length() == 0)
      return null;
    if (input.charAt(0) != '=' && input.charAt(0) != ',') {
      if (input.charAt(0) == '"') {
        // quoted value: runs to the closing quote, escaped characters are skipped
        for (int pos = 1; pos < input.length(); pos++) {
          // A backslash skips the next character, so an escaped quote does not end the value.
          if (input.charAt(pos) == '\\') {
            pos++;
          } else if (input.charAt(pos) == '"') {
            token.set(input);
            int end = pos + 1;
            token.retain(0, end);
            input.deleteFirst(end);
            return token.text();
          }
        }
        // An unterminated quote returns null and leaves input untouched.
        return null;
      }
      for (int pos = 0; pos < input.length(); pos++) {
        if (input.charAt(pos) == '\\') {
          pos++;
        } else if (input.charAt(pos) == ',' || input.charAt(pos) == '=') {
          token.set(input);
          token.retain(0, pos);
          input.deleteFirst(pos);
          return token.text();
        }
      }
      // No separator left: the rest of input is the token and input becomes empty.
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

  public static int getKeyLength(PacketCodec node) {
    GzipHeaderReader payload = node.payload2;
    if (payload instanceof CompositeCodec2)
      return roundBitsToBytes(((CompositeCodec2)payload).first.value);
    if (payload instanceof StatusExtension)
      return roundBitsToBytes(((StatusExtension)payload).value);
    if (payload instanceof ByteStringValue)
      return roundBitsToBytes(((ByteStringValue)payload).value);
    // Unrecognised payload types report length 0.
    return 0;
  }

  public static String getKeyString(PacketCodec node) {
    return Base64Util.bytesToString(Base64Util.armor(node.getEncoded(), Strings.decode(6921, 10, 33)));
  }

  public static String getAttributeLabel(String oid) {
    // Null for an OID with no short label in the table.
    return (String)cache.get(oid);
  }

  public static String decodeValue(GzipHeaderReader node) {
    // Type 30 is decoded through a named charset and 12 as UTF-8; any other type goes through
    // bytesToString.
    if (node.expectedMethod == 30)
      return Base64Util.decodeCharset(node.payload, Strings.decode(828, 8, 35));
    if (node.expectedMethod == 12)
      return Base64Util.utf8ToString(node.payload);
    return Base64Util.bytesToString(node.payload);
  }

  public static String readFirstString(byte[] data) {
    try {
      BerCodec root = new BerCodec(data);
      root.parseChildren();
      // Tag 48 is a DER SEQUENCE and tag 6 an OBJECT IDENTIFIER; this returns the first OID inside
      // the first sequence.
      if (root.childCount() <= 0 || root.getChild(0).tag != 48)
        return "";
      root.getChild(0).parseChildren();
      if (root.getChild(0).childCount() <= 0 || root.getChild(0).getChild(0).tag != 6)
        return "";
      return root.getChild(0).getChild(0).readOidString();
    } catch (Exception ex) {
      return "";
    }
  }

  public static String encodeKeyInfo(EdKeyPair key, boolean dropPublic) {
    // Only these key types are encoded; any other type returns an empty string.
    if (key.type != 0 && key.type != 1 && key.type != 2 && key.type != 10 && key.type != 9 && key.type != 8 && key.type != 7)
      return "";
    boolean hasPublic = (!dropPublic && key.publicData != null && key.publicData.length > 0);
    BerCodec root = new BerCodec();
    root.startSequence();
    if (hasPublic)
      root.writeInteger(0);
    root.startSequence();
    root.writeOidValue(EdDsaSigner.EC_KEY_OID);
    // Width each of signatureR and signatureS is padded or trimmed to; types 0 and 10 keep 32.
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
    // With public data the output gets a version, the public bytes, and optionally the R/S pair
    // under context tag 161; without it only the R/S bit string is written.
    if (hasPublic) {
      root.startIndefinite(4);
      root.startSequence();
      root.writeInteger(1);
      root.writeRaw(key.publicData, 4);
      if (key.signatureR != null && key.signatureR.length > 0 && key.signatureS != null && key.signatureS.length > 0) {
        ByteBuffer sig = new ByteBuffer();
        // Leading byte 4 followed by two equal-width halves; with width 32 the bit string holds 1
        // + 32 + 32 = 65 bytes.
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
      ByteBuffer sig = new ByteBuffer();
      sig.append((byte)4);
      sig.appendBytes(EdKeyPair.padOrTrimBytes(key.signatureR, expectedLength));
      sig.appendBytes(EdKeyPair.padOrTrimBytes(key.signatureS, expectedLength));
      root.writeBits(sig.toArray(), 3);
    }
    root.closeDefinite();
    byte[] keyData = root.encodeBytes();
    String type = hasPublic ? Strings.decode(6582, 11, 118) : Strings.decode(6593, 10, 19);
    return Base64Util.bytesToString(Base64Util.armor(keyData, type));
  }

}
