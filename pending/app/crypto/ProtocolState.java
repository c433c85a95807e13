/*
 * Holds a numeric protocol state, a set of option flags and a text buffer, and turns them into
 * header entries when addHeaders runs. getLabel maps states 0 to 13 to fixed labels, and the two
 * state groups tested by isSpecialA and isSpecialB decide whether certificate work happens. For
 * those states, addHeaders builds a chain from the last entry and the buffer text and collects
 * each link's key data as a token. Then, depending on the flag bits, it writes the tokens into the
 * label as a bracketed list, or encodes path and scheme values taken from the first token.
 */
package app.crypto;

import app.codec.ErrorMessages;
import app.codec.Message2;
import app.codec.StringTable;
import java.util.Vector;

public class ProtocolState extends Message2 {
    /**
     * Labels for state numbers 0 to 13, decoded once when the class loads.
     */
    public static final String PART_0 = ErrorMessages.decode(0, 5, 62);
    public static final String PART_1 = ErrorMessages.decode(5, 5, 69);
    public static final String PART_2 = ErrorMessages.decode(10, 5, 50);
    public static final String PART_3 = ErrorMessages.decode(15, 5, 1);
    public static final String PART_4 = ErrorMessages.decode(20, 5, 51);
    public static final String PART_5 = ErrorMessages.decode(25, 5, 113);
    public static final String PART_6 = ErrorMessages.decode(30, 5, 39);
    public static final String PART_7 = ErrorMessages.decode(35, 5, 22);
    public static final String PART_8 = ErrorMessages.decode(40, 5, 80);
    public static final String PART_9 = ErrorMessages.decode(45, 5, 11);
    public static final String PART_10 = ErrorMessages.decode(50, 5, 121);
    public static final String PART_11 = ErrorMessages.decode(55, 5, 75);
    public static final String PART_12 = ErrorMessages.decode(60, 4, 70);
    public static final String PART_13 = ErrorMessages.decode(64, 6, 16);
    /**
     * Expected range is 0 to 13; any other value gives an empty label and belongs to neither
     * group.
     */
    public int state;
    /**
     * Bit 1 emits the token list, bit 2 the path and bit 4 the scheme; bit 8 makes addHeaders fail
     * with code 206.
     */
    public int flags;
    public TextBuffer buffer = new TextBuffer();

    public ProtocolState() {
        // reset2 also calls the inherited reset, so construction and reuse start from the same
        // point.
        reset2();
    }

    public boolean isSpecialA() {
        return this.state == 6 || this.state == 7 || this.state == 8 || this.state == 13;
    }

    public int getFlags() {
        return this.flags;
    }

    public void reset2() {
        reset();
        this.state = 0;
        this.flags = 0;
        this.buffer.clear();
    }

    public String getLabel() {
        switch (this.state) {
            case 0:
                return PART_0;
            case 1:
                return PART_1;
            case 2:
                return PART_2;
            case 3:
                return PART_3;
            case 4:
                return PART_4;
            case 5:
                return PART_5;
            case 6:
                return PART_6;
            case 7:
                return PART_7;
            case 8:
                return PART_8;
            case 9:
                return PART_9;
            case 10:
                return PART_10;
            case 11:
                return PART_11;
            case 12:
                return PART_12;
            case 13:
                return PART_13;
            default:
                return "";
        }
    }

    public boolean isSpecialB() {
        return this.state == 3 || this.state == 4 || this.state == 5 || this.state == 9 || this.state == 10 || this.state == 11;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void addHeaders(Vector vector) {
        // The label entry is added before any check that may throw.
        addEntry(vector, ErrorMessages.decode(70, 3, 118), getLabel(), 2);
        // Runs only when some flag is set and the state is in either group.
        if (!(this.flags == 0 || (!isSpecialA() && !isSpecialB()))) {
            if (((this.flags & 1) != 0) || ((this.flags & 2) != 0) || ((this.flags & 4) != 0)) {
                // Bits 1, 2 or 4 require a last entry that is not marked invalid and has an issuer
                // name; otherwise code 205 is thrown.
                if ((this.lastEntry.info != null && this.lastEntry.info.invalid) || Base64Util.isEmpty(this.lastEntry.getIssuerName())) {
                    throw new CryptoException2(205, ErrorMessages.decode(73, 91, 87));
                }
            }
            // The token list is replaced, not extended, on each call that reaches this point.
            this.workTokens.clear();
            Vector chain = new Vector();
            CertUtil.buildCertChain(this.lastEntry, this.buffer.getText(), chain);
            for (int index = 0; index < chain.size(); index++) {
                this.workTokens.items.addElement(Base64Util.newStringFromBytes(((SecureMessage) chain.get(index)).getKeyData()));
            }
        }
        if (((this.flags & 1) != 0) && (isSpecialB() || isSpecialA())) {
            // JSON-style array of the collected tokens
            TextBuffer json = new TextBuffer();
            // With no tokens the label becomes empty text rather than [].
            if (this.workTokens.size() != 0) {
                TextBuffer token = new TextBuffer();
                json.appendChar('[');
                for (int index = 0; index < this.workTokens.size(); index++) {
                    if (index > 0) {
                        json.appendChar(',');
                    }
                    json.appendChar('\"');
                    token.setText(this.workTokens.get(index));
                    // Two fixed strings and all CRLF pairs are removed and the result is trimmed,
                    // so each token becomes one quoted line.
                    token.replaceAll(StringTable.decode(141, 27, 127), "");
                    token.replaceAll(StringTable.decode(168, 25, 0), "");
                    token.replaceAll("\r\n", "");
                    token.trim();
                    json.append2(token.getText());
                    json.appendChar('\"');
                }
                json.appendChar(']');
            }
            setLabel(json.getText());
        }
        if ((this.flags & 2) != 0) {
            // Bits 2 and 4 read the first token, which is refreshed above only when the state is
            // in either group.
            encodeString(new SecureMessage(7, this.workTokens.get(0), "", "*").info.path, this.path);
        }
        if ((this.flags & 4) != 0) {
            encodeString(new SecureMessage(7, this.workTokens.get(0), "", "*").info.scheme, this.scheme);
        }
        if ((this.flags & 8) != 0) {
            // Checked last, so bit 8 fails only after the earlier flags have already changed the
            // label and the encoded values.
            throw new CryptoException2(206, ErrorMessages.decode(164, 56, 58));
        }
    }
}
