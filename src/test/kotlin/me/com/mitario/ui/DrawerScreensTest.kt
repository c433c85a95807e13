package me.com.mitario.ui

import android.graphics.PixelFormat
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import me.com.mitario.backend.DriverRecords
import me.com.mitario.testing.until
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.press
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.ui.login.LoginFragment
import me.com.mitario.ui.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer's entries open their screens in MainActivity's nav host. */
@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
    }

    @After
    fun clearSession() {
        backend.shutdown()
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
    }

    @Test
    fun theHeaderShowsTheSignedInDriversNameCarAndTierBadge() {
        DriverRecords.record(backend, "7") += mapOf("car" to mapOf("model" to "Camry", "license_plate" to "RUH 1234"), "tier" to "gold")
        val main = signInFromLauncher(backend, "secret-7")
        until { main.driverNameTv.text.toString() == "Sam Driver" }

        assertEquals("Car Type: Camry", main.carNameTv.text.toString())
        assertEquals("RUH 1234", main.carPlateTv.text.toString())
        assertEquals(View.VISIBLE, main.driverBadgeTv.visibility)
        assertEquals(main.getColor(R.color.golden), main.driverBadgeTv.currentTextColor)
    }

    @Test
    fun aSecondDriversHeaderCoversTheFirstDriversHeader() {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("8", "Kim Driver", "966500000008", "secret-8")
        val main = signInFromLauncher(backend, "secret-7")
        until { main.driverNameTv.text.toString() == "Sam Driver" }
        openFromDrawer(main, R.id.loginFragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        login.binding!!.inputPhone.setText("secret-8")
        press(login.binding!!.btnSignUp)

        val navView = main.findViewById<NavigationView>(R.id.nav_view)
        val top = { navView.getChildAt(navView.childCount - 1) }
        until { top().findViewById<TextView>(R.id.driverNameTv)?.text.toString() == "Kim Driver" }
        assertEquals(PixelFormat.OPAQUE, top().background.opacity)
    }

    @Test
    fun theDrawersSettingsEntryOpensSettings() {
        val main = signInFromLauncher(backend, "secret-7")
        openFromDrawer(main, R.id.settingsFragment)

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
    }
}
