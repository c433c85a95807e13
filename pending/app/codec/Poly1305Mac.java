/*
 * Accumulates a Poly1305-style authenticator using arithmetic modulo 2^130 - 5, with the
 * accumulator h held in five 32-bit words and r in four. update accepts bytes in any split: it
 * first completes a partly filled 16-byte buffer, passes every whole block to processBlocks and
 * keeps the leftover tail for the next call. processBlocks adds each block and its high bit to h,
 * multiplies by r and reduces. reset zeroes all state.
 */
package app.codec;

import app.crypto.IllegalArgException;
import app.codec.Strings;

public class Poly1305Mac
{
    public int[] pad = new int[4];
    public int[] r = new int[4];
    /**
     * h[0] to h[3] are 32-bit words read as unsigned, and h[4] holds the bits from 2^128 upward.
     */
    public int[] h = new int[5];

    /**
     * Counts the bytes, 0 to 15, waiting in buffer for a full block; after update returns it is
     * never 16.
     */
    public int bufferedBytes = 0;
    public byte[] buffer = new byte[16];

    public byte[] mac = new byte[0];

    public Poly1305Mac()
    {
        reset();
    }

    public void update(byte[] data, int offset, int length)
    {
        if (data == null)
        {
            throw new IllegalArgException(Strings.decode("", 0, 4, 38));
        }

        // An empty input leaves both the buffer and the accumulator untouched.
        if (length == 0)
        {
            return;
        }

        // Example: with 10 bytes buffered and 20 arriving, 6 bytes complete the buffer, which is
        // processed, and the other 14 become the new buffered tail.
        if (bufferedBytes > 0)
        {
            int remaining = 16 - bufferedBytes;
            if (length < remaining)
            {
                System.arraycopy(data, offset, buffer, bufferedBytes, length);
                bufferedBytes += length;
                return;
            }
            System.arraycopy(data, offset, buffer, bufferedBytes, remaining);
            processBlocks(buffer, 16, 0, 1, this);
            offset += remaining;
            length -= remaining;
        }

        int tail = length % 16;
        int blockBytes = length - tail;

        if (blockBytes >= 16)
        {
            processBlocks(data, blockBytes, offset, 1, this);
            offset += blockBytes;
        }
        if (tail > 0)
        {
            System.arraycopy(data, offset, buffer, 0, tail);
        }
        // This is set even when tail is 0, which marks the buffer as empty after an exact fit.
        bufferedBytes = tail;
    }

