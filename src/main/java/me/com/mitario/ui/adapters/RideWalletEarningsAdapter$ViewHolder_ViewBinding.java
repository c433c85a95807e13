/*
 * Attaches a RideWalletEarningsAdapter.ViewHolder to a statement row. The constructor finds eight
 * required TextViews by id and stores them in the holder, and unbind nulls them so the holder no
 * longer refers to the row. Each lookup throws if its id is missing or the view found is not a
 * TextView.
 */
package me.com.mitario.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideWalletEarningsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RideWalletEarningsAdapter.ViewHolder target;

  public RideWalletEarningsAdapter$ViewHolder_ViewBinding(RideWalletEarningsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", TextView.class);
    target.txtStatementType = Utils.findRequiredViewAsType(source, R.id.txtStatementType, "field 'txtStatementType'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtFee = Utils.findRequiredViewAsType(source, R.id.txtFee, "field 'txtFee'", TextView.class);
    target.txtRideValue = Utils.findRequiredViewAsType(source, R.id.txtRideValue, "field 'txtRideValue'", TextView.class);
    // The arrows are also fetched as TextViews, so the layout must declare them as TextView or a
    // subclass.
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrowUp, "field 'arrowUp'", TextView.class);
    target.arrowDown = Utils.findRequiredViewAsType(source, R.id.arrowDown, "field 'arrowDown'", TextView.class);
  }

  @Override
  public void unbind() {
    RideWalletEarningsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtValue = null;
    target.txtStatementType = null;
    target.txtDescription = null;
    target.txtFee = null;
    target.txtRideValue = null;
    target.arrowUp = null;
    target.arrowDown = null;
  }
}
