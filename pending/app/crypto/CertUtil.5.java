package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import app.codec.Defaults;
import app.codec.DsaKeyData;
import app.codec.HandshakeState;
import app.codec.KeyMaterial2;
import app.codec.PaddedHash;
import app.codec.ReservedTag;
import app.codec.Strings;
import app.codec.TextBase;
import app.codec.ByteHandler;
import text.StringUtil;
import cipher.BufferSizer;

public class CertUtil
{

    public static final int[] bitMasks =
    {
        0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01
    };

    public static final String CONST_C = Strings.decode(123, 14, 27);
    public static final String CONST_E = Strings.decode(154, 17, 78);
    public static final String KEY_TAG_F = Strings.decode(171, 5, 56);
    public static final String KEY_TAG_G = Strings.decode(176, 20, 59);
    public static final String KEY_TAG_I = Strings.decode(309, 69, 5) + KEY_TAG_G
        + Strings.decode(378, 11, 70);
    public static final String CONST_J = Strings.decode(389, 58, 101);
    public static final String TYPE_KEY_K = Strings.decode(447, 19, 89);
    public static final String TYPE_KEY_L = Strings.decode(466, 19, 40);
    public static final String TYPE_KEY_M = Strings.decode(485, 19, 93);
    public static final String TYPE_KEY_O = Strings.decode(511, 7, 102);
    public static Hashtable cache = new Hashtable();
    public static int counter = 0;
    public static Object lock = new Object();

    public static boolean verify(byte signature[], byte data[], String s, SecureMessage securemessage)
        throws CryptoException
    {
        if(securemessage.getType() == 1)
        {
            KeyMaterial2 cryptokey = (KeyMaterial2)extractRsaKey(securemessage, false);
            return CryptoUtils.verifySignature(cryptokey, signature, data, mapAlgorithm(s));
        }
        if(securemessage.getType() == 2)
        {
            DsaKeyData cryptokey1 = (DsaKeyData)extractDsaKey(securemessage);
            SequencePair asn1sequencepair = new SequencePair();
            asn1sequencepair.decode(signature, 1);
            // both decoded components are joined into one raw signature
            byte first[] = asn1sequencepair.first.data;
            byte second[] = asn1sequencepair.second.data;
            byte joined[] = new byte[first.length + second.length];
            System.arraycopy(first, 0, joined, 0, first.length);
            System.arraycopy(second, 0, joined, asn1sequencepair.first.data.length, second.length);
            return CryptoUtils.verifySignature(cryptokey1, joined, data, Strings.decode(2067, 4, 4));
        }
        if(securemessage.getType() == 3)
        {
            EdKeyPair cryptokey2 = (EdKeyPair)extractEcKey(securemessage);
            int i = signature.length - 1;
            byte buffer[] = new byte[256];
            if(buffer.length > i)
                System.arraycopy(signature, 1, buffer, 0, i);
            else
                buffer = Base64Util.copyRange(signature, 1, i);
            byte raw[] = new byte[i];
            System.arraycopy(buffer, 0, raw, 0, i);
            return CryptoUtils.verifySignature(cryptokey2, raw, data, mapAlgorithm2(s));
        }
        if(securemessage.getType() == 4)
        {
            EdKeyPair cryptokey3 = (EdKeyPair)toKeyParams(securemessage);
            int j = signature.length - 1;
            byte buffer[] = new byte[256];
            if(buffer.length > j)
                System.arraycopy(signature, 1, buffer, 0, j);
            else
                buffer = Base64Util.copyRange(signature, 1, j);
            byte raw[] = new byte[j];
            System.arraycopy(buffer, 0, raw, 0, j);
            return CryptoUtils.verifySignature(cryptokey3, raw, data, null);
        } else
        {
            return false;
        }
    }

