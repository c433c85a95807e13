/*
 * A BER element with tag 48 built from two children, a PassThroughFilter then an InflateEncoder.
 * encode nests both child encodings in a fresh BerCodec under this tag. readBody parses them in
 * the same order, reaching the body only once the header is complete and the trailer only once the
 * body is complete. It returns the offset reached.
 */
package app.codec;

import app.crypto.BerCodec;
import app.crypto.GzipHeaderReader;
import app.crypto.InflateEncoder;

public class PaddedHash
  extends GzipHeaderReader
{
  public PassThroughFilter headerCoder = new PassThroughFilter();
  public InflateEncoder bodyCoder = new InflateEncoder();
  
  public PaddedHash()
  {
    tag = 48;
  }
  
  @Override
  public void encode(BerCodec encoder)
  {
    BerCodec mainEncoder = new BerCodec();
    this.headerCoder.encode(mainEncoder);
    this.bodyCoder.encode(mainEncoder);
    mainEncoder.writeTag = tag;
    encoder.writeEncoded(mainEncoder.encode());
  }
  
  @Override
  public int readBody(byte[] buffer, int offset)
  {
    offset = this.headerCoder.parse(buffer, offset);
    if (this.headerCoder.complete)
    {
      offset = this.bodyCoder.parse(buffer, offset);
      if (this.bodyCoder.complete) {
        offset = checkTrailer(buffer, offset);
      }
    }
    return offset;
  }
}
