/*
 * Binding base for a wallet top-up amount row built from the row_select_amount_wallet_top layout.
 * It exposes the row's single check box. Overloads without a component use DataBindingUtil's
 * default component and pass it to the deprecated overloads, which give that layout to
 * ViewDataBinding. The object returned is a concrete subclass that supplies the check box through
 * the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class WalletAmountRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Stores the check box found in the inflated row in a final field and gives the remaining
   * arguments to ViewDataBinding.
   */
  public WalletAmountRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  @NonNull
  public static WalletAmountRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WalletAmountRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAmountRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, the library adds the row to parent, so parent must be non-null.
    // A non-null parent also supplies layout params when not attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_select_amount_wallet_top, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static WalletAmountRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletAmountRowBinding>inflateInternal(inflater, R.layout.row_select_amount_wallet_top, null, false, component);
  }

  @NonNull
  public static WalletAmountRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAmountRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of row_select_amount_wallet_top, since the library builds the
    // binding for that layout id.
    return (WalletAmountRowBinding)bind(component, view, R.layout.row_select_amount_wallet_top);
  }
}