    public static java.security.spec.ECParameterSpec decodeCurveParams(byte encoded[])
    {
        DerBuffer derbuffer = new DerBuffer(encoded);
        derbuffer.readInt();
        DerBuffer derbuffer1 = new DerBuffer(derbuffer.readBytes());
        derbuffer1.skipElement();
        java.math.BigInteger biginteger = new BigInteger(1, derbuffer1.readBytes());
        ECFieldFp ecfieldfp = new ECFieldFp(biginteger);
        derbuffer1 = new DerBuffer(derbuffer.readBytes());
        java.math.BigInteger biginteger1 = new BigInteger(1, derbuffer1.readBytes());
        java.math.BigInteger biginteger2 = new BigInteger(1, derbuffer1.readBytes());
        byte seed[] = null;
        if(!derbuffer1.atEnd())
            seed = derbuffer1.readBitString();
        EllipticCurve ellipticcurve = new EllipticCurve(ecfieldfp, biginteger1, biginteger2, seed);
        byte point[] = derbuffer.readBytes();
        int i = (point.length - 1) / 2;
        byte xBytes[] = new byte[i];
        byte yBytes[] = new byte[i];
        // only the uncompressed point form is accepted
        if(point[0] != 4)
            throw new CryptoException2(Strings.decode(13895, 27, 56));
        System.arraycopy(point, 1, xBytes, 0, i);
        System.arraycopy(point, 1 + i, yBytes, 0, i);
        java.security.spec.ECPoint ecpoint = new ECPoint(new BigInteger(1, xBytes), new BigInteger(1, yBytes));
        java.math.BigInteger biginteger3 = new BigInteger(1, derbuffer.readBytes());
        int j = 1;
        if(!derbuffer.atEnd())
            j = derbuffer.readInt();
        return new ECParameterSpec(ellipticcurve, ecpoint, biginteger3, j);
    }

    public static byte[] toUnsignedBytes(BigInteger biginteger)
    {
        if(biginteger == null)
            return null;
        else
            return biginteger.toByteArray();
    }

    public static void loadKey(HandshakeState state, String s)
    {
        AsymmetricKeyPair keyParams;
        if(s.contains(Strings.decode(10217, 11, 65)))
        {
            HandshakeState tmp = new HandshakeState();
            byte keyData[];
            boolean flag = false;

            if(s.contains(Strings.decode(12158, 11, 115)))
            {
                keyData = Base64Util.unwrap(Base64Util.decodeBase64(s), Strings.decode(12169, 15, 109));
                tmp.stage = 1;
            } else
            if(s.contains(Strings.decode(12184, 11, 93)))
            {
                keyData = Base64Util.unwrap(Base64Util.decodeBase64(s), Strings.decode(12195, 15, 92));
                tmp.stage = 2;
            } else
            if(s.contains(Strings.decode(12210, 10, 37)))
            {
                keyData = Base64Util.unwrap(Base64Util.decodeBase64(s), Strings.decode(12220, 14, 30));
                tmp.stage = 3;
            } else
            if(s.contains(Strings.decode(12234, 11, 124)))
            {
                keyData = Base64Util.unwrap(Base64Util.decodeBase64(s), Strings.decode(12245, 11, 115));
                String s1 = decodeObjectId(keyData);
                if(s1.equals(Defaults.RSA_OID))
                    tmp.stage = 1;
                else
                if(s1.equals(Defaults.DSA_OID))
                    tmp.stage = 2;
                else
                if(s1.equals(Defaults.EC_OID))
                    tmp.stage = 3;
                else
                if(s1.equals(Defaults.EDWARDS_PRIMARY_OID) || s1.equals(Defaults.EDWARDS_SECONDARY_OID) || s1.equals(EdKeyPair.PRIMARY_OID) || s1.equals(EdKeyPair.SECONDARY_OID))
                    tmp.stage = 4;
                else
                    throw new CryptoException2(271, Strings.decode(12256, 23, 127) + s1);
                flag = true;
            } else
            {
                throw new CryptoException2(271, Strings.decode(12279, 19, 110));
            }
            parseAsn1Structure(tmp, keyData, flag);
            keyParams = createKeyParameters(tmp, "");
        } else
        {
            HandshakeState tmp = new HandshakeState();
            parseKeyData(tmp, s);
            keyParams = createKeyParameters(tmp, "");
        }
        setKeyPair(state, keyParams);
    }

