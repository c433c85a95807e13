/*
 * Collects a refund amount in a dialog that cannot be cancelled and passes it to its host while a
 * network connection exists. onAttach resolves the callback, taking the parent fragment first and
 * the activity otherwise. onCreateView binds the views, shows the currency symbol, attaches an
 * AmountTextWatcher that keeps amount in sync, and seeds the field with a formatted zero. Enter
 * hides the keyboard, checks connectivity, and either delivers the rounded amount and dismisses or
 * shows a toast. Cancel hides the keyboard and dismisses without calling back.
 */
package me.com.mitario.delivery.dialogs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.com.mitario.R;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.ui.input.AmountTextWatcher;
import me.com.mitario.utils.EditTextUtils;
import me.com.mitario.utils.KeyboardUtils;
import me.com.mitario.utils.ServiceLocator;

public class OrderRefundDialogFragment extends AppCompatDialogFragment {

	@BindView(R.id.edt_order_refund)
	EditText mEdtOrderRefund;

	@BindView(R.id.refund_currency_symbol)
	TextView mTxtRefundCurrencySymbol;

	/**
	 * Holds the last unrounded value from the watcher; getAmount rounds it only when it is read.
	 */
	private double amount;
	private CurrencyFormatter currencyFormatter;

	private OnOrderRefundCallback callback;

	public interface OnOrderRefundCallback {
		void onRefundEntered(double amount);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A parent fragment, when present, must implement OnOrderRefundCallback; otherwise the
		// activity must, or attaching fails.
		Fragment fragment = getParentFragment();
		if (fragment != null) {
			try {
				callback = (OnOrderRefundCallback) fragment;
			} catch (ClassCastException e) {
				throw new ClassCastException("Parent fragment must implement OnOrderRefundCallback");
			}
		} else {
			try {
				callback = (OnOrderRefundCallback) context;
			} catch (ClassCastException e) {
				throw new ClassCastException("Activity must implement OnOrderRefundCallback");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_order_refund, container, false);
		ButterKnife.bind(this, view);

		currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
		mTxtRefundCurrencySymbol.setText(currencyFormatter.getCurrencySymbol());
		// Registered before the setText call below, so the seeded zero also flows through the
		// watcher into amount.
		mEdtOrderRefund.addTextChangedListener(new AmountTextWatcher(mEdtOrderRefund, currencyFormatter, new AmountTextWatcher.OnAmountChangedListener() {
			@Override
			public void onAmountChanged(double amount) {
				OrderRefundDialogFragment.this.amount = amount;
			}
		}));
		// A tap on the field or on the lay_refund area both reach showSoftInput.
		mEdtOrderRefund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showSoftInput(mEdtOrderRefund);
			}
		});
		mEdtOrderRefund.setText(currencyFormatter.format(0, false));
		// The back key and outside taps are ignored; only Cancel or a successful Enter close the
		// dialog.
		setCancelable(false);
		return view;
	}

	/**
	 * Rounds through the CurrencyFormatter from ServiceLocator, so the callback receives a
	 * currency-rounded value.
	 */
	private double getAmount() {
		return ServiceLocator.getInstance().getCurrencyFormatter().round(amount);
	}

	@OnClick(R.id.lay_refund)
	public void showSoftInput(View view) {
		// Clearing these window flags lets the dialog take focus and show the input method; they
		// are cleared even when the field is disabled.
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		if (mEdtOrderRefund.isEnabled()) {
			EditTextUtils.prepareForInput(mEdtOrderRefund);
			KeyboardUtils.showSoftInput(mEdtOrderRefund);
		}
	}

	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) mEdtOrderRefund.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mEdtOrderRefund.getWindowToken(), 0);
	}

	@OnClick(R.id.btn_refund_cancel)
	void onClickCancel() {
		// The keyboard is hidden before dismiss, while the field still has a window token.
		hideKeyboard();
		dismiss();
	}

	@OnClick(R.id.btn_refund_enter)
	void onClickEnter() {
		hideKeyboard();
		// Needs the dialog to still be attached, since getActivity supplies the system service.
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();


		// With no active network, netInfo is null and the device counts as offline.
		boolean isInternetConnected = netInfo != null && netInfo.isConnected();

		if (isInternetConnected) {
			callback.onRefundEntered(getAmount());
			dismiss();

		} else {
			// The dialog stays open with its entered amount, so the user can retry once connected.
			Toast.makeText(getActivity(), getString(R.string.error_conection), Toast.LENGTH_LONG).show();
		}
	}
}
