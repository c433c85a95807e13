package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.com.mitario.R;

/**
 * Binding for R.layout.help_center_main_listing, one help center topic: icon, title and unread marker with count.
 */
public abstract class HelpCenterMainListingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView itemUnreadCount;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final View unreadView;

  public HelpCenterMainListingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView itemUnreadCount, AppCompatTextView titleView, View unreadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.itemUnreadCount = itemUnreadCount;
    this.titleView = titleView;
    this.unreadView = unreadView;
  }

  @NonNull
  public static HelpCenterMainListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HelpCenterMainListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpCenterMainListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.help_center_main_listing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HelpCenterMainListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.help_center_main_listing, null, false, component);
  }

  public static HelpCenterMainListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpCenterMainListingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HelpCenterMainListingBinding) ViewDataBinding.bind(component, view, R.layout.help_center_main_listing);
  }
}
