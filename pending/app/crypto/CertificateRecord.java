/*
 * Reads and writes a record made of a scheme OID followed by a certificate list. Only the OID
 * equal to Defaults.SCHEME_OID is accepted.
 */
package app.crypto;

import app.codec.Defaults;
import app.codec.ErrorMessages;
import app.codec.ReservedTag;
import app.codec.StreamBase;

public class CertificateRecord extends GzipHeaderReader {
  public StreamBase schemeInfo = new StreamBase();
  public NestedExtension certificates = new NestedExtension(160);

  public CertificateRecord() {
    expectedMethod = 48;
  }

  @Override
  public void writeResult(BerCodec out) throws CryptoException2 {
    BerCodec inner = new BerCodec();
    inner.writeOid(schemeInfo.oid);
    certificates.writeResult(inner);
    inner.writeTag = expectedMethod;
    out.writeEncoded(inner.encode());
  }

  @Override
  public int readBody(byte[] data, int offset) {
    int pos = offset;
    // Parsing is incremental: whenever a part is unfinished, the current position is returned so
    // that a later call can resume with more data.
    pos = schemeInfo.processInput(data, pos);
    if (!schemeInfo.finished) {
      return pos;
    }
    if (schemeInfo.oid.equals(Defaults.SCHEME_OID)) {
      pos = certificates.parseWith(data, pos, new ReservedTag());
      if (!certificates.finished) {
        return pos;
      }
    } else {
      // Any other scheme OID fails with error 224, whose text is followed by the OID.
      throw new CryptoException2(224, ErrorMessages
          .getErrorText(159,
              44, 114) + schemeInfo.oid);
    }
    return checkTrailer(data, pos);
  }
}
