/*
 * Key/value record built on BaseRecord that keeps both texts in TextBuffers alongside an integer
 * kind and limit; the no-argument constructor sets kind to 2 and limit to 0.
 */
package app.codec;

import app.crypto.BaseRecord;
import app.crypto.TextBuffer;

public class HeaderBlock extends BaseRecord {
    public TextBuffer keyField = new TextBuffer();
    public TextBuffer valueField = new TextBuffer();
    public int limit;
    public int kind;

    public HeaderBlock() {
        this.limit = 0;
        this.kind = 2;
    }

    /**
     * Takes kind before limit, the reverse of the field order.
     */
    public HeaderBlock(String keyText, String valueText, int kind, int limit) {
        this.keyField.setText(keyText);
        this.valueField.setText(valueText);
        this.limit = limit;
        this.kind = kind;
    }

    public String getValueField() {
        return this.valueField.getText();
    }

    public String getKeyField() {
        return this.keyField.getText();
    }
}
