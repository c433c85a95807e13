package app.crypto;

import java.security.spec.ECParameterSpec;
import java.util.Hashtable;
import java.util.Map;
import app.codec.DataBuffer;
import app.codec.Defaults;
import app.codec.DhParams;
import app.codec.ErrorMessages;
import app.codec.HandshakeState;
import app.codec.KeyHolder;
import app.codec.RsaKeyParams;
import app.codec.Strings;
import text.StringUtil;

public class CertUtil {

    /**
     * Bit masks ordered from the most significant bit down: bitMasks[i] equals 0x80 >> i, so
     * bitMasks[0] is 0x80 and bitMasks[7] is 0x01.
     */
    public static final int[] bitMasks = new int[]{128, 64, 32, 16, 8, 4, 2, 1};
    public static final String CONST_C = Strings.decode(123, 14, 27);
    public static final String CONST_D = Strings.decode(137, 17, 122);
    public static final String CONST_E = Strings.decode(154, 17, 78);
    public static final String KEY_TAG_F = Strings.decode(171, 5, 56);
    public static final String KEY_TAG_G = Strings.decode(176, 20, 59);
    public static final String KEY_TAG_I = Strings.decode(309, 69, 5) + KEY_TAG_G + Strings.decode(378, 11, 70);
    public static final String CONST_J = Strings.decode(389, 58, 101);
    public static final String TYPE_KEY_K = Strings.decode(447, 19, 89);
    public static final String TYPE_KEY_L = Strings.decode(466, 19, 40);
    public static final String TYPE_KEY_M = Strings.decode(485, 19, 93);
    public static final String CONST_N = Strings.decode(504, 7, 121);
    public static final String TYPE_KEY_O = Strings.decode(511, 7, 102);
    public static final String TYPE_KEY_P = Strings.decode(518, 11, 123);
    public static final String TYPE_KEY_Q = Strings.decode(529, 9, 117);
    public static int counter = 0;

