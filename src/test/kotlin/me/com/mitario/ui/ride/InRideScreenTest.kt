package me.com.mitario.ui.ride

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import me.com.mitario.testing.clickComposeText
import me.com.mitario.testing.press
import me.com.mitario.testing.until
import me.com.mitario.ui.ratepassenger.RatePassengerDialog
import me.com.mitario.ui.ride.paymentreceipt.PaymentReceiptFragment
import me.com.mitario.ui.ride.remaingamount.RemainingAmountWaitingFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.backend.TaxiPositionEndpoints
import com.google.gson.JsonParser
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.models.consumer.pubsub.BasePubSubResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.pubnub.RideOfferSubscriber
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.ui.chat.ChatFragment
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.ride.boardquestion.BoardQuestionDialogFragment
import me.com.mitario.ui.ride.boardquestion.ConfirmBoardBottomSheet
import me.com.mitario.ui.ride.inride.InRideFragment
import me.com.mitario.ui.ride.rideassigned.RideAssignedFragment
import me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetFragment
import me.com.mitario.ui.ride.ridecharge.PaymentChargeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

/**
 * A boarded ride on the in-ride screen, reached as home reaches it. The taximeter is one object for
 * the process, so each case runs in a class (and a test JVM) of its own.
 */
@RunWith(RobolectricTestRunner::class)
abstract class InRideScreenBase {

    protected lateinit var mainNav: NavHostFragment
    private lateinit var host: HiltHostActivity
    protected var tracking: ServiceController<LocationTrackingService>? = null

    protected val backend = RideEndpoints.installRatings(TaxiPositionEndpoints.install(RideEndpoints.install(BackendStandIn())), "/rating").start()

    @After
    fun stop() {
        tracking?.destroy()
        TaximeterManager.reset("test end")
        backend.shutdown()
        // the app's database observers write the process-wide session state: they stop before it is cleared for the next test
        runBlocking { DriverApplication.instance.dbManager.scope.coroutineContext.job.cancelAndJoin() }
        LocationTrackingService.lastLocation = null
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.currentRide = null
        DriverSessionState.pendingRide = null
        DriverSessionState.area = null
        DriverSessionState.enabled = true
        DriverApplication.setActive(false)
    }

