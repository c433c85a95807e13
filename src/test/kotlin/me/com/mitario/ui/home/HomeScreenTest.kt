package me.com.mitario.ui.home

import android.Manifest
import android.location.Location
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.backend.TaxiPositionEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideOfferAlert
import me.com.mitario.ui.facialrecognition.FacialRecognitionFragment
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetFragment
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.domain.manager.RideOfferState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.openDrawer
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.started
import me.com.mitario.testing.until
import me.com.mitario.testing.press

/** The home screen and the ride offer it shows, reached through the real start: the launcher, then the main screen's graph. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /** A Hilt activity of the app's component for the main screen's graph (MainActivity waits for the login screens). */

    private val backend = TaxiPositionEndpoints.install(RideEndpoints.install(BackendStandIn())).start()

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.enabled = true
        DriverSessionState.lastLocation = null
        DriverApplication.setActive(false)
    }

    /** The launcher with the backend's address in the remote config, then home as a stored session opens it. */
    private fun openHome(): Pair<HiltHostActivity, HomeFragment> = openHomeIn().let { (host, _, home) -> host to home }

    private fun openHomeIn(): Triple<HiltHostActivity, NavHostFragment, HomeFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        // The main screen's graph, started at home as a stored session opens it.
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(sessionToken = "session-1")
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        navHost.navController.graph = navHost.navController.navInflater.inflate(R.navigation.main_maps_ride_navigation)
            .apply { setStartDestination(R.id.homeFragment) }
        shadowOf(Looper.getMainLooper()).idle()
        val home = navHost.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        return Triple(host, navHost, home)
    }

    /** Waits for the stand-in's answer to reach the main thread. */
    private fun settle(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun homeShowsTheOnlineDriverStartsTrackingAndGoesOfflineOnTheServer() {
        val (host, home) = openHome()
        val binding = home.binding!!

        assertEquals("Online", binding.textStatus.text.toString())
        assertEquals("Go offline", binding.buttonPrimary.text.toString())
        val started = shadowOf(host.application).nextStartedService
        assertEquals(LocationTrackingService::class.java.name, started?.component?.className)

        RideEndpoints.state(backend).busy = false
        press(binding.buttonPrimary)
        settle { !DriverSessionState.enabled }

        assertTrue(RideEndpoints.state(backend).busy)
        assertEquals(home.translationManager.translate("offline"), binding.textStatus.text.toString())
        assertEquals(home.translationManager.translate("go_online"), binding.buttonPrimary.text.toString())
    }

    @Test
    fun anOfferTheBackendNoLongerHoldsIsRefusedOnAcceptAndItsSheetCloses() {
        val (_, home) = openHome()
        home.handleRideOffer(RideOfferData(rideRequestId = "ride-gone", serviceType = "economy", isOrder = false))
        shadowOf(Looper.getMainLooper()).idle()
        val rides = home.childFragmentManager.findFragmentById(R.id.fcv_ride_bottom_sheet) as NavHostFragment
        assertEquals(R.id.rideOfferBottomSheetFragment, rides.navController.currentDestination?.id)
        val sheet = rides.childFragmentManager.fragments.filterIsInstance<RideOfferBottomSheetFragment>().single()

        press(sheet.binding!!.includedLayout.primaryLabel)
        settle { rides.navController.currentDestination?.id != R.id.rideOfferBottomSheetFragment }

        assertNotEquals(R.id.rideOfferBottomSheetFragment, rides.navController.currentDestination?.id)
        assertTrue(RideEndpoints.state(backend).rides.isEmpty())
        assertEquals(null, DriverSessionState.currentRide)
    }

    @Test
    fun anOfferInTheTaxiPositionAnswerOpensTheOfferSheetOnHome() {
        val (_, home) = openHome()
        RideEndpoints.openOffer(backend, "ride-7", "Sara", "+966500000007", "King Road", 24.71, 46.67)
        DriverSessionState.lastLocation = Location("gps").apply { latitude = 24.7; longitude = 46.6 }
        DriverApplication.setActive(true) // as the app's resumed screens set it (this host is no BaseActivity)

        // GPS is back: home resumes publishing the position, and the answer carries the offer.
        CoroutineScope(Dispatchers.Main).launch { home.connectivityEvent.emitEvent(RideOfferState.Idle) }
        val rides = home.childFragmentManager.findFragmentById(R.id.fcv_ride_bottom_sheet) as NavHostFragment
        until { rides.childFragmentManager.fragments.any { it is RideOfferBottomSheetFragment } } // home publishes every 5 s from its start

        assertEquals(R.id.rideOfferBottomSheetFragment, rides.navController.currentDestination?.id)
        assertEquals("ride-7", home.positionManager.currentRideOffer?.rideRequestId)
        assertTrue((backend.state[TaxiPositionEndpoints.LAST_POSITION] as String).startsWith("th"))
    }

    @Test
    fun aPositionAnswerWithADueVerificationOpensFacialRecognition() {
        // The driver of the stored session is asked to verify their face.
        backend.state[AuthEndpoints.SESSIONS] = mutableMapOf("session-1" to "7")
        TaxiPositionEndpoints.verifications(backend)["7"] = mapOf(
            "verification_required" to true, "message" to "Please verify it is you", "verification_screen_expiry" to 600,
        )
        val (_, navHost, home) = openHomeIn()
        DriverSessionState.lastLocation = Location("gps").apply { latitude = 24.7; longitude = 46.6 }
        DriverApplication.setActive(true)

        CoroutineScope(Dispatchers.Main).launch { home.connectivityEvent.emitEvent(RideOfferState.Idle) }
        settle { navHost.navController.currentDestination?.id == R.id.facialRecognitionFragment }

        assertEquals(R.id.facialRecognitionFragment, navHost.navController.currentDestination?.id)
        val screen = navHost.childFragmentManager.primaryNavigationFragment as FacialRecognitionFragment
        assertEquals("Please verify it is you", screen.binding!!.instructionText.text.toString())
    }

    @Test
    fun aFixFromTheTrackingServiceHomeStartsIsPublishedAsTheTaxiPosition() {
        val (host, home) = openHome()
        val started = shadowOf(host.application).nextStartedService
        val tracking = Robolectric.buildService(LocationTrackingService::class.java, started).create().startCommand(0, 1)
        DriverApplication.setActive(true)

        // A fix from the location provider, as it reaches the service's callback.
        tracking.get().locationCallback.onLocation(Location("fused").apply {
            latitude = 24.7; longitude = 46.6; time = System.currentTimeMillis()
        })
        CoroutineScope(Dispatchers.Main).launch { home.connectivityEvent.emitEvent(RideOfferState.Idle) }
        until { backend.state[TaxiPositionEndpoints.LAST_POSITION] != null }

        assertEquals(24.7, DriverSessionState.lastLocation!!.latitude, 0.0)
        assertTrue((backend.state[TaxiPositionEndpoints.LAST_POSITION] as String).startsWith("th"))
        tracking.destroy()
        LocationTrackingService.lastLocation = null
    }

    /** From the launcher: an offer left to expire leaves home on screen, its Go offline and drawer button taking taps. */
    @Test
    fun anOfferLeftToExpireLeavesHomesGoOfflineAndDrawerButtonTappable() {
        val backend = TaxiPositionEndpoints.install(RideEndpoints.install(AuthEndpoints.install(BackendStandIn()))).start()
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        val main = signInFromLauncher(backend, "secret-7")
        val home = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // the tracking service home started runs the offer's countdown
        val tracking = Robolectric.buildService(LocationTrackingService::class.java,
            started(LocationTrackingService::class.java) { shadowOf(main.application).nextStartedService }).create()
        DriverSessionState.lastLocation = Location("gps").apply { latitude = 24.7; longitude = 46.6 }
        RideEndpoints.state(backend).offerShowTime = 8
        RideEndpoints.openOffer(backend, "ride-8", "Sara", "+966500000007", "King Road", 24.71, 46.67)
        until { "ride-8" in home.positionManager.handledRideRequestIds && home.childFragmentManager.findFragmentById(R.id.fcv_ride_bottom_sheet)!!
            .childFragmentManager.fragments.none { it is RideOfferBottomSheetFragment } } // the ride panel's host is a new one once the offer is gone

        press(home.binding!!.buttonPrimary)
        until { !DriverSessionState.enabled }
        openDrawer(main)
        tracking.destroy()
        backend.shutdown()
    }

    /** With auto volume off an offer's horn sounds at the driver's own volume, and accepting the offer silences it. */
    @Test
    fun theOfferHornSoundsWithAutoVolumeOffAndStopsWhenTheOfferIsAccepted() {
        val tracking = runHorn(autoVolume = false, state = 1) // an offer is showing
        val horn = tracking.get().horn

        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(playerOf(horn)!!.isPlaying)
        tracking.get().onAccept(RideOfferData(rideRequestId = "ride-9", serviceType = "economy", isOrder = false))
        assertNull(playerOf(horn))
        tracking.destroy()
    }

    /** A horn raised to max while no offer shows stays silent; accepting the offer releases it and gives the volume back. */
    @Test
    fun aSilentOfferHornGivesTheVolumeBackWhenTheOfferIsAccepted() {
        val tracking = runHorn(autoVolume = true, state = 0) // no offer is showing
        val horn = tracking.get().horn

        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        tracking.get().onAccept(RideOfferData(rideRequestId = "ride-9", serviceType = "economy", isOrder = false))
        assertNull(playerOf(horn))
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        tracking.destroy()
    }

    private val audio get() = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)

    /** The horn's player; null once it is released. */
    private fun playerOf(horn: RideOfferAlert) =
        RideOfferAlert::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(horn) as MediaPlayer?

    /** Starts the tracking service at volume 3 with the given auto-volume setting and position state, and runs its offer horn. */
    private fun runHorn(autoVolume: Boolean, state: Int): ServiceController<LocationTrackingService> {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceStore.PREFERENCES_NAME, 0).edit()
            .putBoolean("auto_volume_enabled", autoVolume).commit()
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        val tracking = Robolectric.buildService(LocationTrackingService::class.java).create()
        tracking.get().positionManager.state = state
        tracking.get().horn.run()
        return tracking
    }
}
