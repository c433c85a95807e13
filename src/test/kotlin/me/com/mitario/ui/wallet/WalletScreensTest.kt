package me.com.mitario.ui.wallet

import android.Manifest
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.backend.BackendStandIn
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

/** The wallet part's screens, reached from the start with the backend stand-in answering. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {

    private val backend = WalletEndpoints.install(BackendStandIn()).start()
    private val account = backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account

    @After
    fun stop() {
        DriverSessionState.area = null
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
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the backend's answer to reach the screen. */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    private fun open(activity: MainActivity, destination: Int): View {
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(destination)
        idle()
        return activity.findViewById(R.id.nav_host_fragment_content_main)
    }

    @Test
    fun theWalletShowsTheBalanceAndTheDaysOfTransactionsThatTheBackendHolds() {
        account.balance = 150.0
        account.statements += mapOf(
            "type" to "recharge", "operation_type" to "credit", "created_at" to "2026-12-15 10:00:00",
            "value" to 150.0, "code" to "VOUCHER", "transaction_id" to "t1", "description" to "recharge",
        )
        val screen = open(startMainActivity(), R.id.walletFragment)
        val list = screen.findViewById<ExpandableListView>(R.id.expandableListView)
        awaitUntil { list.expandableListAdapter != null }

        assertEquals(1, list.expandableListAdapter.groupCount)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("150.00", screen.findViewById<TextView>(R.id.txtJeenyWalletAmount).text.toString())
    }

    @Test
    fun aVoucherCodeIsRedeemedOnceIntoTheBalanceAndAnUnknownCodeShowsTheInvalidCodeText() {
        @Suppress("UNCHECKED_CAST")
        (backend.state[WalletEndpoints.CODES] as MutableMap<String, Float>)["GIFT25"] = 25f
        val activity = startMainActivity()
        val screen = open(activity, R.id.walletTopUpFragment)
        val code = screen.findViewById<EditText>(R.id.editCode)
        val invalid = screen.findViewById<TextView>(R.id.tv_invalid_code_head)

        code.setText("GIFT25")
        screen.findViewById<View>(R.id.btNext).performClick()
        awaitUntil { account.balance > 0 }
        assertEquals(25.0, account.balance, 0.0)

        code.setText("GIFT25")
        screen.findViewById<View>(R.id.btNext).performClick()
        awaitUntil { invalid.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, invalid.visibility)
        assertEquals(25.0, account.balance, 0.0)
    }

    @Test
    fun anStcPayTransferStopsAtAMobileNumberThatIsEmptyOrTooShort() {
        val screen = open(startMainActivity(), R.id.STCPayEnterMobileFragment)
        val error = screen.findViewById<TextView>(R.id.tvNumberError)
        for (number in listOf("", "5012")) {
            error.visibility = View.GONE
            screen.findViewById<EditText>(R.id.etPhoneNumber).setText(number)
            screen.findViewById<View>(R.id.btnNext).performClick()
            idle()
            assertEquals(View.VISIBLE, error.visibility)
        }
    }

    @Test
    fun aCardTopUpOfTheChosenAmountRefusesACardNumberThatFailsTheCheck() {
        DriverSessionState.area = AreaEntity(code = "RUH")
        val activity = startMainActivity()
        var screen = open(activity, R.id.walletTopUpFragment)
        screen.findViewById<View>(R.id.bt_top_up_mada_card).performClick()
        idle()
        screen.findViewById<EditText>(R.id.edtAmount).setText("50")
        screen.findViewById<View>(R.id.btNext_add_credit_card).performClick()
        idle()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.addCreditCardFragment, nav.currentDestination?.id)
        assertEquals("50", nav.currentBackStackEntry?.arguments?.getString("finalSelectedAmount"))

        screen.findViewById<EditText>(R.id.holderNameInput).setText("A Driver")
        screen.findViewById<EditText>(R.id.cardNumberInput).setText("4111111111111112")
        screen.findViewById<View>(R.id.button).performClick()
        idle()
        assertEquals(
            activity.getString(R.string.invalid_card),
            screen.findViewById<TextInputLayout>(R.id.cardNumberLayout).error?.toString()
        )
    }
}
