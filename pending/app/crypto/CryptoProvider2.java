/*
 * Maps algorithm names to new engine objects. Each getter checks the name against a name set from
 * the parent class, applies a few alias rewrites and builds the engine. An unknown name throws
 * CryptoException, and the message carries the name as passed. Cipher requests go down the
 * key-pair generator path, so both kinds of request yield DigestEngine instances.
 */
package app.crypto;

import app.codec.EntryTable;
import app.codec.ByteConsumer;
import app.codec.SecureRandomSource2;
import app.codec.StringTable;
import text.StringUtil;

/** This provider implements cryptographic routines. */
public class CryptoProvider2 extends CryptoProvider {
    /** This is the name of this provider. */
    public static final String NAME = StringTable.decode(2136, 41, 91);

    @Override
    public BufferedTransform getCipher(String s) throws CryptoException {
        // Delegates, so cipher names pass through the same cipherNames check and the same alias
        // rewrites.
        return getKeyPairGenerator(s);
    }

    @Override
    public KeyHolder getDigest(String s) throws CryptoException {
        // The lookup is case-insensitive: the lowercased name is both checked and handed to the
        // engine.
        String lower = s.toLowerCase();
        if (!digestNames.contains(lower)) {
            throw new CryptoException(StringUtil.decodeText(2384, 16, 109, StringUtil.appendText(2344, 40, 31, new StringBuilder(),
                s)));
        }
        return new HmacCalculator(lower);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public EntryTable getKeyFactory(String s) throws CryptoException {
        // This check uses the name as given, so it is case-sensitive. Two fixed names are accepted
        // besides those in blockNames.
        if (!blockNames.contains(s) &&
            !s.equals(StringTable.decode(2177, 4, 8)) &&
            !s.equals(StringTable.decode(2181, 5, 38))) {
            throw new CryptoException(StringUtil.decodeText(2226, 16, 21, StringUtil.appendText(2186, 40, 41, new StringBuilder(),
                s)));
        }
        return new SignatureEngine(s);
    }

    @Override
    public BlockCipherParams getMac(String s) throws CryptoException {
        String lower = s.toLowerCase();
        // These two names skip the keyNames check and get an AesCbcMode instead.
        if (lower.equals(StringTable.decode(2469, 7, 40)) ||
            lower.equals(StringTable.decode(2476, 6, 121))) {
            return new AesCbcMode(lower, null);
        }
        // The set is checked with the name as given, but the engine below receives the lowercased
        // form.
        if (!keyNames.contains(s)) {
            throw new CryptoException(StringUtil.decodeText(2521, 16, 72, StringUtil.appendText(2482, 39, 40, new StringBuilder(),
                s)));
        }
            return new JceBlockCipher(lower, null);
    }

    @Override
    public BufferedTransform getKeyPairGenerator(String s) throws CryptoException {
        String lower = s.toLowerCase();
        if (!cipherNames.contains(lower)) {
            throw new CryptoException(StringUtil.decodeText(2328, 16, 23, StringUtil.appendText(2294, 34, 88, new StringBuilder(),
                s)));
        }
        // The four aliases are rewritten only after the membership check, so each alias itself
        // must be in cipherNames.
        if (StringTable.decode(2242, 6, 84).equals(lower)) {
            lower = StringTable.decode(2248, 7, 30);
        } else if (StringTable.decode(2255, 6, 68).equals(lower)) {
            lower = StringTable.decode(2261, 7, 72);
        } else if (StringTable.decode(2268, 6, 67).equals(lower)) {
            lower = StringTable.decode(2274, 7, 77);
        } else if (StringTable.decode(2281, 6, 18).equals(lower)) {
            lower = StringTable.decode(2287, 7, 59);
        }
        return new DigestEngine(lower, null);
    }

    @Override
    public ByteConsumer getRandom(String s) throws CryptoException {
        String lower = s.toLowerCase();
        // Here the alias is rewritten before the check, so only its target needs to be in
        // macNames.
        if (lower.equals(StringTable.decode(2400, 3, 21))) {
            lower = StringTable.decode(2403, 7, 88);
        }
        if (!macNames.contains(lower)) {
            throw new CryptoException(StringUtil.decodeText(2453, 16, 23, StringUtil.appendText(2410, 43, 68, new StringBuilder(),
                s)));
        }
        return new SecureRandomSource2(lower);
    }
}
