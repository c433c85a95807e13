/*
 * Connects BlockActivity's view fields and click handlers to its layout, and later clears them.
 * The constructor finds each required view by id under the source view and assigns it to the
 * matching field. It also attaches debouncing listeners that call onClickCallCenter and
 * onClickClose. unbind reverses all of this: it nulls the fields and removes both listeners, and
 * it can run only once.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class BlockActivity_ViewBinding implements Unbinder {
  private BlockActivity target;

  private View callCenterView;

  private View closeView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public BlockActivity_ViewBinding(BlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlockActivity_ViewBinding(final BlockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mLlBlockReason = Utils.findRequiredViewAsType(source, R.id.llBlockReason, "field 'mLlBlockReason'", LinearLayout.class);
    target.mLlBoxInfo = Utils.findRequiredViewAsType(source, R.id.llBoxInfoSite, "field 'mLlBoxInfo'", LinearLayout.class);
    target.mLlBilling = Utils.findRequiredViewAsType(source, R.id.llBilling, "field 'mLlBilling'", LinearLayout.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'mValue'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'mCode'", TextView.class);
    target.mBlockReason = Utils.findRequiredViewAsType(source, R.id.tvBlockReason, "field 'mBlockReason'", TextView.class);
    target.mBlockTip = Utils.findRequiredViewAsType(source, R.id.tvBlockTip, "field 'mBlockTip'", TextView.class);
    target.mBlocklabel = Utils.findRequiredViewAsType(source, R.id.tvBlockLabel, "field 'mBlocklabel'", TextView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'mLogin'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'mPassword'", TextView.class);
    target.mBlockExpiration = Utils.findRequiredViewAsType(source, R.id.tvBlockExpiration, "field 'mBlockExpiration'", TextView.class);
    // The call-center button is both a field and a click target. It is found once as a plain View,
    // cast for the field, and kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btCallCenter, "field 'mBtCallCenter' and method 'onClickCallCenter'");
    target.mBtCallCenter = Utils.castView(view, R.id.btCallCenter, "field 'mBtCallCenter'", Button.class);
    callCenterView = view;
    // DebouncingOnClickListener ignores a repeat click posted in the same frame, so a quick double
    // tap starts one dial intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallCenter();
      }
    });
    // Close is bound only for its click, so no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.btClose, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    BlockActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBlockReason = null;
    target.mLlBoxInfo = null;
    target.mLlBilling = null;
    target.mValue = null;
    target.mCode = null;
    target.mBlockReason = null;
    target.mBlockTip = null;
    target.mBlocklabel = null;
    target.mLogin = null;
    target.mPassword = null;
    target.mBlockExpiration = null;
    target.mBtCallCenter = null;

    // Removing the listeners stops the views from holding the anonymous listener objects, which in
    // turn reference the activity.
    callCenterView.setOnClickListener(null);
    callCenterView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
