/*
 * Gives typed access to the toolbar and area text view of the fragment_current_area_debug layout,
 * rooted in a ConstraintLayout. The inflate overloads create the view tree and pass its root to
 * bind; bind looks both children up by id and, if one is absent, throws NullPointerException with
 * its resource name, so a binding is only built when both exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public final class CurrentAreaDebugFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final TextView tvArea;

  private CurrentAreaDebugFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolBarView toolbar, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentAreaDebugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentAreaDebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_current_area_debug, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentAreaDebugFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.toolbar;
      ToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      // The root cast is checked last; a different root type fails with ClassCastException, not
      // with the missing-view error.
      return new CurrentAreaDebugFragmentBinding((ConstraintLayout) rootView, toolbar, tvArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
