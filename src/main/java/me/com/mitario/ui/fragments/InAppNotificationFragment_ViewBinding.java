/*
 * Binds the notification fragment's three view fields from the inflated layout and clears them
 * again on unbind. Each lookup throws if its view id is missing or, for the typed lookups, has the
 * wrong type. unbind may run only once, because it nulls its target and throws on a second call.
 */
package me.com.mitario.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class InAppNotificationFragment_ViewBinding implements Unbinder {
  private InAppNotificationFragment target;

  public InAppNotificationFragment_ViewBinding(InAppNotificationFragment target, View source) {
    this.target = target;

    target.mTvMessageView = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'mTvMessageView'", TextView.class);
    target.mBtNotificationInfo = Utils.findRequiredViewAsType(source, R.id.notification_info, "field 'mBtNotificationInfo'", Button.class);
    target.mNotificationContainer = Utils.findRequiredView(source, R.id.notification_container, "field 'mNotificationContainer'");
  }

  @Override
  public void unbind() {
    InAppNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.mTvMessageView = null;
    target.mBtNotificationInfo = null;
    target.mNotificationContainer = null;
  }
}
