package me.com.mitario.utils;

import android.widget.EditText;

/**
 * Cursor and focus helpers for input fields.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    public static void moveCursorToEnd(EditText input) {
        input.setSelection(input.getText().length());
    }

    /** Focuses the field with the cursor after its text, ready for typing. */
    public static void prepareForInput(EditText input) {
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        moveCursorToEnd(input);
    }
}
