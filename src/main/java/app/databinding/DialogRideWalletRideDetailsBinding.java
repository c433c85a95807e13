/*
 * Exposes the views of the ride details dialog layout as public final fields. The binding is built
 * either from an existing view or by inflating dialog_ride_wallet_ride_details. Most rows are a
 * container, either a RelativeLayout or a LinearLayout, paired with one or two text views, for
 * example tipRow with tipValue, or couponRow with couponLabel and couponValue. The fields are set
 * once in the constructor and never reassigned, so a binding always refers to the views of the
 * tree it was created for. All five factory methods funnel into ViewDataBinding.bind or
 * inflateInternal with the same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class DialogRideWalletRideDetailsBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final LinearLayout headerRow;

  public final LinearLayout bodyRow;

  public final LinearLayout footerRow;

  public final ProgressBar loadingBar;

  public final RelativeLayout pickupRow;

  public final RelativeLayout dropoffRow;

  public final AppCompatTextView fareLabel;

  public final AppCompatTextView fareValue;

  public final AppCompatTextView distanceLabel;

  public final AppCompatTextView distanceValue;

  public final AppCompatTextView durationLabel;

  public final AppCompatTextView durationValue;

  public final RelativeLayout tipRow;

  public final AppCompatTextView tipValue;

  public final RelativeLayout paymentRow;

  public final AppCompatTextView paymentValue;

  public final RelativeLayout discountRow;

  public final AppCompatTextView discountValue;

  public final AppCompatTextView totalLabel;

  public final AppCompatTextView totalValue;

  public final RelativeLayout couponRow;

  public final AppCompatTextView couponLabel;

  public final AppCompatTextView couponValue;

  public final AppCompatTextView taxLabel;

  public final AppCompatTextView taxValue;

  public final AppCompatTextView surchargeLabel;

  public final AppCompatTextView surchargeValue;

  public final RelativeLayout walletRow;

  public final AppCompatTextView walletValue;

  public final RelativeLayout extraRow;

  public final AppCompatTextView extraValue;

  /**
   * Takes the 32 views positionally after the three ViewDataBinding arguments. Most parameters
   * share the type AppCompatTextView or RelativeLayout, so the compiler cannot catch two swapped
   * arguments; a caller must pass them in exactly the declared order or labels and values end up
   * in the wrong fields.
   */
  public DialogRideWalletRideDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, LinearLayout headerRow,
      LinearLayout bodyRow, LinearLayout footerRow, ProgressBar loadingBar,
      RelativeLayout pickupRow, RelativeLayout dropoffRow, AppCompatTextView fareLabel,
      AppCompatTextView fareValue, AppCompatTextView distanceLabel,
      AppCompatTextView distanceValue, AppCompatTextView durationLabel,
      AppCompatTextView durationValue, RelativeLayout tipRow, AppCompatTextView tipValue,
      RelativeLayout paymentRow, AppCompatTextView paymentValue, RelativeLayout discountRow,
      AppCompatTextView discountValue, AppCompatTextView totalLabel,
      AppCompatTextView totalValue, RelativeLayout couponRow, AppCompatTextView couponLabel,
      AppCompatTextView couponValue, AppCompatTextView taxLabel, AppCompatTextView taxValue,
      AppCompatTextView surchargeLabel, AppCompatTextView surchargeValue,
      RelativeLayout walletRow, AppCompatTextView walletValue, RelativeLayout extraRow,
      AppCompatTextView extraValue) {
    // Registers the root view and the number of observable local fields with ViewDataBinding
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerRow = headerRow;
    this.bodyRow = bodyRow;
    this.footerRow = footerRow;
    this.loadingBar = loadingBar;
    this.pickupRow = pickupRow;
    this.dropoffRow = dropoffRow;
    this.fareLabel = fareLabel;
    this.fareValue = fareValue;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
    this.tipRow = tipRow;
    this.tipValue = tipValue;
    this.paymentRow = paymentRow;
    this.paymentValue = paymentValue;
    this.discountRow = discountRow;
    this.discountValue = discountValue;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.couponRow = couponRow;
    this.couponLabel = couponLabel;
    this.couponValue = couponValue;
    this.taxLabel = taxLabel;
    this.taxValue = taxValue;
    this.surchargeLabel = surchargeLabel;
    this.surchargeValue = surchargeValue;
    this.walletRow = walletRow;
    this.walletValue = walletValue;
    this.extraRow = extraRow;
    this.extraValue = extraValue;
  }

  public static DialogRideWalletRideDetailsBinding bind(View view) {
    // Delegates with the default binding component, which is the one set through
    // DataBindingUtil.setDefaultComponent, if any.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRideWalletRideDetailsBinding bind(View view,
      Object component) {
    // The cast succeeds only when the view tree came from dialog_ride_wallet_ride_details, since
    // the library chooses the binding class by layout id.
    return (DialogRideWalletRideDetailsBinding)ViewDataBinding.bind(component, view, R.layout.dialog_ride_wallet_ride_details);
  }

  public static DialogRideWalletRideDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRideWalletRideDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent and takes parent's layout
    // params. When it is false, parent only supplies those params and the caller adds the root
    // itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRideWalletRideDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The deprecated overloads let a caller pass an explicit binding component instead of the
    // default one; the layout id and cast are the same as in the other factories.
    return (DialogRideWalletRideDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ride_wallet_ride_details, parent, attachToParent, component);
  }

  @Deprecated
  public static DialogRideWalletRideDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the root is not attached anywhere and no parent-dependent
    // layout params are resolved.
    return (DialogRideWalletRideDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ride_wallet_ride_details, null, false, component);
  }
}
