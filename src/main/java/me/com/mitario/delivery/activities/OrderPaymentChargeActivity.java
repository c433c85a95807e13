/*
 * Collects payment for the current delivery and then opens the receipt screen. onCreate builds an
 * OrderPaymentRules from the delivery and, for express orders only, from the wallet amount passed
 * in the intent; the cash field writes each typed amount into those rules. next checks the entered
 * cash against the rules and either asks for a correction, asks for confirmation, or charges at
 * once when the field is disabled. A confirmed dialog comes back through onChargeConfirmed.
 * submitCharge sends amounts read from the rules, and receiptRequested makes later submits reopen
 * the receipt instead of charging again.
 */
package me.com.mitario.delivery.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.dialogs.OrderFareDetailsDialogFragment;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.rules.OrderPaymentRules;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.data.orders.PaymentChargeRequest;
import me.com.mitario.data.orders.responses.PaymentChargeResponse;
import me.com.mitario.ui.input.AmountTextWatcher;
import me.com.mitario.ui.dialogs.CashInputDialogFragment;
import me.com.mitario.ui.dialogs.ChargeConfirmDialog;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.EditTextUtils;
import me.com.mitario.utils.KeyboardUtils;
import me.com.mitario.utils.ServiceLocator;

public class OrderPaymentChargeActivity extends AppCompatActivity implements ChargeConfirmDialog.ChargeDialogListener, CashInputDialogFragment.CashInputDialogListener {

    public static final String EXTRA_WALLET_VALUE = "me.com.mitario.extra.WALLET_VALUE";
    private static final String CASH_DIALOG_TAG = "cash_dialog";
    @BindView(R.id.passenger_cash_notice)
    TextView mPassengerCashNotice;
    @BindView(R.id.btn_actual_fair_details)
    ImageButton mActualFareDetails;
    @BindView(R.id.cash_currency_symbol)
    TextView mCashCurrencySymbol;
    @BindView(R.id.passenger_cash_input)
    EditText mPassengerCashInput;

    private ProgressDialog progressDialog;
    private OrderPaymentRules paymentRules;
    private OrderDelivery delivery;

    /**
     * Set by openReceipt and never reset, so after the first receipt each submit skips the network
     * call.
     */
    private boolean receiptRequested = false;
    private boolean chargeInProgress = false;

