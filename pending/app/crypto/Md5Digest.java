/*
 * Computes an MD5 digest incrementally: update feeds bytes into a 64-byte block buffer,
 * transformBlock folds each full block into the four-word state, and finish pads, appends the bit
 * length and returns the state as 16 bytes. count holds the message length in bits as a low and a
 * high 32-bit word. Both update and finish refuse to run while CryptoSession.active is false.
 * finish does not call reset, so hashing another message needs an explicit reset first.
 */
package app.crypto;

import resources.StringTable;
import text.StringUtil;

/**
 * MD5ダイジェストを算出するクラスである。
 */
public class Md5Digest extends BufferedTransform {
    public int[] state; // state of the MD5 engine
    /**
     * count[0] holds the low 32 bits and count[1] the high ones, so lengths past 2^32 bits still
     * count correctly.
     */
    public int[] count; // number of bits processed
    /**
     * Pending bytes of the current 64-byte block; only the first (count[0] >>> 3) & 0x3f of them
     * are meaningful.
     */
    public byte[] buffer;

    /**
     * MD5ダイジェストインスタンスを構築する。
     */
    public Md5Digest() {
        state = new int[4];
        count = new int[2];
        buffer = new byte[64];

        bufferPos = 64 << 1;
        // reset fills state with the initial words and zeroes count and buffer, so the arrays must
        // exist before this call.
        reset();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy starts from reset values, and then its three arrays are overwritten element by
        // element. Later updates to either object therefore do not affect the other.
        Md5Digest clone = new Md5Digest();

        for (int i = 0; i < state.length; i++)
            clone.state[i] = state[i];

        for (int i = 0; i < count.length; i++)
            clone.count[i] = count[i];

        for (int i = 0; i < buffer.length; i++)
            clone.buffer[i] = buffer[i];

        return (clone);
    }

    /**
     * MD5ダイジェストを構築する。
     *
     * @param input
     *            入力データ
     * @param inputOffset
     *            入力データの開始位置
     * @param inputCount
     *            入力データの長さ
     */
    @Override
    public void update(byte[] input, int inputOffset, int inputCount) {
        // Throws code 702 while digest processing is switched off.
        if (!CryptoSession.active) {
            throw new CryptoException2(702, StringTable.decode("", 0, 18, 123));
        }

        /* update number of bits */
        int index = (int) ((count[0] >>> 3) & 0x3f);

        // Adds the new length in bits to the low word. If the unsigned result is smaller than what
        // was added, the addition wrapped and a carry goes into the high word. Example: low word
        // 0xfffffff8 plus 16 gives 8, which is below 16, so count[1] increases by 1.
        if (((count[0] += inputCount << 3) & 0xffffffffL) < (inputCount << 3))
            count[1]++;
        // inputCount << 3 drops the top three bits of inputCount; they are added to the high word
        // here.
        count[1] += inputCount >>> 29;

        // Bytes still needed to complete the buffered block. Example: with 60 bytes buffered and
        // 10 new ones, partLen is 4. Four bytes complete the block, the loop finds no further full
        // block, and the remaining 6 go to buffer[0..5].
        int partLen = 64 - index;

        int i = 0;

        if (inputCount >= partLen) {
            System.arraycopy(input, inputOffset, buffer, index, partLen);
            transformBlock(buffer);

            // Each further full block is copied straight from the input into a scratch array,
            // bypassing buffer.
            for (i = partLen; i + 63 < inputCount; i += 64) {
                byte[] tmp = new byte[64];
                System.arraycopy(input, i + inputOffset, tmp, 0, 64);
                transformBlock(tmp);
            }

            // After at least one block has been processed, leftover bytes start at the front of
            // buffer.
            index = 0;
        }

        // Stores the tail that does not fill a block. When no block was completed, all input is
        // appended after the bytes already buffered.
        System.arraycopy(input, i + inputOffset, buffer, index, inputCount - i);
    }