    public static byte[] buildEnvelope(SealedBlockFilter block, String s, HandshakeState state, SecureMessage message)
    {
        ContentInfo asn1contentinfo = null;

        if(state.isStageOne())
        {
            KeyMaterial2 cryptokey = state.exportStageOne();
            KeyInfoContent asn1keyinfocontent = new KeyInfoContent();
            asn1keyinfocontent.version.value = 0;
            asn1keyinfocontent.modulus.data = padPositive(cryptokey.modulus);
            asn1keyinfocontent.publicExponent.data = padPositive(cryptokey.publicExponent);
            asn1keyinfocontent.privateExponent.data = padPositive(cryptokey.privateExponent);
            asn1keyinfocontent.prime1.data = padPositive(cryptokey.primeP);
            asn1keyinfocontent.prime2.data = padPositive(cryptokey.primeQ);
            asn1keyinfocontent.exponent1.data = padPositive(cryptokey.primeExponentP);
            asn1keyinfocontent.exponent2.data = padPositive(cryptokey.primeExponentQ);
            asn1keyinfocontent.coefficient.data = padPositive(cryptokey.crtCoefficient);
            asn1keyinfocontent.otherPrimes.present = false;
            asn1contentinfo = new ContentInfo();
            asn1contentinfo.version.value = 0;
            asn1contentinfo.algorithm.oid.value = Defaults.RSA_OID;
            asn1contentinfo.privateKey.data = asn1keyinfocontent.encode();
            asn1contentinfo.options.present = true;
        } else
        if(state.isStageTwo())
        {
            DsaKeyData cryptokey1 = state.exportStageTwo();
            DsaParameters asn1integer = new DsaParameters();
            asn1integer.base.data = padPositive(cryptokey1.base);
            asn1integer.prime.data = padPositive(cryptokey1.prime);
            asn1integer.subprime.data = padPositive(cryptokey1.subprime);
            TextBase asn1octetstring = new TextBase();
            asn1octetstring.data = padPositive(cryptokey1.privateValue);
            asn1contentinfo = new ContentInfo();
            asn1contentinfo.version.value = 0;
            asn1contentinfo.algorithm.oid.value = Defaults.DSA_OID;
            asn1contentinfo.algorithm.parameters = asn1integer;
            asn1contentinfo.privateKey.data = asn1octetstring.encode();
            asn1contentinfo.options.present = true;
        } else
        if(state.isStageThree() || state.isStageFour())
        {
            EdKeyPair eckey = null;
            if(state.isStageThree())
                eckey = state.exportStageThree();
            else
                eckey = state.exportStageFour();
            asn1contentinfo = new ContentInfo();
            asn1contentinfo.version.value = 0;
            if(eckey.isRawKey())
            {
                DerBuffer derbuffer = new DerBuffer();
                derbuffer.writeOctetString(eckey.privateKey);
                asn1contentinfo.privateKey.data = derbuffer.toByteArray();
                asn1contentinfo.algorithm.oid.value = eckey.getOid();
                asn1contentinfo.algorithm.parameters.present = false;
                asn1contentinfo.options.present = false;
                if(eckey.hasPublicKey())
                {
                    asn1contentinfo.version.value = 1;
                    derbuffer = new DerBuffer();
                    derbuffer.writePrimitive(eckey.publicKey, 129);
                    asn1contentinfo.publicKey = derbuffer.toByteArray();
                }
            } else
            {
                DerBuffer derbuffer = new DerBuffer();
                derbuffer.beginSequence();
                derbuffer.writeInt(1);
                derbuffer.writePrimitive(EdKeyPair.toFixedBytes(eckey.scalar, EdKeyPair.byteLength(eckey.getCurve())), 4);
                byte publicPoint[] = eckey.encodePublicPoint(false);
                derbuffer.beginTag(161);
                derbuffer.writeBits(publicPoint, 3);
                derbuffer.endTag();
                derbuffer.endSequence();
                asn1contentinfo.privateKey.data = derbuffer.toByteArray();
                ZField asn1bitstring = new ZField();
                asn1bitstring.value = eckey.getOid();
                asn1contentinfo.algorithm.oid.value = Defaults.EC_OID;
                asn1contentinfo.algorithm.parameters = asn1bitstring;
                asn1contentinfo.options.present = true;
            }
        }
        ConditionalCodec asn1algorithmidentifier = new ConditionalCodec();
        byte salt[] = CryptoUtils.allocate(8);
        CryptoUtils.fillRandom(salt, 0, salt.length);
        asn1algorithmidentifier.salt.data = salt;
        asn1algorithmidentifier.iterations.value = 2000;
        PaddedHash asn1encryptedcontentinfo = new PaddedHash();
        asn1encryptedcontentinfo.algorithm.oid.value = Defaults.PBE_BLOCK_192_OID;
        asn1encryptedcontentinfo.algorithm.parameters = asn1algorithmidentifier;
        asn1encryptedcontentinfo.encryptedData.data = wrapContent(asn1contentinfo.encode(), asn1encryptedcontentinfo.algorithm.oid.value, salt, asn1algorithmidentifier.iterations.value, s);
        ByteHandler asn1attributetypeandvalue = new ByteHandler();
        asn1attributetypeandvalue.type.value = Defaults.KEY_ID_ATTRIBUTE_OID;
        Asn1Field asn1printablestring = new InflateEncoder();
        asn1printablestring.data = Base64Util.intToBytes(0x1000000);
        asn1attributetypeandvalue.values.items.add(asn1printablestring);
        AttributeEntry asn1attributetypeandvalue1 = new ByteHandler();
        asn1attributetypeandvalue1.type.value = Defaults.NAME_ATTRIBUTE_OID;
        Random random = new Random();
        String s1 = "";
        for(int i = 0; i < 18; i++)
            s1 = StringUtil.builder(s1).append(random.nextInt(9)).toString();

        Asn1Field asn1printablestring1 = new Asn1Field();
        asn1printablestring1.tag = 30;
        asn1printablestring1.data = Base64Util.toBytes(s1, Strings.decode(1845, 8, 73));
        asn1attributetypeandvalue1.values.items.add(asn1printablestring1);
        DigestInfoCodec asn1signerinfo = new DigestInfoCodec();
        asn1signerinfo.type.value = Defaults.SHROUDED_KEY_BAG_OID;
        asn1signerinfo.content.value = asn1encryptedcontentinfo;
        asn1signerinfo.attributes.items.add(asn1attributetypeandvalue);
        asn1signerinfo.attributes.items.add(asn1attributetypeandvalue1);
        CharRunFilter asn1signerinfo1 = new CharRunFilter();
        asn1signerinfo1.items.add(asn1signerinfo);
        Asn1Field asn1octetstring1 = new ChunkedFilter();
        asn1octetstring1.data = asn1signerinfo1.encode();
        ContentEntry keyEntry = new ContentEntry();
        keyEntry.type.value = Defaults.DATA_OID;
        keyEntry.content.value = asn1octetstring1;
        ReservedTag asn1setofattribute = new ReservedTag();
        asn1setofattribute.data = block.encode();
        CharRunFilter asn1setofattribute1 = new CharRunFilter();
        queueRequest(asn1setofattribute1, asn1attributetypeandvalue, asn1setofattribute);
        if(message != null)
        {
            SecureMessage chain[] = message.getChain();
            for(int l = 0; l < chain.length; l++)
            {
                ReservedTag asn1setofattribute2 = new ReservedTag();
                asn1setofattribute2.data = chain[l].getEncoded();
                queueRequest(asn1setofattribute1, null, asn1setofattribute2);
            }

        }
        CryptoUtils.fillRandom(salt, 0, salt.length);
        asn1algorithmidentifier.salt.data = salt;
        HeaderFilterChain asn1contentinfo1 = new HeaderFilterChain();
        asn1contentinfo1.version.value = 0;
        asn1contentinfo1.encryptedContent.contentType.value = Defaults.DATA_OID;
        asn1contentinfo1.encryptedContent.algorithm.oid.value = Defaults.PBE_VARIABLE_40_OID;
        asn1contentinfo1.encryptedContent.algorithm.parameters = asn1algorithmidentifier;
        asn1contentinfo1.encryptedContent.encryptedData.data = wrapContent(asn1setofattribute1.encode(), asn1contentinfo1.encryptedContent.algorithm.oid.value, salt, asn1algorithmidentifier.iterations.value, s);
        ContentEntry encryptedEntry = new ContentEntry();
        encryptedEntry.type.value = Defaults.ENCRYPTED_DATA_OID;
        encryptedEntry.content.value = asn1contentinfo1;
        Asn1Sequence asn1set = new Asn1Sequence();
        asn1set.items.add(keyEntry);
        asn1set.items.add(encryptedEntry);
        PackedDataDecoder asn1encryptedcontentinfo1 = new PackedDataDecoder();
        asn1encryptedcontentinfo1.digestInfo.algorithm.oid.value = Defaults.MAC_DIGEST_OID;
        asn1encryptedcontentinfo1.digestInfo.algorithm.parameters.present = false;
        byte macSalt[] = new byte[20];
        CryptoUtils.fillRandom(macSalt, 0, macSalt.length);
        asn1encryptedcontentinfo1.salt.data = macSalt;
        Asn1Field asn1primitive = asn1encryptedcontentinfo1.digestInfo.digest;
        byte authenticated[] = asn1set.encode();
        KeyDeriver keyderivationparams = new KeyDeriver();
        keyderivationparams.salt = macSalt;
        keyderivationparams.digestName = Strings.decode(2490, 4, 13);
        keyderivationparams.password = s;
        byte macValue[];
        try
        {
            // diversifier bytes used when deriving the MAC key
            byte diversifier[] = new byte[64];
            for(int j1 = 0; j1 < diversifier.length; j1++)
                diversifier[j1] = 3;

            byte macKey[] = keyderivationparams.deriveWithDiversifier(1, diversifier, 20);
            KeyHolder mac = CryptoUtils.getMac(Strings.decode(2494, 8, 22));
            mac.init(macKey);
            macValue = mac.compute(authenticated);
        }
        catch(Exception ex)
        {
            throw new CryptoException2(222, Strings.decode(2502, 38, 8));
        }
        asn1primitive.data = macValue;
        asn1encryptedcontentinfo1.iterations.present = false;
        Asn1SequenceNode asn1contentinfo2 = new Asn1SequenceNode();
        asn1contentinfo2.version.value = 3;
        asn1contentinfo2.body.type.value = Defaults.DATA_OID;
        asn1contentinfo2.body.content.value = new InflateEncoder(asn1set.encode());
        asn1contentinfo2.mac = asn1encryptedcontentinfo1;
        return asn1contentinfo2.encode();
    }

