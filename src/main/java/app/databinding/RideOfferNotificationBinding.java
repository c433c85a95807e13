/*
 * Declares typed fields for the ride_offer_notification layout under the data binding library: an
 * accept button, a ConstraintLayout, and text views for a timer, pickup, drop-off and fare.
 * Instances come from the library: inflate overloads end in ViewDataBinding.inflateInternal and
 * bind overloads in ViewDataBinding.bind, keyed by R.layout.ride_offer_notification.
 * DataBindingUtil.getDefaultComponent() is supplied when no component is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class RideOfferNotificationBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ConstraintLayout offerRoot;

  @NonNull
  public final TextView pickupText;

  @NonNull
  public final TextView dropoffText;

  @NonNull
  public final TextView fareText;

  /**
   * Six views follow the three ViewDataBinding arguments in field order; timerText, pickupText,
   * dropoffText and fareText are all TextView, so swapping them compiles but wires the wrong view.
   */
  public RideOfferNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button acceptButton, TextView timerText, ConstraintLayout offerRoot,
      TextView pickupText, TextView dropoffText, TextView fareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.timerText = timerText;
    this.offerRoot = offerRoot;
    this.pickupText = pickupText;
    this.dropoffText = dropoffText;
    this.fareText = fareText;
  }

  @NonNull
  public static RideOfferNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return RideOfferNotificationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RideOfferNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded as given; attaching is decided inside inflateInternal.
    return RideOfferNotificationBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideOfferNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ride_offer_notification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RideOfferNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the caller must place the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ride_offer_notification, null, false, component);
  }

  public static RideOfferNotificationBinding bind(@NonNull View view) {
    // Binds an existing view inflated from ride_offer_notification, using the default component.
    return RideOfferNotificationBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideOfferNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RideOfferNotificationBinding) ViewDataBinding.bind(component, view, R.layout.ride_offer_notification);
  }
}
