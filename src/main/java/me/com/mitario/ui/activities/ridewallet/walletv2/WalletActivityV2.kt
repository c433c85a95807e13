/*
 * Shows a wallet screen with a main balance, a cash balance and a transaction history that can be
 * listed for all time or one month at a time, and starts a cash-out transfer. onCreate builds the
 * duration sheet, the currency labels and the click handlers, applies the area's wallet settings,
 * then creates the presenter and requests all transactions. The presenter answers through the
 * WalletView callbacks, and onTransactionsLoaded hands each result to bindTransactions. Choosing a
 * month, or stepping between months, goes through updateDateLabel, which relabels the screen and
 * asks the presenter for that month. Cash-out starts the transfer screen for a result, and the OTP
 * response it returns is kept in otpResponse for onActivityResult and openTransferStep3.
 */
package me.com.mitario.ui.activities.ridewallet.walletv2

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.widget.Button
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Locale
import me.com.mitario.analytics.AnalyticsTracker as Analytics
import me.com.mitario.AppConfig
import me.com.mitario.R
import me.com.mitario.ViewIds
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult
import me.com.mitario.endpoints.stcPay.StcPaymentStatus
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationResponse
import me.com.mitario.models.Area
import me.com.mitario.rules.CurrencyFormatter
import me.com.mitario.ui.activities.BaseActivity
import me.com.mitario.ui.activities.stcPay.transferMoneyStep1.TransferMoneyStep1Activity
import me.com.mitario.ui.activities.stcPay.transferMoneyStep3.TransferMoneyStep3Activity
import me.com.mitario.ui.dialogs.CallCenterDialog
import me.com.mitario.ui.dialogs.RideWalletTransactionDetailDialogFragment
import me.com.mitario.ui.dialogs.RideWalletTransactionDialogFragment
import me.com.mitario.utils.ErrorDialogs
import me.com.mitario.utils.PhoneUtils
import me.com.mitario.utils.ServiceLocator
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.SuccessDialogHelper

/**
 * Acts as the presenter's WalletView and as the listener for the success dialog, whose dismissal
 * ends the loading state begun by onTransferVerified.
 */
