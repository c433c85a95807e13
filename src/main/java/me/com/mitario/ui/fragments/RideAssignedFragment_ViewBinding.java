/*
 * Copies the views of an inflated ride-assigned layout into fields of a RideAssignedFragment and
 * sends taps on six of those views to the fragment's handler methods. The constructor looks each
 * view up by id and narrows it to the field's type where that type is more specific than View. It
 * keeps its own reference to every clickable view so that unbind can later remove the listeners.
 * Call unbind at most once. It nulls the fragment's fields and the kept views, so neither one
 * outlives the layout.
 */
package me.com.mitario.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideAssignedFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind. A null value means the bindings have already
     * been released.
     */
    private RideAssignedFragment target;

    /**
     * These references exist only so that unbind can detach the click listeners. The fragment's
     * field for the same view may be typed as TextView, Button or plain View.
     */
    private View callButtonView;
    private View sendMessageButtonView;
    private View cancelButtonView;
    private View startTripButtonView;
    private View disabledOverlayView;
    /**
     * No fragment field receives the directions area, so this reference is the only handle used to
     * clear its listener.
     */
    private View areaDirectionsView;

    public RideAssignedFragment_ViewBinding(final RideAssignedFragment target, View source) {
        this.target = target;

        View view;
        target.mLayDialog = Utils.findRequiredViewAsType(source, R.id.lay_dialog, "field 'mLayDialog'", RelativeLayout.class);
        target.mTvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'mTvCompleteAddress'", TextView.class);
        // A single lookup serves both the field and the click handler. findRequiredView fetches
        // the view, then castView narrows it. The description string names both uses, so a missing
        // id or a wrong type can be reported against them.
        view = Utils.findRequiredView(source, R.id.bt_call, "field 'bt_call' and method 'onClickCall'");
        target.bt_call = Utils.castView(view, R.id.bt_call, "field 'bt_call'", TextView.class);
        callButtonView = view;
        // The debouncing listener forwards a tap to doClick and drops rapid repeat taps, so
        // onClickCall runs once per burst.
        callButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_send_message, "field 'bt_send_message' and method 'onClickMessage'");
        target.bt_send_message = Utils.castView(view, R.id.bt_send_message, "field 'bt_send_message'", TextView.class);
        sendMessageButtonView = view;
        sendMessageButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMessage();
            }
        });
        target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
        target.mTvReferencePoint = Utils.findRequiredViewAsType(source, R.id.tv_reference_point, "field 'mTvReferencePoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelButton' and method 'onClickTouchAreaCancel'");
        target.mCancelButton = Utils.castView(view, R.id.btn_cancel, "field 'mCancelButton'", Button.class);
        cancelButtonView = view;
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTouchAreaCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start_trip, "field 'mButtonStartTrip' and method 'onClickBtnStartTrip'");
        target.mButtonStartTrip = Utils.castView(view, R.id.btn_start_trip, "field 'mButtonStartTrip'", Button.class);
        startTripButtonView = view;
        startTripButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnStartTrip();
            }
        });
        // The disabled overlay is stored as a plain View with no cast, and its taps go to
        // onClickDisabledView.
        view = Utils.findRequiredView(source, R.id.view_disabled, "field 'mDisabledView' and method 'onClickDisabledView'");
        target.mDisabledView = view;
        disabledOverlayView = view;
        disabledOverlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDisabledView();
            }
        });
        // The description names only the method, because this view has no matching field on the
        // fragment.
        areaDirectionsView = Utils.findRequiredView(source, R.id.btn_area_directions, "method 'onClickTouchAreaDirections'");
        areaDirectionsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTouchAreaDirections();
            }
        });
    }

    @Override
    public void unbind() {
        RideAssignedFragment target = this.target;
        // Calling unbind a second time finds target already null and throws, rather than clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayDialog = null;
        target.mTvCompleteAddress = null;
        target.bt_call = null;
        target.bt_send_message = null;
        target.tv_passenger_name = null;
        target.mTvReferencePoint = null;
        target.mCancelButton = null;
        target.mButtonStartTrip = null;
        target.mDisabledView = null;

        // The anonymous listeners capture the fragment. Detaching them stops the views from
        // keeping the fragment reachable after unbind.
        callButtonView.setOnClickListener(null);
        callButtonView = null;
        sendMessageButtonView.setOnClickListener(null);
        sendMessageButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        startTripButtonView.setOnClickListener(null);
        startTripButtonView = null;
        disabledOverlayView.setOnClickListener(null);
        disabledOverlayView = null;
        areaDirectionsView.setOnClickListener(null);
        areaDirectionsView = null;
    }
}
