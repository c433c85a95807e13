/*
 * Holds elliptic-curve key agreement state on top of DhAgreement, keeping the generated own key in
 * publicPoint and the curve type and peer value in privatePoint. setCurveId must run first,
 * because it creates privatePoint and sets the type that generateKeyPair uses to generate
 * publicPoint. setPeerValueBytes then fills privatePoint, and getSharedSecretBytes combines the
 * two through CryptoUtils.keyAgreement. The BigInteger setters do nothing, so values are exchanged
 * only as bytes.
 */
package app.crypto;

import app.codec.StringTable2;

import java.math.BigInteger;

public class EcKey
    extends DhAgreement
{

    public EdKeyPair publicPoint = null;
    public EdKeyPair privatePoint = null;

    
    /**
     * Maps a curve index to its curve code.
     */
public static int toCurveCode( int useSize )
  {
      // Indexes 3 and 5 share code 29, and 4 and 6 share code 30; any other index throws
      // CryptoException2.
      switch (useSize) {
          case 0 :
              return 23;
          case 1 :
              return 24;
          case 2 :
              return 25;
          case 3 :
          case 5 :
              return 29;
          case 4 : 
          case 6 :
              return 30;
      }
     throw new CryptoException2( StringTable2.fetch(12544, 28, 60) );
}



    /**
     * Empty: the secret is computed on demand by getSharedSecretBytes.
     */
    @Override
public void computeSharedSecret() {
    }

    /**
     * No padding is applied; the bytes are the same as getPublicValueBytes returns.
     */
    @Override
public byte[] getPaddedPublicValue()
    {
      return getPublicValueBytes();
    }
    
    @Override
public byte[] getSharedSecretBytes() throws CryptoException
    {
       return CryptoUtils.keyAgreement(publicPoint, privatePoint);
    }

    /**
     * useSize is ignored, and the curve comes from privatePoint.type. Calling this before
     * setCurveId therefore fails on a null privatePoint.
     */
    @Override
public void generateKeyPair(int useSize) throws CryptoException
    {
        loadPublicKey();
    }    

    @Override
public void setPublicValue(BigInteger inVal)
    {
    }



    /**
     * Set peer value from any byte array.
     * 
     * @param inBytes bytes of peer value.
     */
    @Override
public void setPeerValueBytes(byte[] inBytes)
    {
        // A private-type privatePoint parses the bytes and takes keySize from signatureR, or 0
        // when that is null. Otherwise the bytes are stored as the public key, so 32 bytes give a
        // keySize of 256.
        if (privatePoint.isPrivateType() ) {
            privatePoint.splitFromBytes(inBytes);
            keySize = (privatePoint.signatureR == null) ? 0 : privatePoint.signatureR.length * 8;
        } else {
            privatePoint.publicKey = inBytes;
            keySize = inBytes.length * 8;
        }
    }




    /**
     * Not used for this key type.
     * 
     * @param inVal peer value from another entity
     */
    @Override
public void setPeerValue(BigInteger inVal)
    {

    }


    /**
     * Get own public value as bytes.
     * 
     * @return self value
     */
    @Override
public byte[] getPublicValueBytes()
    {
        // A private-type point is serialised with toBytes(false); otherwise its stored public key
        // is returned directly.
        if (publicPoint.isPrivateType()) {
    	   return publicPoint.toBytes(false);
        } else {
            return publicPoint.publicKey;
        }
    }

    @Override
public byte[] getPaddedSharedSecret() throws CryptoException
    {
         return getSharedSecretBytes();
    }

    /**
     * Generate own keys for the configured curve.
     * 
     * @throws CryptoException on error
     */
    public void loadPublicKey() throws CryptoException
    {
       // Replaces publicPoint with a new key of the curve type set by setCurveId.
       publicPoint = (EdKeyPair) CryptoUtils.generateKey(privatePoint.type);
   
    }



    /**
     * Reverses toCurveCode for codes 23, 24, 25, 29 and 30, with 29 mapping to 5 and 30 to 6, so
     * toCurveCode(3) followed by setCurveId gives index 5. Any other code throws CryptoException2.
     * requestedSize takes the raw code only when useRequestedSize is true.
     */
    public void setCurveId(int oiVal, boolean useRequestedSize)
    {
        int newCurve;
        switch(oiVal) 
        {
            case 23:
                newCurve = 0;
                break;
            case 24:
                newCurve = 1;
                break;
            case 25:
                newCurve = 2;
                break;
            case 29:
                newCurve = 5;
                break;
            case 30:
                newCurve = 6;
                break;
            default:
                throw new CryptoException2( StringTable2.fetch(12572, 25, 6) );
        }
        // Created lazily so a later generateKeyPair has a point to read the type from; an existing
        // point keeps its other fields.
        if (privatePoint == null) {
            privatePoint = new EdKeyPair();
        }
        privatePoint.type = newCurve;
        if (useRequestedSize)
        {
            requestedSize = oiVal;
        }
    }

}
