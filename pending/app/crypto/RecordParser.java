/*
 * Parses a text record into a table of named properties and a key-bearing HandshakeState. The
 * first line is kept as the header, and a named block from the rest is parsed as a structure of
 * exactly 14 children, each stored under its own key. The decoded payload decides how config is
 * built. The same properties table is then attached to config, so changes made through either one
 * are seen by both.
 */
package app.crypto;

import app.codec.CertificateEntry;
import app.codec.HandshakeState;
import app.codec.Strings;
import java.util.Hashtable;

public class RecordParser {
  public static final String headerLineKey = Strings.lookup(18959, 15, 60);
  public static final String versionKey = Strings.lookup(18974, 14, 11);
  public static final String nameKey = Strings.lookup(18988, 16, 120);
  public static final String labelKey = Strings.lookup(19004, 22, 39);
  public static final String sourceKey = Strings.lookup(19026, 23, 37);
  public static final String targetKey = Strings.lookup(19049, 23, 45);
  public static final String modeKey = Strings.lookup(19072, 18, 87);
  public static final String sizeKey = Strings.lookup(19090, 28, 12);
  public static final String offsetKey = Strings.lookup(19118, 18, 116);
  public static final String lengthKey = Strings.lookup(19136, 20, 99);
  public static final String payloadKey = Strings.lookup(19156, 21, 115);
  public static final String extraKey = Strings.lookup(19177, 13, 92);
  public static final String flagsKey = Strings.lookup(19190, 16, 20);
  public static final String startKey = Strings.lookup(19206, 25, 36);
  public static final String endKey = Strings.lookup(19231, 24, 9);
  
  /**
   * Set only when the payload takes the certificate path; otherwise it stays null.
   */
  public CertificateEntry entries = null;
  public HandshakeState config = null;
  public Hashtable properties = new Hashtable();
  
  public void parse(String data) throws CryptoException2 {
    try {
      // CRLF is replaced before lone CR, so each line break becomes a single newline.
      data = data.replace("\r\n", "\n").replace("\r", "\n");
      int startIndex = data.indexOf("\n");
      // Input without any newline has no body and is rejected.
      if (startIndex < 0) throw new CryptoException2(202, Strings.lookup(19255, 67, 111));
      String headerLine = data.substring(0, startIndex);
      String encodedData = Base64Util.substringOf(data, startIndex + 1, data.length());
      byte[] b64Data = CertUtil.findBytesByName(encodedData, Strings.lookup(19322, 12, 98));
      Asn1Reader asn1 = new Asn1Reader(b64Data);
      asn1.parseRecursive();
      // Children are read by fixed position, so any count other than 14 is rejected.
      if (asn1.childCount() != 14) throw new CryptoException2(202, Strings.lookup(19334, 33, 29));
      properties.put(headerLineKey, headerLine);
      properties.put(RecordParser.versionKey, asn1.getChild(0).readInt());
      properties.put(nameKey, asn1.getChild(1).readOctets());
      properties.put(labelKey, asn1.getChild(2).readOctets());
      properties.put(sourceKey, asn1.getChild(3).readOctets());
      properties.put(targetKey, asn1.getChild(4).readOctets());
      properties.put(modeKey, asn1.getChild(5).readOctets());
      properties.put(sizeKey, asn1.getChild(6).readOctets());
      properties.put(offsetKey, asn1.getChild(7).readOctets());
      properties.put(lengthKey, asn1.getChild(8).readOctets());
      String payload = Base64Util.decodeDefault(asn1.getChild(9).readOctets());
      properties.put(payloadKey, payload);
      properties.put(RecordParser.extraKey, asn1.getChild(10).readOctets());
      properties.put(flagsKey, Base64Util.bytesToStringDropTerminator(asn1.getChild(11).readOctets()));
      // Children 12 and 13 are decoded to text and parsed as base-10 longs; non-numeric text fails
      // the whole parse.
      properties.put(startKey, Long.parseLong(Base64Util.decodeDefault(asn1.getChild(12).readOctets()), 10));
      properties.put(endKey, Long.parseLong(Base64Util.decodeDefault(asn1.getChild(13).readOctets()), 10));
      // A payload starting with the looked-up prefix is read as a certificate section, and its
      // state becomes config; any other payload is loaded as a key into a new HandshakeState.
      if (payload.startsWith(Strings.lookup(19367, 27, 111))) {
        this.entries = new CertificateEntry(Base64Util.extractSection(Base64Util.decodeString(payload), Strings.lookup(19394, 11, 83)));
        this.config = this.entries.state;
      } else {
        this.config = new HandshakeState();
        CertUtil.loadKey(this.config, payload);
      }
      this.config.properties = this.properties;
    } catch (Exception ex) {
      // Every failure, including the checks above, is rethrown with code 202 and a description of
      // the cause.
      throw new CryptoException2(202, Strings.lookup(19405, 36, 85) + CryptoException2.describe(ex));
    }
  }
}
