/*
 * Holds one string built by StringTable.decode as a constant; loading the class also runs the
 * other decode calls in the static block.
 */
package app.codec;

public class DecodeTable {
    public static final String decoded = StringTable.decode(0, 3, 110);

    // The remaining entries are decoded without keeping the results.
    static {
        StringTable.decode(3, 3, 74);
        StringTable.decode(6, 3, 79);
        StringTable.decode(9, 3, 4);
        StringTable.decode(12, 3, 50);
        StringTable.decode(15, 3, 83);
        StringTable.decode(18, 3, 32);
        StringTable.decode(21, 3, 107);
    }

    public DecodeTable() {
    }
}
