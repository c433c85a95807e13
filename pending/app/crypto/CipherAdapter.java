package app.crypto;

import app.codec.EntryTable;
import app.codec.KeyMaterial2;

public class CipherAdapter {
    public EntryTable engine = null;

    public CipherAdapter(EntryTable engine2, int keyBits) {
        this.engine = engine2;
    }

    public int getKeySize() {
        try {
            // A CryptoException from the bit-length lookup is rethrown wrapped in
            // CryptoException2, so callers of getKeySize see only that type.
            return CryptoUtils.getBitLength(this.engine);
        } catch (CryptoException e) {
            throw new CryptoException2(e);
        }
    }

    /**
     * Hands the key material to the engine matching the flag; verify, encrypt and decrypt then
     * work on that same shared engine object.
     */
    public void init(KeyMaterial2 param) throws CryptoException {
        if (CryptoSession.legacyProvider) {
            ((PublicKeyCrypto) this.engine).setKeyData(param);
        } else {
            ((RsaPkcs1Engine) this.engine).setKeyParameters(param);
        }
    }

    public boolean verify(byte[] digest, String digestName, byte[] signature, boolean usePss, int settings, boolean forDecryption) throws CryptoException {
        if (CryptoSession.legacyProvider) {
            // In legacy mode, only the first four arguments are used; settings and forDecryption
            // are not passed on.
            return ((PublicKeyCrypto) this.engine).verifyMessage(digest, digestName, signature, usePss);
        }
        return ((RsaPkcs1Engine) this.engine).verifySignature(digest, digestName, signature, usePss, digestName, settings, forDecryption);
    }

    public byte[] encrypt(byte[] data, boolean forSigning, byte[] macKey, Object paddingParams, String providerName) throws CryptoException {
        if (CryptoSession.legacyProvider) {
            return ((PublicKeyCrypto) this.engine).unwrapKey(data, forSigning, macKey, paddingParams, providerName);
        }
        return ((RsaPkcs1Engine) this.engine).decrypt(data, forSigning, macKey, paddingParams, providerName);
    }

    /**
     * Clears every key component field directly on the shared engine object, so anyone else
     * holding that engine also sees the key material removed. Which set of fields is cleared
     * depends on the flag, exactly as in the other methods.
     */
    public void reset() {
        if (CryptoSession.legacyProvider) {
            PublicKeyCrypto engine2 = (PublicKeyCrypto) this.engine;
            engine2.privateKey = null;
            engine2.publicKey = null;
            return;
        }
        RsaPkcs1Engine engine3 = (RsaPkcs1Engine) this.engine;
        engine3.modulus = null;
        engine3.publicExponent = null;
        engine3.privateExponent = null;
        engine3.primeP = null;
        engine3.primeQ = null;
        engine3.crtCoefficient = null;
        engine3.primeExponentP = null;
        engine3.primeExponentQ = null;
    }

    public byte[] decrypt(byte[] data, boolean forSigning, byte[] macKey, Object paddingParams, String providerName) throws CryptoException {
        if (CryptoSession.legacyProvider) {
            return ((PublicKeyCrypto) this.engine).wrapKey(data, forSigning, macKey, paddingParams, providerName);
        }
        return ((RsaPkcs1Engine) this.engine).encrypt(data, forSigning, macKey, paddingParams, providerName);
    }
}
