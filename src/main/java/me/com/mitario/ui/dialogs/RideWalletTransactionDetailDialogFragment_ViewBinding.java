/*
 * Binds the views of the ride-wallet transaction detail dialog onto its fragment's fields and
 * wires the OK button, then undoes all of it on unbind. The constructor looks up each view by id
 * in the inflated source and assigns it to the matching field on the target, failing at once if
 * any id is missing or has another type. The binder's only state is the target and the OK button
 * view. Unbind must therefore come after construction and run just once; a second call throws.
 */
package me.com.mitario.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideWalletTransactionDetailDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled in. Unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private RideWalletTransactionDetailDialogFragment target;

  /**
   * Kept so unbind can detach the click listener it installed; the other views need nothing beyond
   * having their fields nulled.
   */
  private View okButtonView;

  public RideWalletTransactionDetailDialogFragment_ViewBinding(
      final RideWalletTransactionDetailDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view cannot be cast to the
    // given class. The quoted string names the field in that error message.
    target.mPanelPickup = Utils.findRequiredViewAsType(source, R.id.panelPickup, "field 'mPanelPickup'", LinearLayout.class);
    target.mTxtPickup = Utils.findRequiredViewAsType(source, R.id.txtPickup, "field 'mTxtPickup'", TextView.class);
    target.mPanelDestination = Utils.findRequiredViewAsType(source, R.id.panelDestination, "field 'mPanelDestination'", LinearLayout.class);
    target.mTxtDestination = Utils.findRequiredViewAsType(source, R.id.txtDestination, "field 'mTxtDestination'", TextView.class);
    target.mPanelReference = Utils.findRequiredViewAsType(source, R.id.panelReference, "field 'mPanelReference'", LinearLayout.class);
    // The "Row" fields are RelativeLayout containers, not TextViews, despite the mTxt prefix.
    // Changing those views' types in the layout breaks these casts.
    target.mTxtRideValueRow = Utils.findRequiredViewAsType(source, R.id.txtRideValueRow, "field 'mTxtRideValueRow'", RelativeLayout.class);
    target.mTxtDiscountRow = Utils.findRequiredViewAsType(source, R.id.txtDiscountRow, "field 'mTxtDiscountRow'", RelativeLayout.class);
    target.mTxtCancellationFineRow = Utils.findRequiredViewAsType(source, R.id.txtCancellationFineRow, "field 'mTxtCancellationFineRow'", RelativeLayout.class);
    target.mTxtAmountSurchargeRow = Utils.findRequiredViewAsType(source, R.id.txtAmountSurchargeRow, "field 'mTxtAmountSurchargeRow'", RelativeLayout.class);
    target.mTxtAmountVatRow = Utils.findRequiredViewAsType(source, R.id.txtAmountVatRow, "field 'mTxtAmountVatRow'", RelativeLayout.class);
    target.mTxtTotalValueRow = Utils.findRequiredViewAsType(source, R.id.txtTotalValueRow, "field 'mTxtTotalValueRow'", RelativeLayout.class);
    target.mTxtReference = Utils.findRequiredViewAsType(source, R.id.txtReference, "field 'mTxtReference'", TextView.class);
    target.mTxtPassenger = Utils.findRequiredViewAsType(source, R.id.txtPassenger, "field 'mTxtPassenger'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTxtRideValue = Utils.findRequiredViewAsType(source, R.id.txtRideValue, "field 'mTxtRideValue'", TextView.class);
    target.mTxtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'mTxtDiscount'", TextView.class);
    target.mTxtCancellationFine = Utils.findRequiredViewAsType(source, R.id.txtCancellationFine, "field 'mTxtCancellationFine'", TextView.class);
    target.mTxtAmountSurcharge = Utils.findRequiredViewAsType(source, R.id.txtAmountSurcharge, "field 'mTxtAmountSurcharge'", TextView.class);
    target.mTxtAmountVat = Utils.findRequiredViewAsType(source, R.id.txtAmountVat, "field 'mTxtAmountVat'", TextView.class);
    target.mTxtTotalValue = Utils.findRequiredViewAsType(source, R.id.txtTotalValue, "field 'mTxtTotalValue'", TextView.class);
    target.mTxtRideCode = Utils.findRequiredViewAsType(source, R.id.txtRideCode, "field 'mTxtRideCode'", TextView.class);
    target.mTxtTransactionDate = Utils.findRequiredViewAsType(source, R.id.txtTransactionDate, "field 'mTxtTransactionDate'", TextView.class);
    // The processed and deposit-date rows are bound as RelativeLayout containers, separate from
    // the mTxtRideProcessed and mTxtDepositDate text views inside them.
    target.mRideProcessedLayout = Utils.findRequiredViewAsType(source, R.id.rideProcessedRow, "field 'mRideProcessedLayout'", RelativeLayout.class);
    target.mRideDepositDateLayout = Utils.findRequiredViewAsType(source, R.id.rideDepositDateRow, "field 'mRideDepositDateLayout'", RelativeLayout.class);
    target.mTxtRideProcessed = Utils.findRequiredViewAsType(source, R.id.txtRideProcessed, "field 'mTxtRideProcessed'", TextView.class);
    target.mTxtDepositDate = Utils.findRequiredViewAsType(source, R.id.txtDepositDate, "field 'mTxtDepositDate'", TextView.class);
    target.mTxtReportAnIssue = Utils.findRequiredViewAsType(source, R.id.tvReportAnIssue, "field 'mTxtReportAnIssue'", TextView.class);
    target.mTxtIssueReported = Utils.findRequiredViewAsType(source, R.id.tvIssueReported, "field 'mTxtIssueReported'", TextView.class);
    // The OK button is looked up only as a plain View because only its click is used. The label
    // names onOkClick in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btOk, "method 'onOkClick'");
    okButtonView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onOkClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the null check and the field
    // resets all work on the same reference.
    RideWalletTransactionDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks the binding as released, which makes any later unbind
    // throw.
    this.target = null;

    // Nulling every bound field lets the views be collected once the dialog's view hierarchy is
    // gone. Code that touches them afterwards sees null.
    target.mPanelPickup = null;
    target.mTxtPickup = null;
    target.mPanelDestination = null;
    target.mTxtDestination = null;
    target.mPanelReference = null;
    target.mTxtRideValueRow = null;
    target.mTxtDiscountRow = null;
    target.mTxtCancellationFineRow = null;
    target.mTxtAmountSurchargeRow = null;
    target.mTxtAmountVatRow = null;
    target.mTxtTotalValueRow = null;
    target.mTxtReference = null;
    target.mTxtPassenger = null;
    target.mTitle = null;
    target.mTxtRideValue = null;
    target.mTxtDiscount = null;
    target.mTxtCancellationFine = null;
    target.mTxtAmountSurcharge = null;
    target.mTxtAmountVat = null;
    target.mTxtTotalValue = null;
    target.mTxtRideCode = null;
    target.mTxtTransactionDate = null;
    target.mRideProcessedLayout = null;
    target.mRideDepositDateLayout = null;
    target.mTxtRideProcessed = null;
    target.mTxtDepositDate = null;
    target.mTxtReportAnIssue = null;
    target.mTxtIssueReported = null;

    // Removes the listener so the button no longer holds a reference back to the fragment through
    // the anonymous class.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
