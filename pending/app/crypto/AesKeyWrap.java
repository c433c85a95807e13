/*
 * Wraps and unwraps key material under a key-encryption key by running six rounds of 64-bit block
 * mixing through an Aes256Provider block transform, using an 8-byte integrity register seeded from
 * defaultIv. When CryptoSession.legacyProvider is set, both directions delegate to jceWrap, which
 * creates a JCE Cipher once, keeps it in the cipher field and reuses it. Otherwise wrapKey and
 * unwrapKey run the same steps in opposite order. unwrapKey rejects any result whose register does
 * not return to defaultIv.
 */
package app.crypto;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.codec.Tables;

public class AesKeyWrap {
    public static final byte[] defaultIv = {-90, -90, -90, -90, -90, -90, -90, -90}; // RFC 3394 default IV (0xA6 repeated)
    public Cipher cipher;

    /**
     * Writes j big-endian into bArr[i..i+7] by storing the low byte last and shifting right each
     * step; for j = 13, bytes i..i+6 become 0 and bArr[i+7] becomes 13.
     */
    public static void putLongBe(long j, byte[] bArr, int i) {
        int i2 = 7;
        while (i2 >= 0) {
            bArr[i + i2] = (byte) (255 & j);
            i2--;
            j >>>= 8;
        }
    }

    public byte[] unwrapKey(byte[] kek, byte[] wrapped, int offset, int len) throws Exception {
        BlockTransform decryptor;
        byte[] iv;
        byte[] rek;
        // The legacy path skips the length checks below, and the null IV it passes is accepted by
        // jceWrap.
        if (CryptoSession.legacyProvider) {
            rek = jceWrap(kek, null, wrapped, offset, len, false);
        } else if (len < 16 || len % 8 != 0 || AesKeyWrap.defaultIv.length != 8) {
            // Input must be the 8-byte register plus at least one 8-byte block, in whole 8-byte
            // units, so 16, 24 and 32 pass while 8 or 20 throw.
            throw new CryptoException(Tables.Strings.value(15, 15, 39));
        } else {
            BlockCipherParams params = new Aes256Provider();
            params.variant = 1;
            params.mode = 2;
            params.setKey(kek);
            decryptor = params.createEncryptor();
            iv = new byte[8];
            byte[] buf = new byte[16];
            byte[] tmp = new byte[len - 8];
            // n counts the data blocks after the register; for len 24, n is 2.
            int n = len / 8 - 1;
            System.arraycopy(wrapped, offset, iv, 0, 8);
            // The first 8 bytes become the running register and the rest go to tmp, which is
            // rewritten block by block and returned as the key.
            System.arraycopy(wrapped, offset + 8, tmp, 0, tmp.length);
            // Steps run backwards so each one undoes the matching wrapKey step; the step value t =
            // j*n + i falls from 6n to 1, for example from 12 to 1 when n is 2.
            for (int j = 5; j >= 0; j--) {
                for (int i = n; i > 0; i--) {
                    // putLongBe overwrites buf[0..7] with t, so the XOR leaves register xor t in
                    // the first half, the value wrapKey stored at that step.
                    AesKeyWrap.putLongBe((long) ((j * n) + i), buf, 0);
                    for (int k = 0; k < 8; k++) {
                        buf[k] = (byte) (buf[k] ^ iv[k]);
                    }
                    System.arraycopy(tmp, (i - 1) * 8, buf, 8, 8);
                    // The transform works in place: its first half is the new register and its
                    // second half is the restored data block.
                    decryptor.doFinalInto(buf, 0, 16, buf, 0);
                    System.arraycopy(buf, 0, iv, 0, 8);
                    System.arraycopy(buf, 8, tmp, (i - 1) * 8, 8);
                }
            }
            // After all steps the register must equal defaultIv; on a mismatch nothing is
            // returned.
            for (int i2 = 0; i2 < 8; i2++) {
                if (AesKeyWrap.defaultIv[i2] != iv[i2]) {
                    throw new CryptoException(Tables.Strings.value(30, 23, 24));
                }
            }
            rek = tmp;
        }
        return rek;
    }

