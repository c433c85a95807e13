/*
 * Formats an expiry date as it is typed by keeping one separator at a fixed position, and stores
 * the month and the expanded year parsed from the text. FormatTextWatcher calls insertSeparator
 * for ordinary edits and parseInput after a single deletion, and both end in parseParts. Every
 * edit made here sets formatting first, so afterTextChanged skips the text change that edit
 * causes.
 */
package app.checkout;

import android.text.Editable;

import java.util.Calendar;

public class ExpiryDateWatcher extends FormatTextWatcher {

    public final String separator;
    public final int separatorPosition;

    public String month;
    public String year;

    public ExpiryDateWatcher(Character separator, int separatorPosition) {
        this.separator = String.valueOf(separator);
        this.separatorPosition = separatorPosition;
        this.month = "";
        this.year = "";
    }

    @Override
    public void parseInput(Editable input) {
        String expiry = input.toString();
        parseParts(expiry);
    }

    @Override
    public Editable insertSeparator(Editable input) {
        removeSeparator(input);

        // Once the separator is removed, text shorter than the position gets none, and month and
        // year keep their old values.
        if (input.length() < separatorPosition) {
            return input;
        }

        // With position 2 and '/', "12" becomes "12/" by appending, and "123" becomes "12/3" by
        // inserting.
        if (input.length() == separatorPosition) {
            formatting = true;
            input.append(separator);
        } else {
            formatting = true;
            input.insert(separatorPosition, separator);
        }

        String result = input.toString();
        parseParts(result);

        return input;
    }

    public final void removeSeparator(Editable input) {
        int length = input.length();
        for (int i = 0; i < length; i++) {
            if (input.charAt(i) == separator.charAt(0)) {
                formatting = true;
                input.replace(i, i + 1, "");
                break;
            }
        }
    }

    public final void parseParts(String expiry) {
        if (!expiry.contains(separator)) {
            return;
        }

        String[] parts = expiry.split(separator);

        // For "12/", split drops the empty tail and gives one part, so only the month changes and
        // the year keeps its old value.
        if (parts.length > 0) {
            month = parts[0];
        }
        if (parts.length > 1) {
            String partYear = parts[1];
            year = expandYear(partYear);
        }
    }

    // Prefixes a two-digit year with the current century.
    public final String expandYear(String year) {
        if (year.length() == 2) {
            Calendar calendar = Calendar.getInstance();
            int century = calendar.get(Calendar.YEAR) / 100;
            return century + year;
        } else {
            return year;
        }
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

}
