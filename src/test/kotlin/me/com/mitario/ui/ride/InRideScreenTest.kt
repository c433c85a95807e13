package me.com.mitario.ui.ride

import android.Manifest
import android.location.Location
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.backend.TaxiPositionEndpoints
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.ride.boardquestion.BoardQuestionDialogFragment
import me.com.mitario.ui.ride.boardquestion.ConfirmBoardBottomSheet
import me.com.mitario.ui.ride.inride.InRideFragment
import me.com.mitario.ui.ride.rideassigned.RideAssignedFragment
import me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetFragment
import me.com.mitario.ui.ride.ridecharge.PaymentChargeFragment
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * A boarded ride on the in-ride screen, reached as home reaches it. The taximeter is one object for
 * the process and starts once, so each case runs in a class (and a test JVM) of its own.
 */
@RunWith(RobolectricTestRunner::class)
abstract class InRideScreenBase {

    protected lateinit var mainNav: NavHostFragment
    private lateinit var host: HiltHostActivity
    private var tracking: ServiceController<LocationTrackingService>? = null

    protected val backend = TaxiPositionEndpoints.install(RideEndpoints.install(BackendStandIn())).start()

    @After
    fun stop() {
        tracking?.destroy()
        TaximeterManager.reset("test end")
        backend.shutdown()
        LocationTrackingService.lastLocation = null
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.currentRide = null
        DriverSessionState.pendingRide = null
        DriverApplication.setActive(false)
    }

    protected fun settle(done: () -> Boolean) {
        repeat(150) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun <T> find(view: android.view.View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Home through the launcher, an accepted offer, "arrived" and a boarded answer to the board question. */
    protected fun boardedRide(rideId: String): Pair<HomeFragment, NavHostFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        markDeviceOnline()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        Robolectric.buildActivity(me.com.mitario.ui.SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(sessionToken = "session-1")
        host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        navHost.navController.graph = navHost.navController.navInflater.inflate(R.navigation.main_maps_ride_navigation)
            .apply { setStartDestination(R.id.homeFragment) }
        shadowOf(Looper.getMainLooper()).idle()
        val home = navHost.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        mainNav = navHost

        RideEndpoints.openOffer(backend, rideId, "Sara", "+966500000007", "King Road", 24.71, 46.67)
        home.handleRideOffer(RideOfferData(rideRequestId = rideId, serviceType = "economy", isOrder = false))
        shadowOf(Looper.getMainLooper()).idle()
        val rides = home.childFragmentManager.findFragmentById(R.id.fcv_ride_bottom_sheet) as NavHostFragment
        rides.childFragmentManager.fragments.filterIsInstance<RideOfferBottomSheetFragment>().single()
            .binding!!.includedLayout.primaryLabel.performClick()
        var assigned: RideAssignedFragment? = null
        settle {
            assigned = rides.childFragmentManager.fragments.filterIsInstance<RideAssignedFragment>().singleOrNull()?.takeIf { it.view != null }
            assigned != null
        }
        assigned!!.binding!!.contentBinding.secondButton.performClick()
        var question: BoardQuestionDialogFragment? = null
        settle {
            question = rides.childFragmentManager.fragments.filterIsInstance<BoardQuestionDialogFragment>().singleOrNull()?.takeIf { it.view != null }
            question != null
        }
        question!!.binding!!.questionDialog.cancelButton.performClick()
        find(ShadowDialog.getLatestDialog().window!!.decorView, ConfirmBoardBottomSheet::class.java)!!.binding.labelText.performClick()
        settle { DriverSessionState.currentRide?.status == RideStatus.IN_RIDE }
        return home to rides
    }

    /** A fix from the location provider, as it reaches the tracking service home started. */
    protected fun fix(accuracy: Float, timeOffset: Long = 0) {
        if (tracking == null) {
            tracking = Robolectric.buildService(LocationTrackingService::class.java, shadowOf(host.application).nextStartedService)
                .create().startCommand(0, 1)
        }
        tracking!!.get().locationCallback.onLocation(Location("fused").apply {
            latitude = 24.72; longitude = 46.68; this.accuracy = accuracy; time = System.currentTimeMillis() + timeOffset
        })
    }

    /** The position manager reports the ride started; home shows the in-ride screen in its ride nav host. */
    protected fun inRide(home: HomeFragment, rides: NavHostFragment): InRideFragment {
        home.positionManager.updateRideStartedEvent(DriverSessionState.currentRide!!)
        var screen: InRideFragment? = null
        settle {
            screen = rides.childFragmentManager.fragments.filterIsInstance<InRideFragment>().singleOrNull()?.takeIf { it.view != null }
            screen != null
        }
        assertEquals(R.id.inRideFragment, rides.navController.currentDestination?.id)
        return screen!!
    }

}

/** The taximeter runs and the charge settles the fare for the payment screen. */
class InRideScreenTest : InRideScreenBase() {

    @Test
    fun aBoardedRideRunsTheTaximeterAndTheChargeOpensThePaymentScreenWithTheSettledFare() {
        val (home, rides) = boardedRide("ride-30")
        fix(accuracy = 10f)
        val screen = inRide(home, rides)
        settle { TaximeterManager.isRecording }

        assertTrue(TaximeterManager.isRecording)
        val footer = screen.binding!!.statusIncluded!!
        assertEquals(screen.translationManager.translate("charge_ride"), footer.buttonAction.text.toString())
        fix(accuracy = 12f, timeOffset = 1000)

        footer.buttonAction.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialogInfoPositiveButton).performClick()
        var charge: PaymentChargeFragment? = null
        settle {
            charge = mainNav.childFragmentManager.fragments.filterIsInstance<PaymentChargeFragment>().singleOrNull()?.takeIf { it.view != null }
            charge != null
        }

        assertEquals(R.id.paymentChargeFragment, mainNav.navController.currentDestination?.id)
        assertEquals(RideStatus.PENDING_PAYMENT, DriverSessionState.currentRide?.status)
        assertTrue(charge!!.binding!!.titleText.text.isNotEmpty())
    }

}

/** The charge needs a GPS fix. */
class InRideScreenWeakGpsTest : InRideScreenBase() {

    @Test
    fun withoutAGpsFixTheChargeOnlyWarnsOfTheWeakSignal() {
        val (home, rides) = boardedRide("ride-31")
        val screen = inRide(home, rides)

        screen.binding!!.statusIncluded!!.buttonAction.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(screen.translationManager.translate("weak_gps_connection"), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<android.view.View>(R.id.dialogInfoPositiveButton) != null })
        assertTrue(mainNav.childFragmentManager.fragments.none { it is PaymentChargeFragment })
    }
}
