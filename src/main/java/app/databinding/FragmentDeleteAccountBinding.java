/*
 * Holds the fourteen views of the delete account screen as public final fields. The binding is
 * created from an existing view or by inflating fragment_delete_account. The constructor fills the
 * fields once. The static bind and inflate methods all end in ViewDataBinding.bind or
 * inflateInternal with that layout id; the shorter overloads just supply the default binding
 * component. The screen mixes Material buttons, a ToolBarView, two guidelines and a ProgressBar
 * with plain text and image views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final AppCompatImageView backIcon;

  public final AppCompatImageView closeIcon;

  public final AppCompatTextView titleText;

  public final AppCompatTextView messageText;

  public final AppCompatImageView illustrationImage;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final LinearLayoutCompat contentLayout;

  public final ToolBarView toolBar;

  public final AppCompatTextView footerText;

  public final AppCompatTextView hintText;

  public final ProgressBar loadingBar;

  /**
   * Views arrive positionally after the ViewDataBinding arguments. Several share a type (three
   * AppCompatImageView, four AppCompatTextView, two Guideline, two MaterialButton), so swapped
   * arguments compile and go unnoticed until the wrong view reacts at runtime.
   */
  public FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton confirmButton, AppCompatImageView backIcon,
      AppCompatImageView closeIcon, AppCompatTextView titleText, AppCompatTextView messageText,
      AppCompatImageView illustrationImage, Guideline topGuideline, Guideline bottomGuideline,
      LinearLayoutCompat contentLayout, ToolBarView toolBar, AppCompatTextView footerText,
      AppCompatTextView hintText, ProgressBar loadingBar) {
    // Hands the root view and local field count to ViewDataBinding before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.illustrationImage = illustrationImage;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.contentLayout = contentLayout;
    this.toolBar = toolBar;
    this.footerText = footerText;
    this.hintText = hintText;
    this.loadingBar = loadingBar;
  }

  public static FragmentDeleteAccountBinding bind(View view) {
    // Uses the default binding component, which is the one set through
    // DataBindingUtil.setDefaultComponent, if any.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from fragment_delete_account, because the library
    // picks the binding class by layout id.
    return (FragmentDeleteAccountBinding)ViewDataBinding.bind(component, view, R.layout.fragment_delete_account);
  }

  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent. With false, parent only lends its
    // layout params and the caller attaches the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (FragmentDeleteAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_account, parent, attachToParent, component);
  }

  @Deprecated
  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and unattached, leaving placement of the root to the caller.
    return (FragmentDeleteAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_account, null, false, component);
  }
}
