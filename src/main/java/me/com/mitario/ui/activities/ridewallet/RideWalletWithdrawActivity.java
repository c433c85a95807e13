/*
 * Lets the driver withdraw either a typed amount or the whole wallet balance received through the
 * EXTRA_BALANCE intent extra. A text watcher turns each keystroke into digits, stores the number
 * in withdrawAmount and rewrites the field with the formatted value. Both withdraw buttons send
 * withdrawAmount to RideWalletEndpoint. balanceCallback then sets the activity result from the
 * response status and closes the screen. onCreate must have bound the views, read the balance and
 * created the progress dialog before any click handler runs.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import me.com.mitario.R;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.ridewallet.RideWalletBalanceResult;
import me.com.mitario.endpoints.ridewallet.RideWalletEndpoint;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Balance;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

public class RideWalletWithdrawActivity extends AppCompatActivity {

    /**
     * EXTRA_BALANCE carries the serialized Balance read in onCreate. EXTRA_WITHDRAW_VALUE carries
     * the withdrawn amount back in the result intent.
     */
    public static final String EXTRA_BALANCE = "me.com.mitario.extra.BALANCE";
    public static final String EXTRA_WITHDRAW_VALUE = "me.com.mitario.extra.WITHDRAW_VALUE";

    /**
     * Response status codes that are passed back to the caller unchanged as activity result codes.
     */
    public static final int STATUS_BAD_REQUEST = 400;
    public static final int STATUS_NOT_FOUND = 404;
    public static final int STATUS_PRECONDITION_FAILED = 412;

    public static final int RESULT_SUCCESS_CODE = 2;

    @BindView(R.id.withdraw_value) EditText mEtWithdrawValue;
    @BindView(R.id.withdraw_currency) TextView mCurrencyLabel;
    @BindView(R.id.wallet_withdraw_earned_credit) TextView mEarnedCredit;
    @BindView(R.id.wallet_withdraw_bank_account_info) TextView mBankAccountInfo;
    @BindView(R.id.wallet_withdraw_error_message) TextView mWithdrawErrorMessage;
    @BindView(R.id.bt_withdraw) Button mBtWithdrawButton;
    @BindView(R.id.bt_withdraw_all) Button mBtWithdrawAllButton;

    private Balance balance;
    private ProgressDialog progressDialog;

    private CurrencyFormatter moneyFormatter;
    private RideWalletEndpoint walletEndpoint = new RideWalletEndpoint();
    private TextWatcher amountWatcher = new AmountTextWatcher();

    /**
     * The amount the field currently shows, kept as a number and rebuilt on each keystroke. The
     * withdraw-all button overwrites it.
     */
    private double withdrawAmount;

    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The watcher removes itself before setText so that rewriting the field does not call
            // onTextChanged again. It is added back at the end.
            mEtWithdrawValue.removeTextChangedListener(this);

            // Only the whole part of the previous amount is used as a digit string. For example,
            // 125.0 becomes "125".
            String oldCurrencyValue = String.valueOf(new Double(withdrawAmount).longValue());
            String newCurrencyValue;

            // When more characters were inserted than removed, the first inserted character is
            // appended to the old digits. Typing 5 after "12" gives "125".
            if (isTextGrowing(before, count)) {
                /**
                 * Ao digitar, texto mais longo sendo "concatenado"
                 */
                newCurrencyValue = oldCurrencyValue + s.toString().substring(start, start + 1);

            } else {
                /**
                 * Ao digitar, texto menor sendo removido
                 */
                if(oldCurrencyValue.length() > 1) {
                    // Any deletion, or a replacement of equal length, drops the last digit: "125"
                    // becomes "12". A single digit becomes "0" instead of an empty string.
                    newCurrencyValue = oldCurrencyValue.substring(0, oldCurrencyValue.length() - 1);
                } else {
                    newCurrencyValue = "0";
                }
            }

            withdrawAmount = Double.parseDouble(newCurrencyValue);
            String amountFormatted = moneyFormatter.format(withdrawAmount, false);
            mEtWithdrawValue.setText(amountFormatted);
            // The caret is moved to the end so that the next typed character lands after the
            // formatted text.
            mEtWithdrawValue.setSelection(amountFormatted.length());
            mEtWithdrawValue.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }

        private boolean isTextGrowing(int before, int count) {
            return count > before;
        }

    }

    /**
     * Em caso de sucesso, grava o valor 'withdraw_value' na intent de retorno (RESULT_OK).
     * Os códigos de status 0, 400, 404 e 412 substituem o resultado:
     * <p>
     * 0   -> RESULT_SUCCESS_CODE (2)
     * 400 -> 400
     * 404 -> 404
     * 412 -> 412
     * <p>
     * Em seguida fecha o diálogo de progresso e encerra a activity.
     */
    private EndpointCallback<RideWalletBalanceResult> balanceCallback = new EndpointCallback<RideWalletBalanceResult>() {
        @Override
        public void onResult(RideWalletBalanceResult endpointResult) {

            if (endpointResult.isSuccess()) {
                Intent data = new Intent();
                data.putExtra(EXTRA_WITHDRAW_VALUE, withdrawAmount);
                setResult(Activity.RESULT_OK, data);
            }

            // When the status matches no case, the result stays as set above: RESULT_OK with the
            // amount on success, otherwise the activity's default result.
            switch (endpointResult.getStatusCode()) {
                case 0: {
                    setResult(RESULT_SUCCESS_CODE);
                    break;
                }
                case STATUS_BAD_REQUEST: {
                    setResult(STATUS_BAD_REQUEST);
                    break;
                }
                case STATUS_NOT_FOUND: {
                    setResult(STATUS_NOT_FOUND);
                    break;
                }
                case STATUS_PRECONDITION_FAILED: {
                    setResult(STATUS_PRECONDITION_FAILED);
                    break;
                }
            }

            // Whatever the outcome, the dialog closes and the activity finishes, so the disabled
            // withdraw button is never enabled again here.
            DialogUtils.dismissDialog(progressDialog);
            finish();
        }
    };

    /**
     * Once shown, the error stays visible, and no code in this class hides it again.
     */
    private void showWithdrawError(String errorMessage) {
        mWithdrawErrorMessage.setVisibility(View.VISIBLE);
        mWithdrawErrorMessage.setText(errorMessage);
    }

    @OnClick(R.id.withdraw_value)
    void onClickEditText(){
        // Clicking or focusing the field keeps the caret at the end, matching what the text
        // watcher does after each edit.
        mEtWithdrawValue.setSelection(mEtWithdrawValue.getText().length());
    }

    @OnFocusChange(R.id.withdraw_value)
    void onWithdrawFocusChange(View view, boolean focused) {
        mEtWithdrawValue.setSelection(mEtWithdrawValue.getText().length());
    }

    @OnClick(R.id.bt_withdraw)
    void onClickWithdrawButton(){

        // A zero amount is refused with a message that includes one currency unit formatted with
        // the symbol.
        if (withdrawAmount == 0) {
            showWithdrawError(getString(R.string.withdraw_invalid_value, moneyFormatter.format(1.0, true)));
        } else {
            // The typed-amount button is disabled and the progress dialog shown before the
            // request, and they stay that way until the callback finishes the activity.
            mBtWithdrawButton.setEnabled(false);
            progressDialog.show();
            DialogUtils.hideKeyboard(RideWalletWithdrawActivity.this);
            mEtWithdrawValue.clearFocus();

            walletEndpoint.withdraw(DriverManager.getInstance().getDriver().id, withdrawAmount, balanceCallback);
        }
    }

    @OnClick(R.id.bt_withdraw_all)
    void onClickWithdrawAllButton() {

        // An empty wallet is refused the same way as a zero amount typed in the field.
        if (balance.balanceDriverWallet == 0) {
            showWithdrawError(getString(R.string.withdraw_invalid_value, moneyFormatter.format(1.0, true)));
            return;
        }

        mBtWithdrawButton.setEnabled(false);
        progressDialog.show();
        DialogUtils.hideKeyboard(RideWalletWithdrawActivity.this);
        mEtWithdrawValue.clearFocus();

        // The full wallet balance replaces the typed amount, so the callback returns this value in
        // EXTRA_WITHDRAW_VALUE.
        withdrawAmount = balance.balanceDriverWallet;
        walletEndpoint.withdraw(DriverManager.getInstance().getDriver().id, withdrawAmount, balanceCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_wallet_withdraw);
        ButterKnife.bind(this);

        // The caller must supply the balance extra, because the lines below read its fields
        // directly.
        balance = (Balance) getIntent().getSerializableExtra(EXTRA_BALANCE);
        moneyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();

        mCurrencyLabel.setText(ServiceLocator.getInstance().getCurrencyFormatter().getCurrencySymbol());
        mEarnedCredit.setText(getString(R.string.wallet_withdraw_earned_credit,
                moneyFormatter.format(balance.balanceDriverWallet, true)));

        // Bank details are shown only when non-empty. Otherwise the view keeps its layout
        // visibility.
        if (StringUtils.isNotEmpty(balance.bankDetails)) {
            mBankAccountInfo.setVisibility(View.VISIBLE);
            mBankAccountInfo.setText(getString(R.string.wallet_withdraw_bank_account_info,
                    balance.bankDetails));
        }

        // The initial zero is written before the watcher is attached, so it is not processed as a
        // keystroke.
        mEtWithdrawValue.setText(moneyFormatter.format(0.00d, false));
        mEtWithdrawValue.addTextChangedListener(amountWatcher);

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so the screen stays blocked until balanceCallback
        // finishes the activity.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.user_info_loading));
    }
}
