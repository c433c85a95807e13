/*
 * Binding base for the driver KPI spinner item layout. It declares no view fields, so callers use
 * it only to inflate or bind that layout and reach the root through ViewDataBinding. Overloads
 * without a component fetch DataBindingUtil's default component and pass it to the deprecated
 * overloads, which name the item_spinner_driver_kpis layout to the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class ItemSpinnerDriverKpisBinding extends ViewDataBinding {
  /**
   * Passes everything to ViewDataBinding, because there are no child views to keep.
   */
  public ItemSpinnerDriverKpisBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSpinnerDriverKpisBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was registered globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpinnerDriverKpisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpinnerDriverKpisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, the library adds the root to parent, so parent must be non-null
    // in that case.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_spinner_driver_kpis, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemSpinnerDriverKpisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpinnerDriverKpisBinding>inflateInternal(inflater, R.layout.item_spinner_driver_kpis, null, false, component);
  }

  @NonNull
  public static ItemSpinnerDriverKpisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpinnerDriverKpisBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_spinner_driver_kpis, since the library builds the binding
    // for that layout id.
    return (ItemSpinnerDriverKpisBinding)bind(component, view, R.layout.item_spinner_driver_kpis);
  }
}