    protected fun settle(done: () -> Boolean) {
        repeat(150) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    protected fun <T> find(view: android.view.View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Home through the launcher, as a stored session opens it. */
    protected fun openHome(): HomeFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        markDeviceOnline()
        // the test's looper runs the offer countdown a second a turn: offers stay long enough to be answered
        RideEndpoints.state(backend).offerShowTime = 600
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/"),
            "rating_service_url" to backend.url("/rating").toString().trimEnd('/')))
        Robolectric.buildActivity(me.com.mitario.ui.SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(sessionToken = "session-1", driverId = "d1")
        host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        navHost.navController.graph = navHost.navController.navInflater.inflate(R.navigation.main_maps_ride_navigation)
            .apply { setStartDestination(R.id.homeFragment) }
        shadowOf(Looper.getMainLooper()).idle()
        mainNav = navHost
        return navHost.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /** Home at the pickup, with the offer the position answer brings accepted on its sheet. */
    protected fun assignedRide(rideId: String): HomeFragment {
        val home = openHome()
        DriverApplication.setActive(true) // as the app's resumed screens set it (this host is no BaseActivity)
        fix(accuracy = 10f, lat = 24.7101, lng = 46.6701) // at the pickup
        acceptNextOffer(home, rideId)
        return home
    }

    /** The screen of [type] once its view is up in [host]. */
    protected fun <T : Fragment> shown(host: Fragment, type: Class<T>): T {
        var screen: T? = null
        until {
            screen = host.childFragmentManager.fragments.filterIsInstance(type).singleOrNull()?.takeIf { it.view != null && it.isResumed }
            screen != null
        }
        return screen!!
    }

    protected fun rideHost(home: HomeFragment) = home.childFragmentManager.findFragmentById(R.id.fcv_ride_bottom_sheet) as NavHostFragment

    protected fun homeShown() = mainNav.childFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull()?.takeIf { it.view != null && it.isResumed }

    /** An offer opened on the backend, as the next position answer brings it to its sheet. */
    protected fun nextOffer(home: HomeFragment, rideId: String): RideOfferBottomSheetFragment {
        RideEndpoints.openOffer(backend, rideId, "Sara", "+966500000007", "King Road", 24.71, 46.67,
            pickupNeighborhood = "Olaya", pickupCity = "Riyadh", pickupState = "Riyadh Province")
        var sheet: RideOfferBottomSheetFragment? = null
        until {
            sheet = rideHost(home).childFragmentManager.fragments.filterIsInstance<RideOfferBottomSheetFragment>().singleOrNull()
                ?.takeIf { it.view != null && it.arguments?.getParcelable<RideOfferData>("rideOfferData")?.rideRequestId == rideId }
            sheet != null
        }
        return sheet!!
    }

    /** The ride offers whose sheets show in [home] from now on, by id (a sheet left to expire may come and go within one turn). */
    protected fun offerSheets(home: HomeFragment) = mutableListOf<String?>().also { sheets ->
        home.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is RideOfferBottomSheetFragment) sheets += f.arguments?.getParcelable<RideOfferData>("rideOfferData")?.rideRequestId
            }
        }, true)
    }

    /** An offer opened with a short show time and left to expire: its countdown drives the looper's clock, so the sheet comes and goes within one turn. */
    protected fun offerLeftToExpire(home: HomeFragment, rideId: String) {
        val sheets = offerSheets(home)
        RideEndpoints.state(backend).offerShowTime = 8
        RideEndpoints.openOffer(backend, rideId, "Sara", "+966500000007", "King Road", 24.71, 46.67)
        until { rideId in sheets && rideHost(home).childFragmentManager.fragments.none { it is RideOfferBottomSheetFragment } }
        RideEndpoints.state(backend).offerShowTime = 600
    }

    /** The next offer accepted on its sheet: the backend holds a ride of that id and the assigned screen opens. */
    protected fun acceptNextOffer(home: HomeFragment, rideId: String): RideAssignedFragment {
        press(nextOffer(home, rideId).binding!!.includedLayout.primaryLabel)
        val assigned = shown(rideHost(home), RideAssignedFragment::class.java)
        assertEquals(rideId, assigned.ride?.rideId)
        return assigned
    }

    /** A fix from the location provider, as it reaches the tracking service home started. */
    protected fun fix(accuracy: Float, timeOffset: Long = 0, lat: Double = 24.72, lng: Double = 46.68) {
        if (tracking == null) {
            tracking = Robolectric.buildService(LocationTrackingService::class.java, shadowOf(host.application).nextStartedService)
                .create().startCommand(0, 1)
        }
        tracking!!.get().locationCallback.onLocation(Location("fused").apply {
            latitude = lat; longitude = lng; this.accuracy = accuracy; time = System.currentTimeMillis() + timeOffset
        })
    }

    /** The assigned ride's Message opens the ride's chat; the device's Back key then returns to the ride screen, the app still running. */
    protected fun chatThenBack(home: HomeFragment) {
        val screen = shown(rideHost(home), RideAssignedFragment::class.java)
        screen.binding!!.contentBinding.composeView.clickComposeText(screen.translationManager.translate("message"))
        shown(rideHost(home), ChatFragment::class.java)
        val activity = home.requireActivity()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertEquals(R.id.rideAssignedFragment, rideHost(home).navController.currentDestination?.id)
        shown(rideHost(home), RideAssignedFragment::class.java)
    }

    /** "Arrived" once the position answer allows it, then "boarded": the in-ride screen opens. */
    protected fun board(home: HomeFragment): InRideFragment {
        val arrived = shown(rideHost(home), RideAssignedFragment::class.java).binding!!.contentBinding.secondButton
        until { arrived.isEnabled } // the position answer says the passenger is near
        press(arrived)
        press(shown(rideHost(home), BoardQuestionDialogFragment::class.java).binding!!.questionDialog.cancelButton)
        press(find(ShadowDialog.getLatestDialog().window!!.decorView, ConfirmBoardBottomSheet::class.java)!!.binding.labelText)
        return shown(rideHost(home), InRideFragment::class.java)
    }

}

