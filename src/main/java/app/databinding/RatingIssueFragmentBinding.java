/*
 * Declares the data binding view holder for the rating_issue_fragment layout. Each view, including
 * a RatingBar, a ProgressBar and a ToolBarView, is exposed as a public final field that the
 * constructor sets once. The static inflate and bind overloads all route to the library's
 * inflateInternal or bind call with that layout ID. The overloads without a component argument
 * supply the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

/**
 * Abstract, so a subclass must implement ViewDataBinding's binding methods.
 */
public abstract class RatingIssueFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ToolBarView toolBar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final Guideline startGuideline;

  /**
   * The parameter order differs from the field order: view is third here but declared after
   * toolBar. Callers must follow this list, or same-typed views such as the text views swap fields
   * without error.
   */
  public RatingIssueFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, AppCompatTextView hintText, View view, Guideline endGuideline,
      Guideline startGuideline, LinearLayout layout, ProgressBar progressBar, RatingBar ratingBar,
      ToolBarView toolBar, AppCompatTextView subtitleText, AppCompatTextView textView,
      AppCompatTextView valueText) {
    // Passes the root and local field count to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.hintText = hintText;
    this.endGuideline = endGuideline;
    this.layout = layout;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.subtitleText = subtitleText;
    this.textView = textView;
    this.toolBar = toolBar;
    this.view = view;
    this.valueText = valueText;
    this.startGuideline = startGuideline;
  }

  @NonNull
  public static RatingIssueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingIssueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means the root view gets no layout params from a parent.
    return ViewDataBinding.<RatingIssueFragmentBinding>inflateInternal(inflater, R.layout.rating_issue_fragment, null, false, component);
  }

  @NonNull
  public static RatingIssueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingIssueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller pick the parent and whether the inflated view is attached to it.
    return ViewDataBinding.<RatingIssueFragmentBinding>inflateInternal(inflater, R.layout.rating_issue_fragment, root, attachToRoot, component);
  }

  public static RatingIssueFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingIssueFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of rating_issue_fragment for the cast to hold.
    return (RatingIssueFragmentBinding)bind(component, view, R.layout.rating_issue_fragment);
  }
}
