/*
 * Holds typed references to the button, icon, title and message views of the general message
 * dialog layout. It also offers static factories that inflate or bind that layout through the data
 * binding library. Overloads without a component use DataBindingUtil's default component and pass
 * it to a deprecated overload, which gives the layout resource to ViewDataBinding. The object
 * returned is a concrete subclass that supplies the four views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class GeneralMsgDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Receives the four views already found in the inflated layout and stores them in final fields.
   * The other two arguments go straight to ViewDataBinding.
   */
  public GeneralMsgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatImageView iconImage, AppCompatTextView titleText,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public static GeneralMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GeneralMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflation with the default component. When attachToParent is true, parent must be
    // non-null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The library inflates general_msg_dialog_layout and builds the binding from its root. A
    // non-null parent supplies layout params even when the root is not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.general_msg_dialog_layout, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static GeneralMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return ViewDataBinding.<GeneralMsgDialogBinding>inflateInternal(inflater, R.layout.general_msg_dialog_layout, null, false, component);
  }

  @NonNull
  public static GeneralMsgDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralMsgDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of general_msg_dialog_layout for the cast to the dialog binding to
    // succeed.
    return (GeneralMsgDialogBinding)bind(component, view, R.layout.general_msg_dialog_layout);
  }
}
