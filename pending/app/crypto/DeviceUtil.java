/*
 * Reads a password-protected binary container. parse checks its layout, verifies a MAC over the
 * protected content with a key derived from the password, decrypts that content, and collects
 * certificates and encoded key blocks from its entries. cryptBlock derives keys through
 * pbkdf2Checked from the UTF-16 password joined to a caller-given string. decryptContent uses
 * cryptBlock together with algorithm parameters read from a filter to open each encrypted part.
 * Both helpers read the password field that parse sets, and the results are left in certificates,
 * recipients, signer and store.
 */
package app.crypto;

import app.codec.CertificateEntry;
import app.codec.HandshakeState;
import app.codec.Strings;
import java.util.Vector;

public class DeviceUtil {
    /**
     * Holds the TaggedDecoder objects parsed from entries of key types 1 and 3, in parse order;
     * the first one becomes signer.
     */
    public Vector certificates = new Vector();
    /**
     * Holds one encoded PEM block string per key of type 1 or 3; the first one is loaded into
     * store.
     */
    public Vector recipients = new Vector();
    public CertificateEntry signer = null;
    public HandshakeState store = null;
    /**
     * Set by parse and read by cryptBlock; it stays "" until a non-empty input is parsed.
     */
    public String password = "";

    public DeviceUtil() {
        byte[] emptyArray = CryptoSession.EMPTY_BYTES;
    }

    /**
     * Encodes each char as two bytes, high byte first, and the zero-filled array leaves two zero
     * bytes at the end: "ab" becomes 00 61 00 62 00 00, six bytes. An empty string gives zero
     * bytes with no terminator, and null throws NullPointerException.
     */
    public static byte[] toUtf16Bytes(String input) {
        if (input.length() > 0) {
            byte[] result = new byte[(input.length() + 1) * 2];

            int offset;
            for (offset = 0; offset != input.length(); ++offset) {
                result[offset * 2] = (byte) (input.charAt(offset) >>> 8);
                result[offset * 2 + 1] = (byte) input.charAt(offset);
            }

            return result;
        } else {
            return new byte[0];
        }
    }

