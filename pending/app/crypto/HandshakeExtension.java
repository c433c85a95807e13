/*
 * Encodes and decodes a structure tagged 0x30 that holds up to four context-tagged fields, 0xA0 to
 * 0xA3, in a fixed order. writeResult encodes each field into its own BerCodec and retags it. It
 * then gathers the fields in one codec and wraps that codec under expectedMethod. readBody walks
 * the same tags in the same order and hands each matched element's payload to its field. The first
 * two fields are optional on both sides, while the two integer fields are always written.
 */
package app.crypto;

import app.codec.Defaults;
import app.codec.SessionBase;
import app.codec.ConfigContext;

public class HandshakeExtension extends GzipHeaderReader {

	public SessionBase extendedMaster = new SessionBase();
	public ConfigContext sessionTicket = new ConfigContext();
	public IntField localParams = new IntField();
	public IntField remoteParams = new IntField();

	public HandshakeExtension() {
		extendedMaster.suite.name = Defaults.NONE;
		extendedMaster.config.flag = false;

		// Defaults are local 0x14 (20) and remote 1. extendedMaster starts named NONE, so
		// writeResult leaves it out until it is given a real suite.
		localParams.value = 0x14;
		remoteParams.value = 1;

		// 0x30
		this.expectedMethod = 48;
	}

	@Override
	public void writeResult(BerCodec w) throws CryptoException2 {
		BerCodec w2 = new BerCodec();
		// A field whose suite name is NONE counts as absent and produces no bytes.
		if (extendedMaster != null && !extendedMaster.suite.name.equals(Defaults.NONE)) {
			BerCodec nw = new BerCodec();
			extendedMaster.writeResult(nw);
			// 0xA0
			nw.writeTag = 160;
			w2.writeEncoded(nw.encode());
		}

		if (sessionTicket != null) {
			if (sessionTicket.settings != null && !sessionTicket.settings.suite.name.equals(Defaults.NONE)) {
				BerCodec nw = new BerCodec();
				sessionTicket.writeResult(nw);
				// 0xA1
				nw.writeTag = 161;
				w2.writeEncoded(nw.encode());
			}
		}

		BerCodec nw = new BerCodec();
		nw.writeIntValue(localParams.value, localParams.expectedMethod);
		// 0xA2
		nw.writeTag = 162;
		w2.writeEncoded(nw.encode());

		nw = new BerCodec();
		nw.writeIntValue(remoteParams.value, remoteParams.expectedMethod);
		// 0xA3
		nw.writeTag = 163;
		w2.writeEncoded(nw.encode());

		w2.writeTag = expectedMethod;
		w.writeEncoded(w2.encode());

	}

	@Override
	public int readBody(byte[] in, int offset) {
		// If the declared length runs past the array, nothing is consumed and the caller gets its
		// offset back unchanged.
		if (offset + this.dataLength > in.length) {
			return offset;
		}
		if ((in[offset] & 0xFF) == 0xA0) {
			GzipHeaderReader ndr = new GzipHeaderReader();
			ndr.expectedMethod = 0xA0;
			int nOffset = ndr.processInput(in, offset);
			this.extendedMaster.applyPayload(ndr.payload);
			offset = nOffset;
		}

		// Each tag is read at the offset left by the previous step, so fields must come in 0xA0 to
		// 0xA3 order. A field that appears out of order is skipped.
		int tag = readUnsigned(in, offset);
		if (tag == 0xA1) {
			GzipHeaderReader ndr = new GzipHeaderReader();
			ndr.expectedMethod = 0xA1;
			int nOffset = ndr.processInput(in, offset);
			this.sessionTicket.applyPayload(ndr.payload);
			offset = nOffset;
		}

		tag = readUnsigned(in, offset);
		if (tag == 0xA2) {
			GzipHeaderReader ndr = new GzipHeaderReader();
			ndr.expectedMethod = 0xA2;
			int nOffset = ndr.processInput(in, offset);
			this.localParams.applyPayload(ndr.payload);
			offset = nOffset;
		}

		tag = readUnsigned(in, offset);
		if (tag == 0xA3) {
			GzipHeaderReader ndr = new GzipHeaderReader();
			ndr.expectedMethod = 0xA3;
			int nOffset = ndr.processInput(in, offset);
			this.remoteParams.applyPayload(ndr.payload);
			offset = nOffset;
		}

		// Marked finished even when some fields were absent.
		finished = true;

		return offset;
	}

}
