/*
 * ButterKnife binding for NavDrawerActivity: it fills mDriverPhoto with the required
 * driver_picture ImageView, searching the window decor view by default. unbind clears the field
 * and throws when called a second time.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class NavDrawerActivity_ViewBinding implements Unbinder {
  private NavDrawerActivity target;

  public NavDrawerActivity_ViewBinding(NavDrawerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NavDrawerActivity_ViewBinding(NavDrawerActivity target, View source) {
    this.target = target;

    target.mDriverPhoto = Utils.findRequiredViewAsType(source, R.id.driver_picture, "field 'mDriverPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    NavDrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDriverPhoto = null;
  }
}
