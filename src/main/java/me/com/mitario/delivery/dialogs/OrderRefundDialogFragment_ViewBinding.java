/*
 * Binds a refund dialog fragment's amount field, currency label and three clickable views using
 * ButterKnife, and undoes that binding on unbind. The constructor fills the target's two view
 * fields. It keeps the enter button, cancel button and refund layout, and gives each a debouncing
 * listener that forwards to onClickEnter, onClickCancel or showSoftInput. unbind can run only
 * once: it clears the target reference first, so a second call throws, then nulls the fields and
 * removes each listener.
 */
package me.com.mitario.delivery.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class OrderRefundDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value here means the bindings were already cleared.
     */
    private OrderRefundDialogFragment target;
    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View enterButton;
    private View cancelButton;
    private View refundLayout;

    public OrderRefundDialogFragment_ViewBinding(OrderRefundDialogFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the error ButterKnife raises when the id is
        // missing from the layout or has another view type.
        target.mEdtOrderRefund = Utils.findRequiredViewAsType(source, R.id.edt_order_refund, "field 'mEdtOrderRefund'", EditText.class);
        target.mTxtRefundCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.refund_currency_symbol, "field 'mTxtRefundCurrencySymbol'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_refund_enter, "method 'onClickEnter'");
        enterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEnter();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refund_cancel, "method 'onClickCancel'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_refund, "method 'showSoftInput'");
        refundLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other two handlers, this one passes the clicked view on to the
                // target.
                target.showSoftInput(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderRefundDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before any other work, so a later call hits the check above.
        this.target = null;

        target.mEdtOrderRefund = null;
        target.mTxtRefundCurrencySymbol = null;

        enterButton.setOnClickListener(null);
        enterButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        refundLayout.setOnClickListener(null);
        refundLayout = null;
    }
}
