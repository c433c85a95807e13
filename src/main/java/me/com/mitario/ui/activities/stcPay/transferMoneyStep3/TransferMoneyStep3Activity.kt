/*
 * Fills a transfer-complete screen from the OTP verification response passed in the launching
 * intent, then lets the user leave it. onCreate inflates the layout before init, which logs that
 * the screen was shown, sets the title, writes amount, date and time, and attaches the button
 * handlers. Both buttons close the activity, and only the finish button logs a confirmation event.
 */
package me.com.mitario.ui.activities.stcPay.transferMoneyStep3

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import me.com.mitario.R
import me.com.mitario.ViewIds
import me.com.mitario.analytics.AnalyticsTracker as Analytics
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationResponse
import me.com.mitario.rules.CurrencyFormatter
import me.com.mitario.utils.DateFormatter

class TransferMoneyStep3Activity: AppCompatActivity() {

    /** ********************************* Data ************************************* */
    private var otpResponse: OTPVerificationResponse? = null
    /**
     * Assigned in init before its first read when building the amount text; reading it earlier
     * would throw.
     */
    private lateinit var currencyRules: CurrencyFormatter
    /** ********************************* SetUps *********************************** */
    private fun init() {
        Analytics.getInstance().onTransferCompleteShown()

        val tvTitle = findViewById<TextView>(ViewIds.id.toolbarTitle)
        tvTitle.text = getString(R.string.transfer_money_title)

        currencyRules = CurrencyFormatter()

        //get otp param (amount, paymentDate) from Model
        intent?.let {
            // With no extra under this key, otpResponse stays null, so the amount, date and time
            // views keep their layout defaults.
            it.getParcelableExtra<OTPVerificationResponse>("OTP_RESPONSE_KEY")?.let { response ->
                otpResponse = response

                // get amount + currency param
                val tvAmount2 = findViewById<AppCompatTextView>(ViewIds.id.transferAmount)
                // Amount, a space, then the symbol: an amount of 100 gives "100 " followed by the
                // symbol.
                tvAmount2.text = "${response.amount} ${currencyRules.currencySymbol()}"
            }
        }

        // get date param formatted
        otpResponse?.paymentDate?.let { paymentDate ->
            DateFormatter.formatDate(paymentDate)?.let {
                val tvDate2 = findViewById<AppCompatTextView>(ViewIds.id.transferDate)
                tvDate2.text = it
            }
            // Date and time are formatted separately, so a null from one formatter leaves only
            // that view unchanged.
            DateFormatter.formatTime(paymentDate)?.let {
                val tvTime2 = findViewById<AppCompatTextView>(ViewIds.id.transferTime)
                tvTime2.text = it
            }
        }

        setClickListeners() // ClickListener
    }

    /** ********************************* Setters ********************************** */
    private fun setClickListeners() {
        val ivReX = findViewById<ImageView>(ViewIds.id.closeButton)
        val btnFinish = findViewById<AppCompatButton>(ViewIds.id.finishButton)

        ivReX.setOnClickListener { closeScreen() }
        btnFinish.setOnClickListener { confirmAndFinish() }
    }

    /** *********************************  Slots *********************************** */
    private fun closeScreen() { finish() }

    private fun confirmAndFinish() {
        // The event is logged before finish; the close icon skips it.
        Analytics.getInstance().onTransferCompleteConfirmed()
        finish()
    }

    /** ********************************* Override ********************************** */
    /** ******************************* Life Cycle ********************************** */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_money_step3)

        // Must follow setContentView, because init looks up views in the inflated layout.
        init()
    }
}
