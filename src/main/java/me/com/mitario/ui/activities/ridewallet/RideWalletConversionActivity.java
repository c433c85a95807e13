/*
 * Lets the user type a whole-number amount to convert from the billing balance and returns it to
 * the caller as a long. onCreate shows the billing balance passed in the intent and seeds the
 * input with a formatted zero. A text watcher then keeps convertValue equal to the digits typed
 * and rewrites the field with the formatted amount after every keystroke. Tap and focus handlers
 * keep the cursor at the end so new digits are appended, and confirming a nonzero amount sets it
 * as RESULT_OK data and finishes.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import me.com.mitario.R;
import me.com.mitario.models.Balance;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;

public class RideWalletConversionActivity extends AppCompatActivity {
  public static final String EXTRA_BALANCE = "me.com.mitario.extra.BALANCE";
  public static final String EXTRA_CONVERT_VALUE = "me.com.mitario.extra.CONVERT_VALUE";

  @BindView(R.id.current_billing_balance) TextView mCurrentBillingBalance;
  @BindView(R.id.convert_value) EditText mEtConvertValue;
  @BindView(R.id.convert_currency) TextView mCurrencyLabel;
  @BindView(R.id.wallet_convert_error_message) TextView mConvertErrorMessage;

  /**
   * Holds the typed digits read as one number; it starts at 0 and is the value returned under
   * EXTRA_CONVERT_VALUE.
   */
  private long convertValue;
  private CurrencyFormatter formatter;
  private TextWatcher valueWatcher = new ConvertValueWatcher();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_drive_wallet_convert);
    ButterKnife.bind(this);

    Balance billingBalance = (Balance) getIntent().getSerializableExtra(EXTRA_BALANCE);

    formatter = ServiceLocator.getInstance().getCurrencyFormatter();
    mCurrencyLabel.setText(ServiceLocator.getInstance().getCurrencyFormatter().getCurrencySymbol());
    mCurrentBillingBalance.setText(
        getString(R.string.current_billing_balance, formatter.format(billingBalance.balanceBilling, true)));
    // Set before the watcher is attached, so this first text is not read as a keystroke.
    mEtConvertValue.setText(formatter.format(0.0, false));
    mEtConvertValue.addTextChangedListener(valueWatcher);
  }

  private void showError(String text) {
    mConvertErrorMessage.setVisibility(View.VISIBLE);
    mConvertErrorMessage.setText(text);
  }

  @OnClick(R.id.bt_convert) void onClickConfirmButton() {
    // Zero is the only amount rejected here, and the message quotes the formatted 1.0 as the
    // smallest value.
    if (convertValue == 0) {
      String limitStr = formatter.format(1.0, true);
      showError(getString(R.string.withdraw_invalid_value, limitStr));
      return;
    }

    DialogUtils.hideKeyboard(this);
    mEtConvertValue.clearFocus();
    Intent data = new Intent();
    data.putExtra(EXTRA_CONVERT_VALUE, this.convertValue);
    setResult(RESULT_OK, data);
    finish();
  }

  @OnClick(R.id.convert_value) void onClickEditText() {
    mEtConvertValue.setSelection(mEtConvertValue.getText().length());
  }

  @OnFocusChange(R.id.convert_value)
  void onConvertFocusChange() {
    mEtConvertValue.setSelection(mEtConvertValue.getText().length());
  }

  // Rebuilds the value one digit at a time and shows it formatted again
  private class ConvertValueWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * The watcher is detached while the field is rewritten, because setText would otherwise call
     * back into this method. Example: with convertValue 12, typing 3 gives newText "123" and a
     * value of 123; deleting then gives "12", and deleting from a single digit such as 5 gives
     * "0".
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      mEtConvertValue.removeTextChangedListener(this);
      String current = String.valueOf(convertValue);
      String newText;

      // Only the one character at start is appended. Any change that keeps or lowers the length,
      // such as replacing one selected character, counts as removing the last digit.
      if (isInsertion(before, count))
        newText = current + s.toString().substring(start, start + 1);
      else
        newText = current.length() > 1 ? current.substring(0, current.length() - 1) : "0";

      try {
        // A typed non-digit fails this same parse and is dropped, leaving convertValue unchanged.
        convertValue = Long.parseLong(newText);
      } catch (NumberFormatException e) {
        // An amount beyond the range of a long keeps the previous value.
      }
      String newTextFormatted = formatter.format(convertValue, false);
      mEtConvertValue.setText(newTextFormatted);
      mEtConvertValue.setSelection(newTextFormatted.length());
      mEtConvertValue.addTextChangedListener(this);
    }

    private boolean isInsertion(int before, int count) {
      return count > before;
    }

    @Override public void afterTextChanged(Editable s) {
    }
  }
}
