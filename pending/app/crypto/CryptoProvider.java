package app.crypto;

import app.codec.BlockOps;
import app.codec.BufferConfig;
import app.codec.ByteConsumer;
import app.codec.Cipher0;
import app.codec.Cipher1;
import app.codec.Cipher2;
import app.codec.Cipher3;
import app.codec.Cipher4;
import app.codec.Cipher5;
import app.codec.Cipher6;
import app.codec.Cipher7;
import app.codec.Cipher8;
import app.codec.Cipher9;
import app.codec.CipherEngine;
import app.codec.EntryTable;
import app.codec.IdeaCipher;
import app.codec.KeyDerivation;
import app.codec.ModeCipher;
import app.codec.Rc4Cipher;
import app.codec.RsaParameters;
import app.codec.SecureRandomSource;
import app.codec.StringTable;
import app.codec.TeaCipher;
import app.codec.XteaCipher;
import java.util.List;
import java.util.Vector;
import text.StringUtil;

public class CryptoProvider extends CryptoProvider3 {
    /**
     * Resolved once when the class loads; getName returns this same string every time.
     */
    public static final String PROVIDER_NAME = StringTable.lookup(1094, 35, 86);
    /**
     * Vectors are synchronized, but the lists are public and mutable, so callers can change what a
     * later reader sees.
     */
    public List blockNames = new Vector();
    public List cipherNames = new Vector();
    public List digestNames = new Vector();
    public List keyNames = new Vector();
    public List macNames = new Vector();

    /**
     * Fills the lists in a fixed order: 4 block names, 13 cipher names, 7 digest names, 2 MAC
     * names and 11 key names. A caller reading them by position depends on this order.
     */
    public CryptoProvider() {
        this.blockNames.add(StringTable.lookup(1129, 3, 39));
        this.blockNames.add(StringTable.lookup(1132, 3, 125));
        this.blockNames.add(StringTable.lookup(1135, 7, 75));
        this.blockNames.add(StringTable.lookup(1142, 3, 68));
        this.cipherNames.add(StringTable.lookup(1145, 4, 121));
        this.cipherNames.add(StringTable.lookup(1149, 6, 124));
        this.cipherNames.add(StringTable.lookup(1155, 7, 5));
        this.cipherNames.add(StringTable.lookup(1162, 6, 73));
        this.cipherNames.add(StringTable.lookup(1168, 7, 93));
        this.cipherNames.add(StringTable.lookup(1175, 6, 25));
        this.cipherNames.add(StringTable.lookup(1181, 7, 16));
        this.cipherNames.add(StringTable.lookup(1188, 6, 95));
        this.cipherNames.add(StringTable.lookup(1194, 7, 64));
        this.cipherNames.add(StringTable.lookup(1201, 3, 2));
        this.cipherNames.add(StringTable.lookup(1204, 3, 32));
        this.cipherNames.add(StringTable.lookup(1207, 3, 35));
        this.cipherNames.add(StringTable.lookup(1210, 7, 46));
        this.digestNames.add(StringTable.lookup(1217, 8, 13));
        this.digestNames.add(StringTable.lookup(1225, 10, 81));
        this.digestNames.add(StringTable.lookup(1235, 7, 98));
        this.digestNames.add(StringTable.lookup(1242, 10, 106));
        this.digestNames.add(StringTable.lookup(1252, 10, 92));
        this.digestNames.add(StringTable.lookup(1262, 10, 125));
        this.digestNames.add(StringTable.lookup(1272, 13, 69));
        this.macNames.add(StringTable.lookup(1285, 3, 109));
        this.macNames.add(StringTable.lookup(1288, 3, 73));
        this.keyNames.add(StringTable.lookup(1291, 3, 120));
        this.keyNames.add(StringTable.lookup(1294, 6, 91));
        this.keyNames.add(StringTable.lookup(1300, 4, 9));
        this.keyNames.add(StringTable.lookup(1304, 9, 44));
        this.keyNames.add(StringTable.lookup(1313, 3, 55));
        this.keyNames.add(StringTable.lookup(1316, 5, 44));
        this.keyNames.add(StringTable.lookup(1321, 7, 121));
        this.keyNames.add(StringTable.lookup(1328, 8, 19));
        this.keyNames.add(StringTable.lookup(1336, 7, 44));
        this.keyNames.add(StringTable.lookup(1343, 17, 12));
        this.keyNames.add(StringTable.lookup(1360, 7, 51));
    }

    @Override
    public BufferedTransform getCipher(String modeStr) throws CryptoException {
        // getCipher and getKeyPairGenerator accept the same names and return the same classes.
        return getKeyPairGenerator(modeStr);
    }

