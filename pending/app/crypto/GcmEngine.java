/*
 * Computes AES-GCM style authenticated encryption over a shared GcmState, using
 * DialogHelper.encryptBlock as the block cipher and 4-bit multiplication tables for GHASH. The
 * state moves through phases in a fixed order. init derives the hash key and tables and leaves
 * phase 0. processAad collects IV bytes in phase 0. processAuthData closes the IV into the
 * counter, enters phase 1 and hashes authenticated data. crypt enters phase 2 and encrypts or
 * decrypts. doFinal writes the tag and returns to phase 0.
 */
package app.crypto;

import app.codec.DialogHelper;
import app.codec.GcmState;
import app.codec.Strings;

public class GcmEngine extends AeadProvider {

  public GcmEngine() throws CryptoException {
    super();
  }

  // Reduction table for the GHASH multiplication
  public static final long[] REDUCTION_TABLE = {
      0x0000L, 0x1C20L, 0x3840L, 0x2460L,
      0x7080L, 0x6CA0L, 0x48C0L, 0x54E0L,
      0xE100L, 0xFD20L, 0xD940L, 0xC560L,
      0x9180L, 0x8DA0L, 0xA9C0L, 0xB5E0L
  };

  /**
   * Finalize GCM operation for encryption/decryption.
   *
   * @param state    GCM state
   * @param tagBuffer  Output tag buffer (receives up to 16 bytes)
   * @exception CryptoException  If operation fails
   */
  public static void doFinal(final GcmState state, final byte[] tagBuffer)
      throws CryptoException {
    // bufferLength may legitimately be 16 here, because crypt leaves a full final block unhashed
    // until another byte arrives or this method runs.
    if (state.bufferLength > 16 || state.bufferLength < 0) {
      throw new CryptoException(Strings.lookup(103, 18, 2));
    }
    // Even with no data, crypt must be called once (a null message is accepted) to move the state
    // into phase 2.
    if (state.phase != 2) {
      throw new CryptoException(Strings.lookup(121, 18, 80));
    }

    // A pending block is hashed with its real size counted, e.g. 5 bytes adds 40 bits.
    if (state.bufferLength > 0) {
      state.dataBits += 8 * state.bufferLength;
      multiplyH(state, state.hash);
    }

    // The length block is the 64-bit AAD bit count followed by the 64-bit data bit count, both
    // big-endian.
    writeInt((int) (state.aadBits >>> 32), state.keyStream, 0);
    writeInt((int) (state.aadBits), state.keyStream, 4);
    writeInt((int) (state.dataBits >>> 32), state.keyStream, 8);
    writeInt((int) (state.dataBits), state.keyStream, 12);
    for (int i = 0; i < 16; i++) {
      state.hash[i] ^= state.keyStream[i];
    }
    multiplyH(state, state.hash);
    // The tag mask encrypts initialCounter, the counter before its first increment, so it never
    // reuses a data keystream block.
    System.arraycopy(state.initialCounter, 0, state.keyStream, 0, 16);
    DialogHelper.encryptBlock(state.keyStream, state.key, state.schedule);
    // The tag is truncated to tagBuffer's length, at most 16 bytes.
    for (int i = 0; (i < 16) && (i < tagBuffer.length); i++) {
      tagBuffer[i] = (byte) (state.keyStream[i] ^ state.hash[i]);
    }
    state.phase = 0;
  }

  /**
   * Read 32-bit int from byte array (big-endian).
   *
   * @param buffer    Byte array
   * @param offset  Offset in byte array
   * @return (long) unsigned 32-bit value
   */
  public static long readInt(final byte[] buffer, final int offset) {
    // A byte shifted as an int sign-extends, so each part is masked to its 8 bits. For example,
    // 0x80 at offset gives 0x80000000 and not a negative long.
    final long b1 = buffer[offset] << 24;
    final long b2 = buffer[offset + 1] << 16;
    final long b3 = buffer[offset + 2] << 8;
    final long b4 = buffer[offset + 3];
    return (b1 & 0xff000000L) | (b2 & 0xff0000L) | (b3 & 0xff00L) | (b4 & 0xff);
  }

