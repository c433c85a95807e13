/*
 * Supplies each key block of the inherited BlockCipherMode2 by passing its buffer to a
 * Salsa20Engine, initialised in the constructor with the key, IV and remaining arguments.
 */
package app.crypto;

public class AuthenticatedCipher extends BlockCipherMode2 {
    public Salsa20Engine poly;

    public AuthenticatedCipher(byte[] key, byte[] iv, int i, int i2, long j, int i3, int i4) throws CryptoException {
        super(iv, 64, 64, i, i2, 64);
        this.poly = new Salsa20Engine();
        this.poly.init(key, iv, j, i3, i4);
        this.setupVariant = true;
        this.finished = true;
    }

    @Override
    public void nextKeyBlock() throws Exception {
        this.poly.processBytes(this.buffer);
    }
}
