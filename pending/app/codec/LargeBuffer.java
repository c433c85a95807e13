/*
 * InflateEncoder subclass whose only change is setting windowSize to 128.
 */
package app.codec;

import app.crypto.InflateEncoder;

public class LargeBuffer extends InflateEncoder {
    public LargeBuffer() {
        this.windowSize = 128;
    }
}
