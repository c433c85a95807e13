package app.checkout;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

/**
 * Base for inputs that insert a separator while typing. insertSeparator formats the text and
 * parseInput reads values without reformatting.
 */
public abstract class FormatTextWatcher implements TextWatcher {

    // Set while the watcher edits the text itself, so that change is skipped.
    public boolean formatting = false;
    public int lastLength;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public final InputFilter[] noFilters = new InputFilter[0];

    @Override
    public void afterTextChanged(Editable input) {
        if (formatting) {
            formatting = false;
            lastLength = input.length();
            return;
        }
        // hack to recognize single backspace key press
        if (input.length() - lastLength == -1) {
            lastLength = input.length();
            parseInput(input);
            return;
        }
        lastLength = input.length();
        // temporarily disabling filters while inserting separator
        InputFilter[] filters = input.getFilters();
        input.setFilters(noFilters);
        // Filters are restored on the returned Editable, so insertSeparator must return the input
        // it was given.
        insertSeparator(input).setFilters(filters);
    }

    public abstract void parseInput(Editable input);

    public abstract Editable insertSeparator(Editable input);

}
