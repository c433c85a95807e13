/*
 * Supplies an authenticated block cipher built on GcmEngine. The constructor fixes 128-bit blocks,
 * accepts keys of 128 to 256 bits in steps of 8 and defaults to 256. The two factory methods wrap
 * keySize2 and ivBits into one of two inner ciphers. MacCipher, from createCipher, processes data
 * and then checks the tag GcmEngine computes against a tag it was given. CtrCipher, from
 * createDecipher, processes data and then stores a newly computed tag for getBytes. Each inner
 * class keeps its own CipherState, expands its first constructor array into a key schedule, and
 * feeds the second and third arrays to GcmEngine on first use.
 */
package app.crypto;

import app.codec.ByteStore;
import app.codec.CipherState;
import app.codec.KeyExpander;
import app.codec.KeySizeRange;
import app.codec.Strings;

public class AeadProvider extends CipherSpec {
    public AeadProvider() throws CryptoException {
        blockSizes = new KeySizeRange[]{new KeySizeRange(128, 128, 0)};
        keySizes = new KeySizeRange[]{new KeySizeRange(128, 256, 8)};
        keyRanges = new KeySizeRange[]{new KeySizeRange(96, 128, 8)};
        keySize = 256;
        blockSize = 128;
        ivBits = 128;
        setKeySize2(96);
    }

    @Override
    public void generateIv() throws CryptoException {
        // Draws 12 random bytes, whatever ivBits the constructor set (128).
        setIv(CryptoUtils.newRandomBytes(12));
    }

    @Override
    public void generateKey() throws CryptoException {
        // Key length follows the current keySize, e.g. 256 / 8 = 32 random bytes.
        setKey(CryptoUtils.newRandomBytes(keySize / 8));
    }

    /**
     * Arguments map straight onto CtrCipher's constructor. gcmKey is expanded into the key
     * schedule; aesKey becomes both the superclass key and the data later passed to processAad;
     * ctr is passed to processBytes; keySize2 becomes the tag length in bits.
     */
    @Override
    public ByteStore createDecipher(byte[] gcmKey, byte[] aesKey, byte[] ctr) throws CryptoException {
        return new CtrCipher(gcmKey, aesKey, ctr, keySize2, ivBits);
    }

    /**
     * Same mapping as createDecipher, plus tag, which MacCipher keeps as the tag every doFinal
     * must reproduce.
     */
    @Override
    public ByteStore createCipher(byte[] gcmKey, byte[] aesKey, byte[] ctr, byte[] tag) throws CryptoException {
        return new MacCipher(gcmKey, aesKey, ctr, tag, keySize2, ivBits);
    }

    /**
     * Processes data through GcmEngine and rejects the result unless the tag computed over it
     * equals expectedMac. expectedMac can be replaced through setBytes or setIv between
     * operations.
     */
    public class MacCipher extends BlockCipherMode2 implements ByteStore {
        public CipherState state;
        public byte[] key;
        public byte[] iv6;
        /**
         * Must be non-null and hold exactly tagBits / 8 bytes when doFinal runs.
         */
        public byte[] expectedMac;
        public int tagBits;

        /**
         * param is expanded into the key schedule. gcmKey goes to the superclass and to key, which
         * process feeds to processAad, and initValue goes to processBytes. The default tagBits of
         * 96 is always replaced by param2.
         */
        public MacCipher(byte[] param, byte[] gcmKey, byte[] initValue, byte[] tagBytes, int param2, int paramBits) throws CryptoException {
            super(gcmKey, 16, 16, 1, 1, paramBits);
            CipherState tmpState = new CipherState();
            this.state = tmpState;
            this.key = null;
            this.iv6 = null;
            this.expectedMac = null;
            this.tagBits = 96;
            this.ready = true;
            this.encrypting = true;

            int[] kexp = new int[64];
            tmpState.schedule = kexp;
            this.key = gcmKey;
            this.iv6 = initValue;
            this.expectedMac = tagBytes;
            this.tagBits = param2;
            tmpState.expandedKey = KeyExpander.expand(param, 0, param.length, kexp, new int[64]);
        }

        @Override
        public byte[] doFinal(byte[] src, int pos, int len) throws Exception {
            // Rejects a window that would run past the end of src, before anything is copied or
            // processed.
            if (pos + len > src.length) {
                throw new Exception(Strings.fetch(58, 58, 114));
            }
            // An empty expected tag is allowed only when tagBits is 0. Then 0 / 8 == 0 passes the
            // length check, the compare loop runs zero times, and the processed data is returned
            // with no tag comparison.
            if (this.expectedMac.length <= 0 && this.tagBits != 0) {
                throw new CodedException2(Strings.fetch(116, 22, 60));
            }
            String message = Strings.fetch(138, 38, 89);
            // Integer division makes this an exact byte count, e.g. tagBits 96 needs a 12-byte
            // expectedMac. A length mismatch and a tag mismatch raise the same code 2001 with the
            // same message.
            if (this.tagBits / 8 != this.expectedMac.length) {
                throw new CodedException2(2001, message);
            }
            byte[] window = new byte[len];
            System.arraycopy(src, pos, window, 0, len);
            byte[] cipherBlock = process(window);

            // The computed tag is sized from expectedMac, so GcmEngine.doFinal is asked for
            // exactly as many bytes as will be compared.
            byte[] tagCompare = new byte[this.expectedMac.length];
            GcmEngine.doFinal(this.state, tagCompare);
            // Compares the computed tag with the expected one
            int diff = 0;
            // Every byte is XORed and ORed into diff before the single check, so the loop covers
            // the full tag length even when an early byte already differs.
            for (int i = 0; i < this.expectedMac.length; i++) {
                diff |= tagCompare[i] ^ this.expectedMac[i];
            }
            if (diff != 0) {
                throw new CodedException2(2001, message);
            }
            // The processed bytes are returned only after the tags match; on a mismatch they are
            // discarded with the exception.
            return cipherBlock;
        }

