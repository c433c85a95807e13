/*
 * Connects LocalInformationActivity to its layout. The constructor finds the send button, the form
 * container and the step indicator under the source view, failing if any of them is missing, and
 * assigns them to the activity's fields. Send clicks are routed to onSendButtonClick through a
 * debouncing listener. unbind reverses all of this exactly once.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

import me.com.mitario.R;

public class LocalInformationActivity_ViewBinding implements Unbinder {
  private LocalInformationActivity target;

  private View sendButtonView;

  public LocalInformationActivity_ViewBinding(LocalInformationActivity target) {
    // When no source is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LocalInformationActivity_ViewBinding(final LocalInformationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btSend, "field 'mButtonSend' and method 'onSendButtonClick'");
    target.mButtonSend = Utils.castView(view, R.id.btSend, "field 'mButtonSend'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendButtonClick(clickedView);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mContainer'", LinearLayout.class);
    target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'mStepIndicator'", StepperIndicator.class);
  }

  @Override
  public void unbind() {
    LocalInformationActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSend = null;
    target.mContainer = null;
    target.mStepIndicator = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