    private void submitCharge() {
        if (receiptRequested) {
            openReceipt();
            return;
        }
        // Checked before the progress dialog appears, so with no network the user only sees a
        // toast.
        if (isNetworkUnavailable()) {
            Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog cannot be cancelled, which blocks further taps until the callback dismisses
        // it.
        showProgressDialog();
        // Fare, tip, total and the entered pending amount are all read from the rules at the
        // moment of sending.
        new PaymentChargeRequest().charge(delivery.id, paymentRules.getFare(), paymentRules.getTip(), paymentRules.getTotal(), paymentRules.getPendingAmount(), new EndpointCallback<PaymentChargeResponse>() {

            @Override
            public void onResult(PaymentChargeResponse result) {
                DialogUtils.dismiss(progressDialog);
                if (result.isSuccess()) {
                    openReceipt();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void bindCashInfo() {
        mCashCurrencySymbol.setText(ServiceLocator.getInstance().getCurrencyFormatter().getCurrencySymbol());
        // Set after the watcher was attached in onCreate, so this initial text also passes through
        // that watcher.
        mPassengerCashInput.setText(paymentRules.formatPendingAmount(false));
        // Only express deliveries allow editing the cash. For other orders the field is disabled,
        // and next then charges without any cash checks.
        mPassengerCashInput.setEnabled(delivery.isExpress);
        if (delivery.isExpress) {
            mPassengerCashNotice.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            mPassengerCashNotice.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available; a null result means there is no
        // active network.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private boolean isNetworkUnavailable() {
        return !isNetworkAvailable();
    }

    private void openReceipt() {
        // Flagged before the receipt starts, so returning to this screen and submitting again
        // cannot send a second charge.
        receiptRequested = true;
        Intent intent = new Intent(this, OrderPaymentReceiptActivity.class);
        intent.putExtra("me.com.mitario.extra.ORDER_PAYMENT_RULES", paymentRules);

        startActivity(intent);
    }

    @Override
    public void onErrorDialogDismissed() {
        // Resets the field to the amount due. setText passes the new text through the attached
        // watcher.
        mPassengerCashInput.setText(paymentRules.formatAmountDue(false));
    }

    public void showProgressDialog() {
        // Created on first use and reused for later charges.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.user_info_loading));
        }
        progressDialog.show();
    }

    @Override
    public void onChargeConfirmed() {
        AnalyticsTracker.getInstance().trackCashConfirmed();
        submitCharge();
    }

    /**
     * Cancelling the confirmation changes nothing, so the entered amount stays for another try.
     */
    @Override
    public void onDialogCancelled() {
    }

    public void next(View view) {
        AnalyticsTracker.getInstance().trackNextClick();
        if (mPassengerCashInput.isEnabled()) {
            // With 50 due and 40 entered, 40 < 50 picks this branch. If the rules report an
            // overpayment, the next branch runs; otherwise the user must confirm before charging.
            if (paymentRules.getPendingAmount() < paymentRules.getAmountDue()) {
                DialogFragment dialog = CashInputDialogFragment.newInstance(
                        getString(R.string.cash_amount),
                        String.format(getString(R.string.edit_cash_input), paymentRules.formatAmountDue(true))
                );
                // Not cancelable, so Back or an outside tap will not close it.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), CASH_DIALOG_TAG);
            } else if (paymentRules.isOverpaid()) {
                DialogFragment dialog = CashInputDialogFragment.newInstance(
                        getString(R.string.extra_cash_amount),
                        String.format(getString(R.string.error_extra_cash_amount), paymentRules.formatLimit(true))
                );
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), CASH_DIALOG_TAG);
            } else {
                AnalyticsTracker.getInstance().trackCashConfirmationShown();
                DialogFragment dialog = ChargeConfirmDialog.newInstance(
                        getString(R.string.are_you_sure),
                        String.format(getString(R.string.confirm_cash_input), paymentRules.formatPendingAmount(true))
                );
                dialog.show(getSupportFragmentManager(), CASH_DIALOG_TAG);
            }
        } else {
            submitCharge();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment_charge);
        ButterKnife.bind(this);
        AnalyticsTracker.getInstance().trackOrderPaymentChargeScreen();

        Intent intent = getIntent();
        // The delivery comes from the shared app config, not from the intent. Only the wallet
        // value is read from extras, and it defaults to 0.
        delivery = AppConfig.getInstance().getCurrentDelivery();

        double walletAvailable = intent.getDoubleExtra(EXTRA_WALLET_VALUE, 0);

        // Non-express orders ignore any wallet value and pass 0.
        paymentRules = new OrderPaymentRules(
                delivery.getDeliveryFee(),
                delivery.internalCost,
                delivery.getPurchaseAmount(),
                delivery.isExpress ? walletAvailable : 0);

        // Every edit of the field updates the pending amount in paymentRules, which next and
        // submitCharge read later.
        mPassengerCashInput.addTextChangedListener(new AmountTextWatcher(mPassengerCashInput, ServiceLocator.getInstance().getCurrencyFormatter(), new AmountTextWatcher.OnAmountChangedListener() {
            @Override
            public void onAmountChanged(double amount) {
                paymentRules.setPendingAmount(amount);
            }
        }));

        mPassengerCashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInput(mPassengerCashInput);
            }
        });

        mActualFareDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().trackFareDetailsClick();
                DialogFragment newFragment = OrderFareDetailsDialogFragment.newInstance(paymentRules);
                newFragment.show(getSupportFragmentManager(), OrderFareDetailsDialogFragment.class.getName());
            }
        });

        bindCashInfo();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so that a charge still running does not leave its dialog attached to a
        // destroyed window.
        DialogUtils.dismiss(progressDialog);
        super.onDestroy();
    }

    public void showSoftInput(View view) {
        // The argument is ignored; only the cash field is prepared, and only while it is enabled.
        if (mPassengerCashInput.isEnabled()) {
            EditTextUtils.prepareForInput(mPassengerCashInput);
            KeyboardUtils.showSoftInput(mPassengerCashInput);
        }
    }
}
