/*
 * Connects BoardQuestionDialogFragment's annotated fields and click handlers to a view hierarchy.
 * The constructor finds five views by id and stores them in the fragment's fields. It then
 * attaches listeners to the call and send-message buttons that invoke onClickCall and
 * onClickMessage. unbind reverses this by clearing the fields and detaching both listeners, and it
 * may run only once.
 */
package me.com.mitario.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class BoardQuestionDialogFragment_ViewBinding implements Unbinder {

    private BoardQuestionDialogFragment target;
    /**
     * These views are kept so that unbind can remove the listeners attached to them.
     */
    private View callView;
    private View sendMessageView;

    public BoardQuestionDialogFragment_ViewBinding(final BoardQuestionDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type; the message names
        // the field being bound.
        target.mButtonNoShow = Utils.findRequiredViewAsType(source, R.id.btn_no_show, "field 'mButtonNoShow'", Button.class);
        target.mTimerView = Utils.findRequiredViewAsType(source, R.id.text_time_counter, "field 'mTimerView'", TextView.class);
        target.mTimerInfo = Utils.findRequiredViewAsType(source, R.id.text_time_info, "field 'mTimerInfo'", TextView.class);
        target.mWaitingTimeText = Utils.findRequiredViewAsType(source, R.id.label_waiting_time, "field 'mWaitingTimeText'", TextView.class);
        target.mRlTimerCounter = Utils.findRequiredViewAsType(source, R.id.layout_time_counter, "field 'mRlTimerCounter'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_call, "method 'onClickCall'");
        callView = view;
        // DebouncingOnClickListener collapses clicks that arrive in quick succession across the
        // bound buttons before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_send_message, "method 'onClickMessage'");
        sendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMessage();
            }
        });
    }

    @Override
    public void unbind() {
        BoardQuestionDialogFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mButtonNoShow = null;
        target.mTimerView = null;
        target.mTimerInfo = null;
        target.mWaitingTimeText = null;
        target.mRlTimerCounter = null;

        callView.setOnClickListener(null);
        callView = null;
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;

        this.target = null;
    }
}