    /**
     * Null or empty input returns at once and leaves the password and all results unchanged. The
     * outer structure must have at least two children: the first holds an algorithm identifier
     * plus octets to decrypt, and the second is the MAC block. Each layout mismatch throws
     * CryptoException2, with code 447 for the outer checks.
     */
    public void parse(byte[] inputData, String password) throws CryptoException2 {
        if (inputData != null && inputData.length != 0) {
            this.password = password;
            BerCodec outerCodec = new BerCodec(inputData);
            outerCodec.parseChildren();
            if (outerCodec.childCount() >= 2) {
                outerCodec.getChild(0).parseChildren();
                if (outerCodec.getChild(0).childCount() == 2) {
                    MethodSwitchFilter securityFilter = new MethodSwitchFilter();
                    securityFilter.parseBytes(outerCodec.getChild(0).getChild(0).data);
                    // Only one content-protection algorithm is accepted; its parameters in
                    // securityFilter.activeFilter are later handed to decryptContent.
                    if (securityFilter.selector.name.equals(Strings.lookupA(18228, 21, 83))) {
                        outerCodec.getChild(0).getChild(1).parseChildren();
                        byte[] ciphertextBytes = outerCodec.getChild(0).getChild(1).readOctets();
                        outerCodec.getChild(1).parseChildren();
                        // The MAC block must hold exactly three parts: the MAC algorithm, the
                        // key-derivation identifier and the expected MAC value.
                        if (outerCodec.getChild(1).childCount() != 3) {
                            throw new CryptoException2(447,
                                    Strings.lookupA(18302, 13, 55));
                        }
                        MethodSwitchFilter mac = new MethodSwitchFilter();
                        mac.parseBytes(outerCodec.getChild(1).getChild(0).data);
                        String decryptAlgo = mac.selector.name;

                        MethodSwitchFilter algoId = new MethodSwitchFilter();
                        algoId.parseBytes(outerCodec.getChild(1).getChild(1).data);

                        byte[] decrypted = null;
                        outerCodec.getChild(1).getChild(2).parseChildren();
                        byte[] payloadBytes = outerCodec.getChild(1).getChild(2).readOctets();
                        // The MAC is computed over the raw encoded bytes of the first outer child,
                        // not over the decrypted content.
                        byte[] nonceBytes = outerCodec.getChild(0).data;

                        byte[] macResult = null;

                        MethodSwitchFilter kdf = new MethodSwitchFilter();
                        // Only one key-derivation identifier is accepted; its parameters hold a
                        // salt, an iteration count, an optional key length and the KDF algorithm.
                        if (algoId.selector.name.equals(Strings.lookupA(18668, 21, 5))) {
                            BerCodec algoParams = new BerCodec(algoId.activeFilter.toBytes());
                            algoParams.parseRecursive();

                            byte[] saltBytes = algoParams.getChild(0).readOctets();

                            int iterCount = algoParams.getChild(1).readInt();
                            int keyLen;

                            // Three parameters mean no key length, so 0 is passed on, with the KDF
                            // identifier third. Four parameters put the length third and the KDF
                            // fourth. Other counts leave kdf unparsed.
                            if (algoParams.childCount() == 3) {
                                keyLen = 0;
                                kdf.parseBytes(algoParams.getChild(2).data);
                            } else if (algoParams.childCount() == 4) {
                                keyLen = algoParams.getChild(2).readInt();
                                kdf.parseBytes(algoParams.getChild(3).data);
                            } else {
                                keyLen = 0;
                            }

                            try {
                                // Only one MAC algorithm is matched here; its key is derived from
                                // the password and a fixed string through cryptBlock.
                                if (decryptAlgo.equals(Strings.lookupA(18727, 19, 29))) {
                                    KeyHolder cipher = CryptoUtils.createMac(Strings.lookupA(18781, 10, 105));
                                    cipher.setKey(this.cryptBlock(Strings.lookupA(18791, 15, 3), saltBytes, iterCount, keyLen, kdf.selector.name));

                                    macResult = cipher.compute(nonceBytes);
                                } else {
                                    throw new CryptoException2(Strings.lookupA(18746, 16, 79) + decryptAlgo + Strings.lookupA(18762, 19, 13));
                                }
                            } catch (Exception e) {
                                // Any exception in this block, including the one thrown just above
                                // for an unmatched algorithm, is caught here and leaves macResult
                                // null before the comparison.
                                macResult = null;
                            }
                        } else {
                            throw new CryptoException2(Strings.lookupA(18689, 38, 125));
                        }

                        // The stored MAC must equal the computed one before anything is decrypted.
                        if (!Base64Util.equalBytes(payloadBytes, macResult)) {
                            throw new CryptoException2(Strings.lookupA(18315, 49, 38));
                        } else {
                            decrypted = this.decryptContent(ciphertextBytes, Strings.lookupA(18364, 16, 119), securityFilter.activeFilter);
                            if (decrypted == null) {
                                throw new CryptoException2(Strings.lookupA(18380, 17, 27));
                            } else {
                                // The fifth child of the decrypted sequence lists the key entries.
                                BerCodec keyInfoCodec = new BerCodec(decrypted);
                                keyInfoCodec.parseChildren();
                                keyInfoCodec.getChild(0).readInt();
                                Base64Util.newStringFromBytes(keyInfoCodec.getChild(2).readOctets());
                                Base64Util.newStringFromBytes(keyInfoCodec.getChild(3).readOctets());
                                keyInfoCodec.getChild(4).parseChildren();

                                // Each entry holds its type first and its encrypted key fifth,
                                // with an optional sixth field.
                                for (int i = 0; i < keyInfoCodec.getChild(4).childCount(); ++i) {
                                    keyInfoCodec.getChild(4).getChild(i).parseChildren();
                                    BerCodec keyEntryCodec = keyInfoCodec.getChild(4).getChild(i);
                                    int keyType = keyEntryCodec.getChild(0).readInt();
                                    Base64Util.formatBytes(keyEntryCodec.getChild(1).readOctets());
                                    Base64Util.newStringFromBytes(keyEntryCodec.getChild(2).readOctets());
                                    Base64Util.newStringFromBytes(keyEntryCodec.getChild(3).readOctets());
                                    byte[] encryptedKey = keyEntryCodec.getChild(4).readOctets();
                                    if (keyEntryCodec.childCount() == 6) {
                                        Base64Util.formatBytes(keyEntryCodec.getChild(5).readOctets());
                                    }

                                    // Types 1 and 3 hold an encrypted key plus a certificate list:
                                    // the key is decrypted and stored as a PEM block in
                                    // recipients, and each certificate goes to certificates. Types
                                    // 2 and 4 are decrypted and read but add nothing to the
                                    // results, and any other type throws.
                                    if (keyType == 1 || keyType == 3) {
                                        BerCodec dataCodec = new BerCodec(encryptedKey);
                                        dataCodec.parseChildren();
                                        dataCodec.getChild(0).parseChildren();
                                        BerCodec innerCodec = dataCodec.getChild(0);
                                        MethodSwitchFilter encryptionFilter = new MethodSwitchFilter();
                                        encryptionFilter.parseBytes(innerCodec.getChild(0).data);
                                        if (!encryptionFilter.selector.name.equals(Strings.lookupA(18561, 21, 9))) {
                                            throw new CryptoException2(Strings.lookupA(18582, 53, 118));
                                        }

                                        decrypted = this.decryptContent(innerCodec.getChild(1).readOctets(), Strings.lookupA(18635, 22, 67), encryptionFilter.activeFilter);

                                        DecryptedKeyInfo contentInfo = new DecryptedKeyInfo();
                                        contentInfo.parseBytes(decrypted);
                                        String signatureAlgo = contentInfo.algorithm.selector.name;
                                        this.recipients.add(Base64Util.encodeDefault(Base64Util.encodePemBlock(contentInfo.getPayload(), Strings.lookupA(18657, 11, 91))));

                                        dataCodec.getChild(1).parseChildren();

                                        // Certificates are appended after their key, so both lists
                                        // keep entry order.
                                        for (int j = 0; j < dataCodec.getChild(1).childCount(); ++j) {
                                            GzipHeaderReader certInfo = new TaggedDecoder();
                                            certInfo.parseComplete(dataCodec.getChild(1).getChild(j).data);
                                            this.certificates.add(certInfo);
                                        }
                                    } else if (keyType == 2 || keyType == 4) {
                                        BerCodec dataCodec = new BerCodec(encryptedKey);
                                        dataCodec.parseChildren();
                                        MethodSwitchFilter encryptionFilter = new MethodSwitchFilter();
                                        encryptionFilter.parseBytes(dataCodec.getChild(0).data);
                                        if (!encryptionFilter.selector.name.equals(Strings.lookupA(18466, 21, 3))) {
                                            throw new CryptoException2(Strings.lookupA(18487, 53, 23));
                                        }

                                        decrypted = this.decryptContent(dataCodec.getChild(1).readOctets(), Strings.lookupA(18540, 21, 41), encryptionFilter.activeFilter);
                                        BerCodec decryptedCodec = new BerCodec(decrypted);
                                        decryptedCodec.parseRecursive();
                                        decryptedCodec.getChild(0).readOidString();
                                        decryptedCodec.getChild(1).readOctets();
                                    } else {
                                        throw new CryptoException2(Strings.lookupA(18402, 64, 94));
                                    }
                                }

                                // A certificate is only added in the type 1/3 branch after a
                                // recipient, so a non-empty certificates list means
                                // recipients.get(0) below exists.
                                CertificateEntry firstCert = null;
                                if (this.certificates.size() != 0) {
                                    firstCert = new CertificateEntry((TaggedDecoder) this.certificates.get(0));
                                }

                                this.signer = firstCert;
                                // A container without any type 1 or 3 entry ends with an exception
                                // here.
                                if (this.signer == null) {
                                    throw new CryptoException2(Strings.lookupA(18397, 5, 77));
                                } else {
                                    // store is rebuilt from the first recipient on each successful
                                    // parse.
                                    this.store = new HandshakeState();
                                    CertUtil.loadKey(this.store, (String) this.recipients.get(0));
                                }
                            }
                        }
                    } else {
                        throw new CryptoException2(Strings.lookupA(18249, 53, 67));
                    }
                } else {
                    throw new CryptoException2(447, Strings.lookupA(18215, 13, 49));
                }
            } else {
                throw new CryptoException2(447, Strings.lookupA(18202, 13, 103));
            }
        }
    }

