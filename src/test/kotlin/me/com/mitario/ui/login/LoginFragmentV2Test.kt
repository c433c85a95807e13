package me.com.mitario.ui.login

import android.Manifest
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.clickComposeText
import me.com.mitario.testing.composeTextCount
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.typeKeys
import me.com.mitario.testing.typeIntoComposeField
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.stcpay.otp.JeenyConnectOTPFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.press
import me.com.mitario.testing.until

/** Sign-in by phone number: onboarding's login button, the number sheet, then the OTP screen. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentV2Test {

    private val backend = AuthEndpoints.install(BackendStandIn()).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "500000007", "secret-7")
    }

    @After
    fun stop() {
        DriverSessionState.driverSessionResponse = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to "", "jeeny_connect_service_url_v2" to ""))
        backend.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The start with sign-in by OTP switched on opens onboarding; its login button opens the number sheet. */
    private fun numberSheet(): NavHostFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("base_url" to backend.url("/"), "jeeny_connect_service_url_v2" to backend.url("/otp-service/api/v2"))
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        app.getSharedPreferences("JeenySharedPreferences", 0).edit().putBoolean("enable_login_with_otp_phase1", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.onboardFragment, host.navController.currentDestination?.id)
        host.requireView().clickComposeText(main.getString(R.string.login))
        idle()
        assertEquals(R.id.loginFragmentV2, host.navController.currentDestination?.id)
        return host
    }

    @Test
    fun aKnownNumberGetsATemporarySessionAndTheCodeSentForItSignsInToHome() {
        val host = numberSheet()

        host.requireView().typeIntoComposeField("500000007")
        idle()
        host.requireView().clickComposeText("Next")
        until { host.navController.currentDestination?.id == R.id.jeenyConnectOTPFragment }

        assertEquals(R.id.jeenyConnectOTPFragment, host.navController.currentDestination?.id)
        val session = AuthEndpoints.temporarySessions(backend).values.single()
        assertEquals("7", session.driverId)
        until { session.code != null }
        assertNotNull(session.code)

        // The screen has been shown for a moment (it focuses its first field after 100 ms) before anything is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val otp = (host.childFragmentManager.primaryNavigationFragment as JeenyConnectOTPFragment).binding!!
        otp.otpView.typeKeys(session.code!!)
        press(otp.actionButton)
        until { host.navController.currentDestination?.id == R.id.homeFragment }

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertEquals("7", DriverSessionState.driverSessionResponse?.driverId)
        assertTrue(DriverSessionState.driverSessionResponse?.sessionToken.isNullOrEmpty().not())
    }

    @Test
    fun nextWithoutANumberAsksForOne() {
        val host = numberSheet()
        val label = host.getString(R.string.enter_mobile_num_label)
        val before = host.requireView().composeTextCount(label)

        host.requireView().clickComposeText("Next")
        idle()

        assertEquals(before + 1, host.requireView().composeTextCount(label))
        assertEquals(R.id.loginFragmentV2, host.navController.currentDestination?.id)
        assertTrue(AuthEndpoints.temporarySessions(backend).isEmpty())
    }
}
