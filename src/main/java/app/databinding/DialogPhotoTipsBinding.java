/*
 * Declares typed fields for the dialog_photo_tips layout under the data binding library: a title,
 * five body lines and a footer, all AppCompatTextView. This abstract type is not constructed here.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, both keyed by R.layout.dialog_photo_tips, and the library supplies the
 * instance. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones that take it.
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

import me.com.mitario.R;

public abstract class DialogPhotoTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tipTitle;

  @NonNull
  public final AppCompatTextView tipBody1;

  @NonNull
  public final AppCompatTextView tipBody2;

  @NonNull
  public final AppCompatTextView tipBody3;

  @NonNull
  public final AppCompatTextView tipBody4;

  @NonNull
  public final AppCompatTextView tipBody5;

  @NonNull
  public final AppCompatTextView tipFooter;

  /**
   * The first three parameters go unchanged to ViewDataBinding, and the seven text views are
   * stored in parameter order; since all seven share one type, a swapped argument compiles but
   * binds the wrong view.
   */
  public DialogPhotoTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tipTitle, AppCompatTextView tipBody1, AppCompatTextView tipBody2,
      AppCompatTextView tipBody3, AppCompatTextView tipBody4, AppCompatTextView tipBody5,
      AppCompatTextView tipFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipTitle = tipTitle;
    this.tipBody1 = tipBody1;
    this.tipBody2 = tipBody2;
    this.tipBody3 = tipBody3;
    this.tipBody4 = tipBody4;
    this.tipBody5 = tipBody5;
    this.tipFooter = tipFooter;
  }

  @NonNull
  public static DialogPhotoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return DialogPhotoTipsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPhotoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DialogPhotoTipsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhotoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view-binding classes, attaching is left to the library, which receives
    // attachToRoot as given.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_photo_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPhotoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_photo_tips, null, false, component);
  }

  public static DialogPhotoTipsBinding bind(@NonNull View view) {
    return DialogPhotoTipsBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhotoTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPhotoTipsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_photo_tips);
  }
}
