/*
 * Binds the block-user screen layout to typed view references through plain view binding, with no
 * data-binding variables. Both inflate overloads end in bind. bind looks up eleven child views by
 * id, and only when every one is found does it build the binding, which holds them and the root
 * ConstraintLayout. The first id that cannot be found stops the lookup and is reported by resource
 * name in a NullPointerException. The layout must therefore keep every id that bind lists and a
 * ConstraintLayout as its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and only bind calls it, so an instance exists only after all eleven
 * lookups have succeeded and every field is non-null.
 */
public final class BlockUserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionBlockedHeading;

  @NonNull
  public final AppCompatTextView actionBlockedText;

  @NonNull
  public final AppCompatImageView blockedIcon;

  @NonNull
  public final AppCompatButton contactSupportButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView stcLink;

  @NonNull
  public final AppCompatImageView supportInboxIcon;

  @NonNull
  public final AppCompatTextView supportInboxTooltip;

  @NonNull
  public final View unreadView;

  private BlockUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionBlockedHeading, @NonNull AppCompatTextView actionBlockedText,
      @NonNull AppCompatImageView blockedIcon, @NonNull AppCompatButton contactSupportButton,
      @NonNull AppCompatTextView descriptionText, @NonNull View divider,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView stcLink,
      @NonNull AppCompatImageView supportInboxIcon,
      @NonNull AppCompatTextView supportInboxTooltip, @NonNull View unreadView) {
    this.rootView = rootView;
    this.actionBlockedHeading = actionBlockedHeading;
    this.actionBlockedText = actionBlockedText;
    this.blockedIcon = blockedIcon;
    this.contactSupportButton = contactSupportButton;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.progressBar = progressBar;
    this.stcLink = stcLink;
    this.supportInboxIcon = supportInboxIcon;
    this.supportInboxTooltip = supportInboxTooltip;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not turned into LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent is used only to build the root's
    // layout params. Attaching by hand on the next lines means bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_block_user, parent, false);
    // An attachToParent of true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, so reaching the
    // return means all eleven views were found. Lookups run in the order written. If only
    // blockedIv and unreadView were missing, id would hold blockedIv when the break fires, and
    // only that view is named.
    missingId: {
      id = R.id.actionBlockedHeadingTV;
      AppCompatTextView actionBlockedHeading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBlockedHeading == null) {
        break missingId;
      }

      id = R.id.actionBlockedTv;
      AppCompatTextView actionBlockedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBlockedText == null) {
        break missingId;
      }

      id = R.id.blockedIv;
      AppCompatImageView blockedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockedIcon == null) {
        break missingId;
      }

      id = R.id.contactSupportBtn;
      AppCompatButton contactSupportButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stc_link;
      AppCompatTextView stcLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stcLink == null) {
        break missingId;
      }

      id = R.id.supportInboxIv;
      AppCompatImageView supportInboxIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (supportInboxIcon == null) {
        break missingId;
      }

      id = R.id.supportInboxTooltip;
      AppCompatTextView supportInboxTooltip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (supportInboxTooltip == null) {
        break missingId;
      }

      id = R.id.unreadView;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // fails here with ClassCastException rather than with the missing-view message.
      return new BlockUserBinding((ConstraintLayout) rootView, actionBlockedHeading,
          actionBlockedText, blockedIcon, contactSupportButton, descriptionText, divider,
          progressBar, stcLink, supportInboxIcon, supportInboxTooltip, unreadView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
