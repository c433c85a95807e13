package me.com.mitario.ui.wallet

import android.Manifest
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.DriverRecords
import me.com.mitario.testing.laidOutRow
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.ui.login.LoginFragment
import me.com.mitario.ui.stcpay.otp.JeenyConnectOTPFragment
import me.com.mitario.backend.WalletEndpoints
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.typeKeys
import android.location.Location
import android.net.Uri
import org.robolectric.android.controller.ActivityController
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.oppwa.mobile.connect.provider.PaymentLedger
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import me.com.mitario.DriverApplication
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import me.com.mitario.testing.press
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse

/** The wallet part's screens, reached from the start with the backend stand-in answering. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {

    private val backend = WalletEndpoints.install(AuthEndpoints.install(BackendStandIn())).start()
    private val account = backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account
    private val record get() = DriverRecords.record(backend, account.driverId)
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun stop() {
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.lastLocation = null
        DriverSessionState.creditCardTopUpConfig = null
        DriverSessionState.selectedWalletType = null
        PaymentLedger.clear()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("stc_pay_enable" to false))
        backend.shutdown()
    }

    /** The launcher runs with the remote base_url set to the stand-in, then the main screen opens. */
    private fun startMainActivity(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("base_url" to backend.url("/"), "jeeny_connect_service_url_v2" to backend.url("/otp-service/api/v2"))
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        return main.get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(activity: MainActivity, destination: Int): View {
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(destination)
        idle()
        return activity.findViewById(R.id.nav_host_fragment_content_main)
    }

    @Test
    fun theWalletShowsTheBalanceAndTheDaysOfTransactionsOfTheChosenPeriod() {
        account.balance = 150.0
        // Today's recharge, and two on two days of last month (at least ten days ago).
        val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.DAY_OF_MONTH, -10) }
        for ((id, date) in listOf("t1" to Calendar.getInstance(), "t2" to lastMonth, "t3" to (lastMonth.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) })) {
            account.statements += mapOf(
                "type" to "recharge", "operation_type" to "credit", "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date.time),
                "value" to 50.0, "code" to "VOUCHER", "transaction_id" to id, "description" to "recharge",
            )
        }
        val activity = startMainActivity()
        val screen = open(activity, R.id.walletFragment)
        val list = screen.findViewById<ExpandableListView>(R.id.expandableListView)
        until { list.expandableListAdapter != null }

        assertEquals(1, list.expandableListAdapter.groupCount)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("150.00", screen.findViewById<TextView>(R.id.txtJeenyWalletAmount).text.toString())

        press(screen.findViewById<View>(R.id.txtDuration))
        val weekly = list.expandableListAdapter
        press(ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtMonthly))
        // Each answer binds a new adapter: this month's answer is in before the previous month is asked for.
        until { list.expandableListAdapter !== weekly }
        press(screen.findViewById<View>(R.id.imgPreviousMonth))
        until { list.expandableListAdapter.groupCount == 2 }
        assertEquals(2, list.expandableListAdapter.groupCount)
    }

    /** Five days opened make the list taller than its room: it scrolls under the toolbar to the last day's recharge, and the back icon returns home. */
    @Test
    fun withFiveDaysOpenTheLastDaysRechargeAndTheBackIconTakeATap() {
        for (day in 0..4) account.statements += mapOf("type" to "recharge", "operation_type" to "credit", "value" to 10.0, "code" to "CODE$day",
            "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -day) }.time),
            "transaction_id" to "t$day", "description" to "recharge")
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        AuthEndpoints.areas(backend)["7"] = mapOf("code" to "RUH", "credits_wallet_enabled" to true)
        val activity = signInFromLauncher(backend, "secret-7")
        openFromDrawer(activity, R.id.walletFragment)
        val list = activity.findViewById<ExpandableListView>(R.id.expandableListView)
        until { list.expandableListAdapter?.groupCount == 5 }
        /** The list's row at the packed [position], scrolled into view. */
        fun row(position: Long): View {
            val flat = list.getFlatListPosition(position)
            list.setSelection(flat)
            until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); list.lastVisiblePosition >= flat }
            return list.getChildAt(flat - list.firstVisiblePosition)
        }
        for (day in 0..4) press(row(ExpandableListView.getPackedPositionForGroup(day))) { list.isGroupExpanded(day) }
        press(row(ExpandableListView.getPackedPositionForChild(4, 0)))
        val code = (list.expandableListAdapter.getChild(4, 0) as WalletHistoryResponse.Recharge).creditCode
        assertEquals(code, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtCreditCode).text.toString())
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btOk))

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        press(host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ToolBarView>(R.id.toolbar).binding.ivLeftIcon)
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
    }

    /** A driver billed in credits (as the sign-in answer says) redeems a voucher from the drawer's top-up; the dialog tells its amount. */
    @Test
    fun aVoucherCodeIsRedeemedOnceIntoTheBalanceWithItsAmountShownAndAnUnknownCodeShowsTheInvalidCodeText() {
        @Suppress("UNCHECKED_CAST")
        (backend.state[WalletEndpoints.CODES] as MutableMap<String, Float>)["GIFT25"] = 25f
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        AuthEndpoints.areas(backend)["7"] = mapOf("code" to "RUH", "name" to "Riyadh", "csymbol" to "SAR", "credits_wallet_enabled" to true)
        DriverRecords.record(backend, "7") += mapOf("billing" to mapOf("type" to "credits"))
        val activity = signInFromLauncher(backend, "secret-7")
        openFromDrawer(activity, R.id.walletTopUpFragment)
        val screen = activity.findViewById<View>(R.id.nav_host_fragment_content_main)
        val code = screen.findViewById<EditText>(R.id.editCode)
        val invalid = screen.findViewById<TextView>(R.id.tv_invalid_code_head)

        code.setText("GIFT25")
        press(screen.findViewById<View>(R.id.btNext))
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogInfoTitleTextView)?.text?.isNotEmpty() == true }
        assertEquals(25.0, account.balance, 0.0)
        val done = ShadowDialog.getLatestDialog()
        assertEquals("SAR 25.00", done.findViewById<TextView>(R.id.dialogInfoTitleTextView).text.toString())
        assertEquals(activity.getString(R.string.credits_successfuly_added), done.findViewById<TextView>(R.id.dialogInfoMessageTextView).text.toString())

        code.setText("GIFT25")
        press(screen.findViewById<View>(R.id.btNext))
        until { invalid.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, invalid.visibility)
        // The refused code says why.
        val why = screen.findViewById<TextView>(R.id.tv_invalid_code_msg)
        assertTrue(invalid.isShown && why.isShown)
        assertEquals(activity.getString(R.string.invalid_code_message), why.text.toString())
        assertEquals(25.0, account.balance, 0.0)
    }

    @Test
    fun aRedeemedVoucherIsNotSentAgainWhenTheDriverLeavesTheAppAndComesBack() {
        @Suppress("UNCHECKED_CAST")
        (backend.state[WalletEndpoints.CODES] as MutableMap<String, Float>)["GIFT25"] = 25f
        val screen = open(startMainActivity(), R.id.walletTopUpFragment)
        screen.findViewById<EditText>(R.id.editCode).setText("GIFT25")
        press(screen.findViewById<View>(R.id.btNext))
        until { account.balance > 0 }

        main.pause().stop()
        main.restart().resume()
        repeat(100) { idle(); Thread.sleep(20) }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_invalid_code_head).visibility)
    }

    @Test
    fun anStcPayTransferStopsAtAMobileNumberThatIsEmptyOrTooShort() {
        val screen = open(startMainActivity(), R.id.STCPayEnterMobileFragment)
        val error = screen.findViewById<TextView>(R.id.tvNumberError)
        for (number in listOf("", "5012")) {
            error.visibility = View.GONE
            screen.findViewById<EditText>(R.id.etPhoneNumber).setText(number)
            press(screen.findViewById<View>(R.id.btnNext))
            assertEquals(View.VISIBLE, error.visibility)
        }
    }

    @Test
    fun anStcPayAmountThatIsNoNumberIsRefusedWithTheAmountMessage() {
        val screen = open(startMainActivity(), R.id.STCPayEnterMobileFragment)
        screen.findViewById<EditText>(R.id.etPhoneNumber).setText("501234567")
        screen.findViewById<EditText>(R.id.etAmount).setText("5,5")
        press(screen.findViewById<View>(R.id.btnNext))
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.tvAmountError).visibility)
    }

    @Test
    fun aCardTopUpOfTheChosenAmountRefusesACardNumberThatFailsTheCheck() {
        DriverSessionState.area = AreaEntity(code = "RUH")
        val activity = startMainActivity()
        var screen = open(activity, R.id.walletTopUpFragment)
        press(screen.findViewById<View>(R.id.bt_top_up_mada_card))
        screen.findViewById<EditText>(R.id.edtAmount).setText("50")
        press(screen.findViewById<View>(R.id.btNext_add_credit_card))
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.addCreditCardFragment, nav.currentDestination?.id)
        assertEquals("50", nav.currentBackStackEntry?.arguments?.getString("finalSelectedAmount"))

        assertEquals("Pay", screen.findViewById<TextView>(R.id.button).text.toString())
        screen.findViewById<EditText>(R.id.holderNameInput).setText("A Driver")
        screen.findViewById<EditText>(R.id.cardNumberInput).setText("4111111111111112")
        press(screen.findViewById<View>(R.id.button))
        assertEquals(
            activity.getString(R.string.invalid_card),
            screen.findViewById<TextInputLayout>(R.id.cardNumberLayout).error?.toString()
        )
    }

    /** Opens the card form for a top-up of 50 in an area that takes cards. */
    private fun openCardForm(activity: MainActivity): View {
        DriverSessionState.area = AreaEntity(code = "RUH")
        val screen = open(activity, R.id.walletTopUpFragment)
        press(screen.findViewById<View>(R.id.bt_top_up_mada_card))
        screen.findViewById<EditText>(R.id.edtAmount).setText("50")
        press(screen.findViewById<View>(R.id.btNext_add_credit_card))
        return screen
    }

    /** Whether a text view in the activity's window shows the text (a snackbar's message). */
    private fun shows(activity: MainActivity, text: String): Boolean {
        fun find(view: View): Boolean = (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    /** Types a new card into the form and confirms the payment. */
    private fun payWithNewCard(screen: View) {
        val number = screen.findViewById<EditText>(R.id.cardNumberInput)
        val brand = screen.findViewById<ImageView>(R.id.imageView)
        until { number.setText("4111111111111111"); brand.drawable != null }
        screen.findViewById<EditText>(R.id.holderNameInput).setText("A Driver")
        "1230".forEach { screen.findViewById<EditText>(R.id.expiryInput).append(it.toString()) }
        screen.findViewById<EditText>(R.id.cvvInput).setText("123")
        press(screen.findViewById<View>(R.id.button))
        press(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogInfoPositiveButton))
    }

    @Test
    fun aConfirmedNewCardGetsACheckoutButTheTopUpStaysUnpaidWithoutAPayment() {
        val activity = startMainActivity()
        payWithNewCard(openCardForm(activity))
        val unpaid = activity.getString(R.string.wallet_top_up_generic_message)
        until { shows(activity, unpaid) }

        val checkoutId = account.checkouts.keys.single()
        assertEquals(50.0, account.checkouts.getValue(checkoutId), 0.0)
        assertTrue(PaymentLedger.isSubmitted(checkoutId))
        assertTrue(shows(activity, unpaid))
        assertEquals(0.0, account.balance, 0.0)
    }

    @Test
    fun aCardThatNeedsThreeDsOpensItsPageWhoseReturnPollsTheStatusIntoTheBalance() {
        PaymentLedger.setThreeDsRequired("4111111111111111")
        val activity = startMainActivity()
        payWithNewCard(openCardForm(activity))
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        until { nav.currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, nav.currentDestination?.id)
        val page = activity.findViewById<WebView>(R.id.notification_webView)

        // The driver passes the check, and the page goes on to the payment's result address.
        PaymentLedger.setPaid(account.checkouts.keys.single())
        @Suppress("DEPRECATION")
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, Uri.parse(shadowOf(page).lastLoadedUrl).getQueryParameter("return"))
        idle()
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        main.newIntent(back)
        until { account.balance > 0 && ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogInfoNeutralButton)?.visibility == View.VISIBLE }

        assertEquals(R.id.addCreditCardFragment, nav.currentDestination?.id)
        assertEquals(50.0, account.balance, 0.0)
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogInfoNeutralButton).visibility)
    }

    @Test
    fun aSavedCardThatTheTestPaysTopsUpTheBalance() {
        account.savedCards += mapOf(
            "registration_id" to "reg-1", "cc_number" to "411111******1111", "cc_name" to "A Driver",
            "card_brand" to "visa", "bin" to "411111", "expire" to "12/30",
        )
        PaymentLedger.setPaid("reg-1")
        val activity = startMainActivity()
        openCardForm(activity)
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogInfoPositiveButton) != null }
        press(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogInfoPositiveButton))
        until { account.balance > 0 && ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogInfoNeutralButton)?.visibility == View.VISIBLE }

        assertEquals(50.0, account.balance, 0.0)
        assertEquals(
            activity.getString(R.string.continue_label),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogInfoNeutralButton).text.toString()
        )
    }

    @Test
    fun aSavedCardTopUpIsChargedOnceThoughTheDriverLeavesTheAppAndComesBack() {
        account.savedCards += mapOf(
            "registration_id" to "reg-1", "cc_number" to "411111******1111", "cc_name" to "A Driver",
            "card_brand" to "visa", "bin" to "411111", "expire" to "12/30",
        )
        PaymentLedger.setPaid("reg-1")
        val activity = startMainActivity()
        openCardForm(activity)
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogInfoPositiveButton) != null }
        press(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogInfoPositiveButton))
        until { account.balance > 0 }

        main.pause().stop()
        main.restart().resume()
        repeat(100) { idle(); Thread.sleep(20) }
        assertEquals(50.0, account.balance, 0.0)
    }

    @Test
    fun anStcPayTransferToTheVerifiedWalletNumberIsConfirmedAndEndsOnItsReceipt() {
        account.cashout = 200.0
        record += mapOf("ewallet_number" to "+966501234567", "ewallet_number_verified" to true)
        val activity = startMainActivity()
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(driverId = account.driverId)
        transferFiftyToStcPay(activity)

        assertEquals(150.0, account.cashout, 0.0)
    }

    @Test
    fun anStcPayTransferToAnUnverifiedNumberTakesTheCodeSentToTheDriversPhoneThenIsConfirmedAndEndsOnItsReceipt() {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        account.cashout = 200.0
        val activity = startMainActivity()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as LoginFragment).binding!!.apply {
            inputPhone.setText("secret-7")
            press(btnSignUp)
        }
        // Signed in, the drawer header has the driver's properties (the phone the code goes to).
        until { activity.driverNameTv.text.toString() == "Sam Driver" }

        transferFiftyToStcPay(activity) {
            until { host.navController.currentDestination?.id == R.id.jeenyConnectOTPFragment }
            val session = AuthEndpoints.temporarySessions(backend).values.single()
            until { session.code != null }
            // The screen has been shown for a moment (it focuses its first field after 100 ms) before anything is typed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val otp = (host.childFragmentManager.primaryNavigationFragment as JeenyConnectOTPFragment).binding!!
            otp.otpView.typeKeys(session.code!!)
            assertTrue(otp.actionButton.isEnabled)
            press(otp.actionButton)
        }
        assertEquals(150.0, account.cashout, 0.0)
    }

    @Test
    fun anStcPayConfirmationThatTheSystemRecreatesStillSendsTheTransferAndEndsOnItsReceipt() {
        account.cashout = 200.0
        record += mapOf("ewallet_number" to "+966501234567", "ewallet_number_verified" to true)
        val activity = startMainActivity()
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(driverId = account.driverId)
        transferFiftyToStcPay(activity) {
            until { activity.supportFragmentManager.findFragmentByTag("stcPayConfirmation")?.view != null }
            main.recreate()
        }

        assertEquals(150.0, account.cashout, 0.0)
    }

    /** STC Pay asks to send 50 to 0501234567; [verify] answers the screen that follows, then the confirmation sends it. */
    private fun transferFiftyToStcPay(activity: MainActivity, verify: () -> Unit = {}) {
        val screen = open(activity, R.id.STCPayEnterMobileFragment)
        until { screen.findViewById<TextView>(R.id.tvWalletBalance).text.isNotEmpty() }
        screen.findViewById<EditText>(R.id.etPhoneNumber).setText("501234567")
        screen.findViewById<EditText>(R.id.etAmount).setText("50")
        press(screen.findViewById<View>(R.id.btnNext))
        verify()
        var sheet: DialogFragment? = null
        until {
            sheet = main.get().supportFragmentManager.findFragmentByTag("stcPayConfirmation") as DialogFragment?
            sheet?.view != null
        }
        assertEquals("+966501234567", sheet!!.requireView().findViewById<TextView>(R.id.tvNumber).text.toString())
        press(sheet!!.requireView().findViewById<View>(R.id.btnNext))
        val nav = main.get().findNavController(R.id.nav_host_fragment_content_main)
        until { nav.currentDestination?.id == R.id.STCPayReceiptFragment }

        assertEquals(R.id.STCPayReceiptFragment, nav.currentDestination?.id)
    }

    @Test
    fun theEWalletScreenShowsTheDriversWalletAndSavesAPickedTypeWithANewNumber() {
        record += mapOf("ewallet_type" to "stc_pay", "ewallet_number" to "+966501234567")
        val activity = startMainActivity()
        // The session of the driver's area, whose e-wallet types the app caches.
        runBlocking {
            (RuntimeEnvironment.getApplication() as DriverApplication).dbManager.cacheDriverSessionResponse(
                Gson().fromJson(
                    """{"session_token":"tok-1","driver_id":"${account.driverId}","areas":[{"ewallet_config":{"wallet_types":["stc_pay","urpay"]}}]}""",
                    DriverSessionResponse::class.java
                )
            )
        }
        until { DriverSessionState.driverSessionResponse?.driverId == account.driverId }
        val screen = open(activity, R.id.eWalletInfoFragment)
        val number = screen.findViewById<EditText>(R.id.txtWalletNumber)
        val type = screen.findViewById<TextView>(R.id.txtWalletType)
        until { number.text.isNotEmpty() }

        assertEquals("+966501234567", number.text.toString())
        assertEquals("stc_pay", type.text.toString())

        press(type)
        val types = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvWalletTypes)
        until { types.measure(0, 0); types.layout(0, 0, 1000, 1000); types.findViewHolderForAdapterPosition(1) != null }
        press(types.findViewHolderForAdapterPosition(1)!!.itemView)
        until { type.text.toString() == "urpay" }
        number.setText("966509876543")
        press(screen.findViewById<View>(R.id.btnSave))
        until { record["ewallet_type"] == "urpay" }

        assertEquals("urpay", record["ewallet_type"])
        assertEquals("966509876543", record["ewallet_number"])
    }

    @Test
    fun pointOfSaleAsksForTheStoresAroundTheDriverAndWithoutALocationSaysSo() {
        val activity = startMainActivity()
        DriverSessionState.lastLocation = Location("gps").apply { latitude = 24.7; longitude = 46.6 }
        var screen = open(activity, R.id.pointOfSaleFragment)
        val url = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.endsWith("?lat=24.7&lng=46.6"))

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        DriverSessionState.lastLocation = null
        screen = open(activity, R.id.pointOfSaleFragment)
        assertEquals(
            activity.getString(R.string.error_location),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogInfoMessageTextView).text.toString()
        )
    }

    /** Signed in without a location, the drawer's point of sale says so, and the dialog's close returns home. */
    @Test
    fun withoutALocationThePointOfSaleDialogsCloseReturnsHome() {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        val activity = signInFromLauncher(backend, "secret-7")
        DriverSessionState.lastLocation = null
        openFromDrawer(activity, R.id.pointOfSaleFragment)
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.pointOfSaleFragment, nav.currentDestination?.id)

        press(ShadowDialog.getLatestDialog().findViewById(R.id.btnClose))
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun theDrawerOffersTheWalletEntriesThatASaudiAreaAllowsAndOpensTheWallet() {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        AuthEndpoints.areas(backend)["7"] = mapOf(
            "code" to "RUH", "name" to "Riyadh", "country" to mapOf("acronym" to "SA"), "credits_wallet_enabled" to true, "ewallet_config" to mapOf("enable" to true)
        )
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("stc_pay_enable" to true))
        val activity = signInFromLauncher(backend, "secret-7")
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        for (entry in listOf(R.id.walletFragment, R.id.walletTopUpFragment, R.id.STCPayEnterMobileFragment, R.id.pointOfSaleFragment)) {
            assertNotNull(menu.findItem(entry))
        }
        assertNull(menu.findItem(R.id.eWalletInfoFragment))

        openFromDrawer(activity, R.id.walletFragment)
        assertEquals(
            R.id.walletFragment,
            activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id
        )
    }

    /** The card top-up's amount screen shows the three offered amounts at once: a tap on each checks it alone, and Next takes the last one. */
    @Test
    fun theThreeOfferedTopUpAmountsShowAtOnceAndEachTakesATap() {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        AuthEndpoints.areas(backend)["7"] = mapOf("code" to "RUH", "credits_wallet_enabled" to true)
        val activity = signInFromLauncher(backend, "secret-7")
        openFromDrawer(activity, R.id.walletTopUpFragment)
        press(activity.findViewById(R.id.bt_top_up_mada_card))
        val list = activity.findViewById<RecyclerView>(R.id.rvAmount)
        until { list.adapter?.itemCount == 3 }
        fun box(position: Int) = laidOutRow(list, position).findViewById<CheckBox>(R.id.cb_top_up_amount)
        for (tapped in 0..2) {
            press(box(tapped))
            assertEquals(listOf(tapped), (0..2).filter { box(it).isChecked })
        }
        press(activity.findViewById(R.id.btNext_add_credit_card))
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.addCreditCardFragment, nav.currentDestination?.id)
        assertEquals("200", nav.currentBackStackEntry?.arguments?.getString("finalSelectedAmount"))
    }

    @Test
    fun aTopUpAmountUnderTheMinimumOrAtTheMaximumIsRefusedWithItsMessage() {
        DriverSessionState.area = AreaEntity(code = "RUH")
        val activity = startMainActivity()
        val screen = open(activity, R.id.walletTopUpFragment)
        press(screen.findViewById<View>(R.id.bt_top_up_mada_card))
        until { DriverSessionState.creditCardTopUpConfig?.topUpConfig != null }
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        for ((amount, message) in listOf(
            "5" to activity.getString(R.string.top_up_min_amount_error, 9),
            "1000" to activity.getString(R.string.top_up_max_amount_error, 1000),
        )) {
            screen.findViewById<EditText>(R.id.edtAmount).setText(amount)
            press(screen.findViewById<View>(R.id.btNext_add_credit_card))
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.selectTopUpAmountFragment, nav.currentDestination?.id)
        }
    }
}