/** Two rides in a row from the launcher, pressing only what the driver sees and may press. */
class InRideScreenTest : InRideScreenBase() {

    @Test
    fun aNoShowThenARideFromOfferToRatingThenARejectedOfferACancelledRideAndAnExpiredOfferEachFollowedByANewOffer() {
        var home = openHome()
        DriverApplication.setActive(true) // as the app's resumed screens set it (this host is no BaseActivity)
        fix(accuracy = 10f, lat = 24.7101, lng = 46.6701) // at the pickup
        val state = RideEndpoints.state(backend)

        val noShow = acceptNextOffer(home, "ride-39").binding!!.contentBinding.secondButton
        until { noShow.isEnabled }
        press(noShow)
        press(shown(rideHost(home), BoardQuestionDialogFragment::class.java).binding!!.questionDialog.confirmButton)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        until { rideHost(home).childFragmentManager.fragments.none { it is BoardQuestionDialogFragment } } // home again
        assertEquals("NO_SHOW", state.rides["ride-39"]!!.status)

        acceptNextOffer(home, "ride-40")
        chatThenBack(home) // the ride panel's new host after the no-show takes Back too
        val screen = board(home)
        assertEquals("IN_RIDE", state.rides["ride-40"]!!.status)
        assertEquals("ride-40", DriverSessionState.currentRide?.rideId) // its own ride, not the no-show's
        assertTrue(TaximeterManager.isRecording)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) // a minute's drive from the pickup
        fix(accuracy = 10f, timeOffset = 60_000, lat = 24.72, lng = 46.68)
        // the trip info follows the taximeter, which counts from the pickup
        until { (screen.binding!!.distanceText.text.removePrefix("Distance: ").removeSuffix(" km").toString().toFloatOrNull() ?: 0f) > 0f }
        val km = screen.binding!!.distanceText.text.removePrefix("Distance: ").removeSuffix(" km").toString().toFloat()
        press(screen.binding!!.statusIncluded!!.buttonAction)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))

        val charge = shown(mainNav, PaymentChargeFragment::class.java)
        assertFalse(charge.binding!!.feeText.isShown) // a cash ride: no "paid successfully online" text
        assertEquals(String.format("%.1f km", km), charge.requireView().findViewById<android.widget.TextView>(R.id.tvDistanceValue).text.toString()) // the receipt's distance, in km
        val rideCard = charge.binding!!.expandableCardOne
        assertFalse(charge.requireView().findViewById<View>(R.id.tvDistanceValue).isShown) // the card starts collapsed: its rows are hidden
        press(rideCard.binding.cardHeader)
        assertTrue(charge.requireView().findViewById<View>(R.id.tvDistanceValue).isShown && !charge.requireView().findViewById<View>(R.id.tvCancellationValue).isShown) // no cancellation fine: its row stays hidden
        val rows = (rideCard.binding.cardContainer.getChildAt(0) as android.view.ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt) }
            .filterIsInstance<android.widget.TextView>().filter { it.isShown }
        assertTrue(rows.size >= 4 && rows.all { it.text.isNotBlank() }) // each shown row has its label and its value
        press(charge.binding!!.primaryButton)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        val receipt = shown(mainNav, PaymentReceiptFragment::class.java)
        val ride = state.rides["ride-40"]!!
        assertTrue(ride.payment!!["value"].toString().toDouble() >= 5.0) // the tariff's fare: its boarding fee at least
        assertTrue(ride.taximeterReports.isNotEmpty()) // the taximeter published

        val rating = shown(receipt, RatePassengerDialog::class.java)
        rating.requireView().findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 3f
        press(rating.requireView().findViewById<com.google.android.material.chip.ChipGroup>(R.id.chipGroupReasons).getChildAt(0))
        press(rating.requireView().findViewById(R.id.btnRate))
        until { state.ratings.isNotEmpty() }
        assertEquals("ride-40", state.ratings.single()["context_id"])
        assertEquals(3.0, state.ratings.single()["rating"])
        assertEquals(listOf("late"), state.ratings.single()["categories"]) // the reason checked below 5 stars
        until { receipt.childFragmentManager.fragments.none { it is RatePassengerDialog } }
        press(receipt.binding!!.doneButton)
        until { mainNav.navController.currentDestination?.id == R.id.homeFragment && homeShown() != null }
        home = homeShown()!!

        val offer = nextOffer(home, "ride-41")
        press(offer.binding!!.includedLayout.secondaryLabel) // rejected
        until { "ride-41" !in state.offers }
        assertEquals("1", state.refused["ride-41"]) // the refusal reaches the server as such
        acceptNextOffer(home, "ride-42")
        assertEquals("ACCEPTED_BY_DRIVER", state.rides["ride-42"]!!.status)

        val cancelled = shown(rideHost(home), RideAssignedFragment::class.java).binding!!.contentBinding.thirdButton
        until { cancelled.isShown } // the position answer allows a cancel
        press(cancelled)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        until { state.rides["ride-42"]!!.status == "CANCELED" }

        offerLeftToExpire(home, "ride-43")
        fix(accuracy = 10f, lat = 24.7101, lng = 46.6701) // at the next pickup
        acceptNextOffer(home, "ride-44")
        assertEquals("ACCEPTED_BY_DRIVER", state.rides["ride-44"]!!.status)

        val second = board(home) // the second ride's meter is its screen's own, and starts from zero
        until { TaximeterManager.isRecording }
        assertEquals(0f, TaximeterManager.distanceInKm)
        fix(accuracy = 80f) // a weak fix: the meter asks its screen for a retry
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<View>(R.id.btn_retry_weak_gps_sheet) != null })
        fix(accuracy = 10f, timeOffset = 1_000)
        shadowOf(Looper.getMainLooper()).idle()
        press(second.binding!!.statusIncluded!!.buttonAction)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        val charge2 = shown(mainNav, PaymentChargeFragment::class.java)
        press(charge2.binding!!.titleText) // the cash amount, entered below the fare
        val amount = charge2.childFragmentManager.fragments.single().requireView()
        amount.findViewById<android.widget.EditText>(R.id.edtChargeAmount).setText("1")
        press(amount.findViewById(R.id.btnDone))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(charge2.getString(R.string.cash_amount),
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.dialogInfoTitleTextView).text.toString())
    }
}

