/*
 * Wraps one key-store entry. initialize picks a KeyStoreBackend by message type, loads the data
 * into it and fetches an EntryInfo, and most getters then read either that engine or info.
 * Attributes are kept in a Vector taken lazily from info and edited in place through putAttribute,
 * setFlag and setEncodedValue; getTypeCode, getInflatedData, getStringValue and getAlternateNames
 * parse them back. When signature checking applies, an EntrySelector over the same data is kept in
 * parser for findRecipients. Methods that need engine return null, 0 or an empty value while it is
 * unset.
 */
package app.crypto;

import app.codec.AttributeNames;
import app.codec.CertificateItem;
import app.codec.DateParser;
import app.codec.EntryInfo;
import app.codec.EntrySelector;
import app.codec.HandshakeState;
import app.codec.IoConstants;
import app.codec.LegacyKeyStore;
import app.codec.Strings;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import text.StringUtil;

public class ByteFilter extends BaseRecord {
   /**
    * Filled lazily by getKeyData when empty; initialize replaces it with a copy of dataBytes for
    * some message types.
    */
   public byte[] keyBytes = IoConstants.EMPTY_BYTES;
   public byte[] dataBytes = "".getBytes();
   public String sourceName = "";
   public String sourceLabel = "";
   public String subjectName = "";
   /**
    * -1 means not yet computed, and getType caches its result here.
    */
   public int keyType = -1;
   public int messageType = 0;
   public EntryInfo info = null;
   public Vector attributes = null;
   public KeyStoreBackend engine = null;
   public EntrySelector parser = null;
   /**
    * putAttribute and setFlag throw unless this is true. The no-argument constructor sets it, and
    * the loading constructor clears it before initialize.
    */
   public boolean readOnly = false;
   public int version = 0;
   /**
    * Defaults to the opposite of CryptoSession.strictMode. initialize uses it to decide whether
    * that session flag sends loading to KeyStoreProvider.
    */
   public boolean strictMode;
   public boolean verifyFlag = false;
   public String configValue = "";
   public boolean checkSignature = true;
   /**
    * Signature algorithm names that getType maps to codes 1 to 4.
    */
   public static final String TYPE_A;
   public static final String TYPE_B;
   public static final String TYPE_C;
   public static final String TYPE_D;

   static {
      // These decoded values are not kept.
      Strings.decode(0, 18, 117);
      Strings.decode(18, 18, 79);
      Strings.decode(36, 14, 59);
      Strings.decode(50, 15, 32);
      Strings.decode(65, 13, 76);
      Strings.decode(78, 19, 29);
      Strings.decode(97, 11, 103);
      Strings.decode(108, 15, 29);
      TYPE_A = Strings.decode(123, 3, 49);
      TYPE_B = Strings.decode(126, 3, 60);
      TYPE_C = Strings.decode(129, 3, 105);
      TYPE_D = Strings.decode(132, 5, 78);
   }

   public ByteFilter() {
      this.strictMode = !CryptoSession.strictMode;
      this.readOnly = true;
      this.info = new EntryInfo();
   }

   public PublicKey getPublicKey() {
      return this.engine == null ? null : this.engine.getPublicKey(this.subjectName, this.keyBytes);
   }

   public String getCommonName() {
      return this.engine == null ? "" : this.engine.getKeyPassword(this.subjectName, this.keyBytes);
   }

   public byte[] getKeyData() {
      if (this.keyBytes == null || this.keyBytes.length == 0) {
         byte[] raw = this.getStoredBytes();
         // Types 13 and 10 take the stored bytes as they are. Other types wrap them through
         // encodePemBlock under a decoded label, and leave keyBytes empty when nothing is stored.
         if (this.messageType != 13 && this.messageType != 10) {
            if (raw.length > 0) {
               this.keyBytes = Base64Util.encodePemBlock(raw, Strings.decode(817, 11, 20));
            }
         } else {
            this.keyBytes = raw;
         }
      }

      return this.keyBytes;
   }

   public boolean isValid() {
      return this.engine == null ? false : this.engine.containsAlias(this.info.alias);
   }

