package me.com.mitario.ui.login

import android.Manifest
import android.os.Looper
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.clickComposeText
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Awaiting verification, where the Connect OTP screen's call button leads: once the
 * remote-config wait is over, retrying asks the verification service whether the call was answered.
 */
@RunWith(RobolectricTestRunner::class)
class AwaitingVerificationFragmentTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "500000007", "secret-7")
    }

    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("base_url" to "", "jeeny_connect_service_url_v2" to "", "ivr_call_retry_time" to "")
        )
        DriverSessionState.driverSessionResponse = null
        backend.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    /** The start, then the awaiting screen for [token] with the arguments the OTP screen passes; the wait runs out. */
    private fun awaitingScreen(token: String): Pair<NavHostFragment, AwaitingVerificationFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "base_url" to backend.url("/"), "jeeny_connect_service_url_v2" to backend.url("/otp-service/api/v2"),
                "ivr_call_retry_time" to "30"
            )
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        host.navController.navigate(
            R.id.awaitingVerificationFragment,
            AwaitingVerificationFragmentArgs("+966500000007", token, "SA", "8001", "911").toBundle()
        )
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        return host to host.childFragmentManager.primaryNavigationFragment as AwaitingVerificationFragment
    }

    @Test
    fun anAnsweredCallOpensASessionAndTheHomeScreen() {
        AuthEndpoints.temporarySessions(backend)["tmp-8"] = AuthEndpoints.TemporarySession("7", callAnswered = true)
        val (host, screen) = awaitingScreen("tmp-8")

        screen.requireView().clickComposeText(screen.translationManager.translate("retry_verification"))
        until { host.navController.currentDestination?.id == R.id.homeFragment }

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        @Suppress("UNCHECKED_CAST")
        assertEquals("7", (backend.state[AuthEndpoints.SESSIONS] as Map<String, String>)[DriverSessionState.driverSessionResponse?.sessionToken])
    }

    @Test
    fun aCallNotAnsweredYetSendsTheDriverToTheOtpScreen() {
        AuthEndpoints.temporarySessions(backend)["tmp-8"] = AuthEndpoints.TemporarySession("7")
        val (host, screen) = awaitingScreen("tmp-8")

        screen.requireView().clickComposeText(screen.translationManager.translate("retry_verification"))
        until { host.navController.currentDestination?.id == R.id.jeenyConnectOTPFragment }

        assertEquals(R.id.jeenyConnectOTPFragment, host.navController.currentDestination?.id)
    }
}
