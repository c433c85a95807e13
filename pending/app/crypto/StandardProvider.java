/*
 * HmacEngine set up with a decoded algorithm name and a null second argument.
 */
package app.crypto;

import buffer.BufferSizer;

public class StandardProvider extends HmacEngine {
   public StandardProvider() throws CryptoException {
      super(BufferSizer.decodeText("", 0, 9, 52), null);
   }
}
