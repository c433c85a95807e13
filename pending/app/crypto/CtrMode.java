/*
 * Describes a cipher with a 128-bit block, 128 to 256-bit keys in steps of 64, and a third range
 * of 8 to 128 bits. It produces ByteStore objects that collect all input and process it in one
 * call to CcmCipher.processCcm. createCipher returns a CtrEncryptor that keeps the fourth array as
 * params.keystream, while createDecipher returns a CtrDecryptor that allocates a new keystream
 * array in doFinal. Both copy keySize2 / 8 into params.nonceLength, which is 16 with the default
 * of 128.
 */
package app.crypto;

import app.codec.ByteStore;
import app.codec.KeySizeRange;

public class CtrMode
    extends CipherSpec
{
 
   public CtrMode() 
         throws CryptoException {
      KeySizeRange permblockSizes[] = new KeySizeRange[1];
      permblockSizes[0] = new KeySizeRange(128, 128, 0);
      KeySizeRange permkeySizes[] = new KeySizeRange[1];
      permkeySizes[0] = new KeySizeRange(128, 256, 64);
      KeySizeRange permIvSizes[] = new KeySizeRange[1];
      permIvSizes[0] = new KeySizeRange(8, 128, 8);
      
      blockSizes = permblockSizes;
      keySizes = permkeySizes;
      keyRanges = permIvSizes;
      keySize = 256;
      blockSize = 128;
      ivBits = 128;
      setKeySize2(128);
    }  
        
   /**
    * Draws 11 random bytes for the IV through CryptoUtils.newRandomBytes.
    */
   @Override
 public void generateIv() throws CryptoException  {
      setIv( CryptoUtils.newRandomBytes( 11 ) );
   }

   /**
    * The key length in bytes is keySize / 8, which is 32 with the default of 256.
    */
   @Override
 public  void generateKey() throws CryptoException {
      int keyBytes = keySize / 8;
      setKey ( CryptoUtils.newRandomBytes( keyBytes ) );
   }

   @Override
public  ByteStore createDecipher(byte[] keyBytes, byte[] ivBytes, byte [] aadBytes)  throws CryptoException {
      return new CtrDecryptor( keyBytes, ivBytes, aadBytes, keySize2, ivBits );
   }

   @Override
public  ByteStore createCipher(byte[] keyBytes, byte[] ivBytes, 
         byte[] aadBytes, byte[] tagBytes)   throws CryptoException {
      return new CtrEncryptor( keyBytes, ivBytes, aadBytes, tagBytes, keySize2, ivBits );
   }


   /**
    * Buffers in engine every chunk given to processCcm and the last one given to doFinal; nothing
    * is produced until doFinal.
    */
   public class CtrEncryptor 
      extends BlockCipherMode2 
      implements ByteStore 
   {
   
      public ByteBuilder engine = new ByteBuilder();
      public CtrParameters params;
      
      public CtrEncryptor( byte[] keyBytes, byte[] ivBytes, byte[] aadBytes, byte[] tagBytes, 
              int lenLenBits, int sigLenBits ) 
      {
         super( ivBytes, 16, 16, 1, 1, sigLenBits );
         params = new CtrParameters();
         finished = true;
         bypass = true;
         params.iv = ivBytes;
         params.key = keyBytes;
         params.aad = aadBytes;
         // lenLenBits is in bits, so 128 gives a nonceLength of 16 bytes.
         params.nonceLength = lenLenBits/8;
         // The fourth array given to createCipher becomes the keystream that getBytes returns and
         // setBytes replaces.
         params.keystream = tagBytes;
      }
   
      @Override
   public  byte[] doFinal(byte[] inBytes, int offset, int inLen)  throws Exception 
      {
         // Appends its own range, passes the whole buffer from index 0 to engine.length to
         // processCcm with false, and returns engine.toArray(). The result therefore covers every
         // byte collected so far.
         engine.appendRange(inBytes, offset, offset + inLen);
         CcmCipher.processCcm( params, engine.data, 0, engine.length, false );
         return engine.toArray();
      }
   
      @Override
   public void processCcm(byte[] inBuf, int off, int len, byte[] outBuf, int outOff ) throws Exception 
      {
         // Writes nothing to outBuf; output only comes from doFinal.
         engine.appendRange( inBuf, off, off + len );
      }
   
      @Override
   public void setBytes(byte[] newBytes) {
         params.keystream = newBytes;
      }

      @Override
   public byte[] getBytes() {
         return params.keystream;
      }

      /**
       * Empty because the data is handled all at once in doFinal.
       */
      @Override
   public void nextKeyBlock() throws Exception 
      {}
   }
   
   
   /**
    * Buffers input the same way as CtrEncryptor, but processCcm is called with true.
    */
   public class CtrDecryptor 
   extends BlockCipherMode3
   implements ByteStore 
   {
   
      public ByteBuilder engine = new ByteBuilder();
      public CtrParameters params;
      
      public CtrDecryptor( byte[] keyBytes, byte[] ivBytes, byte[] aadBytes, 
              int lenLenBits, int sigLenBits ) 
      {
         super( ivBytes, 16, 16, 1, 1, sigLenBits );
         params = new CtrParameters();
         finished = true;
         bypass = true;
         params.iv = ivBytes;
         params.key = keyBytes;
         params.aad = aadBytes;
         params.nonceLength = lenLenBits/8;
      }
   
      @Override
   public  byte[] doFinal(byte[] inBytes, int offset, int inLen)  throws Exception 
      {
         engine.appendRange(inBytes, offset, offset + inLen );
         // A new array of nonceLength bytes, 16 with keySize2 128, replaces any keystream set
         // earlier before processCcm runs.
         params.keystream = new byte[params.nonceLength];
         CcmCipher.processCcm( params, engine.data, 0, engine.length, true );
         return engine.toArray();
   
      }
   
      @Override
   public void processCcm(byte[] inBuf, int inOff, int inLen, byte[] outBuf, int outOff) throws Exception 
      {
         engine.appendRange(inBuf, inOff, inOff + inLen);
      }
   
      @Override
   public void setBytes(byte[] newBytes) {
         params.keystream = newBytes;
      }

      @Override
   public byte[] getBytes() {
         return params.keystream;
      }

      @Override
public void processBlock() throws Exception 
      {}
   }

   /**
    * Bundles the inputs shared between an encryptor or decryptor and CcmCipher.processCcm; both
    * constructors overwrite the default nonceLength of 12.
    */
   public class CtrParameters {
      public byte[] key = null;
      public byte[]  iv = null;
      public byte[]  aad = null;
      public byte[]  keystream = null;
      public int nonceLength = 12;
   }
}
