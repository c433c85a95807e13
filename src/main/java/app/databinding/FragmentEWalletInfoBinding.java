/*
 * Declares the data binding view holder for the fragment_e_wallet_info layout. It exposes each
 * view as a public final field that is set once in the constructor. All inflate and bind overloads
 * end in the library's inflateInternal or bind call with that layout ID. The overloads without a
 * component argument use the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

/**
 * Abstract, so a subclass must implement ViewDataBinding's binding methods.
 */
public abstract class FragmentEWalletInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView amountText;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ToolBarView toolBar;

  /**
   * The only text view typed as AppCompatTextView; the other labels are framework TextViews.
   */
  @NonNull
  public final AppCompatTextView valueText;

  /**
   * The parameter order differs from the field order: titleText is second and balanceText is
   * sixth. Arguments must follow this list, or same-typed views silently swap fields.
   */
  public FragmentEWalletInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView titleText, View divider, Guideline endGuideline,
      Guideline startGuideline, TextView balanceText, AppCompatTextView valueText,
      ToolBarView toolBar, TextView amountText, TextView labelText, EditText inputText,
      TextView noteText) {
    // Passes the root and local field count to ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleText = titleText;
    this.balanceText = balanceText;
    this.amountText = amountText;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.inputText = inputText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.startGuideline = startGuideline;
    this.toolBar = toolBar;
    this.valueText = valueText;
  }

  @NonNull
  public static FragmentEWalletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null root means the root view gets no layout params from a parent.
    return ViewDataBinding.<FragmentEWalletInfoBinding>inflateInternal(inflater, R.layout.fragment_e_wallet_info, null, false, component);
  }

  @NonNull
  public static FragmentEWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller pick the parent and whether the inflated view is attached to it.
    return ViewDataBinding.<FragmentEWalletInfoBinding>inflateInternal(inflater, R.layout.fragment_e_wallet_info, root, attachToRoot, component);
  }

  public static FragmentEWalletInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEWalletInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_e_wallet_info for the cast to hold.
    return (FragmentEWalletInfoBinding)bind(component, view, R.layout.fragment_e_wallet_info);
  }
}
