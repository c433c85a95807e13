/*
 * Connects RideWalletAddCreditsActivity to its layout. The constructor looks up each view the
 * activity needs, stores it in the activity's fields, and attaches click handlers to the top-up
 * button and the Next button; unbind reverses all of it. For an activity, views are read from its
 * window's decor view. unbind may run only once per binding, and it needs the button views stored
 * by the constructor to detach their listeners.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideWalletAddCreditsActivity_ViewBinding implements Unbinder {
  private RideWalletAddCreditsActivity target;

  /**
   * Kept only so unbind can remove the top-up button's click listener; viewNext holds the Next
   * button for the same reason.
   */
  private View viewTopUpMadaCard;

  private View viewNext;

  public RideWalletAddCreditsActivity_ViewBinding(RideWalletAddCreditsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideWalletAddCreditsActivity_ViewBinding(final RideWalletAddCreditsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the typed lookups also
    // throw if the view is not of the named class; the quoted text names the member in that error.
    target.mTxtCreditCode = Utils.findRequiredViewAsType(source, R.id.txtCreditCode, "field 'mTxtCreditCode'", EditText.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'mTxtHeader'", TextView.class);
    target.mTxtValidatedCode = Utils.findRequiredViewAsType(source, R.id.txtValidatedCode, "field 'mTxtValidatedCode'", TextView.class);
    target.mTxtValidationMessage = Utils.findRequiredViewAsType(source, R.id.txtValidationMessage, "field 'mTxtValidationMessage'", TextView.class);
    target.mTxtMoreInfo = Utils.findRequiredViewAsType(source, R.id.txtMoreInfo, "field 'mTxtMoreInfo'", TextView.class);
    target.mPanelEnterCode = Utils.findRequiredView(source, R.id.panelEnterCode, "field 'mPanelEnterCode'");
    target.mPanelInvalidCode = Utils.findRequiredView(source, R.id.panelInvalidCode, "field 'mPanelInvalidCode'");
    target.mPanelValidCode = Utils.findRequiredView(source, R.id.panelValidCode, "field 'mPanelValidCode'");
    target.mUseWalletCreditLayout = Utils.findRequiredViewAsType(source, R.id.ll_use_wallet_credit, "field 'mUseWalletCreditLayout'", LinearLayout.class);
    target.mWalletBalanceLabel = Utils.findRequiredViewAsType(source, R.id.txt_wallet_balance_available, "field 'mWalletBalanceLabel'", TextView.class);
    // One lookup serves both the field and the click handler, and castView checks that the same
    // view is a Button before it is stored.
    view = Utils.findRequiredView(source, R.id.bt_top_up_mada_card, "field 'btnTopupMadaCard' and method 'onClickAddCreditByDriverWallet'");
    target.btnTopupMadaCard = Utils.castView(view, R.id.bt_top_up_mada_card, "field 'btnTopupMadaCard'", Button.class);
    viewTopUpMadaCard = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap reaches onClickAddCreditByDriverWallet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCreditByDriverWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "method 'onClickNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    RideWalletAddCreditsActivity target = this.target;
    // A second call fails here instead of clearing the fields of an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCreditCode = null;
    target.mTxtHeader = null;
    target.mTxtValidatedCode = null;
    target.mTxtValidationMessage = null;
    target.mTxtMoreInfo = null;
    target.mPanelEnterCode = null;
    target.mPanelInvalidCode = null;
    target.mPanelValidCode = null;
    target.mUseWalletCreditLayout = null;
    target.mWalletBalanceLabel = null;
    target.btnTopupMadaCard = null;

    viewTopUpMadaCard.setOnClickListener(null);
    viewTopUpMadaCard = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
