/*
 * Encrypts or decrypts one message with a ChaCha20 keystream and authenticates it with Poly1305 in
 * a single processFinal call. The caller sets key, nonce, AAD, tag, tag length, counter and
 * direction with setAllParams; setParams changes all of these but key, counter and direction, and
 * also resets both engines. processFinal copies the input, and absorb derives the one-time MAC key
 * from the first keystream bytes, MACs the AAD, then transforms and MACs the data. processFinal
 * then adds padding and lengths, finishes the MAC and either checks it against tag or writes it
 * there. state moves 0, 1, 2 inside absorb and back to 0 at the end of processFinal.
 */
package app.crypto;

import app.codec.Tables;

public class ChaCha20Poly1305 {
    public ChaCha20State ctx = new ChaCha20State();
    public Tables.Poly1305Mac macState = new Tables.Poly1305Mac();
    // 0 = not initialised, 1 = AAD absorbed, 2 = processing data
    public int state = 0;
    /**
     * Data bytes absorbed so far; only the constructor and setParams clear it.
     */
    public long dataLength = 0;
    public boolean encrypting = true;
    public byte[] tag = new byte[16];
    /**
     * On encryption, tagBits/8 bytes of the 16-byte MAC are copied into tag; 96 gives 12 bytes.
     */
    public int tagBits = 128;
    public byte[] aad = null;
    public byte[] nonce = null;
    public byte[] key = null;
    public long counter = 0;
    /**
     * When true, neither AAD nor data is zero-padded and no length block is MACed.
     */
    public boolean skipPadding = false;

    public ChaCha20Poly1305() {
        ctx.reset();
        macState.reset();
        state = 0;
        dataLength = 0;
        encrypting = true;
        tag = new byte[16];
        tagBits = 128;
        aad = null;
        nonce = null;
        key = null;
        counter = 0;
        skipPadding = false;
    }

    public static void putLongLe(byte[] dst, long l) {
        // Writes l into dst[0..7] in little-endian order.
        // Used for the AEAD trailer: <len(aad)> || <len(data)>
        int i = (int) (l >> 32);
        if (dst == null || dst.length < 8) {
            dst = new byte[8];
        }
        // For l = 300 (0x12C) dst becomes 2C 01 00 00 00 00 00 00; the high word i fills
        // dst[4..7].
        for (int j = 0; j < 4; j++) {
            dst[j] = (byte) (l >> (j * 8));
        }
        for (int j = 0; j < 4; j++) {
            dst[j + 4] = (byte) (i >> (j * 8));
        }
    }

    public void setParams(byte[] nonceIn, byte[] aadIn, byte[] tagIn, int tagBits) {
        nonce = nonceIn;
        aad = aadIn;
        tag = tagIn;
        this.tagBits = tagBits;
        ctx.reset();
        macState.reset();
        dataLength = 0;
        state = 0;
    }

    public void setAllParams(byte[] keyIn, byte[] nonceIn, byte[] aadIn, byte[] tagIn, int tagBits, long counter, boolean encrypting) {
        key = keyIn;
        nonce = nonceIn;
        aad = aadIn;
        tag = tagIn;
        this.tagBits = tagBits;
        this.counter = counter;
        this.encrypting = encrypting;
        macState.reset();
    }

