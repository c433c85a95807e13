/*
 * Attaches ConfirmNoShowDialogFragment's confirm and back buttons to onClickConfirm and
 * onClickCancel. Both views are found by id and must exist, or the lookup throws. unbind detaches
 * both listeners, clears the stored references, and throws if the bindings were already cleared.
 */
package me.com.mitario.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class ConfirmNoShowDialogFragment_ViewBinding implements Unbinder {

    private ConfirmNoShowDialogFragment target;
    private View confirmView;
    private View backView;

    public ConfirmNoShowDialogFragment_ViewBinding(final ConfirmNoShowDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        confirmView = view;
        // The debouncing listener collapses clicks that arrive in quick succession before calling
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickCancel'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmNoShowDialogFragment target = this.target;
        // The first unbind sets target to null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
