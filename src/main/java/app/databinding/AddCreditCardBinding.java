/*
 * Holds typed references to the views of the add-card layout: the card number, expiry, CVV and
 * holder name inputs with their surrounding input layouts, plus a checkbox, button, image, text
 * and toolbar, so callers never look them up by id. Instances come only from the static inflate
 * and bind methods, which pass this layout's id and a binding component to the ViewDataBinding
 * helpers. Because the class is abstract, the object returned is a subclass that calls the
 * constructor with the views already found. The plain overloads add the default component and
 * forward to the deprecated forms that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class AddCreditCardBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView imageView;

  public final AppCompatCheckBox checkBox;

  public final TextInputEditText cardNumberInput;

  public final TextInputEditText expiryInput;

  public final TextInputEditText cvvInput;

  public final TextInputEditText holderNameInput;

  public final TextInputLayout cardNumberLayout;

  public final TextInputLayout expiryLayout;

  public final TextInputLayout cvvLayout;

  public final TextInputLayout holderNameLayout;

  public final ToolBarView toolBar;

  public final TextView textView;

  /**
   * The superclass receives the component, the root view and the local field count. Each view
   * argument is stored unchanged in its final field, so a null argument leaves that field null for
   * the binding's whole life.
   */
  public AddCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, AppCompatCheckBox checkBox,
      TextInputEditText cardNumberInput, TextInputEditText expiryInput,
      TextInputEditText cvvInput, TextInputEditText holderNameInput,
      TextInputLayout cardNumberLayout, TextInputLayout expiryLayout, TextInputLayout cvvLayout,
      TextInputLayout holderNameLayout, ToolBarView toolBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.checkBox = checkBox;
    this.cardNumberInput = cardNumberInput;
    this.expiryInput = expiryInput;
    this.cvvInput = cvvInput;
    this.holderNameInput = holderNameInput;
    this.cardNumberLayout = cardNumberLayout;
    this.expiryLayout = expiryLayout;
    this.cvvLayout = cvvLayout;
    this.holderNameLayout = holderNameLayout;
    this.toolBar = toolBar;
    this.textView = textView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  public static AddCreditCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCreditCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate and bind path in this class names the same layout resource. Pointing the
    // binding at another layout means changing all three of these calls together.
    return ViewDataBinding.<AddCreditCardBinding>inflateInternal(inflater, me.com.mitario.R.layout.fragment_add_credit_card, root, attachToRoot, component);
  }

  public static AddCreditCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCreditCardBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<AddCreditCardBinding>inflateInternal(inflater, me.com.mitario.R.layout.fragment_add_credit_card, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static AddCreditCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCreditCardBinding bind(View view, Object component) {
    // The cast narrows the superclass helper's result, and it holds only for a view inflated from
    // this layout.
    return (AddCreditCardBinding)bind(component, view, me.com.mitario.R.layout.fragment_add_credit_card);
  }
}
