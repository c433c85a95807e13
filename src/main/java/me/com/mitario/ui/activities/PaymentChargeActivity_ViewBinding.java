/*
 * Connects the views of a PaymentChargeActivity layout to that activity's fields and later clears
 * them. The one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor looks up each id inside the given source view and casts the result to the field's
 * type. unbind() nulls the stored target first and then each field, so the binding can be released
 * only once.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;
import me.com.mitario.utils.ExpandableCardView;

public class PaymentChargeActivity_ViewBinding implements Unbinder {
  private PaymentChargeActivity target;

  public PaymentChargeActivity_ViewBinding(PaymentChargeActivity target) {
    // Using the decor view means the lookup covers the whole window, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentChargeActivity_ViewBinding(PaymentChargeActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is missing from the source view or holds a
    // view of another type; the quoted field name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTitle'", TextView.class);
    target.mPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvUserPaymentMethod, "field 'mPaymentMethod'", TextView.class);
    target.mCashCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.tvCurrencySymbol, "field 'mCashCurrencySymbol'", TextView.class);
    target.mPassengerCashInput = Utils.findRequiredViewAsType(source, R.id.tvChargeAmount, "field 'mPassengerCashInput'", TextView.class);
    target.mRideDetailCardView = Utils.findRequiredViewAsType(source, R.id.expandCardViewRideDetail, "field 'mRideDetailCardView'", ExpandableCardView.class);
    target.mWalletDetailCardView = Utils.findRequiredViewAsType(source, R.id.expandCardViewWalletDetail, "field 'mWalletDetailCardView'", ExpandableCardView.class);
    target.mBtnCharge = Utils.findRequiredViewAsType(source, R.id.btnCharge, "field 'mBtnCharge'", Button.class);
    target.mTvVatMessage = Utils.findRequiredViewAsType(source, R.id.tvVatMessage, "field 'mTvVatMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentChargeActivity target = this.target;
    // Reading and nulling the target up front makes a second unbind() throw instead of writing
    // nulls into an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTitle = null;
    target.mPaymentMethod = null;
    target.mCashCurrencySymbol = null;
    target.mPassengerCashInput = null;
    target.mRideDetailCardView = null;
    target.mWalletDetailCardView = null;
    target.mBtnCharge = null;
    target.mTvVatMessage = null;
  }
}
