/*
 * Lets a driver redeem a credit code, move wallet credit into the billing balance, or open card
 * top-up, while the driver and offer services are stopped. Redeeming takes two requests from one
 * button handler: the first validates the code and sets creditValidated, then the handler calls
 * itself to insert it. The balance comes from the intent or is fetched from the server. A top-up
 * config fetched on create decides whether the card button is shown. Successful transfers and
 * insertions update the shared driver data and post a BalanceUpdatedEvent.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.ridewallet.CreditCardTopUpConfigResult;
import me.com.mitario.endpoints.ridewallet.RideWalletBalanceResult;
import me.com.mitario.endpoints.ridewallet.RideWalletCreditInsertionResult;
import me.com.mitario.endpoints.ridewallet.RideWalletCreditValidationResult;
import me.com.mitario.endpoints.ridewallet.RideWalletEndpoint;
import me.com.mitario.events.wallet.BalanceUpdatedEvent;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Balance;
import me.com.mitario.models.RideWallet;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.services.DriverService;
import me.com.mitario.services.RideOfferService;
import me.com.mitario.ui.activities.BaseActivity;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.dialogs.ConvertCreditIntoBillingDialogFragment;
import me.com.mitario.utils.AppNavigator;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.KeyboardUtils;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

public class RideWalletAddCreditsActivity extends BaseActivity implements ConvertCreditIntoBillingDialogFragment.OptionListener {
	/**
	 * Request code for the conversion screen; its answer is read in onActivityResult.
	 */
	private static final int REQUEST_CONVERT_CREDIT = 1000;
	public static final String EXTRA_BALANCE = "extra:balance";
	public static final String EXTRA_SHOW_TRANSFER_SUGGESTED = "extra:show_transfer_suggested_value_on_create";
	/**
	 * These codes are read as transfer statuses and also as result codes from the conversion
	 * screen.
	 */
	private static final int STATUS_NOT_FOUND = 404;
	private static final int STATUS_BAD_REQUEST = 400;
	private static final int RESULT_CONNECTION_ERROR = 2;
	/**
	 * Created in onCreate by initProgressDialog and reused for every load on this screen.
	 */
	private ProgressDialog progressDialog;

	@BindView(R.id.panelEnterCode)
	View mPanelEnterCode;

	@BindView(R.id.panelInvalidCode)
	View mPanelInvalidCode;

	@BindView(R.id.panelValidCode)
	View mPanelValidCode;

	@BindView(R.id.txtCreditCode)
	EditText mTxtCreditCode;

	@BindView(R.id.txtValidatedCode)
	TextView mTxtValidatedCode;

	@BindView(R.id.txtValidationMessage)
	TextView mTxtValidationMessage;

	@BindView(R.id.txtHeader)
	TextView mTxtHeader;

	@BindView(R.id.txtMoreInfo)
	TextView mTxtMoreInfo;

	@BindView(R.id.txt_wallet_balance_available)
	TextView mWalletBalanceLabel;

	@BindView(R.id.ll_use_wallet_credit)
	LinearLayout mUseWalletCreditLayout;

	@BindView(R.id.bt_top_up_mada_card)
	Button btnTopupMadaCard;

	private CurrencyFormatter currencyFormatter;
	private RideWallet rideWallet;
	private Balance balance;
	private RideWalletEndpoint rideWalletEndpoint = new RideWalletEndpoint();
	private DriverEndpoint driverEndpoint = new DriverEndpoint();

	/**
	 * Decides whether onClickNext validates or inserts; it is only ever set to true, so every
	 * later press inserts.
	 */
	private boolean creditValidated = false;
	/**
	 * Amount from validation, shown in the success dialog after insertion: money for CREDIT
	 * wallets, days for DAILY ones.
	 */
	private float validatedCreditValue = 0;

	/**
	 * Moves amount from wallet to billing and needs balance loaded. On success the local balance
	 * shifts by the same amount, so wallet 500 and billing 100 with amount 200 become 300 and 300.
	 * The shared wallet balance then takes the billing figure, and the result intent carries the
	 * new balance.
	 */
	private void transferCreditToBilling(long amount) {
		driverEndpoint.transferCredit(amount, new EndpointCallback() {
			@Override
			public void onResult(EndpointResult result) {
				String message = "";
				String title = null;
				if (result.isSuccess()) {
					balance.balanceDriverWallet -= amount;
					balance.balanceBilling += amount;
					AppConfig.getInstance().getDriverData().rideWallet.balance = balance.balanceBilling;
					message = getString(R.string.dialog_billing_transfer_successfully_message, currencyFormatter.format(balance.balanceBilling, true));
					title = getString(R.string.credits_successfully_transfer);
					de.greenrobot.event.EventBus.getDefault().post(new BalanceUpdatedEvent(balance));
					updateBalanceLabel();
					Intent intent = new Intent();
					intent.putExtra(EXTRA_BALANCE, balance);
					setResult(RESULT_OK, intent);
				}
				// The status switch also runs after a success: 404 gives the no-funds text, and 0,
				// read as no connection, the connection text, replacing any success message.
				if (!isFinishing()) {
					int status = result.getStatusCode();
					switch (status) {
						case STATUS_NOT_FOUND:
							message = getString(R.string.withdraw_no_fund);
							break;
						case 0:
							message = getString(R.string.error_conection);
							break;
					}
					showMessageDialog(message, title);
				}
			}
		});
	}

	/**
	 * Not cancellable, so only OK closes it; a null or empty title leaves the dialog without one.
	 */
	private void showMessageDialog(String message, String title) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		if (StringUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		builder.show();
	}

	private void updateBalanceLabel() {
		// Shows the wallet side of balance, not billing; needs currencyFormatter and balance set.
		String balanceMessage = getString(R.string.wallet_balance_available, currencyFormatter.format(balance.balanceDriverWallet, true));
		mWalletBalanceLabel.setText(balanceMessage);
		mWalletBalanceLabel.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Logs out and starts login in a new task with the stack cleared; used when the conversion
	 * screen answers 400.
	 */
	private void logoutToLogin() {
		DriverManager.getInstance().logout();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * A success missing the gateway id is logged with the area and raw response body, but the
	 * config is still stored. createAction is true for the fetch from onCreate and false for the
	 * refresh after an insertion, and only the refresh may clear the succeeded flag. The button is
	 * drawn from the config read back from AppConfig. A failed fetch passes null, which disables
	 * the button.
	 */
	private void onTopUpConfigLoaded(String countryCode, boolean createAction, CreditCardTopUpConfigResult result) {
		if (result.isSuccess()) {
			if (result.creditCardTopUpConfig == null || result.creditCardTopUpConfig.getGatewayConfig() == null || result.creditCardTopUpConfig.getGatewayConfig().getGatewayId() == null) {
				AppUtils.log("Area: " + countryCode);
				AppUtils.logException(new RuntimeException("Server response: " +
					result.getRequestLog().getResponseBody()
				));
			}

			hideProgressDialog();
			AppConfig.getInstance().setCreditCardTopUpConfig(result.creditCardTopUpConfig);

			if (!createAction) {
				resetTopUpConfig(result.creditCardTopUpConfig);
			}

			updateTopUpButton(AppConfig.getInstance().getCreditCardTopUpConfig());

		} else {
			hideProgressDialog();
			updateTopUpButton(null);
		}
	}

	public void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.user_info_loading));
		progressDialog.setCancelable(true);
		// Cancelling the loading dialog, such as by back, closes the whole screen.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
	}

	private void showProgressDialog() {
		progressDialog.show();
	}

	/**
	 * CREDIT wallets see money and DAILY wallets whole days, so 7.9 shows as 7 days through the
	 * int cast. Any other type keeps the layout's texts. Done closes the dialog and then the
	 * activity.
	 */
	protected void showCreditAddedDialog(final float creditValue) {
		final Dialog dialog = new Dialog(this);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ride_wallet_credit_insertion_success);
		
		final TextView txtCreditAmount = (TextView) dialog.findViewById(R.id.txtCreditAmount);
		final TextView txtCreditAdded = (TextView) dialog.findViewById(R.id.txtCreditAdded);

		AnalyticsTracker.getInstance().trackCreditAddedDialogShown();

		if (rideWallet.type == RideWallet.RideWalletType.CREDIT) {
			txtCreditAmount.setText(currencyFormatter.format(creditValue, true));
			txtCreditAdded.setText(R.string.credits_successfuly_added);
		} else if (rideWallet.type == RideWallet.RideWalletType.DAILY) {
			txtCreditAmount.setText(getString(R.string.x_days, (int) creditValue));
			txtCreditAdded.setText(R.string.credits_daily_successfully_added);
		}
		
		final Button btDone = (Button) dialog.findViewById(R.id.btDone);
		btDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtils.dismiss(dialog);
				finish();
			}
		});

		dialog.show();
	}

	/**
	 * A preset amount from the convert dialog still goes through confirmation before any transfer.
	 */
	@Override
	public void onAmountSelected(long value) {
		confirmConvertCredit(value);
	}

	public void hideProgressDialog() {
		// hide keeps the dialog instance, so later loads can show it again; it is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.hide();
			}
		});
	}

	@Override
	public void showLoading() {
		runOnUiThread(() -> showProgressDialog());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK carries the chosen amount under CONVERT_VALUE and gets the same confirmation
		// as a preset amount; 404 and connection errors show a message, and 400 logs out.
		if (requestCode == REQUEST_CONVERT_CREDIT) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					long value = data.getLongExtra("me.com.mitario.extra.CONVERT_VALUE", -1);
					confirmConvertCredit(value);
					break;
				case STATUS_NOT_FOUND:
					showMessageDialog(getString(R.string.withdraw_no_fund), null);
					break;
				case STATUS_BAD_REQUEST:
					logoutToLogin();
					break;
				case RESULT_CONNECTION_ERROR:
					showMessageDialog(getString(R.string.error_conection), null);
					break;
			}
		}
	}

	@OnClick(R.id.bt_top_up_mada_card)
	void onClickAddCreditByDriverWallet() {
		AnalyticsTracker.getInstance().trackTopUpCardClicked();
		openCreditTopUp();
	}

	@OnClick(R.id.btNext)
	void onClickNext() {
		progressDialog.show();
		String creditCode = mTxtCreditCode.getText().toString();
		AnalyticsTracker.getInstance().trackCreditCodeSubmitted(creditCode);
		// One callback serves both steps, told apart by the result type.
		EndpointCallback callback = new EndpointCallback<EndpointResult>() {

			@Override
			public void onResult(EndpointResult result) {
				// The screen may have closed while the request ran; nothing is touched then.
				if (isFinishing()) {
					return;
				}

				if (result instanceof RideWalletCreditValidationResult) {
					RideWalletCreditValidationResult validationResult = (RideWalletCreditValidationResult) result;
					DialogUtils.dismiss(progressDialog);
					if (result.isSuccess() && validationResult.creditIsValid) {
						// code accepted
						creditValidated = true;
						validatedCreditValue = validationResult.value;
						mTxtValidatedCode.setText(mTxtCreditCode.getText().toString());

						if (rideWallet.type == RideWallet.RideWalletType.CREDIT) {
							mTxtValidationMessage.setText(getString(R.string.credits_code_accepted_detailed, currencyFormatter.format(validationResult.value, true)));
						} else if (rideWallet.type == RideWallet.RideWalletType.DAILY) {
							mTxtValidationMessage.setText(getString(R.string.credits_daily_code_accepted_detailed, (int) validationResult.value));
						}

						mPanelEnterCode.setVisibility(View.GONE);
						mPanelValidCode.setVisibility(View.VISIBLE);
						KeyboardUtils.hideKeyboard(mTxtCreditCode);
						// Calls itself again: with creditValidated now true, this second pass
						// inserts the same code at once with a fresh progress dialog.
						onClickNext();
					} else {
						if (validationResult.getStatusCode() > 0) { // else, not a problem validating credit code, connection error probably
							AnalyticsTracker.getInstance().trackCreditCodeInvalid();
							mTxtHeader.setVisibility(View.GONE);
							// The enter-code panel stays visible, so another code can be typed.
							mPanelInvalidCode.setVisibility(View.VISIBLE);
						} else {
							Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
						}
					}
				} else if (result instanceof RideWalletCreditInsertionResult) {
					RideWalletCreditInsertionResult insertionResult = (RideWalletCreditInsertionResult) result;
					DialogUtils.dismiss(progressDialog);
					if (result.isSuccess() && insertionResult.validCode) {
						AnalyticsTracker.getInstance().trackCreditInserted();

						// The insertion's value becomes the wallet balance, both here and in the
						// shared driver data, and the top-up config is refreshed with createAction
						// false.
						rideWallet.balance = insertionResult.value;
						showCreditAddedDialog(validatedCreditValue);

						fetchTopUpConfig(AppConfig.getInstance().getAreaCode(), false);

						AppConfig.getInstance().getDriverData().rideWallet.balance = insertionResult.value;
						de.greenrobot.event.EventBus.getDefault().post(new BalanceUpdatedEvent(balance));
					} else {
						// 424 is shown as a rejected code; any other failure shows the connection
						// text.
						if ( result.getStatusCode() == 424 ){
							Toast.makeText(getApplicationContext(), R.string.credits_code_rejected, Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
						}
					}
				}

			}

		};

		if (creditValidated) {
			rideWalletEndpoint.insertCredit(creditCode, callback);
		} else {
			rideWalletEndpoint.validateCredit(creditCode, callback);
		}
	}

	/**
	 * Runs only when the intent brought no balance, so the suggested-transfer extra is only
	 * honoured on this path. A failed fetch leaves balance null.
	 */
	private void loadBalance() {
		progressDialog.show();
		String driverId = DriverManager.getInstance().getDriver().id;
		rideWalletEndpoint.retrieveBalance(driverId, new EndpointCallback<RideWalletBalanceResult>() {
			@Override
			public void onResult(RideWalletBalanceResult result) {
				DialogUtils.dismiss(progressDialog);
				if (result.isSuccess() && !isFinishing()) {
					balance = result.balance;
					maybeShowConvertDialog();
				}
			}
		});
	}

	private void fetchTopUpConfig(String countryCode, boolean createAction) {
		// The loading dialog shown here is hidden again in onTopUpConfigLoaded, whether the fetch
		// succeeds or fails.
		showLoading();
		rideWalletEndpoint.fetchCreditCardTopUpConfig(countryCode, result -> {
			onTopUpConfigLoaded(countryCode, createAction, result);
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ride_wallet_add_credits);
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar!=null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			
		}
		ButterKnife.bind(this);
		initProgressDialog();
		// Stops the driver service and asks the ride and delivery offer services to shut down
		// while this screen is open.
		DriverService.isRunning = false;
		stopService(new Intent(this, DriverService.class));
		RideOfferService.requestShutdown(this);
		OrderDeliveryOfferService.sendShutdown(this);

		AnalyticsTracker.getInstance().trackAddCreditsScreenOpened();

		balance = (Balance) getIntent().getSerializableExtra(EXTRA_BALANCE);
		// Without driver data the app is restarted; otherwise rideWallet, whose type picks the
		// code texts, comes from it.
		if (AppConfig.getInstance().getDriverData() == null) {
			AppNavigator.restartApp(this);
		} else {
			rideWallet = AppConfig.getInstance().getDriverData().rideWallet;
		}

		mPanelInvalidCode.setVisibility(View.GONE);
		mPanelValidCode.setVisibility(View.GONE);

		mTxtMoreInfo.setPaintFlags(mTxtMoreInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		mTxtMoreInfo.setVisibility(View.VISIBLE);
		mTxtMoreInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsTracker.getInstance().trackMoreInfoClicked();
				startActivity(new Intent(RideWalletAddCreditsActivity.this, RideWalletMoreInfoActivity.class));

			}
		});
		currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
		LocationHelper.start(this);

		// createAction true leaves any stored succeeded flag untouched.
		fetchTopUpConfig(AppConfig.getInstance().getAreaCode(), true);

		// A balance from the intent skips the fetch and is shown straight away.
		if (balance == null) {
			loadBalance();
		} else {
			updateBalanceLabel();
		}
	}

	/**
	 * Last step before a transfer: OK runs transferCreditToBilling and Cancel only closes the
	 * dialog.
	 */
	private void confirmConvertCredit(final long amount) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.confirm_add_credit_dialog, currencyFormatter.format(amount, true)));
		builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				transferCreditToBilling(amount);
			}
		});
		builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override
	public void onOtherAmountSelected() {
		// The conversion screen gets the current balance and answers through onActivityResult.
		Intent intent = new Intent(this, RideWalletConversionActivity.class);
		intent.putExtra("me.com.mitario.extra.BALANCE", balance);
		startActivityForResult(intent, REQUEST_CONVERT_CREDIT);
	}

	private void showConvertDialog() {
		FragmentManager fm = getSupportFragmentManager();
		ConvertCreditIntoBillingDialogFragment convertCreditIntoBillingDialogFragment = new ConvertCreditIntoBillingDialogFragment();
		Bundle args = new Bundle();
		// The fragment reads the balance under the key "balance" and answers through the
		// OptionListener methods.
		args.putSerializable("balance", balance);
		convertCreditIntoBillingDialogFragment.setArguments(args);
		convertCreditIntoBillingDialogFragment.show(fm, ConvertCreditIntoBillingDialogFragment.class.getName());
	}

	private void maybeShowConvertDialog() {
		Intent intent = getIntent();
		if (intent.getBooleanExtra(EXTRA_SHOW_TRANSFER_SUGGESTED, false))
			showConvertDialog();
	}



	private void openCreditTopUp() {
		SelectCreditTopUpActivity.start(this);
	}

	/**
	 * Reset the credit card top up configuration if needed.
	 */
	private void resetTopUpConfig(CreditCardTopUpConfig config) {

		AnalyticsTracker.getInstance().trackTopUpConfigRefresh();

		// A null config or a null flag counts as not succeeded.
		Boolean hasCreditTopUpSucceeded = false;
		if (config != null) {
			hasCreditTopUpSucceeded = config.getTopUpSucceeded();
		}

		if (hasCreditTopUpSucceeded != null && hasCreditTopUpSucceeded) {

			AnalyticsTracker.getInstance().trackCreditTopUpSucceeded();

			// Clearing the flag and storing it back means later refreshes do not report the same
			// success again.
			config.setTopUpSucceeded(false);
			AppConfig.getInstance().setCreditCardTopUpConfig(config);
		}
	}

	private void updateTopUpButton(CreditCardTopUpConfig config) {
		// Enabled and shown only for a non-null config with cards on. The label follows the
		// layout_direction string: English text for LTR, Arabic otherwise. A missing button text
		// keeps the current label.
		if (config != null && config.isCardEnabled()) {

			if (config.getButtonText() != null) {
				String programmaticPrice;
				if (getString(R.string.layout_direction).equals("LTR")) {
					programmaticPrice = config.getButtonText().getEn();
				} else {
					programmaticPrice = config.getButtonText().getAr();
				}
				btnTopupMadaCard.setText(programmaticPrice);
			}

			mUseWalletCreditLayout.setVisibility(View.VISIBLE);
			btnTopupMadaCard.setEnabled(true);
		} else {
			btnTopupMadaCard.setEnabled(false);
			mUseWalletCreditLayout.setVisibility(View.GONE);
		}
	}

}
