/*
 * Runs the second step of a money transfer: it collects a one-time code from four input fields,
 * sends it for verification through the presenter, and returns the verification result to the
 * calling screen. The amount, a flow flag and the first step's request and response arrive as
 * intent extras. The response's references go into the verification request, and the stored
 * request is sent again to get a new code. A 30-second countdown keeps the resend link disabled;
 * it starts on create and restarts after each successful resend. Presenter callbacks either finish
 * with RESULT_OK or show a non-cancelable dialog.
 */
package me.com.mitario.ui.activities.stcPay.transferMoneyStep2

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import java.util.Locale
import java.util.concurrent.TimeUnit

import me.com.mitario.AppResources
import me.com.mitario.R
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.endpoints.stcPay.StcError
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationRequest
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationResponse
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyRequest
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyResponse
import me.com.mitario.ui.activities.BaseActivity
import me.com.mitario.ui.activities.MainActivity
import me.com.mitario.ui.activities.moneytransfer.ResponseMessageDialog
import me.com.mitario.ui.activities.moneytransfer.TransferMoneyInteractor
import me.com.mitario.ui.activities.moneytransfer.TransferMoneyPresenter
import me.com.mitario.ui.activities.moneytransfer.TransferMoneyView
import me.com.mitario.ui.activities.ridewallet.walletv2.WalletActivityV2
import me.com.mitario.utils.DialogUtils

/**
 * Serves as the view for TransferMoneyPresenter, which reports transfer, verification, resend and
 * loading events back through the overridden callbacks in this class.
 */
