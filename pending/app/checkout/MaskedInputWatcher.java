package app.checkout;

import android.text.Editable;

import com.oppwa.mobile.connect.utils.e_2;

/**
 * Inserts the separator wherever the mask has that character.
 */
public class MaskedInputWatcher extends FormatTextWatcher {

    public final String separator;
    public final String mask;
    public boolean skipIfComplete = false;

    /**
     * Creates a new instance of {@link MaskedInputWatcher} with the specified parameters.
     *
     * @param separator Separator to use in formatted string.
     * @param mask Mask to use for formatting.
     */
    public MaskedInputWatcher(Character separator, String mask) {
        this.separator = String.valueOf(separator);

        if (mask != null) {
            this.mask = mask;
        } else {
            // With no mask given, the default is four groups of four and one of three.
            this.mask = "#### #### #### #### ###";
        }
    }

    @Override
    public void parseInput(Editable editable) {

    }

    @Override
    public Editable insertSeparator(Editable editable) {
        // When skipping is on and e_2.j holds for the text, it is returned untouched.
        if (skipIfComplete && e_2.j(editable)) {
            return editable;
        }

        // Existing separators are removed, and new ones are placed only at mask positions. The i++
        // steps over the inserted one. Example: with the default mask, "12345" becomes "1234 5".
        for (int i = 0; i < editable.length(); i++) {
            // Removing separator to replace it with the next one
            if (editable.charAt(i) == separator.charAt(0)) {
                formatting = true;
                editable.replace(i, i + 1, "");
            }

            if (i < mask.length() && mask.charAt(i) == separator.charAt(0)) {
                formatting = true;
                editable.insert(i, separator);
                i++;
            }
        }

        return editable;
    }

    public String getSeparator() {
        return separator;
    }

    public String stripSeparator(String source) {
        return source.replace(separator, "");
    }

    public void setSkipIfComplete(boolean skipIfComplete) {
        this.skipIfComplete = skipIfComplete;
    }
}
