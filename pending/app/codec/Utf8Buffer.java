/*
 * Wraps a growable ByteBuilder with methods that replace, truncate, append and read raw bytes.
 * Each mutator returns 0. toText turns the bytes into a String through
 * Base64Util.newStringFromBytes. equals compares that text with a String argument, so the buffer
 * can be tested directly against text.
 */
package app.codec;

import app.crypto.Base64Util;
import app.crypto.ByteBuilder;

public class Utf8Buffer {
    public ByteBuilder buffer;

    public int length() {
        return this.buffer.length;
    }

    public Utf8Buffer() {
        this.buffer = new ByteBuilder();
    }

    /**
     * Keeps the first idx bytes; an idx past the end is clamped to the length, so the contents
     * stay whole, for example 10 on a 4-byte buffer keeps all 4.
     */
    public int truncate(int idx) {
        ByteBuilder byteBuilder = this.buffer;
        byteBuilder.setBytesOnly(byteBuilder.subArray(idx > this.buffer.length ? this.buffer.length : idx));
        return 0;
    }

    public int clear() {
        this.buffer.reset();
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof String) {
            String str = (String) obj;
            if (str == null) {
                str = "";
            }
            return toText().equals(str);
        }
        // Non-String arguments fall back to Object's reference equality.
        return super.equals(obj);
    }

    public String toText() {
        return Base64Util.newStringFromBytes(this.buffer.toArray());
    }

    /**
     * Null clears the buffer rather than storing a null array.
     */
    public int set(byte[] new_value) {
        if (new_value == null) {
            clear();
        } else {
            this.buffer.setBytesOnly(new_value);
        }
        return 0;
    }

    /**
     * Replaces the contents with the first length bytes of new_value; null clears, while a
     * negative length leaves the buffer untouched.
     */
    public int setPrefix(byte[] new_value, int length) {
        if (new_value == null) {
            clear();
        } else if (length >= 0) {
            this.buffer.replaceAll(new_value, 0, length);
        }
        return 0;
    }

    public int append(byte[] subBuffer) {
        if (subBuffer != null) {
            this.buffer.appendBytes(subBuffer);
        }
        return 0;
    }

    public int appendPrefix(byte[] subBuffer, int length) {
        // A length of zero or below appends nothing.
        if (length > 0) {
            this.buffer.appendRange(subBuffer, 0, length);
        }
        return 0;
    }

    public byte[] toByteArray() {
        return this.buffer.toArray();
    }

    /**
     * Casts each byte directly to a char, so multi-byte UTF-8 sequences are not combined; an index
     * at or past the end returns char 0.
     */
    public char charAt(int i) {
        if (i < this.buffer.length) {
            return (char) this.buffer.data[i];
        }
        return (char) 0;
    }

    /**
     * Returns a copy from i to the end, or null when i is outside 0 to length-1, so an empty
     * buffer always gives null.
     */
    public byte[] bytesFrom(int i) {
        if (i < 0 || i >= length()) {
            return null;
        }
        return this.buffer.copyOfRange(i, this.buffer.length);
    }
}
