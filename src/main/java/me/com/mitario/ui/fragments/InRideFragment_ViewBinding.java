/*
 * Binds InRideFragment's six view fields from the inflated layout and attaches a debounced click
 * listener to the directions touch area, which calls onTouchAreaDestination. Each required lookup
 * throws if its view id is missing or, for the typed lookups, has the wrong type. unbind clears
 * the fields and the listener and then nulls its target, so a second call throws.
 */
package me.com.mitario.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class InRideFragment_ViewBinding implements Unbinder {
  private InRideFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View touchAreaView;

  public InRideFragment_ViewBinding(final InRideFragment target, View source) {
    this.target = target;

    target.mTaximeterDebug = Utils.findRequiredViewAsType(source, R.id.taximeter, "field 'mTaximeterDebug'", LinearLayout.class);
    target.mTaximeterDistance = Utils.findRequiredViewAsType(source, R.id.taximeter_distance, "field 'mTaximeterDistance'", TextView.class);
    target.mTaximeterTime = Utils.findRequiredViewAsType(source, R.id.taximeter_time, "field 'mTaximeterTime'", TextView.class);
    target.mTaximeterWaitingTime = Utils.findRequiredViewAsType(source, R.id.taximeter_waiting_time, "field 'mTaximeterWaitingTime'", TextView.class);
    target.mTvAddressDestination = Utils.findRequiredViewAsType(source, R.id.tv_address_destination, "field 'mTvAddressDestination'", TextView.class);
    target.mBtChargeRide = Utils.findRequiredViewAsType(source, R.id.bt_charge_ride, "field 'mBtChargeRide'", Button.class);
    touchAreaView = Utils.findRequiredView(source, R.id.touch_area_directions, "method 'onTouchAreaDestination'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so rapid repeat taps open navigation once.
    touchAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTouchAreaDestination();
      }
    });
  }

  @Override
  public void unbind() {
    InRideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaximeterDebug = null;
    target.mTaximeterDistance = null;
    target.mTaximeterTime = null;
    target.mTaximeterWaitingTime = null;
    target.mTvAddressDestination = null;
    target.mBtChargeRide = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    touchAreaView.setOnClickListener(null);
    touchAreaView = null;
  }
}
