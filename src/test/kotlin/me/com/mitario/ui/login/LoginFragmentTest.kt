package me.com.mitario.ui.login

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.forgetpassword.ForgetPasswordFragment
import app.databinding.ForgetPasswordFragmentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import me.com.mitario.testing.loginScreenFromLauncher
import me.com.mitario.testing.press
import me.com.mitario.testing.signIn
import me.com.mitario.testing.until

/** The login screen as the start shows it, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7", email = "sam@driver.example")
    }

    @After
    fun stop() = backend.shutdown()

    /** Launcher, then MainActivity on the login screen, with the app's calls going to the stand-in. */
    private fun loginScreen(): Pair<MainActivity, LoginFragment> {
        val (main, host) = loginScreenFromLauncher(backend)
        return main to host.childFragmentManager.primaryNavigationFragment as LoginFragment
    }

    @Test
    fun theDriversPasswordOpensASessionAndTheHomeScreen() {
        val (main, fragment) = loginScreen()
        val navController = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController

        signIn(fragment, "secret-7")
        until { navController.currentDestination?.id == R.id.homeFragment }

        assertEquals("7", DriverSessionState.driverSessionResponse?.driverId)
        assertTrue(DriverSessionState.driverSessionResponse?.sessionToken.isNullOrEmpty().not())
        assertEquals(R.id.homeFragment, navController.currentDestination?.id)
    }

    @Test
    fun eachButtonShowsTheWordsOfWhatItDoes() {
        // In Saudi Arabia, where the screen offers sign-in by phone.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("sa")
        val (_, fragment) = loginScreen()
        val binding = fragment.binding!!

        // Sign-in, the sign-up page and sign-in by phone, as the screen's listeners wire them.
        mapOf(R.string.login to binding.btnSignUp, R.string.signup to binding.btnSignIn, R.string.login_with_phone to binding.btnForgot).forEach { (words, button) ->
            val shown = ArrayList<View>().also { fragment.requireView().findViewsWithText(it, fragment.getString(words), View.FIND_VIEWS_WITH_TEXT) }
            assertEquals(listOf<View>(button), shown.filter { (it as TextView).text.toString() == fragment.getString(words) })
        }
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheBackendsErrorCode() {
        val (_, fragment) = loginScreen()

        val shown = ShadowToast.shownToastCount()
        signIn(fragment, "not-the-password")
        until { ShadowToast.shownToastCount() > shown }

        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("401"))
    }

    @Test
    fun anotherDevicesIdIsRefusedBeforeAnyCall() {
        val (_, fragment) = loginScreen()

        fragment.binding!!.inputPassword.setText("someone-elses-device")
        signIn(fragment, "secret-7")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(fragment.getString(R.string.invalid_username_password), ShadowToast.getTextOfLatestToast())
        assertTrue(DriverSessionState.driverSessionResponse?.sessionToken.isNullOrEmpty())
    }

    @Test
    fun aTestIdThatIsNotThisDevicesIsRefusedToo() {
        val (_, fragment) = loginScreen()

        fragment.binding!!.inputPassword.setText("DEBUG_IMEI_PLACEHOLDER")
        signIn(fragment, "secret-7")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(fragment.getString(R.string.invalid_username_password), ShadowToast.getTextOfLatestToast())
        assertTrue((backend.state[AuthEndpoints.SESSIONS] as Map<*, *>).isEmpty())
    }

    @Test
    fun aForgottenPasswordIsSentToTheDriversEmail() {
        val (main, fragment) = loginScreen()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

        press(fragment.binding!!.txtSubtitle)
        val forget = host.childFragmentManager.primaryNavigationFragment as ForgetPasswordFragment
        val binding = forget.binding as ForgetPasswordFragmentBinding
        press(binding.emailInput)
        binding.emailInput.setText("sam@driver.example")
        assertFalse(binding.submitButton.isShown) // the call-center button shows once the reset is sent
        press(binding.cancelButton)
        until { binding.messageText.text.isNotEmpty() }
        assertTrue(binding.submitButton.isShown)

        assertEquals(forget.getString(R.string.forgot_password), binding.messageText.text.toString())
        assertEquals(listOf("sam@driver.example"), backend.state[AuthEndpoints.RESET_REQUESTS])
        // The call-center button opens the dialer on the support number.
        press(binding.submitButton)
        assertEquals("tel", generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL }?.data?.scheme)
    }
}
