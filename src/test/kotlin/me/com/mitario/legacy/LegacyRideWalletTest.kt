package me.com.mitario.legacy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import android.view.View
import android.widget.RadioGroup
import android.widget.ExpandableListView
import android.widget.ListView
import java.text.DateFormatSymbols
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.ui.activities.ridewallet.RideWalletEarningsActivity
import me.com.mitario.ui.activities.ridewallet.walletv2.WalletActivityV2
import me.com.mitario.R
import androidx.fragment.app.DialogFragment
import me.com.mitario.ui.dialogs.RideWalletTransactionDetailDialogFragment
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.backend.WalletEndpoints
import me.com.mitario.backend.ScreensEndpoints
import me.com.mitario.backend.SupportEndpoints
import me.com.mitario.ui.activities.HelpCenterActivity
import me.com.mitario.ui.helpcenter.HelpCenterFragment
import me.com.mitario.ui.helpcenter.ReportIssueFragment
import me.com.mitario.ui.helpcenter.descriptive.DescriptiveFragment
import androidx.navigation.fragment.NavHostFragment
import android.location.Location
import me.com.mitario.ui.activities.JobHistoryActivity
import me.com.mitario.ui.activities.WaitPaymentsSyncActivity
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.managers.DriverManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.testing.forResult
import me.com.mitario.testing.lobbyDrawerRow
import me.com.mitario.testing.started
import me.com.mitario.testing.press
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.ui.activities.ridewallet.RideWalletTransactionHistoryActivity
import me.com.mitario.ui.activities.ridewallet.RideWalletAddCreditsActivity
import me.com.mitario.ui.activities.ridewallet.RideWalletWithdrawActivity
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertTrue
import me.com.mitario.ui.activities.stcPay.transferMoneyStep1.TransferMoneyStep1Activity
import me.com.mitario.ui.activities.stcPay.transferMoneyStep2.TransferMoneyStep2Activity
import me.com.mitario.ui.activities.stcPay.transferMoneyStep3.TransferMoneyStep3Activity
import org.junit.After
import me.com.mitario.models.Balance
import me.com.mitario.ui.activities.ridewallet.RideWalletConversionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.Shadows.shadowOf

/** The ride wallet's screens, each started by the intent Android would deliver. */
@RunWith(RobolectricTestRunner::class)
class LegacyRideWalletTest {

