/*
 * View binding for one row of the ride history list. It holds the balance icon and four text views
 * under a ConstraintLayout root. inflate always inflates without attaching and adds the row to the
 * parent itself when asked. bind then looks up each child by id and fails with a message naming
 * the first one that is missing.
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

public final class ItemRideHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgBalance;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtRideCount;

  @NonNull
  public final AppCompatTextView txtWeekday;

  private ItemRideHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView imgBalance, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtDate, @NonNull AppCompatTextView txtRideCount,
      @NonNull AppCompatTextView txtWeekday) {
    this.root = root;
    this.imgBalance = imgBalance;
    this.txtBalance = txtBalance;
    this.txtDate = txtDate;
    this.txtRideCount = txtRideCount;
    this.txtWeekday = txtWeekday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_ride_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return, so id still holds the resource that
    // was not found.
    missingId: {
      id = R.id.imgBalance;
      // findChildViewById searches the descendants of rootView. A view with this id but another
      // type fails the cast with ClassCastException rather than being reported as missing.
      AppCompatImageView imgBalance = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBalance == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      AppCompatTextView txtBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtDate;
      AppCompatTextView txtDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtRideCount;
      AppCompatTextView txtRideCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRideCount == null) {
        break missingId;
      }

      id = R.id.txtWeekday;
      AppCompatTextView txtWeekday = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWeekday == null) {
        break missingId;
      }

      // The root itself is cast only here, after every child was found, so a root of another type
      // fails last.
      return new ItemRideHistoryBinding((ConstraintLayout) rootView, imgBalance, txtBalance,
          txtDate, txtRideCount, txtWeekday);
    }
    // For example, if the date view is absent, id still holds R.id.txtDate and the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
