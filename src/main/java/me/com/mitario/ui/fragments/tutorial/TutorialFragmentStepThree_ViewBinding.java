/*
 * Binds the five layout views of TutorialFragmentStepThree by id in the constructor, then clears
 * those same fields in unbind. Each lookup throws if its id is missing or the view has the wrong
 * type, so the layout must contain all five. unbind drops the target reference first, so a second
 * call throws IllegalStateException.
 */
package me.com.mitario.ui.fragments.tutorial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class TutorialFragmentStepThree_ViewBinding implements Unbinder {
  private TutorialFragmentStepThree target;

  public TutorialFragmentStepThree_ViewBinding(final TutorialFragmentStepThree target,
      final View source) {
    this.target = target;

    // The field names in the description strings only appear in the exception message when a
    // lookup fails.
    target.mFirstContainerSeeMore = Utils.findRequiredViewAsType(source, R.id.first_container_see_more, "field 'mFirstContainerSeeMore'", LinearLayout.class);
    target.mFirstContainerTextMessage = Utils.findRequiredViewAsType(source, R.id.first_container_text_message, "field 'mFirstContainerTextMessage'", TextView.class);
    target.mSecondContainer = Utils.findRequiredViewAsType(source, R.id.second_container, "field 'mSecondContainer'", LinearLayout.class);
    target.mSecondContainerSeeMore = Utils.findRequiredViewAsType(source, R.id.second_container_see_more, "field 'mSecondContainerSeeMore'", LinearLayout.class);
    target.mSecondContainerTextMessage = Utils.findRequiredViewAsType(source, R.id.second_container_text_message, "field 'mSecondContainerTextMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialFragmentStepThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstContainerSeeMore = null;
    target.mFirstContainerTextMessage = null;
    target.mSecondContainer = null;
    target.mSecondContainerSeeMore = null;
    target.mSecondContainerTextMessage = null;
  }
}
