/*
 * Computes a Keccak-family hash using the Keccak-f[1600] permutation over a 5x5 array of 64-bit
 * lanes. update buffers input into rate-sized blocks and hands whole blocks to absorb, which XORs
 * them into state and runs 24 rounds. finish pads the last partial block according to padMode,
 * absorbs it, and reads hashBits/8 bytes out of the first rate/8 lanes. The defaults, a 72-byte
 * rate and 512-bit output, give a 64-byte digest from a single squeeze. reset starts a fresh
 * state; copyTo and clone duplicate a partial hash so it can be continued separately.
 */
package app.crypto;

import app.codec.StringDecoder;

public class KeccakDigest extends BufferedTransform {
    /**
     * The 24 iota round constants; one is XORed into lane [0][0] in each round.
     */
    public static final long[] ROUND_CONSTANTS = new long[]{1, 32898, -9223372036854742902L, -9223372034707259392L, 32907, 2147483649L, -9223372034707259263L, -9223372036854743031L, 138, 136, 2147516425L, 2147483658L, 2147516555L, -9223372036854775669L, -9223372036854742903L, -9223372036854743037L, -9223372036854743038L, -9223372036854775680L, 32778, -9223372034707292150L, -9223372034707259263L, -9223372036854742912L, 2147483649L, -9223372034707259384L};
    /**
     * Rho rotation amounts, indexed [x][y] like state.
     */
    public static final long[][] ROTATION_OFFSETS = new long[][]{new long[]{0, 36, 3, 41, 18}, new long[]{1, 44, 10, 45, 2}, new long[]{62, 6, 43, 15, 61}, new long[]{28, 55, 25, 21, 56}, new long[]{27, 20, 39, 8, 14}};
    /**
     * Indexed state[x][y]; lane number x + 5y matches the byte order of each input block.
     */
    public long[][] state = null;
    /**
     * Holds the partial block of fewer than rate bytes that is waiting for more input; its
     * 144-byte size fits any rate up to 144.
     */
    public byte[] buffer = null;
    public int bufferLength = 0;
    /**
     * Block size in bytes; of the 200-byte state, a rate of 72 leaves 128 bytes of capacity, twice
     * the 64-byte output.
     */
    public int rate;
    /**
     * 1 selects the Keccak pad byte 0x01 and 2 selects the SHA-3 domain byte 0x06; setPadMode
     * accepts no other value.
     */
    public int padMode;

    public KeccakDigest() {
        this.hashBits = 512;
        this.rate = 72;
        this.padMode = 1;
        reset();
    }

    /**
     * Returns a remainder in 0..|modulus|-1 even for a negative value, e.g. positiveMod(-3, 5) =
     * 2; a negative modulus is handled by negating both arguments.
     */
    public static int positiveMod(int value, int modulus) {
        if (modulus < 0) {
            return positiveMod(-value, -modulus);
        }
        int remainder = value % modulus;
        if (remainder < 0) {
            return remainder + modulus;
        }
        return remainder;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Built fresh and then overwritten by copyTo, so its arrays are not shared with this
        // instance.
        KeccakDigest copy = new KeccakDigest();
        copyTo(copy);
        return copy;
    }

    @Override
    public void update(byte[] input, int offset, int length) {
        if (input != null) {
            int space = this.rate - this.bufferLength;
            // Input that still does not complete a block is only appended.
            if (length < space) {
                System.arraycopy(input, offset, this.buffer, this.bufferLength, length);
                this.bufferLength += length;
                return;
            }
            int blockBytes;
            if (this.bufferLength > 0) {
                System.arraycopy(input, offset, this.buffer, this.bufferLength, space);
                absorb(this.buffer, this.rate);
            } else {
                // Nothing was used to top up the buffer, so all of the input counts as remaining.
                space = 0;
            }
            int remaining = length - space;
            if (remaining >= this.rate) {
                // Whole blocks are copied out and absorbed in a single absorb call.
                blockBytes = remaining - (remaining % this.rate);
                byte[] blocks = new byte[blockBytes];
                System.arraycopy(input, offset + space, blocks, 0, blockBytes);
                absorb(blocks, blockBytes);
            }
            // keep the trailing partial block for the next call
            this.bufferLength = remaining % this.rate;
            if (this.bufferLength > 0) {
                // The tail is taken from the end of the input, so it begins after any whole
                // blocks.
                System.arraycopy(input, (offset + length) - this.bufferLength, this.buffer, 0, this.bufferLength);
            }
            return;
        }
        // Null input throws ParameterException.
        throw new ParameterException(StringDecoder.decodeTitle(16, 4, 49));
    }

