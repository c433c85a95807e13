/*
 * Exposes the ten views of the payment receipt layout, fragment_payment_receipt, as public final
 * fields. The binding is built from an existing view or by inflation. Each bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with that layout id; the shorter ones
 * add the default binding component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class PaymentReceiptFragmentBinding extends ViewDataBinding {
  public final Button doneButton;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so a single call
   * shows or hides that set of views together.
   */
  public final Group detailsGroup;

  public final ImageView logoImage;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView referenceText;

  public final TextView statusText;

  public final TextView feeText;

  public final ToolBarView toolBar;

  public final View divider;

  /**
   * The five TextView parameters are positional and share a type, so passing them in the wrong
   * order compiles and puts, for example, the fee in the amount field.
   */
  public PaymentReceiptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doneButton, Group detailsGroup, ImageView logoImage, TextView amountText,
      TextView dateText, TextView referenceText, TextView statusText, TextView feeText,
      ToolBarView toolBar, View divider) {
    // Gives the root and local field count to ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.detailsGroup = detailsGroup;
    this.logoImage = logoImage;
    this.amountText = amountText;
    this.dateText = dateText;
    this.referenceText = referenceText;
    this.statusText = statusText;
    this.feeText = feeText;
    this.toolBar = toolBar;
    this.divider = divider;
  }

  public static PaymentReceiptFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentReceiptFragmentBinding bind(View view,
      Object component) {
    // The cast holds only for a tree inflated from fragment_payment_receipt.
    return (PaymentReceiptFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_payment_receipt);
  }

  public static PaymentReceiptFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentReceiptFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent. Otherwise parent only supplies layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentReceiptFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (PaymentReceiptFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_receipt, parent, attachToParent, component);
  }

  @Deprecated
  public static PaymentReceiptFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates unattached with no parent, leaving the caller to place the root.
    return (PaymentReceiptFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_receipt, null, false, component);
  }
}