    public static String[] split(String s)
    {
        java.util.Vector vector = new Vector();
        int i = 0;
        int j = 0;
        do
        {
            i = s.indexOf(Strings.decode(16353, 27, 9), i);
            if(i > j)
            {
                vector.addElement(s.substring(j, i));
                j = i;
            } else
            if(i < 0)
            {
                break;
            }
            i++;
        } while(true);
        if(j >= 0)
            vector.addElement(s.substring(j));
        String as[] = new String[0];
        return (String[])vector.toArray(as);
    }

    public static byte[] transform(byte data[], String s, String s1, byte iv[], boolean flag)
    {
        return applyCipher(data, s, s1, iv, flag, null, 0, (byte[])null);
    }

    public static byte[] readFile(String s)
    {
        String openMessage = Strings.decode(1085, 21, 88);
        FileInputStream fileinputstream;
        try
        {
            fileinputstream = new FileInputStream(s);
        }
        catch(IOException ioexception)
        {
            throw new CryptoException2(303, openMessage + s + ").");
        }
        int i = (int)new File(s).length();
        byte content[] = new byte[i];
        int j = 0;
        try
        {
            do
            {
                int k;
                try
                {
                    k = fileinputstream.read(content, j, i - j);
                }
                catch(IOException ioexception1)
                {
                    throw new CryptoException2(305, Strings.decode(1106, 30, 8) + s + ").");
                }
                if(k <= 0 || j >= i)
                    break;
                j += k;
            } while(true);
        }
        finally
        {
            try
            {
                fileinputstream.close();
            }
            catch(IOException ioexception2) { }
        }
        if(j < i)
            throw new CryptoException2(305, Strings.decode(1136, 54, 26) + s + ").");
        else
            return content;
    }

