/*
 * Declares the typed view handles for the support-inbox fragment layout and the static factories
 * that inflate it or attach to an inflated view. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.support_inbox_fragment, and binding goes through
 * the library's static bind with the same ID, so the library constructs the concrete subclass. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(), and the ones taking a
 * raw component are deprecated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

/**
 * Abstract, so a binding comes only from these factories or a subclass; the views are final and
 * set once.
 */
public abstract class SupportInboxFragmentBinding extends ViewDataBinding {
  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final TextView messageText;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final ToolBarView toolbar;

  public final AppCompatTextView footerText;

  public final ProgressBar progressBar;

  /**
   * Parameter order differs from field order: progressBar comes third and titleText after toolbar,
   * so subclasses must pass views in this order, not the field order.
   */
  public SupportInboxFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, ProgressBar progressBar,
      RecyclerView recyclerView, ToolBarView toolbar, AppCompatTextView titleText,
      TextView messageText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  public static SupportInboxFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportInboxFragmentBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Calls inflateInternal directly with a null root and no attaching, rather than going through
    // the four-argument overload.
    return (SupportInboxFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.support_inbox_fragment, null, false, bindingComponent);
  }

  public static SupportInboxFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportInboxFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Both deprecated inflate paths cast the generic result to this class.
    return (SupportInboxFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.support_inbox_fragment, root, attachToRoot, bindingComponent);
  }

  public static SupportInboxFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportInboxFragmentBinding bind(View view, Object bindingComponent) {
    // The base bind returns ViewDataBinding, so the result is narrowed by a cast.
    return (SupportInboxFragmentBinding)bind(bindingComponent, view, R.layout.support_inbox_fragment);
  }
}