    /**
     * Joins the UTF-16 forms of the stored password and input, then passes them with salt,
     * iterations and keyLen to pbkdf2Checked under one of two hash names chosen by algorithm. For
     * example, password "pw" (6 bytes) and a 3-char input (8 bytes) make a 14-byte secret. An
     * unknown algorithm or any failure in the derivation returns null rather than throwing.
     */
    public final byte[] cryptBlock(String input, byte[] salt, int iterations, int keyLen, String algorithm) {
        byte[] pwBytes = toUtf16Bytes(this.password);
        byte[] inputBytes = toUtf16Bytes(input);
        byte[] combined = new byte[pwBytes.length + inputBytes.length];
        System.arraycopy(pwBytes, 0, combined, 0, pwBytes.length);
        System.arraycopy(inputBytes, 0, combined, pwBytes.length, inputBytes.length);

        if (algorithm.equals(Strings.lookupA(18857, 19, 50))) {
            try {
                return CryptoUtils.pbkdf2Checked(iterations, Strings.lookupA(18876, 10, 13), combined, salt, keyLen);
            } catch (Exception unused) {
                return null;
            }
        } else if (algorithm.equals(Strings.lookupA(18886, 23, 72))) {
            try {
                return CryptoUtils.pbkdf2Checked(iterations, Strings.lookupA(18909, 12, 82), combined, salt, keyLen);
            } catch (Exception unused) {
                return null;
            }
        }

        return null;
    }