  /**
   * Write 32-bit int to byte array (big-endian).
   *
   * @param value    32-bit int value
   * @param buffer  Byte array
   * @param offset  Offset in byte array
   */
  public static void writeInt(final int value, final byte[] buffer, final int offset) {
    buffer[offset] = (byte) (value >>> 24);
    buffer[offset + 1] = (byte) (value >>> 16);
    buffer[offset + 2] = (byte) (value >>> 8);
    buffer[offset + 3] = (byte) value;
  }

  /**
   * Increment least significant 4 bytes of counter (big-endian).
   *
   * @param state  GCM state
   * @exception CryptoException  If no blocks remain
   */
  public static void incrementCounter(final GcmState state) throws CryptoException {
    // init stores -1, so decrements move away from zero and the limit applies only when a
    // non-negative count was set.
    if (state.remaining == 0) {
      throw new CryptoException(Strings.lookup(139, 16, 105));
    }
    state.remaining--;
    // Adds one to bytes 12..15 as a 32-bit big-endian number with carry, e.g. 00 00 00 FF becomes
    // 00 00 01 00. After FF FF FF FF they wrap to zero and byte 11 is untouched.
    for (int i = 15; i >= 12; i--) {
      if ((++state.counter[i] & (byte) 255) != 0) {
        break;
      }
    }
  }

  /**
   * Feed additional authenticated data. Completes the IV phase first when
   * it is still open.
   *
   * @param state    GCM state
   * @param message  Data bytes (can be null)
   * @exception CryptoException  If operation fails
   */
  public static void processAuthData(final GcmState state, final byte[] message)
      throws CryptoException {
    if (state.bufferLength > 16 || state.bufferLength < 0) {
      throw new CryptoException(Strings.lookup(31, 18, 36));
    }
    // The first call after the IV closes phase 0; the IV bytes are still buffered in keyStream and
    // partly hashed.
    if (state.phase == 0) {
      // The counter is taken directly only for an IV of exactly 12 bytes. Any other length is
      // hashed with GHASH.
      if (!state.ivStandard || state.bufferLength != 12) {
        // Hash the IV into the initial counter
        for (int i = 0; i < state.bufferLength; i++) {
          // Leftover IV bytes are folded in as a zero-padded block.
          state.hash[i] = (byte) (state.hash[i] ^ state.keyStream[i]);
        }
        if (state.bufferLength > 0) {
          state.aadBits += 8 * state.bufferLength;
          multiplyH(state, state.hash);
        }
        // The closing block is 64 zero bits followed by the IV bit length, which aadBits held
        // during phase 0. For example, a 20-byte IV gives 160.
        for (int i = 0; i < 8; i++) {
          state.keyStream[i] = 0;
        }
        writeInt((int) (state.aadBits >>> 32), state.keyStream, 8);
        writeInt((int) (state.aadBits), state.keyStream, 12);
        for (int i = 0; i < 16; i++) {
          state.hash[i] ^= state.keyStream[i];
        }
        multiplyH(state, state.hash);
        // The GHASH result becomes the counter, and the hash restarts empty for the authenticated
        // data.
        System.arraycopy(state.hash, 0, state.counter, 0, 16);
        state.hash = new byte[16];
      } else {
        // 12-byte IV followed by a counter of 1
        System.arraycopy(state.keyStream, 0, state.counter, 0, 12);
        state.counter[12] = 0;
        state.counter[13] = 0;
        state.counter[14] = 0;
        state.counter[15] = 1;
      }
      // initialCounter keeps the pre-increment value for the tag in doFinal. keyStream and aadBits
      // are reset because phase 0 used them for the IV.
      System.arraycopy(state.counter, 0, state.initialCounter, 0, 16);
      state.keyStream = new byte[16];
      state.bufferLength = 0;
      state.aadBits = 0;
      state.phase = 1;
    }
    // Once crypt has moved to phase 2, the call falls through to the exception, so no more
    // authenticated data is accepted.
    if (state.phase == 1 && state.bufferLength < 16) {
      byte[] messageBytes = message;
      if (messageBytes == null) {
        messageBytes = new byte[0];
      }

      int messageIndex = 0;
      int blockEnd;
      if (state.bufferLength == 0) {
        // Whole blocks are hashed straight from the message only when nothing is pending. `& ~15`
        // rounds down, e.g. 37 to 32.
        for (blockEnd = messageBytes.length & ~15; messageIndex < blockEnd; messageIndex += 16) {
          for (int i = 0; i < 16; i++) {
            state.hash[i] = (byte) (state.hash[i] ^ messageBytes[messageIndex + i]);
          }
          multiplyH(state, state.hash);
          state.aadBits += 128;
        }
      }

      for (int i = messageIndex; i < messageBytes.length; i++) {
        state.hash[state.bufferLength] =
            (byte) (state.hash[state.bufferLength] ^ messageBytes[i]);
        state.bufferLength++;
        if (state.bufferLength == 16) {
          multiplyH(state, state.hash);
          state.bufferLength = 0;
          state.aadBits += 128;
        }
      }
      return;
    }
    throw new CryptoException(Strings.lookup(49, 18, 57));
  }

