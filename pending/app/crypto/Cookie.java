/*
 * Parses a cookie header into name/value pairs and turns them into a Cookie, using the first pair
 * as the cookie itself and later pairs as its attributes. Parsing runs in three passes: a
 * character scan that splits on semicolons outside quotes, a pass that joins numbered continuation
 * parameters and splits a charset off extended values, and a pass that percent-decodes those
 * values. Equality and hashing rest on the name.
 */
package app.crypto;

import app.codec.NameValuePair;
import app.codec.Strings;
import java.util.Vector;

public class Cookie extends BaseRecord {
    public String name;
    public String value;
    public String path;
    public String domain;
    public String comment;
    public boolean secure;
    public boolean httpOnly;

    public static Cookie parse(String headerValue) {
        Vector pairs = new Vector();
        // A null or empty header leaves this array empty, so no pairs are found and parse returns
        // null.
        char[] chars = new char[]{};
        if (headerValue != null && headerValue.length() > 0) {
            chars = headerValue.toCharArray();
        }

        int i = 0;
        int start = 0;
        // State 0 scans a name, state 1 scans a value.
        int state = 0;
        int end = 0;
        boolean inQuotes = false;
        String name = "";
        for (; i < chars.length; i++) {
            char c = chars[i];
            if (state == 0) {
                // A semicolon before any '=' ends a bare token such as a flag attribute, which is
                // stored with an empty value.
                if (c == ';') {
                    if (i > start) {
                        pairs.addElement(new NameValuePair(NameValuePair.extractValue(chars, start, i, true, false), ""));
                    }
                    start = i + 1;
                    continue;
                }
                // Only the first '=' of a pair switches to the value state; later ones stay part
                // of the value.
                if (c == '=') {
                    state = 1;
                    name = NameValuePair.extractValue(chars, start, i, true, false);
                    start = i + 1;
                    continue;
                }
                continue;
            }
            if (state != 1) {
                continue;
            }
            // Quote characters only toggle the flag here; they stay inside the span handed to
            // extractValue.
            if (c == '"') {
                inQuotes = !inQuotes;
                continue;
            }
            if (c == ';' && !inQuotes) {
                end = i;
                state = 0;
                String value = NameValuePair.extractValue(chars, start, end, true, true);
                pairs.addElement(new NameValuePair(name, value));
                start = i + 1;
            }
        }
        // Handles the last pair, which has no closing semicolon. For example, "id=7; a" leaves
        // state 0 after the loop, so "a" is added as a bare token.
        if (state == 1) {
            end = i;
            String value = NameValuePair.extractValue(chars, start, end, true, true);
            pairs.addElement(new NameValuePair(name, value));
        } else if (i > start) {
            pairs.addElement(new NameValuePair(NameValuePair.extractValue(chars, start, i, true, false), ""));
        }
        String cookiePrefix = "";
        NameValuePair nvp = null;

        // Join continued parameters (name*0, name*1, ...) and split the charset off extended values
        for (int j = 0; j < pairs.size(); j++) {
            NameValuePair pair = (NameValuePair) pairs.elementAt(j);
            String cookieName = pair.name;
            String cookieValue = pair.value;
            int q0 = cookieName.indexOf("*0");
            if (q0 > 0) {
                // The prefix keeps the '*' so that later names like "t*1" can be matched with
                // startsWith; the pair itself is renamed to the bare name.
                cookiePrefix = cookieName.substring(0, q0 + 1);
                pair.name = cookieName.substring(0, q0);
                nvp = pair;
            }
            if (cookieName.endsWith("*")) {
                if (q0 < 0) {
                    pair.name = cookieName.substring(0, cookieName.length() - 1);
                }
                // Character 39 is the apostrophe; an extended value has the form
                // charset'language'text, and the charset is kept in raw while the language part is
                // dropped.
                int q1 = cookieValue.indexOf(39, 0);
                int q2 = cookieValue.indexOf(39, q1 + 1);
                if (q1 > 0 && q2 > q1) {
                    String raw = cookieValue.substring(0, q1);
                    String quote = cookieValue.substring(q1 + 1, q2);
                    cookieValue = cookieValue.substring(q2 + 1);
                    pair.raw = raw;
                }
                // Every name ending in '*' is marked for percent-decoding, even when no
                // apostrophes were found.
                pair.quoted = true;
                pair.value = cookieValue;
            }
            // Continuation pairs are merged into the pair that opened the run. For example,
            // "t*0=ab; t*1=cd" gives one pair named t with value "abcd". j-- revisits the same
            // index, because a removal shifts the next pair into it, and a reset re-examines the
            // current pair with no open run.
            if (nvp != null && q0 < 0) {
                if (cookieName.startsWith(cookiePrefix)) {
                    nvp.value += cookieValue;
                    pairs.removeElementAt(j);
                } else {
                    nvp = null;
                    cookiePrefix = "";
                }
                j--;
            }
        }

        // Percent-decode extended values with their charset
        for (int k = 0; k < pairs.size(); k++) {
            NameValuePair pair = (NameValuePair) pairs.elementAt(k);
            if (pair.quoted && pair.quoted) {
                String cookieValue = pair.value;
                String charsetName = pair.raw;
                // getBytes uses the platform default charset; each '%' (byte 37) plus the two hex
                // digits after it becomes one byte, so "%41" yields byte 0x41 and other bytes pass
                // through unchanged.
                byte[] decoded = cookieValue.getBytes();
                ByteBuilder builder = new ByteBuilder();
                builder.encoding = charsetName;
                int next;
                for (int idx = 0; idx < decoded.length; idx = next) {
                    next = idx + 1;
                    byte b = decoded[idx];
                    if (b == 37) {
                        byte[] hexVal = new byte[1];
                        Base64Encoder.decodeHex(decoded, next, hexVal, 0, 2);
                        b = hexVal[0];
                        next += 2;
                    }
                    builder.appendInt(b);
                }
                // The collected bytes are decoded with the charset split off earlier.
                pair.value = builder.decode();
            }
        }
        // The first pair supplies the cookie name and value; path, domain and comment are looked
        // up among all pairs by the names Strings.getConstant returns.
        if (pairs.size() > 0) {
            NameValuePair headPair = (NameValuePair) pairs.elementAt(0);
            name = headPair.name;
            String val = headPair.value;
            String path = NameValuePair.findValue(pairs, Strings.getConstant(0, 7, 62));
            String domain = NameValuePair.findValue(pairs, Strings.getConstant(7, 6, 77));
            String cmt = NameValuePair.findValue(pairs, Strings.getConstant(13, 4, 113));
            String secureName = Strings.getConstant(17, 6, 124);
            boolean secure = false;
            // A case-insensitive name match on any pair sets secure; its value is ignored.
            for (int m = 0; m < pairs.size(); m++) {
                NameValuePair pair = (NameValuePair) pairs.elementAt(m);
                if (secureName.equalsIgnoreCase(pair.name)) {
                    secure = true;
                    break;
                }
            }
            // Parsed cookies always have httpOnly false.
            return new Cookie(name, val, path, domain, cmt, secure, false);
        }
        return null;
    }

    public Cookie() {
        // Unlike parsed cookies, the default cookie has httpOnly true.
        this("", "", "", "", "", false, true);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        // A String compares only with the name. Comparing with a Cookie uses name, domain and
        // comment, while value and path are ignored; these fields must be non-null.
        if (o instanceof String) {
            return name.equals(o);
        } else if (o instanceof Cookie) {
            Cookie c = (Cookie) o;
            return name.equals(c.name) && domain.equals(c.domain) && comment.equals(c.comment);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Uses only the name, which equal cookies always share.
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }

    public Cookie(String name, String value, String path, String domain, String comment, boolean secure,
            boolean httpOnly) {
        this.name = name;
        this.value = value;
        this.path = path;
        this.domain = domain;
        this.comment = comment;
        this.secure = secure;
        this.httpOnly = httpOnly;
    }
}
