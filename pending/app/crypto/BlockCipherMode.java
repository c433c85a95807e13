/*
 * Encrypts or decrypts byte ranges with a tweaked block mode. The key's first half gives the data
 * round keys, and its second half gives the keys that encrypt a little-endian counter into
 * counterBlock. Each 16-byte block is XORed with counterBlock, ciphered, XORed again, and
 * counterBlock is then doubled. The counter is re-encrypted every rekeyInterval bytes. A trailing
 * partial block borrows bytes from the block before it, and tweak and counter carry over between
 * crypt calls.
 */
package app.crypto;

import app.buffer.BufferSizer;
import app.codec.BlockCore;

public class BlockCipherMode implements BlockTransform {
    static final int BLOCK_SIZE = 16;

    public int[] roundKeys = new int[64];

    public int rounds = 10;

    public boolean encrypting;

    public int[] auxKeys = null;

    public byte[] counterBlock = null;

    public byte[] workBlock = null;

    public long counter;

    // number of bytes processed before the counter is advanced
    public int rekeyInterval = 512;

    /**
     * For a 32-byte key, mid is 16, so bytes 0 to 15 feed the data schedule and bytes 16 to 31
     * feed the counter schedule. roundKeys takes the schedule that matches the direction, and enc
     * holds the schedule that is not kept.
     */
    public BlockCipherMode(byte[] key, boolean encrypting) {
        this.encrypting = encrypting;
        int mid = key.length / 2;
        auxKeys = new int[64];
        int[] enc = new int[64];
        workBlock = new byte[BLOCK_SIZE];

        if (encrypting) {
            this.rounds = BlockCore.expandKey(key, 0, mid, roundKeys, enc);
        } else {
            this.rounds = BlockCore.expandKey(key, 0, mid, enc, roundKeys);
        }

        BlockCore.expandKey(key, mid, mid, auxKeys, enc);
    }

    /**
     * Encrypts or decrypts the whole input, including a trailing partial block.
     */
    @Override
    public byte[] doFinal(byte[] in, int ofs, int len) throws Exception {
        byte[] out = new byte[len];
        crypt(in, ofs, len, out, 0, true);
        return out;
    }

    /**
     * Writes the counter into the counter block and encrypts it with the second key.
     */
    public final void updateCounter() {
        Base64Util.writeLongLittleEndian(counter, counterBlock, 0, BLOCK_SIZE);
        BlockCore.encryptBlock(counterBlock, auxKeys, rounds);
    }

