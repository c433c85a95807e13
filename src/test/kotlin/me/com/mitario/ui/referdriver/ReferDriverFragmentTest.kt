package me.com.mitario.ui.referdriver

import android.content.ClipboardManager
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.DriverRecords
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.press
import me.com.mitario.testing.signInFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+en")
class ReferDriverFragmentTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start()

    @After
    fun clearSession() {
        backend.shutdown()
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
    }

    /** Opened from the drawer, refer-a-driver fills the area's template with the driver's code from the sign-in answer and copies the shareable text. */
    @Test
    fun showsTheDriversCodeInTheFilledTemplateAndCopiesTheShareableText() {
        Locale.setDefault(Locale.ENGLISH)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        DriverRecords.record(backend, "7") += mapOf("driver_referral_code" to "DRV42")
        AuthEndpoints.areas(backend)["7"] = mapOf(
            "name" to "Riyadh", "area_driver_referral_configs" to mapOf(
                "is_driver_referral_enabled" to true, "driver_referral_template" to "Earn [amount] [currencyCode] with [referralCode]",
                "driver_referral_bonus" to 50, "driver_referral_bonus_currency_code" to "SAR",
                "driver_shareable_referral_template" to "Join with [referralCode] for [amount] [currencyCode]",
            )
        )
        val main = signInFromLauncher(backend, "secret-7")
        openFromDrawer(main, R.id.referDriverFragment)

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val binding = (host.childFragmentManager.primaryNavigationFragment as ReferDriverFragment).binding!!
        assertEquals("DRV42", binding.referralDescText.text.toString())
        assertEquals("Earn 50 SAR with DRV42", binding.referralCodeText.text.toString())

        press(binding.copyIcon)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Join with DRV42 for 50 SAR", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
