/*
 * Abstract holder for the login_fragment layout, keeping fifteen views: phone and password inputs,
 * sign-in, sign-up and forgot buttons, text labels, the logo, a password toggle image, and divider
 * and background views. All inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads in ViewDataBinding.bind. The variants without a component
 * argument pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.custom.JeenyEditText;
import me.com.mitario.core.custom.JeenyTextView;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnForgot;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgPasswordToggle;

  @NonNull
  public final AppCompatEditText inputPassword;

  @NonNull
  public final JeenyEditText inputPhone;

  @NonNull
  public final JeenyTextView txtError;

  @NonNull
  public final JeenyTextView txtHint;

  @NonNull
  public final JeenyTextView txtPasswordHint;

  @NonNull
  public final JeenyTextView txtSubtitle;

  @NonNull
  public final JeenyTextView txtTitle;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewDividerEnd;

  @NonNull
  public final View viewDividerStart;

  /**
   * The parameter order differs from the field order; for example, viewBackground comes first and
   * inputPhone sits between btnSignIn and imgLogo. A subclass must pass its views by this
   * signature, or views land in the wrong fields and the cast type may not match.
   */
  public LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewBackground, AppCompatButton btnForgot, AppCompatButton btnSignIn,
      JeenyEditText inputPhone, AppCompatImageView imgLogo, AppCompatImageView imgPasswordToggle,
      AppCompatButton btnSignUp, JeenyTextView txtError, JeenyTextView txtHint,
      JeenyTextView txtPasswordHint, JeenyTextView txtSubtitle, AppCompatEditText inputPassword,
      JeenyTextView txtTitle, View viewDividerEnd, View viewDividerStart) {
    // The base class must be set up before the view fields are assigned, and _localFieldCount
    // sizes its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBackground = viewBackground;
    this.btnForgot = btnForgot;
    this.btnSignIn = btnSignIn;
    this.inputPhone = inputPhone;
    this.imgLogo = imgLogo;
    this.imgPasswordToggle = imgPasswordToggle;
    this.btnSignUp = btnSignUp;
    this.txtError = txtError;
    this.txtHint = txtHint;
    this.txtPasswordHint = txtPasswordHint;
    this.txtSubtitle = txtSubtitle;
    this.inputPassword = inputPassword;
    this.txtTitle = txtTitle;
    this.viewDividerEnd = viewDividerEnd;
    this.viewDividerStart = viewDividerStart;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false. The result is cast on the assumption that
    // this layout maps to a LoginFragmentBinding.
    return (LoginFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return (LoginFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    // Binds an existing view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for login_fragment; the cast fails if the view
    // came from another layout.
    return (LoginFragmentBinding)ViewDataBinding.bind(component, view, R.layout.login_fragment);
  }
}
