/*
 * Connects the views of a PaymentReceiptActivity layout to its fields and clears them again. The
 * one-argument constructor passes the window's decor view to the two-argument one, which finds
 * each id inside that source and casts it to the field's type. unbind() nulls the target first and
 * then each field, so a second call throws.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class PaymentReceiptActivity_ViewBinding implements Unbinder {
  private PaymentReceiptActivity target;

  public PaymentReceiptActivity_ViewBinding(PaymentReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentReceiptActivity_ViewBinding(PaymentReceiptActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or holds a view of another type; the quoted field
    // name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTitle'", TextView.class);
    target.tvDriverEarning = Utils.findRequiredViewAsType(source, R.id.textViewEarningValue, "field 'tvDriverEarning'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.textViewCommissionValue, "field 'tvCommission'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    PaymentReceiptActivity target = this.target;
    // Reading and nulling the target first means the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTitle = null;
    target.tvDriverEarning = null;
    target.tvCommission = null;
    target.group = null;
    target.btnOk = null;
  }
}
