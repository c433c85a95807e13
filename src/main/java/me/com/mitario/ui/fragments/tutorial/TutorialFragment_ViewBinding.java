/*
 * Binds TutorialFragment's pager, indicator, Previous button and Next label by id, and attaches
 * debounced click listeners that forward to clickBtPrevious and clickBtNext. The clicked views are
 * kept in fields so unbind can detach their listeners after clearing the target's fields. unbind
 * works once; a second call throws IllegalStateException.
 */
package me.com.mitario.ui.fragments.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import me.com.mitario.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  /**
   * Held only so unbind can detach the click listener; the target's mBtPrevious field is cleared
   * separately.
   */
  private View btPreviousView;

  private View btNextView;

  public TutorialFragment_ViewBinding(final TutorialFragment target, final View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPagerIndicator'", CirclePageIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_previous, "field 'mBtPrevious' and method 'clickBtPrevious'");
    target.mBtPrevious = Utils.castView(view, R.id.bt_previous, "field 'mBtPrevious'", Button.class);
    btPreviousView = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // handled and clicks are re-enabled on the main thread, which limits rapid taps to one page
    // move.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.clickBtPrevious();
      }
    });
    target.mTextNext = Utils.findRequiredViewAsType(source, R.id.text_next, "field 'mTextNext'", TextView.class);
    // bt_next has no field on the target, only a click handler, so this binding is the only holder
    // of the view.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'clickBtNext'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.clickBtNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPagerIndicator = null;
    target.mBtPrevious = null;
    target.mTextNext = null;

    btPreviousView.setOnClickListener(null);
    btPreviousView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
