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
 * Binding for R.layout.help_center_placeholder_layout_one, the loading placeholder of the help center: four plain views.
 */
public abstract class HelpCenterPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final View bottomFourthView;

  @NonNull
  public final View bottomSecondView;

  @NonNull
  public final View bottomThirdView;

  @NonNull
  public final View topView;

  public HelpCenterPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomFourthView, View bottomSecondView, View bottomThirdView, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFourthView = bottomFourthView;
    this.bottomSecondView = bottomSecondView;
    this.bottomThirdView = bottomThirdView;
    this.topView = topView;
  }

  @NonNull
  public static HelpCenterPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HelpCenterPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpCenterPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.help_center_placeholder_layout_one, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HelpCenterPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.help_center_placeholder_layout_one, null, false, component);
  }

  public static HelpCenterPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpCenterPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    return (HelpCenterPlaceholderBinding) ViewDataBinding.bind(component, view, R.layout.help_center_placeholder_layout_one);
  }
}