    @Override
    public KeyHolder getDigest(String name) throws CryptoException {
        // Hyphens are removed before lowercasing, so for example "AB-C" becomes "ABC" and then
        // "abc". Only this method ignores hyphens; the other lookups only lowercase. A null name
        // throws NullPointerException here.
        String fmt = name.replace("-", "");
        String name2 = fmt.toLowerCase();
        if (name2.equals(StringTable.lookup(1738, 8, 56))) {
            // Each call builds a new object; nothing is cached, so two calls with the same name
            // never share state.
            return new DerKeyFormatLoader(null);
        }
        if (name2.equals(StringTable.lookup(1746, 7, 56))) {
            return new DefaultBlockCipher(null);
        }
        if (name2.equals(StringTable.lookup(1753, 10, 52))) {
            return new DefaultHeader();
        }
        if (name2.equals(StringTable.lookup(1763, 10, 76))) {
            return new DefaultHmac();
        }
        if (name2.equals(StringTable.lookup(1773, 10, 110))) {
            return new DefaultSuiteConfig();
        }
        if (name2.equals(StringTable.lookup(1783, 10, 89))) {
            return new DefaultCipher();
        }
        if (name2.equals(StringTable.lookup(1793, 13, 68))) {
            return new StandardProvider();
        }
        // The message puts two table fragments around fmt, which has its hyphens removed but keeps
        // its original letter case.
        throw new CryptoException(StringUtil.finish(1846, 16, 89, StringUtil.append(1806, 40, 58, new StringBuilder(), fmt)));
    }

    @Override
    public String getName() {
        return PROVIDER_NAME;
    }

    @Override
    public EntryTable getKeyFactory(String name) throws CryptoException {
        // Comparison is against the lowercased input, so the table entries must match in lowercase
        // form.
        String name2 = name.toLowerCase();
        if (name2.equals(StringTable.lookup(1367, 3, 63))) {
            return new RsaPkcs1Engine();
        }
        if (name2.equals(StringTable.lookup(1370, 3, 1))) {
            return new RsaSigner();
        }
        if (name2.equals(StringTable.lookup(1373, 7, 120))) {
            return new RsaParameters();
        }
        // Five different aliases all lead to the same signer class.
        if (name2.equals(StringTable.lookup(1380, 3, 22)) || name2.equals(StringTable.lookup(1383, 5, 121)) || name2.equals(StringTable.lookup(1388, 4, 84)) || name2.equals(StringTable.lookup(1392, 5, 80)) || name2.equals(StringTable.lookup(1397, 5, 56))) {
            EdDsaSigner enginex = new EdDsaSigner();
            // enabled is cleared before the signer is returned, so every instance from these
            // aliases starts with it false.
            enginex.enabled = false;
            return enginex;
        }
        // The error text includes the caller's original name, not the lowercased copy.
        throw new CryptoException(StringUtil.finish(1442, 16, 103, StringUtil.append(1402, 40, 60, new StringBuilder(), name)));
    }

    @Override
    public BlockCipherParams getMac(String name) throws CryptoException {
        // Tried strictly top to bottom; several branches accept two aliases for one class, and the
        // first matching branch decides the result.
        String name2 = name.toLowerCase();
        if (name2.equals(StringTable.lookup(1927, 3, 21))) {
            return new Cipher0();
        }
        if (name2.equals(StringTable.lookup(1930, 4, 5)) || name2.equals(StringTable.lookup(1934, 9, 67))) {
            return new CipherEngine();
        }
        if (name2.equals(StringTable.lookup(1943, 3, 9))) {
            return new Cipher1();
        }
        if (name2.equals(StringTable.lookup(1946, 3, 82))) {
            return new Cipher2();
        }
        if (name2.equals(StringTable.lookup(1949, 5, 62)) || name2.equals(StringTable.lookup(1954, 7, 122))) {
            return new BlockOps();
        }
        if (name2.equals(StringTable.lookup(1961, 8, 17))) {
            return new KeyDerivation();
        }
        if (name2.equals(StringTable.lookup(1969, 7, 116))) {
            return new Cipher3();
        }
        if (name2.equals(StringTable.lookup(1976, 4, 0))) {
            return new IdeaCipher();
        }
        if (name2.equals(StringTable.lookup(1980, 3, 2)) || name2.equals(StringTable.lookup(1983, 7, 88))) {
            return new ModeCipher();
        }
        if (name2.equals(StringTable.lookup(1990, 3, 97))) {
            return new TeaCipher();
        }
        if (name2.equals(StringTable.lookup(1993, 4, 81)) || name2.equals(StringTable.lookup(1997, 8, 42))) {
            return new XteaCipher();
        }
        if (name2.equals(StringTable.lookup(2005, 5, 71)) || name2.equals(StringTable.lookup(2010, 17, 107))) {
            return new Cipher5();
        }
        if (name2.equals(StringTable.lookup(2027, 8, 31))) {
            return new Cipher4();
        }
        if (name2.equals(StringTable.lookup(2035, 7, 115))) {
            return new GcmEngine();
        }
        if (name2.equals(StringTable.lookup(2042, 7, 10))) {
            return new CcmCipher();
        }
        if (name2.equals(StringTable.lookup(2049, 8, 41))) {
            return new CipherSuite2();
        }
        if (name2.equals(StringTable.lookup(2057, 17, 6))) {
            return new Aes256Cipher();
        }
        if (name2.equals(StringTable.lookup(2074, 7, 11))) {
            return new Salsa20CipherSpec();
        }
        // As in the other lookups, the message carries the name exactly as passed in.
        throw new CryptoException(StringUtil.finish(2120, 16, 3, StringUtil.append(2081, 39, 50, new StringBuilder(), name)));
    }

