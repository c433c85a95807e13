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

/**
 * Binding for R.layout.dialog_ride_wallet_credit_recharge_details: the credit code, the transaction code and date, and a close button.
 */
public abstract class DialogRideWalletCreditRechargeDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView txtCreditCode;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTransactionCode;

  @NonNull
  public final TextView txtTransactionDate;

  public DialogRideWalletCreditRechargeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeButton, TextView txtCreditCode, TextView txtTitle, TextView txtTransactionCode, TextView txtTransactionDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.txtCreditCode = txtCreditCode;
    this.txtTitle = txtTitle;
    this.txtTransactionCode = txtTransactionCode;
    this.txtTransactionDate = txtTransactionDate;
  }

  @NonNull
  public static DialogRideWalletCreditRechargeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRideWalletCreditRechargeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRideWalletCreditRechargeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ride_wallet_credit_recharge_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRideWalletCreditRechargeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ride_wallet_credit_recharge_details, null, false, component);
  }

  public static DialogRideWalletCreditRechargeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRideWalletCreditRechargeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRideWalletCreditRechargeDetailsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_ride_wallet_credit_recharge_details);
  }
}
