package app.crypto;

import app.codec.KeySizeRange;
import app.codec.SecureRandomSource2;
import app.codec.StringDecoder;
import app.util.StringUtil;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher Block implementation based on Java Cryptography Classes.
 */
public class JceBlockCipher extends BlockCipherParams {

  /**
   * Algorithm name.
   */
  public String algorithmName;

  /**
   * Provider name (can be null for default provider).
   */
  public String providerName;

  /**
   * Key generator.
   */
  public KeyGenerator keyGenerator = null;

  /**
   * Create a new JceBlockCipher object.
   *
   * @param algo algorithm name
   * @param pvd provider name (or null)
   */
  public JceBlockCipher(final String algo, final String pvd) {
    // A null algo throws NullPointerException. Upper-casing lets either case match the names
    // below.
    algorithmName = algo.toUpperCase();
    providerName = pvd;

    // First branch: 128-bit blocks and IV, keys of 128 to 256 bits in 64-bit steps, default key
    // 256. Names matching neither branch keep the values set by the superclass.
    if (algorithmName.equals(StringDecoder.decodeValue(188, 3, 10))) {
      keySizes = new KeySizeRange[] {new KeySizeRange(128, 256, 64)};
      blockSizes = new KeySizeRange[] {new KeySizeRange(128, 128, 0)};
      blockSize = 128;
      ivBits = 128;
      keySize = 256;
      mode = 1;
      variant = 1;
    } else if (algorithmName.equals(StringDecoder.decodeValue(191, 4, 75))
               || algorithmName.equals(StringDecoder.decodeValue(195, 9, 65))) {
      // Both accepted names map to one name, which is used for the JCE lookups.
      algorithmName = StringDecoder.decodeValue(204, 6, 31);
      keySizes = new KeySizeRange[] {new KeySizeRange(128, 192, 64)};
      keySize = 128;
      blockSize = 64;
      ivBits = 64;
    }
  }

  /**
   * Get the transformation suffix for a code.
   *
   * @param errMode code (1 to 5)
   * @param provider provider (or null)
   * @return suffix, or "" for an unknown code
   * @exception CryptoException for code 3
   */
  public static String errorMessage(final int errMode, final String provider)
      throws CryptoException {
    // Code 3 throws instead of returning a suffix, so an encryptor or decryptor built with it
    // fails in its constructor. For code 2 the result depends on whether a provider is given.
    switch (errMode) {
      case 1 :
        return StringDecoder.decodeValue(228, 9, 35);
      case 2 :
        if (provider == null) {
          return StringDecoder.decodeValue(237, 12, 126);
        }
        return StringDecoder.decodeValue(249, 12, 63);
      case 3 :
        final String message = StringDecoder.decodeValue(290, 21, 58);
        throw new CryptoException(message);
      case 4 :
        return StringDecoder.decodeValue(278, 12, 32);
      case 5 :
        return StringDecoder.decodeValue(261, 17, 95);
    }
    return "";
  }

  /**
   * Get mode string.
   *
   * @param cipherMode mode code (1 to 6)
   * @return mode string, or "" for an unknown code
   */
  public static String modeName(final int cipherMode) {
    // An unknown code yields an empty mode segment in the transformation string.
    switch (cipherMode) {
      case 1 :
        return StringDecoder.decodeValue(210, 3, 114);
      case 2 :
        return StringDecoder.decodeValue(213, 3, 19);
      case 3 :
        return StringDecoder.decodeValue(216, 3, 80);
      case 4 :
        return StringDecoder.decodeValue(219, 3, 122);
      case 5 :
        return StringDecoder.decodeValue(222, 3, 41);
      case 6 :
        return StringDecoder.decodeValue(225, 3, 87);
      default :
        return "";
    }
  }

  /**
   * Generate initialization vector for Cipher Block Mode.
   *
   * @exception CryptoException on error
   */
  @Override
  public void generateIv() throws CryptoException {
    // The IV length follows the block size: 16 bytes for 128-bit blocks, 8 for 64-bit blocks.
    final byte[] data = SecureRandomSource2.randomBytes(blockSize / 8);
    setIv(data);
  }