/** A ride past its tariff's long-distance threshold is metered by the long-distance formula. */
class InRideScreenLongDistanceTest : InRideScreenBase() {

    @Test
    fun aRidePastTheLongDistanceThresholdReportsTheLongDistanceFormula() {
        RideEndpoints.state(backend).longDistance = "boardingFee + distanceInKm * 9.0" to 0.5
        val home = openHome()
        DriverApplication.setActive(true)
        fix(accuracy = 10f, lat = 24.7101, lng = 46.6701) // at the pickup
        acceptNextOffer(home, "ride-60")
        val screen = board(home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        fix(accuracy = 10f, timeOffset = 60_000, lat = 24.72, lng = 46.68) // over a kilometre from the pickup
        until { (screen.binding!!.distanceText.text.removePrefix("Distance: ").removeSuffix(" km").toString().toFloatOrNull() ?: 0f) > 0.5f }
        press(screen.binding!!.statusIncluded!!.buttonAction)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))

        press(shown(mainNav, PaymentChargeFragment::class.java).binding!!.primaryButton)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        val ride = RideEndpoints.state(backend).rides["ride-60"]!!
        until { ride.taximeterReports.isNotEmpty() }
        assertTrue(ride.taximeterReports.last().contains("distanceInKm * 9.0"))
    }
}

/** A ride prepaid online below its fare: the charge waits for the passenger's remaining payment, then the ride ends. */
class InRideScreenRemainderTest : InRideScreenBase() {

