/*
 * ByteConsumer that fills each given buffer with fresh bytes from a SecureRandom created when the
 * instance is constructed.
 */
package app.codec;

import java.security.SecureRandom;

public class SecureRandomSource extends ByteConsumer {
    public SecureRandom rnd = null;

    public SecureRandomSource() {
        this.rnd = new SecureRandom();
    }

    @Override
    public void consume(byte[] buffer) {
        this.rnd.nextBytes(buffer);
    }
}