        @Override
        public void setBytes(byte[] input) {
            this.expectedMac = input;
        }

        @Override
        public byte[] getBytes() {
            return this.expectedMac;
        }

        @Override
        public void nextKeyBlock() throws Exception {
            // Runs the current block through the same stateful process path, so it advances the
            // GcmEngine state like any other input.
            this.block = process(this.block);
        }

        @Override
        public void setIv(byte[] param, byte[] ctr, byte[] tagVal, int bits) throws CryptoException {
            this.key = param;
            this.iv6 = ctr;
            this.tagBits = bits;
            this.expectedMac = tagVal;
        }

        public byte[] process(byte[] body) throws Exception {
            CipherState articleState = this.state;
            // The init, AAD and IV steps run whenever state.stage is not 2. Once GcmEngine has
            // moved the stage to 2, later calls continue the same stream instead of starting over.
            if (articleState.stage != 2) {
                GcmEngine.init(articleState);
                GcmEngine.processAad(this.state, this.key);
                GcmEngine.processBytes(this.state, this.iv6);
            }
            // Output has the input's length. result, the returned array, is passed ahead of body,
            // with flag false.
            byte[] result = new byte[body.length];
            GcmEngine.crypt(this.state, result, body, false);
            return result;
        }
    }

    /**
     * Processes data through GcmEngine with no tag check. In doFinal it computes a tag of tagBits
     * / 8 bytes and keeps it in state.output for getBytes.
     */
    public class CtrCipher extends BlockCipherMode3 implements ByteStore {
        public CipherState state;
        public byte[] key;
        public byte[] iv7;
        public int tagBits;

        /**
         * mask is expanded into the key schedule. ctrKey goes to the superclass and to key for
         * processAad, and iv7Value goes to processBytes. The default tagBits of 96 is replaced by
         * the argument.
         */
        public CtrCipher(byte[] mask, byte[] ctrKey, byte[] iv7Value, int tagBits, int ivBits) throws CryptoException {
            super(ctrKey, 16, 16, 1, 1, ivBits);
            CipherState tmpState = new CipherState();
            this.state = tmpState;
            this.key = null;
            this.iv7 = null;
            this.tagBits = 96;
            this.ready = true;
            this.encrypting = true;
            tmpState.schedule = new int[64];
            this.key = ctrKey;
            this.iv7 = iv7Value;
            this.tagBits = tagBits;
            tmpState.expandedKey = KeyExpander.expand(mask, 0, mask.length, tmpState.schedule, new int[64]);
        }

        @Override
        public byte[] doFinal(byte[] abs, int offset, int packetLen) throws Exception {
            // Rejects a window that would run past the end of abs before any processing.
            if (offset + packetLen > abs.length) throw new Exception(Strings.fetch(0, 58, 109));
            byte[] payloadLocal = new byte[packetLen];
            byte[] blk = new byte[packetLen];
            System.arraycopy(abs, offset, blk, 0, packetLen);
            byte[] encrypted = process(blk);
            // Tag length comes from tagBits, e.g. 128 gives 16 bytes. Storing it in state.output
            // replaces any tag from an earlier doFinal.
            byte[] tag = new byte[tagBits / 8];
            GcmEngine.doFinal(this.state, tag);
            this.state.output = tag;
            return encrypted;
        }

        @Override
        public byte[] getBytes() {
            return this.state.output;
        }

        @Override
        public void nextKeyBlock() throws Exception {
            this.block = process(this.block);
        }

        @Override
        public void setIv(byte[] param, byte[] compressed, int key7) throws CryptoException {
            this.key = param;
            this.iv7 = compressed;
            this.tagBits = key7;
        }

        @Override
        public void setBytes(byte[] iv7Raw) {
        }

        public byte[] process(byte[] segment) throws Exception {
            CipherState loadState = this.state;
            if (loadState.stage != 2) {
                GcmEngine.init(loadState);
                GcmEngine.processAad(this.state, this.key);
                GcmEngine.processBytes(this.state, this.iv7);
            }
            // Unlike MacCipher, the input segment is passed ahead of the returned payload array,
            // and the flag is true.
            byte[] payload = new byte[segment.length];
            GcmEngine.crypt(this.state, segment, payload, true);
            return payload;
        }
    }
}
