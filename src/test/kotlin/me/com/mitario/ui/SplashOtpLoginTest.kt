package me.com.mitario.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.DriverApplication
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.until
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

/**
 * The OTP auto-login: the launcher opened by the "jc_login_otp" push turns the number the
 * driver last signed in with into a temporary session and then a session, with the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SplashOtpLoginTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "500000007", "secret-7")
    }

    private val app = RuntimeEnvironment.getApplication() as DriverApplication

    init {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c0e1b2d4a67")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        // What the phone sign-in screen stored when the driver last entered the number.
        app.sharedPref.putValue("collective_phone_number", "+966500000007")
        app.sharedPref.putValue("previous_code", "SA")
    }

    @After
    fun close() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to ""))
        DriverSessionState.driverSessionResponse = null
        backend.shutdown()
    }

    /** The launcher as the push's notification opens it; remote config answers before it starts. */
    private fun launchFromPush(): SplashActivity {
        val controller = Robolectric.buildActivity(
            SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("key", "jc_login_otp")
        ).create()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.start().postCreate(null).resume().visible().get()
    }

    @Test
    fun aNumberVerifiedByTheServiceSignsInAndOpensTheMainScreen() {
        @Suppress("UNCHECKED_CAST")
        (backend.state.getOrPut(AuthEndpoints.VERIFIED_PHONES) { mutableSetOf<String>() } as MutableSet<String>) += "500000007"

        val splash = launchFromPush()
        var next: Intent? = null
        until { next = shadowOf(splash).peekNextStartedActivity(); next != null }

        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val token = DriverSessionState.driverSessionResponse?.sessionToken
        @Suppress("UNCHECKED_CAST")
        assertEquals("7", (backend.state[AuthEndpoints.SESSIONS] as Map<String, String>)[token])
    }

    @Test
    fun aNumberNotYetVerifiedIsRefusedWithARetry() {
        val splash = launchFromPush()
        until { ShadowDialog.getLatestDialog() != null }

        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertNull(DriverSessionState.driverSessionResponse?.sessionToken)
    }
}
