/*
 * Sets RideOfferAcceptActivity's seven bound fields to views found in its window, or in a given
 * source view. Clicks on the accept and back buttons are routed to onAcceptRideClicked and
 * onBackButtonClicked through debouncing listeners. unbind nulls those fields and removes both
 * listeners. It may run once only.
 */
package me.com.mitario.ride;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideOfferAcceptActivity_ViewBinding implements Unbinder {
  private RideOfferAcceptActivity target;

  /**
   * Both button views are kept only so unbind can detach their listeners; neither has a field on
   * the activity.
   */
  private View acceptRideButtonView;

  private View backButtonView;

  public RideOfferAcceptActivity_ViewBinding(RideOfferAcceptActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RideOfferAcceptActivity_ViewBinding(final RideOfferAcceptActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field, if its id is not in the
    // layout or the view is not the expected type.
    target.mTipContainer = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'mTipContainer'", LinearLayout.class);
    target.mTipValue = Utils.findRequiredViewAsType(source, R.id.tip_value, "field 'mTipValue'", TextView.class);
    target.mContainerReference = Utils.findRequiredViewAsType(source, R.id.reference_container, "field 'mContainerReference'", LinearLayout.class);
    target.mValueReference = Utils.findRequiredViewAsType(source, R.id.reference_value, "field 'mValueReference'", TextView.class);
    target.mViewTypeColor = Utils.findRequiredViewAsType(source, R.id.view_type_color, "field 'mViewTypeColor'", LinearLayout.class);
    target.mPaymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'mPaymentMethod'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    // The accept button has no field on the activity; the lookup is made only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_accept_ride, "method 'onAcceptRideClicked'");
    acceptRideButtonView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap accepts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptRideClicked();
      }
    });
    // The local view variable is reused for the back button after the accept button has been
    // stored.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RideOfferAcceptActivity target = this.target;
    // target was cleared by the first call, so a second unbind throws here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipContainer = null;
    target.mTipValue = null;
    target.mContainerReference = null;
    target.mValueReference = null;
    target.mViewTypeColor = null;
    target.mPaymentMethod = null;
    target.mAddress = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    acceptRideButtonView.setOnClickListener(null);
    acceptRideButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
