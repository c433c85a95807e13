/*
 * Holds one key whose type id (0–10, or -1 when the name is unknown) picks one of two storage
 * schemes. Types 3–6 keep raw publicKey and privateKey arrays and derive or check them with the
 * CurveOps routines. All other ids treat publicData as a scalar and signatureR/signatureS as a
 * point, checked or computed against the CardProfile that getParams looks up and caches by
 * getCurveId. ensurePublicKey and isValid dispatch on the type into the static helpers. toBytes
 * and splitFromBytes move the R/S pair to and from a CardProfile block.
 */
package app.crypto;

import app.codec.BufferConfig;
import app.codec.ExtPoint;
import app.codec.ScalarHolder;
import app.codec.StringTable;

public class Asn1Field {
   /**
    * Each name is read from StringTable once, when the class loads; idOf and nameOf translate
    * between these names and the type ids.
    */
   public static final String nameType0 = StringTable.get(0, 19, 78);
   public static final String nameType1 = StringTable.get(19, 12, 123);
   public static final String nameType2 = StringTable.get(31, 12, 8);
   public static final String nameType7 = StringTable.get(43, 11, 1);
   public static final String nameType8 = StringTable.get(54, 12, 100);
   public static final String nameType9 = StringTable.get(66, 12, 71);
   public static final String nameType10 = StringTable.get(78, 12, 108);
   public static final String nameType5 = StringTable.get(90, 11, 15);
   public static final String nameType6 = StringTable.get(101, 11, 101);
   public static final String nameType3 = StringTable.get(112, 11, 10);
   public static final String nameType4 = StringTable.get(123, 11, 31);
   // u-coordinate of the 32-byte curve base point
   public static final byte[] zeroPrefix32 = new byte[]{
      9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   // u-coordinate of the 56-byte curve base point
   public static final byte[] zeroPrefix56 = new byte[]{
      5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Set through idOf, so it is 0–10 for a known name and -1 otherwise; every predicate, length
    * and curve lookup below branches on it.
    */
   public int type;
   /**
    * For ids other than 3–6 this is the scalar that fillDerivedValues multiplies the base point
    * by, and the field hasPrivateKeyData tests.
    */
   public byte[] publicData;
   /**
    * signatureR and signatureS are the two point coordinates for ids other than 3–6; hasPublicKey
    * needs both to be non-empty.
    */
   public byte[] signatureR;
   public byte[] signatureS;
   /**
    * Cache for getParams, refreshed whenever its resolveId differs from the current getCurveId.
    */
   public CardProfile curveParams;
   /**
    * publicKey and privateKey are the key fields for ids 3–6, and verify expects each one that is
    * set to be getKeyLength bytes long.
    */
   public byte[] publicKey;
   public byte[] privateKey;

   public Asn1Field() {
      this.publicData = null;
      this.signatureR = null;
      this.signatureS = null;
      this.curveParams = null;
      this.publicKey = null;
      this.privateKey = null;
      this.type = 0;
   }

   /**
    * Returns the object to the same all-null, id 0 state the constructor leaves.
    */
   public void reset() {
      this.publicData = null;
      this.signatureR = null;
      this.signatureS = null;
      this.publicKey = null;
      this.privateKey = null;
      this.curveParams = null;
      this.type = 0;
   }

   public void setAlgorithmName(String nameId) {
      this.type = idOf(nameId);
   }

   public String getName() {
      return nameOf(this.type);
   }

   /**
    * Ids 3 and 5 share curve id 3, ids 4 and 6 share curve id 4, and ids 8, 9 and 10 map to 10, 12
    * and 14; an unknown id, including -1, gives -1.
    */
   public int getCurveId() {
      switch(this.type) {
      case 0:
         return 0;
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
      case 5:
         return 3;
      case 4:
      case 6:
         return 4;
      case 7:
         return 7;
      case 8:
         return 10;
      case 9:
         return 12;
      case 10:
         return 14;
      default:
         return -1;
      }
   }

   public CardProfile getParams() {
      int cid = this.getCurveId();
      // Fetches again when nothing is cached or the cached profile is for another curve. For
      // example, changing the type from 3 to 4 moves the curve id from 3 to 4.
      if (this.curveParams == null || this.curveParams.resolveId() != cid) {
         this.curveParams = (CardProfile)CardProfile.profiles.get(cid);
      }

      return this.curveParams;
   }

   public int getKeyLength() {
      return keyLengthOf(this.type);
   }

   /**
    * True for every known id except 3–6, which are the ids that use CardProfile arithmetic.
    */
   public boolean isPrivateType() {
      return this.type == 0 || this.type == 1 || this.type == 2 || this.type == 10 || this.type == 9 || this.type == 8 || this.type == 7;
   }

   public boolean isEd25519() {
      return this.type == 3;
   }

   public boolean isEd448() {
      return this.type == 5;
   }

   public boolean isCurve25519Family() {
      return this.isEd25519() || this.isX448Type();
   }

   public boolean isEcdhType() {
      return this.type == 3 || this.type == 5;
   }

   public boolean isEdwards() {
      return this.type == 4 || this.type == 6;
   }

   public boolean isX448Type() {
      return this.type == 4;
   }

   public boolean isType6() {
      return this.type == 6;
   }

   /**
    * type and the curveParams reference are taken over unchanged. publicKey, signatureR and
    * signatureS go through Base64Util.copyBytes whenever they are set. publicData and privateKey
    * are taken only when withPublic is true and otherwise become null.
    */
   public void copyFrom(Asn1Field src, boolean withPublic) {
      this.type = src.type;
      this.curveParams = src.curveParams;
      if (src.publicKey != null) {
         this.publicKey = Base64Util.copyBytes(src.publicKey);
      } else {
         this.publicKey = null;
      }

      if (src.signatureR != null) {
         this.signatureR = Base64Util.copyBytes(src.signatureR);
      } else {
         this.signatureR = null;
      }

      if (src.signatureS != null) {
         this.signatureS = Base64Util.copyBytes(src.signatureS);
      } else {
         this.signatureS = null;
      }

      if (withPublic && src.publicData != null) {
         this.publicData = Base64Util.copyBytes(src.publicData);
      } else {
         this.publicData = null;
      }

      if (withPublic && src.privateKey != null) {
         this.privateKey = Base64Util.copyBytes(src.privateKey);
      } else {
         this.privateKey = null;
      }

   }

   /**
    * Allocates cs-byte holders for R and S, where cs is the profile's byteLength, and lets
    * parseReply fill them. The fields are assigned only after parseReply returns, so a failure
    * leaves them untouched and surfaces as CryptoException2.
    */
   public void splitFromBytes(byte[] data) {
      int len = data.length;
      CardProfile lp = this.getParams();
      int cs = lp.byteLength();
      byte[][] rq = new byte[1][];
      byte[][] sq = new byte[1][];
      rq[0] = new byte[cs];
      sq[0] = new byte[cs];

      try {
         CardProfile.parseReply(data, 0, len, lp, rq, sq);
         this.signatureR = rq[0];
         this.signatureS = sq[0];
      } catch (Exception e) {
         throw new CryptoException2(e);
      }
   }

   public byte[] toBytes(boolean export) {
      try {
         CardProfile lp = this.getParams();
         int cs = lp.byteLength();
         // The resized arrays are written back into the fields, so toBytes changes signatureR and
         // signatureS. For example, a 31-byte R with cs 32 is stored as 32 bytes with a leading
         // zero.
         this.signatureR = padOrTrimBytes(this.signatureR, cs);
         this.signatureS = padOrTrimBytes(this.signatureS, cs);
         return CardProfile.buildBlock(this.signatureR, this.signatureS, lp, export, false);
      } catch (Exception e) {
         throw new CryptoException2(e);
      }
   }

   /**
    * Ids 3–6 go to verify and all others to validateBlobs; id -1 and any exception both yield
    * false.
    */
   public boolean isValid(boolean full) {
      if (this.type == -1) {
         return false;
      } else {
         try {
            return !this.isEcdhType() && !this.isEdwards() ? validateBlobs(this, full) : verify(this, full);
         } catch (Exception e) {
            return false;
         }
      }
   }

   /**
    * For ids other than 3–6, the public side is the R/S pair and the private side (see
    * hasPrivateKeyData) is publicData.
    */
   public boolean hasPublicKey() {
      if (!this.isEcdhType() && !this.isEdwards()) {
         return this.signatureR != null && this.signatureS != null && this.signatureR.length > 0 && this.signatureS.length > 0;
      } else {
         return this.publicKey != null && this.publicKey.length > 0;
      }
   }

   public boolean hasPrivateKeyData() {
      if (!this.isEcdhType() && !this.isEdwards()) {
         return this.publicData != null && this.publicData.length > 0;
      } else {
         return this.privateKey != null && this.privateKey.length > 0;
      }
   }

   /**
    * Does nothing unless private data is present and the public part is missing. Ids from
    * isPrivateType compute R and S through fillDerivedValues. Ids 3, 4, 5 and 6 fill a fresh
    * getKeyLength-byte publicKey by way of derivePublicKey25519, deriveEd448Key, deriveX25519Key
    * and deriveX448Key respectively.
    */
   public void ensurePublicKey() {
      if (this.hasPrivateKeyData() && !this.hasPublicKey()) {
         try {
            if (this.isPrivateType()) {
               fillDerivedValues(this);
            } else {
               this.publicKey = new byte[this.getKeyLength()];
               if (this.isEd25519()) {
                  derivePublicKey25519(this.privateKey, this.publicKey);
               } else if (this.isX448Type()) {
                  deriveEd448Key(this.privateKey, this.publicKey);
               } else if (this.isEd448()) {
                  deriveX25519Key(this.privateKey, this.publicKey);
               } else if (this.isType6()) {
                  deriveX448Key(this.privateKey, this.publicKey);
               }
            }
         } catch (CryptoException e) {
            throw new CryptoException2(e);
         }
      }

   }

   /**
    * Both arrays must be 32 bytes. priv is passed through the engine named by StringTable, the
    * result is clamped, and the scalarMultBase25519 point is encoded into pub.
    */
   public static void derivePublicKey25519(byte[] priv, byte[] pub) throws CryptoException {
      if (priv.length == 32 && pub.length == 32) {
         ScalarHolder sp = new ScalarHolder();
         byte[] a = CryptoUtils.getEngine(StringTable.get(238, 6, 29)).processRange(priv, 0, priv.length);
         // clamp the hashed scalar
         a[0] &= 248;
         // Together with the step above, this clears the low three bits of byte 0 and the top two
         // bits of byte 31, then sets bit 6 of byte 31.
         a[31] &= 63;
         a[31] |= 64;
         CurveOps.scalarMultBase25519(sp, a);
         CurveOps.encodePoint25519(pub, sp);
      } else {
         throw new CryptoException(StringTable.get(214, 24, 117));
      }
   }

   /**
    * Both arrays must be 57 bytes. A BufferConfig positioned at 912 processes priv, the result is
    * clamped, decodeScalar448 unpacks it into 14 ints, and the multiplied base point is encoded
    * into pub.
    */
   public static void deriveEd448Key(byte[] priv, byte[] pub) throws CryptoException {
      if (priv.length == 57 && pub.length == 57) {
         ExtPoint ep = new ExtPoint();
         int[] pz = new int[14];
         BufferedTransform ns = new BufferConfig();
         ns.bufferPos = 912;
         byte[] a = ns.processRange(priv, 0, 57);
         // clamp the hashed scalar
         a[0] &= -4;
         // The line above clears the two low bits of byte 0; this one sets the top bit of byte 55.
         a[55] |= (byte)128;
         CurveOps.decodeScalar448(pz, a);
         CurveOps.scalarMultBase448(ep, pz);
         CurveOps.encodePoint448(pub, ep);
      } else {
         throw new CryptoException(StringTable.get(190, 24, 11));
      }
   }

   /**
    * Only pub's length is checked here; priv goes straight to scalarMult25519 with zeroPrefix32 as
    * the point.
    */
   public static void deriveX25519Key(byte[] priv, byte[] pub) throws CryptoException {
      if (pub.length != 32) {
         throw new CryptoException(StringTable.get(244, 24, 17));
      } else {
         CurveOps.scalarMult25519(priv, zeroPrefix32, pub);
      }
   }

   /**
    * Same shape as deriveX25519Key, but with a 56-byte pub and zeroPrefix56.
    */
   public static void deriveX448Key(byte[] priv, byte[] pub) throws CryptoException {
      if (pub.length != 56) {
         throw new CryptoException(StringTable.get(268, 24, 109));
      } else {
         CurveOps.scalarMult448(priv, zeroPrefix56, pub);
      }
   }

   /**
    * Returns false when neither array is set. Every array that is set must have the type's key
    * length. With full and both arrays present, a public key is derived from priv and must equal
    * the stored one.
    */
   public static boolean verify(Asn1Field key, boolean full) {
      byte[] pub = key.publicKey;
      byte[] priv = key.privateKey;
      boolean hasPub = pub != null && pub.length > 0;
      boolean hasPriv = priv != null && priv.length > 0;
      if (!hasPub && !hasPriv) {
         return false;
      } else {
         int expectedLen = key.getKeyLength();
         // For example, id 6 with a 56-byte pub and a 57-byte priv fails here, before any
         // derivation.
         boolean ok = !hasPub || pub.length == expectedLen;
         ok = hasPriv ? ok && priv.length == expectedLen : ok;

         try {
            if (ok && full && hasPub && hasPriv) {
               byte[] derived = new byte[key.getKeyLength()];
               if (key.isEd25519()) {
                  derivePublicKey25519(priv, derived);
               } else if (key.isX448Type()) {
                  deriveEd448Key(priv, derived);
               } else if (key.isEd448()) {
                  deriveX25519Key(priv, derived);
               } else {
                  // Ids outside 3–6 have no derivation, so a full check with both arrays present
                  // reports them invalid.
                  if (!key.isType6()) {
                     return false;
                  }

                  deriveX448Key(priv, derived);
               }

               ok = Base64Util.equalBytes(key.publicKey, derived);
            }
         } catch (Exception e) {
            ok = false;
         }

         return ok;
      }
   }

   /**
    * Without full, only presence is checked. With full, the scalar must pass the keyF bound, the
    * point must pass the range and on-curve tests, and the point must equal the base point times
    * the scalar when both are given.
    */
   public static boolean validateBlobs(Asn1Field f, boolean full) {
      int rLen = f.signatureR == null ? 0 : f.signatureR.length;
      int sLen = f.signatureS == null ? 0 : f.signatureS.length;
      int pubLen = f.publicData == null ? 0 : f.publicData.length;
      // Needs publicData or both R and S; for example, R alone is rejected.
      if (pubLen == 0 && (rLen == 0 || sLen == 0)) {
         return false;
      } else if (!full) {
         return true;
      } else {
         CardProfile lp = f.getParams();
         BigNum p = new BigNum();
         BigNum gv = new BigNum();
         BigNum px = new BigNum();
         BigNum gx = new BigNum();
         BigNum gy = new BigNum();
         BigNum rn = new BigNum();
         BigNum sn = new BigNum();
         BigNum hv = new BigNum();
         BigNum pubNum = new BigNum();
         BigNum rw = new BigNum();
         BigNum sw = new BigNum();

         try {
            // px, read from keyA, is passed to every expandInto and compareMod below; hv, read
            // from keyF, is the bound publicData is tested against.
            BigNum.fromBytesRange(lp.keyA, 0, lp.keyA.length, px);
            BigNum.fromBytesRange(lp.keyF, 0, lp.keyF.length, hv);
            CardProfile.expandInto(lp.keyB, px, p);
            CardProfile.expandInto(lp.keyC, px, gv);
            CardProfile.expandInto(lp.keyD, px, gx);
            CardProfile.expandInto(lp.keyE, px, gy);
            if (rLen > 0) {
               CardProfile.expandInto(f.signatureR, px, rw);
            }

            if (sLen > 0) {
               CardProfile.expandInto(f.signatureS, px, sw);
            }

            boolean ok = true;
            if (pubLen > 0) {
               BigNum.fromBytesRange(f.publicData, 0, f.publicData.length, pubNum);
               ok = BigNum.isGreater(hv, pubNum);
               if (!ok) {
                  return false;
               }
            }

            if (rLen > 0 && sLen > 0) {
               boolean rWithin;
               // A format value of 24577 selects the Prime routines; any other value selects the
               // Binary ones.
               if (lp.format == 24577) {
                  rWithin = FieldOps.compareMod(rw, px, px) == -1 && FieldOps.compareMod(sw, px, px) == -1;
               } else {
                  rWithin = FieldOps.compareMod(rw, px, px) == -1 && FieldOps.compareMod(sw, px, px) == -1;
               }

               if (!rWithin) {
                  return false;
               }

               if (lp.format == 24577) {
                  ok = FieldOps.isOnCurvePrime(rw, sw, p, gv, px, lp.mode);
               } else {
                  ok = FieldOps.isOnCurveBinary(rw, sw, p, gv, px, lp.mode);
               }

               if (!ok) {
                  return false;
               }
            }

            // When both the scalar and the point are present, (gx, gy) is multiplied by the scalar
            // and the result must match R and S exactly. With only one of them present, the
            // earlier checks decide.
            if (pubLen > 0) {
               if (rLen > 0 && sLen > 0) {
                  if (lp.format == 24577) {
                     FieldOps.multiplyPrime(gx, gy, px, p, pubNum, lp.mode, rn, sn);
                     if (FieldOps.compareMod(rw, rn, px) != 0 || FieldOps.compareMod(sw, sn, px) != 0) {
                        return false;
                     }
                  } else {
                     FieldOps.multiplyBinary(gx, gy, p, gv, px, pubNum, lp.mode, rn, sn);
                     if (FieldOps.compareMod(rw, rn, px) != 0 || FieldOps.compareMod(sw, sn, px) != 0) {
                        return false;
                     }
                  }

                  return true;
               }

               return ok;
            }

            return ok;
         } catch (Exception e) {
            return false;
         }
      }
   }

   /**
    * Throws unless publicData is set. Otherwise it multiplies (gx, gy) from the profile by
    * publicData and stores the coordinates as fixed-width R and S, replacing any previous values.
    */
   public static void fillDerivedValues(Asn1Field f) throws CryptoException {
      if (!f.hasPrivateKeyData()) {
         throw new CryptoException(StringTable.get(175, 15, 49));
      } else {
         CardProfile lp = f.getParams();
         BigNum p = new BigNum();
         BigNum gv = new BigNum();
         BigNum pubNum = new BigNum();
         BigNum px = new BigNum();
         BigNum gx = new BigNum();
         BigNum gy = new BigNum();
         BigNum rn = new BigNum();
         BigNum sn = new BigNum();
         BigNum.fromBytesRange(lp.keyA, 0, lp.keyA.length, px);
         CardProfile.expandInto(lp.keyB, px, p);
         CardProfile.expandInto(lp.keyC, px, gv);
         CardProfile.expandInto(lp.keyD, px, gx);
         CardProfile.expandInto(lp.keyE, px, gy);
         BigNum.fromBytesRange(f.publicData, 0, f.publicData.length, pubNum);
         int keyBytes;
         if (lp.format == 24577) {
            // Rounds the bit length of keyA up to whole bytes; for example, 256 bits gives 32 and
            // 521 bits gives 66.
            keyBytes = CardProfile.bitLength(lp.keyA) + 7 >>> 3;
            FieldOps.multiplyPrime(gx, gy, px, p, pubNum, lp.mode, rn, sn);
         } else {
            // Uses one bit less before rounding; for example, a bit length of 164 gives (164 + 6)
            // >>> 3 = 21.
            keyBytes = CardProfile.bitLength(lp.keyA) + 7 - 1 >>> 3;
            FieldOps.multiplyBinary(gx, gy, p, gv, px, pubNum, lp.mode, rn, sn);
         }

         f.signatureR = FieldOps.toFixedBytes(rn, keyBytes);
         f.signatureS = FieldOps.toFixedBytes(sn, keyBytes);
      }
   }

   /**
    * Null input, or input that already has the target length, comes back as the same reference.
    * Shorter input is left-padded with zeros. Longer input loses leading zero bytes only while it
    * stays longer than the target, so a longer array that starts with a nonzero byte is returned
    * unchanged.
    */
   public static byte[] padOrTrimBytes(byte[] v, int targetLen) {
      if (v != null && v.length != targetLen) {
         if (v.length < targetLen) {
            ByteBuilder pb = new ByteBuilder();

            // For example, a 30-byte value with target 32 gets two zero bytes in front.
            while(pb.length + v.length < targetLen) {
               pb.append((byte)0);
            }

            pb.appendBytes(v);
            return pb.toArray();
         } else {
            for(; v.length > 0 && v[0] == 0 && v.length > targetLen; v = CryptoUtils.stripLeadingZero(v)) {
            }

            return v;
         }
      } else {
         return v;
      }
   }

   /**
    * str must be non-null because equals is called on it; a name that matches none of the
    * constants gives -1.
    */
   public static int idOf(String str) {
      return str.equals(nameType0) ? 0 : (str.equals(nameType1) ? 1 : (str.equals(nameType2) ? 2 : (str.equals(nameType3) ? 3 : (str.equals(nameType4) ? 4 : (str.equals(nameType5) ? 5 : (str.equals(nameType6) ? 6 : (str.equals(nameType10) ? 10 : (str.equals(nameType9) ? 9 : (str.equals(nameType8) ? 8 : (str.equals(nameType7) ? 7 : -1))))))))));
   }

   /**
    * The inverse of idOf; any id outside 0–10 gives an empty string.
    */
   public static String nameOf(int value) {
      return value == 0 ? nameType0 : (value == 1 ? nameType1 : (value == 2 ? nameType2 : (value == 3 ? nameType3 : (value == 4 ? nameType4 : (value == 5 ? nameType5 : (value == 6 ? nameType6 : (value == 10 ? nameType10 : (value == 9 ? nameType9 : (value == 8 ? nameType8 : (value == 7 ? nameType7 : ""))))))))));
   }

   /**
    * Byte lengths per id, with -1 for an unknown id; ensurePublicKey and verify use the value for
    * ids 3–6.
    */
   public static int keyLengthOf(int t) {
      if (t == 0) {
         return 32;
      } else if (t == 1) {
         return 48;
      } else if (t == 2) {
         return 66;
      } else if (t == 3) {
         return 32;
      } else if (t == 4) {
         return 57;
      } else if (t == 5) {
         return 32;
      } else if (t == 6) {
         return 56;
      } else if (t == 10) {
         return 32;
      } else if (t == 9) {
         return 28;
      } else if (t == 8) {
         return 24;
      } else {
         return t == 7 ? 20 : -1;
      }
   }
}
