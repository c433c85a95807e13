/*
 * Declares the typed view fields of the ride offer dialog and the static ways to create them.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.ride_offer_dialog, and the result is cast to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class RideOfferDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView personIcon;

  @NonNull
  public final ProgressBar countdownProgress;

  @NonNull
  public final TextView pickUpAddressText;

  @NonNull
  public final TextView serviceTypeText;

  @NonNull
  public final TextView surgeText;

  @NonNull
  public final TextView timeKmText;

  /**
   * Subclasses pass views already cast from the mapped bindings array. Each field is final and set
   * only here.
   */
  public RideOfferDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, TextView rejectButton, ConstraintLayout rootLayout,
      AppCompatImageView personIcon, ProgressBar countdownProgress, TextView pickUpAddressText,
      TextView serviceTypeText, TextView surgeText, TextView timeKmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
    this.rootLayout = rootLayout;
    this.personIcon = personIcon;
    this.countdownProgress = countdownProgress;
    this.pickUpAddressText = pickUpAddressText;
    this.serviceTypeText = serviceTypeText;
    this.surgeText = surgeText;
    this.timeKmText = timeKmText;
  }

  @NonNull
  public static RideOfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent, so the root is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RideOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the component overload below, but with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RideOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaching to the parent is left to inflateInternal rather than done with addView here,
    // unlike the plain view bindings.
    return (RideOfferDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ride_offer_dialog, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RideOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RideOfferDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ride_offer_dialog, null, false, component);
  }

  /**
   * Binds a view tree already inflated from ride_offer_dialog, using the default component.
   */
  public static RideOfferDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideOfferDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view came from, and the result is
    // cast to this type.
    return (RideOfferDialogBinding)ViewDataBinding.bind(component, view, R.layout.ride_offer_dialog);
  }
}
