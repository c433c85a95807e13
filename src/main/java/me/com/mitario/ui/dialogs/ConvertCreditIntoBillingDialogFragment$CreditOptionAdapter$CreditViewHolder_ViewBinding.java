/*
 * Binds the credit option row's button into its view holder and releases it again. The constructor
 * finds the required button by id in the row view and stores it in the holder's mOption field, and
 * unbind clears both that field and the held target.
 */
package me.com.mitario.ui.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class ConvertCreditIntoBillingDialogFragment$CreditOptionAdapter$CreditViewHolder_ViewBinding implements Unbinder {
  private ConvertCreditIntoBillingDialogFragment.CreditOptionAdapter.CreditViewHolder target;

  public ConvertCreditIntoBillingDialogFragment$CreditOptionAdapter$CreditViewHolder_ViewBinding(
      ConvertCreditIntoBillingDialogFragment.CreditOptionAdapter.CreditViewHolder target,
      View source) {
    this.target = target;

    target.mOption = Utils.findRequiredViewAsType(source, R.id.bt_credit_option, "field 'mOption'", Button.class);
  }

  @Override
  public void unbind() {
    ConvertCreditIntoBillingDialogFragment.CreditOptionAdapter.CreditViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOption = null;
  }
}