  /**
   * Create a decrypting transform.
   *
   * @param key cipher key
   * @param iv cipher initialization vector (can be null)
   * @return decrypting transform
   * @exception CryptoException on error
   */
  @Override
  public BlockTransform newEncryptor(final byte[] key, final byte[] iv)
      throws CryptoException {
    return new JceDecryptor(key, iv, mode, variant,
                            ivBits, algorithmName, providerName);
  }

  /**
   * Create an encrypting transform.
   *
   * @param key cipher key
   * @param iv cipher initialization vector (can be null)
   * @return encrypting transform
   * @exception CryptoException on error
   */
  @Override
  public BlockTransform newDecryptor(final byte[] key, final byte[] iv)
      throws CryptoException {
    return new JceEncryptor(key, iv, mode, variant,
                            ivBits, algorithmName, providerName);
  }

  /**
   * Generate ciphering key.
   *
   * @exception CryptoException on error
   */
  @Override
  public void generateKey() throws CryptoException {
    // The generator is created and sized on first use only. Later changes to keySize or
    // providerName do not affect it.
    if (keyGenerator == null) {
      try {
        if (providerName != null) {
          keyGenerator =
              KeyGenerator.getInstance(algorithmName, providerName);
        } else {
          keyGenerator = KeyGenerator.getInstance(algorithmName);
        }
      } catch (Exception caught) {
        // Only the message of the lookup failure is kept. keyGenerator.init is outside the try, so
        // a rejected key size surfaces as an unchecked InvalidParameterException.
        throw new CryptoException(caught.getMessage());
      }
      keyGenerator.init(keySize);
    }
    // Each call produces and sets a fresh key.
    final byte[] data = keyGenerator.generateKey().getEncoded();
    setKey(data);
  }

  /**
   * Inner class to encrypt by JCE.
   */
  public class JceEncryptor extends BlockCipherMode3 {

    /**
     * Attribute.
     */
    public String transformation;
    /**
     * Attribute.
     */
    public String algorithm;
    /**
     * Attribute.
     */
    public String provider;
    /**
     * Attribute.
     */
    public byte[] keyBytes;
    /**
     * Attribute.
     */
    public Cipher cipher = null;

    /**
     * Create a JceEncryptor object.
     *
     * @param secretKey secret key
     * @param iv initialization vector (can be null if no need)
     * @param cipherMode mode code
     * @param paddingMode suffix code
     * @param bitLength size in bits
     * @param algName algorithm name
     * @param prvd provider
     * @exception CryptoException on error
     */
    public JceEncryptor(final byte[] secretKey, final byte[] iv,
                        final int cipherMode,
                        final int paddingMode, final int bitLength,
                        final String algName, final String prvd)
        throws CryptoException {
      // The transformation string is built once here as algorithm/mode/suffix and never rebuilt.
      super(iv, 16, 16, cipherMode, paddingMode, bitLength);
      algorithm = algName;
      // the suffix for code 2 depends on the given provider
      transformation = StringUtil.joinWith(algName, "/").
          append(modeName(cipherMode)).append("/").
          append(errorMessage(paddingMode, prvd)).toString();
      keyBytes = secretKey;
      provider = prvd;
    }

    /**
     * Call JCE for the final part.
     *
     * @param message message to encipher
     * @param src start of data in message
     * @param len length of data
     * @return result
     * @exception Exception (may be security related)
     */
    @Override
    public byte[] doFinal(final byte[] message, final int src,
                              final int len) throws Exception {
      // After cipher.doFinal, the JCE cipher returns to its initialized state, so a later message
      // starts again with the same key and IV.
      initCipher();
      return cipher.doFinal(message, src, len);
    }

    /**
     * Feed data through the cipher's update.
     *
     * @param message message to encipher
     * @param src start of data in message
     * @param len length of data
     * @param output output buffer
     * @param dest start in output
     * @return number of bytes written
     * @exception Exception (may be security related)
     */
    @Override
    public int doFinalInto(final byte[] message, final int src,
                                final int len, final byte[] output,
                                final int dest)
        throws Exception {
      // This feeds cipher.update and does not finish the operation. update returns null while too
      // little input is buffered for a block. output needs room for value.length bytes at dest.
      initCipher();
      final byte[] value = cipher.update(message, src, len);
      if (value == null) {
        return 0;
      }
      System.arraycopy(value, 0, output, dest, value.length);
      return value.length;
    }

    /**
     * Not available for this transform; always throws.
     *
     * @exception Exception always
     */
    @Override
    public void processBlock() throws Exception {
      throw new CryptoException2(
          StringDecoder.decodeValue(311, 29, 52));
    }

