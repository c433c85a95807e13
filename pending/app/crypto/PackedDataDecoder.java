/*
 * Encodes and parses a tag-0x30 structure built from a CompositeCodec, an InflateEncoder and an
 * optional IntField. readBody parses the parts in order and returns early while any part is
 * incomplete, so a later call resumes where it stopped. writeResult encodes the present parts into
 * a nested BerCodec and wraps them under the tag.
 */
package app.crypto;

public class PackedDataDecoder extends GzipHeaderReader {

	public CompositeCodec block0 = new CompositeCodec();
	public InflateEncoder contents = new InflateEncoder();
	public IntField block2 = new IntField();
	public boolean checkComp = false;

	public PackedDataDecoder() {
		expectedMethod = 0x30;
	}

	@Override
	public void writeResult(BerCodec out) throws CodedException {
		BerCodec c = new BerCodec();
		block0.writeResult(c);
		contents.writeResult(c);
		if (block2.present)
			c.writeIntValue(block2.value, block2.tagNumber);
		c.writeTag = expectedMethod;
		out.writeEncoded(c.encode());
	}

	@Override
	public int readBody(byte[] buff, int pos) {
		int npos = block0.processInput(buff, pos);
		if (!block0.complete)
			return npos;
		npos = contents.processInput(buff, npos);
		if (!contents.complete)
			return npos;
		if (!checkComp) {
			if (npos >= buff.length)
				return npos;
			// Whether the optional field follows is decided once, from whether the next byte is
			// 0x02; checkComp keeps that decision across resumed calls.
			block2.present = ((((int)buff[npos])&0xff) == 0x02);
			checkComp = true;
		}
		npos = block2.present ? block2.processInput(buff, npos) : npos;
		return checkTrailer(buff, npos);
	}

}