    /**
     * Parses a line-oriented key envelope into the state. "Key: value" headers go into one table.
     * A count header pulls that many following lines into a named section. The private section is
     * decrypted with the passphrase, and the public section is read as is. The key type read first
     * from the public section picks the stage and field layout.
     */
    public static void decodeEnvelope(HandshakeState state, String envelope, String passphrase) {
        Hashtable<String, String> headers = new Hashtable<>();
        Map<String, String> sections = new Hashtable<>();
        int pos = 0;
        int lineCount = envelope.length();
        // One-element holder so readLine can hand back the line text while its return value
        // advances pos.
        String[] currentLine = new String[]{""};
        while (pos < lineCount) {
            pos = readLine(envelope, pos, currentLine);
            currentLine[0] = currentLine[0].trim();
            // Lines without a colon, blank lines included, carry no header and are skipped.
            if (!currentLine[0].contains(":")) {
                continue;
            }
            int colonIdx = currentLine[0].indexOf(":");
            String headerKey = currentLine[0].substring(0, colonIdx).trim();
            String headerValue = currentLine[0].substring(colonIdx + 1).trim();
            // A repeated header overwrites the earlier value.
            headers.put(headerKey, headerValue);
            if (headerKey.equals(Strings.decode(14256, 12, 112))) {
                // A non-numeric count throws NumberFormatException, which is not caught here. The
                // next sectionLines lines belong to the section and are never parsed as headers.
                int sectionLines = Integer.parseInt(headerValue);
                String sectionContent = "";
                for (int j = 0; j < sectionLines; j++) {
                    pos = readLine(envelope, pos, currentLine);
                    currentLine[0] = currentLine[0].trim();
                    // Section lines are trimmed and joined with no separator, so line breaks
                    // inside the encoded body are dropped.
                    sectionContent = StringUtil.newBuilder(sectionContent).append(currentLine[0]).toString();
                }
                sections.put(Strings.decode(14268, 6, 39), sectionContent);
            }
            if (headerKey.equals(Strings.decode(14274, 13, 59))) {
                int sectionLines = Integer.parseInt(headerValue);
                String sectionContent = "";
                for (int j = 0; j < sectionLines; j++) {
                    pos = readLine(envelope, pos, currentLine);
                    currentLine[0] = currentLine[0].trim();
                    sectionContent = StringUtil.newBuilder(sectionContent).append(currentLine[0]).toString();
                }
                sections.put(Strings.decode(14287, 7, 19), sectionContent);
            }
        }
        // Two accepted header layouts. The first requires its hash value to be in the fixed list.
        // Under one encoding value it also requires five more headers, and under the other it
        // needs none. The second layout accepts either of two alternative headers together with
        // the common set. Anything else fails with code 271.
        boolean headersValid = false;
        if (headers.containsKey(Strings.decode(14294, 21, 78))) {
            if (headers.containsKey(Strings.decode(14315, 10, 27)) && headers.containsKey(Strings.decode(14325, 7, 38)) && headers.containsKey(Strings.decode(14332, 12, 78)) && headers.containsKey(Strings.decode(14344, 13, 114)) && headers.containsKey(Strings.decode(14357, 11, 7))) {
                String dataHash = headers.get(Strings.decode(14368, 21, 37));
                if (dataHash.equals(Strings.decode(14389, 7, 118)) || dataHash.equals(Strings.decode(14396, 7, 12)) || dataHash.equals(Strings.decode(14403, 7, 84)) || dataHash.equals(Strings.decode(14410, 11, 41)) || dataHash.equals(Strings.decode(14421, 9, 86)) || dataHash.equals(Strings.decode(14430, 19, 6)) || dataHash.equals(Strings.decode(14449, 19, 66)) || dataHash.equals(Strings.decode(14468, 19, 92))) {
                    String dataEncoding = headers.get(Strings.decode(14487, 10, 34));
                    if (dataEncoding.equals(Strings.decode(14497, 10, 94))) {
                        if (headers.containsKey(Strings.decode(14507, 14, 28)) && headers.containsKey(Strings.decode(14521, 13, 13)) && headers.containsKey(Strings.decode(14534, 13, 114)) && headers.containsKey(Strings.decode(14547, 18, 30)) && headers.containsKey(Strings.decode(14565, 11, 29)))
                            headersValid = true;
                    } else if (dataEncoding.equals(Strings.decode(14576, 4, 123)))
                        headersValid = true;
                }
            }
        } else if ((headers.containsKey(Strings.decode(14580, 21, 63)) || headers.containsKey(Strings.decode(14601, 21, 46))) && headers.containsKey(Strings.decode(14622, 10, 3)) && headers.containsKey(Strings.decode(14632, 7, 127)) && headers.containsKey(Strings.decode(14639, 12, 25)) && headers.containsKey(Strings.decode(14651, 13, 58)) && headers.containsKey(Strings.decode(14664, 11, 90))) {
            String dataHash;
            if (headers.containsKey(Strings.decode(14675, 21, 49)))
                dataHash = headers.get(Strings.decode(14696, 21, 19));
            else
                dataHash = headers.get(Strings.decode(14717, 21, 87));
            if (dataHash.equals(Strings.decode(14738, 7, 60)) || dataHash.equals(Strings.decode(14745, 7, 60)) || dataHash.equals(Strings.decode(14752, 7, 105)) || dataHash.equals(Strings.decode(14759, 11, 90)) || dataHash.equals(Strings.decode(14770, 9, 109)) || dataHash.equals(Strings.decode(14779, 19, 116)) || dataHash.equals(Strings.decode(14798, 19, 109)) || dataHash.equals(Strings.decode(14817, 19, 37))) {
                String dataEncoding = headers.get(Strings.decode(14836, 10, 22));
                if (dataEncoding.equals(Strings.decode(14846, 10, 116)) || dataEncoding.equals(Strings.decode(14856, 4, 29)))
                    headersValid = true;
            }
        }
        if (!headersValid)
            throw new CryptoException2(271, Strings.decode(9612, 62, 22));
        String algorithmName = headers.get(Strings.decode(9674, 10, 102));
        String sectionOne = sections.get(Strings.decode(9684, 6, 83));
        String sectionTwo = sections.get(Strings.decode(9690, 7, 124));
        // Stays null unless the matching header is present and the algorithm name matches.
        // decryptBytes then receives a null key and only the passphrase.
        byte[] upperKey = null;
        if (headers.containsKey(Strings.decode(9697, 21, 70))) {
            if (algorithmName.equalsIgnoreCase(Strings.decode(9718, 10, 64))) {
                try {
                    MemoryHardKdf mhf = new MemoryHardKdf();
                    String variantName = headers.get(Strings.decode(9728, 14, 19));
                    // If the variant name matches none of the three, mhf.variant keeps whatever
                    // MemoryHardKdf sets by default.
                    if (ByteUtil.equalsIgnoreCaseStr(variantName, ErrorMessages.decode(0, 7, 68)))
                        mhf.variant = 0;
                    else if (variantName.equalsIgnoreCase(ErrorMessages.decode(7, 7, 20)))
                        mhf.variant = 1;
                    else if (variantName.equalsIgnoreCase(ErrorMessages.decode(14, 8, 38)))
                        mhf.variant = 2;
                    mhf.memoryBlocks = Integer.parseInt(headers.get(Strings.decode(9742, 13, 118)));
                    mhf.passes = Integer.parseInt(headers.get(Strings.decode(9755, 13, 103)));
                    mhf.parallelism = Integer.parseInt(headers.get(Strings.decode(9768, 18, 96)));
                    mhf.salt = ByteUtil.transformString8(headers.get(Strings.decode(9786, 11, 109)));
                    // String.getBytes() uses the platform default charset, so non-ASCII
                    // passphrases derive keys that depend on that charset.
                    byte[] pass = passphrase.getBytes();
                    upperKey = mhf.deriveKey(pass, 0, pass.length);
                } catch (Exception e) {
                    // Any failure in this block becomes code 280: a missing or non-numeric header,
                    // a null passphrase, or an error inside the KDF.
                    throw new CryptoException2(280, CONST_J);
                }
            }
        }
        // Only the second section is decrypted. Inflation happens before decryption, on the
        // still-encrypted bytes.
        byte[] dataOne = ByteUtil.stringToBytesDefault(sectionTwo);
        dataOne = inflateIfNeeded(dataOne);
        dataOne = decryptBytes(dataOne, upperKey, passphrase, algorithmName);
        DataBuffer dataBufferOne = new DataBuffer(dataOne);
        // The first section is read without decryption, so its key type is readable even with a
        // wrong passphrase.
        byte[] dataTwo = sectionOne.getBytes();
        dataTwo = inflateIfNeeded(dataTwo);
        DataBuffer dataBufferTwo = new DataBuffer(dataTwo);
        String keyType;

        try {
            keyType = dataBufferTwo.readString();
        } catch (CryptoException2 e) {
            String fb = Strings.decode(9797, 107, 123);

            throw new CryptoException2(e, 271, fb);
        }

        // Read order is fixed by the format. Public fields come from dataBufferTwo and private
        // fields from dataBufferOne, each in sequence.
        if (keyType.equalsIgnoreCase(CONST_N)) {
            state.stage = 1;
            try {
                state.stageOneData.publicExponent = dataBufferTwo.readBytes();
                state.stageOneData.keyModulus = dataBufferTwo.readBytes();
                state.stageOneData.privateExponent = dataBufferOne.readBytes();
                state.stageOneData.primeP = dataBufferOne.readBytes();
                state.stageOneData.primeQ = dataBufferOne.readBytes();
                state.stageOneData.crtCoefficient = dataBufferOne.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, CONST_J);
            }
        } else if (keyType.equalsIgnoreCase(TYPE_KEY_O)) {
            state.stage = 2;
            try {
                state.stageTwoData.primeA = dataBufferTwo.readBytes();
                state.stageTwoData.primeB = dataBufferTwo.readBytes();
                state.stageTwoData.generator = dataBufferTwo.readBytes();
                state.stageTwoData.subgroupOrder = dataBufferTwo.readBytes();
                state.stageTwoData.publicValue = dataBufferOne.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, CONST_J);
            }
        } else if (keyType.equalsIgnoreCase(TYPE_KEY_P) || keyType.equalsIgnoreCase(TYPE_KEY_Q)) {
            state.stage = 4;
            byte[] privatePart;
            byte[] publicPart;
            try {
                privatePart = dataBufferOne.readBytes();
                publicPart = dataBufferTwo.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, CONST_J);
            }
            // TYPE_KEY_P maps to algorithm id 3. TYPE_KEY_Q, the only other type reaching this
            // branch, maps to 4.
            int curve = 4;
            if (keyType.equalsIgnoreCase(TYPE_KEY_P))
                curve = 3;
            state.stageFourData.algorithmId = curve;
            state.stageFourData.publicKey = publicPart;
            state.stageFourData.privateKey = privatePart;
        } else if (keyType.equalsIgnoreCase(TYPE_KEY_K) || keyType.equalsIgnoreCase(TYPE_KEY_L) || keyType.equalsIgnoreCase(TYPE_KEY_M)) {
            state.stage = 3;
            try {
                // The curve name precedes the point, and algorithmId is set before setPublicPoint
                // so the point is read against that curve.
                String curveName = dataBufferTwo.readString();
                state.stageThreeData.algorithmId = EcNamedCurve.idForName(curveName);
                state.stageThreeData.setPublicPoint(dataBufferTwo.readBytes());
                state.stageThreeData.privateValue = dataBufferOne.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, CONST_J);
            }
        } else
            throw new CryptoException2(271, Strings.decode(9904, 69, 8));
    }

    /**
     * Copies a key object into the state. reset() runs first so that components left unset here do
     * not carry over from an earlier load. keyFlags picks the cast, so a key object whose flag
     * does not match its class throws ClassCastException. A flag outside 1..4 leaves the state
     * just reset.
     */
    public static void loadFromKeyPair(HandshakeState state, AsymmetricKeyPair keySet) {
        state.reset();
        if (keySet.keyFlags == 1) {
            RsaKeyParams stageOne = (RsaKeyParams) keySet;
            state.stage = 1;
            // Only non-null components are copied. Absent ones stay as reset() left them.
            if (stageOne.publicExponent != null)
                state.stageOneData.publicExponent = stageOne.publicExponent.toByteArray();
            if (stageOne.keyModulus != null)
                state.stageOneData.keyModulus = stageOne.keyModulus.toByteArray();
            if (stageOne.primeP != null)
                state.stageOneData.primeP = stageOne.primeP.toByteArray();
            if (stageOne.primeQ != null)
                state.stageOneData.primeQ = stageOne.primeQ.toByteArray();
            if (stageOne.exponentP != null)
                state.stageOneData.exponentP = stageOne.exponentP.toByteArray();
            if (stageOne.exponentQ != null)
                state.stageOneData.exponentQ = stageOne.exponentQ.toByteArray();
            if (stageOne.crtCoefficient != null)
                state.stageOneData.crtCoefficient = stageOne.crtCoefficient.toByteArray();
            if (stageOne.privateExponent != null)
                state.stageOneData.privateExponent = stageOne.privateExponent.toByteArray();
        } else if (keySet.keyFlags == 2) {
            DhParams stageTwo = (DhParams) keySet;
            state.stage = 2;
            if (stageTwo.primeA != null)
                state.stageTwoData.primeA = stageTwo.primeA.toByteArray();
            if (stageTwo.primeB != null)
                state.stageTwoData.primeB = stageTwo.primeB.toByteArray();
            if (stageTwo.generator != null)
                state.stageTwoData.generator = stageTwo.generator.toByteArray();
            if (stageTwo.subgroupOrder != null)
                state.stageTwoData.subgroupOrder = stageTwo.subgroupOrder.toByteArray();
            if (stageTwo.publicValue != null)
                state.stageTwoData.publicValue = stageTwo.publicValue.toByteArray();
        } else if (keySet.keyFlags == 3) {
            EcNamedCurve stageThree = (EcNamedCurve) keySet;
            state.stage = stageThree.keyFlags;
            // algorithmId is assigned before the coordinates because fieldSize() is used to pad or
            // trim each value to the curve's width.
            state.stageThreeData.algorithmId = stageThree.algorithmId;
            if (stageThree.publicX != null)
                state.stageThreeData.publicX = Asn1Field.padOrTrimBytes(stageThree.publicX.toByteArray(), state.stageThreeData.fieldSize());
            if (stageThree.publicY != null)
                state.stageThreeData.publicY = Asn1Field.padOrTrimBytes(stageThree.publicY.toByteArray(), state.stageThreeData.fieldSize());
            if (stageThree.privateValue != null)
                state.stageThreeData.privateValue = Asn1Field.padOrTrimBytes(stageThree.privateValue.toByteArray(), state.stageThreeData.fieldSize());
        } else if (keySet.keyFlags == 4) {
            KeyHolder stageFour = (KeyHolder) keySet;
            state.stage = stageFour.keyFlags;
            state.stageFourData.algorithmId = stageFour.algorithmId;
            if (stageFour.publicKey != null)
                state.stageFourData.publicKey = stageFour.publicKeyBytes;
            if (stageFour.privateKey != null)
                state.stageFourData.privateKey = stageFour.privateKeyBytes;
        }
    }

    /**
     * Wraps the DER encoding in a PEM block so it goes through the same text path as any other key
     * read by loadKey.
     */
    public static void loadFromToken(HandshakeState state, PacketCodec pktCodec) {
        byte[] der = pktCodec.getEncoded();
        byte[] pem = ByteUtil.encodePemBlock(der, Strings.decode(8252, 10, 73));
        loadKey(state, ByteUtil.newStringFromBytes(pem));
    }

    /**
     * Parses a public-only key blob. The leading type string picks the layout, and each branch
     * reads its fields in fixed order.
     */
    public static void parseEncodedKey(HandshakeState state, byte[] decoded) {
        byte[] keyData = inflateIfNeeded(decoded);
        DataBuffer dataBuffer = new DataBuffer(keyData);
        String certType;
        try {
            certType = dataBuffer.readString();
        } catch (CryptoException2 e) {
            String fb = Strings.decode(11305, 107, 56);

            throw new CryptoException2(e, 271, fb);
        }
        if (certType.equalsIgnoreCase(Strings.decode(11412, 7, 119))) {
            try {
                state.stage = 1;
                state.stageOneData.publicExponent = dataBuffer.readBytes();
                state.stageOneData.keyModulus = dataBuffer.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11419, 43, 3));
            }
        } else if (certType.equalsIgnoreCase(Strings.decode(11462, 7, 21))) {
            try {
                state.stage = 2;
                state.stageTwoData.primeA = dataBuffer.readBytes();
                state.stageTwoData.primeB = dataBuffer.readBytes();
                state.stageTwoData.generator = dataBuffer.readBytes();
                state.stageTwoData.subgroupOrder = dataBuffer.readBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11469, 43, 105));
            }
        } else if (certType.startsWith(Strings.decode(11512, 11, 25))) {
            try {
                state.stage = 3;
                String curveName = dataBuffer.readString();
                state.stageThreeData.algorithmId = EcNamedCurve.idForName(curveName);
                state.stageThreeData.setPublicPoint(dataBuffer.readBytes());
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11523, 43, 12));
            }
        } else if (certType.equalsIgnoreCase(TYPE_KEY_P)) {
            state.stage = 4;
            state.stageFourData.algorithmId = 3;
            // Unlike the other branches, a read failure here is not wrapped in code 280.
            state.stageFourData.publicKey = dataBuffer.readBytes();
            // Cleared so that a private key from an earlier load does not pair with this public
            // key.
            state.stageFourData.privateKey = null;
        } else
            throw new CryptoException2(271, Strings.decode(11566, 69, 35));
    }

    /**
     * Parses a passphrase-protected binary container. It holds a magic int, a second int, a type
     * string, an algorithm string and a payload. The payload is transformed with the passphrase
     * and then parsed by type.
     */
    public static void parsePrivateEnvelope(HandshakeState state, byte[] privateEnvelope, String passphrase) {
        privateEnvelope = inflateIfNeeded(privateEnvelope);
        DataBuffer dataBuffer = new DataBuffer(privateEnvelope);
        // the container starts with a fixed magic number
        int data = dataBuffer.readInt();
        // A wrong magic value means the data is not this container, and it is rejected before any
        // passphrase work.
        if (data != 1064303083)
            throw new CryptoException2(271, Strings.decode(10855, 79, 31));
        data = dataBuffer.readInt();
        String certType = dataBuffer.readString();
        String baseAlgo = dataBuffer.readString();
        byte[] p = dataBuffer.readBytes();
        p = transform(p, passphrase, baseAlgo, null, true);
        // The prefix tests below see only the lowercased type, so they can match only lowercase
        // prefixes.
        certType = certType.toLowerCase();
        // From here on, fields come from the transformed payload, not from the outer container.
        dataBuffer = new DataBuffer(p);
        if (certType.startsWith(Strings.decode(10934, 16, 16))) {
            try {
                state.stage = 1;
                // A leading int is skipped. The integers follow in the stored order: e, d, n, the
                // CRT coefficient, then q before p.
                dataBuffer.readInt();
                state.stageOneData.publicExponent = dataBuffer.readIntegerBytes();
                state.stageOneData.privateExponent = dataBuffer.readIntegerBytes();
                state.stageOneData.keyModulus = dataBuffer.readIntegerBytes();
                state.stageOneData.crtCoefficient = dataBuffer.readIntegerBytes();
                state.stageOneData.primeQ = dataBuffer.readIntegerBytes();
                state.stageOneData.primeP = dataBuffer.readIntegerBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(10950, 43, 63));
            }
        } else if (certType.startsWith(Strings.decode(10993, 16, 2))) {
            try {
                state.stage = 2;
                // Two leading ints are skipped. The generator sits between primeA and primeB in
                // this layout.
                dataBuffer.readInt();
                dataBuffer.readInt();
                state.stageTwoData.primeA = dataBuffer.readIntegerBytes();
                state.stageTwoData.generator = dataBuffer.readIntegerBytes();
                state.stageTwoData.primeB = dataBuffer.readIntegerBytes();
                state.stageTwoData.subgroupOrder = dataBuffer.readIntegerBytes();
                state.stageTwoData.publicValue = dataBuffer.readIntegerBytes();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11009, 43, 80));
            }
        } else if (certType.startsWith(Strings.decode(11052, 7, 118))) {
            try {
                state.stage = 3;
                dataBuffer.readInt();
                dataBuffer.readInt();
                String curveName = dataBuffer.readString();
                state.stageThreeData.algorithmId = EcNamedCurve.idForName(curveName);
                // Padded to the curve's field size, which is known only once algorithmId is set on
                // the line above. complete() runs after both are set.
                state.stageThreeData.privateValue = Asn1Field.padOrTrimBytes(dataBuffer.readIntegerBytes(), state.stageThreeData.fieldSize());
                state.stageThreeData.complete();
            } catch (Exception e) {
                throw new CryptoException2(280, Strings.decode(11059, 43, 108));
            }
        } else
            throw new CryptoException2(280, Strings.decode(11102, 21, 95));
    }

    /**
     * Reads a DER key. state.stage must already be set by the caller, since it alone picks the
     * layout. With isPkcs8 the key sits inside an outer wrapper whose object id must match the
     * stage. Child 0 is the version, so key fields start at index 1. Every failure, including an
     * unknown stage, is caught and rethrown as one code-280 error carrying the described cause.
     */
    public static void parseAsn1Structure(HandshakeState state, byte[] struct, boolean isPkcs8) {
        String errorText = "";
        try {
            Asn1Reader reader = new Asn1Reader(struct);
            reader.parseSequence();
            if (state.stage == 1) {
                if (isPkcs8) {
                    String typeId = decodeObjectId(struct);
                    if (Defaults.stageOneOid.equals(typeId)) {
                        // Under PKCS#8 the inner key is the content of child 2 and must be parsed
                        // as its own sequence.
                        reader = new Asn1Reader(reader.child(2).value());
                        reader.parseSequence();
                        state.stageOneData.keyModulus = reader.child(1).value();
                        state.stageOneData.publicExponent = reader.child(2).value();
                        state.stageOneData.privateExponent = reader.child(3).value();
                        state.stageOneData.primeP = reader.child(4).value();
                        state.stageOneData.primeQ = reader.child(5).value();
                        state.stageOneData.exponentP = reader.child(6).value();
                        state.stageOneData.exponentQ = reader.child(7).value();
                        state.stageOneData.crtCoefficient = reader.child(8).value();
                    } else
                        throw new Exception(Strings.decode(12298, 26, 3));
                } else {
                    state.stageOneData.keyModulus = reader.child(1).value();
                    state.stageOneData.publicExponent = reader.child(2).value();
                    state.stageOneData.privateExponent = reader.child(3).value();
                    state.stageOneData.primeP = reader.child(4).value();
                    state.stageOneData.primeQ = reader.child(5).value();
                    state.stageOneData.exponentP = reader.child(6).value();
                    state.stageOneData.exponentQ = reader.child(7).value();
                    state.stageOneData.crtCoefficient = reader.child(8).value();
                }
            } else if (state.stage == 2) {
                if (isPkcs8) {
                    String typeId = decodeObjectId(struct);
                    if (Defaults.stageTwoOid.equals(typeId)) {
                        // Domain parameters come from the algorithm identifier here, and
                        // subgroupOrder is not set on this path.
                        state.stageTwoData.primeA = reader.child(1).child(1).child(0).value();
                        state.stageTwoData.primeB = reader.child(1).child(1).child(1).value();
                        state.stageTwoData.generator = reader.child(1).child(1).child(2).value();
                        reader = new Asn1Reader(reader.child(2).value());
                        reader.parseSequence();
                        state.stageTwoData.publicValue = reader.value();
                    } else
                        throw new Exception(Strings.decode(12324, 26, 88));
                } else {
                    state.stageTwoData.primeA = reader.child(1).value();
                    state.stageTwoData.primeB = reader.child(2).value();
                    state.stageTwoData.generator = reader.child(3).value();
                    state.stageTwoData.subgroupOrder = reader.child(4).value();
                    state.stageTwoData.publicValue = reader.child(5).value();
                }
            } else if (state.stage == 3) {
                if (isPkcs8) {
                    String typeId = decodeObjectId(struct);
                    if (Defaults.stageThreeOid.equals(typeId)) {
                        // 0x30 is a SEQUENCE tag, meaning explicit curve parameters. Any other tag
                        // is read as a named-curve object id.
                        if (reader.child(1).child(1).tag == 0x30) {
                            ECParameterSpec spec = decodeCurveParams(reader.child(1).child(1).value());
                            state.stageThreeData.algorithmId = EcNamedCurve.idForSpec(spec);
                        } else {
                            state.stageThreeData.setOid(reader.child(1).child(1).objectId());
                        }
                        // Continues in the inner key structure, so the parameter and point lookups
                        // below work the same with or without the wrapper.
                        reader = reader.child(2).contentReader();
                        reader.parseSequence();
                    } else
                        throw new Exception(Strings.decode(12350, 26, 95));
                }
                state.stageThreeData.privateValue = reader.child(1).value();
                Asn1Reader elParam = null;
                Asn1Reader curveParam = null;
                // Four children means both optional fields, [0] parameters and [1] public key, are
                // present. With three children, the low tag number tells which one it is.
                if (reader.childCount() == 4) {
                    curveParam = reader.child(2).child(0);
                    elParam = reader.child(3).child(0);
                } else if (reader.childCount() == 3) {
                    // context-specific constructed tags [0] and [1]
                    if (((reader.child(2).tag & 0x20) == 0x20) && ((reader.child(2).tag & 0xf) == 0))
                        curveParam = reader.child(2).child(0);
                    if (((reader.child(2).tag & 0x20) == 0x20) && ((reader.child(2).tag & 0xf) == 1))
                        elParam = reader.child(2).child(0);
                }
                if (curveParam != null) {
                    // Constructed SEQUENCE bit set means explicit parameters, otherwise a
                    // named-curve id.
                    if ((curveParam.tag & 0x10) == 0x10) {
                        ECParameterSpec spec = decodeCurveParams(curveParam.value());
                        state.stageThreeData.algorithmId = EcNamedCurve.idForSpec(spec);
                    } else {
                        state.stageThreeData.setOid(curveParam.objectId());
                    }
                }
                if (elParam != null) {
                    state.stageThreeData.setPublicPoint(elParam.bitString());
                }
            } else if (state.stage == 4) {
                state.stageFourData.setOid(reader.child(1).child(0).objectId());
                Asn1Reader inner = new Asn1Reader(reader.child(2).value());
                inner.parsePrimitive();
                state.stageFourData.privateKey = inner.value();
                // Scans the optional trailing fields. Constructed ones are skipped, and a
                // primitive context-specific [1] (tag bits 0x81) holds the public key.
                for (int i = 3; reader.childCount() > i; i++) {
                    if (((reader.child(i).tag & 0x20) == 0x20))
                        continue;
                    if (((reader.child(i).tag & 0x81) == 0x81)) {
                        state.stageFourData.publicKey = reader.child(i).value();
                    }
                }
                state.stageFourData.complete();
            } else
                throw new CryptoException2(280, Strings.decode(12376, 17, 115));
        } catch (Exception e) {
            errorText = CryptoException2.describe(e);
        }
        // An empty errorText means parsing succeeded.
        if (!ByteUtil.isEmpty(errorText))
            throw new CryptoException2(280, Strings.decode(12393, 20, 25) + errorText);
    }
}
