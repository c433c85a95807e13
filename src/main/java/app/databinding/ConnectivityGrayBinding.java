/*
 * Binds a small layout that holds a progress bar and a title text, using view binding. inflate
 * builds the layout and hands its root to bind, which finds each child by id once and fails at
 * once if one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class ConnectivityGrayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  public final TextView titleText;

  private ConnectivityGrayBinding(LinearLayout rootView,
      ProgressBar progressBar, TextView titleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConnectivityGrayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConnectivityGrayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout parameters
    // from it. The attach happens on the next lines instead, so bind always receives the layout
    // root itself.
    View root = inflater.inflate(R.layout.connectivity_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConnectivityGrayBinding bind(View rootView) {
    // id holds the id of the lookup in progress. When a lookup fails and the labeled block is
    // left, the message below names exactly that view; for example, if the progress bar is found
    // but the title is not, it names the title id.
    int id;
    missingId: {
      id = R.id.cp;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ConnectivityGrayBinding((LinearLayout) rootView, progressBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