class WalletActivityV2 : BaseActivity(), WalletView,
    SuccessDialogHelper.SuccessListener {

    /**
     * Month shown in monthly mode, assigned only by the monthly option in the duration sheet. It
     * must be set before the month arrows are used, or reading this lateinit field throws.
     */
    private lateinit var selectedDate: Calendar
    /**
     * Created at the end of onCreate, so a recharge row tapped before then opens nothing because
     * of the safe call.
     */
    private var rechargeDialog: CallCenterDialog? = null
    private var adapter: ExpandableListAdapter? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var viewBottomSheet: View
    private lateinit var presenter: WalletPresenter
    private lateinit var currencyRules: CurrencyFormatter
    /**
     * Cash balance from the last successful load, 0.0 until then; the cash-out handler formats
     * this value for the transfer screen.
     */
    private var cashBalance: Double = 0.0
    /**
     * OTP response returned by the transfer screen; null until onActivityResult receives one.
     */
    private var otpResponse: OTPVerificationResponse? = null

    private fun showNextMonth() {
        // Calendar is lenient by default, so going past December rolls into the next year: MONTH
        // 11 plus 1 gives 12, which becomes MONTH 0 of the following year when the date is read.
        selectedDate.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH) + 1)
        // Relabels the screen and requests the new month's transactions.
        updateDateLabel(selectedDate)
    }

    private fun showPreviousMonth() {
        // Going back from January works the same way: MONTH 0 minus 1 becomes December of the year
        // before.
        selectedDate.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH) - 1)
        updateDateLabel(selectedDate)
    }

    /**
     * Results for a screen that is closing are dropped. A failed result changes nothing, so the
     * list, balances and cash-out state stay as they were.
     */
    private fun bindTransactions(result: RideWalletTransactionHistoryResult) {
        if (isFinishing) return
        val days = ArrayList<RideWalletTransactionHistoryResult.Day>()
        if (result.isSuccess) {
            // Days keep the iteration order of dayMap.values, and the adapter lists them in that
            // order.
            for (day in result.dayMap.values) {
                days.add(day)
            }

            // An empty but successful result shows the empty-state text in place of the list.
            if (days.isEmpty()) {
                findViewById<TextView>(ViewIds.Id.emptyTransactionsText).visibility = VISIBLE
                findViewById<ExpandableListView>(ViewIds.Id.transactionsList).visibility = GONE
            } else {
                findViewById<TextView>(ViewIds.Id.emptyTransactionsText).visibility = GONE
                findViewById<ExpandableListView>(ViewIds.Id.transactionsList).visibility = VISIBLE
            }
            // A new adapter is built on every load, so switching between all-time and monthly
            // replaces the whole list.
            adapter = TransactionAdapter(
                this,
                days,
                currencyRules,
                object : TransactionAdapter.TransactionClickListener {
                    override fun onTransactionClicked(transaction: RideWalletTransactionHistoryResult.Transaction) {
                        val fm = supportFragmentManager
                        // Recharges open the recharge dialog, rides open the ride-detail fragment,
                        // and every other transaction type opens the general transaction fragment.
                        when (transaction) {
                            is RideWalletTransactionHistoryResult.Recharge -> {
                                rechargeDialog?.showRecharge(transaction)
                            }

                            is RideWalletTransactionHistoryResult.Ride -> {
                                val rideDetailDialogFragment =
                                    RideWalletTransactionDetailDialogFragment.newInstanceFromWalletHistory(
                                        transaction
                                    )
                                rideDetailDialogFragment.show(
                                    fm,
                                    RideWalletTransactionDetailDialogFragment::class.java.name
                                )
                            }

                            else -> {
                                val dialogFragment =
                                    RideWalletTransactionDialogFragment.newInstance(transaction)
                                dialogFragment.show(
                                    fm,
                                    RideWalletTransactionDetailDialogFragment::class.java.name
                                )
                            }
                        }
                    }
                }
            )
            // The adapter is attached after its views are chosen, so the list and the empty-state
            // text always match the newest successful result.
            findViewById<ExpandableListView>(ViewIds.Id.transactionsList).setAdapter(adapter)
            findViewById<TextView>(ViewIds.Id.cashBalanceText).apply {
                text = currencyRules.format(result.cashBalance)
            }

            // Stored so the cash-out handler can send the amount without reloading.
            cashBalance = result.cashBalance

            findViewById<TextView>(ViewIds.Id.walletBalanceText).apply {
                text = currencyRules.format(result.currentBalance)
            }
            // Cash-out is enabled here after the first successful load, so the transfer always
            // starts from a loaded balance.
            findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.Id.cashOutButton).let {
                it.isEnabled = true
            }
        }
    }

    /**
     * currencyRules must be set before any result is bound, because bindTransactions formats both
     * balances with it.
     */
    private fun setupCurrencyRules() {
        // Shows or hides the transfer logo and cash-out button using the current area's flag.
        updateStcVisibility()
        currencyRules = ServiceLocator.getInstance().currencyRules
        findViewById<TextView>(ViewIds.Id.walletCurrencyText).apply {
            text = currencyRules.currencySymbol()
        }
        findViewById<TextView>(ViewIds.Id.cashCurrencyText).apply {
            text = currencyRules.currencySymbol()
        }
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(ViewIds.Id.backButton).apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        findViewById<TextView>(ViewIds.Id.durationSelector).apply {
            setOnClickListener {
                showDurationSheet()
            }
        }

        findViewById<ImageView>(ViewIds.Id.previousMonthButton).apply {
            setOnClickListener {
                showPreviousMonth()
            }
        }

        findViewById<ImageView>(ViewIds.Id.nextMonthButton).apply {
            setOnClickListener {
                showNextMonth()
            }
        }

        findViewById<TextView>(ViewIds.Id.walletInfoButton).apply {
            setOnClickListener {
                showInfoDialog(this@WalletActivityV2.getString(R.string.this_is_main_jeeny_wallet))
            }
        }

        findViewById<TextView>(ViewIds.Id.cashWalletInfoButton).apply {
            setOnClickListener {
                showInfoDialog(this@WalletActivityV2.getString(R.string.cash_wallet_description))
            }
        }


        findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.Id.cashOutButton).apply {
            setOnClickListener {
                Analytics.getInstance().logCashOutClicked()
                // The amount goes to the next screen as formatted text, not as a number.
                val amount = currencyRules.format(cashBalance)
                Intent(this@WalletActivityV2, TransferMoneyStep1Activity::class.java).apply {
                    putExtra(
                        "CASH_OUT_AMOUNT",
                        amount
                    )
                    putExtra("IS_WALLET_FLOW", true)
                    // Started for a result so that onActivityResult can match REQUEST_TRANSFER and
                    // read the returned OTP response.
                    this@WalletActivityV2.startActivityForResult(
                        this,
                        REQUEST_TRANSFER
                    )
                }
            }
        }
    }

    /**
     * Built once in onCreate and reused; showDurationSheet needs both lateinit fields, so this
     * must run first.
     */
    private fun setupBottomSheet() {
        bottomSheetDialog =
            BottomSheetDialog(this, R.style.DialogStyle)
        viewBottomSheet =
            layoutInflater.inflate(R.layout.bottom_sheet_duration_selection, null)
        bottomSheetDialog.setContentView(viewBottomSheet)
    }

    /**
     * The option listeners are set again on every open. Each set replaces the last, so no tap runs
     * twice.
     */
    private fun showDurationSheet() {
        bottomSheetDialog.show()
        viewBottomSheet.findViewById<TextView>(ViewIds.Id.allTimeOption)
            .apply {
                setOnClickListener {
                    // All-time mode reloads everything and hides the month label and arrows, which
                    // only apply to a single month.
                    presenter.loadAllTransactions()
                    this@WalletActivityV2.findViewById<TextView>(ViewIds.Id.durationSelector).apply {
                        text = viewBottomSheet.findViewById<TextView>(ViewIds.Id.allTimeOption).text
                    }
                    this@WalletActivityV2.findViewById<TextView>(ViewIds.Id.selectedMonthText).visibility =
                        GONE
                    this@WalletActivityV2.findViewById<ImageView>(ViewIds.Id.previousMonthButton).visibility =
                        GONE
                    this@WalletActivityV2.findViewById<ImageView>(ViewIds.Id.nextMonthButton).visibility =
                        GONE
                    bottomSheetDialog.dismiss()
                }
            }

        viewBottomSheet.findViewById<TextView>(ViewIds.Id.monthlyOption).apply {
            setOnClickListener {
                // Monthly mode always opens on the current month, whatever month was chosen
                // before.
                selectedDate = Calendar.getInstance()
                this@WalletActivityV2.findViewById<TextView>(ViewIds.Id.durationSelector).apply {
                    text = viewBottomSheet.findViewById<TextView>(ViewIds.Id.monthlyOption).text
                }
                this@WalletActivityV2.findViewById<TextView>(ViewIds.Id.selectedMonthText).visibility = VISIBLE
                this@WalletActivityV2.findViewById<ImageView>(ViewIds.Id.previousMonthButton).visibility = VISIBLE
                this@WalletActivityV2.findViewById<ImageView>(ViewIds.Id.nextMonthButton).visibility = VISIBLE
                // Also asks the presenter for this month, so choosing monthly triggers a load
                // right away.
                updateDateLabel(selectedDate)
                bottomSheetDialog.dismiss()
            }
        }

        viewBottomSheet.findViewById<ImageView>(ViewIds.Id.closeSheetButton).apply {
            setOnClickListener {
                bottomSheetDialog.dismiss()
            }

        }
    }

    /**
     * A new dialog is built on each tap. It can be closed by the OK button, by the back key or by
     * a tap outside it.
     */
    private fun showInfoDialog(message: String) {
        val dialog = Dialog(this, R.style.Dialog_No_Border)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_jeeny_wallet)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        dialog.findViewById<TextView>(ViewIds.Id.dialogMessageText).apply {
            text = message
        }

        dialog.findViewById<Button>(ViewIds.Id.dialogOkButton).apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }


    /**
     * Called from setupCurrencyRules. applyEWalletConfig runs after it in onCreate and may hide
     * the logo again.
     */
    private fun updateStcVisibility() {
        if (AppConfig.getInstance().area.stcEnabled) {
            findViewById<androidx.appcompat.widget.AppCompatImageView>(ViewIds.Id.iv_stcLogo).visibility =
                VISIBLE
            findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.Id.cashOutButton).visibility =
                VISIBLE
        } else {
            findViewById<androidx.appcompat.widget.AppCompatImageView>(ViewIds.Id.iv_stcLogo).visibility =
                GONE
            findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.Id.cashOutButton).visibility =
                GONE
        }
    }

    /**
     * When the area's e-wallet setting is off, the whole cash section is hidden, but the cash-out
     * button stays as updateStcVisibility left it.
     */
    private fun applyEWalletConfig(area: Area) {
        if (!area.eWalletConfig.driverEWalletEnabled) {
            findViewById<TextView>(ViewIds.Id.cashWalletInfoButton).visibility =
                GONE
            findViewById<TextView>(ViewIds.Id.cashCurrencyText).visibility =
                GONE
            findViewById<TextView>(ViewIds.Id.cashBalanceText).visibility =
                GONE
            findViewById<AppCompatImageView>(ViewIds.Id.iv_stcLogo).visibility =
                GONE
            findViewById<View>(ViewIds.Id.walletDivider).visibility =
                GONE

            // The layout must be repositioned after hiding, or the main wallet label stays
            // anchored beside the hidden section.
            sharedLayoutRePosition()
        }
    }

    // Centers the main wallet label horizontally once the cash wallet section is hidden
    private fun sharedLayoutRePosition() {

        with(ConstraintSet()) {
            // Cloning copies the container's current constraints, so only the three connections
            // below change when the set is applied.
            clone(findViewById<ConstraintLayout>(ViewIds.Id.balanceContainer))
            // Tying both the start and end edges to the parent is what centres the label.
            connect(findViewById<TextView>(ViewIds.Id.walletInfoButton).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            connect(findViewById<TextView>(ViewIds.Id.walletInfoButton).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            connect(
                findViewById<TextView>(ViewIds.Id.walletInfoButton).id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                (30 * resources.displayMetrics.density).toInt()
            )
            applyTo(findViewById<ConstraintLayout>(ViewIds.Id.balanceContainer))
        }


    }

    /**
     * Each call both changes the label and starts a load, so every month change fetches that
     * month's transactions.
     */
    private fun updateDateLabel(date: Calendar) {
        val monthAndYear =
            PhoneUtils.getMonthName(date.get(Calendar.MONTH), this) + " " + date.get(Calendar.YEAR)
        findViewById<TextView>(ViewIds.Id.selectedMonthText).apply {
            // Upper-cased in the device locale because the month name is itself localised.
            text = monthAndYear.uppercase(Locale.getDefault())
        }
        with(presenter) {
            val monthNumber = date.get(Calendar.MONTH) + 1 // January = 1, etc., as the transactions endpoint reads it
            val year = date.get(Calendar.YEAR)
            loadMonthTransactions(monthNumber, year)
        }
    }

    override fun onTransactionsLoaded(result: RideWalletTransactionHistoryResult) {
        // The new balance is written into the shared area config before binding, whether or not
        // the result is a success.
        AppConfig.getInstance().area.rideWallet.balance = result.currentBalance.toFloat()
        bindTransactions(result)
    }

    override fun showConnectionError() {
        ErrorDialogs.showError(
            findViewById<ConstraintLayout>(ViewIds.Id.rootLayout),
            this.getString(R.string.error_conection), this
        )
    }

    override fun openTransferStep3() {
        Intent(this, TransferMoneyStep3Activity::class.java).apply {
            // Passes the response kept by onActivityResult, which is null if no transfer result
            // has arrived yet.
            putExtra("OTP_RESPONSE_KEY", otpResponse)
            startActivity(this)
        }
    }

    /**
     * The loading state started here ends in onDialogDismissed, the success dialog's listener
     * callback.
     */
    override fun onTransferVerified() {
        showLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the cash-out request is handled; a cancelled transfer is
        // ignored.
        if (requestCode == REQUEST_TRANSFER && resultCode == RESULT_OK) {
            otpResponse = data?.getParcelableExtra("OTP_RESPONSE_KEY")
            otpResponse?.let {
                // The status is upper-cased with Locale.ENGLISH to avoid locale-specific case
                // rules, so "paid" also matches PAID. A null status does not match and is logged
                // as a failure.
                if (it.status?.uppercase(Locale.ENGLISH) == StcPaymentStatus.PAID.name) {
                    Analytics.getInstance().logStcTransferSuccess()
                    SuccessDialogHelper.showSuccessDialog(
                        this,
                        this,
                        getString(R.string.transaction_success_message),
                        StringUtils.toSpannedHtml(
                            getString(R.string.stc_transaction_successful_message, "${otpResponse?.amount} SR")
                        )
                    )
                } else {
                    Analytics.getInstance().logStcTransferFailure()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, and the setup calls depend on
        // it.
        setContentView(R.layout.activity_wallet_v2)

        findViewById<TextView>(ViewIds.Id.toolbarTitle).apply {
            setText(R.string.menu_wallet_history)
        }

        // Setup order matters: the sheet is built before a click can open it, and currency rules
        // are set before any result is bound.
        setupBottomSheet()
        setupCurrencyRules()
        setupClickListeners()

        val area = AppConfig.getInstance().area
        applyEWalletConfig(area)

        // The presenter is created before its first load. Its results come back through
        // onTransactionsLoaded or showConnectionError.
        presenter = WalletPresenter(this, WalletRepository())
        presenter.loadAllTransactions()
        rechargeDialog = CallCenterDialog(this)
    }

    override fun onDialogDismissed() {
        dismissLoading()
    }

    companion object {
        /**
         * Request code shared by startActivityForResult in the cash-out handler and the check in
         * onActivityResult.
         */
        const val REQUEST_TRANSFER = 1000
    }
}
