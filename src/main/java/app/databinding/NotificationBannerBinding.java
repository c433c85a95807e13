/*
 * Wraps the notification banner layout, giving typed access to its text, block icon and next
 * button, along with the root ConstraintLayout. Both inflate paths end in bind. bind resolves the
 * three children by id, reuses the root as the banner layout, and fails with a named id if a child
 * is absent. The result holds fixed references, so it is tied to the single banner instance it was
 * bound from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class NotificationBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bannerText;

  @NonNull
  public final AppCompatImageView blockIcon;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final AppCompatImageView nextButton;

  private NotificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bannerText, @NonNull AppCompatImageView blockIcon,
      @NonNull ConstraintLayout bannerLayout, @NonNull AppCompatImageView nextButton) {
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.blockIcon = blockIcon;
    this.bannerLayout = bannerLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding is done by hand so that
    // bind receives the banner root and not the parent.
    View root = inflater.inflate(R.layout.elm_notification_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // Every lookup writes its id before searching, so a break reports the first child that is
    // missing. If, for example, blockIcon is absent, id is R.id.blockIcon when control reaches the
    // error code below.
    missingId: {
      id = R.id.bannerText;
      AppCompatTextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.blockIcon;
      AppCompatImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      // The banner layout is the root itself, so there is nothing to look up. The root must be a
      // ConstraintLayout, or this cast throws.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.nextBtn;
      // The field is named nextButton, but the view is looked up under the id nextBtn.
      AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // rootView and bannerLayout are the same object, so getRoot() and bannerLayout return one
      // view.
      return new NotificationBannerBinding((ConstraintLayout) rootView, bannerText, blockIcon,
          bannerLayout, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break out of the block. The message includes the full resource name of
    // the id left over from the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
