package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.com.mitario.R;

/**
 * Binding for R.layout.fragment_ride_assigned. The ride-assigned sheet is included as contentBinding.
 */
public abstract class RideAssignedBinding extends ViewDataBinding {
  @NonNull
  public final RideAssignedBottomSheetBinding2 contentBinding;

  public RideAssignedBinding(Object _bindingComponent, View _root, int _localFieldCount, RideAssignedBottomSheetBinding2 contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
  }

  @NonNull
  public static RideAssignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RideAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ride_assigned, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RideAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ride_assigned, null, false, component);
  }

  public static RideAssignedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideAssignedBinding bind(@NonNull View view, @Nullable Object component) {
    return (RideAssignedBinding) ViewDataBinding.bind(component, view, R.layout.fragment_ride_assigned);
  }
}
