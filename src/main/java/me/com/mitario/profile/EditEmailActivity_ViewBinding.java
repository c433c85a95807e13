/*
 * Connects EditEmailActivity's email field and send button to the layout and routes their events.
 * A TextWatcher passes each text change to onEditTextEmailChanged, and a debouncing click listener
 * calls onButtonSendClicked. The views and the watcher are kept so unbind can remove them, and a
 * second call to unbind is refused.
 */
package me.com.mitario.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class EditEmailActivity_ViewBinding implements Unbinder {
  private EditEmailActivity target;

  private View emailView;

  private TextWatcher emailTextWatcher;

  private View sendView;

  public EditEmailActivity_ViewBinding(EditEmailActivity target) {
    // With no explicit source, lookups start at the window's decor view, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  public EditEmailActivity_ViewBinding(final EditEmailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail' and method 'onEditTextEmailChanged'");
    target.mEtEmail = Utils.castView(view, R.id.et_email, "field 'mEtEmail'", EditText.class);
    emailView = view;
    // Only onTextChanged is passed on, and the other two callbacks are left empty. The
    // CharSequence is cast to Editable to match the handler's parameter, and that cast fails with
    // an error if the view supplies another type.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextEmailChanged(Utils.castParam(p0, "onTextChanged", 0, "onEditTextEmailChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    // The button is both a field, so setSendEnabled can toggle it, and a click target.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onButtonSendClicked'");
    target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSendClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditEmailActivity target = this.target;
    // A second unbind call fails here rather than trying to remove a watcher that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mBtSend = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    // The watcher was removed from the email view just above, so dropping these references leaves
    // no link from the views back to the activity.
    emailTextWatcher = null;
    emailView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
