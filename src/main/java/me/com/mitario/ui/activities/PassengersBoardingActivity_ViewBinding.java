/*
 * Connects PassengersBoardingActivity to its layout for ButterKnife: the confirm button is looked
 * up, cast to Button and given a click listener that calls confirmBoardedCarpoolers, and the
 * passenger list is found as a RecyclerView. unbind clears both fields and the listener and throws
 * if called twice.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class PassengersBoardingActivity_ViewBinding implements Unbinder {
  private PassengersBoardingActivity target;

  private View confirmButtonView;

  public PassengersBoardingActivity_ViewBinding(PassengersBoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PassengersBoardingActivity_ViewBinding(final PassengersBoardingActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; the raw view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.confirm_board_button, "field 'mConfirmButton' and method 'confirmBoardedCarpoolers'");
    target.mConfirmButton = Utils.castView(view, R.id.confirm_board_button, "field 'mConfirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmBoardedCarpoolers();
      }
    });
    target.mPassengersList = Utils.findRequiredViewAsType(source, R.id.passengers_list, "field 'mPassengersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PassengersBoardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the check above.
    this.target = null;

    target.mConfirmButton = null;
    target.mPassengersList = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
