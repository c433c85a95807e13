/*
 * Wires NotificationActivity's views for ButterKnife: it looks up the web view, progress bar and
 * message text by id and routes taps on the OK button to onOKButtonClick. unbind reverses this and
 * may be called only once.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View okButtonView;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with the quoted field name if the view is missing or of the wrong
   * type; the OK view is kept so unbind can detach its listener.
   */
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.notification_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'mTxtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btOK, "method 'onOKButtonClick'");
    okButtonView = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mTxtMessage = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
