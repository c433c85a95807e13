/*
 * Binds the four views of the payment charge screen into the activity's fields with ButterKnife,
 * and clears them again on unbind. Each lookup throws if its id is missing or the view has another
 * type. A second unbind throws because target is already null.
 */
package me.com.mitario.delivery.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class OrderPaymentChargeActivity_ViewBinding implements Unbinder {
  private OrderPaymentChargeActivity target;

  public OrderPaymentChargeActivity_ViewBinding(OrderPaymentChargeActivity target) {
    // Looks the views up in the window's decor view, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPaymentChargeActivity_ViewBinding(OrderPaymentChargeActivity target, View source) {
    this.target = target;

    target.mPassengerCashNotice = Utils.findRequiredViewAsType(source, R.id.passenger_cash_notice, "field 'mPassengerCashNotice'", TextView.class);
    target.mActualFareDetails = Utils.findRequiredViewAsType(source, R.id.btn_actual_fair_details, "field 'mActualFareDetails'", ImageButton.class);
    target.mCashCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.cash_currency_symbol, "field 'mCashCurrencySymbol'", TextView.class);
    target.mPassengerCashInput = Utils.findRequiredViewAsType(source, R.id.passenger_cash_input, "field 'mPassengerCashInput'", EditText.class);
  }

  @Override
  public void unbind() {
    OrderPaymentChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassengerCashNotice = null;
    target.mActualFareDetails = null;
    target.mCashCurrencySymbol = null;
    target.mPassengerCashInput = null;
  }
}
