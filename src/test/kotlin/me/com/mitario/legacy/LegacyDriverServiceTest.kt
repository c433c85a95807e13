package me.com.mitario.legacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.startup.InitializationProvider
import de.greenrobot.event.EventBus
import lib.location.client.LocationClientListener
import me.com.mitario.EasyApp
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.location.LocationTrackingService
import me.com.mitario.location.LocationUpdateEvent
import me.com.mitario.services.DriverService
import me.com.mitario.testing.startAppOn
import me.com.mitario.testing.started
import me.com.mitario.testing.until
import me.com.mitario.ui.activities.LoginActivity
import me.com.mitario.ui.activities.SplashScreenActivity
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
import java.time.Duration

/** The older location tracking service and driver service, started by the intents Android delivers. */
@RunWith(RobolectricTestRunner::class)
class LegacyDriverServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val published = mutableListOf<Location>()
    private val backend = LegacyEndpoints.install(BackendStandIn()).start()

    fun onEvent(event: LocationUpdateEvent) {
        published += event.location
    }

    @After
    fun clear() {
        backend.shutdown()
        EventBus.getDefault().unregister(this)
        LocationTrackingService::class.java.getDeclaredField("lastLocation").apply { isAccessible = true }.set(null, null)
    }

    private fun fix(mock: Boolean) = Location("fused").apply {
        latitude = 24.7; longitude = 46.6; time = System.currentTimeMillis()
        if (mock) extras = Bundle().apply { putBoolean("mockLocation", true) }
    }

    /** A fix as the location provider hands it to the started service's listener. */
    private fun deliver(service: LocationTrackingService, location: Location) {
        val listener = LocationTrackingService::class.java.getDeclaredField("locationListener")
            .apply { isAccessible = true }.get(service) as LocationClientListener
        listener.onLocationChanged(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun requestLocation() = Robolectric.buildService(
        LocationTrackingService::class.java,
        Intent(app, LocationTrackingService::class.java).setAction("ACTION_REQUEST_LOCATION")
    ).create().startCommand(0, 1)

    @Test
    fun aFixIsPublishedAndAFreshOneIsReplayedOnTheNextRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        EventBus.getDefault().register(this)
        val service = requestLocation()

        deliver(service.get(), fix(mock = false))
        assertEquals(24.7, LocationTrackingService.getLatLng()!!.latitude, 0.0)
        assertTrue(LocationTrackingService.hasValidLocation())

        service.startCommand(0, 2)
        assertEquals(listOf(24.7, 24.7), published.map { it.latitude })
    }

    @Test
    fun aMockFixSendsTheDriverToLoginAndIsNotStored() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val service = requestLocation()

        deliver(service.get(), fix(mock = true))

        assertNull(LocationTrackingService.getLatLng())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("me.com.mitario.extra.MOCK_LOCATION_ENABLED", false))
    }

    @Test
    fun withoutLocationPermissionTheRequestRestartsAtTheSplash() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        requestLocation()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("me.com.mitario.ui.activities.SplashScreenActivity", started.component?.className)
    }

    /** The splash the service restarts, with the minimum version above its own (a 415), opens the store page and never login. */
    @Test
    fun aRequiredUpdateAtTheSplashOpensTheStorePageAndNeverLogin() {
        @Suppress("UNCHECKED_CAST")
        (backend.state[LegacyEndpoints.APP_VERSIONS] as MutableMap<String, String>)["minimum"] = "20.1.0"
        startAppOn(backend.url("/"))
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        requestLocation()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, started(SplashScreenActivity::class.java)).setup()

        // The driver allows what the splash asks for; the splash resumes when the permission dialog closes.
        val asked = shadowOf(splash.get()).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        splash.pause().resume()

        until { splash.get().isFinishing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals("market://details?id=me.com.mitario", opened.single { it.action == Intent.ACTION_VIEW }.dataString)
        assertTrue(opened.none { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun theDriverServiceWithoutAConfigLogsOut() {
        Robolectric.buildService(DriverService::class.java, Intent(app, DriverService::class.java)).create().startCommand(0, 1)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("me.com.mitario.extra.FORCE_MANUAL_LOGIN", false))
    }

    /** The driver service alerts through a notification unless a screen is in front (ApplicationObserver's state). */
    @Test
    fun theAppIsActiveOnlyWhileAScreenIsInFront() {
        // Android creates the app's providers at process start; Robolectric creates them on first use.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "me.com.mitario.androidx-startup")
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(EasyApp.getInstance().isActiveState)

        screen.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(EasyApp.getInstance().isPaused)
        screen.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(EasyApp.getInstance().isActiveState || EasyApp.getInstance().isPaused)
    }
}
