/*
 * Describes a block cipher with one 128-bit block size, keys of 128 to 256 bits, and a third size
 * range of 96 to 128 bits, and hands out ByteStore objects that do the work through a javax.crypto
 * Cipher. createDecipher and createCipher both run checkJavaVersion, wrap the key bytes in a
 * SecretKeySpec under one of two algorithm names picked by mode3, and return a JceEncryptor or a
 * JceDecryptor respectively. Each of those builds its Cipher lazily on the first initCipher call,
 * feeds input through update, and drops the Cipher in doFinal so the next message starts from a
 * fresh init. The inner classes read mode3 from the enclosing instance, so it must be set before
 * they process data.
 */
package app.crypto;

import app.codec.ByteStore;
import app.codec.KeySizeRange;
import app.codec.SecureRandomSource2;
import app.codec.StringDecoder;
import app.codec.Strings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCbcMode
extends CipherSpec
{
   /**
    * Picks both the SecretKeySpec algorithm name in createDecipher and createCipher and the
    * transformation and parameter class in initCipher; it is compared with equals, so a null value
    * makes those calls throw NullPointerException.
    */
   public String mode3;
   /**
    * Provider name handed to Cipher.getInstance; null means the default provider lookup.
    */
   public String provider;

   /**
    * Fills the inherited size tables with one range each and sets the defaults: a 256-bit key, a
    * 128-bit block and 128 for ivBits, then calls setKeySize2 with 96.
    */
   public AesCbcMode(String ciphermode3, String providerName)  throws CryptoException {
      
      KeySizeRange permblockSizes[] = new KeySizeRange[1];
      permblockSizes[0] = new KeySizeRange(128, 128, 0);
      KeySizeRange permkeySizes[] = new KeySizeRange[1];
      permkeySizes[0] = new KeySizeRange(128, 256, 8);
      KeySizeRange permIvSizes[] = new KeySizeRange[1];
      permIvSizes[0] = new KeySizeRange(96, 128, 8);
      
      blockSizes = permblockSizes;
      keySizes = permkeySizes;
      keyRanges = permIvSizes;
      keySize = 256;
      blockSize = 128;
      ivBits = 128;
      mode3 = ciphermode3;
      provider = providerName;
      setKeySize2(96);
   }

   /**
    * Throws CryptoException when the leading number of a system property string is 6 or less. The
    * text up to the first dot is parsed; with no dot it stops at the first '-', and with neither
    * it takes the whole string. For example, "11.0.2" gives 11 and passes, "17-ea" stops at the
    * '-' and gives 17, and "6" gives 6 and throws. A non-numeric prefix makes Integer.parseInt
    * throw NumberFormatException.
    */
   public static void checkJavaVersion() throws CryptoException
   {
	  String testVer = System.getProperty(StringDecoder.lookup(262, 12, 98));
	  // A string beginning with "1." goes to Base64Util.substringFrom with 2, the length of that
	  // prefix, before the number is read.
	  if (testVer.startsWith("1."))
		  testVer = Base64Util.substringFrom(testVer, 2);
      int firstDot = testVer.indexOf('.');
      int firstMinus = testVer.indexOf('-');
      // Without a dot the number ends at the first '-' or at the end of the string, so forms like
      // 17-ea or a bare 21 still parse.
      if (firstDot <= -1) {
    	  if (firstMinus > -1) {
    		  firstDot = firstMinus;
    	  } else {
    	      firstDot = testVer.length();
    	  }
      }
      
      int testInt = Integer.parseInt(testVer.substring(0, firstDot));
      if (testInt <= 6) {
          throw new CryptoException(StringDecoder.lookup(274, 41, 89));
      }
 	   
   }
   
   /**
    * Draws a 12-byte (96-bit) IV from SecureRandomSource2.randomBytes and stores it through setIv;
    * 96 is the low end of the third size range set in the constructor.
    */
   @Override
 public void generateIv() throws CryptoException   {
      byte[] newIv = SecureRandomSource2.randomBytes(12);
      setIv( newIv );
   }

   /**
    * Fills keySize / 8 random bytes, 32 with the default 256-bit keySize, from the shared
    * SecureRandomSource2.instance. That instance is created on first use, so later calls reuse it.
    */
   @Override
 public  void generateKey() throws CryptoException   {
      int keyBytes = keySize / 8;
      if (SecureRandomSource2.instance == null) {
         SecureRandomSource2.instance = SecureRandomSource2.createInstance(Strings.lookup(61, 7, 127));
      }
      byte[] newKey = new byte[keyBytes];
      SecureRandomSource2.instance.nextBytes(newKey);
      setKey( newKey );
   }


   /**
    * Checks the runtime first, so an old runtime fails here before any key object is made. When
    * mode3 equals one of three names, the key is tagged with one algorithm name, otherwise with
    * another. The result is a JceEncryptor carrying the two byte arrays, keySize2, ivBits and
    * provider.
    */
   @Override
public  ByteStore createDecipher(byte[] keyBlock, 
                            byte[] additionalBytes, 
                            byte[] nextBytes)   throws CryptoException  {
      SecretKeySpec secKeySpec;
      checkJavaVersion();
      if (mode3.equals(StringDecoder.lookup(204, 6, 48)) ||
    		  mode3.equals(StringDecoder.lookup(210, 7, 122)) ||
    		  mode3.equals(StringDecoder.lookup(217, 7, 36))) {
          secKeySpec = new SecretKeySpec(keyBlock, StringDecoder.lookup(224, 3, 84));
      } else {
          secKeySpec = new SecretKeySpec(keyBlock, StringDecoder.lookup(227, 6, 23));
      }
      return new JceEncryptor( secKeySpec, additionalBytes, nextBytes, keySize2, ivBits, provider );
   }

   /**
    * Mirrors createDecipher with its own name checks, but returns a JceDecryptor that also keeps
    * the fourth array as the trailing bytes its doFinal needs.
    */
   @Override
public  ByteStore createCipher(byte[] keyBlock, 
                          byte[] additionalBytes, 
                          byte[] nextBytes, 
                          byte[] finalBytes)   throws CryptoException  {
      SecretKeySpec secKeySpec;
      checkJavaVersion();
      if (mode3.equals(StringDecoder.lookup(233, 6, 73)) ||
    		  mode3.equals(StringDecoder.lookup(239, 7, 71)) ||
    		  mode3.equals(StringDecoder.lookup(246, 7, 29))) {
          secKeySpec = new SecretKeySpec(keyBlock, StringDecoder.lookup(253, 3, 97));
      } else {
          secKeySpec = new SecretKeySpec(keyBlock, StringDecoder.lookup(256, 6, 58));
      }
      return new JceDecryptor( secKeySpec, additionalBytes, nextBytes, finalBytes, keySize2, ivBits, provider );
   }


/**
 * Streams input through an encrypting Cipher. In doFinal it splits the Cipher's final output into
 * the rest of the message and a trailing block of keySize2 / 8 bytes, which stays in iv2 for
 * getBytes. The first constructor array becomes the parameter-spec bytes, and the second is passed
 * to the reflective call in initCipher.
 */
public class JceEncryptor 
extends BlockCipherMode3 
implements ByteStore 
{
   public String providerName;
   public byte[] iv = null;
   public byte[] ciphertext = null;
   public SecretKey key = null;
   public Cipher cipher;
      
   public JceEncryptor( SecretKey secretKey, byte[] ivBytes, byte[] messageBytes, int keyBits, int ivBits, String provider ) throws CryptoException 
   {
      super( ivBytes, 16, 16, 1, 1, ivBits );
      // Sets the inherited finished and bypass flags; the Cipher stays null until initCipher
      // creates it.
      finished = true;
      bypass = true;
      cipher = null;
      key = secretKey;
      iv = ivBytes;
      ciphertext = messageBytes;
      providerName = provider;
      setKeySize2( keyBits );
   }

   /**
    * Encrypts len bytes from off and returns exactly len bytes. update writes start1 bytes; the
    * Cipher's final output must then hold the len - start1 missing bytes plus keySize2 / 8
    * trailing bytes, or an exception is thrown. For example, with keySize2 128 and len 20, update
    * gives 16 and doFinal gives 20, so expectedIvLen is 20 - 16 = 4 and matches. Those 4 bytes go
    * to outputBytes[16..19], and the last 16 stay in iv2.
    */
   @Override
 public  byte[] doFinal(byte[] inbuf, int off, int len)  throws Exception   {
       // Rejects a range past the end of inbuf before the Cipher is touched.
       if (off + len > inbuf.length)
       {
           throw new Exception( StringDecoder.lookup(462, 58, 113) );
       }
       byte[] outputBytes = new byte[len];
      byte[] finalBuf = null;
       int start1 = initCipher(inbuf, off, len, outputBytes, 0);

       // the final cipher output becomes the new iv
       finalBuf = cipher.doFinal();
 
      iv2 = finalBuf;
      // Dropping the Cipher makes the next initCipher call build and init a new one, so the same
      // object can process another message.
      cipher = null;
      int expectedIvLen = iv2.length - keySize2 / 8;
      if (expectedIvLen != len - start1) {
           throw new Exception( StringDecoder.lookup(520, 17, 32) );
       }
      // When update already produced all len bytes, start1 equals len and iv2 is kept whole, being
      // exactly keySize2 / 8 bytes long.
      if (start1 < len) {
          // if encode doesn't fill the buffer, copy excess bytes from iv to outputBuf
	 System.arraycopy( iv2, 0, outputBytes, start1, len - start1 );
	 
	 // and save excess bytes of iv
	 iv2 = Base64Util.copyRange(iv2, len - start1, iv2.length - (len - start1));
       }
       return outputBytes;
   }

   /**
    * Ignores the argument; here iv2 is only filled by doFinal.
    */
   @Override
public void setBytes(byte[] newBytes) {
   }

   @Override
public byte[] getBytes() {
      return iv2;
   }

   /**
    * Only feeds bytes to update, without finishing. It returns how many bytes the Cipher wrote to
    * outBytes, which can be fewer than inLen while the Cipher holds data back.
    */
   @Override
public int doFinalInto(byte[] inBytes, int offset, int inLen, byte[] outBytes, int outPos)  throws Exception {
      return initCipher(inBytes, offset, inLen, outBytes, outPos);
   }

   /**
    * Block-by-block processing is not offered by this class and always throws.
    */
   @Override
   public void processBlock() throws Exception {
      throw new CryptoException( StringDecoder.lookup(315, 29, 86) );
   }

   /**
    * Replaces the stored parameter bytes, the extra bytes and keySize2; a Cipher that is already
    * built keeps its old settings until doFinal clears it.
    */
   @Override
public void setIv(byte [] ivbytes, byte[] abytes, int keyBits) throws CryptoException {
      iv = ivbytes;
      ciphertext = abytes;
      setKeySize2( keyBits );
      
   }

   /**
    * Builds the Cipher on first use: picks one of two transformation and parameter-class names by
    * mode3, gets the Cipher from the named or default provider, creates the parameters through a
    * public (int, byte[]) constructor called with keySize2 and iv, and inits in ENCRYPT_MODE. It
    * then calls, by reflection, a Cipher method that takes one byte array, passing the ciphertext
    * field. That call comes before the first update, so those bytes reach the Cipher ahead of the
    * data. Reflection failures such as a missing class or method propagate as exceptions.
    */
   public int initCipher(byte[] inBytes, int offset, int inLen, byte[] outBytes, int outPos) throws Exception {
      if (cipher == null) {
         String cipherName = StringDecoder.lookup(402, 17, 87);
         String ivClassName = StringDecoder.lookup(419, 34, 105);
         if (mode3.equals(StringDecoder.lookup(344, 7, 100))) {
             cipherName = StringDecoder.lookup(351, 17, 113);
             ivClassName = StringDecoder.lookup(368, 34, 51);
         }
          if (providerName == null) {
             cipher = Cipher.getInstance(cipherName);
          } else {
             cipher = Cipher.getInstance(cipherName, providerName);
          }
          
         Class<?> ivSpecClass = Class.forName(ivClassName);
          Constructor<?> ivConstructor = ivSpecClass.getConstructor(int.class, byte[].class);
          AlgorithmParameterSpec ivSpec = (AlgorithmParameterSpec) ivConstructor.newInstance(keySize2,   iv);
         cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
     
         Method updateAAD = Cipher.class.getMethod( StringDecoder.lookup(453, 9, 25), byte[].class );
         updateAAD.invoke( cipher,  new Object[] { ciphertext } );
      
      } 

      // Returns the number of bytes written at outPos; outBytes must have room for them.
      return cipher.update( inBytes, offset, inLen, outBytes, outPos );
   }
}



/**
 * Decrypting counterpart of JceEncryptor: the main input goes through update, and the trailing
 * keySize2 / 8 bytes, held in iv2, are handed to the Cipher's doFinal last. They are therefore
 * kept apart from the data passed to this class's doFinal.
 */
public class JceDecryptor 
extends BlockCipherMode2 
implements ByteStore 
{
   public String providerName;
   public byte[] iv = null;
   public byte[] ciphertext = null;
   public SecretKey key = null;
   public Cipher cipher;

   
   public JceDecryptor( SecretKey secretKey, byte[] ivBytes, byte[] messageBytes, byte[] nextIvBytes, int keyBits, int ivBits, String provider ) throws CryptoException 
   {
      super( ivBytes, 16, 16, 1, 1, ivBits );
      
      finished = true;
      bypass = true;
      cipher = null;
      key = secretKey;
      iv = ivBytes;
      ciphertext = messageBytes;
      // The trailing bytes can also be replaced later through setBytes or setIv.
      iv2 = nextIvBytes;
      providerName = provider;
      setKeySize2( keyBits );
   }

   /**
    * Returns the update output followed by the Cipher's final output. For example, with keySize2
    * 128, iv2 must be 16 bytes; for len 32, update may write 16 bytes into finalBuf, doFinal(iv2)
    * returns 16 more, and the two are joined into 32.
    */
   @Override
 public  byte[] doFinal(byte[] inbuf, int off, int len)  throws Exception 
   {
       if (off + len > inbuf.length)
       {
           throw new Exception( StringDecoder.lookup(684, 58, 20) );
       }
      // An empty iv2 is accepted only when keySize2 is 0; otherwise its length must equal keySize2
      // / 8, or code 2001 is thrown.
      if (iv2.length <= 0 && keySize2 != 0) {
          throw new CryptoException2( StringDecoder.lookup(742, 22, 125) );
      }
      String msg = StringDecoder.lookup(764, 38, 45);
      if (keySize2/8 != iv2.length) { 
          throw new CryptoException2( 2001, msg );
      }
      byte[] finalBuf = new byte[len];
      int firstLen = initCipher(inbuf, off, len, finalBuf, 0);
       byte[] secondBuf = cipher.doFinal(iv2);
       // Cleared so the next message re-inits the Cipher, as in JceEncryptor.
       cipher = null;
      // When update wrote nothing, the final output is returned as is, without copying.
      if (firstLen != 0) {
         // prepend the bytes already produced by update()
            byte[] newBuf = new byte[firstLen + secondBuf.length];
            System.arraycopy(finalBuf, 0, newBuf, 0, firstLen);
            System.arraycopy(secondBuf, 0, newBuf, firstLen, secondBuf.length);
            secondBuf = newBuf;
       }
       return secondBuf;
   }

/**
 * Stores new trailing bytes for the next doFinal, which checks their length.
 */
@Override
public void setBytes(byte[] newBytes) {
      iv2 = newBytes;
   }
   @Override
public byte[] getBytes() {
      return iv2;
   }
   @Override
public int doFinalInto(byte[] inBytes, int offset, int inLen, byte[] outBytes, int outPos)  throws Exception {
      return initCipher(inBytes, offset, inLen, outBytes, outPos);
   }

   /**
    * Key-block stepping is not offered here and always throws.
    */
   @Override
   public void nextKeyBlock() throws Exception {
      throw new CryptoException( StringDecoder.lookup(537, 29, 5) );
   }

   @Override
public void setIv(byte [] ivbytes, byte[] abytes, byte[] nextIvBytes, int keyBits) throws CryptoException {
      iv = ivbytes;
      ciphertext = abytes;
      iv2 = nextIvBytes;
      setKeySize2( keyBits );
   }

   /**
    * Uses the same lazy setup as JceEncryptor.initCipher, with its own name strings and
    * DECRYPT_MODE; the reflective one-array call again comes before the first update.
    */
   public int initCipher(byte[] inBytes, int offset, int inLen, byte[] outBytes, int outPos) throws Exception {
      if (cipher == null) {
         String cipherName = StringDecoder.lookup(624, 17, 19);
         String ivClassName = StringDecoder.lookup(641, 34, 91);
            
         if (mode3.equals(StringDecoder.lookup(566, 7, 99))) {
             cipherName = StringDecoder.lookup(573, 17, 14);
             ivClassName = StringDecoder.lookup(590, 34, 2);
         }
          if (providerName == null) {
             cipher = Cipher.getInstance(cipherName);
          } else {
             cipher = Cipher.getInstance(cipherName, providerName);
          }
          
         Class<?> ivSpecClass = Class.forName(ivClassName);
          Constructor<?> ivConstructor = ivSpecClass.getConstructor(int.class, byte[].class);
          AlgorithmParameterSpec ivSpec = (AlgorithmParameterSpec)ivConstructor.newInstance(keySize2,  iv);
         cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
     
         Method updateAAD = Cipher.class.getMethod( StringDecoder.lookup(675, 9, 44), byte[].class );
         updateAAD.invoke( cipher,  new Object[] { ciphertext } );
      } 

      return cipher.update( inBytes, offset, inLen, outBytes, outPos );
   }
}

}
