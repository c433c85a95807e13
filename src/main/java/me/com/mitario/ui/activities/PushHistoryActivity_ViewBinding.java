/*
 * Binds the history list and its empty view in PushHistoryActivity by id, throwing if either is
 * missing or of the wrong type. unbind sets both fields to null, and a second call throws.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class PushHistoryActivity_ViewBinding implements Unbinder {
  private PushHistoryActivity target;

  public PushHistoryActivity_ViewBinding(PushHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushHistoryActivity_ViewBinding(PushHistoryActivity target, View source) {
    this.target = target;

    target.mPushHistoryList = Utils.findRequiredViewAsType(source, R.id.push_history_list, "field 'mPushHistoryList'", ListView.class);
    target.mPushHistoryEmptyView = Utils.findRequiredViewAsType(source, R.id.push_history_empty_view, "field 'mPushHistoryEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    PushHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushHistoryList = null;
    target.mPushHistoryEmptyView = null;
  }
}