    /**
     * Reads the key-derivation and cipher parameters from filter, derives the key from code via
     * cryptBlock, and decrypts input; any failure returns null.
     */
    public final byte[] decryptContent(byte[] input, String code, GzipHeaderReader filter) {
        MethodSwitchFilter outerFilter = new MethodSwitchFilter();
        BerCodec params = new BerCodec(filter.toBytes());
        params.parseRecursive();

        byte[] saltBytes = null;
        byte[] ivBytes = null;
        int iterCount = 0;
        // Defaults for when the parameters omit them: a key length of 32 and an ivLen of 12.
        int keyLen = 32;
        int ivLen = 12;

        // Only a matching derivation OID fills the salt, iteration count and KDF. Otherwise salt
        // stays null, iterCount stays 0 and outerFilter is never parsed.
        if (params.getChild(0).getChild(0).readOidString().equals(Strings.lookupA(18806, 21, 41))) {
            saltBytes = params.getChild(0).getChild(1).getChild(0).readOctets();
            iterCount = params.getChild(0).getChild(1).getChild(1).readInt();
            // Three parameters keep keyLen at 32 with the KDF third; four set keyLen from the
            // third and take the KDF from the fourth.
            if (params.getChild(0).getChild(1).childCount() == 3) {
                outerFilter.parseBytes(params.getChild(0).getChild(1).getChild(2).data);
            } else if (params.getChild(0).getChild(1).childCount() == 4) {
                keyLen = params.getChild(0).getChild(1).getChild(2).readInt();
                outerFilter.parseBytes(params.getChild(0).getChild(1).getChild(3).data);
            }
        }

        // A matching cipher OID supplies the IV bytes and replaces ivLen.
        if (params.getChild(1).getChild(0).readOidString().equals(Strings.lookupA(18827, 23, 51))) {
            ivBytes = params.getChild(1).getChild(1).getChild(0).readOctets();
            ivLen = params.getChild(1).getChild(1).getChild(1).readInt();
        }

        byte[] keyBlock = this.cryptBlock(code, saltBytes, iterCount, keyLen, outerFilter.selector.name);

        try {
            CipherSpec bc = (CipherSpec) CryptoUtils.parseIdentifier(Strings.lookupA(18850, 7, 18));
            // ivLen is read in bytes and set in bits, so 12 becomes 96.
            bc.setKeySize2(ivLen * 8);
            // The tag sits at the end of the input
            byte[] nonceBytes = new byte[ivLen];
            // A 100-byte input with ivLen 12 passes bytes 88–99 separately and decrypts bytes
            // 0–87. An input shorter than ivLen throws inside the try and yields null.
            System.arraycopy(input, input.length - ivLen, nonceBytes, 0, ivLen);
            return bc.createCipher(keyBlock, ivBytes, (byte[]) null, nonceBytes).doFinal(input, 0, input.length - ivLen);
        } catch (Exception unused) {
            return null;
        }
    }
}