    /**
     * Initialize cipher.
     *
     * @exception Exception (may be security related)
     */
    public final void initCipher() throws Exception {
      // The cipher is created once, and later calls reuse the same instance.
      if (cipher != null) {
        return;
      }
      if (provider != null) {
        cipher = Cipher.getInstance(transformation, provider);
      } else {
        cipher = Cipher.getInstance(transformation);
      }
      // Mode 2 gets no IV. Every other mode needs a non-null iv, since IvParameterSpec throws
      // NullPointerException on null.
      cipher.init(Cipher.ENCRYPT_MODE,
                  new SecretKeySpec(keyBytes, algorithm),
          mode == 2 ? null : new IvParameterSpec(iv));
    }

  }

  /**
   * Inner class to decrypt by JCE.
   */
  public class JceDecryptor extends BlockCipherMode2 {

    /**
     * Attribute.
     */
    public String transformation;
    /**
     * Attribute.
     */
    public String algorithm;
    /**
     * Attribute.
     */
    public String provider;
    /**
     * Attribute.
     */
    public byte[] keyBytes;
    /**
     * Attribute.
     */
    public Cipher cipher = null;

    /**
     * Create a JceDecryptor object.
     *
     * @param secretKey secret key
     * @param iv initialization vector (can be null if no need)
     * @param cipherMode mode code
     * @param paddingMode suffix code
     * @param bitLength size in bits
     * @param algName algorithm name
     * @param prvd provider
     * @exception CryptoException on error
     */
    public JceDecryptor(final byte[] secretKey, final byte[] iv,
                        final int cipherMode,
                        final int paddingMode, final int bitLength,
                        final String algName, final String prvd)
        throws CryptoException {
      // The transformation string is built once here as algorithm/mode/suffix and never rebuilt.
      super(iv, 16, 16, cipherMode, paddingMode, bitLength);
      algorithm = algName;
      // the suffix for code 2 depends on the given provider
      transformation = StringUtil.joinWith(algName, "/").
          append(modeName(cipherMode)).append("/").
          append(errorMessage(paddingMode, prvd)).toString();
      keyBytes = secretKey;
      provider = prvd;
    }

    /**
     * Call JCE for the final part.
     *
     * @param message message to decipher
     * @param src start of data in message
     * @param len length of data
     * @return result
     * @exception Exception (may be security related)
     */
    @Override
    public byte[] doFinal(final byte[] message, final int src,
                              final int len) throws Exception {
      // After cipher.doFinal, the JCE cipher returns to its initialized state for the same key and
      // IV.
      initCipher();
      return cipher.doFinal(message, src, len);
    }

    /**
     * Feed data through the cipher's update.
     *
     * @param message message to decipher
     * @param src start of data in message
     * @param len length of data
     * @param output output buffer
     * @param dest start in output
     * @return number of bytes written
     * @exception Exception (may be security related)
     */
    @Override
    public int doFinalInto(final byte[] message, final int src,
                                final int len, final byte[] output,
                                final int dest)
        throws Exception {
      // This feeds cipher.update without finishing. A null result means no output yet, and output
      // needs room for value.length bytes at dest.
      initCipher();
      final byte[] value = cipher.update(message, src, len);
      if (value == null) {
        return 0;
      }
      System.arraycopy(value, 0, output, dest, value.length);
      return value.length;
    }

    /**
     * Not available for this transform; always throws.
     *
     * @exception Exception always
     */
    @Override
    public void processBlock() throws Exception {
      throw new CryptoException2(
          StringDecoder.decodeValue(340, 29, 7));
    }

    /**
     * Initialize cipher.
     *
     * @exception Exception (may be security related)
     */
    public final void initCipher() throws Exception {
      if (cipher != null) {
        return;
      }
      if (provider != null) {
        cipher = Cipher.getInstance(transformation, provider);
      } else {
        cipher = Cipher.getInstance(transformation);
      }
      // Mode 2 gets no IV. Every other mode needs a non-null iv, since IvParameterSpec throws
      // NullPointerException on null.
      cipher.init(Cipher.DECRYPT_MODE,
                  new SecretKeySpec(keyBytes, algorithm),
          mode == 2 ? null : new IvParameterSpec(iv));
    }

  }

}
