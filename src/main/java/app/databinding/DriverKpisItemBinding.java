/*
 * Declares the typed view fields and factory methods for the item_performance_details_driver_kpis
 * layout, a LinearLayout with five text views. The class is abstract: a subclass supplies the
 * views through the constructor, and every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, casting the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class DriverKpisItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView kpiOneText;

  @NonNull
  public final AppCompatTextView kpiTwoText;

  @NonNull
  public final AppCompatTextView kpiThreeText;

  @NonNull
  public final AppCompatTextView kpiFourText;

  @NonNull
  public final AppCompatTextView kpiFiveText;

  /**
   * All five text parameters share a type, so a caller that swaps two still compiles; they are
   * stored exactly in the order given. _localFieldCount goes straight to ViewDataBinding as the
   * number of observed fields.
   */
  public DriverKpisItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, AppCompatTextView kpiOneText, AppCompatTextView kpiTwoText,
      AppCompatTextView kpiThreeText, AppCompatTextView kpiFourText,
      AppCompatTextView kpiFiveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.kpiOneText = kpiOneText;
    this.kpiTwoText = kpiTwoText;
    this.kpiThreeText = kpiThreeText;
    this.kpiFourText = kpiFourText;
    this.kpiFiveText = kpiFiveText;
  }

  @NonNull
  public static DriverKpisItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, like the other non-deprecated overloads.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriverKpisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverKpisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent the new view
    // joins.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_performance_details_driver_kpis, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DriverKpisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and false, so the view is created detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_performance_details_driver_kpis, null, false, component);
  }

  /**
   * The layout id passed on below tells the library which binding to build, so view should be the
   * root of that layout.
   */
  public static DriverKpisItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverKpisItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DriverKpisItemBinding)bind(component, view, R.layout.item_performance_details_driver_kpis);
  }
}