    /**
     * MD5ダイジェスト値を算出する。
     * 
     * @return MD5ダイジェスト値
     */
    @Override
    public byte[] finish() {
        if (!CryptoSession.active) {
            throw new CryptoException2(702, StringTable.decode("", 18, 18, 51));
        }

        // The bit count is captured before padding, because the update calls below advance count.
        byte[] bits = wordsToBytes(count);

        /* pad out to 56 mod 64 */
        int index = (int) ((count[0] >>> 3) & 0x3f);

        // Padding brings the length to 56 mod 64, so the 8 length bytes complete a block. Example:
        // index 0 gives 56 padding bytes. Index 60 gives 60 padding bytes, so 60 + 60 + 8 = 128
        // bytes, exactly two blocks.
        int padLen = (index < 56) ? (56 - index) : (120 - index);
        byte[] padding = new byte[padLen];

        // The padding is a single 1 bit followed by zero bits, as MD5 requires.
        padding[0] = (byte) 0x80;

        for (int i = 1; i < padLen; i++)
            padding[i] = 0;

        // Both go through update, which counts them and runs the final transforms.
        update(padding, 0, padding.length);

        update(bits, 0, bits.length);

        // The state words written low byte first, 16 bytes in all, kept in the inherited output
        // field as well as returned.
        output = wordsToBytes(state);

        return (output);
    }

    /**
     * MD5算出処理をリセットする。
     */
    @Override
    public void reset() {
        /* reset number of bits */
        count[0] = count[1] = 0;

        /* reset state to the initial chaining values */
        state[0] = 0x67452301;
        // MD5 initial chaining values; every transform adds into them, so reset must restore all
        // four before a new message.
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;

        /* clear the buffer */
        for (int i = 0; i < buffer.length; i++)
            buffer[i] = 0;
    }

    /* Constants for MD5Transform */
    private static final int S11 = 7;
    private static final int S12 = 12;
    private static final int S13 = 17;
    private static final int S14 = 22;
    /**
     * Rotate amounts grouped by round: round r uses Sr1 to Sr4 in turn across its sixteen steps,
     * so round 2 rotates by 5, 9, 14, 20, then 5 again.
     */
    private static final int S21 = 5;
    private static final int S22 = 9;
    private static final int S23 = 14;
    private static final int S24 = 20;
    private static final int S31 = 4;
    private static final int S32 = 11;
    private static final int S33 = 16;
    private static final int S34 = 23;
    private static final int S41 = 6;
    private static final int S42 = 10;
    private static final int S43 = 15;
    private static final int S44 = 21;

