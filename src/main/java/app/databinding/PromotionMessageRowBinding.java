/*
 * Wraps the row_promotions_messages layout, a ConstraintLayout row with a card, a group, date,
 * heading, description and separator text views, and read-status and separator views. inflate
 * builds the root detached, attaches it when asked, and passes it to bind. bind then looks up nine
 * children in a fixed order and either builds the holder or throws for the first one it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromotionMessageRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView txtEndDate;

  @NonNull
  public final AppCompatTextView txtMessageDescription;

  @NonNull
  public final AppCompatTextView txtMessageHead;

  @NonNull
  public final AppCompatTextView txtSeparator;

  @NonNull
  public final AppCompatTextView txtStartDate;

  @NonNull
  public final View viewReadStatus;

  @NonNull
  public final View viewSeparator;

  private PromotionMessageRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull Group group, @NonNull AppCompatTextView txtEndDate,
      @NonNull AppCompatTextView txtMessageDescription, @NonNull AppCompatTextView txtMessageHead,
      @NonNull AppCompatTextView txtSeparator, @NonNull AppCompatTextView txtStartDate,
      @NonNull View viewReadStatus, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.group = group;
    this.txtEndDate = txtEndDate;
    this.txtMessageDescription = txtMessageDescription;
    this.txtMessageHead = txtMessageHead;
    this.txtSeparator = txtSeparator;
    this.txtStartDate = txtStartDate;
    this.viewReadStatus = viewReadStatus;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent applies its layout params while the flag controls attachment; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_promotions_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionMessageRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the view that was not found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      // Field names differ from layout ids here and below: id group1 fills the group field, and
      // textViewEndDate fills txtEndDate.
      id = R.id.group1;
      Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group1);
      if (group == null) {
        break missingId;
      }

      id = R.id.textViewEndDate;
      AppCompatTextView txtEndDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textViewEndDate);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.textViewMessageDescription;
      AppCompatTextView txtMessageDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textViewMessageDescription);
      if (txtMessageDescription == null) {
        break missingId;
      }

      id = R.id.textViewMessageHead;
      AppCompatTextView txtMessageHead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textViewMessageHead);
      if (txtMessageHead == null) {
        break missingId;
      }

      id = R.id.textViewSeparator;
      AppCompatTextView txtSeparator = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSeparator);
      if (txtSeparator == null) {
        break missingId;
      }

      id = R.id.textViewStartDate;
      AppCompatTextView txtStartDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textViewStartDate);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.viewReadStatus;
      // These two views are kept as plain View, so no cast is needed and any view type with the id
      // is accepted.
      View viewReadStatus = ViewBindings.findChildViewById(rootView, R.id.viewReadStatus);
      if (viewReadStatus == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, R.id.viewSeparator);
      if (viewSeparator == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The root cast fails if the layout root is not a
      // ConstraintLayout.
      return new PromotionMessageRowBinding((ConstraintLayout) rootView, cardView, group,
          txtEndDate, txtMessageDescription, txtMessageHead, txtSeparator, txtStartDate,
          viewReadStatus, viewSeparator);
    }
    // For example, if every view but viewSeparator is present, id is R.id.viewSeparator and the
    // message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
