/*
 * Encodes and decodes BER tag-length-value data with single-octet tags. Reading moves a cursor
 * (offset, bounded by end) over data. readHeader decodes one header into tag, length and the
 * flags, the typed readers consume whole elements through it, and hasMore peeks a header and then
 * restores the cursor. Writing appends elements to the content buffer: startIndefinite and
 * closeConstructed open and close nested constructed elements, and encode wraps the buffer in
 * writeTag's header. parseChildren and scanElement split an already complete element into child
 * codecs, while the static isValid and scanTlv check a buffer without throwing on malformed
 * lengths.
 */
package app.crypto;

import app.codec.ByteSegment;
import app.codec.Strings;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public class BerCodec {
	public byte[] data = CryptoSession.EMPTY_BYTES;
	/**
	 * Read cursor; readByte advances it by one and throws error 447 once it reaches end.
	 */
	public int offset = 0;
	/**
	 * Position and index of the last element reached by seekTo, so a later seek to the same or a
	 * higher index continues from there rather than from the start.
	 */
	public int cachedOffset = 0;
	public int cachedIndex = 0;
	/**
	 * Exclusive read limit; the data constructors set it to data.length, and detach sets it to the
	 * detached content's length.
	 */
	public int end = 0;
	/**
	 * Tag and length decoded by the most recent readHeader; hasMore puts them back after peeking.
	 */
	public int tag = 0;
	public int length = 0;
	public boolean indefinite = false;
	/**
	 * Copied from the parent's indefinite flag, so hasMore accepts a following element without
	 * checking that its length fits in data.
	 */
	public boolean trailing = false;
	public boolean endOfContents = false;
	/**
	 * Tag that encode puts around content; 0 means content is returned without a header.
	 */
	public int writeTag = 0;
	/**
	 * Output buffer; only the no-argument constructor and reset create it, so the write methods
	 * need a codec made in one of those ways.
	 */
	public ByteArrayOutputStream content = null;
	public BerCodec parent = null;
	public boolean definiteLength = true;
	/**
	 * Position, in this codec's buffer, of an indefinite-length part added by writeEncoded; when
	 * positive, encode writes this codec's own header in indefinite form too.
	 */
	public int offsetAdjust = 0;
	/**
	 * Start positions of the open constructed elements written by startIndefinite, innermost last.
	 */
	public Vector lengthStack = new Vector();
	/**
	 * Child codecs found by parseChildren; null until then, which childCount treats as no
	 * children.
	 */
	public Vector children = null;

	/**
	 * Reads a nested element's contents; parent must not be null, and trailing records whether the
	 * parent's header was indefinite.
	 */
	public BerCodec(byte[] data, int writeTag, BerCodec parent) {
		this.data = data;
		this.writeTag = writeTag;
		this.trailing = parent.indefinite;
		this.end = data.length;
		this.parent = parent;
	}

	/**
	 * Runs scanTlv over the whole array; with allowTrailing, bytes after the first element are
	 * accepted, otherwise the element must end exactly at the last byte.
	 */
	public static boolean isValid(byte[] bytes, boolean allowTrailing) {
		int len = bytes.length;
		int[] tag = { 0 };
		int[] headerLen = { 0 };
		int[] contentStart = { 0 };
		int[] start = { 0 };
		int[] endPos = { 0 };

		if (!scanTlv(bytes, 0, len, tag, headerLen, contentStart, start, endPos)) {
			return false;
		}
		if (allowTrailing) {
			return (start[0] == 0) && (endPos[0] <= len);
		}
		return (start[0] == 0) && (endPos[0] == len);
	}

	public static boolean isComplete(byte[] bytes) {
		return isValid(bytes, false);
	}

	/**
	 * Reader over all of data, with no output buffer.
	 */
	public BerCodec(byte[] data) {
		this.data = data;
		this.end = data.length;
	}

	/**
	 * Reader over all of data that also keeps the tag it was read with as writeTag.
	 */
	public BerCodec(byte[] data, int writeTag) {
		this.data = data;
		this.writeTag = writeTag;
		this.end = data.length;
	}

	/**
	 * Writer with an empty output buffer and writeTag 0.
	 */
	public BerCodec() {
		this.content = new ByteArrayOutputStream();
	}

	// Reads the tag and length octets of the next element at the current offset.
	public void readHeader() throws CryptoException2 {
		// A tag whose low five bits are all set starts a multi-octet tag number, which is refused
		// with error 305.
		this.tag = readByte();
		if ((this.tag & 0x1f) == 31) {
			throw new CryptoException2(305, Strings.decode(252, 20, 59));
		}
		int lead = readByte();
		// The mask clears bit 0x20, so a tag octet and a length octet that are each 0x00 or 0x20
		// count as end-of-contents; in that case length and indefinite keep their earlier values.
		this.endOfContents = ((this.tag & 0xFFFFFFDF) == 0 && (lead & 0xFFFFFFDF) == 0);
		if (this.endOfContents) {
			return;
		}
		// Long form: the low seven bits give the count of length octets, with 0 meaning
		// indefinite; up to four octets are read big-endian, so 0x82 0x01 0x2C gives 300.
		if ((lead & 0x80) > 0) {
			byte lenOct = (byte) (lead & 0xFFFFFF7F);
			this.indefinite = (lenOct == 0);
			if (this.indefinite) {
				return;
			}
			if (lenOct > 4) {
				throw new CryptoException2(446, Strings.decode(272, 15, 89));
			}
			this.length = 0;
			int lenIdx = 0;
			while (lenIdx < lenOct) {
				this.length = this.length << 8 | readByte();
				lenIdx++;
			}
		} else {
			this.indefinite = false;
			this.length = lead;
		}
		// Four length octets with the top bit set overflow into a negative int, which is refused.
		if (this.length < 0) {
			throw new CryptoException2(446, Strings.decode(287, 15, 46));
		}
	}

	public int readByte() throws CryptoException2 {
		if (this.offset >= this.end) {
			throw new CryptoException2(447, Strings.decode(315, 13, 14));
		}
		byte b = this.data[this.offset++];
		return b & 0xff;
	}

	public boolean isEnd() throws CryptoException2 {
		return !hasMore();
	}

	/**
	 * For a definite length, the content must fit in data; it is copied out and the cursor moves
	 * past it.
	 */
	public byte[] readValue() throws CryptoException2 {
		readHeader();
		if (!this.indefinite) {
			if (this.offset + this.length > this.data.length) {
				throw new CryptoException2(447, Strings.decode(73, 13, 92));
			}
			byte[] value = new byte[this.length];
			System.arraycopy(this.data, this.offset, value, 0, this.length);
			this.offset += this.length;
			return value;
		}

		// Indefinite content is accepted only for constructed elements (bit 0x20), whose nested
		// values are then joined.
		int classBits = this.tag & 0x20;
		if (classBits == 0) {
			throw new CryptoException2(446, Strings.decode(86, 15, 1));
		}

		// Indefinite length: re-read the header and collect the nested segments.
		this.offset -= 2;
		readHeader();
		// The child starts after this header with trailing set and reads each nested value in turn
		// until hasMore meets the end-of-contents pair. It then skips those two octets and hands
		// its offset back. For 24 80 04 02 AA BB 04 01 CC 00 00 the result is AA BB CC, and the
		// offset ends at 11.
		BerCodec child = new BerCodec(this.data, this.tag, this);
		child.offset = this.offset;
		if (!this.indefinite) {
			child.end = this.offset + this.length;
		}
		ByteBuilder builder = new ByteBuilder();
		while (!child.isEnd()) {
			builder.appendBytes(child.readValue());
		}
		if (!child.isEnd()) {
			throw new CryptoException2(446, Strings.decode(58, 15, 45));
		}
		if (child.trailing) {
			child.offset += 2;
		}
		if (child.parent != null) {
			child.parent.offset = child.offset;
		}
		return builder.toArray();
	}

	/**
	 * Appends another codec's buffer, behind a definite header with its writeTag when that tag is
	 * nonzero, otherwise as raw bytes.
	 */
	public void writeChild(BerCodec codec) throws CryptoException2 {
		try {
			int childTag = codec.writeTag;
			if (childTag != 0) {
				writeHeader(this.content, childTag, codec.content.size());
			}
			this.content.write(codec.content.toByteArray());
		} catch (IOException ex) {
			throw new CryptoException2(ex);
		}
	}

	public void writeBytes(byte[] bytes) throws CryptoException2 {
		try {
			this.content.write(bytes);
		} catch (IOException ex) {
			throw new CryptoException2(ex);
		}
	}

	/**
	 * A positive segment offset is turned into a position within this buffer, so that encode keeps
	 * the indefinite form.
	 */
	public void writeEncoded(ByteSegment segment) throws CryptoException2 {
		if (segment.offset > 0) {
			this.offsetAdjust = this.content.size() + segment.offset;
		}
		try {
			this.content.write(segment.data);
		} catch (IOException ex) {
			throw new CryptoException2(ex);
		}
	}

	/**
	 * With writeTag 0 the buffer is returned as is, with offsetAdjust passed on. Otherwise it gets
	 * a definite header. Once an indefinite part was added or definiteLength is false, the output
	 * is instead the tag, 0x80, the buffer and two zero end-of-contents octets.
	 */
	public ByteSegment encode() throws CryptoException2 {
		ByteSegment segment = new ByteSegment();
		if (this.writeTag != 0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				if (this.offsetAdjust <= 0 && this.definiteLength) {
					writeHeader(out, this.writeTag, this.content.size());
				} else {
					out.write(this.writeTag);
					out.write(128);
					// The two header octets move the recorded position by 2.
					segment.offset = this.offsetAdjust + 2;
				}
				out.write(this.content.toByteArray());
				if (segment.offset != 0) {
					out.write(new byte[2]);
				}
				segment.data = out.toByteArray();
			} catch (IOException ex) {
				throw new CryptoException2(ex);
			}
		} else {
			segment.data = this.content.toByteArray();
			segment.offset = this.offsetAdjust;
		}
		return segment;
	}

	public byte[] encodeBytes() {
		return encode().data;
	}

	/**
	 * Writes an INTEGER, tag 2, in minimal form.
	 */
	public void writeInteger(int value) throws CryptoException2 {
		writeIntValue(value, 2);
	}

	/**
	 * Extra leading octets beyond four must be zero. The sign comes from the first remaining
	 * octet, peeked before reading, and then up to four octets are shifted in. For 02 02 FF 7F the
	 * start is -1, it stays -1 after FF, and it becomes -129 after 7F.
	 */
	public int readInt() throws CryptoException2 {
		readHeader();
		if (this.length > 4) {
			for (int i = 0; i < this.length - 4; i++) {
				int b = readByte();
				if (b != 0) {
					throw new CryptoException2(446, Strings.decode(13, 15, 97));
				}
			}
		}
		if (this.offset >= this.end) {
			throw new CryptoException2(447, Strings.decode(302, 13, 75));
		}
		byte b0 = this.data[this.offset];
		int result = ((b0 & 0xff) & 0x80) != 0 ? -1 : 0;
		int i = 0;
		while (i < Math.min(this.length, 4)) {
			result = result << 8 | readByte();
			i++;
		}
		return result;
	}

	/**
	 * Parses the dotted text and writes it as an OBJECT IDENTIFIER, tag 6.
	 */
	public void writeOid(String oid) throws CryptoException2 {
		int[] parts = parseOid(oid);
		writeOidTagged(parts, 6);
	}

	public void writeOidValue(String oid) throws CryptoException2 {
		writeOidTagged(parseOid(oid), 6);
	}

	/**
	 * Each subidentifier is collected seven bits at a time until an octet without the top bit
	 * appears. A value already using its top seven bits is refused before another shift would
	 * overflow. Slot 0 stays free for the split below, and 255 slots cap the count.
	 */
	public int[] readOid() throws CryptoException2 {
		int[] tmp = new int[255];
		readHeader();
		int remaining = this.length;
		// An empty content yields the single arc 0.
		if (remaining == 0) {
			return new int[] { 0 };
		}
		int count = 1;
		while (remaining > 0) {
			int value = 0;
			while (true) {
				int octet = readByte();
				if ((value & 0xFE000000) != 0) {
					throw new CryptoException2(446, Strings.decode(131, 39, 8));
				}
				value = (value << 7) + (octet & 0x7F);
				remaining--;
				if ((octet & 0x80) == 0) {
					break;
				}
			}
			if (count == 255) {
				throw new CryptoException2(446, Strings.decode(170, 32, 118) + "255" + Strings.decode(202, 19, 77));
			}
			tmp[count++] = value;
		}
		int[] out = new int[count];
		System.arraycopy(tmp, 0, out, 0, count);
		// The first encoded value holds the first two arcs.
		int first = out[1];
		out[0] = (first & 0xFFFFFFFFL) < 80 ? first / 40 : 2;
		out[1] = (first & 0xFFFFFFFFL) < 80 ? first % 40 : first - 80;
		return out;
	}

	/**
	 * Joins the arcs with dots, printing each as unsigned.
	 */
	public String readOidString() throws CryptoException2 {
		int[] oid = readOid();
		StringBuffer sb = new StringBuffer();
		int len = oid.length;
		for (int i = 0; i < len; i++) {
			sb.append(oid[i] & 0xFFFFFFFFL);
			if (i < len - 1) {
				sb.append('.');
			}
		}
		return sb.toString();
	}

	/**
	 * Rejects null or empty input, prefixes a zero octet and writes through writeRaw, which uses
	 * the second argument as the element's tag.
	 */
	public void writeBits(byte[] bits, int unused) throws CryptoException2 {
		if (bits == null || bits.length == 0) {
			throw new CryptoException2(445, Strings.decode(358, 15, 85));
		}
		byte[] tmp = new byte[bits.length + 1];
		tmp[0] = 0;
		System.arraycopy(bits, 0, tmp, 1, bits.length);
		writeRaw(tmp, unused);
	}

	public void writeBitString(byte[] bits) throws CryptoException2 {
		writeBitsTagged(bits, 2);
	}

	/**
	 * The first content octet is the count of unused bits. The value must be nonempty with that
	 * octet at most 7, and a value holding only that octet gives an empty array.
	 */
	public byte[] readBits() throws CryptoException2 {
		byte[] bits = readValue();
		if (this.length == 0 || bits[0] > 7) {
			throw new CryptoException2(446, Strings.decode(116, 15, 70));
		}
		if (bits.length == 1) {
			return CryptoSession.EMPTY_BYTES;
		}
		byte[] out = new byte[bits.length - 1];
		System.arraycopy(bits, 1, out, 0, out.length);
		return out;
	}

	/**
	 * Writes a definite header and the bytes; null is refused, but an empty array gives a header
	 * with length 0.
	 */
	public void writeRaw(byte[] data, int tag) throws CryptoException2 {
		if (data == null) {
			throw new CryptoException2(445, Strings.decode(328, 15, 71));
		}
		try {
			writeHeader(this.content, tag, data.length);
			this.content.write(data);
		} catch (IOException ex) {
			throw new CryptoException2(ex);
		}
	}

	public void writeOctetString(byte[] data) throws CryptoException2 {
		writeRaw(data, 4);
	}

	/**
	 * Requires data that already starts with an unused-bits octet of at most 7, as readBits
	 * checks, and writes it unchanged.
	 */
	public void writeRawTagged(byte[] data, int tag) throws CryptoException2 {
		if (data == null || data.length == 0 || data[0] > 7) {
			throw new CryptoException2(445, Strings.decode(373, 15, 47));
		}
		writeRaw(data, tag);
	}

	/**
	 * Needs parseChildren to have built children; indexes follow the order in which the children
	 * appear.
	 */
	public BerCodec getChild(int index) {
		return (BerCodec) this.children.get(index);
	}

	public int childCount() {
		return this.children == null ? 0 : this.children.size();
	}

	/**
	 * Returns the first child whose tag matches, or null.
	 */
	public BerCodec findChild(int tag) {
		int i = 0;
		while (i < childCount()) {
			if (getChild(i).tag == tag) {
				return getChild(i);
			}
			i++;
		}
		return null;
	}

	/**
	 * 48 is 0x30, a constructed SEQUENCE.
	 */
	public void setSequence() throws CryptoException2 {
		this.writeTag = 48;
	}

	/**
	 * Wraps the contents of the next element in a new reader, keeping the tag just read as
	 * writeTag.
	 */
	public BerCodec readChild() throws CryptoException2 {
		return new BerCodec(readValue(), this.tag);
	}

	/**
	 * Returns the codec to an empty writer; indefinite, trailing, endOfContents and children keep
	 * their values.
	 */
	public void reset() {
		this.content = new ByteArrayOutputStream();
		this.data = CryptoSession.EMPTY_BYTES;
		this.writeTag = 0;
		this.parent = null;
		this.offset = 0;
		this.cachedOffset = 0;
		this.cachedIndex = 0;
		this.end = 0;
		this.tag = 0;
		this.length = 0;
		this.offsetAdjust = 0;
		this.definiteLength = true;
		this.lengthStack.clear();
	}

	public void startSequence() {
		startIndefinite(48);
	}

	// Writes the tag with a placeholder length and remembers where it starts.
	public void startIndefinite(int tag) {
		// The recorded position is the tag octet. The 0x80 after it stays for indefinite form or
		// is replaced when closed, and each closeConstructed closes the most recently opened
		// element.
		int start = this.content.size();
		this.lengthStack.add(Integer.valueOf(start));
		try {
			this.content.write(new byte[] { (byte) tag, (byte) 0x80 });
		} catch (Exception ex) {
			throw new CryptoException2(ex);
		}
	}

	/**
	 * Both closeSequence and closeDefinite close the innermost element with a definite length.
	 */
	public void closeSequence() {
		closeConstructed(false);
	}

	public void closeDefinite() {
		closeConstructed(false);
	}

	// Either appends end-of-contents octets or patches in the definite length.
	public void closeConstructed(boolean indefinite) {
		if (this.lengthStack.size() <= 0) {
			throw new CryptoException2(445, Strings.decode(494, 19, 52));
		}
		// Pops the innermost start; with indefinite true the 0x80 stays and 00 00 is appended.
		int start = ((Integer) this.lengthStack.lastElement()).intValue();
		this.lengthStack.removeElementAt(this.lengthStack.size() - 1);
		if (indefinite) {
			try {
				this.content.write(new byte[] { 0, 0 });
			} catch (Exception ex) {
				throw new CryptoException2(ex);
			}
		} else {
			// Content runs from two octets after the start to the buffer's end. Under 128 the
			// placeholder takes the length. Otherwise it becomes 0x80 plus the count of big-endian
			// length octets inserted after it, so 200 content octets give 30 81 C8. Outer elements
			// start earlier, so these insertions never move positions still on the stack.
			int offset = start + 2;
			int len = this.content.size() - offset;
			byte[] bytes = this.content.toByteArray();
			int lenOctets = 0;
			if (len < 128) {
				bytes[start + 1] = (byte) len;
			} else {
				byte[] lenBytes = new byte[4];
				while (len > 0) {
					lenBytes[3 - lenOctets] = (byte) (len & 0xff);
					len >>= 8;
					lenOctets++;
				}
				bytes[start + 1] = (byte) (lenOctets | 0x80);
				byte[] newBytes = new byte[bytes.length + lenOctets];
				System.arraycopy(bytes, 0, newBytes, 0, offset);
				System.arraycopy(lenBytes, 4 - lenOctets, newBytes, offset, lenOctets);
				System.arraycopy(bytes, offset, newBytes, offset + lenOctets, (bytes.length - start) - 2);
				bytes = newBytes;
			}
			// The buffer is rebuilt from the patched copy.
			this.content.reset();
			try {
				this.content.write(bytes);
			} catch (Exception ex) {
				throw new CryptoException2(ex);
			}
		}
	}

	/**
	 * When the input has more than one octet and the first has its top bit set, a zero octet is
	 * put in front and counted in the length. So {0x80, 0x01} with tag 2 becomes 02 03 00 80 01,
	 * and a single octet is never padded.
	 */
	public void writeBitsTagged(byte[] bits, int tag) throws CryptoException2 {
		if (bits == null) {
			throw new CryptoException2(445, Strings.decode(343, 15, 4));
		}
		int hasUnused = bits.length > 1 && ((bits[0] & 0xff) >= 128) ? 1 : 0;
		try {
			writeHeader(this.content, tag, bits.length + hasUnused);
			if (hasUnused != 0) {
				this.content.write(0);
			}
			this.content.write(bits);
		} catch (IOException ex) {
			throw new CryptoException2(ex);
		}
	}

	/**
	 * The range from offset to end must hold exactly one element. If its tag is constructed, each
	 * element inside the content becomes a child holding a copy of its full encoding, with its tag
	 * set. An indefinite element's end-of-contents octets lie past the content range, so they
	 * yield no child. A primitive element leaves children untouched.
	 */
	public void parseChildren() {
		int[] tagBox = { 0 };
		int[] lenBox = { 0 };
		int[] contentBox = { 0 };
		int[] startBox = { 0 };
		int[] endBox = { 0 };

		if (!scanElement(this.offset, this.end, tagBox, lenBox, contentBox, startBox, endBox)) {
			throw new CryptoException2(446, Strings.decode(424, 13, 23));
		}
		if (endBox[0] != this.end) {
			throw new CryptoException2(446, Strings.decode(437, 14, 67));
		}

		this.tag = tagBox[0];
		if ((this.tag & 0x20) == 32) {
			this.children = new Vector();
			// pos starts at the content start and limit is the content end, as scanElement reports
			// them.
			int pos = lenBox[0];
			int limit = contentBox[0];
			while (pos < limit) {
				if (!scanElement(pos, limit, tagBox, lenBox, contentBox, startBox, endBox)) {
					throw new CryptoException2(446, Strings.decode(451, 13, 93));
				}
				BerCodec child = new BerCodec(ByteUtil.copyRange(this.data, startBox[0], endBox[0] - startBox[0]));
				child.tag = tagBox[0];
				this.children.add(child);
				pos = endBox[0];
			}
		}
	}

	/**
	 * Builds the whole tree depth-first; each child's data is exactly one element, which its own
	 * parseChildren requires.
	 */
	public void parseRecursive() {
		parseChildren();
		int i = 0;
		while (i < childCount()) {
			getChild(i).parseRecursive();
			i++;
		}
	}

	/**
	 * Both this and readAt position with seekTo, then read the element at that index.
	 */
	public BerCodec readChildAt(int index) throws CryptoException2 {
		seekTo(index);
		return new BerCodec(readValue(), this.tag);
	}

	public byte[] readAt(int index) throws CryptoException2 {
		seekTo(index);
		return readValue();
	}

	/**
	 * Replaces data with the contents of the next element and rewinds the cursor and seek cache,
	 * so later reads walk the elements inside it. After detach on 30 06 02 01 05 02 01 07, two
	 * readInt calls give 5 and 7.
	 */
	public void detach() throws CryptoException2 {
		readHeader();
		if (this.offset + this.length > this.data.length) {
			throw new CryptoException2(447, Strings.decode(0, 13, 40));
		}
		byte[] out = new byte[this.length];
		System.arraycopy(this.data, this.offset, out, 0, this.length);
		this.data = out;
		this.end = this.length;
		this.cachedIndex = 0;
		this.cachedOffset = 0;
		this.offset = 0;
	}

	// Moves to the element with the given index, reusing the last cached position when possible.
	public void seekTo(int index) throws CryptoException2 {
		// Index 0 is data position 0, not the current offset, so this suits data holding only a
		// list of elements, as after detach. A lower index than the cached one restarts from 0.
		// Each step reads a header and skips its content, so on 02 01 05 02 01 07, seekTo(1)
		// leaves offset and cachedOffset at 3.
		if (index < this.cachedIndex) {
			this.cachedOffset = 0;
			this.cachedIndex = 0;
		}
		this.offset = this.cachedOffset;
		while (this.cachedIndex < index) {
			readHeader();
			this.offset += this.length;
			this.cachedIndex++;
		}
		this.cachedOffset = this.offset;
	}

	/**
	 * Restores offset, length and tag, but indefinite and endOfContents keep the peeked values.
	 * The result is false at end, at an end-of-contents pair, or when input runs out (error 447),
	 * and other errors propagate. Otherwise the element counts if trailing is set or its content
	 * fits in data.
	 */
	public boolean hasMore() throws CryptoException2 {
		int oldOffset = this.offset;
		int oldLength = this.length;
		int oldTag = this.tag;
		boolean result;
		try {
			if (this.offset < this.end) {
				readHeader();
				if (this.endOfContents) {
					result = false;
				} else {
					result = this.trailing || (this.offset + this.length - 1 < this.data.length);
				}
			} else {
				result = false;
			}
		} catch (CryptoException2 ex) {
			if (ex.errorCode != 447) {
				throw ex;
			}
			result = false;
		}
		this.offset = oldOffset;
		this.length = oldLength;
		this.tag = oldTag;
		return result;
	}

	public static int[] parseOid(String oid) {
		int[] tmp = new int[255];
		int len = oid.length();
		int pos = 0;
		int count = 0;
		while (pos < len) {
			while (pos < len && !Character.isDigit(oid.charAt(pos))) {
				pos++;
			}
			int start = pos;
			while (pos < len && Character.isDigit(oid.charAt(pos))) {
				pos++;
			}
			if (start != pos) {
				tmp[count++] = (int) Long.parseLong(oid.substring(start, pos));
			}
		}
		int[] out = new int[count];
		System.arraycopy(tmp, 0, out, 0, count);
		return out;
	}

	/**
	 * Writes the tag as one octet, then a short-form length below 128. Otherwise it writes 0x80
	 * plus the count of octets from the highest nonzero byte down, so 300 gives 0x82 0x01 0x2C.
	 */
	public static void writeHeader(ByteArrayOutputStream out, int tag, int length) throws IOException {
		out.write(tag);
		if (length < 128) {
			out.write(length);
			return;
		}
		int octetsNeeded = 0;
		int bit = 0;
		while (bit < 4) {
			if (length >>> bit * 8 != 0) {
				octetsNeeded = bit + 1;
			}
			bit++;
		}
		out.write(octetsNeeded | 0x80);
		while (octetsNeeded > 0) {
			out.write((length >>> octetsNeeded * 8 - 8) & 0xff);
			octetsNeeded--;
		}
	}

	// Writes the value using the fewest two's-complement octets.
	public void writeIntValue(int value, int tag) throws CryptoException2 {
		// When the top nine bits are all zeros or all ones, the top octet only repeats the sign,
		// so it is dropped and the value shifted up, stopping at one octet. 127 gives 02 01 7F,
		// 128 gives 02 02 00 80, and -1 gives 02 01 FF.
		int octets = 4;
		while (true) {
			int mask = value & 0xFF800000;
			if ((mask != 0 && mask != 0xFF800000) || octets <= 1) {
				break;
			}
			octets--;
			value <<= 8;
		}
		try {
			writeHeader(this.content, tag, octets);
			while (octets > 0) {
				int shifted = value & 0xFF000000;
				this.content.write((byte) (shifted >>> 24));
				value <<= 8;
				octets--;
			}
		} catch (IOException ex) {
			throw new CryptoException2(ex);
		}
	}

	/**
	 * The first two arcs share one octet as 40 times the first plus the second, and fewer than two
	 * arcs give a single 0. Later arcs below 127 take one octet.
	 */
	public final void writeOidTagged(int[] oid, int tag) throws CryptoException2 {
		int len = oid.length;
		ByteArrayOutputStream temp = new ByteArrayOutputStream();
		int i = 1;
		if (len < 2) {
			temp.write(0);
		} else {
			temp.write((oid[0] * 40) + oid[1]);
			i = 2;
		}
		while (i < len) {
			int val = oid[i++];
			if (val < 0 || val >= 127) {
				// Find the highest 7-bit group that has bits set, then emit groups from the top.
				int omask = 127;
				// omask ends as the highest nonzero group's mask and ooffset as its shift; 840
				// gives 0x3F80 and 7, which are emitted as 86 48.
				int ooffset = 0;
				int t = 127;
				int oshift = 0;
				while (t != 0) {
					if ((val & t) != 0) {
						omask = t;
						ooffset = oshift;
					}
					t <<= 7;
					oshift += 7;
				}
				while (omask != 0x7F) {
					// The topmost group covers only bits 28 to 31 because the mask shifts out of
					// the int. Stepping down from it lands on a partial mask, which is widened
					// back to the full group at bits 21 to 27. Arcs that came out negative from
					// parseOid use this top group and so take five octets.
					if (omask == 0x01E00000) {
						omask = 0x0FE00000;
					}
					temp.write(((val & omask) >>> ooffset) | 0x80);
					omask >>>= 7;
					ooffset -= 7;
				}
				temp.write(val & omask);
			} else {
				temp.write(val);
			}
		}
		byte[] data = temp.toByteArray();
		try {
			writeHeader(this.content, tag, data.length);
			this.content.write(data);
		} catch (IOException ex) {
			throw new CryptoException2(ex);
		}
	}

	// Same scan as scanElement, but malformed lengths give false instead of an exception.
	public static boolean scanTlv(byte[] data, int offset, int end, int[] outTag, int[] outLen, int[] outContent, int[] outStart, int[] outEnd) {
		// outStart gets the element's start, outTag its tag, outLen the content start, outContent
		// the content end, and outEnd the position after the element. A 00 00 pair is a two-octet
		// element with empty content.
		outStart[0] = offset;
		if (offset < 0 || end > data.length || end - offset < 2) {
			return false;
		}
		int tag = data[offset++] & 0xff;
		outTag[0] = tag;
		int lenByte = data[offset++] & 0xff;
		if (tag == 0 && lenByte == 0) {
			outLen[0] = offset;
			outContent[0] = offset;
			outEnd[0] = offset;
			return true;
		}

		int length;
		boolean indefinite;
		if ((lenByte & 0x80) > 0) {
			int lenOct = lenByte & 0xFFFFFF7F;
			if (lenOct > 4 || lenOct > end - offset) {
				return false;
			}
			if (lenOct == 0) {
				indefinite = true;
				length = 0;
			} else {
				indefinite = false;
				length = 0;
				int i = 0;
				while (i < lenOct) {
					length = length << 8 | data[offset] & 0xff;
					i++;
					offset++;
				}
			}
		} else {
			indefinite = false;
			length = lenByte;
		}

		if (length < 0) {
			return false;
		}
		outLen[0] = offset;
		// Indefinite constructed content is walked element by element until a two-octet element
		// with tag 0 appears. Primitive content is searched octet by octet for a pair each 0x00 or
		// 0x20. Either way, reaching end first gives false.
		if (indefinite) {
			if ((tag & 0x20) == 32) {
				int[] childTag = { 0 };
				int[] childLen = { 0 };
				int[] childContent = { 0 };
				int[] childStart = { 0 };
				int[] childEnd = { 0 };
				while (offset < end) {
					if (!scanTlv(data, offset, end, childTag, childLen, childContent, childStart, childEnd)) {
						return false;
					}
					offset = childEnd[0];
					if (childTag[0] == 0 && childEnd[0] - childStart[0] == 2) {
						outContent[0] = childEnd[0] - 2;
						outEnd[0] = childEnd[0];
						return true;
					}
				}
				return false;
			}
			while (offset < end - 1) {
				int lenHi = data[offset] & 0xff;
				int lenLo = data[offset + 1] & 0xff;
				if ((lenHi & 0xFFFFFFDF) == 0 && (lenLo & 0xFFFFFFDF) == 0) {
					outContent[0] = offset;
					outEnd[0] = offset + 2;
					return true;
				}
				offset++;
			}
			return false;
		}

		// A definite element must fit before end.
		if (length <= end - offset) {
			int endPos = offset + length;
			outContent[0] = endPos;
			outEnd[0] = endPos;
			return true;
		}
		return false;
	}

	// Locates the element at offset: outLen gets the content start, outContent the content end.
	public final boolean scanElement(int offset, int end, int[] outTag, int[] outLen, int[] outContent, int[] outStart, int[] outEnd) {
		// Works on this codec's data; more than four length octets or a negative length throws
		// error 446 instead of returning false.
		outStart[0] = offset;
		if (offset < 0 || end > this.data.length || end - offset < 2) {
			return false;
		}
		int tag = this.data[offset++] & 0xff;
		outTag[0] = tag;
		int lenByte = this.data[offset++] & 0xff;
		if (tag == 0 && lenByte == 0) {
			outLen[0] = offset;
			outContent[0] = offset;
			outEnd[0] = offset;
			return true;
		}

		int length;
		boolean indefinite;
		if ((lenByte & 0x80) > 0) {
			byte lenOct = (byte) (lenByte & 0xFFFFFF7F);
			if (lenOct > 4) {
				throw new CryptoException2(446, Strings.decode(464, 15, 69));
			}
			if (lenOct > end - offset) {
				return false;
			}
			if (lenOct == 0) {
				indefinite = true;
				length = 0;
			} else {
				indefinite = false;
				length = 0;
				int i = 0;
				while (i < lenOct) {
					length = length << 8 | this.data[offset] & 0xff;
					i++;
					offset++;
				}
			}
		} else {
			indefinite = false;
			length = lenByte;
		}

		if (length < 0) {
			throw new CryptoException2(446, Strings.decode(479, 15, 39));
		}
		outLen[0] = offset;
		if (indefinite) {
			if ((tag & 0x20) == 32) {
				int[] childTag = { 0 };
				int[] childLen = { 0 };
				int[] childContent = { 0 };
				int[] childStart = { 0 };
				int[] childEnd = { 0 };
				while (offset < end) {
					if (!scanElement(offset, end, childTag, childLen, childContent, childStart, childEnd)) {
						return false;
					}
					offset = childEnd[0];
					if (childTag[0] == 0 && childEnd[0] - childStart[0] == 2) {
						outContent[0] = childEnd[0] - 2;
						outEnd[0] = childEnd[0];
						return true;
					}
				}
				return false;
			}
			while (offset < end - 1) {
				int lenHi = this.data[offset] & 0xff;
				int lenLo = this.data[offset + 1] & 0xff;
				if ((lenHi & 0xFFFFFFDF) == 0 && (lenLo & 0xFFFFFFDF) == 0) {
					outContent[0] = offset;
					outEnd[0] = offset + 2;
					return true;
				}
				offset++;
			}
			return false;
		}

		if (length <= end - offset) {
			int endPos = offset + length;
			outContent[0] = endPos;
			outEnd[0] = endPos;
			return true;
		}
		return false;
	}
}