    /**
     * Does the actual MD5 transform of buffer using the four 32-bit words as
     * state
     * 
     * @param in
     *            in buffer to transform
     */
    public final void transformBlock(byte[] in) {
        // Working copies of the chaining words; state changes only at the end, when they are added
        // back.
        int a = state[0];
        int b = state[1];
        int c = state[2];
        int d = state[3];

        // A 64-byte block yields 16 words.
        int[] x = new int[in.length / 4];

        /* X holds a byte chunk as a set of 32-bit integers. */
        int j = 0;

        for (int i = 0; i < x.length; i += 1) {
            // Little-endian assembly with each byte masked to strip sign extension; bytes 01 02 03
            // 04 give 0x04030201.
            x[i] = ((int) in[j++] & 0xff) | ((int) in[j++] << 8 & 0xff00) | ((int) in[j++] << 16 & 0xff0000) | ((int) in[j++] << 24 & 0xff000000);
        }

        /* Round 1 */
        a = StringUtil.step(((b & c) | ((~b) & d)), x[0], 0xd76aa478, a);
        // Each step combines a round function, one message word and a constant through
        // StringUtil.step. It then rotates left by the step's amount with (a << s) | (a >>> (32 -
        // s)) and adds the next register. Round 1 uses (b & c) | (~b & d) and takes words 0 to 15
        // in order.
        a = ((a << S11) | (a >>> (32 - S11))) + b;
        d = StringUtil.step(((a & b) | ((~a) & c)), x[1], 0xe8c7b756, d);
        d = ((d << S12) | (d >>> (32 - S12))) + a;
        c = StringUtil.step(((d & a) | ((~d) & b)), x[2], 0x242070db, c);
        c = ((c << S13) | (c >>> (32 - S13))) + d;
        b = StringUtil.step(((c & d) | ((~c) & a)), x[3], 0xc1bdceee, b);
        b = ((b << S14) | (b >>> (32 - S14))) + c;
        a = StringUtil.step(((b & c) | ((~b) & d)), x[4], 0xf57c0faf, a);
        a = ((a << S11) | (a >>> (32 - S11))) + b;
        d = StringUtil.step(((a & b) | ((~a) & c)), x[5], 0x4787c62a, d);
        d = ((d << S12) | (d >>> (32 - S12))) + a;
        c = StringUtil.step(((d & a) | ((~d) & b)), x[6], 0xa8304613, c);
        c = ((c << S13) | (c >>> (32 - S13))) + d;
        b = StringUtil.step(((c & d) | ((~c) & a)), x[7], 0xfd469501, b);
        b = ((b << S14) | (b >>> (32 - S14))) + c;
        a = StringUtil.step(((b & c) | ((~b) & d)), x[8], 0x698098d8, a);
        a = ((a << S11) | (a >>> (32 - S11))) + b;
        d = StringUtil.step(((a & b) | ((~a) & c)), x[9], 0x8b44f7af, d);
        d = ((d << S12) | (d >>> (32 - S12))) + a;
        c = StringUtil.step(((d & a) | ((~d) & b)), x[10], 0xffff5bb1, c);
        c = ((c << S13) | (c >>> (32 - S13))) + d;
        b = StringUtil.step(((c & d) | ((~c) & a)), x[11], 0x895cd7be, b);
        b = ((b << S14) | (b >>> (32 - S14))) + c;
        a = StringUtil.step(((b & c) | ((~b) & d)), x[12], 0x6b901122, a);
        a = ((a << S11) | (a >>> (32 - S11))) + b;
        d = StringUtil.step(((a & b) | ((~a) & c)), x[13], 0xfd987193, d);
        d = ((d << S12) | (d >>> (32 - S12))) + a;
        c = StringUtil.step(((d & a) | ((~d) & b)), x[14], 0xa679438e, c);
        c = ((c << S13) | (c >>> (32 - S13))) + d;
        b = StringUtil.step(((c & d) | ((~c) & a)), x[15], 0x49b40821, b);
        b = ((b << S14) | (b >>> (32 - S14))) + c;

        /* Round 2 */
        a = StringUtil.step(((b & d) | (c & (~d))), x[1], 0xf61e2562, a);
        // Round 2 uses (b & d) | (c & ~d) and takes words (1 + 5i) mod 16: 1, 6, 11, 0, 5, and so
        // on.
        a = ((a << S21) | (a >>> (32 - S21))) + b;
        d = StringUtil.step(((a & c) | (b & (~c))), x[6], 0xc040b340, d);
        d = ((d << S22) | (d >>> (32 - S22))) + a;
        c = StringUtil.step(((d & b) | (a & (~b))), x[11], 0x265e5a51, c);
        c = ((c << S23) | (c >>> (32 - S23))) + d;
        b = StringUtil.step(((c & a) | (d & (~a))), x[0], 0xe9b6c7aa, b);
        b = ((b << S24) | (b >>> (32 - S24))) + c;
        a = StringUtil.step(((b & d) | (c & (~d))), x[5], 0xd62f105d, a);
        a = ((a << S21) | (a >>> (32 - S21))) + b;
        d = StringUtil.step(((a & c) | (b & (~c))), x[10], 0x2441453, d);
        d = ((d << S22) | (d >>> (32 - S22))) + a;
        c = StringUtil.step(((d & b) | (a & (~b))), x[15], 0xd8a1e681, c);
        c = ((c << S23) | (c >>> (32 - S23))) + d;
        b = StringUtil.step(((c & a) | (d & (~a))), x[4], 0xe7d3fbc8, b);
        b = ((b << S24) | (b >>> (32 - S24))) + c;
        a = StringUtil.step(((b & d) | (c & (~d))), x[9], 0x21e1cde6, a);
        a = ((a << S21) | (a >>> (32 - S21))) + b;
        d = StringUtil.step(((a & c) | (b & (~c))), x[14], 0xc33707d6, d);
        d = ((d << S22) | (d >>> (32 - S22))) + a;
        c = StringUtil.step(((d & b) | (a & (~b))), x[3], 0xf4d50d87, c);
        c = ((c << S23) | (c >>> (32 - S23))) + d;
        b = StringUtil.step(((c & a) | (d & (~a))), x[8], 0x455a14ed, b);
        b = ((b << S24) | (b >>> (32 - S24))) + c;
        a = StringUtil.step(((b & d) | (c & (~d))), x[13], 0xa9e3e905, a);
        a = ((a << S21) | (a >>> (32 - S21))) + b;
        d = StringUtil.step(((a & c) | (b & (~c))), x[2], 0xfcefa3f8, d);
        d = ((d << S22) | (d >>> (32 - S22))) + a;
        c = StringUtil.step(((d & b) | (a & (~b))), x[7], 0x676f02d9, c);
        c = ((c << S23) | (c >>> (32 - S23))) + d;
        b = StringUtil.step(((c & a) | (d & (~a))), x[12], 0x8d2a4c8a, b);
        b = ((b << S24) | (b >>> (32 - S24))) + c;

        /* Round 3 */
        a = StringUtil.step((b ^ c ^ d), x[5], 0xfffa3942, a);
        // Round 3 uses b ^ c ^ d and takes words (5 + 3i) mod 16: 5, 8, 11, 14, 1, and so on.
        a = ((a << S31) | (a >>> (32 - S31))) + b;
        d = StringUtil.step((a ^ b ^ c), x[8], 0x8771f681, d);
        d = ((d << S32) | (d >>> (32 - S32))) + a;
        c = StringUtil.step((d ^ a ^ b), x[11], 0x6d9d6122, c);
        c = ((c << S33) | (c >>> (32 - S33))) + d;
        b = StringUtil.step((c ^ d ^ a), x[14], 0xfde5380c, b);
        b = ((b << S34) | (b >>> (32 - S34))) + c;
        a = StringUtil.step((b ^ c ^ d), x[1], 0xa4beea44, a);
        a = ((a << S31) | (a >>> (32 - S31))) + b;
        d = StringUtil.step((a ^ b ^ c), x[4], 0x4bdecfa9, d);
        d = ((d << S32) | (d >>> (32 - S32))) + a;
        c = StringUtil.step((d ^ a ^ b), x[7], 0xf6bb4b60, c);
        c = ((c << S33) | (c >>> (32 - S33))) + d;
        b = StringUtil.step((c ^ d ^ a), x[10], 0xbebfbc70, b);
        b = ((b << S34) | (b >>> (32 - S34))) + c;
        a = StringUtil.step((b ^ c ^ d), x[13], 0x289b7ec6, a);
        a = ((a << S31) | (a >>> (32 - S31))) + b;
        d = StringUtil.step((a ^ b ^ c), x[0], 0xeaa127fa, d);
        d = ((d << S32) | (d >>> (32 - S32))) + a;
        c = StringUtil.step((d ^ a ^ b), x[3], 0xd4ef3085, c);
        c = ((c << S33) | (c >>> (32 - S33))) + d;
        b = StringUtil.step((c ^ d ^ a), x[6], 0x4881d05, b);
        b = ((b << S34) | (b >>> (32 - S34))) + c;
        a = StringUtil.step((b ^ c ^ d), x[9], 0xd9d4d039, a);
        a = ((a << S31) | (a >>> (32 - S31))) + b;
        d = StringUtil.step((a ^ b ^ c), x[12], 0xe6db99e5, d);
        d = ((d << S32) | (d >>> (32 - S32))) + a;
        c = StringUtil.step((d ^ a ^ b), x[15], 0x1fa27cf8, c);
        c = ((c << S33) | (c >>> (32 - S33))) + d;
        b = StringUtil.step((c ^ d ^ a), x[2], 0xc4ac5665, b);
        b = ((b << S34) | (b >>> (32 - S34))) + c;

        /* Round 4 */
        a = StringUtil.step((c ^ (b | (~d))), x[0], 0xf4292244, a);
        // Round 4 uses c ^ (b | ~d) and takes words 7i mod 16: 0, 7, 14, 5, 12, and so on.
        a = ((a << S41) | (a >>> (32 - S41))) + b;
        d = StringUtil.step((b ^ (a | (~c))), x[7], 0x432aff97, d);
        d = ((d << S42) | (d >>> (32 - S42))) + a;
        c = StringUtil.step((a ^ (d | (~b))), x[14], 0xab9423a7, c);
        c = ((c << S43) | (c >>> (32 - S43))) + d;
        b = StringUtil.step((d ^ (c | (~a))), x[5], 0xfc93a039, b);
        b = ((b << S44) | (b >>> (32 - S44))) + c;
        a = StringUtil.step((c ^ (b | (~d))), x[12], 0x655b59c3, a);
        a = ((a << S41) | (a >>> (32 - S41))) + b;
        d = StringUtil.step((b ^ (a | (~c))), x[3], 0x8f0ccc92, d);
        d = ((d << S42) | (d >>> (32 - S42))) + a;
        c = StringUtil.step((a ^ (d | (~b))), x[10], 0xffeff47d, c);
        c = ((c << S43) | (c >>> (32 - S43))) + d;
        b = StringUtil.step((d ^ (c | (~a))), x[1], 0x85845dd1, b);
        b = ((b << S44) | (b >>> (32 - S44))) + c;
        a = StringUtil.step((c ^ (b | (~d))), x[8], 0x6fa87e4f, a);
        a = ((a << S41) | (a >>> (32 - S41))) + b;
        d = StringUtil.step((b ^ (a | (~c))), x[15], 0xfe2ce6e0, d);
        d = ((d << S42) | (d >>> (32 - S42))) + a;
        c = StringUtil.step((a ^ (d | (~b))), x[6], 0xa3014314, c);
        c = ((c << S43) | (c >>> (32 - S43))) + d;
        b = StringUtil.step((d ^ (c | (~a))), x[13], 0x4e0811a1, b);
        b = ((b << S44) | (b >>> (32 - S44))) + c;
        a = StringUtil.step((c ^ (b | (~d))), x[4], 0xf7537e82, a);
        a = ((a << S41) | (a >>> (32 - S41))) + b;
        d = StringUtil.step((b ^ (a | (~c))), x[11], 0xbd3af235, d);
        d = ((d << S42) | (d >>> (32 - S42))) + a;
        c = StringUtil.step((a ^ (d | (~b))), x[2], 0x2ad7d2bb, c);
        c = ((c << S43) | (c >>> (32 - S43))) + d;
        b = StringUtil.step((d ^ (c | (~a))), x[9], 0xeb86d391, b);
        b = ((b << S44) | (b >>> (32 - S44))) + c;

        // Adding the results back chains this block to the next; int overflow wraps, matching
        // MD5's addition mod 2^32.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    /**
     * Serializes each word low byte first, four bytes per word.
     */
    public final byte[] wordsToBytes(int[] words) {
        byte[] output = new byte[words.length * 4];

        // The body advances i three times and the header once more, so each pass fills four bytes
        // while j moves to the next word. Example: two words give 8 bytes, with i at 0 and then 4
        // when each pass starts.
        for (int i = 0, j = 0; i < output.length; i++, j++) {
            output[i++] = (byte) words[j];
            output[i++] = (byte) (words[j] >>> 8);
            output[i++] = (byte) (words[j] >>> 16);
            output[i] = (byte) (words[j] >>> 24);
        }

        return (output);
    }
}
