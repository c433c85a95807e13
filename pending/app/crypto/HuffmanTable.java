/*
 * Builds a canonical Huffman decoding table from per-symbol code lengths and decodes symbols with
 * it. The first 512 entries are indexed by 9 peeked bits, and codes longer than 9 bits go through
 * subtables appended after them. A non-negative entry packs symbol << 4 | code length. A negative
 * entry packs the negated subtable offset with the subtable's bit width.
 */
package app.crypto;

import mo.BufferSizer;

public class HuffmanTable {
	public short[] table;

	public HuffmanTable(byte[] lengths) throws CryptoException2 {
		int[] blCount = new int[16];
		int[] nextCode = new int[16];
		for (int i = 0; i < 16; i++) {
			blCount[i] = 0;
		}

		for (int i = 0; i < 16; i++) {
			nextCode[i] = 0;
		}

		for (int i = 0; i < lengths.length; i++) {
			if (lengths[i] > 0) {
				blCount[lengths[i]] += 1;
			}

		}

		// Codes are kept left-justified in 16 bits. For lengths {1,2,2}, nextCode[1]=0 and code
		// becomes 0x8000; then nextCode[2]=0x8000 and code becomes 0x10000.
		int code = 0;
		int tableSize = 512;
		for (int bits = 1; bits <= 15; bits++) {
			nextCode[bits] = code;
			code += blCount[bits] << 16 - bits;
			if (bits >= 10) {
				int start = nextCode[bits] & 0x1FF80;
				int end = code & 0x1FF80;
				tableSize += (end - start >> 16 - bits);
			}
		}

		// Length sets that leave the low 15 bits of the final total nonzero are rejected. The
		// {1,2,2} example ends at 0x10000 and passes.
		if ((code & 0x7FFF) != 0) {
			throw new CryptoException2(101, BufferSizer.decode("", 0, 26, 58));
		}

		this.table = new short[tableSize];
		int treeSize = 512;

		// Walks back from the longest length, so each 9-bit prefix first gets its pointer from the
		// longest code sharing it, which fixes that subtable's size at 1 << (bits - 9).
		for (int bits = 15; bits >= 10; bits--) {
			int end = code & 0x1FF80;
			code -= blCount[bits] << 16 - bits;
			int start = code & 0x1FF80;
			for (int i = start; i < end; i += 128) {
				this.table[(HuffmanTable2.reverseBits(i))] = (short) (-treeSize << 4 | bits);

				treeSize += (1 << bits - 9);
			}
		}

		for (int i = 0; i < lengths.length; i++) {
			int bits = lengths[i];
			if (bits == 0) {
				continue;
			}
			code = nextCode[bits];
			int revcode = HuffmanTable2.reverseBits(code);
			// Short codes are repeated every 1 << bits slots, so whatever bits follow the code,
			// the lookup still lands on the same entry.
			if (bits <= 9) {
				do {
					this.table[revcode] = (short) (i << 4 | bits);

					revcode += (1 << bits);
				} while (revcode < 512);
			} else {
				int subTree = this.table[(revcode & 0x1FF)];
				int treeLen = 1 << (subTree & 0xF);
				subTree = -(subTree >> 4);
				do {
					this.table[(subTree | revcode >> 9)] = (short) (i << 4 | bits);

					revcode += (1 << bits);
				} while (revcode < treeLen);
			}

			nextCode[bits] = (code + (1 << 16 - bits));
		}
	}

	public int readSymbol(BitReader bitReader) {
		int lookahead = bitReader.peekBits(9);
		if (lookahead >= 0) {
			short symbolTableEntry = this.table[lookahead];
			if (symbolTableEntry >= 0) {
				bitReader.skipBits(symbolTableEntry & 0xF);
				return symbolTableEntry >> 4;
			}
			int subTreeTableEntry = -(symbolTableEntry >> 4);
			lookahead = bitReader.peekBits(symbolTableEntry & 0xF);
			if (lookahead >= 0) {
				symbolTableEntry = this.table[(subTreeTableEntry | lookahead >> 9)];
				bitReader.skipBits(symbolTableEntry & 0xF);
				return symbolTableEntry >> 4;
			}
			// When fewer bits can be peeked, the lookup retries with all the bits the reader holds
			// and returns -1 if the matched code is longer than that.
			int bits = bitReader.bitCount;
			lookahead = bitReader.peekBits(bits);
			symbolTableEntry = this.table[(subTreeTableEntry | lookahead >> 9)];
			if ((symbolTableEntry & 0xF) <= bits) {
				bitReader.skipBits(symbolTableEntry & 0xF);
				return symbolTableEntry >> 4;
			}
			return -1;
		}
		// A negative 9-bit peek leads here: the lookup uses only the bits held, and it fails on a
		// subtable pointer or on a code longer than those bits.
		int lengthCode;
		int bits = bitReader.bitCount;
		lookahead = bitReader.peekBits(bits);
		short symbolTableEntry = this.table[lookahead];
		if ((symbolTableEntry >= 0) && ((lengthCode = symbolTableEntry & 0xF) <= bits)) {
			bitReader.skipBits(lengthCode);
			return symbolTableEntry >> 4;
		}
		return -1;
	}
}
