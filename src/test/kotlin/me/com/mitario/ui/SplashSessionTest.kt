package me.com.mitario.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.SessionEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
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
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.press
import me.com.mitario.testing.until

/**
 * The launcher with a stored session: SplashViewModel → ValidateSessionUseCase →
 * SplashRepositoryImpl → ApiService asks the backend stand-in, reached through the remote
 * base_url that the splash screen hands to the API client.
 */
@RunWith(RobolectricTestRunner::class)
class SplashSessionTest {

    private val backend = SessionEndpoints.install(BackendStandIn()).start()

    private val app = RuntimeEnvironment.getApplication() as DriverApplication

    init {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        // A device always has an Android id; the session request sends it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c0e1b2d4a67")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("d1", "Sam", "500000001", "secret")
    }

    @After
    fun close() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to "", "disable_area_config" to ""))
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.area = null
        backend.shutdown()
    }

    /** Stores a session through the app's database, which the application mirrors into DriverSessionState. */
    private fun storeSession(token: String) {
        runBlocking {
            app.dbManager.cacheDriverSessionResponse(
                Gson().fromJson("""{"session_token":"$token","driver_id":"d1"}""", DriverSessionResponse::class.java)
            )
        }
        until { DriverSessionState.driverSessionResponse?.sessionToken == token }
    }

    /**
     * Creates the splash screen and lets remote config answer (the screen hands its base_url to
     * the API client) before the screen starts and checks the session.
     */
    private fun launch(): SplashActivity {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.start().postCreate(null).resume().visible().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun validated() = backend.state[SessionEndpoints.VALIDATED] as List<String>

    @Test
    fun aStoredSessionThatTheBackendKnowsOpensTheMainScreen() {
        (backend.state[AuthEndpoints.SESSIONS] as MutableMap<String, String>)["tok-1"] = "d1"
        storeSession("tok-1")

        val splash = launch()
        var next: Intent? = null
        until { next = shadowOf(splash).peekNextStartedActivity(); next != null }

        assertEquals(listOf("tok-1"), validated())
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals("tok-1", DriverSessionState.driverSessionResponse?.sessionToken)
    }

    @Test
    fun aSessionTheBackendRefusesLogsTheDriverOut() {
        storeSession("stale")

        val splash = launch()
        var next: Intent? = null
        until { next = shadowOf(splash).peekNextStartedActivity(); next != null }

        // LogoutUtil: the session token is dropped and the main screen opens on the login start.
        assertEquals(listOf("stale"), validated())
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertNull(DriverSessionState.driverSessionResponse?.sessionToken)
    }

    @Test
    fun aDisabledCityOpensTheMaintenanceScreen() {
        DriverSessionState.area = AreaEntity(id = 1, code = "RUH")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("disable_area_config" to """{"resume_at":null,"countries":[],"cities":["RUH"]}""")
        )

        launch()

        // ServiceStateValidator, called back by remote config, turns the service off.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(UnderMaintenanceActivity::class.java.name, next?.component?.className)
        assertEquals(false, app.sharedPref.getValue("service_enabled", true))
        // Its OK, under the message, closes the app.
        val screen = Robolectric.buildActivity(UnderMaintenanceActivity::class.java, next).setup().get()
        press(screen.findViewById(R.id.ok))
        assertTrue(screen.isFinishing)
    }
}
