/*
 * Declares the typed view handles for the help-center fragment layout and the static factories
 * that create or attach a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.help_center_fragment, and both bind overloads go
 * through the library's static bind with the same layout ID, so the library constructs the
 * concrete generated subclass that fills these fields. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(); the ones taking a raw component are deprecated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

/**
 * Abstract, so instances come only from the factories below or a subclass constructor; every field
 * is final and set once in the constructor.
 */
public abstract class HelpCenterFragmentBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final ConstraintLayout contentLayout;

  public final View divider1;

  public final View divider2;

  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final AppCompatImageView iconImage;

  public final LinearLayout actionsLayout;

  public final FrameLayout contentFrame;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final ToolBarView toolbar;

  public final AppCompatTextView faqTitle;

  public final AppCompatTextView faqSubtitle;

  public final AppCompatTextView contactTitle;

  public final AppCompatTextView contactSubtitle;

  public final AppCompatTextView emailText;

  public final AppCompatTextView phoneText;

  public final AppCompatTextView chatText;

  /**
   * Stores each view as given by the subclass from its mapped slots; _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  public HelpCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ConstraintLayout contentLayout, View divider1, View divider2,
      Guideline guidelineStart, Guideline guidelineEnd, AppCompatImageView iconImage,
      LinearLayout actionsLayout, FrameLayout contentFrame, RecyclerView recyclerView,
      ShimmerFrameLayout shimmerLayout, ToolBarView toolbar, AppCompatTextView faqTitle,
      AppCompatTextView faqSubtitle, AppCompatTextView contactTitle,
      AppCompatTextView contactSubtitle, AppCompatTextView emailText, AppCompatTextView phoneText,
      AppCompatTextView chatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.iconImage = iconImage;
    this.actionsLayout = actionsLayout;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.faqTitle = faqTitle;
    this.faqSubtitle = faqSubtitle;
    this.contactTitle = contactTitle;
    this.contactSubtitle = contactSubtitle;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.chatText = chatText;
  }

  public static HelpCenterFragmentBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpCenterFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root there are no parent layout params, and nothing is attached.
    return inflate(inflater, null, false, component);
  }

  public static HelpCenterFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpCenterFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal is generic, so its result needs no cast here, unlike the bind path below.
    return ViewDataBinding.inflateInternal(inflater, R.layout.help_center_fragment, root, attachToRoot, component);
  }

  public static HelpCenterFragmentBinding bind(View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpCenterFragmentBinding bind(View view,
      Object component) {
    // The static ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (HelpCenterFragmentBinding)bind(component, view, R.layout.help_center_fragment);
  }
}