    @Test
    fun aFareAboveTheOnlinePrepaymentWaitsForTheRestThenTheRideEndsAndTheNextOfferShows() {
        val home = openHome()
        backend.state[AuthEndpoints.SESSIONS] = mutableMapOf("session-1" to "d1")
        AuthEndpoints.areas(backend)["d1"] = mapOf("driver_help_center_number" to "920000050")
        DriverApplication.setActive(true)
        fix(accuracy = 10f, lat = 24.7101, lng = 46.6701)
        val rides = rideHost(home)
        RideEndpoints.openOffer(backend, "ride-50", "Sara", "+966500000007", "King Road", 24.71, 46.67, "APPLE_PAY", 1.0)
        val sheet = shown(rides, RideOfferBottomSheetFragment::class.java)
        press(sheet.binding!!.includedLayout.primaryLabel)
        press(board(home).binding!!.statusIncluded!!.buttonAction)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))

        val wait = shown(mainNav, RemainingAmountWaitingFragment::class.java)
        assertEquals("Waiting for the online payment", wait.binding!!.waitingText.text.toString())
        val dialer = android.content.ComponentName("com.android.dialer", "Dialer") // the device's phone app
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply { addActivityIfNotPresent(dialer)
            addIntentFilterForActivity(dialer, android.content.IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") }) }
        press(wait.binding!!.titleText) // Contact support dials the support number of the driver's area
        assertEquals("tel:920000050", generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.action == Intent.ACTION_DIAL }.data.toString())
        val ride = RideEndpoints.state(backend).rides["ride-50"]!!
        assertTrue(ride.remainingAmount > 0.0)
        assertNull(ride.payment)

        ride.remainingAmount = 0.0 // the passenger pays the rest online; the wait's next poll finds it paid
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); ride.payment != null }
        val paid = shown(mainNav, PaymentChargeFragment::class.java).binding!!
        assertTrue(paid.feeText.isShown && !paid.titleText.isShown) // the online payment's text, not the cash amount
        assertEquals("Back to home", paid.secondaryButton.text.toString())
        press(paid.secondaryButton) // the ride ends: home takes the next offer
        until { homeShown() != null }
        acceptNextOffer(homeShown()!!, "ride-51")
    }
}

/** A next ride offered during a ride: its sheet shows over the ride, which is charged before the next is assigned. */
class InRideScreenNextRideTest : InRideScreenBase() {

    @Test
    fun aNextRideAcceptedInARideWaitsOnTheRideScreenThenTheChargedRideGivesWayToIt() {
        val home = assignedRide("ride-60")
        board(home)
        press(nextOffer(home, "ride-61").binding!!.includedLayout.primaryLabel)
        val screen = shown(rideHost(home), InRideFragment::class.java) // the sheet dismissed: the ride screen again
        assertTrue(screen.binding!!.statusIncluded!!.layoutContainer.isShown) // the next ride's pickup
        assertEquals("Olaya King Road, Riyadh Riyadh Province", screen.binding!!.statusIncluded!!.run { "${textTitle.text}, ${textValue.text}" })
        assertEquals("ride-61", DriverSessionState.pendingRide?.rideId)
        assertEquals("ride-60", DriverSessionState.currentRide?.rideId)

        press(screen.binding!!.statusIncluded!!.buttonAction)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        press(shown(mainNav, PaymentChargeFragment::class.java).binding!!.primaryButton)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        val receipt = shown(mainNav, PaymentReceiptFragment::class.java)
        press(shown(receipt, RatePassengerDialog::class.java).requireView().findViewById(R.id.txtSkip))
        press(receipt.binding!!.doneButton)

        until { homeShown() != null }
        assertEquals("FINISHED", RideEndpoints.state(backend).rides["ride-60"]!!.status)
        assertEquals("ride-61", shown(rideHost(homeShown()!!), RideAssignedFragment::class.java).ride?.rideId)
    }
}

/** A next ride offered during a ride and left to expire: the ride stays on its screen and is charged. */
class InRideScreenNextOfferExpiryTest : InRideScreenBase() {

