/*
 * Declares typed fields for the fragment_in_ride layout under the data binding library. They cover
 * two buttons, a floating action button, a ConstraintLayout Group, a CoordinatorLayout, a back
 * button, an included bottom-sheet binding, and text views for fare, distance, time, ETA and ride
 * status. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in
 * ViewDataBinding.bind, keyed by R.layout.fragment_in_ride. DataBindingUtil.getDefaultComponent()
 * is filled in when no component is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.com.mitario.R;

public abstract class FragmentInRideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to each view it
   * references, overriding visibility set on those views one by one.
   */
  @NonNull
  public final Group rideGroup;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final AppCompatImageButton backButton;

  @Nullable
  public final LayoutInRideBottomSheetBinding statusIncluded;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView rideStatusText;

  /**
   * Thirteen views follow the three ViewDataBinding arguments in field order; the two
   * AppCompatButton and four TextView parameters can be swapped without a compile error, so the
   * order must stay matched to the fields.
   */
  public FragmentInRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, FloatingActionButton fab, Group rideGroup,
      CoordinatorLayout coordinatorRoot, AppCompatImageButton backButton,
      LayoutInRideBottomSheetBinding statusIncluded, LinearLayout infoContainer,
      TextView fareText, TextView distanceText, TextView timeText, TextView etaText,
      AppCompatButton cancelButton, AppCompatTextView rideStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.fab = fab;
    this.rideGroup = rideGroup;
    this.coordinatorRoot = coordinatorRoot;
    this.backButton = backButton;
    this.statusIncluded = statusIncluded;
    this.infoContainer = infoContainer;
    this.fareText = fareText;
    this.distanceText = distanceText;
    this.timeText = timeText;
    this.etaText = etaText;
    this.cancelButton = cancelButton;
    this.rideStatusText = rideStatusText;
  }

  @NonNull
  public static FragmentInRideBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentInRideBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot as given; inflateInternal decides whether the view is added
    // to root.
    return FragmentInRideBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_in_ride, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the root view is left for the caller
    // to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_in_ride, null, false, component);
  }

  public static FragmentInRideBinding bind(@NonNull View view) {
    return FragmentInRideBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInRideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInRideBinding) ViewDataBinding.bind(component, view, R.layout.fragment_in_ride);
  }
}
