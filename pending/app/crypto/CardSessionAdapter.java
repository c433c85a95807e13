package app.crypto;

import app.codec.EntryTable;
import app.codec.StringTable;
import app.codec.Strings;

/**
 * Routes each call to one of two back ends, chosen by the static CryptoSession.usePublicKeyCrypto
 * at call time. When that flag is true, target must be a PublicKeyCrypto; otherwise it must be an
 * EdDsaSigner. A mismatch fails with ClassCastException.
 */
public class CardSessionAdapter {
    public EntryTable target = null;

    public CardSessionAdapter(EntryTable target) {
        this.target = target;
    }

    /**
     * Has no effect in public-key mode.
     */
    public void setFlag(boolean enabled) {
        if (CryptoSession.usePublicKeyCrypto) {
            return;
        }
        ((EdDsaSigner) this.target).hasPublicKey = enabled;
    }

    /**
     * Always false in public-key mode.
     */
    public boolean getFlag() {
        if (CryptoSession.usePublicKeyCrypto) {
            return false;
        }
        return ((EdDsaSigner) this.target).hasSecretKey;
    }

    public EdKeyPair select(boolean create) throws CryptoException {
        if (CryptoSession.usePublicKeyCrypto) {
            return (EdKeyPair) ((PublicKeyCrypto) this.target).getOrCreateKeyData(create);
        }
        return ((EdDsaSigner) this.target).generateKey(create);
    }

    /**
     * Throws only in public-key mode and does nothing otherwise.
     */
    public void rejectUnsupported() {
        if (CryptoSession.usePublicKeyCrypto) {
            throw new CryptoException2(Strings.decode(1275, 37, 80));
        }
    }

    public void setLength(int length) {
        if (CryptoSession.usePublicKeyCrypto) {
            ((PublicKeyCrypto) this.target).curveIndex = length;
        } else {
            ((EdDsaSigner) this.target).keyInfo.curveIndex = length;
        }
    }

    public void setCommand(EdKeyPair keyPair) throws CryptoException {
        if (CryptoSession.usePublicKeyCrypto) {
            ((PublicKeyCrypto) this.target).setKeyData(keyPair);
        } else {
            ((EdDsaSigner) this.target).setKey(keyPair);
        }
    }

    public boolean verifySignature(byte[] data, byte[] signature) throws CryptoException {
        if (CryptoSession.usePublicKeyCrypto) {
            return ((PublicKeyCrypto) this.target).verifyMessage(data, "", signature, false);
        }
        return ((EdDsaSigner) this.target).verifyRaw(data, signature);
    }

    /**
     * In signer mode, mode 12 needs a non-empty label and a seed of exactly 64 bytes, and it
     * returns 48 bytes from Prf.expand. Mode 99 returns the raw shared secret. Every other mode
     * goes through EdDsaSigner.deriveForMode.
     */
    public byte[] encryptData(EdKeyPair keyPair, int mode, byte[] label, byte[] seed, byte[] extra) throws CryptoException {
        if (CryptoSession.usePublicKeyCrypto) {
            return ((PublicKeyCrypto) this.target).deriveKeyMaterial(keyPair, mode, label, seed, extra);
        }
        EdDsaSigner signer = (EdDsaSigner) this.target;
        // A closed signer never returns key material here. Every branch below throws; the mode and
        // arguments only choose which error is raised.
        if (signer.closed) {
            if (signer.keyInfo.isRestricted() || signer.keyInfo.isBlocked()) {
                throw new CryptoException(StringTable.decode(449, 36, 94));
            }
            String keyLabel = EdDsaSigner.KEY_LABEL_B;
            if (mode < 7 || mode > 11) {
                if (mode == 12) {
                    keyLabel = EdDsaSigner.KEY_LABEL_D;
                } else if (mode == 99) {
                    keyLabel = EdDsaSigner.KEY_LABEL_E;
                }
            } else {
                keyLabel = EdDsaSigner.KEY_LABEL_C;
            }
            signer.checkPublicKey(keyPair);
            String prfLabel = EdDsaSigner.KEY_LABEL_D;
            // The == compares references. After mode 12, keyLabel and prfLabel both hold
            // KEY_LABEL_D.
            if (keyLabel == prfLabel && (label == null || seed == null || seed.length == 0 || label.length == 0)) {
                throw new CryptoException(StringTable.decode(683, 33, 76));
            } else if (keyLabel == prfLabel && seed.length != 64) {
                throw new CryptoException(StringTable.decode(716, 30, 92));
            } else if (keyLabel == prfLabel && (label == null || label.length <= 0)) {
                throw new CryptoException(StringTable.decode(746, 27, 110));
            } else {
                throw new CryptoException2(702, StringTable.decode(773, 16, 86));
            }
        }
        // These argument checks run before the key checks and before any secret is derived.
        if (mode == 12) {
            if (label == null || seed == null || seed.length == 0 || label.length == 0) {
                throw new CryptoException(StringTable.decode(1139, 33, 16));
            }
            if (seed.length != 64) {
                throw new CryptoException(StringTable.decode(1172, 30, 17));
            }
            if (label.length <= 0) {
                throw new CryptoException(StringTable.decode(1202, 27, 27));
            }
        }
        signer.checkKeyValid();
        signer.checkPublicKey(keyPair);
        byte[] secret;
        // A key of private type uses publicData as the local input; any other key uses privateKey.
        if (signer.keyInfo.isPrivateType()) {
            secret = EdDsaSigner.deriveKey(signer.keyInfo.publicData, keyPair, false);
        } else {
            secret = EdDsaSigner.deriveKey(signer.keyInfo.privateKey, keyPair, false);
        }
        if (mode == 12) {
            // the label, when present, is prepended to the 64-byte seed
            if (label != null && label.length > 0) {
                // Example: a 13-byte label and a 64-byte seed give 77 bytes, with the label first.
                byte[] combined = new byte[seed.length + label.length];
                System.arraycopy(label, 0, combined, 0, label.length);
                System.arraycopy(seed, 0, combined, label.length, seed.length);
                seed = combined;
            }
            secret = Prf.expand(secret, seed, 48);
        } else if (mode != 99) {
            secret = EdDsaSigner.deriveForMode(mode, label, secret, seed, extra);
        }
        return secret;
    }

