/*
 * Attaches a RideOfferAdapter.ViewHolder to its row: the constructor finds seven required child
 * views by id and assigns them to the holder's fields, and unbind sets them back to null. A lookup
 * throws an exception if its id is missing or, for typed fields, if the view is of another class.
 */
package me.com.mitario.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideOfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RideOfferAdapter.ViewHolder target;

  public RideOfferAdapter$ViewHolder_ViewBinding(RideOfferAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mDestinationAddress = Utils.findRequiredViewAsType(source, R.id.destination_address, "field 'mDestinationAddress'", TextView.class);
    // color_view is fetched as a plain View, so no type check applies to it.
    target.mColorView = Utils.findRequiredView(source, R.id.color_view, "field 'mColorView'");
    target.mTipContainer = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'mTipContainer'", LinearLayout.class);
    target.mTipValue = Utils.findRequiredViewAsType(source, R.id.tip_value, "field 'mTipValue'", TextView.class);
    target.mContainerReference = Utils.findRequiredViewAsType(source, R.id.reference_container, "field 'mContainerReference'", LinearLayout.class);
    target.mReferenceValue = Utils.findRequiredViewAsType(source, R.id.reference_value, "field 'mReferenceValue'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RideOfferAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDestinationAddress = null;
    target.mColorView = null;
    target.mTipContainer = null;
    target.mTipValue = null;
    target.mContainerReference = null;
    target.mReferenceValue = null;
    target.mTitle = null;
  }
}