   public byte[] getInflatedData() {
      byte[] data = this.getAttribute(AttributeNames.PAYLOAD_ATTR);
      if (data != null && data.length > 0) {
         // A one-byte payload is rejected. Longer ones are parsed by InflateEncoder and its
         // payload is returned, while a missing attribute comes back as the empty array.
         if (data.length <= 1) {
            throw new CryptoException2(Strings.decode(884, 35, 49));
         } else {
            GzipHeaderReader stemp = new InflateEncoder();
            stemp.parseComplete(data);
            return stemp.payload;
         }
      } else {
         return data;
      }
   }

   public String getDisplayName() {
      return this.info == null ? this.subjectName : (this.version == 1 ? this.info.altDisplayName : this.info.displayName);
   }

   public String getStringValue() {
      String value = "";
      byte[] data = this.getAttribute(AttributeNames.KEY_USAGE_ATTR);
      if (data != null && data.length > 0) {
         value = CertUtil.describeKeyUsage(data);
      }

      return value;
   }

   public int getTypeCode() {
      int value = 0;
      byte[] data = this.getAttribute(AttributeNames.TYPE_ATTR);
      if (data != null && data.length != 0) {
         GzipHeaderReader stemp = new ByteStringValue();
         stemp.parseComplete(data);
         byte[] bytes = stemp.payload;
         // Only the low 8 bits survive the mask, so a decoded value of 261 yields 5.
         value = Base64Util.bytesToInt(bytes, 0, bytes.length) & 255;
      }

      return value;
   }

   public byte[] getStoredBytes() {
      return this.info == null ? IoConstants.EMPTY_BYTES : this.info.bytes;
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      return super.clone();
   }

   public int getType() {
      if (this.engine == null) {
         return 0;
      } else {
         // The engine's size is tried first. Only when it also reports -1 is the code derived from
         // the signature algorithm, giving 255 for unrecognised names and 0, also cached, for
         // none.
         if (this.keyType == -1) {
            this.keyType = this.engine.size();
            if (this.keyType == -1) {
               String sigalg = this.getSignatureAlgorithm();
               if (sigalg == null || sigalg.length() == 0) {
                  this.keyType = 0;
                  return this.keyType;
               }

               if (sigalg.equals(TYPE_A)) {
                  this.keyType = 1;
               } else if (sigalg.equals(TYPE_B)) {
                  this.keyType = 2;
               } else if (sigalg.equals(TYPE_C)) {
                  this.keyType = 3;
               } else if (sigalg.equals(TYPE_D)) {
                  this.keyType = 4;
               } else {
                  this.keyType = 255;
               }
            }
         }

         return this.keyType;
      }
   }

   public String getIssuerName() {
      return this.info == null ? "" : (this.version == 1 ? this.info.altIssuer : this.info.issuer);
   }

   public ByteFilter[] getNested() {
      if (this.engine == null) {
         return null;
      } else {
         try {
            return this.engine.getChains(this.info.alias);
         } catch (Exception e) {
            throw new CryptoException2(274, Strings.decode(779, 38, 103) + CryptoException2.describe(e));
         }
      }
   }

   public String getSignatureAlgorithm() {
      return this.info == null ? "" : this.info.signatureAlgorithm;
   }

   public PrivateKey getPrivateKey() {
      if (this.engine == null) {
         return null;
      } else {
         // A KeyStoreProvider gets sourceName as its key password before the lookup.
         if (this.engine instanceof KeyStoreProvider) {
            ((KeyStoreProvider)this.engine).keyPassword2 = this.sourceName;
         }

         return this.engine.getPrivateKey(this.info.alias);
      }
   }

   public String getSubjectEmail() {
      // Reloads the raw data into a fresh selector rather than reusing parser, so this works even
      // when no parser was built; if no item is selected, the result is an empty string.
      EntrySelector stemp = new EntrySelector();
      stemp.load(this.dataBytes, this.sourceLabel);
      stemp.select(this.subjectName);
      return stemp.currentItem() != null ? stemp.currentItem().node.payload.payload.subject.value.value.value : "";
   }

   public void setEncodedValue(String value) {
      GzipHeaderReader node = CertUtil.parseSubjectAltNames(value);
      this.putAttribute(AttributeNames.KEY_USAGE_ATTR, node.toBytes());
   }

