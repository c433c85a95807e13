/*
 * Input filter that accepts an inserted chunk only if every character is a letter, a digit or,
 * when allowed, a space. Returning "" drops the whole chunk, and null keeps it unchanged. For
 * example, pasting "ab-1" inserts nothing.
 */
package app.checkout;

import android.text.InputFilter;
import android.text.Spanned;

public class AlphanumericFilter implements InputFilter {

    public final boolean allowSpaces;

    public AlphanumericFilter(boolean allowSpaces) {
        this.allowSpaces = allowSpaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!allowSpaces && c == ' ') {
                return "";
            }

            if (!(c == ' ' || Character.isLetterOrDigit(c))) {
                return "";
            }
        }

        return null;
    }
}