    public final byte[] jceWrap(byte[] kek, byte[] iv, byte[] rek, int offset, int len, boolean encrypt) throws CryptoException {
        // Only the default register is supported here: null, empty or exactly defaultIv pass, and
        // any other value throws before the try, so it is not rewrapped.
        if (!(iv == null || iv.length == 0 || Arrays.equals(AesKeyWrap.defaultIv, iv))) {
            throw new CryptoException2(Tables.Strings.value(53, 35, 81));
        }
        try {
            // The Cipher is created on the first call and reused afterwards; every call re-inits
            // it with the given kek.
            if (this.cipher == null) {
                this.cipher = Cipher.getInstance(Tables.Strings.value(88, 5, 26), Tables.Strings.value(93, 6, 76));
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(kek, Tables.Strings.value(99, 3, 112));
            if (encrypt) {
                SecretKeySpec secretKeySpec2 = new SecretKeySpec(rek, offset, len, Tables.Strings.value(102, 3, 80));
                // Mode 3 is Cipher.WRAP_MODE; the key spec covers rek[offset..offset+len), so no
                // copy is needed on this path.
                this.cipher.init(3, secretKeySpec);
                return this.cipher.wrap(secretKeySpec2);
            }
            // unwrap takes a whole array, so the slice is copied unless it already spans rek
            // exactly.
            if (!(offset == 0 && rek.length == len)) {
                byte[] bArr = new byte[len];
                System.arraycopy(rek, offset, bArr, 0, len);
                rek = bArr;
            }
            // Mode 4 is Cipher.UNWRAP_MODE and the 3 passed to unwrap is Cipher.SECRET_KEY;
            // getEncoded yields the raw key bytes.
            this.cipher.init(4, secretKeySpec);
            return this.cipher.unwrap(rek, Tables.Strings.value(105, 3, 124), 3).getEncoded();
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    public byte[] wrapKey(byte[] kek, byte[] rek, int offset, int len) throws Exception {
        BlockTransform encryptor;
        byte[] result;
        if (CryptoSession.legacyProvider) {
            result = jceWrap(kek, null, rek, offset, len, true);
        } else if (len < 16 || len % 8 != 0 || AesKeyWrap.defaultIv.length != 8) {
            // Here len counts only key data, so at least 16 bytes, two blocks, in whole 8-byte
            // units are required.
            throw new CryptoException(Tables.Strings.value(0, 15, 96));
        } else {
            BlockCipherParams params = new Aes256Provider();
            params.variant = 1;
            params.mode = 2;
            params.setKey(kek);
            encryptor = params.createDecryptor();
            // result holds the register in [0..7] and the data blocks from 8 onward, rewritten in
            // place, so the output is 8 bytes longer than the input.
            result = new byte[len + 8];
            byte[] buf = new byte[16];
            int n = len / 8;
            System.arraycopy(AesKeyWrap.defaultIv, 0, result, 0, 8);
            System.arraycopy(rek, offset, result, 8, len);
            for (int j = 0; j <= 5; j++) {
                // t = n*j + i runs from 1 to 6n; a 16-byte key gives n = 2 and t from 1 to 12.
                for (int i = 1; i <= n; i++) {
                    // The register must be copied into buf before putLongBe overwrites
                    // result[0..7] with t.
                    System.arraycopy(result, 0, buf, 0, 8);
                    System.arraycopy(result, i * 8, buf, 8, 8);
                    encryptor.doFinalInto(buf, 0, 16, buf, 0);
                    // The new register is the first half of the transform output XORed with t
                    // written big-endian.
                    AesKeyWrap.putLongBe((long) ((n * j) + i), result, 0);
                    for (int k = 0; k < 8; k++) {
                        result[k] = (byte) (result[k] ^ buf[k]);
                    }
                    System.arraycopy(buf, 8, result, i * 8, 8);
                }
            }
        }
        return result;
    }
}
