/*
 * Binds the notification_promotion layout, a RelativeLayout holding an icon, a title and a text
 * view, to typed fields. inflate creates the tree and passes it to bind, and bind can also be used
 * on a tree inflated elsewhere, such as by a notification view. bind looks up the icon, text and
 * title in that order. It gives up at the first one that is missing, with an exception naming its
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

/**
 * Notification promotion
 */
public final class NotificationPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTitle;

  private NotificationPromotionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView notificationText, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from the
    // parent. The optional addView that follows then attaches it under the caller's control.
    View root = inflater.inflate(R.layout.notification_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPromotionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // The labeled block gives all three failed lookups a single error path. id always holds the id
    // that was last searched for.
    missingId: {
      id = R.id.icon;
      // findChildViewById returns null when no descendant has this id. The typed assignment then
      // assumes that a match is an ImageView.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_title;
      // Searched last, so if both texts are missing, the message names notification_text and not
      // notification_title.
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, which matches the getRoot
      // return type.
      return new NotificationPromotionBinding((RelativeLayout) rootView, icon, notificationText,
          notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
