/*
 * Abstract data-binding base for the driver-loyalty KPI screen. It declares public final fields
 * for the screen's guidelines, star icon, tier text, four loyalty texts, divider and WebView. A
 * subclass fills those fields through the constructor. The static inflate and bind methods tie the
 * class to the fragment_driver_kpis_loyalty layout. Their short overloads fill in
 * DataBindingUtil's default component and forward to the longer ones, which hand the work to
 * ViewDataBinding. The library then builds the concrete subclass that matches the layout and
 * returns it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class FragmentDriverKpisLoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView driverStarIcon;

  @NonNull
  public final AppCompatTextView driverTierText;

  @NonNull
  public final AppCompatTextView loyaltyMeanText;

  @NonNull
  public final AppCompatTextView loyaltyMeanDescText;

  @NonNull
  public final AppCompatTextView loyaltyImproveText;

  @NonNull
  public final AppCompatTextView loyaltyImproveMeanText;

  @NonNull
  public final View driverDivider;

  @NonNull
  public final WebView loyaltyWebView;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its observable-field tracking
   * from it. The constructor only assigns the given views, in parameter order, and does not look
   * them up itself.
   */
  public FragmentDriverKpisLoyaltyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineStart, Guideline guidelineEnd,
      AppCompatImageView driverStarIcon, AppCompatTextView driverTierText,
      AppCompatTextView loyaltyMeanText, AppCompatTextView loyaltyMeanDescText,
      AppCompatTextView loyaltyImproveText, AppCompatTextView loyaltyImproveMeanText,
      View driverDivider, WebView loyaltyWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.driverStarIcon = driverStarIcon;
    this.driverTierText = driverTierText;
    this.loyaltyMeanText = loyaltyMeanText;
    this.loyaltyMeanDescText = loyaltyMeanDescText;
    this.loyaltyImproveText = loyaltyImproveText;
    this.loyaltyImproveMeanText = loyaltyImproveMeanText;
    this.driverDivider = driverDivider;
    this.loyaltyWebView = loyaltyWebView;
  }

  @NonNull
  public static FragmentDriverKpisLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument variant, which inflates with no
    // parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDriverKpisLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Used when the new tree should get layout params from root, or be added to it at once, when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDriverKpisLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding class registered for it. The
    // generic type argument only fixes the return type and does not check the class.
    return ViewDataBinding.<FragmentDriverKpisLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_driver_kpis_loyalty, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDriverKpisLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false match the parentless one-argument inflate, so the root has no layout
    // params from a parent.
    return ViewDataBinding.<FragmentDriverKpisLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_driver_kpis_loyalty, null, false, component);
  }

  public static FragmentDriverKpisLoyaltyBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDriverKpisLoyaltyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding from the view and layout id. The cast then narrows
    // it to this class, so a view from another layout fails at this point.
    return (FragmentDriverKpisLoyaltyBinding)bind(component, view, R.layout.fragment_driver_kpis_loyalty);
  }
}
