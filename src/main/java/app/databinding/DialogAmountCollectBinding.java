/*
 * Holds typed references to the six views of the amount-collection dialog layout and gives static
 * factories that either bind a view tree that is already inflated or inflate the layout fresh.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() on.
 * Every path ends in one of two ViewDataBinding helpers: bind(component, view, layoutId) or
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class DialogAmountCollectBinding extends ViewDataBinding {
  public final Button btnDone;

  public final EditText edtChargeAmount;

  public final TextView tvChargeDescription;

  public final TextView tvCollectFromUser;

  public final TextView tvCurrencySymbol;

  public final View view1;

  /**
   * The fields are final and set only here, so the set of views is fixed when the binding is
   * built. A subclass must pass the views in this parameter order, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public DialogAmountCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone, EditText edtChargeAmount, TextView tvChargeDescription,
      TextView tvCollectFromUser, TextView tvCurrencySymbol, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.edtChargeAmount = edtChargeAmount;
    this.tvChargeDescription = tvChargeDescription;
    this.tvCollectFromUser = tvCollectFromUser;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.view1 = view1;
  }

  public static DialogAmountCollectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAmountCollectBinding bind(View view,
      Object component) {
    // With three arguments this call resolves to the inherited ViewDataBinding.bind, not to the
    // two-argument overload above. The result is cast, so the view must come from
    // dialog_amount_collect_from_user.
    return (DialogAmountCollectBinding)bind(component, view, R.layout.dialog_amount_collect_from_user);
  }

  public static DialogAmountCollectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAmountCollectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAmountCollectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DialogAmountCollectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_amount_collect_from_user, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogAmountCollectBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached and the
    // caller adds it where needed.
    return (DialogAmountCollectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_amount_collect_from_user, null, false, component);
  }
}
