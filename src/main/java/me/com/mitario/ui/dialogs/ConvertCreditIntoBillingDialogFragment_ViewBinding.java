/*
 * Binds the credit dialog's balance text and option list to their layout views and clears them on
 * unbind. The constructor finds both required views by id in the inflated layout and stores them
 * in the fragment's fields, which populateViews then uses.
 */
package me.com.mitario.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class ConvertCreditIntoBillingDialogFragment_ViewBinding implements Unbinder {
  private ConvertCreditIntoBillingDialogFragment target;

  public ConvertCreditIntoBillingDialogFragment_ViewBinding(
      ConvertCreditIntoBillingDialogFragment target, View source) {
    this.target = target;

    target.mWalletBalanceAvailable = Utils.findRequiredViewAsType(source, R.id.wallet_balance_available, "field 'mWalletBalanceAvailable'", TextView.class);
    target.mCreditOptionList = Utils.findRequiredViewAsType(source, R.id.lv_credit_option, "field 'mCreditOptionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConvertCreditIntoBillingDialogFragment target = this.target;
    // Unbinding twice fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalletBalanceAvailable = null;
    target.mCreditOptionList = null;
  }
}
