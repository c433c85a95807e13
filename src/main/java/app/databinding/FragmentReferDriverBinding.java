/*
 * Abstract data-binding base for the driver referral screen. It holds typed fields for the share
 * and copy icons, guidelines, title, content layout, referral code, description and hint texts,
 * invite button, and the app's ToolBarView. A concrete subclass supplies those views through the
 * constructor. The static inflate and bind methods pin the class to the fragment_refer_driver
 * layout. Their short overloads add DataBindingUtil's default component and forward to the long
 * ones, which delegate to ViewDataBinding. The object returned is therefore the layout's concrete
 * binding, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class FragmentReferDriverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView copyIcon;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView referralCodeText;

  @NonNull
  public final AppCompatTextView referralDescText;

  @NonNull
  public final AppCompatTextView referralHintText;

  @NonNull
  public final AppCompatButton inviteButton;

  @NonNull
  public final ToolBarView toolBar;

  /**
   * The view arguments are stored in the order given. Any subclass must pass them in that exact
   * order, because several have the same type, such as the four AppCompatTextViews and the two
   * icons, and swapping them would not cause a type error.
   */
  public FragmentReferDriverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView shareIcon, AppCompatImageView copyIcon, Guideline guidelineStart,
      Guideline guidelineEnd, AppCompatTextView titleText, ConstraintLayout contentLayout,
      AppCompatTextView referralCodeText, AppCompatTextView referralDescText,
      AppCompatTextView referralHintText, AppCompatButton inviteButton, ToolBarView toolBar) {
    // The superclass receives the root and local field count before any field is assigned. The
    // view fields are not available until this constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.shareIcon = shareIcon;
    this.copyIcon = copyIcon;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.referralCodeText = referralCodeText;
    this.referralDescText = referralDescText;
    this.referralHintText = referralHintText;
    this.inviteButton = inviteButton;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentReferDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent by chaining to the component-taking overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReferDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the new tree is added to root
    // right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates both the inflation of fragment_refer_driver and the creation of the binding to
    // ViewDataBinding.
    return ViewDataBinding.<FragmentReferDriverBinding>inflateInternal(inflater, R.layout.fragment_refer_driver, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentReferDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates without a parent, which matches the one-argument overload.
    return ViewDataBinding.<FragmentReferDriverBinding>inflateInternal(inflater, R.layout.fragment_refer_driver, null, false, component);
  }

  public static FragmentReferDriverBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_refer_driver and binds it with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReferDriverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows whatever binding ViewDataBinding returns for this layout id. A view from
    // another layout cannot pass it.
    return (FragmentReferDriverBinding)bind(component, view, R.layout.fragment_refer_driver);
  }
}
