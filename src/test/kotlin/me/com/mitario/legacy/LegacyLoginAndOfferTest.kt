package me.com.mitario.legacy

import android.content.Intent
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import me.com.mitario.managers.TaximeterManager
import me.com.mitario.services.RideService
import me.com.mitario.testing.forResult
import me.com.mitario.testing.press
import me.com.mitario.testing.started
import me.com.mitario.ui.activities.PaymentChargeActivity
import me.com.mitario.ui.activities.PaymentReceiptActivity
import me.com.mitario.ui.fragments.LobbyFragment
import me.com.mitario.ui.activities.PaymentWaitingActivity
import me.com.mitario.ui.dialogs.BoardQuestionDialogFragment
import me.com.mitario.ui.dialogs.RideWalletTransactionDetailDialogFragment
import me.com.mitario.ui.fragments.InRideFragment
import me.com.mitario.managers.AvailabilityManager
import me.com.mitario.ui.fragments.RideAssignedFragment
import org.junit.Assert.assertFalse
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Button
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.models.consumer.pubsub.BasePubSubResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import me.com.mitario.AppConfig
import me.com.mitario.BaseDriverApplication
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.di.AppComponent
import me.com.mitario.pubnub.RideOfferSubscriber
import me.com.mitario.services.DriverService
import me.com.mitario.backend.TaxiPositionEndpoints
import me.com.mitario.location.LocationTrackingService
import me.com.mitario.ui.fragments.RideFragment
import lib.location.client.LocationClientListener
import android.location.Location
import ch.hsr.geohash.GeoHash
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.ui.activities.MainActivity
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.CountryData
import me.com.mitario.models.PaymentMethod
import me.com.mitario.models.RideOffer
import me.com.mitario.data.datasource.remote.model.response.payment.RideReceipt
import me.com.mitario.ride.RideOfferAcceptActivity
import android.content.ComponentName
import android.os.Looper
import me.com.mitario.managers.DriverManager
import me.com.mitario.services.RideOfferService
import me.com.mitario.ui.activities.rideoffer.RideOfferActivityV2
import org.robolectric.Shadows.shadowOf
import me.com.mitario.ui.activities.ForgotPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import me.com.mitario.testing.startAppOn
import me.com.mitario.testing.until
import me.com.mitario.testing.lobbyDrawerRow
import me.com.mitario.testing.runRequestedPaymentsSync
import me.com.mitario.backend.ScreensEndpoints
import me.com.mitario.ui.activities.JobHistoryActivity
import me.com.mitario.ui.activities.WaitPaymentsSyncActivity
import me.com.mitario.ui.activities.LoginActivity
import me.com.mitario.ui.MainActivity as NewerMainActivity
import me.com.mitario.ui.SplashActivity
import androidx.navigation.fragment.NavHostFragment
import android.widget.ListView
import java.time.Duration

