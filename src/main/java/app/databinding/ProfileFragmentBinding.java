/*
 * Abstract holder for the fragment_profile layout, exposing four MaterialButtons, three text
 * views, a divider and the toolbar. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with this layout id, and both bind overloads reach ViewDataBinding.bind. The shorter overloads
 * supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPhone;

  @NonNull
  public final View viewDivider;

  /**
   * Parameter order mostly matches the fields, except toolbar, which comes last here but is
   * declared before the text views. A subclass must pass views by this signature.
   */
  public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnChangePassword, MaterialButton btnDelete, MaterialButton btnEdit,
      MaterialButton btnLogout, AppCompatTextView txtEmail, AppCompatTextView txtName,
      AppCompatTextView txtPhone, View viewDivider, ToolBarView toolbar) {
    // The base class is set up first, with _localFieldCount sizing its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePassword = btnChangePassword;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnLogout = btnLogout;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.viewDivider = viewDivider;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false. The cast assumes fragment_profile yields a
    // ProfileFragmentBinding.
    return (ProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with an explicit component.
    return (ProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static ProfileFragmentBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for fragment_profile; the cast fails for a view inflated from any other
    // layout.
    return (ProfileFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_profile);
  }
}
