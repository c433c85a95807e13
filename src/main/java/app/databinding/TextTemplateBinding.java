/*
 * View binding for a layout whose root is a single AppCompatTextView, so the binding holds only
 * that view and getRoot returns it with that type. Both inflate overloads end in bind, which wraps
 * the given view after a null check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;

public final class TextTemplateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private TextTemplateBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params, and attaches below so that bind
    // receives the text view rather than the parent.
    View root = inflater.inflate(R.layout.view_template_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTemplateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatTextView.
    return new TextTemplateBinding((AppCompatTextView) rootView);
  }
}