    public static byte[] applyCipher(byte data[], String s, String s1, byte iv[], boolean flag, String s2, int i, byte explicitIv[])
    {
        if(s1 == null || s1.equalsIgnoreCase(Strings.decode(1190, 4, 60)))
            return data;
        byte cipherIv[] = null;
        String algorithm = null;
        int padding = 0;
        int splitKey = 0;
        byte key[];
        if(s1.equals(Strings.decode(1194, 12, 83)) || s1.equals(Strings.decode(1206, 8, 5)) || s1.equals(Strings.decode(1214, 12, 62)))
        {
            key = new byte[24];
            algorithm = Strings.decode(1226, 4, 80);
            padding = 2;
            if(!s1.equals(Strings.decode(1230, 12, 11)))
                padding = 1;
        } else
        if(s1.equalsIgnoreCase(Strings.decode(1242, 11, 81)))
        {
            key = new byte[16];
            algorithm = Strings.decode(1253, 3, 127);
            padding = 2;
        } else
        if(s1.equalsIgnoreCase(Strings.decode(1256, 11, 86)))
        {
            key = new byte[32];
            algorithm = Strings.decode(1267, 3, 34);
            padding = 2;
        } else
        if(s1.equalsIgnoreCase(Strings.decode(1270, 7, 10)) || s1.equalsIgnoreCase(Strings.decode(1277, 7, 26)))
        {
            key = new byte[16];
            padding = 2;
            splitKey = 1;
            if(s1.equalsIgnoreCase(Strings.decode(1284, 7, 84)))
                algorithm = Strings.decode(1291, 3, 123);
            else
                algorithm = Strings.decode(1294, 3, 124);
        } else
        {
            throw new CryptoException2(271, Strings.decode(1297, 60, 0) + s1 + "\".");
        }
        cipherIv = flag ? new byte[8] : null;
        BlockCipherParams blockcipher;
        try
        {
            blockcipher = CryptoUtils.getCipher(algorithm);
        }
        catch(Exception exception)
        {
            throw new CryptoException2(271, CryptoException2.describe(exception));
        }
        blockcipher.mode = s1.endsWith(Strings.decode(1357, 3, 30)) ? 4 : 1;
        blockcipher.padding = padding;
        try
        {
            byte salt[] = iv;
            if(iv != null && iv.length > 8)
                salt = Base64Util.copyRange(iv, 0, 8);
            if(!Base64Util.isEmpty(s2) && s2.contains(Strings.decode(1360, 4, 91)))
            {
                key = CryptoUtils.deriveKey(i, s2, s.getBytes(), salt, key.length);
            } else
            {
                if(CryptoSession.strictMode)
                    throw new CryptoException2(271, Strings.decode(1364, 45, 13));
                KeyDerivation keyderivationparams = new KeyDerivation();
                if(s2 != null)
                    keyderivationparams.algorithm = s2;
                keyderivationparams.password = s;
                keyderivationparams.salt = salt;
                keyderivationparams.derive(i, key, null, flag);
            }
            if(!flag)
                cipherIv = iv;
            if(explicitIv != null && explicitIv.length > 0)
                cipherIv = explicitIv;
            // the derived material holds both the key and the IV
            if(splitKey != 0)
            {
                cipherIv = Base64Util.copyRange(key, 8, 8);
                key = Base64Util.copyRange(key, 0, 8);
            }
            synchronized(lock)
            {
                data = blockcipher.createStream(key, cipherIv).process(data, 0, data.length);
            }
        }
        catch(Exception exception2)
        {
            throw new CryptoException2(exception2, 271, Strings.decode(1409, 55, 103) + CryptoException2.describe(exception2) + ").");
        }
        return data;
    }

