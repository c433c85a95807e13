/*
 * Binds PreSignUpActivity's status text and chat layout fields, and wires a debounced click
 * listener on the chat view that calls onChatButtonClick with the clicked view. unbind clears the
 * fields and listener and may run only once.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class PreSignUpActivity_ViewBinding
  implements Unbinder
{
  private PreSignUpActivity target;
  private View chatView;
  
  public PreSignUpActivity_ViewBinding(PreSignUpActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }
  
  public PreSignUpActivity_ViewBinding(final PreSignUpActivity target, View source)
  {
    this.target = target;
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mChatLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'mChatLinearLayout'", LinearLayout.class);
    // The chat view has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    View view = Utils.findRequiredView(source, R.id.chat, "method 'onChatButtonClick'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onChatButtonClick(clicked);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    PreSignUpActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mStatus = null;
    target.mChatLinearLayout = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
