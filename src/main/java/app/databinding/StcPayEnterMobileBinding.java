/*
 * View-binding holder for a FrameLayout-rooted form with edit texts for a phone number and an
 * amount, a toolbar, labels, error texts and a next button. bind is the only way to build an
 * instance. It looks up all nineteen child views by id in a fixed order, and the first one not
 * found stops the lookup and raises a NullPointerException naming that id. The inflate overloads
 * inflate fragment_stc_pay_enter_mobile, optionally add it to a parent, and hand the root to bind.
 * The binding keeps no state beyond the view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StcPayEnterMobileBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout activityTransferMoneyMobileNumberEdt;

  @NonNull
  public final View activityTransferMoneyVerticalLine;

  @NonNull
  public final ConstraintLayout amountContainer;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etAmount;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final AppCompatTextView tvAmountCurrency;

  @NonNull
  public final TextView tvAmountError;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final TextView tvDailyLimit;

  @NonNull
  public final TextView tvNumberError;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind after all views were found.
   */
  private StcPayEnterMobileBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout activityTransferMoneyMobileNumberEdt,
      @NonNull View activityTransferMoneyVerticalLine,
      @NonNull ConstraintLayout amountContainer, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatEditText etAmount, @NonNull AppCompatEditText etPhoneNumber,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView ivFlag, @NonNull TextView textView5, @NonNull ToolBarView toolbar,
      @NonNull AppCompatTextView tvAmountCurrency, @NonNull TextView tvAmountError,
      @NonNull AppCompatTextView tvCountryCode, @NonNull TextView tvDailyLimit,
      @NonNull TextView tvNumberError, @NonNull TextView tvWalletBalance, @NonNull TextView txtAmount,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.activityTransferMoneyMobileNumberEdt = activityTransferMoneyMobileNumberEdt;
    this.activityTransferMoneyVerticalLine = activityTransferMoneyVerticalLine;
    this.amountContainer = amountContainer;
    this.btnNext = btnNext;
    this.etAmount = etAmount;
    this.etPhoneNumber = etPhoneNumber;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivFlag = ivFlag;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.tvAmountCurrency = tvAmountCurrency;
    this.tvAmountError = tvAmountError;
    this.tvCountryCode = tvCountryCode;
    this.tvDailyLimit = tvDailyLimit;
    this.tvNumberError = tvNumberError;
    this.tvWalletBalance = tvWalletBalance;
    this.txtAmount = txtAmount;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static StcPayEnterMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StcPayEnterMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, and the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_stc_pay_enter_mobile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the optional attach, on the layout's root either way.
    return bind(root);
  }

  @NonNull
  public static StcPayEnterMobileBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it, skipping the
    // remaining lookups and the constructor; only the return inside leaves the method normally.
    missingId: {
      id = R.id.activityTransferMoney_mobileNumberEdt;
      // findChildViewById searches rootView's descendants and returns null when the id is absent;
      // the result is cast to the variable's type, so a view of another class fails with
      // ClassCastException instead.
      ConstraintLayout activityTransferMoneyMobileNumberEdt = ViewBindings.findChildViewById(rootView, id);
      if (activityTransferMoneyMobileNumberEdt == null) {
        break missingId;
      }

      id = R.id.activityTransferMoney_verticalLine;
      // Declared as plain View, so any view type with this id is accepted.
      View activityTransferMoneyVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (activityTransferMoneyVerticalLine == null) {
        break missingId;
      }

      id = R.id.amountContainer;
      ConstraintLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etAmount;
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      AppCompatEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // Guidelines are looked up like any other view; a layout without this id fails the bind.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // ToolBarView is an app widget class, so the layout must use that class for this id.
      ToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmountCurrency;
      AppCompatTextView tvAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCurrency == null) {
        break missingId;
      }

      id = R.id.tvAmountError;
      TextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountError == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvDailyLimit;
      TextView tvDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLimit == null) {
        break missingId;
      }

      id = R.id.tvNumberError;
      TextView tvNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberError == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      // Last lookup; txtTitle is checked only after all eighteen before it succeeded.
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast requires the inflated root to be
      // a FrameLayout.
      return new StcPayEnterMobileBinding((FrameLayout) rootView,
          activityTransferMoneyMobileNumberEdt, activityTransferMoneyVerticalLine, amountContainer,
          btnNext, etAmount, etPhoneNumber, guideline2, guideline3, ivFlag, textView5, toolbar,
          tvAmountCurrency, tvAmountError, tvCountryCode, tvDailyLimit, tvNumberError,
          tvWalletBalance, txtAmount, txtTitle);
    }
    // id still holds the failed lookup's id, so if btnNext is absent the lookups stop there and
    // the name resolved is the btnNext entry, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName itself throws Resources.NotFoundException if the id has no name, before this
    // exception is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
