/*
 * Binds a layout whose root is an AppCompat Toolbar to typed references for its two container
 * layouts, left and right icons, title and right-hand text, and bottom line. inflate builds
 * layout_toolbar_view and passes the root to bind; bind looks up the children by id in a fixed
 * order, takes the root itself as the toolbar field, and throws NullPointerException naming the
 * first child not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class ToolbarViewBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clRightContainer;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  /**
   * The same object as the root; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvRightText;

  @NonNull
  public final View vBottomLine;

  /**
   * Stores the views bind has already checked; no lookups happen here.
   */
  private ToolbarViewBinding(@NonNull Toolbar rootView, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clRightContainer, @NonNull AppCompatImageView ivLeftIcon,
      @NonNull AppCompatImageView ivRightIcon, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvRightText,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clRightContainer = clRightContainer;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvRightText = tvRightText;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the Toolbar itself, which bind casts; the root is
    // added to parent by hand below.
    View root = inflater.inflate(R.layout.layout_toolbar_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run top to bottom; with several ids missing, only the first, e.g. clMain, is
      // named.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clRightContainer;
      ConstraintLayout clRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRightContainer == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      AppCompatImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a Toolbar throws ClassCastException
      // only once clMain through ivRightIcon are found, and before toolbarTitle is checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      AppCompatTextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed twice, as the root and as toolbar.
      return new ToolbarViewBinding((Toolbar) rootView, clMain, clRightContainer, ivLeftIcon,
          ivRightIcon, toolbar, toolbarTitle, tvRightText, vBottomLine);
    }
    // Gives the full resource name, e.g. "me.com.mitario:id/tvRightText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
