package me.com.mitario.ui.activities;

import android.widget.EditText;

import androidx.databinding.BaseObservable;

import java.math.BigDecimal;

import me.com.mitario.models.Area;
import me.com.mitario.rules.CurrencyFormatter;

/**
 * The uneditable fare screen's amounts: the ride's fare, which the driver can't change, and the
 * extra fee the driver types into the fee input (digits only; cents where the area counts them).
 */
public class ApiClient extends BaseObservable {

    private final PaymentUneditableFareActivity activity;
    private final Area area;
    private final CurrencyFormatter currencyFormatter;
    private final EditText feeInput;
    private double fareValue;

    public ApiClient(PaymentUneditableFareActivity activity, Area area, CurrencyFormatter currencyFormatter,
                     EditText feeInput, double fareValue) {
        this.activity = activity;
        this.area = area;
        this.currencyFormatter = currencyFormatter;
        this.feeInput = feeInput;
        this.fareValue = fareValue;
    }

    public double getFareValue() {
        return fareValue;
    }

    public void setFareValue(double fareValue) {
        this.fareValue = fareValue;
        notifyChange();
    }

    /** The fare as the screen shows it, with the currency symbol. */
    public String getFareText() {
        return currencyFormatter.format(fareValue, true);
    }

    public double getExtraValue() {
        String digits = feeInput.getText().toString().replaceAll("\\D", "");
        BigDecimal value = new BigDecimal(digits.isEmpty() ? "0" : digits);
        return (area.isDecimal ? value.movePointLeft(2) : value).doubleValue();
    }

    public void setExtraValue(double extraValue) {
        feeInput.setText(currencyFormatter.format(extraValue, false));
    }

    public String getFeeInputText() {
        return feeInput.getText().toString();
    }

    public void setFeeInputText(String text) {
        feeInput.setText(text);
    }

    /** The next button: on to the charge with the fare and the extra fee. */
    public void onNextClick() {
        activity.startChargeActivity();
    }
}
