/*
 * Collects literals and matches into a 16384-entry buffer while counting symbol frequencies, then
 * writes them as one deflate block with dynamic Huffman codes. Each entry is a byte in window plus
 * a distance: distance 0 marks a literal, and otherwise the byte is match length minus 3.
 * addLiteral and addMatch return true once the buffer is full. writeBlock emits the block, and
 * reset clears the state for the next one.
 */
package app.crypto;

import app.codec.BitOutput;
import app.codec.CodeLengthEncoder;

public class DeflateEncoder {

	// Order in which the code length code lengths are written
	public byte[] bitLengthOrder = {16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15};
	public CodeLengthEncoder literalTree = new CodeLengthEncoder(286, 15);
	public short[] distances = new short[16384];
	public CodeLengthEncoder distanceTree = new CodeLengthEncoder(30, 15);
	public HuffmanTable2 codeLengthTree = new HuffmanTable2(19, 7);
	public byte[] window = new byte[16384];
	public int windowPos = 0;

	public boolean addLiteral(int value) {
		short[] sArr = this.distances;
		int i = this.windowPos;
		byte b = (byte) value;
		this.window[i] = b;
		sArr[i] = 0;
		int i2 = i + 1;
		this.windowPos = i2;
		short[] sArr2 = this.literalTree.frequencies;
		sArr2[value] = (short) (sArr2[value] + 1);
		return i2 == 16384;
	}

	public void reset() {
		this.literalTree = new CodeLengthEncoder(286, 15);
		this.distanceTree = new CodeLengthEncoder(30, 15);
		this.codeLengthTree = new HuffmanTable2(19, 7);
		for (int i = 0; i < 16384; i++) {
			this.window[i] = 0;
			this.distances[i] = 0;
		}
		this.windowPos = 0;
	}

	/**
	 * Symbol 256 is counted before buildCodes so that the end-of-block symbol added last has a
	 * code.
	 */
	public void writeBlock(BitOutput bitOutput, boolean lastBlock) throws CryptoException2 {
		int i = 0;
		short[] sArr = this.literalTree.frequencies;
		sArr[256] = (short) (sArr[256] + 1);
		this.literalTree.buildCodes();
		this.distanceTree.buildCodes();
		this.literalTree.encodeRuns();
		this.distanceTree.encodeRuns();
		this.literalTree.countFrequencies(this.codeLengthTree);
		this.distanceTree.countFrequencies(this.codeLengthTree);
		this.codeLengthTree.computeLengths();
		// Sends code-length lengths in bitLengthOrder up to the last nonzero one, but never fewer
		// than 4.
		int i2 = 4;
		for (int i3 = 18; i3 > i2; i3--) {
			if (this.codeLengthTree.lengths[this.bitLengthOrder[i3]] != 0) {
				i2 = i3 + 1;
			}
		}
		int i4 = lastBlock ? 1 : 0;
		bitOutput.writeBits(i4, 1);
		// Header fields are the final-block bit and type 2 for dynamic codes, followed by the
		// literal count minus 257, distance count minus 1 and code-length count minus 4.
		bitOutput.writeBits(2, 2);
		bitOutput.writeBits(this.literalTree.symbolCount() - 257, 5);
		bitOutput.writeBits(this.distanceTree.symbolCount() - 1, 5);
		bitOutput.writeBits(i2 - 4, 4);
		while (i < i2) {
			bitOutput.writeBits(this.codeLengthTree.lengths[this.bitLengthOrder[i]], 3);
			i++;
		}
		this.literalTree.writeTo(bitOutput, this.codeLengthTree);
		this.distanceTree.writeTo(bitOutput, this.codeLengthTree);
		this.literalTree.output = bitOutput;
		this.distanceTree.output = bitOutput;
		for (int i5 = 0; i5 < this.windowPos; i5++) {
			short[] sArr2 = this.distances;
			if (sArr2[i5] == 0) {
				this.literalTree.addSymbol(this.window[i5] & 255);
			} else {
				int i6 = this.window[i5] & 255;
				int i7 = sArr2[i5] & 65535;
				int lengthCode = lengthCode(i6);
				int distanceSlot = distanceSlot(i7);
				this.literalTree.addSymbol(lengthCode);
				// Codes 261 to 284 carry (code - 261) / 4 extra bits. For example, stored length
				// 10 gives code 266 with one extra bit of value 0, which is length 13.
				if (lengthCode >= 261 && lengthCode <= 284) {
					int i8 = (lengthCode - 261) / 4;
					bitOutput.writeBits(i6 & ((1 << i8) - 1), i8);
				}
				this.distanceTree.addSymbol(distanceSlot);
				// Slots from 4 up carry (slot - 2) / 2 extra bits of distance - 1. For example,
				// distance 100 is slot 13 with 5 extra bits of value 3.
				if (distanceSlot >= 4) {
					int i9 = (distanceSlot - 2) / 2;
					bitOutput.writeBits((i7 - 1) & ((1 << i9) - 1), i9);
				}
			}
		}
		this.literalTree.addSymbol(256);
	}

	public boolean addMatch(int length, int distance) {
		byte[] bArr = this.window;
		int i = this.windowPos;
		byte b = (byte) (length - 3);
		bArr[i] = b;
		this.distances[i] = (short) distance;
		this.windowPos = i + 1;
		short[] sArr = this.literalTree.frequencies;
		int lengthCode = lengthCode(length - 3);
		sArr[lengthCode] = (short) (sArr[lengthCode] + 1);
		short[] sArr2 = this.distanceTree.frequencies;
		int distanceSlot = distanceSlot(distance);
		sArr2[distanceSlot] = (short) (sArr2[distanceSlot] + 1);
		return this.windowPos == 16384;
	}

	/**
	 * Halves distance - 1 in steps, adding to the code each time. Example: distance 100 gives 99,
	 * which is over 31, so the code gets 8 and the value becomes 6. Since 6 is over 3, the code
	 * gets 2 and the value becomes 3, so the result is 13.
	 */
	public final int distanceSlot(int distance) {
		int i = distance - 1;
		int i2 = i > 511 ? 16 : 0;
		if ((i >>= i2 != 0 ? 8 : 0) > 31) {
			i2 += 8;
			i >>= 4;
		}
		if (i > 7) {
			i2 += 4;
			i >>= 2;
		}
		if (i > 3) {
			i2 += 2;
			i >>= 1;
		}
		return i2 + i;
	}

	/**
	 * Takes the length minus 3. Each halving while the value is at least 8 adds 4, so 10 becomes 5
	 * and the code is 261 + 5 = 266. The value 255 maps straight to 285.
	 */
	public final int lengthCode(int len) {
		if (len == 255) {
			return 285;
		}
		int i = 257;
		int i2 = len;
		while (i2 >= 8) {
			i += 4;
			i2 >>= 1;
		}
		return i + i2;
	}

}