    public static Object toKeyParams(SecureMessage securemessage)
    {
        EncodedPublicKey publickey = (EncodedPublicKey)securemessage.getPrimaryKey();
        PrivateKeyImpl privatekey = (PrivateKeyImpl)securemessage.getSecondaryKey();
        if(securemessage.getSecondaryKeyId().length() <= 0)
            privatekey = null;
        if(!securemessage.isPrimaryKeyUsable())
            publickey = null;
        if(publickey != null || privatekey != null)
        {
            EdKeyPair eckey = new EdKeyPair();
            int i = -1;
            if(publickey != null)
            {
                i = publickey.owner.level;
                eckey.privateKey = publickey.privateValue;
            }
            if(privatekey != null)
            {
                LevelParameterSpec ecparams = privatekey.params;
                if(i == -1)
                    i = ecparams.level;
                eckey.publicKey = privatekey.publicValue;
            }
            if(i == -1)
                throw new CryptoException2(280, Strings.decode(917, 48, 9));
            eckey.curveId = i;
            return eckey;
        }

        return null;
    }

    public static byte[] wrapContent(byte data[], String s, byte salt[], int i, String s1)
    {
        // key length in bits depends on the algorithm identifier
        int j = 40;
        if(s.equals(Defaults.PBE_STREAM_128_OID))
            j = 128;
        else
        if(!s.equals(Defaults.PBE_STREAM_40_OID))
        {
            if(s.equals(Defaults.PBE_BLOCK_192_OID))
                j = 192;
            else
            if(s.equals(Defaults.PBE_BLOCK_128_OID) || s.equals(Defaults.PBE_VARIABLE_128_OID))
                j = 128;
            else
            if(s.equals(Defaults.PBE_VARIABLE_40_OID))
                j = 40;
        }
        KeyDeriver keyderivationparams = new KeyDeriver();
        keyderivationparams.salt = salt;
        keyderivationparams.digestName = Strings.decode(2256, 4, 118);
        keyderivationparams.password = s1;
        try
        {
            byte key[] = keyderivationparams.deriveKey(i, j / 8);
            byte iv[] = keyderivationparams.deriveIv(i, 8);
            if(s.equals(Defaults.PBE_STREAM_128_OID) || s.equals(Defaults.PBE_STREAM_40_OID))
            {
                if(CryptoSession.strictMode)
                    throw new CryptoException2(271, Strings.decode(2260, 76, 31));
                return BufferSizer.cipherStream(data, key);
            }
            if(s.equals(Defaults.PBE_BLOCK_192_OID) || s.equals(Defaults.PBE_BLOCK_128_OID))
            {
                BlockCipherParams blockcipher = CryptoUtils.getCipher(Strings.decode(2336, 9, 42));
                blockcipher.mode = 1;
                blockcipher.padding = 2;
                return blockcipher.createEncryptStream(key, iv).process(data, 0, data.length);
            }
            if(s.equals(Defaults.PBE_VARIABLE_128_OID) || s.equals(Defaults.PBE_VARIABLE_40_OID))
            {
                if(CryptoSession.strictMode)
                    throw new CryptoException2(271, Strings.decode(2345, 76, 116));
                return BufferSizer.cipherWithIv(data, key, iv, j);
            }
        }
        catch(CryptoException2 cryptoexception)
        {
            throw new CryptoException2(271, cryptoexception.getMessage());
        }
        catch(Exception ex)
        {
            throw new CryptoException2(271, Strings.decode(2421, 69, 72));
        }
        return CryptoSession.DEFAULT_OUTPUT;
    }

    /**
     * Formats bit flags into a string representation.
     *
     * @param i the flag bit mask to describe
     * @return a delimited string of flags
     */
    public static String describeFlags(int i)
    {
        String s = "";
        if((i & 1) == 1)
            s = StringUtil.builder("").append(Strings.decode(17237, 80, 33)).toString();
        if((i & 0x20) == 32)
        {
            if(s.length() > 0)
                s = StringUtil.concat(s, "\r\n");
            s = StringUtil.builder(s).append(Strings.decode(17317, 67, 26)).toString();
        }
        return s;
    }
}