   public void setFlag(int value) {
      // Positive values are stored as a 2-byte value wrapped in ByteStringValue under TYPE_ATTR,
      // which getTypeCode reads back. Zero or a negative value removes the first such attribute.
      if (!this.readOnly) {
         throw new CryptoException2(202, Strings.decode(1167, 58, 45));
      } else {
         if (value > 0) {
            GzipHeaderReader vnode = new ByteStringValue();
            vnode.payload = Base64Util.intToBytes(value, 2);
            this.putAttribute(AttributeNames.TYPE_ATTR, vnode.toBytes());
         } else {
            if (this.attributes == null) {
               this.getAttributeList();
            }

            if (this.attributes != null) {
               for(int i = 0; i < this.attributes.size(); ++i) {
                  ProtectedBlob item = (ProtectedBlob)this.attributes.elementAt(i);
                  if (AttributeNames.TYPE_ATTR.equals(item.name)) {
                     this.attributes.removeElementAt(i);
                     return;
                  }
               }
            }
         }

      }
   }

   public final void initialize(int cls, byte[] data, String password, String display, byte[] key) {
      this.messageType = cls;
      this.dataBytes = Base64Util.copyBytes(data);
      this.sourceLabel = password;
      this.subjectName = display;
      this.keyBytes = Base64Util.copyBytes(key);
      this.sourceName = password;
      // Types 11 and 12 always use LegacyKeyStore.
      if (this.messageType != 11 && this.messageType != 12) {
         // With strictMode at its default of !CryptoSession.strictMode, this test reduces to
         // !CryptoSession.strictMode. So while the session flag is set, every other type goes to
         // KeyStoreProvider unless this filter was made strict. Types 4 and 5 always go there.
         if ((this.strictMode || !CryptoSession.strictMode) && this.messageType != 5 && this.messageType != 4) {
            if (this.messageType >= 6) {
               this.engine = new KeyBundleStore();
               // For the remaining types at 6 or above outside this list, non-empty data doubles
               // as the key bytes; for example, type 99 left undetected by the constructor lands
               // here.
               if (this.dataBytes.length > 0 && this.messageType != 6 && this.messageType != 8 && this.messageType != 13 && this.messageType != 14 && this.messageType != 16 && this.messageType != 18 && this.messageType != 20) {
                  this.keyBytes = Base64Util.copyBytes(this.dataBytes);
               }
            } else {
               // Below 6, only types 2 and 3 are accepted; 0 and 1 fail with code 271.
               if (this.messageType != 3 && this.messageType != 2) {
                  throw new CryptoException2(271, Strings.decode(248, 25, 101));
               }

               this.engine = new SimpleKeyStore(this.verifyFlag);
            }
         } else {
            this.engine = new KeyStoreProvider();
         }
      } else {
         this.engine = new LegacyKeyStore();
      }

      this.engine.setKeyEntry(this.messageType, this.dataBytes, this.sourceLabel);
      // A non-empty configValue builds the entry directly and casts the engine to KeyBundleStore.
      // Otherwise the entry is looked up by subject name and by the key argument as passed, not by
      // keyBytes.
      if (this.configValue != null && this.configValue.length() > 0) {
         this.info = ((KeyBundleStore)this.engine).createEntry("", "", "", null, this.configValue);
      } else {
         this.info = this.engine.getEntry(this.subjectName, key);
      }

      // Types 0, 1, 4 and 5 get no parser, so findRecipients falls back to getNested for them.
      if (this.checkSignature && cls != 0 && cls != 1 && cls != 4 && cls != 5) {
         this.parser = new EntrySelector();
         this.parser.load(data, password);
         this.parser.select(display);
         if (this.verifyFlag && this.parser.hasKey()) {
            Pkcs12Reader pnode = this.parser.current().reader;
            // The first key bag is loaded into a HandshakeState at most once per reader.
            if (pnode.keyNotFound == null && pnode.keyBags.size() > 0) {
               pnode.keyNotFound = new HandshakeState();
               CertUtil.loadKey(pnode.keyNotFound, (String)pnode.keyBags.get(0));
            }
         }
      }

   }