  /**
   * Process bytes through GCM (authentication plus encryption/decryption).
   *
   * @param state    GCM state
   * @param message  Plaintext when encrypting, receives plaintext when decrypting (can be null)
   * @param output  Receives ciphertext when encrypting, holds ciphertext when decrypting
   * @param encrypt  True for encryption, false for decryption
   * @exception CryptoException  If operation fails
   */
  public static void crypt(
      final GcmState state, final byte[] message, final byte[] output, final boolean encrypt)
      throws CryptoException {
    if (state.bufferLength > 16 || state.bufferLength < 0) {
      throw new CryptoException(Strings.lookup(67, 18, 82));
    }
    // On the first data call, any partial AAD block is hashed, and the counter is incremented so
    // the first data block uses initialCounter plus one.
    if (state.phase == 1) {
      if (state.bufferLength > 0) {
        state.aadBits += 8 * state.bufferLength;
        multiplyH(state, state.hash);
      }
      incrementCounter(state);
      System.arraycopy(state.counter, 0, state.keyStream, 0, 16);
      DialogHelper.encryptBlock(state.keyStream, state.key, state.schedule);
      state.bufferLength = 0;
      state.phase = 2;
    }
    if (state.phase != 2) {
      throw new CryptoException(Strings.lookup(85, 18, 26));
    }

    byte[] messageBytes = message;
    if (messageBytes == null) {
      messageBytes = new byte[0];
    }
    int messageIndex = 0;
    int blockEnd;
    // On this fast path, the next keystream block is produced right after each block, so
    // bufferLength stays 0 between blocks.
    if (state.bufferLength == 0) {
      if (encrypt) {
        for (blockEnd = messageBytes.length & ~15; messageIndex < blockEnd; messageIndex += 16) {
          for (int i = 0; i < 16; i++) {
            output[messageIndex + i] = (byte) (messageBytes[messageIndex + i] ^ state.keyStream[i]);
            state.hash[i] = (byte) (state.hash[i] ^ output[messageIndex + i]);
          }
          state.dataBits += 128;
          multiplyH(state, state.hash);
          incrementCounter(state);
          System.arraycopy(state.counter, 0, state.keyStream, 0, 16);
          DialogHelper.encryptBlock(state.keyStream, state.key, state.schedule);
        }
      } else {
        for (blockEnd = messageBytes.length & ~15; messageIndex < blockEnd; messageIndex += 16) {
          for (int i = 0; i < 16; i++) {
            // Both directions hash the ciphertext, which is in output when decrypting.
            state.hash[i] = (byte) (state.hash[i] ^ output[messageIndex + i]);
            messageBytes[messageIndex + i] =
                (byte) (output[messageIndex + i] ^ state.keyStream[i]);
          }
          state.dataBits += 128;
          multiplyH(state, state.hash);
          incrementCounter(state);
          System.arraycopy(state.counter, 0, state.keyStream, 0, 16);
          DialogHelper.encryptBlock(state.keyStream, state.key, state.schedule);
        }
      }
    }

    // The keystream is renewed only when a byte arrives after a full block. For example, 20 bytes
    // give one fast block and then 4 bytes here, leaving bufferLength 4.
    for (int i = messageIndex; i < messageBytes.length; i++) {
      if (state.bufferLength == 16) {
        state.dataBits += 128;
        multiplyH(state, state.hash);
        incrementCounter(state);
        System.arraycopy(state.counter, 0, state.keyStream, 0, 16);
        DialogHelper.encryptBlock(state.keyStream, state.key, state.schedule);
        state.bufferLength = 0;
      }
      if (encrypt) {
        output[i] = (byte) (messageBytes[i] ^ state.keyStream[state.bufferLength]);
        state.hash[state.bufferLength] = (byte) (state.hash[state.bufferLength]
                                                 ^ output[i]);
      } else {
        state.hash[state.bufferLength] = (byte) (state.hash[state.bufferLength]
                                                 ^ output[i]);
        messageBytes[i] = (byte) (output[i] ^ state.keyStream[state.bufferLength]);
      }
      state.bufferLength++;
    }
  }

