/*
 * Connects RideWalletEarningsActivity to its layout. The constructor stores the withdraw button
 * and balance label in the activity and routes taps on the withdraw and convert buttons to their
 * handlers. unbind clears those fields and listeners, and can run only once.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideWalletEarningsActivity_ViewBinding implements Unbinder {
  private RideWalletEarningsActivity target;

  private View viewWithdraw;

  private View viewConvert;

  public RideWalletEarningsActivity_ViewBinding(RideWalletEarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideWalletEarningsActivity_ViewBinding(final RideWalletEarningsActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup of the withdraw button feeds both mBtWithdraw and the click listener. The
    // convert button is bound only for clicks, so its view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'mBtWithdraw' and method 'onClickWithdrawButton'");
    target.mBtWithdraw = Utils.castView(view, R.id.bt_withdraw, "field 'mBtWithdraw'", Button.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithdrawButton();
      }
    });
    target.mBalanceLabel = Utils.findRequiredViewAsType(source, R.id.wallet_balance_value, "field 'mBalanceLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_convert, "method 'onClickConvertCreditButton'");
    viewConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConvertCreditButton();
      }
    });
  }

  @Override
  public void unbind() {
    RideWalletEarningsActivity target = this.target;
    // Calling unbind again throws rather than touching an activity whose bindings are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtWithdraw = null;
    target.mBalanceLabel = null;

    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewConvert.setOnClickListener(null);
    viewConvert = null;
  }
}
