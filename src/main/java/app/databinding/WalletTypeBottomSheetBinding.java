/*
 * Declares the close button and the wallet type RecyclerView of the
 * layout_wallet_type_bottom_sheet layout, plus static methods that create a binding for it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload ends in ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is filled in
 * wherever no component is passed. WalletTypeBottomSheetBindingImpl supplies the two views through
 * the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.com.mitario.R;

public abstract class WalletTypeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView walletTypesList;

  /**
   * Both view references are fixed here, and _localFieldCount is handed to the superclass.
   */
  public WalletTypeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, RecyclerView walletTypesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.walletTypesList = walletTypesList;
  }

  @NonNull
  public static WalletTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WalletTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_wallet_type_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WalletTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_wallet_type_bottom_sheet, null, false, component);
  }

  public static WalletTypeBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletTypeBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type, such as
    // WalletTypeBottomSheetBindingImpl.
    return (WalletTypeBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.layout_wallet_type_bottom_sheet);
  }
}
