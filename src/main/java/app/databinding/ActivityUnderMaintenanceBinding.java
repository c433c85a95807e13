/*
 * Gives typed access to the button and message text of the under-maintenance layout. The binding
 * is created either by binding an existing view or by inflating the layout. Every factory ends in
 * ViewDataBinding.bind or inflateInternal with the same layout id, so the overloads differ only in
 * the binding component and parent they pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class ActivityUnderMaintenanceBinding extends ViewDataBinding {
  public final Button actionButton;

  public final TextView messageText;

  public ActivityUnderMaintenanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, TextView messageText) {
    // Registers the root view and the count of observable local fields with ViewDataBinding before
    // the two view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  public static ActivityUnderMaintenanceBinding bind(View view) {
    // Delegates with the default binding component, which is the one set through
    // DataBindingUtil.setDefaultComponent, if any.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnderMaintenanceBinding bind(View view,
      Object component) {
    // The cast holds only if the view was inflated from activity_under_maintanence, because the
    // library picks the binding class from the layout id.
    return (ActivityUnderMaintenanceBinding)ViewDataBinding.bind(component, view, R.layout.activity_under_maintanence);
  }

  public static ActivityUnderMaintenanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUnderMaintenanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnderMaintenanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (ActivityUnderMaintenanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_under_maintanence, parent, attachToParent, component);
  }

  @Deprecated
  public static ActivityUnderMaintenanceBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return (ActivityUnderMaintenanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_under_maintanence, null, false, component);
  }
}
