/*
 * Sets MultipleRideOfferActivity's bound fields to views found in its window, or in a given source
 * view. Clicks on the busy button are routed to onButtonClicked through a debouncing listener.
 * unbind nulls those fields and removes the listener. It works once only, and a second call throws
 * IllegalStateException.
 */
package me.com.mitario.ride;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class MultipleRideOfferActivity_ViewBinding implements Unbinder {
  private MultipleRideOfferActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View busyButtonView;

  public MultipleRideOfferActivity_ViewBinding(MultipleRideOfferActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MultipleRideOfferActivity_ViewBinding(final MultipleRideOfferActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, quoting the given description, if the id is
    // missing or the view has another type.
    target.mListRideOffer = Utils.findRequiredViewAsType(source, R.id.list_ride_offer, "field 'mListRideOffer'", RecyclerView.class);
    // One lookup serves both the mBusyButton field and the click handler for busy_button.
    view = Utils.findRequiredView(source, R.id.busy_button, "field 'mBusyButton' and method 'onButtonClicked'");
    target.mBusyButton = Utils.castView(view, R.id.busy_button, "field 'mBusyButton'", LinearLayout.class);
    busyButtonView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    target.mBusySwitch = Utils.findRequiredViewAsType(source, R.id.busy_button_switch, "field 'mBusySwitch'", Switch.class);
    target.mBusyLabel = Utils.findRequiredViewAsType(source, R.id.busy_button_label, "field 'mBusyLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleRideOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRideOffer = null;
    target.mBusyButton = null;
    target.mBusySwitch = null;
    target.mBusyLabel = null;

    busyButtonView.setOnClickListener(null);
    busyButtonView = null;
  }
}
