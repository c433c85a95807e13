/*
 * Binds InOrderDeliveryFragment's views and click handlers for ButterKnife. The constructor looks
 * up each required view in the inflated root, assigns the five view fields, and wires debounced
 * clicks on the directions area and the call button to the fragment's handlers. unbind reverses
 * this and may run only once.
 */
package me.com.mitario.delivery.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class InOrderDeliveryFragment_ViewBinding implements Unbinder {
  private InOrderDeliveryFragment target;

  private View touchAreaDirectionsView;

  private View callContactView;

  /**
   * Each lookup throws if the id is missing or has the wrong type, so the layout must contain
   * every view bound here.
   */
  public InOrderDeliveryFragment_ViewBinding(final InOrderDeliveryFragment target, View source) {
    this.target = target;

    View view;
    target.mLayDelivery = Utils.findRequiredViewAsType(source, R.id.lay_delivery, "field 'mLayDelivery'", LinearLayout.class);
    target.mBtnChargeOrder = Utils.findRequiredViewAsType(source, R.id.bt_charge_order, "field 'mBtnChargeOrder'", Button.class);
    target.mLayArrive = Utils.findRequiredViewAsType(source, R.id.lay_arrive, "field 'mLayArrive'", LinearLayout.class);
    target.mBtnArrive = Utils.findRequiredViewAsType(source, R.id.bt_arrive, "field 'mBtnArrive'", Button.class);
    target.mBtFailedOrder = Utils.findRequiredViewAsType(source, R.id.bt_failed_order, "field 'mBtFailedOrder'", Button.class);
    view = Utils.findRequiredView(source, R.id.touch_area_directions, "method 'onTouchAreaDestination'");
    touchAreaDirectionsView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap starts navigation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTouchAreaDestination();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_call_contact, "method 'OnClickListenerContactCall'");
    callContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListenerContactCall();
      }
    });
  }

  @Override
  public void unbind() {
    InOrderDeliveryFragment target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayDelivery = null;
    target.mBtnChargeOrder = null;
    target.mLayArrive = null;
    target.mBtnArrive = null;
    target.mBtFailedOrder = null;

    // Listeners are cleared so the views no longer hold references back to the fragment after
    // unbinding.
    touchAreaDirectionsView.setOnClickListener(null);
    touchAreaDirectionsView = null;
    callContactView.setOnClickListener(null);
    callContactView = null;
  }
}
