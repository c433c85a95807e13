/*
 * Binds the four text fields of the simple transaction dialog and routes OK button clicks to the
 * fragment's dismiss method. Unbind nulls those fields and removes the listener. Construction must
 * come before unbind, and a second unbind throws because the stored target has already been
 * cleared.
 */
package me.com.mitario.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideWalletTransactionDialogFragment_ViewBinding implements Unbinder {
  private RideWalletTransactionDialogFragment target;

  private View okButtonView;

  public RideWalletTransactionDialogFragment_ViewBinding(
      final RideWalletTransactionDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the dialog layout or is not a TextView; the quoted string
    // names the field in that error.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mTxtTransactionValue = Utils.findRequiredViewAsType(source, R.id.txtTransactionValue, "field 'mTxtTransactionValue'", TextView.class);
    target.mTxtTransactionCode = Utils.findRequiredViewAsType(source, R.id.txtTransactionCode, "field 'mTxtTransactionCode'", TextView.class);
    target.mTxtTransactionDate = Utils.findRequiredViewAsType(source, R.id.txtTransactionDate, "field 'mTxtTransactionDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btOk, "method 'dismiss'");
    okButtonView = view;
    // The debouncing listener drops rapid repeat taps, so dismiss runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through to match the dismiss(View) signature.
        target.dismiss(v);
      }
    });
  }

  @Override
  public void unbind() {
    RideWalletTransactionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTransactionValue = null;
    target.mTxtTransactionCode = null;
    target.mTxtTransactionDate = null;

    // Detaching the listener breaks the anonymous class's reference to the fragment.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
