/*
 * Wraps the fragment_point_of_sale layout, whose ConstraintLayout root holds a toolbar, a location
 * text view and a WebView. inflate creates the root without attaching it, adds it to the parent on
 * request, and hands it to bind. bind looks up the three children in order and stops at the first
 * missing one, so the exception names only that one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PointOfSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final WebView webView;

  private PointOfSaleBinding(@NonNull ConstraintLayout rootView, @NonNull ToolBarView toolbar,
      @NonNull TextView txtLocation, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtLocation = txtLocation;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointOfSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointOfSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent applies its layout params without attaching; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_point_of_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointOfSaleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, if toolbar is found but txtLocation is not,
    // the block exits with id equal to R.id.txtLocation, and the message names that view.
    missingId: {
      id = R.id.toolbar;
      ToolBarView toolbar = (ToolBarView) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtLocation);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root cast fails if the layout root is not
      // a ConstraintLayout.
      return new PointOfSaleBinding((ConstraintLayout) rootView, toolbar, txtLocation, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
