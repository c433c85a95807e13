/*
 * Declares the six TextView fields of the dialog_ride_wallet_default_transaction layout and the
 * static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the instance returned comes
 * from a subclass such as DialogRideWalletDefaultTransactionBindingImpl, whose constructor fills
 * these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class DialogRideWalletDefaultTransactionBinding extends ViewDataBinding {
  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView transactionCodeText;

  @NonNull
  public final TextView transactionDateText;

  @NonNull
  public final TextView transactionDescriptionText;

  @NonNull
  public final TextView transactionValueText;

  /**
   * Subclasses pass in the views found in the layout, and each field is assigned once here and
   * never changes.
   */
  public DialogRideWalletDefaultTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView okButton, TextView titleText, TextView transactionCodeText,
      TextView transactionDateText, TextView transactionDescriptionText,
      TextView transactionValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.titleText = titleText;
    this.transactionCodeText = transactionCodeText;
    this.transactionDateText = transactionDateText;
    this.transactionDescriptionText = transactionDescriptionText;
    this.transactionValueText = transactionValueText;
  }

  @NonNull
  public static DialogRideWalletDefaultTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRideWalletDefaultTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRideWalletDefaultTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ride_wallet_default_transaction, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRideWalletDefaultTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated view is detached and has no layout params derived from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ride_wallet_default_transaction, null, false, component);
  }

  public static DialogRideWalletDefaultTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRideWalletDefaultTransactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (DialogRideWalletDefaultTransactionBinding)ViewDataBinding.bind(component, view, R.layout.dialog_ride_wallet_default_transaction);
  }
}
