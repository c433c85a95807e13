/*
 * Reads and writes an element with tag 4 whose content arrives either as one primitive range or as
 * a constructed series of chunks appended into payload. readBody resumes across calls using the
 * started, pending and complete flags and returns the index it reached, so the caller can retry
 * with more data. write emits the raw payload, or an empty constructed element when the payload is
 * empty.
 */
package app.crypto;

import app.codec.Tagged;

public class ChunkedFilter extends InflateEncoder {
  public ChunkedFilter() {
    this.tag = 4;
  }
  
  public ChunkedFilter(Tagged autoVerify) {
    this.tag = 4;
  }
  
  @Override
  public void write(Asn1Reader out) throws CryptoException2 {
    if (this.payload.length == 0) {
      // an empty payload is written as an empty constructed element
      Asn1Reader sub = new Asn1Reader();
      // With definiteLength off and bit 32 set in the tag, the empty element is written in
      // constructed, indefinite-length form.
      sub.definiteLength = false;
      sub.writeTag = this.tag | 32;
      out.writeEncoded(sub.encode());
    } else {
      out.writeRaw(this.payload, this.tag);
    }
  }
  
  @Override
  public int readBody(byte[] data, int index) {
    if (!started) {
      // Nothing is read until the header has set pending; until then the index comes back
      // unchanged.
      if (!pending) return index;
      int end = index + dataLength;
      // If the announced content is not all present yet, index is returned unchanged so the call
      // can be repeated with more data.
      if (end > data.length) return index;
      // Bit 32 of flags marks the constructed form.
      if ((this.flags & 32) == 32) {
        // constructed form: append each chunk's content to the payload
        while (!complete && index < end) {
          pending = false;
          index = scanChunk(data, index);
          if (complete || index > end) break;
          else if (pending) {
            if (this.flags <= 0 || index + dataLength > data.length) break;
            // Payload grows by each chunk's length, e.g. 5 bytes plus a 3-byte chunk gives 8, with
            // the earlier bytes kept first.
            byte[] prev = Base64Util.copyBytes(this.payload);
            payload = new byte[prev.length + dataLength];
            System.arraycopy(prev, 0, payload, 0, prev.length);
            System.arraycopy(data, index, payload, prev.length, dataLength);
            index += dataLength;
          } else {
            pending = true;
            break;
          }
        }
        // The constructed case always ends marked complete at end, whatever the loop stopped on.
        complete = true;
        return end;
      } else {
        payload = Base64Util.copyRange(data, index, dataLength);
        index += dataLength;
      }
    } else {
      // When started is set, chunks are scanned without a known end; a chunk that is not yet fully
      // present returns the index before it.
      while (!complete) {
        pending = false;
        int cur = scanChunk(data, index);
        started = true;
        if (complete) break;
        else if (pending) {
          if (complete) break;
          if (this.flags <= 0 || cur + dataLength > data.length) return index;
          byte[] prev = Base64Util.copyBytes(this.payload);
          payload = new byte[prev.length + dataLength];
          System.arraycopy(prev, 0, payload, 0, prev.length);
          System.arraycopy(data, cur, payload, prev.length, dataLength);
          index = cur + dataLength;
        } else {
          pending = true;
          return index;
        }
      }
    }
    return checkTrailer(data, index);
  }
}
