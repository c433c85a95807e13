package me.com.mitario.ui.stcpay.otp

import android.Manifest
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.typeKeys
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.press
import me.com.mitario.testing.until

/**
 * The Connect OTP screen on MainActivity's graph, with the app's API and its phone
 * verification service (remote config jeeny_connect_service_url_v2) answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectOtpScreenTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "500000007", "secret-7")
    }

    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to "", "jeeny_connect_service_url_v2" to ""))
        backend.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The launcher, then MainActivity; the OTP screen opens with the arguments its callers pass. */
    private fun openOtpScreen(args: JeenyConnectOTPFragmentArgs): JeenyConnectOTPFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("base_url" to backend.url("/"), "jeeny_connect_service_url_v2" to backend.url("/otp-service/api/v2").toString())
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        host.navController.navigate(R.id.jeenyConnectOTPFragment, args.toBundle())
        // The screen has been shown for a moment (it focuses its first field after 100 ms) before anything is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return host.childFragmentManager.primaryNavigationFragment as JeenyConnectOTPFragment
    }

    @Test
    fun aWrongCodeShowsTheServicesErrorAndTheCodeSentForAPhoneLoginIsVerified() {
        AuthEndpoints.temporarySessions(backend)["tmp-7"] = AuthEndpoints.TemporarySession("7")
        val screen = openOtpScreen(
            JeenyConnectOTPFragmentArgs(NavigationOTP.LOGIN_OTP.name, "+966500000007", "tmp-7", "SA", "", "")
        )
        val session = AuthEndpoints.temporarySessions(backend)["tmp-7"]!!
        until { session.code != null }

        val binding = screen.binding!!
        assertEquals("Verify", binding.actionButton.text.toString())
        assertFalse(binding.actionButton.isEnabled)
        binding.otpView.typeKeys(if (session.code == "1111") "2222" else "1111")
        press(binding.actionButton)
        val wrongCode = Utils.formatErrorMessage("4005", screen.translationManager)
        until { binding.titleText.text.toString() == wrongCode }
        assertEquals(wrongCode, binding.titleText.text.toString())
        assertEquals(View.VISIBLE, binding.titleText.visibility)
        assertFalse(session.verified)

        binding.otpView.typeKeys(session.code!!)
        press(binding.actionButton)
        until { session.verified }

        assertTrue(session.verified)
    }

    @Test
    fun theProgressShownWhileTheCodeIsSentGoesAwayOnceItIsSent() {
        AuthEndpoints.temporarySessions(backend)["tmp-7"] = AuthEndpoints.TemporarySession("7")
        val screen = openOtpScreen(
            JeenyConnectOTPFragmentArgs(NavigationOTP.LOGIN_OTP.name, "+966500000007", "tmp-7", "SA", "", "")
        )
        until { AuthEndpoints.temporarySessions(backend)["tmp-7"]!!.code != null }

        until { !screen.progressDialog!!.isShowing }
    }

    @Test
    fun anUnknownNumberIsRefusedAndTheScreenShowsTheServicesErrorCode() {
        val screen = openOtpScreen(JeenyConnectOTPFragmentArgs(NavigationOTP.STC.name, "+966511111111"))
        val binding = screen.binding!!
        until { binding.titleText.text.isNotEmpty() }

        assertEquals(Utils.formatErrorMessage("4001", screen.translationManager), binding.titleText.text.toString())
    }
}
