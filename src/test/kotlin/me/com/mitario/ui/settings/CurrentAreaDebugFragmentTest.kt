package me.com.mitario.ui.settings

import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.testing.loginScreenFromLauncher
import me.com.mitario.testing.press
import me.com.mitario.testing.until
import me.com.mitario.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login screen's logo opens the debug settings, whose one entry shows the session's area. */
@RunWith(RobolectricTestRunner::class)
class CurrentAreaDebugFragmentTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start()

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.area = null
    }

    @Test
    fun theLoginLogoOpensDebugSettingsWhoseEntryShowsTheSessionAreaAsJson() {
        val (_, host) = loginScreenFromLauncher(backend)
        DriverSessionState.area = AreaEntity(code = "RUH", name = "Riyadh")
        press((host.childFragmentManager.primaryNavigationFragment as LoginFragment).binding!!.imgLogo)

        val settings = host.childFragmentManager.primaryNavigationFragment as DebugSettingsFragment
        until { settings.listView.childCount == 1 }
        press(settings.listView.getChildAt(0))

        val area = host.childFragmentManager.primaryNavigationFragment as CurrentAreaDebugFragment
        assertEquals("Current area (RUH)", area.binding!!.toolbar.tbTitleText)
        assertTrue(area.binding!!.tvArea.text.contains("\"code\": \"RUH\""))
    }
}