  /**
   * Initialize GCM state.
   *
   * @param state  GCM state
   */
  public static void init(final GcmState state) {
    // Requires state.key and state.schedule already set. The hash key H is the encryption of an
    // all-zero block.
    state.hash = new byte[16];
    state.counter = new byte[16];
    state.initialCounter = new byte[16];
    state.keyStream = new byte[16];
    state.bufferLength = 0;
    state.phase = 0;
    state.ivStandard = true;
    state.aadBits = 0;
    state.dataBits = 0;
    state.tableHi = new long[16];
    state.tableLo = new long[16];
    state.cache = null;
    state.remaining = -1;

    final byte[] hashKey = new byte[16];
    DialogHelper.encryptBlock(hashKey, state.key, state.schedule);
    long hi = (readInt(hashKey, 0) << 32) | readInt(hashKey, 4);
    long lo = (readInt(hashKey, 8) << 32) | readInt(hashKey, 12);

    // Entry 8 holds H. Each one-bit right shift multiplies by x in GCM bit order, folding a
    // dropped bit back with 0xE1 in the top byte, which gives entries 4, 2 and 1.
    state.tableHi[8] = lo;
    state.tableLo[8] = hi;
    int i = 4;
    while (i > 0) {
      final long bit = lo & 1L;
      lo = (lo >>> 1) | (hi << 63);
      hi = (hi >>> 1) ^ (bit * 0xE1000000L << 32);
      state.tableHi[i] = lo;
      state.tableLo[i] = hi;
      i >>>= 1;
    }
    // The other entries are XOR combinations: pass 2 fills 2..3, pass 4 fills 4..7 and pass 8
    // fills 8..15. For example, entry 13 is 8^4^1, and entry 0 stays zero.
    for (i = 2; i <= 8; i *= 2) {
      final long hiBase = state.tableHi[i];
      final long loBase = state.tableLo[i];
      for (int j = 0; j < i; j++) {
        state.tableHi[i + j] = hiBase ^ state.tableHi[j];
        state.tableLo[i + j] = loBase ^ state.tableLo[j];
      }
    }
  }