    public byte[] processFinal(byte[] in, int inOff, int inLen) throws Exception {
        byte[] expectedTag = tag;
        boolean encrypting = this.encrypting;
        // The slice must lie within in; copying it keeps the caller's array unchanged, since
        // absorb transforms its argument in place and returns it.
        if (inOff + inLen > in.length) {
            throw new Exception(Tables.ErrorMessages.message(18, 58, 65));
        }
        byte[] ibuf = new byte[inLen];
        System.arraycopy(in, inOff, ibuf, 0, inLen);
        byte[] enc = absorb(ibuf, encrypting);
        if (state != 2) {
            throw new CryptoException(Tables.ErrorMessages.message(76, 17, 27));
        }
        if (!skipPadding) {
            byte[] lenBuf = new byte[8];
            // Data is padded with zeros to a 16-byte boundary; 20 data bytes give last = 4 and 12
            // zero bytes MACed.
            int last = (int) (dataLength % 16);
            if (last > 0) {
                byte[] pad = new byte[16 - last];
                macState.update(pad, 0, pad.length);
            }
            // The AAD length and then the total data length, 8 little-endian bytes each, form the
            // final 16-byte MAC block.
            putLongLe(lenBuf, aad.length);
            macState.update(lenBuf, 0, 8);
            putLongLe(lenBuf, dataLength);
            macState.update(lenBuf, 0, 8);
        }
        // Poly1305 finish: pad the last block, reduce the accumulator modulo
        // 2^130 - 5, add the pad and store the 16-byte tag.
        {
            Tables.Poly1305Mac s = macState;
            int[] mb = new int[5];
            // A partial block gets a 0x01 byte after the message and zeros after that, and is then
            // processed as a full 16-byte block.
            if (s.bufferedBytes > 0) {
                byte[] buf = s.buffer;
                int pos = s.bufferedBytes;
                s.bufferedBytes = pos + 1;
                buf[pos] = 1;
                for (int k = pos + 1; k < 16; k++) {
                    s.buffer[k] = 0;
                }
                s.processBlocks(s.buffer, 16, 0, 0, s);
            }
            // mb = h + 5 carried across 32-bit limbs; bit 2 of mb[4] set means h + 5 reached
            // 2^130, that is h is at least 2^130 - 5.
            long m = (((long) s.h[0]) & 0xffffffffL) + 5;
            mb[0] = (int) m;
            long m2 = (m >> 32) + (((long) s.h[1]) & 0xffffffffL);
            mb[1] = (int) m2;
            long m3 = (m2 >> 32) + (((long) s.h[2]) & 0xffffffffL);
            mb[2] = (int) m3;
            long m4 = (m3 >> 32) + (((long) s.h[3]) & 0xffffffffL);
            mb[3] = (int) m4;
            mb[4] = ((int) (m4 >> 32)) + s.h[4];
            // i is all ones when that bit is set and zero otherwise, so the masks pick mb or keep
            // h without a branch; h = 2^130 - 5 gives mb[4] = 4, i = -1 and low 128 bits of zero.
            int i = 0 - (mb[4] >> 2);
            mb[0] = mb[0] & i;
            mb[1] = mb[1] & i;
            mb[2] = mb[2] & i;
            mb[3] = mb[3] & i;
            int nm = ~i;
            int[] h2 = s.h;
            h2[0] = (h2[0] & nm) | mb[0];
            h2[1] = (h2[1] & nm) | mb[1];
            h2[2] = (h2[2] & nm) | mb[2];
            h2[3] = (h2[3] & nm) | mb[3];
            // The pad is added as a 128-bit number with carries; the carry out of h[3] is dropped,
            // so the sum is modulo 2^128.
            long v = (((long) s.h[0]) & 0xffffffffL) + (((long) s.pad[0]) & 0xffffffffL);
            s.h[0] = (int) v;
            long v2 = (v >> 32) + (((long) s.h[1]) & 0xffffffffL) + (((long) s.pad[1]) & 0xffffffffL);
            s.h[1] = (int) v2;
            long v3 = (v2 >> 32) + (((long) s.h[2]) & 0xffffffffL) + (((long) s.pad[2]) & 0xffffffffL);
            s.h[2] = (int) v3;
            s.h[3] = (int) ((v3 >> 32) + (((long) s.h[3]) & 0xffffffffL) + (((long) s.pad[3]) & 0xffffffffL));
            byte[] macOut = new byte[16];
            int di = 0;
            int hi = 0;
            // Each of h[0..3] is written little-endian, four bytes per limb, giving the 16-byte
            // tag.
            while (hi < 16) {
                macOut[hi] = (byte) (s.h[di] & 255);
                hi++;
                macOut[hi] = (byte) ((s.h[di] >> 8) & 255);
                hi++;
                macOut[hi] = (byte) ((s.h[di] >> 16) & 255);
                hi++;
                macOut[hi] = (byte) ((s.h[di] >> 24) & 255);
                hi++;
                di++;
            }
            s.mac = macOut;
            s.mac = macOut;
        }
        if (!encrypting) {
            // Decryption needs a caller-supplied expected tag; a mismatch throws CryptoException2
            // code 2001, and the transformed data is not returned.
            if (expectedTag == null || expectedTag.length == 0) {
                throw new CryptoException(Tables.ErrorMessages.message(93, 15, 102));
            }
            if (!Base64Util.equalBytes(expectedTag, macState.getMac())) {
                throw new CryptoException2(2001, Tables.ErrorMessages.message(108, 38, 63));
            }
        } else {
            // tag is allocated when null; otherwise it must hold tagBits/8 bytes, and tagBits
            // above 128 overruns the 16-byte MAC.
            if (tag == null) {
                tag = new byte[tagBits / 8];
            }
            System.arraycopy(macState.getMac(), 0, tag, 0, tagBits / 8);
        }
        // Resetting state makes the next message derive a new MAC key.
        state = 0;
        return enc;
    }

    public final byte[] absorb(byte[] in, boolean encrypting) throws Exception {
        // Setup runs whenever state is not 2, so it happens on the first call of a message and
        // later calls in the same message skip it.
        if (state != 2) {
            // Init: draw 64 bytes of keystream, use the first 32 as r || s.
            byte[] keyBytes = key;
            byte[] nonceBytes = nonce;
            long counterVal = counter;
            byte[] ks = new byte[64];
            ctx.initialize(keyBytes, nonceBytes, counterVal);
            // ks holds the first 64 keystream bytes; only 32 are used, and the data is transformed
            // from stream byte 64 onward.
            ctx.update(ks);
            Tables.Poly1305Mac m = macState;
            m.loadWords(ks, 0, 16, m.r);
            m.loadWords(ks, 16, 16, m.pad);
            // clamp r
            int[] r = m.r;
            // Clamping clears the top four bits of each r word and the low two bits of words 1 to
            // 3.
            r[0] &= 0xfffffff;
            r[1] &= 0xffffffc;
            r[2] &= 0xffffffc;
            r[3] = 0xffffffc & r[3];
            state = 0;
            byte[] aa = aad;
            // aad must not be null here; 20 AAD bytes give aaLenRem = 4 and 12 zero bytes MACed
            // after them.
            int aaLenRem = aa.length % 16;
            macState.update(aa, 0, aa.length);
            if (aaLenRem > 0 && !skipPadding) {
                byte[] pad2 = new byte[16 - aaLenRem];
                macState.update(pad2, 0, pad2.length);
            }
            state = 1;
        }
        if (state == 1) {
            state = 2;
        }
        if (state != 2) {
            throw new CryptoException(Tables.ErrorMessages.message(0, 18, 117));
        }
        // A null input counts as empty and adds nothing to dataLength.
        if (in == null) {
            in = new byte[0];
        }
        dataLength += in.length;
        // The MAC always covers the ciphertext.
        if (encrypting) {
            // ctx.update rewrites in in place, so when encrypting the MAC sees the output, and
            // when decrypting it reads the input before it is replaced.
            ctx.update(in);
            macState.update(in, 0, in.length);
        } else {
            macState.update(in, 0, in.length);
            ctx.update(in);
        }
        return in;
    }
}
