/*
 * Binds the ride-offer screen's views and two click handlers onto a RideOfferActivity, and later
 * releases them. The constructor looks up each required view by id in the source view tree, checks
 * its type and stores it in the activity's fields. It then wires the refuse and accept buttons to
 * the activity's click methods and reads the primary color. unbind clears the same fields and
 * detaches both listeners. It can run only once, because the first call nulls the activity
 * reference.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideOfferActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private RideOfferActivity activity;
  /**
   * Kept so unbind can remove the listener set on it, since the activity has no field for this
   * button.
   */
  private View refuseButton;


  private View acceptButton;


  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's whole view hierarchy.
   */
  public RideOfferActivity_ViewBinding(RideOfferActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    RideOfferActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so any later call fails at the check above instead of
    // touching the released button references.
    this.activity = null;

    target.mEtaView = null;
    target.mRideOfferInfoContainer = null;
    target.mAcceptingContainer = null;
    target.mAcceptingProgressBar = null;
    target.mAcceptingProgressValue = null;
    target.mRideOfferTimeoutProgress = null;
    target.mTitleView = null;
    target.mEstimatedFare = null;
    target.mEstimatedDistance = null;
    target.mEstimatedTitle = null;
    target.mLayEstimateOne = null;
    target.mPickupAddressView = null;
    target.mPickupReferenceView = null;
    target.mDestinationAddressView = null;
    target.txtServiceType = null;
    target.txtSurgeMultiplier = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the
    // button can no longer call into it.
    this.refuseButton.setOnClickListener(null);
    this.refuseButton = null;

    this.acceptButton.setOnClickListener(null);
    this.acceptButton = null;
  }

  public RideOfferActivity_ViewBinding(final RideOfferActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    activity.mEtaView = Utils.findRequiredViewAsType(source, R.id.eta, "field 'mEtaView'", TextView.class);
    activity.mRideOfferInfoContainer = Utils.findRequiredView(source, R.id.ride_offer_info_container, "field 'mRideOfferInfoContainer'");
    activity.mAcceptingContainer = Utils.findRequiredView(source, R.id.accepting_container, "field 'mAcceptingContainer'");
    activity.mAcceptingProgressBar = Utils.findRequiredViewAsType(source, R.id.accepting_progress_bar, "field 'mAcceptingProgressBar'", ProgressBar.class);
    activity.mAcceptingProgressValue = Utils.findRequiredViewAsType(source, R.id.accepting_progress_value, "field 'mAcceptingProgressValue'", TextView.class);
    activity.mRideOfferTimeoutProgress = Utils.findRequiredViewAsType(source, R.id.ride_offer_timeout, "field 'mRideOfferTimeoutProgress'", ProgressBar.class);
    activity.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    activity.mEstimatedFare = Utils.findRequiredViewAsType(source, R.id.estimated_fare, "field 'mEstimatedFare'", TextView.class);
    activity.mEstimatedDistance = Utils.findRequiredViewAsType(source, R.id.estimated_distance, "field 'mEstimatedDistance'", TextView.class);
    activity.mEstimatedTitle = Utils.findRequiredViewAsType(source, R.id.estimated_title, "field 'mEstimatedTitle'", TextView.class);
    activity.mLayEstimateOne = Utils.findRequiredViewAsType(source, R.id.fare_estimate_lay_one, "field 'mLayEstimateOne'", LinearLayout.class);
    activity.mPickupAddressView = Utils.findRequiredViewAsType(source, R.id.pickup_address, "field 'mPickupAddressView'", TextView.class);
    activity.mPickupReferenceView = Utils.findRequiredViewAsType(source, R.id.pickup_reference, "field 'mPickupReferenceView'", TextView.class);
    activity.mDestinationAddressView = Utils.findRequiredViewAsType(source, R.id.destination_address, "field 'mDestinationAddressView'", TextView.class);
    activity.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'txtServiceType'", TextView.class);
    activity.txtSurgeMultiplier = Utils.findRequiredViewAsType(source, R.id.txt_surge_multiplier, "field 'txtSurgeMultiplier'", TextView.class);

    // This button only triggers a method, so its view is held here rather than in an activity
    // field.
    this.refuseButton = Utils.findRequiredView(source, R.id.refuse_button, "method 'onRefuseButtonClick'");
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a rapid double tap calls onRefuseButtonClick once.
    this.refuseButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onRefuseButtonClick();
      }
    });

    this.acceptButton = Utils.findRequiredView(source, R.id.accept_button, "method 'onAcceptButtonClick'");
    this.acceptButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onAcceptButtonClick();
      }
    });

    // Resolved from the color resource through the source view's context, and set after all views
    // are bound.
    activity.mPrimaryColor = ContextCompat.getColor(source.getContext(), R.color.defaultPurpleColor);
  }
}
