package app.crypto;

import java.util.Locale;
import java.util.Vector;

/**
 * Utility class for processing character sets.
 */
public class LocaleCharset extends Base64Util {

  /**
   * Default name list.
   */
  public static Vector DEFAULTS = new Vector();

  static {
    DEFAULTS.addElement("");
    DEFAULTS.addElement(Base64Util.prefixText);
  }

  /**
   * Current mode (0 or 1).
   */
  public int mode;
  /**
   * Charset used for decoding.
   */
  public String charset;
  /**
   * Charset used for encoding.
   */
  public String language;
  /**
   * Names for the current mode.
   */
  public Vector names = new Vector();

  /**
   * Create a new LocaleCharset object.
   *
   * @param detectLocale choose the mode from the default locale (when true)
   */
  public LocaleCharset(final boolean detectLocale) {
    // Locale.equals compares language, country and variant, so only ja and ja_JP select mode 1.
    // Without detection, charset stays null and names stays empty until setMode is called.
    if (detectLocale) {
      final Locale locale = Locale.getDefault();
      if (locale.equals(Locale.JAPAN)
          || locale.equals(Locale.JAPANESE)) {
        setMode(1);
      } else {
        setMode(0);
      }
    }
  }

  /**
   * Get charset.
   *
   * @return charset, or "" when none is set
   */
  public String getCharset() {
    return charset == null ? "" : charset;
  }

  /**
   * Set mode and rebuild the name list.
   *
   * @param mode mode; values outside 0..1 select 0
   */
  public void setMode(final int mode) {
    // Example: setMode(5) and setMode(-1) both behave as setMode(0).
    this.mode = mode >= 0 && mode < 2 ? mode : 0;
    names = new Vector();
    switch (this.mode) {
      case 0:
        charset = null;
        language = null;
        names.addElement("");
        names.addElement(Base64Util.prefixText);
        break;
      case 1:
        // An empty charset makes decode fall back to newStringFromBytes, just as null does.
        charset = "";
        language = Base64Util.suffixText;
        names.addElement("");
        names.addElement(Base64Util.prefixText);
        names.addElement(language);
        break;
    }
  }

  /**
   * Decode bytes to a string with the decoding charset, if any.
   *
   * @param buffer : bytes
   * @return text
   */
  public String decode(final byte[] buffer) {
    // A null buffer throws NullPointerException.
    return charset != null && charset.length() > 0
        ? Base64Util.decodeWithCharset(
        buffer, 0, buffer.length, charset)
        : Base64Util.newStringFromBytes(buffer);
  }

  /**
   * Set both charsets from a value of the form decode[/encode].
   *
   * @param value : value
   */
  public void setCharsetSpec(final String value) {
    // Examples: "a/b" sets charset a and language b, and "a" sets both to a. "/b" leaves charset
    // empty. null or "" empties both, so decode and encode use their defaults.
    final String text = value != null ? value : "";
    final int posSlash = text.indexOf("/");
    charset = posSlash == -1 ? text : text.substring(0, posSlash);
    final String hint = posSlash == -1 ? text : text.substring(posSlash + 1);
    language = hint;
  }

  /**
   * Encode text with the encoding charset, if any.
   *
   * @param text text string
   * @return bytes
   * @exception CryptoException2 on error
   */
  public byte[] encode(final String text) throws CryptoException2 {
    // Without a language, String.getBytes uses the platform default charset.
    return language != null && language.length() > 0
        ? Base64Util.stringToBytesWithCharset(text, language)
        : text.getBytes();
  }

}