    private val backend = WalletEndpoints.install(LegacyEndpoints.install(BackendStandIn())).start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        DriverManager.getInstance().setDriver(null)
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.lastLocation = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("stc_pay_enable" to false))
        backend.shutdown()
    }

    /** The driver's wallet on the stand-in, for driver 46 signed in from the launcher, the app reaching the stand-in through the remote-config setting. */
    @Suppress("UNCHECKED_CAST")
    private fun signIn(wallet: Double, vararg area: Pair<String, Any>): MutableMap<String, Any> {
        AuthEndpoints.install(backend)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("46", "Sam Driver", "966500000046", "secret-46")
        AuthEndpoints.areas(backend)["46"] = mapOf("code" to "RUH", *area)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-46")
        return mutableMapOf<String, Any>("balance_driver_wallet" to wallet, "balance_billing" to 10.0, "bank_details" to "SA03 8000")
            .also { (backend.state[LegacyEndpoints.WALLETS] as MutableMap<String, MutableMap<String, Any>>)["46"] = it }
    }

    private fun start(): RideWalletConversionActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RideWalletConversionActivity::class.java)
            .putExtra(RideWalletConversionActivity.EXTRA_BALANCE, Balance().apply { balanceBilling = 120f })
        return Robolectric.buildActivity(RideWalletConversionActivity::class.java, intent).setup().get()
    }

    /** The typed digits build the amount one at a time; confirming returns it with RESULT_OK. */
    @Test
    fun typedAmountIsReturned() {
        val activity = start()
        assertEquals("Current billing balance: 120.00",
            activity.findViewById<TextView>(R.id.current_billing_balance).text.toString())
        val field = activity.findViewById<EditText>(R.id.convert_value)
        field.text.append("5")
        field.text.append("0")
        assertEquals("50.00", field.text.toString())

        press(activity.findViewById(R.id.bt_convert))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(50L, shadowOf(activity).resultIntent.getLongExtra(RideWalletConversionActivity.EXTRA_CONVERT_VALUE, -1))
    }

    /** A zero amount is refused with the smallest accepted amount, and the screen stays open. */
    @Test
    fun zeroAmountIsRefused() {
        val activity = start()
        press(activity.findViewById(R.id.bt_convert))

        assertEquals("Enter at least 1.00.",
            activity.findViewById<TextView>(R.id.wallet_convert_error_message).text.toString())
        assertFalse(activity.isFinishing)
    }

    /** A digit past the largest amount the field holds keeps the amount it had, and the screen stays. */
    @Test
    fun aDigitPastTheLargestAmountKeepsTheAmount() {
        val activity = start()
        val field = activity.findViewById<EditText>(R.id.convert_value)
        repeat(18) { field.text.append("9") }
        val largest = field.text.toString()
        field.text.append("9")
        assertEquals(largest, field.text.toString())
        assertFalse(activity.isFinishing)
    }



    /** The transaction history starts on the last seven days, its list of many rows leaving room for the filters; the month shows its picker. */
    @Test
    fun transactionHistorySwitchesPeriods() {
        signIn(0.0)
        val account = backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account
        synchronized(account) { repeat(20) { account.statements += mapOf("type" to "recharge", "operation_type" to "credit", "value" to 10.0,
            "transaction_id" to "t-$it", "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()), "description" to "recharge") } }
        val activity = Robolectric.buildActivity(RideWalletTransactionHistoryActivity::class.java,
            Intent(app, RideWalletTransactionHistoryActivity::class.java)).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); (list.adapter?.count ?: 0) > 20 && list.childCount > 0 }
        val group = activity.findViewById<RadioGroup>(R.id.periodFilterButtons)
        assertEquals(R.id.btLastSevenDays, group.checkedRadioButtonId)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.panelMonthSelection).visibility)
        press(activity.findViewById(R.id.btMonthly))
        assertEquals(R.id.btMonthly, group.checkedRadioButtonId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.panelMonthSelection).visibility)
    }

    /** Add credits with a voucher the backend holds: the code is validated, then redeemed into the wallet, and the dialog shows its value. */
    @Test
    fun addCreditsRedeemsAVoucher() {
        signIn(40.0)
        @Suppress("UNCHECKED_CAST")
        (backend.state[WalletEndpoints.CODES] as MutableMap<String, Float>)["GIFT25"] = 25f
        val activity = Robolectric.buildActivity(RideWalletAddCreditsActivity::class.java,
            Intent(app, RideWalletAddCreditsActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.txtCreditCode).setText("GIFT25")
        press(activity.findViewById(R.id.btNext))

        fun amount() = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.txtCreditAmount) }
        until { amount() != null }
        assertEquals("25.00", amount()!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.panelValidCode).visibility)
        assertEquals(25.0, (backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account).balance, 0.0)
    }

    /** A withdraw of the whole wallet: the screen shows the balance and bank account, the backend draws the amount, and the screen returns it. */
    @Test
    fun withdrawAllReturnsTheAmount() {
        signIn(75.0)
        val balance = Balance().apply { balanceDriverWallet = 75.0; bankDetails = "SA03 8000" }
        val intent = Intent(app, RideWalletWithdrawActivity::class.java).putExtra(RideWalletWithdrawActivity.EXTRA_BALANCE, balance)
        val activity = Robolectric.buildActivity(RideWalletWithdrawActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.wallet_withdraw_earned_credit, "75.00"),
            activity.findViewById<TextView>(R.id.wallet_withdraw_earned_credit).text.toString())
        assertEquals(app.getString(R.string.wallet_withdraw_bank_account_info, "SA03 8000"),
            activity.findViewById<TextView>(R.id.wallet_withdraw_bank_account_info).text.toString())

        assertEquals("Withdraw all", activity.findViewById<TextView>(R.id.bt_withdraw_all).text.toString())
        press(activity.findViewById(R.id.bt_withdraw_all))
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(75.0, shadowOf(activity).resultIntent.getDoubleExtra(RideWalletWithdrawActivity.EXTRA_WITHDRAW_VALUE, -1.0), 0.0)
        @Suppress("UNCHECKED_CAST")
        assertEquals(0.0, (backend.state[LegacyEndpoints.WALLETS] as Map<String, Map<String, Any>>)["46"]!!["balance_driver_wallet"])
    }

    /**
     * The earnings screen lists the wallet's statements; its add-credits button opens add credits showing the balance;
     * a withdraw above the balance comes back as "no funds".
     */
    @Test
    fun earningsListStatementsAddCreditsShowsTheBalanceAndAWithdrawAboveItHasNoFunds() {
        signIn(30.0)["statements"] = mutableListOf(mapOf("id" to 1, "created_at" to "2026-05-01T10:00:00Z", "value" to 30.0, "type" to "credit", "description" to "Ride r-46"))
        val earnings = Robolectric.buildActivity(RideWalletEarningsActivity::class.java, Intent(app, RideWalletEarningsActivity::class.java)).setup().get()
        val list = earnings.findViewById<ListView>(R.id.list)
        until { list.adapter?.count == 1 }
        assertEquals(app.getString(R.string.wallet_statement_credit),
            list.adapter.getView(0, null, list).findViewById<TextView>(R.id.txtStatementType).text.toString())

        press(earnings.findViewById(R.id.bt_withdraw))
        val asked = shadowOf(earnings).nextStartedActivityForResult
        val withdraw = Robolectric.buildActivity(RideWalletWithdrawActivity::class.java, asked.intent).setup().get()
        withdraw.findViewById<EditText>(R.id.withdraw_value).text.append("4")
        withdraw.findViewById<EditText>(R.id.withdraw_value).text.append("0")
        press(withdraw.findViewById(R.id.bt_withdraw))
        until { withdraw.isFinishing }
        shadowOf(earnings).receiveResult(asked.intent, shadowOf(withdraw).resultCode, shadowOf(withdraw).resultIntent)
        assertEquals(app.getString(R.string.withdraw_no_fund),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        press(earnings.findViewById(R.id.bt_convert))
        val addCredits = Robolectric.buildActivity(RideWalletAddCreditsActivity::class.java,
            shadowOf(earnings).nextStartedActivityForResult.intent).setup().get()
        assertEquals(app.getString(R.string.wallet_balance_available, "30.00"),
            addCredits.findViewById<TextView>(R.id.txt_wallet_balance_available).text.toString())
    }

    /** Wallet V2's monthly view shows this month and asks for it: the list then holds this month's statements, one added since. */
    @Test
    fun walletV2MonthlyViewAsksForThisMonth() {
        signIn(0.0)
        val account = backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account
        fun statement(id: String) = mapOf("type" to "recharge", "operation_type" to "credit", "value" to 10.0, "transaction_id" to id,
            "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()), "description" to "recharge", "description_key" to "recharge")
        synchronized(account) { account.statements += statement("t-1") }
        val wallet = Robolectric.buildActivity(WalletActivityV2::class.java, Intent(app, WalletActivityV2::class.java)).setup().get()
        val list = wallet.findViewById<ExpandableListView>(R.id.transactionsList)
        fun listed() = list.expandableListAdapter?.let { adapter -> (0 until adapter.groupCount).sumOf { adapter.getChildrenCount(it) } }
        until { listed() == 1 }
        synchronized(account) { account.statements += statement("t-2") }

        press(wallet.findViewById(R.id.durationSelector))
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txtMonthly))
        val now = Calendar.getInstance()
        assertEquals("${DateFormatSymbols.getInstance(Locale.getDefault()).months[now[Calendar.MONTH]]} ${now[Calendar.YEAR]}".uppercase(Locale.getDefault()),
            wallet.findViewById<TextView>(R.id.selectedMonthText).text.toString())
        until { listed() == 2 }
    }

    /** A cash-out from Wallet V2 goes through steps 1 and 2 (the code STC Pay sent), returns its result, and the success dialog's OK shows step 3. */
    @Test
    fun walletV2CashOutReturnsItsResultAndShowsStep3() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("stc_pay_enable" to true))
        signIn(0.0, "country" to mapOf("acronym" to "SA"), "ewallet_config" to mapOf("enable" to true))
        val account = backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account
        synchronized(account) { account.cashout = 80.0 }
        val wallet = Robolectric.buildActivity(WalletActivityV2::class.java, Intent(app, WalletActivityV2::class.java)).setup().get()
        val cashOut = wallet.findViewById<View>(R.id.cashOutButton)
        until { cashOut.isEnabled }
        press(cashOut)
        val asked = forResult(wallet, TransferMoneyStep1Activity::class.java)
        val step1 = Robolectric.buildActivity(TransferMoneyStep1Activity::class.java, asked.intent).setup().get()
        until { step1.findViewById<TextView>(R.id.currentBalanceText).text.contains("80") }
        step1.findViewById<EditText>(R.id.amountInput).setText("50")
        step1.findViewById<EditText>(R.id.mobileNumberInput).setText("501234567")
        press(step1.findViewById(R.id.transferButton))
        val toStep2 = forResult(step1, TransferMoneyStep2Activity::class.java)
        val step2 = Robolectric.buildActivity(TransferMoneyStep2Activity::class.java, toStep2.intent).setup().get()
        @Suppress("UNCHECKED_CAST")
        val code = (backend.state[WalletEndpoints.STC_CODES] as Map<String, Map<String, Any?>>).values.single()["code"] as String
        listOf(R.id.activityTransferMoneyStep2_otpEdt1, R.id.activityTransferMoneyStep2_otpEdt2, R.id.activityTransferMoneyStep2_otpEdt3,
            R.id.activityTransferMoneyStep2_otpEdt4).forEachIndexed { i, id -> step2.findViewById<EditText>(id).setText(code[i].toString()) }
        press(step2.findViewById(R.id.confirmButton))
        until { step2.isFinishing }

        shadowOf(step1).receiveResult(toStep2.intent, shadowOf(step2).resultCode, shadowOf(step2).resultIntent)
        shadowOf(wallet).receiveResult(asked.intent, shadowOf(step1).resultCode, shadowOf(step1).resultIntent)
        press((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val step3 = Robolectric.buildActivity(TransferMoneyStep3Activity::class.java,
            started(TransferMoneyStep3Activity::class.java)).setup().get()
        assertEquals(30.0, synchronized(account) { account.cashout }, 0.0)
        assertTrue(step3.findViewById<TextView>(R.id.transferAmount).text.startsWith("50"))
    }

    /** From the older lobby's drawer, Wallet V2 lists a ride; pressing it opens the ride's details, and their OK closes them. */
    @Test
    fun aWalletV2RideOpensItsDetailsAndOkClosesThem() {
        signIn(0.0, "credits_wallet_enabled" to true)
        val account = backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account
        synchronized(account) {
            account.statements += mapOf("type" to "ride", "operation_type" to "credit", "value" to 20.0, "transaction_id" to "t-46",
                "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()), "description" to "Ride r-46",
                "ride_id" to "r-46", "payment_type" to "cash", "ride_origin" to "Olaya St", "customer" to mapOf("name" to "Ali"))
        }
        lobbyDrawerRow(6)
        val opened = started(WalletActivityV2::class.java)

        val wallet = Robolectric.buildActivity(WalletActivityV2::class.java, opened).setup().get()
        val list = wallet.findViewById<ExpandableListView>(R.id.transactionsList)
        // The list lays out its rows on the next frame: today and the week's start, then, once today is pressed, its ride.
        fun rows(count: Int) = until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); list.childCount == count }
        rows(2)
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0))
        rows(3)
        press(list.getChildAt(1))
        val details = wallet.supportFragmentManager.findFragmentByTag(RideWalletTransactionDetailDialogFragment::class.java.name) as DialogFragment
        val dialog = details.requireDialog()
        assertEquals(app.getString(R.string.ride_id, "r-46"), dialog.findViewById<TextView>(R.id.txtRideCode).text.toString())
        assertEquals("Olaya St", dialog.findViewById<TextView>(R.id.txtPickup).text.toString())

        press(dialog.findViewById(R.id.btOk))
        assertFalse(dialog.isShowing)
    }

    /** The driver's past ride [id] as the ride history holds it, created at [createdAt] and not reported. */
    private fun historyRide(id: String, createdAt: Date) = mapOf("_id" to id, "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(createdAt),
        "customer" to mapOf("name" to "Ali"), "address" to mapOf("FormattedAddress" to "Olaya St"), "report_issue" to false)

    private val lastWeek get() = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -this[Calendar.DAY_OF_WEEK]) }.time

    /** From the older lobby's drawer, after the payments sync, the job history's ride of last week pressed: its details. */
    private fun olderJobHistoryRideDetails(): android.app.Dialog {
        val lobby = lobbyDrawerRow(4)
        // The sync screen answers OK when no payment waits, as none does.
        shadowOf(lobby).receiveResult(forResult(lobby, WaitPaymentsSyncActivity::class.java).intent, Activity.RESULT_OK, null)
        val history = Robolectric.buildActivity(JobHistoryActivity::class.java,
            started(JobHistoryActivity::class.java)).setup().get()
        val list = history.findViewById<ListView>(R.id.list)
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); list.childCount == 2 }
        assertTrue(list.getChildAt(1).isShown)
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1))
        shadowOf(Looper.getMainLooper()).idle()
        return (history.supportFragmentManager.findFragmentByTag(RideWalletTransactionDetailDialogFragment::class.java.name) as DialogFragment).requireDialog()
    }

    private fun signInWithReportTypes() =
        signIn(0.0, "driver_help_center_enabled" to true, "report_issue_types" to listOf(mapOf("key" to "fare", "title_en" to "Fare")))

    /**
     * From the older lobby's drawer, after the payments sync, the job history lists last week's ride; pressing it opens its
     * details, stacked, with one report line as the area has report types, its value and VAT titled, no spinner, and OK closes them.
     */
    @Test
    fun anOlderJobHistoryRideOpensItsDetailsAndOkClosesThem() {
        signInWithReportTypes()
        ScreensEndpoints.rides(ScreensEndpoints.install(backend)) += historyRide("r-46", lastWeek) +
            ("payment" to mapOf("final_value" to 20.0, "amount_vat" to 3.0))
        val dialog = olderJobHistoryRideDetails()
        assertEquals("Olaya St", dialog.findViewById<TextView>(R.id.txtPickup).text.toString())
        assertFalse(dialog.findViewById<View>(R.id.progressBar).isShown)
        for ((title, word) in listOf(R.id.titleRideValue to R.string.ride_value, R.id.titleHailingSurcharge to R.string.label_vat))
            with(dialog.findViewById<TextView>(title)) { assertTrue(isShown); assertEquals(app.getString(word), text.toString()) }
        // No issue was reported for the ride: "Report an issue" shows, "Issue reported" doesn't.
        assertTrue(dialog.findViewById<View>(R.id.tvReportAnIssue).isShown && !dialog.findViewById<View>(R.id.tvIssueReported).isShown)
        // Its lines lie one under another in reading order, none drawn over the one before.
        fun top(line: View) = IntArray(2).also { line.getLocationInWindow(it) }[1]
        val lines = listOf(R.id.tv_title, R.id.txtPickup, R.id.txtPassenger, R.id.tvReportAnIssue, R.id.btOk).map { dialog.findViewById<View>(it) }
        assertTrue(lines.zipWithNext().all { (above, below) -> top(above) + above.height <= top(below) })

        press(dialog.findViewById(R.id.btOk))
        assertFalse(dialog.isShowing)
    }

    /**
     * "Report an issue" on the older details of last week's ride, while a later ride is the driver's latest,
     * reports that ride: the help center's report link opens the form for it, the ticket is filed under its id, and its
     * details, opened again, show "Issue reported".
     */
    @Test
    fun anOlderRidesReportIsFiledForThatRideWhoseDetailsThenShowItReported() {
        signInWithReportTypes()
        val form = mapOf("id" to "12", "title_en" to "Wrong fare", "is_message_box_visible" to true, "message_box_validation" to true, "submit_btn_text_en" to "Send")
        @Suppress("UNCHECKED_CAST")
        (SupportEndpoints.install(backend).state[SupportEndpoints.TOPICS] as MutableList<Map<String, Any?>>) += mapOf("type" to "main_screen",
            "list_items" to listOf(mapOf("type" to "ride", "title_en" to "A past ride", "action_name" to "open_sublist",
                "list_items" to listOf(mapOf("title_en" to "Wrong fare", "action_name" to "open_screen", "screen_details" to form)))))
        ScreensEndpoints.rides(ScreensEndpoints.install(backend)) += listOf(historyRide("r-46", lastWeek), historyRide("r-47", Date()))
        DriverSessionState.lastLocation = Location("fused").apply { latitude = 24.7; longitude = 46.6 } // the device's fix, as the tracking service keeps it

        press(olderJobHistoryRideDetails().findViewById(R.id.tvReportAnIssue))
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, started(HelpCenterActivity::class.java)).setup().get()
        val host = help.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        val link = (screen() as HelpCenterFragment).binding!!.contactSubtitle
        until { link.isShown && link.text.isNotEmpty() } // once the help center has loaded
        press(link)
        assertEquals("r-46", (screen() as ReportIssueFragment).requireArguments().getString("rideID"))
        val issues = screen()!!.requireView().findViewById<ExpandableListView>(R.id.issuesList)
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); issues.childCount > 0 }
        press(issues.getChildAt(0))
        val ticket = screen() as DescriptiveFragment
        ticket.binding!!.inputText.setText("Charged twice")
        press(ticket.binding!!.firstButton)
        // the filed ticket's heading shows in the sheet
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == "Wrong fare" }

        val reopened = olderJobHistoryRideDetails()
        assertTrue(reopened.findViewById<View>(R.id.tvIssueReported).isShown && !reopened.findViewById<View>(R.id.tvReportAnIssue).isShown)
    }
}
