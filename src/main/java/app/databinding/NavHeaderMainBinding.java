/*
 * View binding for the navigation drawer header, which shows the driver's picture, name and
 * rating, the car name and number, a badge and an edit-profile link. inflate never lets the
 * inflater attach the view, adds it to the parent itself when asked, and passes the root to bind.
 * bind looks up eight children by id in a fixed order and fails with the name of the first missing
 * one. The root RelativeLayout is exposed both through getRoot and through the public root field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view as the public root field, because bind passes
   * rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatTextView carNameText;

  @NonNull
  public final AppCompatTextView carNumberText;

  /**
   * Container around the driver picture. It is looked up as a RelativeLayout, so a view of another
   * type with that id fails the cast.
   */
  @NonNull
  public final RelativeLayout profileContainer;

  @NonNull
  public final CircularImageView driverImage;

  @NonNull
  public final AppCompatTextView driverNameText;

  @NonNull
  public final AppCompatTextView driverRatingText;

  @NonNull
  public final AppCompatTextView editProfileText;

  @NonNull
  public final RelativeLayout root;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView badgeText, @NonNull AppCompatTextView carNameText,
      @NonNull AppCompatTextView carNumberText, @NonNull RelativeLayout profileContainer,
      @NonNull CircularImageView driverImage, @NonNull AppCompatTextView driverNameText,
      @NonNull AppCompatTextView driverRatingText, @NonNull AppCompatTextView editProfileText,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.carNameText = carNameText;
    this.carNumberText = carNumberText;
    this.profileContainer = profileContainer;
    this.driverImage = driverImage;
    this.driverNameText = driverNameText;
    this.driverRatingText = driverRatingText;
    this.editProfileText = editProfileText;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still naming the child that was not found. Only a full set
    // of children reaches the return.
    missingId: {
      id = R.id.badge;
      // findChildViewById searches the descendants of rootView, not rootView itself, so a badge
      // placed on the root would count as missing.
      AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.carNameTv;
      AppCompatTextView carNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (carNameText == null) {
        break missingId;
      }

      id = R.id.carNumberTv;
      AppCompatTextView carNumberText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (carNumberText == null) {
        break missingId;
      }

      // Lookups run in this order, so when several children are missing, the error names the
      // earliest one, e.g. the badge before the car name.
      id = R.id.dpContainer;
      RelativeLayout profileContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.driverIv;
      // The picture must be a CircularImageView. Any other view type with this id throws
      // ClassCastException instead of the missing-view error.
      CircularImageView driverImage = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.driverNameTv;
      AppCompatTextView driverNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNameText == null) {
        break missingId;
      }

      id = R.id.driverRatingTv;
      AppCompatTextView driverRatingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (driverRatingText == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      AppCompatTextView editProfileText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (editProfileText == null) {
        break missingId;
      }

      // The root is cast only after all eight children were found, so a root that is not a
      // RelativeLayout fails here last.
      RelativeLayout root = (RelativeLayout) rootView;

      // rootView is passed twice, once for getRoot and once for the public root field.
      return new NavHeaderMainBinding((RelativeLayout) rootView, badgeText, carNameText,
          carNumberText, profileContainer, driverImage, driverNameText, driverRatingText,
          editProfileText, root);
    }
    // For example, if edit_profile is absent, id still holds R.id.edit_profile and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