   public void putAttribute(String name, byte[] value) {
      if (!this.readOnly) {
         throw new CryptoException2(202, Strings.decode(919, 58, 95));
      } else {
         // Without info there is no list, and the call silently does nothing.
         if (this.attributes == null) {
            this.getAttributeList();
            if (this.attributes == null) {
               return;
            }
         }

         // The first attribute with this name has its data replaced by a copy of value; if none
         // matches, a copy is appended as a new entry.
         for(int i = 0; i < this.attributes.size(); ++i) {
            ProtectedBlob item = (ProtectedBlob)this.attributes.elementAt(i);
            if (name.equals(item.name)) {
               item.data = Base64Util.copyBytes(value);
               return;
            }
         }

         this.attributes.add(new ProtectedBlob(name, Base64Util.copyBytes(value), false));
      }
   }

   public void setCertificate(X509Certificate cert) {
      if (this.engine == null) {
         this.engine = new KeyStoreProvider();
      }

      this.engine.setCertificate(cert);
      // The entry is then looked up by the certificate's subject name with an empty key.
      this.info = this.engine.getEntry(cert.getSubjectDN().getName(), IoConstants.EMPTY_BYTES);
   }

   public ByteFilter[] findRecipients(String alias) {
      if (this.parser == null) {
         return this.getNested();
      } else {
         try {
            Vector chain = new Vector();
            Vector certs = this.parser.collectItems();
            String data = "";

            int i;
            for(i = 0; i < certs.size(); ++i) {
               // Concatenates the encoded form of every certificate in parser, then of any
               // certificates parsed from the alias text, and hands the combined text to
               // buildCertChain to fill chain.
               data = data + Base64Util.decodeDefault(Base64Util.encodePemBlock(((CertificateItem)certs.get(i)).node.payload.encoded(), Strings.decode(719, 11, 61)));
            }

            if (!Base64Util.isEmpty(alias)) {
               EntrySelector stemp = new EntrySelector();
               stemp.load(Base64Util.stringToAsciiBytes(alias), "");
               certs = stemp.collectItems();

               for(i = 0; i < certs.size(); ++i) {
                  data = data + Base64Util.decodeDefault(Base64Util.encodePemBlock(((CertificateItem)certs.get(i)).node.payload.encoded(), Strings.decode(730, 11, 34)));
               }
            }

            CertUtil.buildCertChain(this, data, chain);
            return (ByteFilter[])chain.toArray(new ByteFilter[0]);
         } catch (Exception e) {
            throw new CryptoException2(274, Strings.decode(741, 38, 49) + CryptoException2.describe(e));
         }
      }
   }

   public Vector getAttributeList() {
      if (this.attributes == null && this.info != null) {
         // The Vector is shared with info, not copied, so attribute edits also change
         // info.attributeList.
         this.attributes = this.info.attributeList;
      }

      return this.attributes;
   }

   public String getSerial() {
      return this.info == null ? "" : this.info.serial;
   }

   public Vector getAlternateNames() {
      Vector vk = new Vector();
      byte[] data = this.getAttribute(AttributeNames.EXTENSIONS_ATTR);
      if (data.length == 0) {
         return vk;
      } else {
         BerCodec node = new BerCodec(data);
         node.parseRecursive();

         for(int i = 0; i < node.childCount(); ++i) {
            BerCodec anode = node.getChild(i);

            for(int j = 0; j < anode.childCount(); ++j) {
               BerCodec bnode = anode.getChild(j);
               // Tag 160 is a BER context-specific constructed [0] element. Names are read only
               // from a [0] whose first child is also a [0].
               if (bnode.tag == 160) {
                  BerCodec vnode = bnode.getChild(0);
                  if (vnode.tag == 160) {
                     for(int k = 0; k < vnode.childCount(); ++k) {
                        BerCodec name = vnode.getChild(k);
                        vk.add(Base64Util.newStringFromBytes(name.readAt(0)));
                     }
                  }
               }
            }
         }

         return vk;
      }
   }

   public Certificate[] getCertificateChain() {
      return this.engine == null ? null : this.engine.getCertificateChain(this.info.alias);
   }

