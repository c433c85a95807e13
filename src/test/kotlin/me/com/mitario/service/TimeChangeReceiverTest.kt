package me.com.mitario.service

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.DriverApplication
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ServerTimeEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.markDeviceOnline

/** A clock change on the device resyncs the app's clock with the backend's (the manifest's TIME_SET receiver). */
@RunWith(RobolectricTestRunner::class)
class TimeChangeReceiverTest {

    private val backend = ServerTimeEndpoints.install(BackendStandIn()).start()

    private val app = RuntimeEnvironment.getApplication() as DriverApplication

    @After
    fun close() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to ""))
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.lastSyncTime = 0L
        backend.shutdown()
    }

    @Test
    fun aClockChangeTakesTheServerTimeAsTheSyncPoint() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        // The launcher hands the remote base_url to the API client.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(sessionToken = "session-1")

        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 10_000
        while (DriverSessionState.lastSyncTime == 0L && System.currentTimeMillis() < end) Thread.sleep(20)

        @Suppress("UNCHECKED_CAST")
        val answered = backend.state[ServerTimeEndpoints.ANSWERED] as List<Long>
        assertEquals(answered.single(), DriverSessionState.lastSyncTime)
    }
}
