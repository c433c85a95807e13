/*
 * Injects the amount field and the currency label into the fragment, and routes the Enter button
 * and the amount area to their handlers through debounced listeners. Each lookup fails at once if
 * its id is missing from the layout. unbind clears the injected fields and detaches both
 * listeners. A second call throws.
 */
package me.com.mitario.delivery.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class OrderAmountDialogFragment_ViewBinding implements Unbinder {
	private OrderAmountDialogFragment target;

	private View enterButton;

	private View amountLayout;

	public OrderAmountDialogFragment_ViewBinding(final OrderAmountDialogFragment target, View source) {
		this.target = target;

		View view;
		target.mEdtOrderAmount = Utils.findRequiredViewAsType(source, R.id.edt_order_amount, "field 'mEdtOrderAmount'", EditText.class);
		target.mTxtAmountCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.amount_currency_symbol, "field 'mTxtAmountCurrencySymbol'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_amount_enter, "method 'onClickEnter'");
		enterButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEnter();
			}
		});
		// The amount area shares showSoftInput with the field's own click listener that the
		// fragment installs.
		view = Utils.findRequiredView(source, R.id.lay_amount, "method 'showSoftInput'");
		amountLayout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The tapped layout is passed as showSoftInput's argument, which that method does
				// not read.
				target.showSoftInput(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// A local copy is kept because this.target is cleared before the fragment's fields are
		// nulled through it.
		OrderAmountDialogFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEdtOrderAmount = null;
		target.mTxtAmountCurrencySymbol = null;

		enterButton.setOnClickListener(null);
		enterButton = null;
		amountLayout.setOnClickListener(null);
		amountLayout = null;
	}
}
