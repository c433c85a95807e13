/*
 * Reads and writes a tag-48 element made of a header, an algorithm field and a version field, then
 * two optional fields recognised by the tag bytes 160 and 161, then a trailer. readBody parses
 * these parts in that order. At the first part that reports itself incomplete it stops and returns
 * the position reached, and it finishes with checkTrailer. On each optional field checkCrc serves
 * as the presence flag: readBody sets it from the peeked tag byte, and writeResult encodes the
 * field only when it is true.
 */
package app.crypto;

import app.codec.FlushableStream;
import app.codec.ReaderHolder;
import app.codec.Tagged;

public class Asn1ExtendedSequenceNode extends GzipHeaderReader
{
	public ReaderHolder headerField;
	public SetNode algorithmField;
	public ConditionalCodec versionField;
	public Asn1SetNode optionalTaggedA;
	public FlushableStream optionalTaggedB;
	public AsnSetNode trailerField;
	/**
	 * Records only that the tag byte for field A has been examined, whether or not it matched;
	 * optionalTaggedA.checkCrc holds the actual result.
	 */
	public boolean optionalAPresent;
	public boolean optionalBPresent;
	
	public Asn1ExtendedSequenceNode() {
		this.headerField = new ReaderHolder();
		this.algorithmField = new SetNode();
		this.versionField = new ConditionalCodec();
		this.optionalTaggedA = new Asn1SetNode();
		this.optionalTaggedB = new FlushableStream();
		this.trailerField = new AsnSetNode();
		this.optionalAPresent = false;
		this.optionalBPresent = false;
		this.expectedMethod = 48;
		this.optionalTaggedA.expectedMethod = 160;
		this.optionalTaggedB.checkCrc = false;
	}
	
	public Asn1ExtendedSequenceNode(Tagged tagged) {
		this.headerField = new ReaderHolder();
		this.algorithmField = new SetNode();
		this.versionField = new ConditionalCodec();
		this.optionalTaggedA = new Asn1SetNode();
		this.optionalTaggedB = new FlushableStream();
		this.trailerField = new AsnSetNode();
		this.optionalAPresent = false;
		this.optionalBPresent = false;
		// Overwrites the versionField created a few lines above with one built from tagged; every
		// other field matches the no-argument constructor.
		this.versionField = new ConditionalCodec(tagged);
		this.expectedMethod = 48;
		this.optionalTaggedA.expectedMethod = 160;
		this.optionalTaggedB.checkCrc = false;
	}
	
	@Override
	public void writeResult(BerCodec buf) throws CryptoException2 {
		BerCodec seq = new BerCodec();
		// The header is always written with tag 1, and headerField.tag is forced to match it.
		this.headerField.tag = 1;
		seq.writeIntValue(1, this.headerField.length);
		this.algorithmField.writeResult(seq);
		this.versionField.writeResult(seq);
		if (this.optionalTaggedA.checkCrc) {
			this.optionalTaggedA.expectedMethod = 160;
			this.optionalTaggedA.writeResult(seq);
		}
		if (this.optionalTaggedB.checkCrc) {
			this.optionalTaggedB.expectedMethod = 161;
			// Field B is not encoded through its own writer; its raw payload is written directly
			// under tag 161.
			seq.writeRaw(this.optionalTaggedB.payload, 161);
		}
		this.trailerField.writeResult(seq);
		seq.writeTag = this.expectedMethod;
		buf.writeEncoded(seq.encode());
	}
	
	@Override
	public int readBody(byte[] data, int offset) {
		int pos = offset;
		pos = this.headerField.readFrom(data, pos);
		if (!this.headerField.complete) {
			return pos;
		}
		pos = this.algorithmField.readFrom(data, pos);
		if (!this.algorithmField.complete) {
			return pos;
		}
		pos = this.versionField.readFrom(data, pos);
		if (!this.versionField.complete) {
			return pos;
		}
		// optional context-tagged fields 160 and 161 are detected from the next tag byte
		if (!this.optionalAPresent) {
			// With no byte left to peek, the flag stays false, so a later call looks at the tag
			// again instead of treating field A as absent.
			if (pos >= data.length) {
				return pos;
			}
			final int b = data[pos] & 0xFF;
			if (b == 160) {
				this.optionalTaggedA.checkCrc = true;
			} else {
				this.optionalTaggedA.checkCrc = false;
			}
			this.optionalAPresent = true;
		}
		if (this.optionalTaggedA.checkCrc) {
			pos = this.optionalTaggedA.processInput(data, pos);
			if (!this.optionalTaggedA.finished) {
				return pos;
			}
		}
		if (!this.optionalBPresent) {
			if (pos >= data.length) {
				return pos;
			}
			// Any byte other than 161 leaves field B absent and is left for trailerField; for
			// example, a byte of 48 after the version field skips both optional fields.
			final int b = data[pos] & 0xFF;
			if (b == 161) {
				this.optionalTaggedB.checkCrc = true;
			} else {
				this.optionalTaggedB.checkCrc = false;
			}
			this.optionalBPresent = true;
		}
		if (this.optionalTaggedB.checkCrc) {
			pos = this.optionalTaggedB.processInput(data, pos);
			if (!this.optionalTaggedB.finished) {
				return pos;
			}
		}
		pos = this.trailerField.readFrom(data, pos);
		if (!this.trailerField.complete) {
			return pos;
		}
		return this.checkTrailer(data, pos);
	}
}
