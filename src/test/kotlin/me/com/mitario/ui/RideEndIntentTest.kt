package me.com.mitario.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.backend.TaxiPositionEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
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
import org.robolectric.shadows.ShadowDialog
import me.com.mitario.testing.markDeviceOnline

/** The intents that end a ride (sent by PositionManager and the push handler) bring the main screen back home. */
@RunWith(RobolectricTestRunner::class)
class RideEndIntentTest {

    private val backend = TaxiPositionEndpoints.install(RideEndpoints.install(BackendStandIn())).start()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to ""))
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.currentRide = null
        DriverSessionState.enabled = true
        backend.shutdown()
    }

    /** The launcher with the backend's address, then the main screen with [intent] and a stored session in a ride. */
    private fun openMain(intent: Intent): NavHostFragment {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(sessionToken = "session-1")
        DriverSessionState.currentRide = RideEntity(rideId = "ride-3", taxiMeterConfigs = null)
        DriverSessionState.enabled = false

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
    }

    /** The titles of the app's alert dialogs on screen. */
    private fun dialogTitles() = ShadowDialog.getShownDialogs()
        .mapNotNull { it.findViewById<TextView>(R.id.dialogInfoTitleTextView)?.text?.toString() }

    @Test
    fun aRideCancelledByThePassengerClearsTheRideAndOpensHomeWithTheCancelDialog() {
        val host = openMain(MainActivity.createClearTaskIntent(app, true))

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertNull(DriverSessionState.currentRide)
        assertTrue(DriverSessionState.enabled)
        assertEquals(listOf(app.getString(R.string.title_canceled_by_passenger)), dialogTitles())
    }

    @Test
    fun aCompletedRideOpensHomeWithoutTheCancelDialog() {
        val host = openMain(Intent(app, MainActivity::class.java).setAction("me.com.mitario.extra.RIDE_COMPLETED"))

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertTrue(DriverSessionState.enabled)
        assertEquals(emptyList<String>(), dialogTitles())
    }
}
