/*
 * Gives typed access to the wallet screen's views through plain view binding. inflate creates the
 * layout from its resource, and bind looks up each required child of the root in a fixed order,
 * then passes all of them to the private constructor, which only stores them in final fields. The
 * binding holds no state beyond these references and never re-reads the tree, so a view swapped
 * into the hierarchy later is not reflected here. When a lookup fails, bind stops at that view and
 * throws with its resource name instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_wallet, all resolved once in bind. getRoot() returns the root layout.
 */
public final class WalletBinding implements ViewBinding {
  /**
   * This is the same object as container; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat balanceContainer;

  @NonNull
  public final AppCompatTextView cashBalance;

  @NonNull
  public final ConstraintLayout cashContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final AppCompatTextView earnLabel;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final AppCompatImageView imgNextMonth;

  @NonNull
  public final AppCompatImageView imgPreviousMonth;

  @NonNull
  public final ProgressBar loader;

  /**
   * It is not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton stcWithdraw;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final TextView txtCashWallet;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtEmptyTransactions;

  /**
   * It is found under an id constant whose name differs from this field's, so a search by field
   * name will not find it in the layout.
   */
  @NonNull
  public final TextView txtWalletAmount;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtTransactionHistory;

  /**
   * It only stores references; every null and type check happens in bind, the only caller of this
   * private constructor.
   */
  private WalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat balanceContainer, @NonNull AppCompatTextView cashBalance,
      @NonNull ConstraintLayout cashContainer, @NonNull View divider,
      @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull View dividerVertical,
      @NonNull AppCompatTextView earnLabel, @NonNull ExpandableListView expandableListView,
      @NonNull AppCompatImageView imgNextMonth, @NonNull AppCompatImageView imgPreviousMonth,
      @NonNull ProgressBar loader, @NonNull ConstraintLayout container,
      @NonNull AppCompatButton stcWithdraw, @NonNull ToolBarView toolbar,
      @NonNull TextView txtCashWallet, @NonNull TextView txtCurrency, @NonNull TextView txtDuration,
      @NonNull TextView txtEmptyTransactions, @NonNull TextView txtWalletAmount,
      @NonNull TextView txtMonth, @NonNull TextView txtTransactionHistory) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.cashBalance = cashBalance;
    this.cashContainer = cashContainer;
    this.divider = divider;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.dividerVertical = dividerVertical;
    this.earnLabel = earnLabel;
    this.expandableListView = expandableListView;
    this.imgNextMonth = imgNextMonth;
    this.imgPreviousMonth = imgPreviousMonth;
    this.loader = loader;
    this.container = container;
    this.stcWithdraw = stcWithdraw;
    this.toolbar = toolbar;
    this.txtCashWallet = txtCashWallet;
    this.txtCurrency = txtCurrency;
    this.txtDuration = txtDuration;
    this.txtEmptyTransactions = txtEmptyTransactions;
    this.txtWalletAmount = txtWalletAmount;
    this.txtMonth = txtMonth;
    this.txtTransactionHistory = txtTransactionHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied after inflation rather than by inflate itself, so root stays the
    // layout's own root view and can be passed to bind. With attachToParent true, a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in field order. Example: if both txtCurrency and txtMonth are absent, the block
    // exits at txtCurrency, so the exception names only that view, and the second gap shows up
    // only after the first is fixed.
    missingId: {
      id = R.id.balanceContainer;
      // findChildViewById searches the root's children and their descendants, returning null
      // rather than throwing when nothing matches.
      LinearLayoutCompat balanceContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.cashBalance;
      AppCompatTextView cashBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cashBalance == null) {
        break missingId;
      }

      id = R.id.cashContainer;
      ConstraintLayout cashContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider views are plain View, so any widget with this id passes. The typed lookups
      // instead fail with ClassCastException if their id belongs to a different widget class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.earnLabel;
      AppCompatTextView earnLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (earnLabel == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.imgNextMonth;
      AppCompatImageView imgNextMonth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNextMonth == null) {
        break missingId;
      }

      id = R.id.imgPreviousMonth;
      AppCompatImageView imgPreviousMonth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousMonth == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root is taken directly without a lookup, so this step cannot exit the block. The cast
      // still fails if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.stcWithdraw;
      AppCompatButton stcWithdraw = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (stcWithdraw == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolBarView toolbar = (ToolBarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCashWallet;
      TextView txtCashWallet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCashWallet == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtEmptyTransactions;
      TextView txtEmptyTransactions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTransactions == null) {
        break missingId;
      }

      id = R.id.txtJeenyWalletAmount;
      TextView txtWalletAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWalletAmount == null) {
        break missingId;
      }

      id = R.id.txtMonth;
      TextView txtMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtTransactionHistory;
      TextView txtTransactionHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionHistory == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, so all the @NonNull arguments are
      // non-null; rootView and container are passed as the same object.
      return new WalletBinding((ConstraintLayout) rootView, balanceContainer, cashBalance,
          cashContainer, divider, dividerThree, dividerTwo, dividerVertical, earnLabel,
          expandableListView, imgNextMonth, imgPreviousMonth, loader, container, stcWithdraw,
          toolbar, txtCashWallet, txtCurrency, txtDuration, txtEmptyTransactions,
          txtWalletAmount, txtMonth, txtTransactionHistory);
    }
    // This runs only after a break. getResourceName turns the numeric id into its package:id/name
    // form for the message, and throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