/** The older forgot-password screen and the older ride-offer screen, each started by the intent Android would deliver. */
@RunWith(RobolectricTestRunner::class)
class LegacyLoginAndOfferTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()
    private val app get() = RuntimeEnvironment.getApplication()

    private val services = mutableListOf<ServiceController<*>>()

    @After
    fun stop() {
        services.forEach { it.destroy() }
        AppConfig.getInstance().currentRide = null
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.area = null
        DriverManager.getInstance().setDriver(null)
        backend.shutdown()
    }

    private fun sendRecovery(email: String): ForgotPasswordActivity {
        startAppOn(backend.url("/"))
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java,
            Intent(app, ForgotPasswordActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btCallCenter).visibility)
        press(activity.findViewById<View>(R.id.btSend))
        return activity
    }

    /** A known driver's email: the call-center button is hidden until the request is sent, then the screen shows the recovery text and the button. */
    @Test
    fun forgotPasswordForKnownEmailShowsRecoveryText() {
        @Suppress("UNCHECKED_CAST")
        (backend.state[LegacyEndpoints.DRIVER_EMAILS] as MutableSet<String>).add("driver@mail.example")
        val activity = sendRecovery("driver@mail.example")

        val message = activity.findViewById<TextView>(R.id.textView1)
        until { message.text.toString() == app.getString(R.string.forgot_password) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btCallCenter).visibility)
    }

    /** An email no driver has: the backend answers 404 and the screen offers the call center with the not-found message. */
    @Test
    fun forgotPasswordForUnknownEmailOffersCallCenter() {
        sendRecovery("nobody@mail.example")

        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textView1) != null }
        assertEquals(app.getString(R.string.error_email_not_found),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView1).text.toString())
    }

    /** Too short and without "@": no request, the field shows the error. */
    @Test
    fun forgotPasswordRejectsShortText() {
        val activity = sendRecovery("abc")
        assertEquals(app.getString(R.string.error_email), activity.findViewById<EditText>(R.id.etEmail).error.toString())
    }

    /** The accept screen shows the offer's pickup, reference and payment method, and back closes it. */
    @Test
    fun rideOfferAcceptShowsTheOfferAndBackCloses() {
        DriverSessionState.area = AreaEntity(code = "BUE", country = CountryData("AR"))
        val offer = RideOffer().apply {
            pickup.street = "Main St"; pickup.number = "12"; pickup.reference = "Gate 3"
            paymentMethod = PaymentMethod(PaymentMethod.PaymentMethodType.MONEY, "Cash")
        }
        val intent = Intent(app, RideOfferAcceptActivity::class.java)
            .putExtra(RideOfferAcceptActivity.EXTRA_RIDE_OFFER, offer).putExtra(RideOfferAcceptActivity.EXTRA_COUNT_DOWN, 20_000L)
        val activity = Robolectric.buildActivity(RideOfferAcceptActivity::class.java, intent).setup().get()

        assertEquals("Main St, 12", activity.findViewById<TextView>(R.id.address).text.toString())
        assertEquals("Gate 3", activity.findViewById<TextView>(R.id.reference_value).text.toString())
        assertEquals("Cash", activity.findViewById<TextView>(R.id.payment_method).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tip_container).visibility)
        press(activity.findViewById(R.id.btn_back))
        assertTrue(activity.isFinishing)
    }

    /** The older lobby's Logout (its drawer's waiting-ride row, after the payments sync) signs the driver out to the login form, where a relaunch stays. */
    @Test
    fun theOlderLobbysLogoutEndsAtTheLoginFormAndARelaunchStaysThere() {
        AuthEndpoints.drivers(AuthEndpoints.install(backend)) += AuthEndpoints.Driver("31", "Sam Driver", "966500000031", "secret-31")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-31")
        val lobby = lobbyDrawerRow(16)
        val sync = Robolectric.buildActivity(WaitPaymentsSyncActivity::class.java, forResult(lobby, WaitPaymentsSyncActivity::class.java).intent).setup().get()
        until { sync.isFinishing }
        shadowOf(lobby).receiveResult(sync.intent, shadowOf(sync).resultCode, null)
        Robolectric.buildActivity(LoginActivity::class.java, started(LoginActivity::class.java)).create()
        fun shownScreen() = (Robolectric.buildActivity(NewerMainActivity::class.java, started(NewerMainActivity::class.java)).setup().get()
            .supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController.currentDestination?.id
        assertEquals(null, DriverSessionState.driverSessionResponse?.sessionToken)
        assertEquals(R.id.loginFragment, shownScreen())

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(R.id.loginFragment, shownScreen())
    }

    /** The location provider hands the location service a fix at [lat], [lng], taken at [time]. */
    private fun fixAt(location: LocationTrackingService, lat: Double, lng: Double, time: Long = System.currentTimeMillis()) =
        (LocationTrackingService::class.java.getDeclaredField("locationListener").apply { isAccessible = true }.get(location) as LocationClientListener)
            .onLocationChanged(Location("fused").apply { latitude = lat; longitude = lng; accuracy = 5f; this.time = time })

    private fun <T : android.app.Service> started(type: Class<T>, from: Intent? = null) = Robolectric.buildService(type,
        from ?: generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == type.name }).create().startCommand(0, 1).also { services += it }

    /**
     * After sign-in the older lobby starts the driver service, which publishes the location service's fix; an offer
     * that the ride-offer subscriber delivers (its listener fed as PubNub would) reaches that service, whose
     * RideOfferService opens RideOfferActivityV2 with it; its accept button takes the ride and the older main screen
     * shows the ride's screen, and RideService, the ride's position poll, starts. Gives the lobby and the location service.
     */
    private fun acceptOffer(rideId: String): Pair<ActivityController<MainActivity>, LocationTrackingService> {
        TaxiPositionEndpoints.install(RideEndpoints.install(AuthEndpoints.install(backend)))
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("26", "Sam Driver", "966500000026", "secret-26")
        AuthEndpoints.areas(backend)["26"] = mapOf("code" to "BUE", "name" to "Buenos Aires", "country" to mapOf("acronym" to "AR"), "is_ride_queue_on" to true,
            "driver_help_center_enabled" to true, "report_issue_types" to listOf(mapOf("key" to "fare", "title_en" to "Fare")))
        RideEndpoints.openOffer(backend, rideId, "Sara", "+966500000007", "Main St", 24.71, 46.67)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-26")
        val lobby = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val location = Robolectric.buildService(LocationTrackingService::class.java).create().get()
        fixAt(location, 24.7, 46.6)
        started(DriverService::class.java)
        until { backend.state[TaxiPositionEndpoints.LAST_POSITION] == GeoHash.geoHashStringWithCharacterPrecision(24.7, 46.6, 12) }

        val subscriber = ((app as BaseDriverApplication).generatedComponent() as AppComponent).rideOfferSubscriber()
        val pubNub = PubNub(PNConfiguration(UserId("26")))
        RideOfferSubscriber.RideOfferHandler.RideOfferCallback(subscriber).message(pubNub, PNMessageResult(BasePubSubResult.builder().channel("driver_26").build(),
            JsonParser.parseString("""{"type":"NEW_RIDE","ride":{"_id":"$rideId","street":"Main St","number":"12","reference":"Gate 3","lat":24.71,"lng":46.67,
                "initial_payment_method":{"method":"MONEY","translation":"Cash"},"offer_show_time":20}}""")))
        pubNub.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        val offerIntent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RideOfferService::class.java.name }
        val service = started(RideOfferService::class.java, offerIntent).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RideOfferService::class.java), service.onBind(offerIntent))

        val screen = started(RideOfferActivityV2::class.java)
        val activity = Robolectric.buildActivity(RideOfferActivityV2::class.java, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Main St, 12", activity.findViewById<TextView>(R.id.pickup_address).text.toString())
        assertEquals("Gate 3", activity.findViewById<TextView>(R.id.pickup_reference).text.toString())
        assertEquals(app.getString(R.string.accept), activity.findViewById<Button>(R.id.accept_button).text.toString())
        press(activity.findViewById<Button>(R.id.accept_button))

        until { AppConfig.getInstance().currentRide?.id == rideId }
        lobby.newIntent(started(MainActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val ride = lobby.get().supportFragmentManager.fragments.filterIsInstance<RideFragment>().single()
        assertTrue(ride.isVisible && ride.childFragmentManager.findFragmentById(R.id.map_container) != null)
        started(RideService::class.java)
        return lobby to location
    }

    /** At the pickup the position poll enables start trip, which asks whether the passenger boarded. */
    private fun startTripAtThePickup(lobby: MainActivity, location: LocationTrackingService): BoardQuestionDialogFragment {
        val assigned = lobby.supportFragmentManager.fragments.filterIsInstance<RideAssignedFragment>().single()
        val startTrip = assigned.requireView().findViewById<Button>(R.id.btn_start_trip)
        assertFalse(startTrip.isEnabled)
        fixAt(location, 24.71, 46.67)
        until { startTrip.isEnabled }
        assertEquals(View.GONE, assigned.requireView().findViewById<View>(R.id.view_disabled).visibility)
        assertEquals(app.getString(R.string.start_trip), startTrip.text.toString())
        press(startTrip)
        return assigned.childFragmentManager.findFragmentById(R.id.main_content) as BoardQuestionDialogFragment
    }

    /**
     * The accepted older ride goes from the assigned screen through start trip and boarding to the in-ride
     * screen, whose meter counts the way driven; its charge opens the charge screen with the stand-in's fare for that
     * way (the cash field's amount as a number), whose cash charge ends on the receipt with the earnings and the
     * commission. Back at the lobby the payments sync posts the payment, which ends the ride on the stand-in;
     * RideService stops, and the job history lists the ride, whose details offer to report an issue with it.
     */
    @Test
    fun anAcceptedOfferGoesThroughBoardingAndTheChargeToTheReceipt() {
        RideEndpoints.state(backend).perKm = 500.0 // a tariff whose fare for the way below is above 1,000
        ScreensEndpoints.install(backend)
        val (lobby, location) = acceptOffer("2026")
        press(startTripAtThePickup(lobby.get(), location).requireView().findViewById(R.id.btn_confirm_boarding))

        until { RideEndpoints.state(backend).rides["2026"]!!.status == "IN_RIDE" }
        var inRide: InRideFragment? = null
        until { inRide = lobby.get().supportFragmentManager.fragments.filterIsInstance<InRideFragment>().singleOrNull(); inRide?.isVisible == true && TaximeterManager.getInstance().isActive }
        // two minutes' drive 2 km north from the pickup, a fix a minute
        val start = System.currentTimeMillis() - 120_000
        listOf(24.71, 24.72, 24.73).forEachIndexed { minute, lat -> fixAt(location, lat, 46.67, start + minute * 60_000L) }
        until { TaximeterManager.getInstance().taximeter.locations.size == 4 } // after the pickup
        val driven = FloatArray(1).also { Location.distanceBetween(24.71, 46.67, 24.73, 46.67, it) }[0]
        press(inRide!!.requireView().findViewById(R.id.bt_charge_ride))
        press((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        val chargeIntent = started(PaymentChargeActivity::class.java) // past the lobby that the boarding's ride refresh opened
        val charge = Robolectric.buildActivity(PaymentChargeActivity::class.java, chargeIntent).setup().get()
        val cash = charge.findViewById<TextView>(R.id.tvChargeAmount)
        val amount = cash.text.toString().replace(",", "")
        press(cash)
        val cashDialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(ArrayList<View>().also { cashDialog.window!!.decorView.findViewsWithText(it, amount, View.FIND_VIEWS_WITH_TEXT) }.any { it is EditText })
        press(cashDialog.getButton(DialogInterface.BUTTON_POSITIVE))
        press(charge.findViewById<Button>(R.id.btnCharge))
        press((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val waiting = forResult(charge, PaymentWaitingActivity::class.java)
        val paid = Robolectric.buildActivity(PaymentWaitingActivity::class.java, waiting.intent).setup().get()
        until { paid.isFinishing }
        shadowOf(charge).receiveResult(waiting.intent, shadowOf(paid).resultCode, shadowOf(paid).resultIntent)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) } // the device plays the receipt's sound
        val receipt = Robolectric.buildActivity(PaymentReceiptActivity::class.java,
            started(PaymentReceiptActivity::class.java)).setup().get()
        // the stand-in's fare for the way and the time driven (boarding fee 5, 500 a km, 0.5 a minute) with 15% VAT, less its 20% commission
        val earnings = receipt.findViewById<TextView>(R.id.textViewEarningValue)
        until { earnings.text.isNotEmpty() }
        assertEquals((5 + driven / 1000 * 500 + 2 * 0.5) * 0.95, earnings.text.toString().replace(",", "").toDouble(), 0.02)
        assertEquals("20.0 %", receipt.findViewById<TextView>(R.id.textViewCommissionValue).text.toString())

        press(receipt.findViewById(R.id.btnOk))
        lobby.newIntent(started(MainActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        started(RideService::class.java) { shadowOf(app).nextStoppedService }
        runRequestedPaymentsSync()
        until { RideEndpoints.state(backend).rides["2026"]!!.status == "FINISHED" }

        lobbyDrawerRow(4, lobby.get()) // the job history, after the payments sync
        val sync = Robolectric.buildActivity(WaitPaymentsSyncActivity::class.java, forResult(lobby.get(), WaitPaymentsSyncActivity::class.java).intent).setup().get()
        until { sync.isFinishing }
        shadowOf(lobby.get()).receiveResult(sync.intent, shadowOf(sync).resultCode, null)
        val history = Robolectric.buildActivity(JobHistoryActivity::class.java, started(JobHistoryActivity::class.java)).setup().get()
        press(history.findViewById(R.id.btLastSevenDays))
        val list = history.findViewById<ListView>(R.id.list)
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); list.childCount == 2 }
        assertTrue(ArrayList<View>().also { list.getChildAt(1).findViewsWithText(it, "Main St", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        // the amount the charge showed and the payment carried
        assertTrue(list.getChildAt(1).findViewById<TextView>(R.id.txtValue).text.toString().replace(",", "").contains(amount))
        // no issue is reported yet for the just-paid ride: its details offer the report line
        press(list.getChildAt(1))
        val details = (history.supportFragmentManager.findFragmentByTag(RideWalletTransactionDetailDialogFragment::class.java.name) as DialogFragment).requireDialog()
        assertTrue(details.findViewById<View>(R.id.tvReportAnIssue).isShown)
    }

    /** A new in-ride screen for a ride whose charge screen has opened opens it again from the stored fare and receipt. */
    @Test
    fun anInRideScreenMadeAfterTheChargeOpensTheChargeScreenAgainWithItsReceipt() {
        val (lobby, location) = acceptOffer("2028")
        press(startTripAtThePickup(lobby.get(), location).requireView().findViewById(R.id.btn_confirm_boarding))
        var inRide: InRideFragment? = null
        until { inRide = lobby.get().supportFragmentManager.fragments.filterIsInstance<InRideFragment>().singleOrNull(); inRide?.isVisible == true && TaximeterManager.getInstance().isActive }
        press(inRide!!.requireView().findViewById(R.id.bt_charge_ride))
        press((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val receipt = started(PaymentChargeActivity::class.java).getParcelableExtra<RideReceipt>(PaymentChargeActivity.RIDE_RECEIPT_RESPONSE)!!

        lobby.get().supportFragmentManager.beginTransaction().add(InRideFragment(), null).commitNow()
        assertEquals(receipt, started(PaymentChargeActivity::class.java).getParcelableExtra<RideReceipt>(PaymentChargeActivity.RIDE_RECEIPT_RESPONSE))
    }

    /** A passenger who does not come is reported a no-show; the position poll ends the ride, the driver is free and told. */
    @Test
    fun aPassengerWhoDoesNotComeEndsTheRideAsANoShow() {
        val (lobby, location) = acceptOffer("2027")
        val question = startTripAtThePickup(lobby.get(), location)
        until { question.requireView().findViewById<View>(R.id.btn_no_show).isShown }
        press(question.requireView().findViewById(R.id.btn_no_show))
        val confirm = lobby.get().supportFragmentManager.fragments.filterIsInstance<RideAssignedFragment>().single()
            .childFragmentManager.findFragmentByTag("NoShowDialog") as DialogFragment
        press(confirm.requireView().findViewById(R.id.btn_confirm))

        until { RideEndpoints.state(backend).rides["2027"]!!.status == "NO_SHOW" }
        var main: Intent? = null
        until { main = main ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.hasExtra(MainActivity.EXTRA_RIDE_CANCELLED) }; main != null }
        lobby.newIntent(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AvailabilityManager.getInstance().isBusy)
        assertTrue(lobby.get().supportFragmentManager.fragments.filterIsInstance<LobbyFragment>().single().isVisible)
    }
}
