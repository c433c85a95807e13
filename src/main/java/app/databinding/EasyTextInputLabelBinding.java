/*
 * View binding for a layout whose root is itself a TextView, so getRoot and textView return the
 * same view. inflate never lets the inflater attach the view, adds it to the parent itself when
 * asked, and then wraps it with bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;

public final class EasyTextInputLabelBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView textView;

  private EasyTextInputLabelBinding(@NonNull TextView root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static EasyTextInputLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyTextInputLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the addView below attaches instead.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.easy_text_input_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyTextInputLabelBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException that names the parameter, even though the parameter is
    // annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView textView = (TextView) rootView;

    return new EasyTextInputLabelBinding((TextView) rootView, textView);
  }
}
