/*
 * Exposes the sixteen views of the phone login layout as public final fields. The binding is
 * created by binding an existing view or by inflating login_by_phone_fragment. The constructor
 * fills each field once. Every factory method funnels into ViewDataBinding.bind or inflateInternal
 * with that layout id, and the overloads without a component pass the default one from
 * DataBindingUtil. Phone entry and code entry each come as a TextInputLayout with its
 * TextInputEditText, alongside three AppCompatButton views and two custom text views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.com.mitario.R;
import me.com.mitario.core.custom.JeenyTextView;

public abstract class LoginByPhoneFragmentBinding extends ViewDataBinding {
  public final TextView titleText;

  public final View headerView;

  public final AppCompatButton continueButton;

  public final AppCompatButton backButton;

  public final TextInputEditText phoneInput;

  public final TextInputEditText codeInput;

  public final AppCompatImageView flagImage;

  public final TextInputLayout phoneLayout;

  public final TextInputLayout codeLayout;

  /**
   * Held as its own field, apart from the root view handed to ViewDataBinding.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatButton sendCodeButton;

  public final JeenyTextView subtitleText;

  public final AppCompatTextView helpText;

  public final JeenyTextView linkText;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * Takes the views positionally. The three AppCompatButton, two TextInputEditText, two
   * TextInputLayout and three plain View arguments share types, so swapping two of them still
   * compiles and wires, for example, the phone field to the code input.
   */
  public LoginByPhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View headerView, AppCompatButton continueButton,
      AppCompatButton backButton, TextInputEditText phoneInput, TextInputEditText codeInput,
      AppCompatImageView flagImage, TextInputLayout phoneLayout, TextInputLayout codeLayout,
      ConstraintLayout rootLayout, AppCompatButton sendCodeButton, JeenyTextView subtitleText,
      AppCompatTextView helpText, JeenyTextView linkText, View topDivider, View bottomDivider) {
    // Registers the root and local field count with ViewDataBinding before the sixteen view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerView = headerView;
    this.continueButton = continueButton;
    this.backButton = backButton;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.flagImage = flagImage;
    this.phoneLayout = phoneLayout;
    this.codeLayout = codeLayout;
    this.rootLayout = rootLayout;
    this.sendCodeButton = sendCodeButton;
    this.subtitleText = subtitleText;
    this.helpText = helpText;
    this.linkText = linkText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public static LoginByPhoneFragmentBinding bind(View view) {
    // Delegates with the default binding component, if one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginByPhoneFragmentBinding bind(View view, Object component) {
    // Succeeds only for a view inflated from login_by_phone_fragment, as the library selects the
    // binding class by layout id.
    return (LoginByPhoneFragmentBinding)ViewDataBinding.bind(component, view, R.layout.login_by_phone_fragment);
  }

  public static LoginByPhoneFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoginByPhoneFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root joins parent. With false, parent only supplies layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginByPhoneFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (LoginByPhoneFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.login_by_phone_fragment, parent, attachToParent, component);
  }

  @Deprecated
  public static LoginByPhoneFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and unattached, so the caller attaches the root later.
    return (LoginByPhoneFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.login_by_phone_fragment, null, false, component);
  }
}
