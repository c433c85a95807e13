/*
 * Finds TutorialFragmentStepTwo's status container and arrow image by id and assigns them to its
 * fields; unbind nulls both fields and works only once, a second call throwing
 * IllegalStateException.
 */
package me.com.mitario.ui.fragments.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class TutorialFragmentStepTwo_ViewBinding implements Unbinder {
  private TutorialFragmentStepTwo target;

  public TutorialFragmentStepTwo_ViewBinding(final TutorialFragmentStepTwo target,
      final View source) {
    this.target = target;

    // Throws if status_driver is missing or not a LinearLayout, before the arrow is looked up.
    target.mStatusDriver = Utils.findRequiredViewAsType(source, R.id.status_driver, "field 'mStatusDriver'", LinearLayout.class);
    target.mArrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'mArrowUp'", ImageView.class);
  }

  @Override
  public void unbind() {
    TutorialFragmentStepTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusDriver = null;
    target.mArrowUp = null;
  }
}
