package app.crypto;

import app.codec.StringTable;

/**
 * Generic Implementation of HMAC as per RFC2104.
 */
public abstract class HmacEngine
    extends KeyHolder
{
    public boolean initialized = false;
    public BufferedTransform innerDigest = null;
    public BufferedTransform outerDigest = null;
    public byte[] ipad;
    public byte[] opad;
    public byte[] buffer = null;
	public int bufferPos3 = 0;
    public String algorithmName2;
    public int blockSize = 64;

    /**
     * Base constructor.
     *
     * @param digestName name of underlying Digest implementation to use.
     * @throws CryptoException on unknown Digest.
     */
    public HmacEngine(String digestName, byte[] secretKey)
		throws CryptoException
    {
        if (Base64Util.equalsIgnoreCaseStr(digestName, StringTable.lookup(111, 4, 21)))
        {
            blockSize = 64;
        }
        else if ( digestName.equalsIgnoreCase(StringTable.lookup(115, 6, 61)) )
        {
            blockSize = 64;
        }
        else if ( digestName.equalsIgnoreCase(StringTable.lookup(121, 6, 1)) ) 
        {
            blockSize = 64;
        }
        else if ( digestName.equalsIgnoreCase(StringTable.lookup(127, 6, 120)) )
        {
            blockSize = 128;
            
        }
        else if ( digestName.equalsIgnoreCase(StringTable.lookup(133, 6, 124)) )
        {
            blockSize = 128;
        }
        else if ( digestName.equalsIgnoreCase(StringTable.lookup(139, 3, 37)) )
        {
            blockSize = 64;
        }
        else if ( digestName.equalsIgnoreCase(StringTable.lookup(142, 9, 67)) )
        {
            blockSize = 64;
        }
        else
        {
            throw new CryptoException(StringTable.lookup(151, 21, 126) + digestName + StringTable.lookup(172, 18, 1) );
        }
        ipad = new byte[blockSize];
        opad = new byte[blockSize];

        this.algorithmName2 = digestName;
        innerDigest = newDigest( algorithmName2 );
        outerDigest = newDigest( algorithmName2 );
        initialized = false;
        digestBits = CryptoUtils.getBlockSize(outerDigest);
        output = new byte[digestBits/8];
        
        setKey(secretKey);

    }


    /**
     * Update HMAC with bytes from buffer
     * @param input array of bytes with data
     * @param offset offset into array to start
     * @param length length >= 0, length to update HMAC with.
     *
     * @exception CryptoException on invalid state update.
     */
    @Override
public void update(byte[] input, int offset, int length)
        throws CryptoException
    {
        if (!initialized)
        { // one-time setup
            innerDigest.reset();
            innerDigest.doFinalInto(ipad, 0 , blockSize, ipad, 0);
            buffer = new byte[blockSize];
            initialized = true;
        }
        
        int digested = 0;
        while (digested < length)
        {
            int processAmount = Math.min((buffer.length - bufferPos3), ( length - digested));
            System.arraycopy(input, offset + digested, buffer, bufferPos3, processAmount);
            bufferPos3 += processAmount;
            digested += processAmount;
            if (bufferPos3 == buffer.length) {
                innerDigest.doFinalInto(buffer, 0, buffer.length, buffer, 0);
                bufferPos3 = 0;
            }
        }
        
        
    }

    /**
     * Retrieve Hash for message.
     *
     * @return digest value (hash).
     * @exception CryptoException on incomplete internal state.
     */
    @Override
public byte[] finish()
        throws CryptoException
    {
        // an empty message also starts with the padded key
        if (!initialized)
            update(null, 0, 0);
        // close out and digest remaining bytes
        innerDigest.doFinal(buffer, 0, bufferPos3);
        bufferPos3 = 0;
        // the next update starts a new message with the padded key
        initialized = false;
        
        // retrieve results
        byte[] innerBuffer = CryptoUtils.getBuffer(innerDigest);
        outerDigest.reset();
        outerDigest.doFinalInto( opad, 0 , blockSize, opad, 0 );
        outerDigest.doFinal(innerBuffer, 0, innerBuffer.length);
        
        System.arraycopy(outerDigest.output, 0, output, 0, digestBits / 8);
        return output;
    }




    /**
     * Reset underlying Digests
     *
     * @exception CryptoException on Error in Digest reset.
     */
    @Override
public void reset()
        throws CryptoException
    {
        initialized = false;
        bufferPos3 = 0;
        innerDigest.reset();
        outerDigest.reset();
    }


    /**
     * Set Key/Password for HMAC.
     *
     * @param keyMaterial key material bytes.
     * @exception CryptoException on additional key set after initialized.
     */
    @Override
public void setKey(byte[] keyMaterial)
            throws CryptoException
    {
        if (initialized)
        {
            throw new CryptoException(StringTable.lookup(190, 38, 47));
        }

        // if key is longer than blocksize, hash it and use the hash as key
        // as per rfc2104
        int i;
        if (keyMaterial == null)
        { 
            this.keyBytes = new byte[0];
        }
        else if (keyMaterial.length > blockSize)
        {
            this.keyBytes = innerDigest.processBytes(keyMaterial);
        }
        else
        {
            this.keyBytes = (byte[])keyMaterial.clone();
        }

        for (i = 0; i < blockSize; i++)
        {
            ipad[i] = (byte)0x00;
            opad[i] = (byte)0x00;
        }

        System.arraycopy(keyBytes, 0, ipad, 0, keyBytes.length);
        System.arraycopy(keyBytes, 0, opad, 0, keyBytes.length);
      
        for (i = 0; i < blockSize; i++)
        {
            ipad[i] ^= (byte)0x36;
            opad[i] ^= (byte)0x5C;
        }


    }

    /**
     * Return new digest.
     *
     * @param inputDigestName name of Digest
     * @return Digest instance of requested type.
     * @exception CryptoException on unknown digest.
     */
    public BufferedTransform newDigest(String inputDigestName) throws CryptoException
    {
      return CryptoUtils.getEngine(inputDigestName);
    }
    
 
 }
