package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import me.com.mitario.R;

/**
 * Binding for R.layout.fragment_driver_kpis_performance_details_contd: the included stats row, a period spinner and the list.
 */
public abstract class DriverKPIsPerformanceDetailsContdBinding extends ViewDataBinding {
  @Nullable
  public final DriverKpisItemBinding includedStats;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  public DriverKPIsPerformanceDetailsContdBinding(Object _bindingComponent, View _root, int _localFieldCount, DriverKpisItemBinding includedStats, RecyclerView recyclerView, AppCompatSpinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedStats = includedStats;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @NonNull
  public static DriverKPIsPerformanceDetailsContdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriverKPIsPerformanceDetailsContdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverKPIsPerformanceDetailsContdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_kpis_performance_details_contd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DriverKPIsPerformanceDetailsContdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_kpis_performance_details_contd, null, false, component);
  }

  public static DriverKPIsPerformanceDetailsContdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverKPIsPerformanceDetailsContdBinding bind(@NonNull View view, @Nullable Object component) {
    return (DriverKPIsPerformanceDetailsContdBinding) ViewDataBinding.bind(component, view, R.layout.fragment_driver_kpis_performance_details_contd);
  }
}
