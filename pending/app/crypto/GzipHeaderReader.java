/*
 * Parses one tag-length-value element from a byte array in steps and can re-encode its payload
 * with expectedMethod as the tag. processInput reads the header and, when strictCheck is set,
 * compares the tag with expectedMethod ignoring bit 0x20. It then copies dataLength bytes of
 * payload. Each step returns the position reached and leaves state unchanged when data runs short,
 * so the call can be repeated with more bytes. Once finished is set, parsing stops and onEnd runs.
 */
package app.crypto;

import app.codec.ByteSegment;
import app.codec.Strings;

public class GzipHeaderReader {

	public int expectedMethod = 5;
	public byte[] payload = new byte[0];

	public boolean strictCheck = true;

	public boolean checkCrc = true;

	public void parseComplete(byte[] input) throws CryptoException2 {
		processInput(input, 0);
		if (!this.finished) {
			throw new CryptoException2(447, Strings.decode(0, 13, 84));
		}
	}

	public int headerLength = 0;
	public int flags = 0;
	public int dataLength = 0;

	/**
	 * When lastBlock is set, the element must be followed by two zero bytes, which are consumed.
	 * With fewer than two bytes left, it returns pos without setting finished.
	 */
	public int checkTrailer(byte[] data, int pos) {
		if (this.lastBlock) {
			if (pos + 1 >= data.length) {
				return pos;
			}
			if (((data[pos] & 255) | readUnsigned(data, pos + 1)) != 0) {
				throw new CryptoException2(446, Strings.decode(101, 15, 60));
			}
			pos += 2;
		}
		this.finished = true;
		return pos;
	}

	public void resetExpected() {
		this.expectedMethod = this.flags;
	}

	public boolean headerRead = false;
	public boolean finished = false;

	public ByteSegment toResult() throws CryptoException2 {
		BerCodec berCodec = new BerCodec();
		writeResult(berCodec);
		return berCodec.encode();
	}

	public void writeResult(BerCodec berCodec) throws CryptoException2 {
		berCodec.writeRaw(this.payload, this.expectedMethod);
	}

	/**
	 * A tag whose low five bits are all ones is rejected. A tag and length that are both zero
	 * apart from bit 0x20 end parsing at once. When the length's high bit is set, its low seven
	 * bits count the length bytes: 0 sets lastBlock and more than 4 throws. For example, 0x82 0x01
	 * 0x00 gives dataLength 256 and headerLength 4. If the length bytes are incomplete, the
	 * starting position is returned.
	 */
	public int readHeader(byte[] data, int pos) {
		if (data.length - pos < 2) {
			return pos;
		}
		int headerBytes = 2;
		int pos0 = pos;
		int i = pos0 + 1;
		this.flags = data[pos0] & 255;
		if ((this.flags & 31) == 31) {
			throw new CryptoException2(305, Strings.decode(29, 20, 105));
		}
		int i2 = i + 1;
		int readUnsigned = readUnsigned(data, i);
		boolean z = (this.flags & -33) == 0 && (readUnsigned & -33) == 0;
		this.finished = z;
		if (z) {
			return i2;
		}
		if ((readUnsigned & 128) > 0) {
			byte b = (byte) (readUnsigned & -129);
			this.lastBlock = b == 0;
			if (this.lastBlock) {
				this.headerRead = true;
				return i2;
			} else if (b > 4) {
				throw new CryptoException2(446, Strings.decode(49, 15, 125));
			} else {
				this.dataLength = 0;
				if (i2 + b > data.length) {
					return i2 - 2;
				}
				for (int i3 = 0; i3 < b; i3++) {
					this.dataLength = readUnsigned(data, i2) | (this.dataLength << 8);
					i2++;
					headerBytes++;
				}
			}
		} else {
			this.dataLength = readUnsigned;
		}
		this.headerRead = true;
		this.headerLength = headerBytes;
		return i2;
	}

	public int readBody(byte[] data, int pos) {
		if (this.lastBlock) {
			throw new CryptoException2(702, Strings.decode(13, 16, 58));
		}
		// Returns pos unchanged until the whole payload is present.
		if (!this.headerRead || pos + this.dataLength > data.length) {
			return pos;
		}
		this.payload = Base64Util.copyRange(data, pos, this.dataLength);
		int i = pos + this.dataLength;
		this.finished = true;
		return checkTrailer(data, i);
	}

	public int processInput(byte[] data, int pos) throws CryptoException2 {
		if (this.finished) {
			return pos;
		}
		if (!this.headerRead) {
			pos = readHeader(data, pos);
			if (!this.headerRead) {
				return pos;
			}
			if (!this.lastBlock && this.dataLength == 0) {
				this.finished = true;
				return pos;
			} else if (this.strictCheck && (this.flags & -33) != (this.expectedMethod & -33)) {
				throw new CryptoException2(222, Strings.decode(64, 29, 19) + this.expectedMethod + Strings.decode(93, 8, 24) + this.flags);
			}
		}
		int readBody = readBody(data, pos);
		if (this.finished) {
			onEnd();
		}
		return readBody;
	}

	public int readUnsigned(byte[] data, int pos) {
		return data[pos] & 255;
	}

	public void onEnd() {
		// Hook called once parsing has finished; empty by default.
	}

	public byte[] toBytes() {
		BerCodec berCodec = new BerCodec();
		writeResult(berCodec);
		return berCodec.encode().data;
	}

	public boolean lastBlock = false;

}
