/*
 * Finds TutorialFragmentStepOne's driver-name TextView in the inflated view by id, and unbind
 * nulls that field again. Unbinding works once; a second call throws IllegalStateException.
 */
package me.com.mitario.ui.fragments.tutorial;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class TutorialFragmentStepOne_ViewBinding implements Unbinder {
  private TutorialFragmentStepOne target;

  public TutorialFragmentStepOne_ViewBinding(final TutorialFragmentStepOne target, final View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView.
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'mDriverName'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialFragmentStepOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDriverName = null;
  }
}
