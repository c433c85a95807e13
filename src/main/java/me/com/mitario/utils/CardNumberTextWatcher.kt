package me.com.mitario.utils

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

class CardNumberTextWatcher : TextWatcher {

    /**
     * s.insert fires afterTextChanged again; this flag turns those nested calls into no-ops.
     */
    private var isFormatting = false
    /**
     * The 16-character limit counts the spaces already inserted.
     */
    override fun afterTextChanged(s: Editable) {
        // Make sure to format only if not doing it already
        // Also, format only if the text isn't too long
        if (!isFormatting && s.length <= 16) {
            // Set a flag to make sure we're not doing this already
            isFormatting = true
            // Spaces go at 4, 9 and 14, e.g. "12345678" becomes "1234 5678". s.length is re-read
            // after each insert.
            var i = 4
            while (i < s.length) {
                if (s.toString()[i] != ' ') s.insert(i, " ")
                i += 5
            }

            // Done formatting: set flag back to false
            isFormatting = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        Log.d("CreditCardNumberFormattingTextWatcher", "beforeTextChanged length:${s.length} start:$start after:$after count:$count")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Log.d("CreditCardNumberFormattingTextWatcher", "onTextChanged length:${s.length} start:$start before:$before count:$count")
    }

}
