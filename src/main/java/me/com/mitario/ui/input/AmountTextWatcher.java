package me.com.mitario.ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.EditTextUtils;

/**
 * Reads a money field as typed digits: in an area with decimals the last two digits are the
 * cents, so typing 1, 2, 5, 0 gives 12.50. The field is rewritten in the formatter's form and the
 * listener hears the amount.
 */
public class AmountTextWatcher implements TextWatcher {

    public interface OnAmountChangedListener {
        void onAmountChanged(double amount);
    }

    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private final EditText input;
    private final CurrencyFormatter formatter;
    private final OnAmountChangedListener listener;

    public AmountTextWatcher(EditText input, CurrencyFormatter formatter, OnAmountChangedListener listener) {
        this.input = input;
        this.formatter = formatter;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        input.removeTextChangedListener(this);
        String digits = s.toString().replaceAll("\\D", "");
        BigDecimal value = new BigDecimal(digits.isEmpty() ? "0" : digits);
        if (formatter.isDecimal()) {
            value = value.divide(HUNDRED, 2, RoundingMode.HALF_UP);
        }
        double amount = value.doubleValue();
        input.setText(formatter.format(amount, false));
        EditTextUtils.moveCursorToEnd(input);
        input.addTextChangedListener(this);
        listener.onAmountChanged(amount);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
