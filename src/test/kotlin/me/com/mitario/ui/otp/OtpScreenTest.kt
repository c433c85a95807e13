package me.com.mitario.ui.otp

import android.Manifest
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.DeewanEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.typeKeys
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import me.com.mitario.testing.press
import me.com.mitario.testing.until

/**
 * The OTP screen: its code goes out through the SMS gateway stand-in, reached through the
 * gateway address that remote config (jeeny_connect_service_url) hands to the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
class OtpScreenTest {

    private val backend = DeewanEndpoints.install(AuthEndpoints.install(BackendStandIn()), "/connect-service/api/v1").start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "500000007", "secret-7")
        @Suppress("UNCHECKED_CAST")
        (it.state[AuthEndpoints.SESSIONS] as MutableMap<String, String>)["tok-7"] = "7"
    }

    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to "", "jeeny_connect_service_url" to ""))
        DriverSessionState.driverSessionResponse = null
        backend.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Suppress("UNCHECKED_CAST")
    private fun messages() = backend.state[DeewanEndpoints.MESSAGES] as List<DeewanEndpoints.SentMessage>

    /** The launcher, MainActivity with a driver's session, then the OTP screen with its arguments. */
    private fun openOtpScreen(): Pair<NavHostFragment, OtpFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("base_url" to backend.url("/"), "jeeny_connect_service_url" to backend.url("/connect-service/api/v1").toString())
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        runBlocking {
            (app as DriverApplication).dbManager.cacheDriverSessionResponse(
                Gson().fromJson("""{"session_token":"tok-7","driver_id":"7"}""", DriverSessionResponse::class.java)
            )
        }
        until { DriverSessionState.driverSessionResponse?.sessionToken == "tok-7" }
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        host.navController.navigate(R.id.otpFragment, OtpFragmentArgs("secret-7", "966500000007").toBundle())
        // The screen has been shown for a moment (it focuses its first field after 100 ms) before anything is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return host to host.childFragmentManager.primaryNavigationFragment as OtpFragment
    }

    @Test
    fun theCodeTextedToTheDriverOpensTheHomeScreen() {
        val (host, screen) = openOtpScreen()
        until { messages().isNotEmpty() }
        val message = messages().single()
        assertEquals("966500000007", message.recipients)
        val code = Regex("\\d+$").find(message.text)!!.value

        screen.binding!!.otpView.typeKeys(code)
        press(screen.binding!!.verifyButton)
        until { host.navController.currentDestination?.id == R.id.homeFragment }

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun theTextedCodeFilledInAtOnceLetsTheDriverVerify() {
        val (host, screen) = openOtpScreen()
        until { messages().isNotEmpty() }

        screen.binding!!.otpView.setText(Regex("\\d+$").find(messages().single().text)!!.value)
        press(screen.binding!!.verifyButton)
        until { host.navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun aCodeThatWasNotSentIsRefused() {
        val (host, screen) = openOtpScreen()
        until { messages().isNotEmpty() }
        val code = Regex("\\d+$").find(messages().single().text)!!.value

        screen.binding!!.otpView.typeKeys(code.reversed()) // four different digits: never the code itself
        press(screen.binding!!.verifyButton)

        assertEquals(screen.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast())
        assertTrue(host.navController.currentDestination?.id == R.id.otpFragment)
    }
}