  /**
   * Feed bytes of the initial phase; they are collected as the IV.
   *
   * @param state    GCM state
   * @param message  IV bytes (can be null)
   * @exception CryptoException  If operation fails
   */
  public static void processAad(
      final GcmState state, final byte[] message) throws CryptoException {
    // Only phase 0 accepts these bytes, which are collected as the IV.
    if (state.phase != 0) {
      throw new CryptoException(Strings.lookup(0, 13, 35));
    }
    if (state.bufferLength < 0 || state.bufferLength >= 16) {
      throw new CryptoException(Strings.lookup(13, 18, 35));
    }

    byte[] messageBytes = message;
    if (messageBytes == null) {
      messageBytes = new byte[0];
    }
    // More than 12 bytes in total rules out the direct 12-byte counter form.
    if (messageBytes.length + state.bufferLength > 12) {
      state.ivStandard = false;
    }

    int messageIndex = 0;
    int blockEnd;
    if (state.bufferLength == 0) {
      // Whole IV blocks are hashed immediately, and aadBits counts IV bits until processAuthData
      // resets it.
      for (blockEnd = messageBytes.length & ~15; messageIndex < blockEnd; messageIndex += 16) {
        for (int i = 0; i < 16; i++) {
          state.hash[i] = (byte) (state.hash[i] ^ messageBytes[messageIndex + i]);
        }
        multiplyH(state, state.hash);
        state.aadBits += 128;
      }
    }

    for (int i = messageIndex; i < messageBytes.length; i++) {
      // Leftover IV bytes wait in keyStream; the 12-byte path in processAuthData copies them as
      // the counter prefix.
      state.keyStream[state.bufferLength] = messageBytes[i];
      state.bufferLength++;
      if (state.bufferLength == 16) {
        for (int j = 0; j < 16; j++) {
          state.hash[j] = (byte) (state.hash[j] ^ state.keyStream[j]);
        }
        multiplyH(state, state.hash);
        state.bufferLength = 0;
        state.aadBits += 128;
      }
    }
  }

  /**
   * Multiply hash by H using precomputed tables.
   *
   * @param state    GCM state
   * @param hashBuffer  Hash buffer to multiply (modified in place)
   */
  public static void multiplyH(final GcmState state, final byte[] hashBuffer) {
    // The accumulator starts from the table entry for the low nibble of the last byte.
    final byte firstByte = (byte) ((hashBuffer[15] & 255) & 15);
    long hi = state.tableHi[firstByte];
    long lo = state.tableLo[firstByte];

    // Nibbles are consumed from the last byte to the first, low nibble before high. Before every
    // nibble but the first, the accumulator shifts 4 bits, and the bits that fall out are reduced
    // through REDUCTION_TABLE into the top 16 bits.
    for (int i = 15; i >= 0; i--) {
      final byte lowNibble = (byte) ((hashBuffer[i] & 255) & 15);
      final byte highNibble = (byte) ((hashBuffer[i] & 255) >>> 4);
      if (i != 15) {
        final long nextHi = (lo >>> 4) ^ (REDUCTION_TABLE[(int) (hi & 0xF)] << 48);
        final long nextLo = (lo << 60) | (hi >>> 4);
        hi = nextLo ^ state.tableHi[lowNibble];
        lo = nextHi ^ state.tableLo[lowNibble];
      }
      final long nextHi = (lo >>> 4) ^ (REDUCTION_TABLE[(int) (hi & 0xF)] << 48);
      final long nextLo = (lo << 60) | (hi >>> 4);
      hi = nextLo ^ state.tableHi[highNibble];
      lo = nextHi ^ state.tableLo[highNibble];
    }
    // The product overwrites the input buffer, written big-endian in two 64-bit halves.
    writeInt((int) (lo >>> 32), hashBuffer, 0);
    writeInt((int) lo, hashBuffer, 4);
    writeInt((int) (hi >>> 32), hashBuffer, 8);
    writeInt((int) hi, hashBuffer, 12);
  }

}