    @Test
    fun aNextOfferLeftToExpireInARideLeavesTheRideScreenAndItsCharge() {
        val home = assignedRide("ride-66")
        board(home)
        offerLeftToExpire(home, "ride-67")

        press(shown(rideHost(home), InRideFragment::class.java).binding!!.statusIncluded!!.buttonAction)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        shown(mainNav, PaymentChargeFragment::class.java)
    }
}

/** A next ride offered over the ride queue (PubNub) during a ride: its own sheet shows, not the ride's accepted offer. */
class InRideScreenQueuedOfferTest : InRideScreenBase() {

    @Test
    fun aNextOfferFromTheRideQueueShowsItsOwnSheetNotTheRidesAcceptedOne() {
        DriverSessionState.area = AreaEntity(rideQueueOn = true) // the driver's area has the ride queue on
        val home = assignedRide("ride-75") // ride-75 comes before ride-76 in the offers' hash map
        board(home)
        val sheets = offerSheets(home)
        val offer = JsonParser.parseString("""{"type":"NEW_RIDE","ride":{"_id":"ride-76","lat":24.71,"lng":46.67,"street":"King Road","offer_show_time":600}}""")
        val pubNub = PubNub(PNConfiguration(UserId("driver")))
        RideOfferSubscriber.RideOfferHandler.RideOfferCallback(tracking!!.get().pubnubRideManager)
            .message(pubNub, PNMessageResult(BasePubSubResult.builder().channel("ride_offers").build(), offer))
        until { sheets.isNotEmpty() }

        assertEquals(listOf("ride-76"), sheets)
        pubNub.destroy()
    }
}

/** The charge needs a GPS fix. */
class InRideScreenWeakGpsTest : InRideScreenBase() {

    @Test
    fun withoutAGpsFixTheChargeOnlyWarnsOfTheWeakSignal() {
        val home = assignedRide("ride-31")
        LocationTrackingService.lastLocation = null // the tracking service holds no fix, as after Android restarts the app
        val screen = board(home)

        press(screen.binding!!.statusIncluded!!.buttonAction)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(screen.translationManager.translate("weak_gps_connection"), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<android.view.View>(R.id.dialogInfoPositiveButton) != null })
        assertTrue(mainNav.childFragmentManager.fragments.none { it is PaymentChargeFragment })
    }
}

/** The passenger cancels while riding. */
class InRideScreenPassengerCancelTest : InRideScreenBase() {

    @Test
    fun aCancelByThePassengerLeavesTheInRideScreenAndDropsTheRide() {
        val home = assignedRide("ride-32")
        board(home)
        RideEndpoints.state(backend).rides["ride-32"]!!.status = "CANCELED" // as the passenger's cancel leaves it on the backend

        fix(accuracy = 10f) // the next position report learns of it
        until { rideHost(home).childFragmentManager.fragments.none { it is InRideFragment } }

        assertNull(DriverSessionState.currentRide)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}

/** The passenger cancels before boarding, then the next offer is accepted. */
class InRideScreenCancelBeforeBoardingTest : InRideScreenBase() {

    @Test
    fun aCancelByThePassengerBeforeBoardingLeavesNothingOfThatRideWhenTheNextIsAccepted() {
        val home = assignedRide("ride-33")
        val state = RideEndpoints.state(backend)
        state.rides["ride-33"]!!.status = "CANCELED" // as the passenger's cancel leaves it on the backend

        until { rideHost(home).childFragmentManager.fragments.none { it is RideAssignedFragment } } // the next position answer says so
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoNeutralButton))
        val next = acceptNextOffer(home, "ride-34")
        backend.state.remove(TaxiPositionEndpoints.LAST_POSITION)
        until { backend.state[TaxiPositionEndpoints.LAST_POSITION] != null } // a position report of the new ride

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, state.rides["ride-33"]!!.cancelRequests) // no driver's cancel is sent for the passenger's
        assertEquals("ride-34", DriverSessionState.currentRide?.rideId)
        assertEquals("ACCEPTED_BY_DRIVER", state.rides["ride-34"]!!.status)
        assertTrue(next.isResumed)
    }
}
