/*
 * Copies the three views of the ETA pin from an inflated layout into fields of a RideFragment;
 * there are no click handlers, and unbind, allowed once, nulls the fields.
 */
package me.com.mitario.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideFragment_ViewBinding implements Unbinder {
    private RideFragment target;

    public RideFragment_ViewBinding(RideFragment target, View source) {
        this.target = target;

        // The pin container is stored as a plain View, so there is no cast. The two labels are
        // narrowed to TextView.
        target.mEtaPin = Utils.findRequiredView(source, R.id.ll_eta_pin, "field 'mEtaPin'");
        target.mEtaPinText = Utils.findRequiredViewAsType(source, R.id.tv_eta_pin, "field 'mEtaPinText'", TextView.class);
        target.mEtaPinMinLabelText = Utils.findRequiredViewAsType(source, R.id.tv_eta_pin_min_label, "field 'mEtaPinMinLabelText'", TextView.class);
    }

    @Override
    public void unbind() {
        RideFragment target = this.target;
        // A repeated unbind throws, because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtaPin = null;
        target.mEtaPinText = null;
        target.mEtaPinMinLabelText = null;
    }
}
