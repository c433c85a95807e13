/*
 * Connects an OrderDeliveryAssignedFragment to its inflated layout using ButterKnife. The
 * constructor looks up required views in the source view and stores six of them in the fragment's
 * fields. It also attaches debounced click listeners that forward five taps to fragment methods.
 * unbind reverses this once: it clears those fields and listeners, and a second call throws.
 */
package me.com.mitario.delivery.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class OrderDeliveryAssignedFragment_ViewBinding implements Unbinder {
  private OrderDeliveryAssignedFragment target;

  /**
   * Each of these holds a view whose listener was set, so unbind can detach it. This includes the
   * directions and call views, which have no fragment field.
   */
  private View viewCancel;

  private View viewStartTrip;

  private View viewDisabled;

  private View viewAreaDirections;

  private View viewContactCall;

  public OrderDeliveryAssignedFragment_ViewBinding(final OrderDeliveryAssignedFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field in that error. So a
    // layout without any of these views fails at bind time, not later as a null.
    target.mLayDialog = Utils.findRequiredViewAsType(source, R.id.lay_dialog, "field 'mLayDialog'", RelativeLayout.class);
    target.mTvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'mTvCompleteAddress'", TextView.class);
    target.mTvReferencePoint = Utils.findRequiredViewAsType(source, R.id.tv_reference_point, "field 'mTvReferencePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelButton' and method 'onClickTouchAreaCancel'");
    target.mCancelButton = Utils.castView(view, R.id.btn_cancel, "field 'mCancelButton'", Button.class);
    viewCancel = view;
    // The debouncing listener drops repeat clicks until the main thread resets it, so a quick
    // double tap reaches onClickTouchAreaCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTouchAreaCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_trip, "field 'mButtonStartTrip' and method 'onClickBtnStartTrip'");
    target.mButtonStartTrip = Utils.castView(view, R.id.btn_start_trip, "field 'mButtonStartTrip'", Button.class);
    viewStartTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnStartTrip();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_disabled, "field 'mDisabledView' and method 'onClickDisabledView'");
    target.mDisabledView = view;
    viewDisabled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisabledView();
      }
    });
    // Only the listener is bound here; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.btn_area_directions, "method 'onClickTouchAreaDirections'");
    viewAreaDirections = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTouchAreaDirections();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_call_contact_ride_in, "method 'OnClickListenerContactCall'");
    viewContactCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListenerContactCall();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDeliveryAssignedFragment target = this.target;
    // Nulling this.target before clearing makes a second unbind fail at this check instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayDialog = null;
    target.mTvCompleteAddress = null;
    target.mTvReferencePoint = null;
    target.mCancelButton = null;
    target.mButtonStartTrip = null;
    target.mDisabledView = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewStartTrip.setOnClickListener(null);
    viewStartTrip = null;
    viewDisabled.setOnClickListener(null);
    viewDisabled = null;
    viewAreaDirections.setOnClickListener(null);
    viewAreaDirections = null;
    viewContactCall.setOnClickListener(null);
    viewContactCall = null;
  }
}
