/*
 * Gives view-binding access to a spinner item layout whose root is a ConstraintLayout holding one
 * text view, tv_name. Inflation always passes false for attaching to the inflater and adds the
 * view itself if asked. It then hands the root to bind, which looks up the child and throws a
 * NullPointerException naming the missing ID when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class SpinnerItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView nameText;

  private SpinnerItemBinding(ConstraintLayout rootView, AppCompatTextView nameText
      ) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SpinnerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpinnerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_presignup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpinnerItemBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup fall through to one shared error path.
    missingId: {
      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SpinnerItemBinding((ConstraintLayout) rootView, nameText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