    @Override
    public byte[] finish() {
        byte[] pending = this.buffer;
        int count = this.bufferLength;
        int blockSize = this.rate;
        // bufferLength is always below rate, so this equals rate, giving exactly one padded block.
        int paddedLength = (count + blockSize) - (count % blockSize);
        byte[] block = new byte[paddedLength];
        System.arraycopy(pending, 0, block, 0, count);
        // True only when count is rate - 1, e.g. 71 with rate 72.
        if (count % this.rate > this.rate - 2) {
            // only one byte left: domain bits and final bit share it
            block[count] = (byte) (this.padMode == 2 ? -122 : -127);
        } else {
            if (this.padMode == 2) {
                block[count] = 6;
            } else {
                block[count] = (byte) 1;
            }
            // Otherwise the domain byte starts the padding and 0x80 ends the block, with zeros in
            // between.
            block[paddedLength - 1] = (byte) -128;
        }
        absorb(block, this.rate);
        this.hashValue = new byte[(this.hashBits / 8)];
        int outIndex = 0;
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++) {
                // Only lanes within the rate are read; output bytes are taken little-endian from
                // each lane, in lane order, until hashBits/8 bytes are written.
                if ((y * 5) + x < this.rate / 8) {
                    long lane = this.state[x][y];
                    for (int byteIndex = 0; byteIndex < 8 && outIndex < this.hashBits / 8; byteIndex++) {
                        this.hashValue[outIndex] = (byte) ((int) lane);
                        outIndex++;
                        lane >>= 8;
                    }
                }
            }
        }
        return this.hashValue;
    }

    @Override
    public void reset() {
        int i = 0;
        // State and buffer are reallocated rather than cleared, so arrays held elsewhere are left
        // untouched.
        this.bufferLength = 0;
        this.state = new long[5][];
        while (i < this.state.length) {
            this.state[i] = new long[5];
            i++;
        }
        this.buffer = new byte[144];
    }

    public void setPadMode(int mode) {
        if (mode == 1 || mode == 2) {
            this.padMode = mode;
            return;
        }
        throw new CryptoException2(StringDecoder.decodeTitle(0, 16, 33));
    }

    /**
     * Copies values into the target's existing arrays, so the target must already have a full
     * state and a buffer of at least 144 bytes.
     */
    public void copyTo(KeccakDigest target) {
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                target.state[i][j] = this.state[i][j];
            }
        }
        System.arraycopy(this.buffer, 0, target.buffer, 0, this.buffer.length);
        target.bufferLength = this.bufferLength;
        target.rate = this.rate;
        target.hashBits = this.hashBits;
        target.padMode = this.padMode;
    }

    public void absorb(byte[] data, int length) {
        // length must be a whole number of blocks; otherwise CryptoException2 is thrown.
        if (length % this.rate == 0) {
            int laneCount = this.rate / 8;
            for (int block = 0; block < length / this.rate; block++) {
                for (int y = 0; y < 5; y++) {
                    for (int x = 0; x < 5; x++) {
                        if ((y * 5) + x < laneCount) {
                            long[] column = this.state[x];
                            // Lane x + 5y of the current block starts 8 bytes per lane number past
                            // the block start; with rate 72 there are 9 lanes.
                            int pos = ((block * laneCount) + x + (y * 5)) * 8;
                            // little-endian lane
                            column[y] = column[y] ^ (((255 & ((long) data[pos + 7])) << 56) | ((255 & ((long) data[pos + 6])) << 48) | ((255 & ((long) data[pos + 5])) << 40) | ((255 & ((long) data[pos + 4])) << 32) | ((255 & ((long) data[pos + 3])) << 24) | ((255 & ((long) data[pos + 2])) << 16) | ((255 & ((long) data[pos + 1])) << 8) | (255 & ((long) data[pos])));
                        }
                    }
                }
                long[][] lanes = this.state;
                for (int round = 0; round < 24; round++) {
                    long roundConstant = ROUND_CONSTANTS[round];
                    long[] parity = new long[5];
                    long[][] rotated = new long[5][];
                    for (int x = 0; x < 5; x++) {
                        rotated[x] = new long[5];
                    }
                    long[] mix = new long[5];
                    // theta
                    for (int x = 0; x < 5; x++) {
                        // Theta: C[x] is the XOR of all five lanes in column x.
                        parity[x] = (((lanes[x][0] ^ lanes[x][1]) ^ lanes[x][2]) ^ lanes[x][3]) ^ lanes[x][4];
                    }
                    for (int x = 0; x < 5; x++) {
                        int next = (x + 1) % 5;
                        // D[x] = C[x-1] ^ rotl(C[x+1], 1), where (x + 4) % 5 stands for x - 1.
                        mix[x] = parity[(x + 4) % 5] ^ ((parity[next] << 1) | (parity[next] >>> 63));
                    }
                    for (int x = 0; x < 5; x++) {
                        for (int y = 0; y < 5; y++) {
                            lanes[x][y] = lanes[x][y] ^ mix[x];
                        }
                    }
                    // rho and pi
                    for (int x = 0; x < 5; x++) {
                        for (int y = 0; y < 5; y++) {
                            // Rotates each lane by its offset and moves it from (x, y) to (y, 2x +
                            // 3y mod 5); for a zero offset the right shift by 64 acts as a shift
                            // by 0 in Java, so the OR still yields the lane unchanged.
                            rotated[y][positiveMod(((y * 3) + (x * 2)), 5)] = (lanes[x][y] << ((int) ROTATION_OFFSETS[x][y])) | (lanes[x][y] >>> (64 - ((int) ROTATION_OFFSETS[x][y])));
                        }
                    }
                    // chi
                    for (int x = 0; x < 5; x++) {
                        for (int y = 0; y < 5; y++) {
                            // Each lane becomes itself XOR (NOT the next lane AND the one after
                            // it) along x, read from the rotated copy so that updates do not feed
                            // into one another.
                            lanes[x][y] = rotated[x][y] ^ (~rotated[positiveMod(x + 1, 5)][y] & rotated[positiveMod(x + 2, 5)][y]);
                        }
                    }
                    // iota
                    lanes[0][0] = lanes[0][0] ^ roundConstant;
                }
            }
            return;
        }
        throw new CryptoException2(StringDecoder.decodeTitle(20, 64, 71));
    }
}
