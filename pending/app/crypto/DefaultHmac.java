package app.crypto;

import app.buffer.BufferSizer;

/**
 * HMAC with a fixed digest.
 */
public class DefaultHmac extends HmacEngine
{

   /**
    * Constructor with no initial key.
    * 
    * @throws CryptoException on unknown digest
    */
   public DefaultHmac() throws CryptoException
   {
      super(BufferSizer.slice("", 0, 6, 14), null);
   }
}
