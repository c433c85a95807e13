package me.com.mitario.ui.login

import android.Manifest
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import java.time.Duration
import androidx.navigation.fragment.NavHostFragment
import app.databinding.LoginByPhoneFragmentBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.press
import me.com.mitario.testing.typeKeys
import me.com.mitario.testing.until
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.stcpay.otp.JeenyConnectOTPFragment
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

/** Sign-in by phone and password, opened from the login screen's phone link. */
@RunWith(RobolectricTestRunner::class)
class LoginByPhoneFragmentTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start()

    @After
    fun stop() {
        DriverSessionState.driverSessionResponse = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("jeeny_connect_service_url" to "", "jeeny_connect_service_url_v2" to ""))
        backend.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The start reaches the login screen; its phone link (shown in Saudi Arabia) opens the phone sign-in screen. */
    private fun phoneLoginScreen(): Pair<NavHostFragment, LoginByPhoneFragmentBinding> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        markDeviceOnline()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("sa")
        // The phone verification service (a new device's code), and its older version, is the stand-in too.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("jeeny_connect_service_url" to backend.url("/otp-service/api/v1"), "jeeny_connect_service_url_v2" to backend.url("/otp-service/api/v2"))
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        splash.hostSelectionInterceptor.setBaseUrl(backend.url("/"))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        press((host.childFragmentManager.primaryNavigationFragment as LoginFragment).binding!!.btnForgot)
        val screen = host.childFragmentManager.primaryNavigationFragment as LoginByPhoneFragment
        return host to screen.binding!!
    }

    /** On the OTP screen, the code sent for its session is typed key by key and verified; home opens. */
    private fun typeTheCodeSent(host: NavHostFragment) {
        until { host.navController.currentDestination?.id == R.id.jeenyConnectOTPFragment }
        assertEquals(R.id.jeenyConnectOTPFragment, host.navController.currentDestination?.id)
        until { AuthEndpoints.temporarySessions(backend).values.singleOrNull()?.code != null }
        // The screen has been shown for a moment (it focuses its first field after 100 ms) before anything is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val otp = (host.childFragmentManager.primaryNavigationFragment as JeenyConnectOTPFragment).binding!!
        otp.otpView.typeKeys(AuthEndpoints.temporarySessions(backend).values.single().code!!)
        press(otp.actionButton)
        until { host.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
    }

    /** The number is set; the password field, which says what it takes, gets the focus from a tap (the number field had it) and the password key by key. */
    private fun signIn(binding: LoginByPhoneFragmentBinding, phone: String, password: String) {
        binding.codeInput.setText(phone)
        assertEquals(binding.root.context.getString(R.string.password), binding.phoneInput.hint?.toString())
        press(binding.phoneInput) { binding.phoneInput.isFocused }
        binding.phoneInput.typeKeys(password)
        press(binding.continueButton)
    }

    @Test
    fun theDriverOnTheDeviceLastUsedReachesTheHomeScreen() {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "+966500000007", "secret-7", device = "a1b2c3d4e5f60718")
        val (host, binding) = phoneLoginScreen()

        signIn(binding, "+966500000007", "secret-7")
        until { host.navController.currentDestination?.id == R.id.homeFragment }

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertEquals("7", DriverSessionState.driverSessionResponse?.driverId)
    }

    @Test
    fun aNewDeviceGoesOnToTheOtpScreenWhoseCodeReachesTheHomeScreenAndTheNextSignInOnItAsksForNoCode() {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "+966500000007", "secret-7", device = "another-device")
        val (host, binding) = phoneLoginScreen()

        signIn(binding, "+966500000007", "secret-7")
        typeTheCodeSent(host)

        // Signed out from the drawer, the driver signs in by phone again on the device just confirmed.
        openFromDrawer(host.requireActivity() as MainActivity, R.id.loginFragment)
        idle()
        press((host.childFragmentManager.primaryNavigationFragment as LoginFragment).binding!!.btnForgot)
        signIn((host.childFragmentManager.primaryNavigationFragment as LoginByPhoneFragment).binding!!, "+966500000007", "secret-7")
        until { host.navController.currentDestination?.id == R.id.homeFragment }

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertEquals(1, AuthEndpoints.temporarySessions(backend).size)
    }

    @Test
    fun whenTheTemporarySessionIsRefusedTheOlderSessionCallsCodeReachesTheHomeScreen() {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "+966500000007", "secret-7", device = "another-device")
        backend.state[AuthEndpoints.TEMPORARY_REFUSED] = true
        val (host, binding) = phoneLoginScreen()

        signIn(binding, "+966500000007", "secret-7")
        typeTheCodeSent(host)

        assertTrue(AuthEndpoints.temporarySessions(backend).values.single().verified)
        assertEquals("7", DriverSessionState.driverSessionResponse?.driverId)
    }

    @Test
    fun continueStaysOffUntilBothTheNumberAndThePasswordAreFilled() {
        val (host, binding) = phoneLoginScreen()

        binding.codeInput.setText("+966500000007")
        binding.phoneInput.setText("")
        assertFalse(binding.continueButton.isEnabled)
        binding.phoneInput.setText("secret-7")
        assertTrue(binding.continueButton.isEnabled)
        assertEquals(R.id.loginByPhoneFragment, host.navController.currentDestination?.id)
    }
}
