/*
 * Encrypts or decrypts a byte range in place with a CCM-style scheme, using the key, nonce and
 * associated data held in CtrParameters. processCcm checks the nonce and the tag buffer, then
 * builds a counter block, a counter-mode engine and a MAC stream on the same key. computeCbcMac
 * formats the first MAC block and the length-prefixed, padded associated data, then runs the
 * message through that stream. With enc set, the MAC is taken over the plaintext and stored in
 * config.keystream before the data is transformed; otherwise the data is transformed first and the
 * recomputed MAC is compared with the stored tag.
 */
package app.crypto;

import app.codec.EngineParams;
import app.codec.Strings;

public class CcmCipher extends CtrMode {
  public CcmCipher() throws CryptoException {
    super();
  }
  
  public static void processCcm(CtrParameters config, byte[] data, int offset, int size, boolean enc) throws CryptoException {
    byte[] nonce = config.iv;
    // The nonce must be 7 to 13 bytes long, which leaves 2 to 8 bytes for the length field of the
    // 16-byte block.
    if (nonce == null || nonce.length < 7 || nonce.length > 13) throw new CryptoException(Strings.lookupAt(0, 14, 18));
    // config.keystream holds the tag and must have exactly config.nonceLength bytes.
    if (config.keystream == null || config.keystream.length != config.nonceLength) {
      throw new CryptoException(Strings.lookupAt(14, 23, 65));
    }
    int lengthSize = 15 - nonce.length;
    // The length field has 15 - nonce.length bytes; with a 13-byte nonce that is 2, so size must
    // stay below 1 << 16 = 65536. From 4 bytes up the check is skipped, since an int size always
    // fits and the shift would overflow.
    if (lengthSize < 4 && size >= 1 << (lengthSize * 8)) {
      throw new CryptoException(Strings.lookupAt(37, 22, 91));
    }
    // counter block: flags byte followed by the nonce
    byte[] iv = new byte[16];
    // The flags byte holds lengthSize - 1 in its low three bits, e.g. 1 for a 13-byte nonce; the
    // bytes after the nonce stay zero as the starting counter.
    iv[0] = (byte)((lengthSize - 1) & 7);
    System.arraycopy(nonce, 0, iv, 1, nonce.length);
    BlockCipher param = new EngineParams();
    param.setKey(config.key);
    param.setIv(iv);
    param.mode = 6;
    param.variant = 1;
    BlockCipherStream cmac = new BlockCipherStream(new EngineParams(), config.key);
    cmac.reset();
    // The engine's blockSize is divided by 8 to get the step in bytes.
    int blockSize = param.blockSize / 8;
    if (enc) {
      BlockTransform engine = param.createDecryptor();
      // The MAC covers the plaintext, so it must be taken before the data is overwritten below.
      byte[] mac = computeCbcMac(config, cmac, data, offset, size);
      try { engine.doFinalInto(mac, 0, mac.length, mac, 0); } catch (Exception ex) { throw new CryptoException(ex.toString()); }
      // Only the first config.nonceLength bytes of the processed MAC are kept as the tag.
      System.arraycopy(mac, 0, config.keystream, 0, config.nonceLength);
      int off;
      // The loop stops one block early, so the last block, full or partial, always goes through
      // the tail path. For size 40 with 16-byte blocks it handles offsets 0 and 16 and leaves 8
      // bytes; for size 32 it leaves a full 16.
      for (off = offset; off < offset + size - blockSize; off += blockSize) {
        try {
          engine.doFinalInto(data, off, mac.length, data, off);
        } catch (Exception ex) {
          throw new CryptoException(ex.toString());
        }
      }
      int remaining = (offset + size) - off;
      // The tail is zero-padded to a whole block for the engine, and only the remaining bytes are
      // copied back; with size 0 an empty array is passed.
      byte[] tail = remaining > 0 ? new byte[blockSize] : new byte[0];
      if (remaining > 0) System.arraycopy(data, off, tail, 0, remaining);
      try {
        tail = engine.doFinal(tail, 0, tail.length);
      } catch (Exception ex) {
        throw new CryptoException(ex.toString());
      }
      System.arraycopy(tail, 0, data, off, remaining);
    } else {
      BlockTransform engine = param.createEncryptor();
      byte[] t = new byte[blockSize];
      try {
        // The received tag is run through the engine first, so that t can be compared with the MAC
        // recomputed later over the recovered data.
        System.arraycopy(config.keystream, 0, t, 0, config.nonceLength);
        engine.doFinalInto(t, 0, t.length, t, 0);
        int tlen = engine.doFinalInto(data, offset, size, data, offset);
        int off = offset + tlen;
        // Whatever the engine did not report as processed is handled as a zero-padded tail block.
        int remaining = (offset + size) - off;
        byte[] tail = new byte[blockSize];
        System.arraycopy(data, off, tail, 0, remaining);
        tail = engine.doFinal(tail, 0, tail.length);
        System.arraycopy(tail, 0, data, off, remaining);
      } catch (Exception ex) {
        throw new CryptoException(ex.toString());
      }
      byte[] mac = computeCbcMac(config, cmac, data, offset, size);
      boolean ok = true;
      // Every tag byte is checked with no early exit, and any mismatch fails the call.
      for (int i = 0; i < config.nonceLength; i++) {
        if (mac[i] != t[i]) ok = false;
      }
      if (!ok) throw new CryptoException(Strings.lookupAt(59, 31, 112));
    }
  }
  
