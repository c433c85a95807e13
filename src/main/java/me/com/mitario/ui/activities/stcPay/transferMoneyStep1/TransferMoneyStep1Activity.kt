/*
 * Collects a transfer amount and mobile number, validates them through a presenter and, once both
 * pass, submits a transfer request that leads to a second step screen. On creation the activity
 * builds a TransferMoneyPresenter with itself as the view, calls onViewCreated and then wires the
 * listeners. The presenter answers through the view callbacks: the wallet balance, the show and
 * hide error methods, showStcError and navigateToStep2. cashOutAmount, set from the wallet
 * balance, is passed to every amount validation and is still 0.0 until showWalletBalance runs. A
 * RESULT_OK coming back from a started screen is handed to this screen's caller, and this screen
 * then closes.
 */
package me.com.mitario.ui.activities.stcPay.transferMoneyStep1

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import me.com.mitario.R
import me.com.mitario.ViewIds
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult
import me.com.mitario.endpoints.stcPay.StcError
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyRequest
import me.com.mitario.endpoints.stcPay.transferMoney.TransferMoneyResponse
import me.com.mitario.rules.CurrencyFormatter
import me.com.mitario.ui.activities.BaseActivity
import me.com.mitario.ui.activities.shared.ResponseMessageDialog
import me.com.mitario.ui.activities.shared.TransferMoneyInteractor
import me.com.mitario.ui.activities.shared.TransferMoneyPresenter
import me.com.mitario.ui.activities.shared.TransferMoneyView2
import me.com.mitario.ui.activities.stcPay.transferMoneyStep2.TransferMoneyStep2Activity
import me.com.mitario.utils.ServiceLocator

/**
 * Serves as the presenter's view and as the listener for the response dialog's dismissal.
 */
class TransferMoneyStep1Activity : BaseActivity(), TransferMoneyView2, ResponseMessageDialog.ResponseDialogListener {

