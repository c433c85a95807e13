/*
 * Holds a time value read as tag 23 or tag 24 text. onEnd copies the decoded text and its tag.
 * normalizeTime turns either form into one with a four-digit year and strips the Z characters from
 * its ends.
 */
package app.crypto;

import app.codec.Strings;
import text.StringUtil;

public class NameInfo extends GzipHeaderReader {

    // ImplicitTag: 23 = UTCTime, 24 = GeneralizedTime
    public String timeString = "";

    public NameInfo() {
        // Defaults to tag 23 with strictCheck off; onEnd overwrites the tag with the decoded
        // flags.
        expectedMethod = 23;
        strictCheck = false;
    }

    @Override
    public void writeResult(BerCodec w) throws CryptoException2 {
        // Write value as implicitly tagged string
        byte[] bytes = Base64Util.stringToBytesDefault(timeString);
        // The tag written is whatever expectedMethod holds, so a value read as tag 24 is written
        // back as 24.
        w.writeRaw(bytes, expectedMethod);
    }

    @Override
    public void onEnd() {
        // Records the decoded tag in expectedMethod, so normalizeTime and writeResult follow the
        // tag that was read.
        timeString = Base64Util.newStringFromBytes(payload);
        expectedMethod = flags;
    }

    /**
     * Returns normalized string for UTCTime/GeneralizedTime.
     *
     */
    public String normalizeTime() {
        String value;
        // Tag 23 needs exactly 13 chars and tag 24 exactly 15; any other pairing throws.
        if (expectedMethod == 0x17 && timeString.length() == 13) {
            // Two-digit years below 50 get the prefix "20", the rest "19"
            int year = Integer.parseInt(Base64Util.substringOf(timeString, 0, 2));
            // For example, "491231235959Z" has year 49 and becomes "20491231235959Z", while
            // "990101000000Z" becomes "19990101000000Z".
            if (year < 50) {
                value = StringUtil.builderOf("20").append(timeString).toString();
            } else {
                value = StringUtil.builderOf("19").append(timeString).toString();
            }
        } else if (expectedMethod == 0x18 && timeString.length() == 15) {
            value = timeString;
        } else {
            throw new CryptoException2(Strings.lookupZ(304, 31, 18));
        }

        // Strip leading and trailing 'Z' characters
        if (value.endsWith("Z")) {
            char[] stripChars = new char[]{'Z'};
            if (!Base64Util.isEmpty(value)) {
                int i;
                inner1:
                for (i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);
                    for (char stripChars1 : stripChars) {
                        if (ch == stripChars1) {
                            continue inner1;
                        }
                    }
                    break;
                }
                // A value made only of strip characters keeps its start
                if (i >= value.length()) {
                    i = 0;
                }
                int j;
                inner2:
                for (j = value.length() - 1; j >= 0; j--) {
                    char ch = value.charAt(j);
                    for (char stripChars1 : stripChars) {
                        if (ch == stripChars1) {
                            continue inner2;
                        }
                    }
                    break;
                }
                // ...and its end
                if (j < 0) {
                    j = value.length() - 1;
                }
                // Trimming "20491231235959Z" yields "20491231235959". Values not ending in Z skip
                // this block and are returned unchanged.
                return value.substring(i, j + 1);
            } else {
                value = "";
            }
        }
        return value;
    }

    /**
     * Builds a value directly from text, tagged 23 until onEnd or a caller changes the tag.
     */
    public NameInfo(String s) {
        expectedMethod = 23;
        timeString = s;
        strictCheck = false;
    }

}
