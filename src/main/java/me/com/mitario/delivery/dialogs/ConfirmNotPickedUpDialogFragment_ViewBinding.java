/*
 * Connects the dialog's confirm and back buttons to its click methods, and undoes that wiring in
 * unbind. The constructor finds each button in the inflated view and fails if the id is absent. It
 * keeps each button so that unbind can detach its listener. unbind can run once per binding.
 */
package me.com.mitario.delivery.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class ConfirmNotPickedUpDialogFragment_ViewBinding implements Unbinder {
	private ConfirmNotPickedUpDialogFragment target;

	private View confirmButton;

	private View backButton;

	public ConfirmNotPickedUpDialogFragment_ViewBinding(final ConfirmNotPickedUpDialogFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
		confirmButton = view;
		// The debouncing listener drops further clicks that arrive right after one it has handled,
		// so a double tap does not confirm twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickConfirm();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickCancel'");
		backButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCancel();
			}
		});
	}

	@Override
	public void unbind() {
		// A null target marks bindings that are already cleared, so a second unbind throws instead
		// of touching null buttons.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		confirmButton.setOnClickListener(null);
		confirmButton = null;
		backButton.setOnClickListener(null);
		backButton = null;
	}
}