    public final void crypt(byte[] in, int ofs, int len, byte[] out, int outOfs, boolean padding) throws CryptoException {
        if (len == 0) {
            return;
        }

        if (len < BLOCK_SIZE) {
            throw new CryptoException(BufferSizer.fetch("", 0, 14, 117));
        }

        // For len 40, blocks is 2 and lastBlockLen is 8, so blocks drops to 1: the loop handles
        // the first 16 bytes and the tail step handles the last 24.
        int blocks = len / BLOCK_SIZE;
        int lastBlockLen = len % BLOCK_SIZE;
        if (!padding && lastBlockLen > 0) {
            throw new CryptoException(BufferSizer.fetch("", 14, 14, 59));
        }

        if (lastBlockLen != 0) {
            blocks--;
        }

        // The counter block is created and encrypted only on the first call; later calls continue
        // from the tweak the previous call left behind.
        if (counterBlock == null)  // first call
        {
            counterBlock = new byte[BLOCK_SIZE];
            updateCounter();
        }

        for (int i = 0; (i < blocks) && (len > 0); i++) {
            System.arraycopy(in, ofs, workBlock, 0, BLOCK_SIZE);
            ofs += BLOCK_SIZE;

            // With rekeyInterval 512 this fires at block 32, 64 and so on, counted from the start
            // of this call; a rekeyInterval under 16 makes the divisor zero.
            if (i % (rekeyInterval / BLOCK_SIZE) == 0 && i != 0) {
                counter++;
                updateCounter();
            }

            for (int x = 0; x < BLOCK_SIZE; x++) {
                workBlock[x] ^= counterBlock[x];
            }

            cipherBlock();

            for (int x = 0; x < BLOCK_SIZE; x++) {
                workBlock[x] ^= counterBlock[x];
            }

            doubleBlock();

            System.arraycopy(workBlock, 0, out, outOfs, BLOCK_SIZE);
            len -= BLOCK_SIZE;
            outOfs += BLOCK_SIZE;
        }

        if (blocks % (rekeyInterval / BLOCK_SIZE) == 0 && blocks != 0) {
            counter++;
            updateCounter();
        }

        if (lastBlockLen > 0) {
            // encrypt/decrypt last 2 blocks

            byte[] backup = new byte[BLOCK_SIZE];
            // The final block is stored first and is done with the doubled tweak, so decryption
            // doubles before it and restores the saved tweak for the partial block, while
            // encryption doubles after the full block.
            if (!encrypting) { // decrypting: keep the current counter block for the final block
                System.arraycopy(counterBlock, 0, backup, 0, BLOCK_SIZE);
                doubleBlock();
            }

            System.arraycopy(in, ofs, workBlock, 0, BLOCK_SIZE);
            ofs += BLOCK_SIZE;

            for (int s = 0; s < BLOCK_SIZE; s++) {
                workBlock[s] ^= counterBlock[s];
            }

            cipherBlock();

            for (int s = 0; s < BLOCK_SIZE; s++) {
                workBlock[s] ^= counterBlock[s];
            }

            if (encrypting) {
                doubleBlock();
            }

            // tail holds the first lastBlockLen bytes of the processed block; copying the partial
            // input over only those bytes keeps the rest of the processed block as the borrowed
            // filler.
            byte[] tail = new byte[lastBlockLen];
            System.arraycopy(workBlock, 0, tail, 0, lastBlockLen);
            System.arraycopy(in, ofs, workBlock, 0, lastBlockLen);

            if (!encrypting) {
                System.arraycopy(backup, 0, counterBlock, 0, BLOCK_SIZE);
            }

            for (int s = 0; s < BLOCK_SIZE; s++) {
                workBlock[s] ^= counterBlock[s];
            }

            cipherBlock();

            for (int s = 0; s < BLOCK_SIZE; s++) {
                workBlock[s] ^= counterBlock[s];
            }

            System.arraycopy(workBlock, 0, out, outOfs, BLOCK_SIZE);
            outOfs += BLOCK_SIZE;

            System.arraycopy(tail, 0, out, outOfs, lastBlockLen);
        }
    }

    /**
     * Processes only the whole blocks of the input.
     *
     * @return the number of bytes processed
     */
    @Override
    public int doFinalInto(byte[] in, int ofs, int len, byte[] out, int outOfs) throws Exception {
        // For len 40 this processes and returns 32, leaving 8 bytes for the caller; any len under
        // 16 becomes 0, and crypt returns at once.
        int processable = (len / BLOCK_SIZE) * BLOCK_SIZE;
        crypt(in, ofs, processable, out, outOfs, false);
        return processable;
    }

    /**
     * Encrypts or decrypts the work block in place.
     */
    public final void cipherBlock() {
        if (encrypting) {
            BlockCore.encryptBlock(workBlock, roundKeys, rounds);
        } else {
            BlockCore.decryptBlock(workBlock, roundKeys, rounds);
        }
    }

    /**
     * Doubles the tweak as a 128-bit little-endian number: each byte shifts left and takes the top
     * bit of the byte below it, and a bit that leaves byte 15 is folded back by XORing 0x87 into
     * byte 0.
     */
    public final void doubleBlock() {
        byte carry = 0;
        for (int i = 0; i < BLOCK_SIZE; i++) {
            byte nextCarry = (byte) ((counterBlock[i] >> 7) & 1);
            counterBlock[i] = (byte) ((counterBlock[i] << 1) + carry & 0xff);
            carry = nextCarry;
        }

        if (carry != 0) {
            counterBlock[0] ^= 0x87;
        }
    }

    @Override
    public boolean requiresIv() {
        return true;
    }
}