    /**
     * In signer mode, algorithmId, partyUInfo and partyVInfo must all be non-empty. suppPubInfo
     * and suppPrivInfo are passed on as given. A closed signer always throws.
     */
    public byte[] deriveKey(EdKeyPair keyPair, String digestName, byte[] algorithmId, byte[] partyUInfo, byte[] partyVInfo, byte[] suppPubInfo, byte[] suppPrivInfo) throws CryptoException {
        if (CryptoSession.usePublicKeyCrypto) {
            return ((PublicKeyCrypto) this.target).deriveKeyWithInfo(keyPair, digestName, algorithmId, partyUInfo, partyVInfo, suppPubInfo, suppPrivInfo);
        }
        EdDsaSigner signer = (EdDsaSigner) this.target;
        if (signer.closed) {
            if (digestName != null && digestName.length() > 0 && !digestName.toUpperCase().equals(StringTable.decode(485, 6, 47))) {
                throw new CryptoException(StringTable.decode(491, 31, 11));
            }
            signer.checkPublicKey(keyPair);
            if (algorithmId == null || algorithmId.length <= 0) {
                throw new CryptoException(StringTable.decode(789, 30, 0));
            } else if (partyUInfo == null || partyUInfo.length <= 0) {
                throw new CryptoException(StringTable.decode(819, 29, 5));
            } else if (partyVInfo != null && partyVInfo.length > 0) {
                throw new CryptoException2(702, StringTable.decode(878, 16, 80));
            } else {
                throw new CryptoException(StringTable.decode(848, 30, 11));
            }
        }
        // A null or empty digest name falls back to a fixed default.
        if (digestName == null || digestName.length() == 0) {
            digestName = StringTable.decode(522, 6, 31);
        }
        signer.checkKeyValid();
        signer.checkPublicKey(keyPair);
        if (algorithmId == null || algorithmId.length <= 0) {
            throw new CryptoException(StringTable.decode(1229, 30, 41));
        } else if (partyUInfo == null || partyUInfo.length <= 0) {
            throw new CryptoException(StringTable.decode(1259, 29, 121));
        } else if (partyVInfo == null || partyVInfo.length <= 0) {
            throw new CryptoException(StringTable.decode(1288, 30, 13));
        }
        byte[] sharedSecret;
        if (signer.keyInfo.isPrivateType()) {
            sharedSecret = EdDsaSigner.deriveKey(signer.keyInfo.publicData, keyPair, false);
        } else {
            sharedSecret = EdDsaSigner.deriveKey(signer.keyInfo.privateKey, keyPair, false);
        }
        byte[] otherInfo = EdDsaSigner.buildOtherInfo(algorithmId, partyUInfo, partyVInfo, suppPubInfo, suppPrivInfo);
        HashFunction digest = CryptoUtils.createDigest(digestName);
        // The output length comes from the digest's keySize. Example: keySize 256 with a 256-bit
        // digest gives 32 bytes in 1 block. keySize 512 with a 256-bit digest gives 2 blocks,
        // using counters 1 and 2.
        int outputLength = digest.keySize / 8;
        int digestLength = CryptoUtils.digestBits(digest) / 8;
        int blocks = outputLength / digestLength;
        int counter = 1;
        if (blocks < 1) {
            blocks = 1;
        }
        byte[] output = new byte[outputLength];
        // each block is hash(counter || sharedSecret || otherInfo)
        for (; counter <= blocks; counter++) {
            // The counter is encoded in 4 bytes and starts at 1.
            byte[] counterBytes = Base64Util.intToBytes(counter, 4);
            digest.reset();
            int length = counterBytes.length;
            digest.update(counterBytes, 0, length);
            System.arraycopy(counterBytes, 0, counterBytes, 0, length);
            int secretLength = sharedSecret.length;
            digest.update(sharedSecret, 0, secretLength);
            System.arraycopy(sharedSecret, 0, sharedSecret, 0, secretLength);
            digest.doFinal(otherInfo, 0, otherInfo.length);
            System.arraycopy(digest.result, 0, output, (counter - 1) * digestLength, digestLength);
        }
        return output;
    }

    public void reset() {
        if (CryptoSession.usePublicKeyCrypto) {
            PublicKeyCrypto crypto = (PublicKeyCrypto) this.target;
            crypto.privateKey = null;
            crypto.publicKey = null;
            return;
        }
        ((EdDsaSigner) this.target).keyInfo.reset();
    }

    public int getLength() {
        if (CryptoSession.usePublicKeyCrypto) {
            return ((PublicKeyCrypto) this.target).curveIndex;
        }
        return ((EdDsaSigner) this.target).keyInfo.curveIndex;
    }

    public void setEnabled(boolean enabled) {
        if (CryptoSession.usePublicKeyCrypto) {
            return;
        }
        ((EdDsaSigner) this.target).hasSecretKey = enabled;
    }

    public void setAllowed(boolean closed) {
        if (CryptoSession.usePublicKeyCrypto) {
            return;
        }
        ((EdDsaSigner) this.target).closed = closed;
    }

    public boolean isVerified() {
        if (CryptoSession.usePublicKeyCrypto) {
            return true;
        }
        return ((EdDsaSigner) this.target).hasPublicKey;
    }
}
