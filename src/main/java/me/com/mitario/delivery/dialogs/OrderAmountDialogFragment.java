/*
 * Collects an order amount in a dialog that cannot be cancelled, and hands the amount to its host
 * only while the device has a network connection. onAttach resolves the callback, taking the
 * parent fragment first and the activity otherwise. onCreateView binds the views, logs the display
 * and shows the currency symbol. It also installs an AmountTextWatcher whose reports keep the
 * amount field current, then seeds the input with a formatted zero. Enter hides the keyboard and
 * checks connectivity. It then either delivers the rounded amount and dismisses, or shows a toast
 * and leaves the dialog open.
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
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.ui.input.AmountTextWatcher;
import me.com.mitario.utils.EditTextUtils;
import me.com.mitario.utils.KeyboardUtils;
import me.com.mitario.utils.ServiceLocator;

public class OrderAmountDialogFragment extends AppCompatDialogFragment {

	@BindView(R.id.edt_order_amount)
	EditText mEdtOrderAmount;

	@BindView(R.id.amount_currency_symbol)
	TextView mTxtAmountCurrencySymbol;

	/**
	 * Holds the latest value reported by the text watcher. It is stored unrounded; rounding
	 * happens only when getAmount reads it.
	 */
	private double amount;
	private CurrencyFormatter currencyFormatter;

	private OnOrderAmountCallback callback;

	public interface OnOrderAmountCallback {
		void onAmountEntered(double amount);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Same rule as the other dialogs here: a parent fragment that hosts this dialog must
		// implement the callback, otherwise the activity must.
		Fragment fragment = getParentFragment();
		if (fragment != null) {
			try {
				callback = (OnOrderAmountCallback) fragment;
			} catch (ClassCastException e) {
				throw new ClassCastException("Parent fragment must implement OnOrderAmountCallback");
			}
		} else {
			try {
				callback = (OnOrderAmountCallback) context;
			} catch (ClassCastException e) {
				throw new ClassCastException("Activity must implement OnOrderAmountCallback");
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
		View view = inflater.inflate(R.layout.dialog_order_amount, container, false);
		ButterKnife.bind(this, view);

		AnalyticsTracker.getInstance().logOrderAmountShown();

		currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();

		mTxtAmountCurrencySymbol.setText(currencyFormatter.getCurrencySymbol());
		// The watcher is added before the setText call below, so the seeded zero also goes through
		// it and sets amount.
		mEdtOrderAmount.addTextChangedListener(new AmountTextWatcher(mEdtOrderAmount, currencyFormatter, new AmountTextWatcher.OnAmountChangedListener() {
			@Override
			public void onAmountChanged(double amount) {
				OrderAmountDialogFragment.this.amount = amount;
			}
		}));
		// A tap on the field itself, or on the surrounding lay_amount area, both lead to
		// showSoftInput.
		mEdtOrderAmount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showSoftInput(mEdtOrderAmount);
			}
		});
		mEdtOrderAmount.setText(currencyFormatter.format(0, false));
		// The back key and outside taps cannot close the dialog. Only Enter, with a connection,
		// dismisses it.
		setCancelable(false);
		return view;
	}

	/**
	 * Rounds with the CurrencyFormatter from ServiceLocator, so the value passed to the callback
	 * follows the currency's rounding, not the raw watcher value.
	 */
	private double getAmount() {
		return ServiceLocator.getInstance().getCurrencyFormatter().round(amount);
	}

	@OnClick(R.id.lay_amount)
	public void showSoftInput(View view) {
		// Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take focus
		// and talk to the input method. It happens even when the field is disabled.
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		if (mEdtOrderAmount.isEnabled()) {
			EditTextUtils.prepareForInput(mEdtOrderAmount);
			KeyboardUtils.showSoftInput(mEdtOrderAmount);
		}
	}

	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) mEdtOrderAmount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mEdtOrderAmount.getWindowToken(), 0);
	}

	@OnClick(R.id.btn_amount_enter)
	void onClickEnter() {
		AnalyticsTracker.getInstance().logOrderAmountEnterClicked();

		hideKeyboard();
		// getActivity is used here, so the dialog must still be attached when Enter fires.
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();


		// A null NetworkInfo means there is no active network, which counts as offline.
		boolean isInternetConnected = netInfo != null && netInfo.isConnected();

		if (isInternetConnected) {
			callback.onAmountEntered(getAmount());
			dismiss();

		} else {
			// The dialog stays open and the entered amount is kept, so the user can tap Enter
			// again once back online.
			Toast.makeText(getActivity(), getString(R.string.error_conection), Toast.LENGTH_LONG).show();
		}
	}
}
