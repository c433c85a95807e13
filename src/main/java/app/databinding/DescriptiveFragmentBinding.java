/*
 * Declares the view holder for the descriptive_fragment layout under the data binding library.
 * Each public final field holds one view from that layout; the constructor sets it once and it is
 * never reassigned. Every static inflate and bind overload ends in the library's inflateInternal
 * or bind call with the same layout ID. The overloads without a component argument supply the
 * library's default component. Callers get instances through these factories rather than the
 * abstract constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

/**
 * Abstract, so a subclass must implement ViewDataBinding's binding methods, as the Impl classes in
 * this package do for their own layouts.
 */
public abstract class DescriptiveFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView firstValueText;

  @NonNull
  public final AppCompatTextView secondValueText;

  @NonNull
  public final AppCompatTextView thirdValueText;

  @NonNull
  public final AppCompatTextView fourthValueText;

  @NonNull
  public final AppCompatTextView fifthValueText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ToolBarView toolBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Comes from the legacy widget library, not the framework's android.widget.Space.
   */
  @NonNull
  public final Space space;

  /**
   * The parameters come in a different order from the field declarations; for example, captionText
   * follows secondButton here. A caller must follow this parameter list, not the field order.
   * Otherwise views of the same type land in the wrong field with no error.
   */
  public DescriptiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatButton firstButton, AppCompatButton secondButton,
      AppCompatTextView captionText, ConstraintLayout contentLayout, AppCompatTextView detailText,
      View divider, AppCompatEditText inputText, Guideline bottomGuideline,
      Guideline endGuideline, Guideline startGuideline, LinearLayout buttonBar,
      ConstraintLayout footerLayout, NestedScrollView scrollView, Space space,
      Guideline topGuideline, ToolBarView toolBar, AppCompatTextView footerText,
      AppCompatTextView messageText, AppCompatTextView noteText, AppCompatTextView titleText,
      AppCompatTextView firstValueText, AppCompatTextView secondValueText,
      AppCompatTextView thirdValueText, AppCompatTextView fourthValueText,
      AppCompatTextView fifthValueText, ProgressBar progressBar) {
    // Passes the root and local field count to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.firstButton = firstButton;
    this.captionText = captionText;
    this.secondButton = secondButton;
    this.detailText = detailText;
    this.endGuideline = endGuideline;
    this.divider = divider;
    this.inputText = inputText;
    this.messageText = messageText;
    this.noteText = noteText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.scrollView = scrollView;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.fourthValueText = fourthValueText;
    this.fifthValueText = fifthValueText;
    this.bottomGuideline = bottomGuideline;
    this.buttonBar = buttonBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.progressBar = progressBar;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.space = space;
  }

  @NonNull
  public static DescriptiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and then takes the same path as the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DescriptiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false inflates without a parent, so layout params that would come
    // from a parent are not applied to the root view.
    return ViewDataBinding.<DescriptiveFragmentBinding>inflateInternal(inflater, R.layout.descriptive_fragment, null, false, component);
  }

  @NonNull
  public static DescriptiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DescriptiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the two-argument deprecated overload, but the caller picks the parent and whether
    // the inflated view is attached to it.
    return ViewDataBinding.<DescriptiveFragmentBinding>inflateInternal(inflater, R.layout.descriptive_fragment, root, attachToRoot, component);
  }

  public static DescriptiveFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DescriptiveFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view passed in is the root of descriptive_fragment, so the library
    // returns a binding for that layout.
    return (DescriptiveFragmentBinding)bind(component, view, R.layout.descriptive_fragment);
  }
}
