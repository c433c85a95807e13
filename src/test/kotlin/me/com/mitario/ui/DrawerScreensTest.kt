package me.com.mitario.ui

import android.Manifest
import android.os.Looper
import android.view.View
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.DriverRecords
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.until
import me.com.mitario.ui.login.LoginFragment
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.DriverReferralConfigsEntity
import me.com.mitario.data.datasource.local.entity.driver_session.ReferralTemplateLocaleEntity
import me.com.mitario.data.datasource.local.entity.driver_session.ShareableReferralTemplateLocaleEntity
import me.com.mitario.ui.referdriver.ReferDriverFragment
import me.com.mitario.ui.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drawer's entries open their screens in MainActivity's nav host. */
@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {

    @After
    fun clearSession() {
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
    }

    private fun openFromDrawer(item: Int): NavHostFragment {
        // The device has an id, as the login entry screen reads it.
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
    }

    @Test
    fun theAreasReferralEntryOpensReferADriver() {
        DriverSessionState.area = AreaEntity().apply {
            driverReferralConfigs = DriverReferralConfigsEntity(
                isDriverReferralEnabled = true,
                driverReferralTemplateLocale = ReferralTemplateLocaleEntity(),
                driverShareableReferralTemplateLocale = ShareableReferralTemplateLocaleEntity()
            )
        }
        val host = openFromDrawer(R.id.referDriverFragment)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ReferDriverFragment)
    }

    @Test
    fun theHeaderShowsTheSignedInDriversNameCarAndTierBadge() {
        val backend = AuthEndpoints.install(BackendStandIn()).start()
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        DriverRecords.record(backend, "7") += mapOf("car" to mapOf("model" to "Camry", "license_plate" to "RUH 1234"), "tier" to "gold")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        markDeviceOnline()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.hostSelectionInterceptor.setBaseUrl(backend.url("/"))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as LoginFragment).binding!!.apply {
            inputPhone.setText("secret-7")
            btnSignUp.performClick()
        }
        until { main.driverNameTv.text.toString() == "Sam Driver" }

        assertEquals("Car Type: Camry", main.carNameTv.text.toString())
        assertEquals("RUH 1234", main.carPlateTv.text.toString())
        assertEquals(View.VISIBLE, main.driverBadgeTv.visibility)
        assertEquals(main.getColor(R.color.golden), main.driverBadgeTv.currentTextColor)
        backend.shutdown()
    }

    @Test
    fun theDrawersSettingsEntryOpensSettings() {
        val host = openFromDrawer(R.id.settingsFragment)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
    }
}
