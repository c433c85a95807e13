/*
 * Gives typed access to the activity_splash layout, whose root must be a ConstraintLayout, and to
 * its one required TextView with the txtDriverVersion id. The inflate overloads inflate the layout
 * and pass its root to bind, which is the only caller of the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView driverVersionText;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView driverVersionText) {
    this.rootView = rootView;
    this.driverVersionText = driverVersionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but not attached, so the parent can supply layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A missing txtDriverVersion view breaks out of this block to the error path, which reports
    // that id by its resource name.
    missingId: {
      id = R.id.txtDriverVersion;
      TextView driverVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverVersionText == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, driverVersionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