    /**
     * Processes length bytes from offset in 16-byte steps on the state of target, which need not
     * be this object; a trailing part shorter than 16 bytes is ignored, so callers pass whole
     * blocks.
     */
    public final void processBlocks(byte[] data, int length, int offset, int hibitMask, Poly1305Mac target)
    {
        int r1 = target.r[1];
        int r2 = target.r[2];
        int r3 = target.r[3];
        // Each s word is its r word plus a quarter of it, which equals 5/4 of r when the two low
        // bits are zero; products that reach past the top use s, because 2^130 is 5 modulo 2^130 -
        // 5.
        int s1 = r1 + (r1 >>> 2);
        int s2 = r2 + (r2 >>> 2);
        int s3 = r3 + (r3 >>> 2);

        int cursor = offset;
        while (length >= 16)
        {
            long carry;

            // add the little-endian block words to the accumulator, carrying upwards
            carry = (target.h[0] & 0xFFFFFFFFL) + ((data[cursor++] & 0xFFL) |
                ((data[cursor++] & 0xFFL) << 8) |
                ((data[cursor++] & 0xFFL) << 16) |
                ((data[cursor++] & 0xFFL) << 24));
            target.h[0] = (int)carry;
            carry >>>= 32;

            carry += (target.h[1] & 0xFFFFFFFFL) + ((data[cursor++] & 0xFFL) |
                ((data[cursor++] & 0xFFL) << 8) |
                ((data[cursor++] & 0xFFL) << 16) |
                ((data[cursor++] & 0xFFL) << 24));
            target.h[1] = (int)carry;
            carry >>>= 32;

            carry += (target.h[2] & 0xFFFFFFFFL) + ((data[cursor++] & 0xFFL) |
                ((data[cursor++] & 0xFFL) << 8) |
                ((data[cursor++] & 0xFFL) << 16) |
                ((data[cursor++] & 0xFFL) << 24));
            target.h[2] = (int)carry;
            carry >>>= 32;

            carry += (target.h[3] & 0xFFFFFFFFL) + ((data[cursor++] & 0xFFL) |
                ((data[cursor++] & 0xFFL) << 8) |
                ((data[cursor++] & 0xFFL) << 16) |
                ((data[cursor++] & 0xFFL) << 24));
            target.h[3] = (int)carry;
            carry >>>= 32;

            // hibitMask adds 2^128 for the block, 1 for each full block, on top of the carry out
            // of word 3.
            target.h[4] = (int)(carry + hibitMask + target.h[4]);

            long r0 = target.r[0];
            long hh0 = target.h[0] & 0xFFFFFFFFL;
            long hh1 = target.h[1] & 0xFFFFFFFFL;
            long hh2 = target.h[2] & 0xFFFFFFFFL;
            long hh3 = target.h[3] & 0xFFFFFFFFL;
            long hh4 = target.h[4];
            // The product variables are the 32-bit columns of h times r, and terms that would wrap
            // past the top are taken through s.
            long product0 = r0 * hh0 + s3 * hh1 + s2 * hh2 + s1 * hh3;
            long product1 = r1 * hh0 + r0 * hh1 + s3 * hh2 + s2 * hh3 + s1 * hh4;
            long product2 = r2 * hh0 + r1 * hh1 + r0 * hh2 + s3 * hh3 + s2 * hh4;
            long product3 = r3 * hh0 + r2 * hh1 + r1 * hh2 + r0 * hh3 + s3 * hh4;
            long product4 = r0 * hh4;

            // Each column keeps its low 32 bits and passes the rest up to the next column.
            target.h[0] = (int)product0; product1 += (product0 >>> 32);
            target.h[1] = (int)product1; product2 += (product1 >>> 32);
            target.h[2] = (int)product2; product3 += (product2 >>> 32);
            target.h[3] = (int)product3; product4 += (product3 >>> 32);
            target.h[4] = (int)product4;

            // fold the bits above 2^130 back in (2^130 = 5 mod 2^130 - 5) and propagate the carries
            int[] hw = target.h;
            // mask is 5 times the bits above 2^130: for example, h4 = 9 gives 9>>>2 = 2 plus 9 &
            // ~3 = 8, which is 10 = 5*2, and h4 becomes 1.
            int mask = (hw[4] >>> 2) + (hw[4] & (-1 ^ 3));
            hw[4] &= 3;
            hw[0] += mask;
            // Each carry is a 0 or 1 bit taken from the sign bits of the updated word and the
            // value just added, with no branch, and it is added into the next word.
            int mwrap = (((hw[0] ^ mask) | ((hw[0] - mask) ^ mask)) ^ hw[0]) >>> 31;
            hw[1] += mwrap;
            int mwrap2 = (((hw[1] ^ mwrap) | ((hw[1] - mwrap) ^ mwrap)) ^ hw[1]) >>> 31;
            hw[2] += mwrap2;
            int mwrap3 = (((hw[2] ^ mwrap2) | ((hw[2] - mwrap2) ^ mwrap2)) ^ hw[2]) >>> 31;
            hw[3] += mwrap3;
            int mwrap4 = (((hw[3] ^ mwrap3) | ((hw[3] - mwrap3) ^ mwrap3)) ^ hw[3]) >>> 31;
            hw[4] += mwrap4;

            length -= 16;
        }
    }

    /**
     * Reads four bytes per output word in little-endian order, so length should be a multiple of 4
     * and output needs length/4 entries.
     */
    public final void readLittleEndianWords(byte[] data, int offset, int length, int[] output)
    {
        int end = offset + length;
        int index = 0;
        while (offset < end)
        {
            output[index++] = (data[offset++] & 0xFF) |
                ((data[offset++] & 0xFF) << 8) |
                ((data[offset++] & 0xFF) << 16) |
                ((data[offset++] & 0xFF) << 24);
        }
    }

    public byte[] getMac()
    {
        return mac;
    }

    /**
     * Zeroes buffer, pad, r and h and empties mac, so after reset any processing multiplies by r =
     * 0 until r is given new values.
     */
    public void reset()
    {
        bufferedBytes = 0;
        for (int i = 0; i < 16; i++)
        {
            buffer[i] = 0;
        }
        for (int i = 0; i < 4; i++)
        {
            pad[i] = 0;
            r[i] = 0;
        }
        for (int i = 0; i < 5; i++)
        {
            h[i] = 0;
        }
        mac = new byte[0];
    }
}
