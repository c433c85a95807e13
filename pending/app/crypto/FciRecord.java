/*
 * Parses and rebuilds a record made of an optional leading field tagged 160, six required fields
 * in a fixed order, and three optional trailing fields tagged 161, 162 and 163. readBody can be
 * resumed: it returns early whenever input ends or a field is unfinished, and the flags below
 * remember what was already decided. Each optional field's checkCrc serves as its presence flag,
 * which writeResult reads to decide what to emit.
 */
package app.crypto;

import app.codec.FlushableStream;
import app.codec.ReaderHolder;
import app.codec.TwoPartCoder;

public class FciRecord extends GzipHeaderReader {
  public NestedExtension cardInfo = new NestedExtension(160);
  public RawPayloadFilter appInfo = new RawPayloadFilter();
  public MethodSwitchFilter issuerInfo = new MethodSwitchFilter();
  public ByteAccumulator cvmList = new ByteAccumulator();
  public TwoPartCoder dataAuth = new TwoPartCoder();
  public ByteAccumulator riskMgmt = new ByteAccumulator();
  public PacketCodec terminalRisk = new PacketCodec();
  public FlushableStream sdaFlag = new FlushableStream();
  public FlushableStream cdaFlag = new FlushableStream();
  public FlushableStream aacFlag = new FlushableStream();
  /**
   * Each of these is set once the presence of the field tagged 161, 162 or 163 has been decided,
   * so a resumed call does not test the tag byte again.
   */
  public boolean seenFirst;
  public boolean seenSecond;
  public boolean seenThird;
  /**
   * True while the leading field has started but not finished, so the next call keeps feeding it
   * even though its next byte is no longer 160.
   */
  private boolean cardPending;

  public FciRecord() {
    seenFirst = false;
    seenSecond = false;
    seenThird = false;
    expectedMethod = 48;
    GzipHeaderReader sda = sdaFlag;
    sda.expectedMethod = 161;
    GzipHeaderReader cda = cdaFlag;
    cda.expectedMethod = 162;
    GzipHeaderReader aac = aacFlag;
    aac.expectedMethod = 163;
    // The trailing fields start absent, and readBody switches each one on when its tag byte is
    // seen.
    sda.checkCrc = false;
    cda.checkCrc = false;
    aac.checkCrc = false;
    cardInfo.inner = new ReaderHolder();
  }

  @Override
  public void writeResult(BerCodec out) throws CryptoException2 {
    BerCodec inner = new BerCodec();
    NestedExtension card = cardInfo;
    // The leading field is written only while its checkCrc is set, and readBody clears that flag
    // when the field is absent.
    if (card.checkCrc) {
      card.writeResult(inner);
    }
    appInfo.writeResult(inner);
    issuerInfo.writeResult(inner);
    cvmList.writeResult(inner);
    dataAuth.writeResult(inner);
    riskMgmt.writeResult(inner);
    terminalRisk.writeResult(inner);
    inner.writeTag = expectedMethod;
    GzipHeaderReader sda = sdaFlag;
    if (sda.checkCrc) {
      sda.expectedMethod = 161;
      // The trailing fields are written from their stored payloads under their fixed tags, not
      // through their own writeResult.
      inner.writeRaw(sda.payload, 161);
    }
    GzipHeaderReader cda = cdaFlag;
    if (cda.checkCrc) {
      cda.expectedMethod = 162;
      inner.writeRaw(cda.payload, 162);
    }
    GzipHeaderReader aac = aacFlag;
    if (aac.checkCrc) {
      aac.expectedMethod = 163;
      inner.writeRaw(aac.payload, 163);
    }
    out.writeEncoded(inner.encode());
  }

  @Override
  public int readBody(byte[] data, int offset) {
    // With no data left, nothing is consumed.
    if (offset >= data.length) {
      return offset;
    }
    int pos = offset;
    // cardInfo is optional and recognised by a leading 160, or continued while it is unfinished. If
    // another byte comes first and it has not finished, it is marked absent.
    if (cardPending || (data[pos] & 255) == 160) {
      pos = cardInfo.processInput(data, pos);
      cardPending = !cardInfo.finished;
      if (cardPending) {
        return pos;
      }
    } else {
      GzipHeaderReader card = cardInfo;
      if (!card.finished) {
        card.checkCrc = false;
      }
    }
    pos = appInfo.processInput(data, pos);
    if (!appInfo.finished) {
      return pos;
    }
    pos = issuerInfo.processInput(data, pos);
    if (!issuerInfo.finished) {
      return pos;
    }
    pos = cvmList.processInput(data, pos);
    if (!cvmList.finished) {
      return pos;
    }
    pos = dataAuth.processInput(data, pos);
    if (!dataAuth.finished) {
      return pos;
    }
    pos = riskMgmt.processInput(data, pos);
    if (!riskMgmt.finished) {
      return pos;
    }
    pos = terminalRisk.processInput(data, pos);
    if (!terminalRisk.finished) {
      return pos;
    }
    // Optional trailing fields tagged 161, 162 and 163
    if (!seenFirst) {
      // If input ends before the next tag byte can be checked, the method returns and decides on
      // the next call; at pos == data.length nothing is marked as seen.
      if (pos >= data.length) {
        return pos;
      }
      if ((data[pos] & 255) == 161) {
        sdaFlag.checkCrc = true;
      }
      seenFirst = true;
    }
    if (sdaFlag.checkCrc) {
      pos = sdaFlag.processInput(data, pos);
    }
    if (!seenSecond) {
      if (pos >= data.length) {
        return pos;
      }
      if ((data[pos] & 255) == 162) {
        cdaFlag.checkCrc = true;
      }
      seenSecond = true;
    }
    if (cdaFlag.checkCrc) {
      pos = cdaFlag.processInput(data, pos);
    }
    if (!seenThird) {
      if (pos >= data.length) {
        return pos;
      }
      if ((data[pos] & 255) == 163) {
        aacFlag.checkCrc = true;
      }
      seenThird = true;
    }
    if (aacFlag.checkCrc) {
      pos = aacFlag.processInput(data, pos);
    }
    return checkTrailer(data, pos);
  }
}
