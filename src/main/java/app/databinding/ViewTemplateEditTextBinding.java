/*
 * Wraps a layout whose root is itself the edit text, so the binding holds that one view and
 * getRoot returns it typed as AppCompatEditText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import me.com.mitario.R;

public final class ViewTemplateEditTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  private ViewTemplateEditTextBinding(@NonNull AppCompatEditText rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplateEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so root stays the edit text
    // rather than becoming the parent.
    View root = inflater.inflate(R.layout.view_template_edittext, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplateEditTextBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is an AppCompatEditText.
    return new ViewTemplateEditTextBinding((AppCompatEditText) rootView);
  }
}
