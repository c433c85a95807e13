/*
 * Connects a FieldDataAdapter.FieldDataHolder to its row view: the constructor finds the required
 * tv_name TextView in source and stores it in the holder, and unbind clears that reference.
 */
package me.com.mitario.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class FieldDataAdapter$FieldDataHolder_ViewBinding implements Unbinder {
  private FieldDataAdapter.FieldDataHolder target;

  public FieldDataAdapter$FieldDataHolder_ViewBinding(FieldDataAdapter.FieldDataHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FieldDataAdapter.FieldDataHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
