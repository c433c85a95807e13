/*
 * Binds the pickup question fragment's not-picked-up button, timer text views and timer container
 * to its fields. It also routes clicks on the contact call button to OnClickListenerContactCall
 * through a debouncing listener. The confirm and not-picked-up click listeners are not set here;
 * the fragment installs them itself after binding. unbind can run only once: it clears the target
 * reference first, so a repeated call throws. It then nulls the five view fields and removes the
 * call button's listener.
 */
package me.com.mitario.delivery.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class PickedUpQuestionDialogFragment_ViewBinding implements Unbinder {
    private PickedUpQuestionDialogFragment target;
    /**
     * This is the only view with a listener attached here, so it is kept for unbind to remove that
     * listener.
     */
    private View contactCallButton;

    public PickedUpQuestionDialogFragment_ViewBinding(PickedUpQuestionDialogFragment target, View source) {
        this.target = target;

        // Each id must exist in the inflated layout with the given type, or binding fails with an
        // error naming the quoted field.
        target.mButtonNotPickedUp = Utils.findRequiredViewAsType(source, R.id.btn_not_pickedup, "field 'mButtonNotPickedUp'", Button.class);
        target.mTimerView = Utils.findRequiredViewAsType(source, R.id.text_time_counter, "field 'mTimerView'", TextView.class);
        target.mTimerInfo = Utils.findRequiredViewAsType(source, R.id.text_time_info, "field 'mTimerInfo'", TextView.class);
        target.mWaitingTimeText = Utils.findRequiredViewAsType(source, R.id.label_waiting_time, "field 'mWaitingTimeText'", TextView.class);
        target.mRlTimerCounter = Utils.findRequiredViewAsType(source, R.id.layout_time_counter, "field 'mRlTimerCounter'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.fab_call_contact_pick_up, "method 'OnClickListenerContactCall'");
        contactCallButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListenerContactCall();
            }
        });
    }

    @Override
    public void unbind() {
        PickedUpQuestionDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any repeated unbind fail at the check above instead
        // of touching views that were already released.
        this.target = null;

        target.mButtonNotPickedUp = null;
        target.mTimerView = null;
        target.mTimerInfo = null;
        target.mWaitingTimeText = null;
        target.mRlTimerCounter = null;

        contactCallButton.setOnClickListener(null);
        contactCallButton = null;
    }
}
