/*
 * Gives typed access to the row_history_ride layout, whose root must be a ConstraintLayout, and to
 * its five required child views: one AppCompatImageView and four AppCompatTextViews. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each view in a fixed order
 * and then calls the private constructor. The first lookup that returns null ends the search, and
 * the NullPointerException thrown names only that id.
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

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowHistoryRideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView detailsImage;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private RowHistoryRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView detailsImage, @NonNull AppCompatTextView addressText,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.detailsImage = detailsImage;
    this.addressText = addressText;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHistoryRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHistoryRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_history_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHistoryRideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imgDetails, txtAddress, txtDescription, txtTime, txtValue. Each one
    // overwrites id first, so a break reports the first missing view even if later ones are
    // missing too.
    missingId: {
      id = R.id.imgDetails;
      AppCompatImageView detailsImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsImage == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      AppCompatTextView addressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txtTime;
      AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.txtValue;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RowHistoryRideBinding((ConstraintLayout) rootView, detailsImage, addressText,
          descriptionText, timeText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If imgDetails is found but txtAddress is not, the message ends in
    // "me.com.mitario:id/txtAddress".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
