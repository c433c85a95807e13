/*
 * Holds the back image, toolbar and title text of the toolbar-with-back-button layout and gives
 * static bind and inflate factories for R.layout.view_toolbar_with_back_button. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent() on, ending in ViewDataBinding.bind or
 * inflateInternal. ToolbarScreenBindingImpl is a subclass that fills these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class ToolbarWithBackButtonBinding extends ViewDataBinding {
  public final AppCompatImageView backButton;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Subclasses pass views in this order: back image, toolbar, title. Each has a type unrelated to
   * the others, so passing them in the wrong order fails at compile time.
   */
  public ToolbarWithBackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public static ToolbarWithBackButtonBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWithBackButtonBinding bind(View view,
      Object component) {
    // Three arguments pick the inherited ViewDataBinding.bind, and the result is cast to this
    // type.
    return (ToolbarWithBackButtonBinding)bind(component, view, R.layout.view_toolbar_with_back_button);
  }

  public static ToolbarWithBackButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarWithBackButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWithBackButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ToolbarWithBackButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_toolbar_with_back_button, root, attachToRoot, component);
  }

  @Deprecated
  public static ToolbarWithBackButtonBinding inflate(LayoutInflater inflater,
      Object component) {
    // There is no parent and no attach, so the caller places the returned root.
    return (ToolbarWithBackButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_toolbar_with_back_button, null, false, component);
  }
}
