/*
 * Exposes the single view of the OTP layout, its root LinearLayout, as a typed field. The static
 * inflate and bind methods pass this layout's id and a binding component to the ViewDataBinding
 * helpers. The plain overloads supply the default component and forward to the deprecated forms
 * that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class OtpViewLayoutBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  /**
   * The concrete subclass passes slot 0 here, which is the root view itself. The field is final,
   * so it is fixed once the binding is built.
   */
  public OtpViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static OtpViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<OtpViewLayoutBinding>inflateInternal(inflater, R.layout.otp_view_layout, root, attachToRoot, component);
  }

  public static OtpViewLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the caller decides where the root view is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpViewLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<OtpViewLayoutBinding>inflateInternal(inflater, R.layout.otp_view_layout, null, false, component);
  }

  public static OtpViewLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpViewLayoutBinding bind(View view, Object component) {
    // The cast narrows the helper's result and holds only for a view from this same layout.
    return (OtpViewLayoutBinding)bind(component, view, R.layout.otp_view_layout);
  }
}
