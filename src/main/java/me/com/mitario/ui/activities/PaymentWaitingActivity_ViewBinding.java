/*
 * Binds PaymentWaitingActivity's views: it finds the required views under the given root, assigns
 * the activity's package-private fields, and attaches debounced click listeners that call
 * onCancelButtonClick and onPinButtonClick. unbind reverses this and may run only once.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class PaymentWaitingActivity_ViewBinding
  implements Unbinder
{
  private PaymentWaitingActivity target;
  private View cancelButtonView;
  private View pinButtonView;
  
  public PaymentWaitingActivity_ViewBinding(PaymentWaitingActivity target)
  {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }
  
  public PaymentWaitingActivity_ViewBinding(final PaymentWaitingActivity target, View source)
  {
    this.target = target;
    // findRequiredView throws with this description if the id is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.btCancel, "field 'mCancelButton' and method 'onCancelButtonClick'");
    target.mCancelButton = Utils.castView(view, R.id.btCancel, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so one tap does not start
    // two cancel writes.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPin, "field 'mPinButton' and method 'onPinButtonClick'");
    target.mPinButton = Utils.castView(view, R.id.btPin, "field 'mPinButton'", Button.class);
    pinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onPinButtonClick();
      }
    });
    target.mPinText = Utils.findRequiredView(source, R.id.txt, "field 'mPinText'");
  }
  
  @Override
  public void unbind()
  {
    PaymentWaitingActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mCancelButton = null;
    target.mPinButton = null;
    target.mPinText = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    pinButtonView.setOnClickListener(null);
    pinButtonView = null;
  }
}
