/*
 * HmacEngine preset that passes a fixed decoded name and null to its parent.
 */
package app.crypto;

import app.util.BufferSizer;

public class DefaultSuiteConfig extends HmacEngine {

    public DefaultSuiteConfig() throws CryptoException {
        super(BufferSizer.decode("", 0, 6, 35), null);
    }

}