class TransferMoneyStep2Activity : BaseActivity(), TransferMoneyView,
    ResponseMessageDialog.ResponseDialogListener {

    companion object {
        /**
         * onOtpVerified puts the OTPVerificationResponse into the result intent under this key.
         */
        const val OTP_RESPONSE_EXTRA_KEY = "OTP_RESPONSE_KEY"
    }

    private lateinit var presenter: TransferMoneyPresenter
    /**
     * Read from the CASH_OUT_AMOUNT extra; it falls back to 0.0 when the extra is absent.
     */
    private var cashOutAmount = 0.0
    /**
     * Decides which activity class the result intent names in onOtpVerified.
     */
    private var isWalletFlow: Boolean = false
    /**
     * Supplies stcPaymentReference and otpReference for verification; onTransferSuccess replaces
     * it after a resend so the newest references are used.
     */
    private var transferMoneyResponse: TransferMoneyResponse? = null
    /**
     * Supplies the amount for verification and is the payload sent again on resend; if the extra
     * is missing it stays null, so resend does nothing and the verification amount is null.
     */
    private var transferMoneyRequest: TransferMoneyRequest? = null
    /**
     * Only one timer exists at a time; startCountdown cancels the old one before replacing it, so
     * two timers never write to the same label.
     */
    private var countDownTimer: CountDownTimer? = null


    /**
     * The layout must be set before any findViewById call, and the presenter must exist before
     * listeners are attached, because the confirm and resend clicks call into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_money_step2)
        findViewById<TextView>(AppResources.ViewIds.toolbarTitle).text = getString(R.string.transfer_money_title)
        presenter = TransferMoneyPresenter(this, TransferMoneyInteractor())
        init()
        setupListeners()
    }


    // region UI
    // ---------------------------------------------------------------------------------------------

    private fun setupListeners() {
        findViewById<ImageView>(AppResources.ViewIds.backButton).setOnClickListener { onBackClick() }
        findViewById<AppCompatButton>(AppResources.ViewIds.confirmButton).setOnClickListener { onConfirmClick() }

        //region: OTP TextChangeListeners
        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit1).addTextChangedListener(
            OtpTextWatcher(findViewById(AppResources.ViewIds.otpEdit1), findViewById(AppResources.ViewIds.otpEdit2))
        )
        // The text watchers chain the fields forward (1→2→3→4). Each one gets the field after it
        // so that a typed character moves focus on, and field 4 gets null.
        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit2).addTextChangedListener(
            OtpTextWatcher(findViewById(AppResources.ViewIds.otpEdit2), findViewById(AppResources.ViewIds.otpEdit3))
        )
        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit3).addTextChangedListener(
            OtpTextWatcher(findViewById(AppResources.ViewIds.otpEdit3), findViewById(AppResources.ViewIds.otpEdit4))
        )
        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit4).addTextChangedListener(
            OtpTextWatcher(findViewById(AppResources.ViewIds.otpEdit4), null)
        )
        //endregion

        //region: OTP KeyListeners
        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit1).setOnKeyListener(
            OtpKeyListener(findViewById(AppResources.ViewIds.otpEdit1), null)
        )
        // The key listeners chain the fields backward. A delete key in an empty field moves to the
        // field before it, and field 1 gets null because nothing comes before it.
        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit2).setOnKeyListener(
            OtpKeyListener(findViewById(AppResources.ViewIds.otpEdit2), findViewById(AppResources.ViewIds.otpEdit1))
        )
        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit3).setOnKeyListener(
            OtpKeyListener(findViewById(AppResources.ViewIds.otpEdit3), findViewById(AppResources.ViewIds.otpEdit2))
        )
        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit4).setOnKeyListener(
            OtpKeyListener(findViewById(AppResources.ViewIds.otpEdit4), findViewById(AppResources.ViewIds.otpEdit3))
        )
        //endregion

        findViewById<AppCompatTextView>(AppResources.ViewIds.resendCode).setOnClickListener { onResendClick() }
    }

    private fun init() {
        AnalyticsTracker.getInstance().logTransferStep2Opened()
        DialogUtils.dismissDialogs(this)
        intent?.let {
            // Missing extras fall back to 0.0 and false, so a caller that omits IS_WALLET_FLOW
            // gets a result intent that names MainActivity.
            cashOutAmount = it.getDoubleExtra("CASH_OUT_AMOUNT", 0.0)
            isWalletFlow = it.getBooleanExtra("IS_WALLET_FLOW", false)
            // Each parcelable overwrites its field only when present; otherwise the field stays
            // null.
            it.getParcelableExtra<TransferMoneyResponse>("TRANSFER_MONEY_RESPONSE_KEY")?.let { response ->
                transferMoneyResponse = response
            }
            it.getParcelableExtra<TransferMoneyRequest>("TRANSFER_MONEY_REQUEST_KEY")?.let { request ->
                transferMoneyRequest = request
            }
        }
        // Starting the timer right away keeps resend disabled for the first 30 seconds on screen.
        startCountdown()
    }

    private fun disableResend() {
        findViewById<AppCompatTextView>(AppResources.ViewIds.resendCode).isEnabled = false
        findViewById<AppCompatTextView>(AppResources.ViewIds.resendCode).setTextColor(resources.getColor(R.color.lightGreyTextColor))
    }

    /**
     * This restores the plain label without the time suffix that onTick appends.
     */
    private fun enableResend() {
        findViewById<AppCompatTextView>(AppResources.ViewIds.resendCode).isEnabled = true
        findViewById<AppCompatTextView>(AppResources.ViewIds.resendCode).text =
            resources.getString(R.string.resend_code_message)
        findViewById<AppCompatTextView>(AppResources.ViewIds.resendCode).setTextColor(resources.getColor(R.color.indigo))
    }

    /**
     * Called from init and onTransferSuccess; it disables resend first so the link cannot be
     * tapped while a countdown runs.
     */
    private fun startCountdown() {
        disableResend()

        countDownTimer?.cancel()
        // The timer runs for 30000 ms in total and ticks every 1000 ms; onFinish re-enables
        // resend.
        countDownTimer = object : CountDownTimer(30 * 1000L, 1000) {
            override fun onFinish() {
                onTimerFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Minutes and seconds are each taken modulo 60 with truncation; for example, 25400
                // ms remaining gives 0 minutes and 25 seconds, shown as "00:25".
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(
                    1
                )

                val seconds: Long =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(
                        1
                    )

                // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale is.
                val time: String = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
                findViewById<AppCompatTextView>(AppResources.ViewIds.resendCode).text =
                    "${resources.getString(R.string.resend_code_message)} $time"
            }
        }
        countDownTimer?.start()
    }

    private fun onTimerFinished() {
        enableResend()
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Every field is checked, not just the first empty one, so all empty fields turn red together
     * and filled ones go back to gray.
     */
    private fun onConfirmClick() {
        // Only fields 1–3 can clear this flag; field 4 is checked separately in the final
        // condition.
        var isValidated = true

        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit1).let {
            if (it.text.toString().isEmpty()) {
                it.setBackgroundResource(R.drawable.rounded_shape_red)
                isValidated = false
            } else {
                it.setBackgroundResource(R.drawable.rounded_shape_dark_gray)
            }
        }

        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit2).let {
            if (it.text.toString().isEmpty()) {
                it.setBackgroundResource(R.drawable.rounded_shape_red)
                isValidated = false
            } else {
                it.setBackgroundResource(R.drawable.rounded_shape_dark_gray)
            }
        }

        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit3).let {
            if (it.text.toString().isEmpty()) {
                it.setBackgroundResource(R.drawable.rounded_shape_red)
                isValidated = false
            } else {
                it.setBackgroundResource(R.drawable.rounded_shape_dark_gray)
            }
        }

        findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit4).let {
            if (it.text.toString().isEmpty()) {
                it.setBackgroundResource(R.drawable.rounded_shape_red)
            } else {
                it.setBackgroundResource(R.drawable.rounded_shape_dark_gray)
            }
        }

        // Both parts are true only when all four fields are non-empty.
        if (isValidated && findViewById<AppCompatEditText>(AppResources.ViewIds.otpEdit4).text.toString().isNotEmpty()) {
            AnalyticsTracker.getInstance().logOtpSubmitted()
            // The leading empty string makes the Editables join as text in field order; for
            // example, "1", "2", "3", "4" gives "1234".
            val otp: String = "" +
                    findViewById<EditText>(AppResources.ViewIds.otpEdit1).text +
                    findViewById<EditText>(AppResources.ViewIds.otpEdit2).text +
                    findViewById<EditText>(AppResources.ViewIds.otpEdit3).text +
                    findViewById<EditText>(AppResources.ViewIds.otpEdit4).text

            // Any of these values can be null when the matching intent extra was missing.
            val otpRequest = OTPVerificationRequest(
                transferMoneyRequest?.amount,
                transferMoneyResponse?.stcPaymentReference,
                otp,
                transferMoneyResponse?.otpReference
            )
            // The outcome comes back through onOtpVerified or onOtpVerifyError.
            presenter.verifyOtp(otpRequest)
        }
    }

    private fun onResendClick() {
        // Again call first endpoint to generate new OTP.
        transferMoneyRequest?.let {
            // On success onTransferSuccess stores the new references and restarts the countdown;
            // on failure onResendError shows a dialog.
            presenter.transferMoney(it)
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must act on it; it is added under a fixed tag
     * without a back-stack entry.
     */
    private fun showDialog(title: String, message: String) {
        val ft = supportFragmentManager.beginTransaction()
        val responseDialog = ResponseMessageDialog.newInstance(title, message)
        responseDialog.isCancelable = false
        ft.add(responseDialog, "ResponseMessageDialog_1")
        ft.commit()
    }

    // endregion
    // ---------------------------------------------------------------------------------------------


    // region Callback
    // ---------------------------------------------------------------------------------------------

    override fun onTransferSuccess(transferMoneyResponse: TransferMoneyResponse) {
        // Replacing the stored response means the next confirm sends the references of the newly
        // issued code.
        this.transferMoneyResponse = transferMoneyResponse
        startCountdown()
    }

    override fun onOtpVerified(otpVerificationResponse: OTPVerificationResponse) {
        // Cancelling first stops onFinish from running after the activity finishes.
        countDownTimer?.cancel()
        enableResend()
        // The chosen class only sets the intent's component; the intent is handed to setResult, so
        // the caller receives it as result data.
        val intent: Intent = if (isWalletFlow) {
            Intent(
                this@TransferMoneyStep2Activity,
                WalletActivityV2::class.java
            )
        } else {
            Intent(this@TransferMoneyStep2Activity, MainActivity::class.java)
        }
        intent.apply {
            putExtra(OTP_RESPONSE_EXTRA_KEY, otpVerificationResponse)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onOtpVerifyError(stcErrorResponse: StcError) {
        AnalyticsTracker.getInstance().logOtpVerificationFailed()
        // A null error or null description both lead to the generic message below.
        val errorMsg = stcErrorResponse.error?.description
        if (!errorMsg.isNullOrEmpty()) {
            // Matching is by case-sensitive substring, tested in order, so a description
            // containing both "expired" and "Customer not found" shows the expiry dialog. For
            // example, "OTP expired" gives the expiry message and anything unmatched gives the
            // invalid-code message.
            when {
                errorMsg.contains("expired") -> {
                    showDialog(
                        resources.getString(R.string.message),
                        resources.getString(R.string.otp_expired_message)
                    )
                }
                errorMsg.contains("Invalid Mobile Number") || errorMsg.contains("Customer not found") -> {
                    showDialog(
                        resources.getString(R.string.wrong_label),
                        resources.getString(R.string.mobile_number_error_response_message)
                    )
                }
                else -> {
                    showDialog(
                        resources.getString(R.string.wrong_label),
                        resources.getString(R.string.invalid_otp_message)
                    )
                }
            }
        } else {
            showDialog(
                resources.getString(R.string.message),
                resources.getString(R.string.something_went_wrong)
            )
        }
    }

    override fun onResendError(stcErrorResponse: StcError) {
        val errorMsg = stcErrorResponse.error?.description
        // Unlike verification errors, the server description is shown word for word instead of
        // being mapped to a local string.
        if (!errorMsg.isNullOrEmpty()) {
            showDialog(
                resources.getString(R.string.message),
                errorMsg
            )
        } else {
            showDialog(
                resources.getString(R.string.message),
                resources.getString(R.string.something_went_wrong)
            )
        }
    }

    override fun onVoidCallback() {

    }

    /**
     * Delegates to the loading indicator inherited from BaseActivity.
     */
    override fun dismissLoader() {
        dismissLoading()
    }

    override fun showLoader() {
        showLoading()
    }

    fun initViews() {

    }

    // endregion
    // ---------------------------------------------------------------------------------------------


    // region OTP Watchers
    // ---------------------------------------------------------------------------------------------

    class OtpTextWatcher(
        private val currentView: View,
        private val nextView: View?
    ) : TextWatcher {

        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
        override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

        /**
         * Any change, deletions included, resets the field to gray, which clears the red mark set
         * by onConfirmClick.
         */
        override fun afterTextChanged(editable: Editable) {
            val s: String = editable.toString()
            currentView.setBackgroundResource(R.drawable.rounded_shape_dark_gray)
            when (currentView.id) {
                // Only fields 1–3 advance, and only when the text is exactly one character;
                // pasting "12" gives length 2, so focus stays put.
                R.id.activityTransferMoneyStep2_otpEdt1, R.id.activityTransferMoneyStep2_otpEdt2, R.id.activityTransferMoneyStep2_otpEdt3 -> {
                    if (s.length == 1) nextView?.requestFocus()
                }
            }
        }

    }

    /**
     * In this listener the field passed as nextView is the one before currentView.
     */
    class OtpKeyListener(
        private val currentView: EditText,
        private val nextView: EditText?
    ) : View.OnKeyListener {

        /**
         * The delete handling needs an ACTION_DOWN event for KEYCODE_DEL on an empty field other
         * than field 1. It then clears the previous field, moves focus there and returns true to
         * consume the event. Otherwise it returns false, so the EditText handles the key normally,
         * for example by deleting its own character.
         */
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (currentView.id != R.id.activityTransferMoneyStep2_otpEdt1) {
                        if (currentView.text.isEmpty()) {
                            // Clearing the previous field fires that field's watcher, which resets
                            // its background; the length is 0, so focus does not jump forward
                            // again.
                            nextView?.setText(null)
                            nextView?.requestFocus()
                            return true
                        }
                    }
                }
            }
            return false
        }

    }

    // endregion
    // ---------------------------------------------------------------------------------------------


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks or onFinish from updating views of an activity that has
        // been destroyed.
        countDownTimer?.cancel()
    }

}
