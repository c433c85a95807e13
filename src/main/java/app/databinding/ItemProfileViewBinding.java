/*
 * Binds the profile item row layout with plain view binding and no binding expressions. inflate
 * builds the view tree, and bind looks up each of five required child views by id and wraps them
 * with the root ConstraintLayout. The lookups run in a fixed order inside a labelled block, and
 * the first one that returns null jumps out to throw. A binding therefore never exists with a null
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProfileViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView forwardArrow;

  public final AppCompatImageView leftIcon;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView headingText;

  public final View infoView;

  private ItemProfileViewBinding(ConstraintLayout rootView,
      AppCompatImageView forwardArrow, AppCompatImageView leftIcon,
      AppCompatTextView descriptionText, AppCompatTextView headingText,
      View infoView) {
    this.rootView = rootView;
    this.forwardArrow = forwardArrow;
    this.leftIcon = leftIcon;
    this.descriptionText = descriptionText;
    this.headingText = headingText;
    this.infoView = infoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProfileViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileViewBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing; for
    // example, if tv_description is absent, id holds R.id.tv_description.
    missingId: {
      id = R.id.iv_forward_arrow;
      AppCompatImageView forwardArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_forward_arrow);
      if (forwardArrow == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_left_icon);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      AppCompatTextView headingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_heading);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.viewInfo;
      // Kept as a plain View, so any widget type under that id is accepted.
      View infoView = ViewBindings.findChildViewById(rootView, R.id.viewInfo);
      if (infoView == null) {
        break missingId;
      }

      // Casts the root itself, so a root that is not a ConstraintLayout throws ClassCastException
      // here even when all five children were found.
      return new ItemProfileViewBinding((ConstraintLayout) rootView, forwardArrow, leftIcon,
          descriptionText, headingText, infoView);
    }
    // Turns the numeric id into its resource name so the error message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
