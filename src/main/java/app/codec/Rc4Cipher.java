/*
 * Produces an RC4 keystream. initKey runs the key schedule that permutes sbox and resets both
 * indices. consume then runs the output loop. The two indices are saved in state after each call,
 * so successive buffers continue one keystream. initKey must be called before consume.
 */
package app.codec;

public class Rc4Cipher extends ByteConsumer {
    public int[] sbox = new int[256];
    public int[] state = new int[2];

    public Rc4Cipher() {
        this.state[1] = 0;
        this.state[0] = 0;
    }

    // Overwrites the buffer with the next keystream bytes.
    @Override
    public void consume(byte[] buffer) {
        if (buffer != null) {
            int size = buffer.length;
            if (size > 0) {
                int x = this.state[0];
                int y = this.state[1];
                for (int n = 0; n < buffer.length; n++) {
                    // The & 255 keeps both indices in 0 to 255, so the sbox lookups never go out
                    // of range.
                    x = (x + 1) & 255;
                    int[] box = this.sbox;
                    int nextY = (y + box[x]) & 255;
                    int tmp = box[x];
                    box[x] = box[nextY];
                    box[nextY] = tmp;
                    // The sbox swap above happens before this lookup, so each output byte depends
                    // on the updated permutation.
                    int keyByte = box[(box[x] + box[nextY]) & 255];
                    buffer[n] = (byte) (keyByte & 255);
                    y = nextY;
                }
                this.state[0] = x;
                this.state[1] = y;
            }
        }
    }

    public void initKey(byte[] key) {
        this.state[1] = 0;
        this.state[0] = 0;
        // A null or empty key still resets the indices but leaves sbox unchanged.
        if (key != null && key.length != 0) {
            for (int i = 0; i < 256; i++) {
                this.sbox[i] = i;
            }
            int j = 0;
            for (int i = 0; i < 256; i++) {
                // Java bytes are signed, but adding one and masking with 255 gives the same result
                // as unsigned addition mod 256; the key repeats cyclically through i % key.length.
                j = (this.sbox[i] + j + key[i % key.length]) & 255;
                int tmp = this.sbox[i];
                this.sbox[i] = this.sbox[j];
                this.sbox[j] = tmp;
            }
        }
    }
}
