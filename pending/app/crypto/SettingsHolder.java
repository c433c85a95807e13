/*
 * Mutable record of a title, comment, version, default key, two Vector lists and a key; both byte
 * arrays start as IoConstants.EMPTY_BYTES.
 */
package app.crypto;

import app.codec.IoConstants;
import java.util.Vector;

public class SettingsHolder extends BaseRecord {
    public String title = "";

    public String comment = "";

    public int version = 0;

    public byte[] defaultKey = IoConstants.EMPTY_BYTES;

    public Vector entries = new Vector();

    public Vector pending = new Vector();

    public byte[] key;

    public SettingsHolder() {
        key = IoConstants.EMPTY_BYTES;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
