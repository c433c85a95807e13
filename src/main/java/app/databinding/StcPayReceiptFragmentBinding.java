/*
 * Binds a layout rooted in a FrameLayout to typed references for its button, five dividers, two
 * guidelines, status icon, toolbar and fourteen text views. Either inflate overload builds
 * fragment_stc_pay_receipt and passes its root to bind, which looks up twenty-four children by id
 * in a fixed order and throws NullPointerException naming the first absent one. Only when every
 * lookup succeeds is the root cast and the binding built.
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
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public final class StcPayReceiptFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id btnNext, the first child bind looks up.
   */
  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Typed as plain View, like divider3 to divider6, so bind only checks that a view with the id
   * exists, not its class.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /**
   * Guidelines are invisible ConstraintLayout helpers that only serve as anchors for other views'
   * constraints.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * Filled from the child with id ivStatus.
   */
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ToolBarView toolbar;

  /**
   * amountText, dateText, statusText and timeText come from ids tvAmount, tvDate, tvStatus and
   * tvTime, while the fields prefixed stc come from tvStcAmount, tvStcDate, tvStcStatus and
   * tvStcTime, so each pair holds two separate views.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusDescriptionText;

  @NonNull
  public final TextView stcAccountText;

  @NonNull
  public final TextView stcAmountText;

  @NonNull
  public final TextView stcDateText;

  @NonNull
  public final TextView stcStatusText;

  @NonNull
  public final TextView stcTimeText;

  @NonNull
  public final TextView stcWalletText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView walletNameText;

  /**
   * Twenty-four parameters, most of type TextView or View; fields are assigned in this order, so a
   * swapped pair in a call compiles but binds the wrong view.
   */
  private StcPayReceiptFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull ImageView statusIcon,
      @NonNull ToolBarView toolbar, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull TextView numberText, @NonNull TextView statusText,
      @NonNull TextView statusDescriptionText, @NonNull TextView stcAccountText,
      @NonNull TextView stcAmountText, @NonNull TextView stcDateText,
      @NonNull TextView stcStatusText, @NonNull TextView stcTimeText,
      @NonNull TextView stcWalletText, @NonNull TextView timeText,
      @NonNull TextView walletNameText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.statusIcon = statusIcon;
    this.toolbar = toolbar;
    this.amountText = amountText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.numberText = numberText;
    this.statusText = statusText;
    this.statusDescriptionText = statusDescriptionText;
    this.stcAccountText = stcAccountText;
    this.stcAmountText = stcAmountText;
    this.stcDateText = stcDateText;
    this.stcStatusText = stcStatusText;
    this.stcTimeText = stcTimeText;
    this.stcWalletText = stcWalletText;
    this.timeText = timeText;
    this.walletNameText = walletNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StcPayReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StcPayReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own FrameLayout rather than parent,
    // which is what bind casts.
    View root = inflater.inflate(R.layout.fragment_stc_pay_receipt, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StcPayReceiptFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing, e.g.
      // btnNext before tvWalletName.
      id = R.id.btnNext;
      // findChildViewById is generic, so a child with this id but of another class passes the null
      // check and then fails this assignment with ClassCastException.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      // Any view class with this id that is not a Guideline fails the assignment the same way,
      // since the local is typed Guideline.
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvStatusDescription;
      TextView statusDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (statusDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvStcAccount;
      TextView stcAccountText = ViewBindings.findChildViewById(rootView, id);
      if (stcAccountText == null) {
        break missingId;
      }

      id = R.id.tvStcAmount;
      TextView stcAmountText = ViewBindings.findChildViewById(rootView, id);
      if (stcAmountText == null) {
        break missingId;
      }

      id = R.id.tvStcDate;
      TextView stcDateText = ViewBindings.findChildViewById(rootView, id);
      if (stcDateText == null) {
        break missingId;
      }

      id = R.id.tvStcStatus;
      TextView stcStatusText = ViewBindings.findChildViewById(rootView, id);
      if (stcStatusText == null) {
        break missingId;
      }

      id = R.id.tvStcTime;
      TextView stcTimeText = ViewBindings.findChildViewById(rootView, id);
      if (stcTimeText == null) {
        break missingId;
      }

      id = R.id.tvStcWallet;
      TextView stcWalletText = ViewBindings.findChildViewById(rootView, id);
      if (stcWalletText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvWalletName;
      TextView walletNameText = ViewBindings.findChildViewById(rootView, id);
      if (walletNameText == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all twenty-four lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view error.
      return new StcPayReceiptFragmentBinding((FrameLayout) rootView, btnNext, divider2, divider3,
          divider4, divider5, divider6, guideline4, guideline5, statusIcon, toolbar, amountText,
          dateText, descriptionText, numberText, statusText, statusDescriptionText, stcAccountText,
          stcAmountText, stcDateText, stcStatusText, stcTimeText, stcWalletText, timeText,
          walletNameText);
    }
    // For example, this yields "me.com.mitario:id/tvWalletName" when that id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