   public String getIssuerEmail() {
      EntrySelector stemp = new EntrySelector();
      stemp.load(this.dataBytes, this.sourceLabel);
      stemp.select(this.subjectName);
      return stemp.currentItem() != null ? stemp.currentItem().node.payload.payload.issuer.value.value : "";
   }

   public String getAlias() {
      return this.engine == null ? "" : this.engine.getAlias(this.info.alias);
   }

   public int compareValidity() {
      // The current time is formatted and parsed back with the same parser, so it compares like
      // the stored dates: -1 before notBefore, 1 after notAfter, 0 within the range.
      String dp = (new DateParser()).format3(DateParser.fallbackPattern);
      Date cdate = DateParser.parseDate(dp);
      Date nb = DateParser.parseDate(this.info == null ? "" : this.info.notBefore);
      Date na = DateParser.parseDate(this.info == null ? "" : this.info.notAfter);
      return cdate.compareTo(nb) < 0 ? -1 : (cdate.compareTo(na) > 0 ? 1 : 0);
   }

   public byte[] getAttribute(String name) {
      byte[] data = IoConstants.EMPTY_BYTES;
      if (this.attributes == null) {
         this.getAttributeList();
      }

      if (this.attributes == null) {
         return data;
      } else {
         for(int i = 0; i < this.attributes.size(); ++i) {
            ProtectedBlob item = (ProtectedBlob)this.attributes.elementAt(i);
            if (name.equals(item.name)) {
               // Returns the stored array itself, not a copy; a missing name yields
               // IoConstants.EMPTY_BYTES.
               return item.data;
            }
         }

         return data;
      }
   }

   public Hashtable getEngineProperties() {
      return this.engine == null ? new Hashtable() : ((KeyBundleStore)this.engine).attributes;
   }

   public ByteFilter(int cls, byte[] data, String password, String display, byte[] key) {
      this();
      this.readOnly = false;
      // Type 99 asks an EntrySelector to detect the real type from its status, and marks encrypted
      // or signed content strict. If loading throws, the type stays 99.
      if (cls == 99) {
         try {
            EntrySelector stemp = new EntrySelector();
            stemp.load(data, password);
            cls = stemp.status;
            if (stemp.hasKey() && (stemp.currentCertificate().isEncrypted() || stemp.currentCertificate().isSignedData())) {
               this.strictMode = true;
            }
         } catch (Exception ignored) {
         }
      }

      // The option list is empty, so this parsing never runs.
      String config = "";
      if (!Base64Util.isEmpty(config)) {
         String[] tokens = Base64Util.splitTokens(config, "\n", true, false);

         for(int i = 0; i < tokens.length; ++i) {
            String ckey = tokens[i];
            if (ckey.endsWith("\r")) {
               ckey = ckey.substring(0, ckey.length() - 1);
            }

            ConfigEntry ce = new ConfigEntry(ckey);
            if (ce.matchesName(Strings.decode(137, 13, 91))) {
               ce.getBoolean();
            } else if (ce.matchesName(Strings.decode(150, 22, 118))) {
               this.strictMode = ce.getBoolean();
            } else if (ce.matchesName(Strings.decode(172, 8, 101))) {
               this.version = ce.getInt();
            } else if (ce.matchesName(Strings.decode(180, 15, 109))) {
               this.checkSignature = ce.getBoolean();
            } else if (ce.matchesName(Strings.decode(195, 10, 103))) {
               this.configValue = ce.value;
            } else {
               if (!ce.matchesName(Strings.decode(205, 13, 121))) {
                  throw new CryptoException2(202, StringUtil.appendAll(new StringBuilder().append(Strings.decode(218, 30, 63)), ce.name, "\"."));
               }

               this.verifyFlag = ce.getBoolean();
            }
         }
      }

      this.initialize(cls, data, password, display, key);
   }

   public ByteFilter(int cls, String data, String password, String display) {
      this(cls, Base64Util.stringToAsciiBytes(data), password, display, IoConstants.EMPTY_BYTES);
   }

   public ByteFilter(byte[] data) {
      // Loads raw data as type 9, with an empty password and a display of "*".
      this(9, data, "", "*", IoConstants.EMPTY_BYTES);
   }
}