    /**
     * The extra keys are read here for the wallet flag and written for the second step in
     * navigateToStep2.
     */
    companion object {
        const val cashOutAmountKey: String = "CASH_OUT_AMOUNT"
        const val walletFlowKey: String = "IS_WALLET_FLOW"
        const val requestKeyExtra: String = "TRANSFER_MONEY_REQUEST_KEY"
        const val responseKeyExtra: String = "TRANSFER_MONEY_RESPONSE_KEY"
        /**
         * Put in front of a mobile entry only when it is exactly 9 characters long: a 9-character
         * entry is sent as 12 characters, while a 12-character entry is sent as typed.
         */
        const val countryCode = "966"
    }
    private lateinit var mPresenter : TransferMoneyPresenter
    /**
     * Wallet cash balance after currency conversion; it is the limit argument to validateAmount
     * and is forwarded to the second step.
     */
    private var cashOutAmount : Double = 0.0
    private lateinit var currencyRules : CurrencyFormatter
    private var isWalletFlow = false
    /**
     * Set only when both inputs pass validation, and kept so that navigateToStep2 can forward the
     * same request it submitted.
     */
    private var transferRequest : TransferMoneyRequest ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_money)
        init()
    }

    private fun init() {
        AnalyticsTracker.getInstance().trackScreenView()
        findViewById<TextView>(ViewIds.titleText).text = getString(R.string.transfer_money_title)
        mPresenter = TransferMoneyPresenter(this, TransferMoneyInteractor())
        // currencyRules is assigned before mPresenter.onViewCreated() because showWalletBalance
        // reads it, and reading a lateinit property before assignment throws.
        currencyRules = ServiceLocator.getInstance().currencyRules
        // check if the screen was opened from the wallet flow
        if ((intent != null)
            && (intent.getBooleanExtra(walletFlowKey, false)))
            isWalletFlow = true
        mPresenter.onViewCreated()
        setupListeners()
        findViewById<AppCompatTextView>(ViewIds.currencyText).text = currencyRules.currencySymbol()
    }

    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClicked(it) }
        findViewById<AppCompatEditText>(ViewIds.mobileNumberInput).setOnFocusChangeListener { v, hasFocus -> onPhoneFocusChanged(v, hasFocus) }
        findViewById<AppCompatEditText>(ViewIds.amountInput).setOnFocusChangeListener { v, hasFocus -> onAmountFocusChanged(v, hasFocus) }
        findViewById<AppCompatButton>(ViewIds.transferButton).setOnClickListener { submitTransfer(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Both validations always run, without short-circuiting, so a single tap can show and track
     * the amount error and the mobile error together.
     */
    private fun submitTransfer(view: View) {
        val amountString = findViewById<AppCompatEditText>(ViewIds.amountInput).text.toString()
        val isValidAmount = mPresenter.validateAmount(amountString, cashOutAmount)
        if(!isValidAmount){
            AnalyticsTracker.getInstance().trackAmountInvalid()
        }

        val phoneString = findViewById<AppCompatEditText>(ViewIds.mobileNumberInput).text.toString()
        val isValidPhone = mPresenter.validatePhone(phoneString)
        if (!isValidPhone){
            AnalyticsTracker.getInstance().trackMobileInvalid()
        }

        if(isValidAmount && isValidPhone){
            AnalyticsTracker.getInstance().trackValidTransfer()
            // The entered amount is run through the same currency conversion as the wallet balance
            // before it goes into the request.
            val amount = currencyRules!!.convert(amountString!!.toDouble())

            // a 9-digit local number gets the country code prefixed
            val phone = if(phoneString?.length == 9) countryCode + phoneString
                        else phoneString

            // The request is stored in the field before submission so that it is available when
            // the presenter later calls navigateToStep2.
            transferRequest = TransferMoneyRequest(
                amount,
                phone
            )

            mPresenter.submitRequest(transferRequest!!)
        }
    }

    /**
     * Validation runs only when the field loses focus with text in it, so leaving an empty field
     * shows no error until submit.
     */
    private fun onPhoneFocusChanged(v: View?, hasFocus: Boolean) {
        if(!hasFocus && findViewById<AppCompatEditText>(ViewIds.mobileNumberInput).text.toString().length > 0){
            mPresenter.validatePhone(findViewById<AppCompatEditText>(ViewIds.mobileNumberInput).text.toString())
        }
    }


    private fun onAmountFocusChanged(v: View?, hasFocus: Boolean) {
        if(!hasFocus && findViewById<AppCompatEditText>(ViewIds.amountInput).text.toString().length > 0){
            mPresenter.validateAmount(findViewById<AppCompatEditText>(ViewIds.amountInput).text.toString(), cashOutAmount!!)
        }
    }

    override fun onLoadingHidden() {

    }

    /**
     * The request code is not checked, so any RESULT_OK passes its data up and finishes this
     * screen. Other result codes leave the form open for another try.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK){
            setResult(resultCode, data)
            finish()
        }
    }

    /**
     * The balance label shows the converted value followed by " SR", for example "12.5 SR" when
     * the converted balance is 12.5.
     */
    override fun showWalletBalance(rideWallet: RideWalletTransactionHistoryResult) {
        cashOutAmount = currencyRules.convert(rideWallet.cashBalance!!)
        findViewById<AppCompatTextView>(ViewIds.currentBalanceText).text = buildBalanceText("${cashOutAmount} SR")
    }

    /**
     * The label is styled as regular text and the balance as bold text, with the joining space
     * left unstyled. With a 15-character label, the regular span covers 0 to 15, index 15 is the
     * space, and the bold span runs from 16 to the end.
     */
    private fun buildBalanceText(balance : String?) : Spannable {
        val balanceText = resources.getString(R.string.current_balance_label)
        val spannable = SpannableString("$balanceText $balance")

        spannable.setSpan(TextAppearanceSpan(this, R.style.TextView_LightGray_Regular), 0, balanceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(TextAppearanceSpan(this, R.style.TextView_LightGray_Bold), balanceText.length+1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    /**
     * Carries the wallet flag, the balance, the submitted request and the presenter's response.
     * The step's result returns through onActivityResult.
     */
    override fun navigateToStep2(transferMoneyResponse : TransferMoneyResponse) {
        val intent = Intent(this, TransferMoneyStep2Activity::class.java)

        intent.putExtra(walletFlowKey, isWalletFlow)
        intent.putExtra(cashOutAmountKey, cashOutAmount)
        intent.putExtra(requestKeyExtra, transferRequest)
        intent.putExtra(responseKeyExtra, transferMoneyResponse)

        startActivityForResult(intent, 1000)
    }

    override fun closeScreen() {
        finishScreen()
    }

    override fun hideAmountError() {
        findViewById<AppCompatTextView>(ViewIds.amountErrorText).visibility = View.GONE
    }

    override fun hideMobileError() {
        findViewById<AppCompatTextView>(ViewIds.mobileErrorText).visibility = View.GONE
    }

    override fun onEmptyResult() {
        // ignored
    }

    /**
     * The amount error views share one text view, and each variant sets its own message. This one
     * uses the invalid-amount text.
     */
    override fun showInvalidAmount() {
        AnalyticsTracker.getInstance().trackAmountInvalid()
        findViewById<AppCompatTextView>(ViewIds.amountErrorText).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(ViewIds.amountErrorText).text = getString(R.string.invalid_amount_message)
    }

    override fun showWrongAmount() {
        AnalyticsTracker.getInstance().trackAmountInvalid()
        findViewById<AppCompatTextView>(ViewIds.amountErrorText).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(ViewIds.amountErrorText).text = getString(R.string.wrong_amount_message)
    }

    /**
     * Only reveals the view, so the mobile error keeps whatever text the layout gives it.
     */
    override fun showMobileError() {
        AnalyticsTracker.getInstance().trackMobileInvalid()
        findViewById<AppCompatTextView>(ViewIds.mobileErrorText).visibility = View.VISIBLE
    }

    override fun showAmountError() {
        AnalyticsTracker.getInstance().trackAmountInvalid()
        findViewById<AppCompatTextView>(ViewIds.amountErrorText).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(ViewIds.amountErrorText).text = getString(R.string.amount_error_label)
    }

    /**
     * Three cases apply. A description containing either phrase gets the localized mobile-number
     * message. Any other non-empty description is shown verbatim under the wrong label. A null or
     * empty description gets the generic message.
     */
    override fun showStcError(stcErrorResponse: StcError) {
        val errorDescription = stcErrorResponse.error?.description
        if(!errorDescription.isNullOrEmpty()){
            if (errorDescription.contains("Invalid Mobile Number") || errorDescription.contains("Customer not found")){
                AnalyticsTracker.getInstance().trackMobileInvalid()
                showResponseDialog(resources.getString(R.string.wrong_label),
                    resources.getString(R.string.mobile_number_error_response_message))
            }
            else
                showResponseDialog(resources.getString(R.string.wrong_label),
                    errorDescription)
        } else
            showResponseDialog(resources.getString(R.string.message),
                resources.getString(R.string.something_went_wrong))
    }


    /**
     * The dialog cannot be cancelled by back or an outside tap, so it closes only through its own
     * dismissal, which reaches onDialogDismissed.
     */
    private fun showResponseDialog(title: String, message: String){
        val responseDialog = ResponseMessageDialog.newInstance(title, message)
        responseDialog.isCancelable = false
        this.supportFragmentManager
            .beginTransaction()
            .add(responseDialog, "ResponseMessageDialog_1")
            .commit()
    }

    override fun onDialogDismissed() {
        handleDialogDismissed()
    }

    /** The answer was read; the form stays as it is for another try. */
    private fun handleDialogDismissed() = Unit

    private fun finishScreen() {
        finish()
    }
}
