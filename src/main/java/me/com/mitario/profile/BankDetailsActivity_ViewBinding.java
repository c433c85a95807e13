/*
 * Binds BankDetailsActivity's annotated view fields to views in its window and routes btSend
 * clicks to onButtonSendClicked; unbind undoes both.
 */
package me.com.mitario.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

import me.com.mitario.R;

public class BankDetailsActivity_ViewBinding implements Unbinder {
  private BankDetailsActivity target;

  private View viewBtSend;

  public BankDetailsActivity_ViewBinding(BankDetailsActivity target) {
    // Uses the window's decor view as the root when searching for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BankDetailsActivity_ViewBinding(final BankDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btSend, "field 'mBtSend' and method 'onButtonSendClicked'");
    target.mBtSend = Utils.castView(view, R.id.btSend, "field 'mBtSend'", Button.class);
    viewBtSend = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonSendClicked(clicked);
      }
    });
    target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'mStepIndicator'", StepperIndicator.class);
  }

  @Override
  public void unbind() {
    BankDetailsActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBtSend = null;
    target.mStepIndicator = null;

    // Detaching the listener stops the held button from calling back into the activity.
    viewBtSend.setOnClickListener(null);
    viewBtSend = null;
  }
}