  public static byte[] computeCbcMac(CtrParameters config, BlockCipherStream cmac, byte[] data, int offset, int size) throws CryptoException {
    byte[] iv = new byte[16];
    boolean hasAad = config.aad != null && config.aad.length > 0;
    if (hasAad) iv[0] |= 0x40;
    // Bits 3-5 hold (tag length - 2) / 2, e.g. 7 for 16 bytes; bit 6 marks associated data, and
    // the low bits repeat the size of the length field.
    iv[0] |= (byte)((((config.nonceLength - 2) / 2) & 7) << 3);
    iv[0] |= (byte)(((15 - config.iv.length) - 1) & 7);
    System.arraycopy(config.iv, 0, iv, 1, config.iv.length);
    // message length, big-endian, in the last bytes of the block
    int i = 1;
    // Writes size big-endian from byte 15 backward. For example, 300 = 0x012C puts 0x2C in byte 15
    // and 0x01 in byte 14; size 0 leaves the field zero.
    for (int v = size; v > 0; v >>>= 8) {
      iv[16 - i++] = (byte)(v & 0xFF);
    }
    cmac.update(iv, 0, 16);
    if (hasAad) {
      int pos = 0;
      // Associated data shorter than 65280 bytes gets a two-byte length prefix; longer data gets
      // the marker 0xFF 0xFE followed by a four-byte length.
      if (config.aad.length < 65280) {
        cmac.processByte((byte)(config.aad.length >> 8));
        cmac.processByte((byte)(config.aad.length));
        pos += 2;
      } else {
        cmac.processByte((byte)0xFF);
        cmac.processByte((byte)0xFE);
        cmac.processByte((byte)(config.aad.length >> 24));
        cmac.processByte((byte)(config.aad.length >> 16));
        cmac.processByte((byte)(config.aad.length >> 8));
        cmac.processByte((byte)(config.aad.length));
        pos += 6;
      }
      cmac.update(config.aad, 0, config.aad.length);
      pos += config.aad.length;
      // pad the associated data to a full block
      int mod = pos % 16;
      if (mod != 0) {
        for (int j = mod; j != 16; j++) cmac.processByte((byte)0);
      }
    }
    // The message is fed last, and the MAC is read back from the stream's output field.
    cmac.doFinal(data, offset, size);
    return cmac.output;
  }
}
