/*
 * Declares typed fields for the item_payment_ride_detail layout under the data binding library. It
 * has label and value text views for fare, discount, tip, tax, total, wallet and an extra line,
 * plus a note, four dividers, six ConstraintLayout Groups and a ConstraintLayout. Instances come
 * from the library: inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in
 * ViewDataBinding.bind, keyed by R.layout.item_payment_ride_detail. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class ItemPaymentRideDetailBinding extends ViewDataBinding {
  /**
   * Each Group field controls the visibility of whatever views that group references, overriding
   * visibility set on those views one by one.
   */
  @NonNull
  public final Group groupFare;

  @NonNull
  public final Group groupDiscount;

  @NonNull
  public final Group groupTip;

  @NonNull
  public final Group groupTax;

  @NonNull
  public final Group groupTotal;

  @NonNull
  public final Group groupWallet;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView labelFare;

  @NonNull
  public final AppCompatTextView valueFare;

  @NonNull
  public final AppCompatTextView labelDiscount;

  @NonNull
  public final AppCompatTextView valueDiscount;

  @NonNull
  public final AppCompatTextView labelTip;

  @NonNull
  public final AppCompatTextView valueTip;

  @NonNull
  public final AppCompatTextView labelTax;

  @NonNull
  public final AppCompatTextView valueTax;

  @NonNull
  public final AppCompatTextView labelTotal;

  @NonNull
  public final AppCompatTextView valueTotal;

  @NonNull
  public final AppCompatTextView labelWallet;

  @NonNull
  public final AppCompatTextView valueWallet;

  /**
   * Unlike fare, discount, tip, tax, total and wallet, the extra label and value pair has no
   * matching Group field in this binding.
   */
  @NonNull
  public final AppCompatTextView labelExtra;

  @NonNull
  public final AppCompatTextView valueExtra;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * After the three ViewDataBinding arguments come twenty-six views in field order: six Group, one
   * ConstraintLayout, fifteen AppCompatTextView and four View. Many share a type, so a swapped
   * argument compiles yet binds, say, valueTip to the labelTip field.
   */
  public ItemPaymentRideDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupFare, Group groupDiscount, Group groupTip, Group groupTax, Group groupTotal,
      Group groupWallet, ConstraintLayout itemRoot, AppCompatTextView labelFare,
      AppCompatTextView valueFare, AppCompatTextView labelDiscount,
      AppCompatTextView valueDiscount, AppCompatTextView labelTip,
      AppCompatTextView valueTip, AppCompatTextView labelTax, AppCompatTextView valueTax,
      AppCompatTextView labelTotal, AppCompatTextView valueTotal,
      AppCompatTextView labelWallet, AppCompatTextView valueWallet,
      AppCompatTextView labelExtra, AppCompatTextView valueExtra, AppCompatTextView noteText,
      View divider1, View divider2, View divider3, View divider4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFare = groupFare;
    this.groupDiscount = groupDiscount;
    this.groupTip = groupTip;
    this.groupTax = groupTax;
    this.groupTotal = groupTotal;
    this.groupWallet = groupWallet;
    this.itemRoot = itemRoot;
    this.labelFare = labelFare;
    this.valueFare = valueFare;
    this.labelDiscount = labelDiscount;
    this.valueDiscount = valueDiscount;
    this.labelTip = labelTip;
    this.valueTip = valueTip;
    this.labelTax = labelTax;
    this.valueTax = valueTax;
    this.labelTotal = labelTotal;
    this.valueTotal = valueTotal;
    this.labelWallet = labelWallet;
    this.valueWallet = valueWallet;
    this.labelExtra = labelExtra;
    this.valueExtra = valueExtra;
    this.noteText = noteText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }

  @NonNull
  public static ItemPaymentRideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemPaymentRideDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPaymentRideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through; inflateInternal decides whether the view joins root.
    return ItemPaymentRideDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentRideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_payment_ride_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPaymentRideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item root's layout_* attributes are not turned into LayoutParams, and
    // the view is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_payment_ride_detail, null, false, component);
  }

  public static ItemPaymentRideDetailBinding bind(@NonNull View view) {
    return ItemPaymentRideDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentRideDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result to this type, using the layout ID to select which binding is
    // created for the view.
    return (ItemPaymentRideDetailBinding) ViewDataBinding.bind(component, view, R.layout.item_payment_ride_detail);
  }
}
