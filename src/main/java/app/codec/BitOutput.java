/*
 * Packs bits LSB-first into a byte array and lets callers drain it. writeBits collects bits in
 * bitBuffer and moves each full 16 bits into data as two bytes. flushBits writes out the leftover
 * bits with zero padding. read copies bytes from readPos up to writePos and rewinds both positions
 * once everything is drained.
 */
package app.codec;

public class BitOutput {
    public byte[] data = new byte[33068];
    /**
     * Sits 20 bytes below the array length, 33068 - 20 = 33048, so the two-byte store in writeBits
     * never runs past the end; grow keeps the same margin.
     */
    public int limit = 33048;
    public int writePos;
    public int readPos;
    public int bitBuffer;
    public int bitCount;

    public boolean isEmpty() {
        return this.writePos == 0;
    }

    public int read(byte[] buffer, int idx, int length) {
        // After writeBits bitCount stays below 16, so at most one whole byte can be waiting here;
        // leftover bits under 8 are not returned.
        if (this.bitCount >= 8) {
            byte[] out = this.data;
            int pos = this.writePos;
            this.writePos = pos + 1;
            out[pos] = (byte) this.bitBuffer;
            this.bitBuffer >>>= 8;
            this.bitCount -= 8;
        }
        int cnt = this.writePos - this.readPos;
        if (cnt > length) {
            cnt = length;
        }
        System.arraycopy(this.data, this.readPos, buffer, idx, cnt);
        this.readPos += cnt;
        // Rewinding once drained lets later writes reuse the array from index 0 instead of
        // growing.
        if (this.readPos == this.writePos) {
            this.readPos = 0;
            this.writePos = 0;
        }
        return cnt;
    }

    public void flushBits() {
        if (this.writePos == this.data.length) {
            grow();
        }
        int bits = this.bitCount;
        // Writes one byte for 1 to 8 pending bits and two bytes for 9 to 15, padding the top of
        // the last byte with zeros.
        if (bits > 0) {
            byte[] out = this.data;
            int pos = this.writePos;
            this.writePos = pos + 1;
            out[pos] = (byte) this.bitBuffer;
        }
        if (bits > 8) {
            byte[] out = this.data;
            int pos = this.writePos;
            this.writePos = pos + 1;
            out[pos] = (byte) (this.bitBuffer >> 8);
        }
        this.bitBuffer = 0;
        this.bitCount = 0;
    }

    public void writeBits(int bits, int lengthInBits) {
        // bits must have nothing set above lengthInBits, since it is ORed in. Example: with 12
        // bits pending, a 7-bit write makes 19, so 16 are stored as two bytes and 3 remain.
        this.bitBuffer |= bits << this.bitCount;
        this.bitCount += lengthInBits;
        if (this.bitCount >= 16) {
            if (this.writePos > this.limit) {
                grow();
            }
            byte[] out = this.data;
            int pos = this.writePos;
            int nextPos = pos + 1;
            this.writePos = nextPos;
            out[pos] = (byte) this.bitBuffer;
            this.writePos = nextPos + 1;
            out[nextPos] = (byte) (this.bitBuffer >> 8);
            // Unsigned shift, so a value reaching bit 31 does not fill the buffer with sign bits.
            this.bitBuffer >>>= 16;
            this.bitCount -= 16;
        }
    }

    public void grow() {
        // Doubles the capacity, 33068 to 66136 the first time, and keeps all existing bytes and
        // positions.
        byte[] larger = new byte[this.data.length * 2];
        System.arraycopy(this.data, 0, larger, 0, this.data.length);
        this.data = larger;
        this.limit = larger.length - 20;
    }
}
