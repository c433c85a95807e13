/*
 * Gives typed access to the views of the dialog_message layout: an OK button, a close icon, two
 * guidelines, and title and body text. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the six children by ID in a fixed order and constructs the binding
 * only if every one is found. Otherwise it throws NullPointerException naming the first missing
 * ID, and getRoot hands back the ConstraintLayout root for display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class DialogMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton okButton;

  public final AppCompatImageView closeButton;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final AppCompatTextView titleText;

  public final AppCompatTextView bodyText;

  private DialogMessageBinding(ConstraintLayout rootView, AppCompatButton okButton,
      AppCompatImageView closeButton, Guideline guidelineEnd, Guideline guidelineStart,
      AppCompatTextView titleText, AppCompatTextView bodyText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.closeButton = closeButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogMessageBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into LayoutParams, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static DialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root instead of the
    // parent; the parent is still passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMessageBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just
    // searched, which the code after the block reports.
    missingId: {
      id = R.id.dialogMessage_btnOk;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.dialogMessage_closeBtn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialogMessage_guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.dialogMessage_guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.dialogMessage_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialogMessage_txtBody;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogMessageBinding((ConstraintLayout) rootView, okButton, closeButton,
          guidelineEnd, guidelineStart, titleText, bodyText);
    }
    // Turns the numeric ID into its full resource name, such as package:id/dialogMessage_title, so
    // the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
