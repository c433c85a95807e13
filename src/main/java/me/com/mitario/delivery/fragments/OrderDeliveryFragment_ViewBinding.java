/*
 * Butter Knife binding for OrderDeliveryFragment: the constructor looks up three views inside the
 * source view and stores them in the fragment's fields, and unbind nulls those fields again.
 */
package me.com.mitario.delivery.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class OrderDeliveryFragment_ViewBinding implements Unbinder {
  private OrderDeliveryFragment fragment;

  public OrderDeliveryFragment_ViewBinding(OrderDeliveryFragment target, View source) {
    this.fragment = target;

    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain all three views.
    target.mEtaPin = Utils.findRequiredView(source, R.id.ll_eta_pin, "field 'mEtaPin'");
    target.mEtaPinText = Utils.findRequiredViewAsType(source, R.id.tv_eta_pin, "field 'mEtaPinText'", TextView.class);
    target.mEtaPinMinLabelText = Utils.findRequiredViewAsType(source, R.id.tv_eta_pin_min_label, "field 'mEtaPinMinLabelText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDeliveryFragment fragment = this.fragment;
    // A second unbind throws because the first one already cleared the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mEtaPin = null;
    fragment.mEtaPinText = null;
    fragment.mEtaPinMinLabelText = null;
  }
}
