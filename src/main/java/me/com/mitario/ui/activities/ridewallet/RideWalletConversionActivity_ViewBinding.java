/*
 * Connects RideWalletConversionActivity to its layout. The constructor finds the amount field, the
 * currency label, the billing balance label and the error message, and routes taps and focus
 * changes on the amount field, and taps on the convert button, to the activity's handlers. unbind
 * clears those fields and detaches the listeners; it must follow the constructor and can run only
 * once.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideWalletConversionActivity_ViewBinding implements Unbinder {
  private RideWalletConversionActivity target;

  private View viewConvertValue;

  private View viewConvert;

  public RideWalletConversionActivity_ViewBinding(RideWalletConversionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideWalletConversionActivity_ViewBinding(final RideWalletConversionActivity target,
      View source) {
    this.target = target;

    View view;
    // The amount field is looked up once and used for the field, the click handler and the focus
    // handler.
    view = Utils.findRequiredView(source, R.id.convert_value, "field 'mEtConvertValue', method 'onClickEditText', and method 'onConvertFocusChange'");
    target.mEtConvertValue = Utils.castView(view, R.id.convert_value, "field 'mEtConvertValue'", EditText.class);
    viewConvertValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditText();
      }
    });
    // Both gaining and losing focus call onConvertFocusChange; the focus flag p1 is not passed on.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onConvertFocusChange();
      }
    });
    target.mCurrencyLabel = Utils.findRequiredViewAsType(source, R.id.convert_currency, "field 'mCurrencyLabel'", TextView.class);
    target.mCurrentBillingBalance = Utils.findRequiredViewAsType(source, R.id.current_billing_balance, "field 'mCurrentBillingBalance'", TextView.class);
    target.mConvertErrorMessage = Utils.findRequiredViewAsType(source, R.id.wallet_convert_error_message, "field 'mConvertErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_convert, "method 'onClickConfirmButton'");
    viewConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmButton();
      }
    });
  }

  @Override
  public void unbind() {
    RideWalletConversionActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtConvertValue = null;
    target.mCurrencyLabel = null;
    target.mCurrentBillingBalance = null;
    target.mConvertErrorMessage = null;

    // The amount field had two listeners attached, so both are removed.
    viewConvertValue.setOnClickListener(null);
    viewConvertValue.setOnFocusChangeListener(null);
    viewConvertValue = null;
    viewConvert.setOnClickListener(null);
    viewConvert = null;
  }
}
