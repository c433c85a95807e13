/*
 * Turns the inherited lengths array into a short symbol stream and writes it out. encodeRuns fills
 * three parallel arrays, codes2, distances and types, with count entries. countFrequencies tallies
 * those symbols into a table's frequencies. writeTo sends each symbol through a HuffmanTable2 and
 * follows each repeat code with its extra bits. encodeRuns must run before either of the other two
 * methods, since they read only the first count entries.
 */
package app.codec;

import app.crypto.HuffmanTable2;

public class CodeLengthEncoder extends HuffmanTable2 {
    /**
     * Each entry is a literal length from 0 to 15 or a repeat code 16, 17 or 18; the arrays are
     * sized to lengths.length, which is always enough room.
     */
    public byte[] codes2;
    /**
     * Extra-bit value for a repeat code; unused for literal entries.
     */
    public int[] distances;
    /**
     * Extra-bit width for a repeat code: 2 for 16, 3 for 17, 7 for 18.
     */
    public int[] types;
    public int count = 0;

    public CodeLengthEncoder(int i, int i2) {
        super(i, i2);
        this.count = 0;
    }

    // Run-length encodes the code lengths with the repeat codes 16, 17 and 18.
    public void encodeRuns() {
        byte[] source = this.lengths;
        this.codes2 = new byte[source.length];
        this.distances = new int[source.length];
        this.types = new int[source.length];
        int i = 0;
        while (true) {
            byte[] current = this.lengths;
            if (i >= current.length) {
                return;
            }
            if (current[i] == 0) {
                int next = i + 1;
                // Counts the zero at i plus up to 137 more, so a single 18 covers at most 138
                // zeros.
                int zeroRun = countRun(0, next, 137) + 1;
                i += zeroRun;
                // A zero run that reaches the end is dropped; only an all-zero input emits one
                // literal 0, so the output is never empty.
                if (i == this.lengths.length) {
                    if (this.count == 0) {
                        byte[] codes = this.codes2;
                        int pos = this.count;
                        this.count = pos + 1;
                        codes[pos] = 0;
                        return;
                    }
                    return;
                }
                // Example: seven zeros give code 17 with 3-bit value 4; twenty zeros give code 18
                // with 7-bit value 9.
                if (zeroRun >= 11) {
                    int[] typeTable = this.types;
                    int pos = this.count;
                    typeTable[pos] = 7;
                    this.distances[pos] = zeroRun - 11;
                    byte[] codes = this.codes2;
                    this.count = pos + 1;
                    codes[pos] = 18;
                } else if (zeroRun >= 3) {
                    int[] typeTable = this.types;
                    int pos = this.count;
                    typeTable[pos] = 3;
                    this.distances[pos] = zeroRun - 3;
                    byte[] codes = this.codes2;
                    this.count = pos + 1;
                    codes[pos] = 17;
                } else {
                    byte[] codes = this.codes2;
                    int pos = this.count;
                    this.count = pos + 1;
                    codes[pos] = 0;
                    // A run of one or two zeros emits just one 0 and steps back to i+1, so each
                    // zero is handled separately.
                    i = next;
                }
            } else {
                int next = i + 1;
                // Counts how many following entries repeat the length at i, up to 6 more, which is
                // the most one code 16 can cover.
                int sameRun = countRun(this.lengths[i], next, 6) + 1;
                byte[] codes = this.codes2;
                int pos = this.count;
                this.count = pos + 1;
                codes[pos] = this.lengths[i];
                if (sameRun < 4) {
                    i = next;
                } else {
                    // Example: 5,5,5,5,5 gives sameRun 5, so the output is literal 5 then code 16
                    // with 2-bit value 1, covering the four repeats.
                    this.distances[this.count] = (byte) (sameRun - 4);
                    this.types[this.count] = 2;
                    this.count++;
                    this.codes2[this.count - 1] = 16;
                    i = sameRun - 1 + next;
                }
            }
        }
    }

    /**
     * Counts entries equal to value from start onward, stopping at the first mismatch, the end of
     * lengths or limit; returns 0 when start is already past the end.
     */
    public final int countRun(int value, int start, int limit) {
        int run = 0;
        while (start < this.lengths.length && run < limit) {
            byte[] current = this.lengths;
            int nextIndex = start + 1;
            if (current[start] != value) {
                break;
            }
            run++;
            start = nextIndex;
        }
        return run;
    }

    public void writeTo(BitOutput bitOutput, HuffmanTable2 huffmanTable2) {
        huffmanTable2.sink = bitOutput;
        for (int i = 0; i < this.count; i++) {
            huffmanTable2.writeSymbol(this.codes2[i]);
            // Only codes 16 to 18 carry extra bits, written with the value and width stored for
            // that entry.
            if (this.codes2[i] > 15) {
                bitOutput.writeBits(this.distances[i], this.types[i]);
            }
        }
    }

    /**
     * Counts repeat codes as ordinary symbols; their extra bits are not counted.
     */
    public void countFrequencies(HuffmanTable2 huffmanTable2) {
        for (int i = 0; i < this.count; i++) {
            huffmanTable2.frequencies[this.codes2[i]]++;
        }
    }
}
