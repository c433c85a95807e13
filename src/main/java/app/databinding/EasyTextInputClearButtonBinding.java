/*
 * Wraps a layout whose root is itself an ImageButton used as a clear button. inflate creates the
 * view, attaches it when asked, and passes it to bind. Because there is no child lookup, bind
 * yields a holder whose root and clearButton are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;

public final class EasyTextInputClearButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton clearButton;

  private EasyTextInputClearButtonBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyTextInputClearButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyTextInputClearButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the view the parent's layout params; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.easy_text_input_clear_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyTextInputClearButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the clear button.
    ImageButton clearButton = (ImageButton) rootView;

    // The cast throws ClassCastException if the root is not an ImageButton; both fields then refer
    // to the same view.
    return new EasyTextInputClearButtonBinding((ImageButton) rootView, clearButton);
  }
}
