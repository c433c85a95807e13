/*
 * Gives typed access to the views of the fragment_stc_pay_confirmation layout, whose root is a
 * FrameLayout. It holds a next button, two divider views, two guidelines, a cancel icon and eight
 * text views. Both inflate overloads create the view tree and pass its root to bind, which looks
 * up the fourteen children by ID one after another. The binding is built only when all are
 * present; a missing child ends the lookup with a NullPointerException naming its resource, so the
 * check order decides which ID is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class FragmentStcPayConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final View divider2View;

  @NonNull
  public final View divider3View;

  /**
   * Bound from R.id.guideline4; the field name and the layout ID differ, so search the layout by
   * the ID, not by this name.
   */
  @NonNull
  public final Guideline startGuideline;

  /**
   * Bound from R.id.guideline5, again under a different name than its layout ID.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView stcAmountText;

  @NonNull
  public final TextView walletText;

  @NonNull
  public final TextView walletNameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private FragmentStcPayConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton nextButton, @NonNull View divider2View,
      @NonNull View divider3View, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ImageView cancelIcon,
      @NonNull TextView amountText, @NonNull TextView numberText,
      @NonNull TextView accountText, @NonNull TextView stcAmountText,
      @NonNull TextView walletText, @NonNull TextView walletNameText,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.divider2View = divider2View;
    this.divider3View = divider3View;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.cancelIcon = cancelIcon;
    this.amountText = amountText;
    this.numberText = numberText;
    this.accountText = accountText;
    this.stcAmountText = stcAmountText;
    this.walletText = walletText;
    this.walletNameText = walletNameText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStcPayConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes do not become LayoutParams, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStcPayConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; passing parent
    // still gives the root LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.fragment_stc_pay_confirmation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStcPayConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id holding the ID just tried; for example, if both
    // tvAmount and txtTitle are missing, tvAmount is checked first and is the one reported.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3View = ViewBindings.findChildViewById(rootView, id);
      if (divider3View == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvStcAccount;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.tvStcAmount;
      TextView stcAmountText = ViewBindings.findChildViewById(rootView, id);
      if (stcAmountText == null) {
        break missingId;
      }

      id = R.id.tvStcWallet;
      TextView walletText = ViewBindings.findChildViewById(rootView, id);
      if (walletText == null) {
        break missingId;
      }

      id = R.id.tvWalletName;
      TextView walletNameText = ViewBindings.findChildViewById(rootView, id);
      if (walletNameText == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a FrameLayout, matching the rootView
      // field type; any other root throws ClassCastException.
      return new FragmentStcPayConfirmationBinding((FrameLayout) rootView, nextButton,
          divider2View, divider3View, startGuideline, endGuideline, cancelIcon, amountText,
          numberText, accountText, stcAmountText, walletText, walletNameText, descriptionText,
          titleText);
    }
    // Converts the ID into a full resource name such as package:id/tvNumber for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