    @Override
    public BufferedTransform getKeyPairGenerator(String modeName) throws CryptoException {
        // Lowercasing only; unlike getDigest, hyphens are kept, so a hyphenated alias matches only
        // if the table holds it in that form.
        String name = modeName.toLowerCase();
        if (name.equals(StringTable.lookup(1458, 4, 29))) {
            return new Sha1Digest();
        }
        if (name.equals(StringTable.lookup(1462, 5, 55))) {
            return new Sha1Digest();
        }
        if (name.equals(StringTable.lookup(1467, 3, 123))) {
            return new Cipher8();
        }
        if (name.equals(StringTable.lookup(1470, 3, 101))) {
            return new Cipher9();
        }
        if (name.equals(StringTable.lookup(1473, 3, 11))) {
            return new Md5Digest();
        }
        if (name.equals(StringTable.lookup(1476, 7, 1))) {
            return new CombinedDigest();
        }
        // From here on, most branches accept two or three aliases for the same class.
        if (name.equals(StringTable.lookup(1483, 6, 33)) || name.equals(StringTable.lookup(1489, 7, 127))) {
            return new DigestVariantF();
        }
        if (name.equals(StringTable.lookup(1496, 6, 4)) || name.equals(StringTable.lookup(1502, 7, 54))) {
            return new DigestVariantC();
        }
        if (name.equals(StringTable.lookup(1509, 6, 56)) || name.equals(StringTable.lookup(1515, 7, 2))) {
            return new Sha512Digest();
        }
        if (name.equals(StringTable.lookup(1522, 6, 105)) || name.equals(StringTable.lookup(1528, 7, 120))) {
            return new DigestVariantE();
        }
        if (name.equals(StringTable.lookup(1535, 10, 76)) || name.equals(StringTable.lookup(1545, 11, 90))) {
            return new Sha512t224Digest();
        }
        if (name.equals(StringTable.lookup(1556, 10, 96)) || name.equals(StringTable.lookup(1566, 11, 53))) {
            return new Hash512Digest();
        }
        if (name.equals(StringTable.lookup(1577, 9, 6)) || name.equals(StringTable.lookup(1586, 10, 27)) || name.equals(StringTable.lookup(1596, 5, 83))) {
            return new DigestVariantA();
        }
        if (name.equals(StringTable.lookup(1601, 8, 109)) || name.equals(StringTable.lookup(1609, 8, 110))) {
            return new WriterSettings();
        }
        if (name.equals(StringTable.lookup(1617, 8, 14)) || name.equals(StringTable.lookup(1625, 8, 13))) {
            return new CloneableState();
        }
        if (name.equals(StringTable.lookup(1633, 8, 3)) || name.equals(StringTable.lookup(1641, 8, 8))) {
            return new Sha384Digest();
        }
        if (name.equals(StringTable.lookup(1649, 8, 78)) || name.equals(StringTable.lookup(1657, 8, 25))) {
            return new DigestTransform();
        }
        if (name.equals(StringTable.lookup(1665, 8, 18))) {
            return new BufferConfig();
        }
        if (name.equals(StringTable.lookup(1673, 8, 103))) {
            return new Cipher6();
        }
        if (name.equals(StringTable.lookup(1681, 7, 15))) {
            return new Cipher7();
        }
        // The message uses modeName as given, before lowercasing.
        throw new CryptoException(StringUtil.finish(1722, 16, 8, StringUtil.append(1688, 34, 9, new StringBuilder(), modeName)));
    }

    @Override
    public ByteConsumer getRandom(String name) throws CryptoException {
        // Only two names are recognized here; any other name fails with the exception below.
        String name2 = name.toLowerCase();
        if (name2.equals(StringTable.lookup(1862, 3, 11))) {
            return new SecureRandomSource();
        }
        if (name2.equals(StringTable.lookup(1865, 3, 80))) {
            return new Rc4Cipher();
        }
        throw new CryptoException(StringUtil.finish(1911, 16, 82, StringUtil.append(1868, 43, 51, new StringBuilder(), name)));
    }
}
