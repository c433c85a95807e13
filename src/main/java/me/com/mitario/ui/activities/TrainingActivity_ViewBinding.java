/*
 * Binds the training screen's web view, send button and step indicator onto a TrainingActivity,
 * and routes send-button clicks to onButtonSendClick. unbind clears them, and can be called only
 * once.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

import me.com.mitario.R;

public class TrainingActivity_ViewBinding implements Unbinder {
  private TrainingActivity activity;

  /**
   * The same view as mButton. It is kept so unbind can detach the listener after the activity
   * field is cleared.
   */
  private View sendButtonView;

  public TrainingActivity_ViewBinding(TrainingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    TrainingActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.mWebView = null;
    target.mButton = null;
    target.mStepIndicator = null;

    this.sendButtonView.setOnClickListener(null);
    this.sendButtonView = null;
  }

  public TrainingActivity_ViewBinding(final TrainingActivity activity, View source) {
    this.activity = activity;

    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webviewvideo, "field 'mWebView'", WebView.class);

    // One lookup serves both the field and the click method, so its error text names both.
    // castView then checks that the view is a Button.
    View view = Utils.findRequiredView(source, R.id.btSend, "field 'mButton' and method 'onButtonSendClick'");
    activity.mButton = Utils.castView(view, R.id.btSend, "field 'mButton'", Button.class);
    this.sendButtonView = view;
    // Debounced, so a quick double tap sends one click. The clicked view is passed on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onButtonSendClick(p0);
      }
    });

    activity.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'mStepIndicator'", StepperIndicator.class);
  }
}
