/*
 * Binds the space_layout layout, which exposes only its ConstraintLayout root and has no child
 * views to look up. inflate creates the tree and passes it to bind, which checks for null and
 * wraps the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.com.mitario.R;

public final class SpaceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SpaceLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params are taken from the parent here. Attaching, when requested, happens
    // separately, so bind receives the layout root.
    View root = inflater.inflate(R.layout.space_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceLayoutBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this null check is the only validation. Its message
    // names the parameter and not a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new SpaceLayoutBinding((ConstraintLayout) rootView);
  }
}
