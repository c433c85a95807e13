/*
 * Builds its HmacEngine base from a string fetched from BufferSizer and a null second argument.
 */
package app.crypto;

import app.buffer.BufferSizer;

public class DefaultCipher extends HmacEngine {
    public DefaultCipher() throws CryptoException {
        super(BufferSizer.fetch("", 0, 6, 19), null);
    }
}
