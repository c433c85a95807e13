package me.com.mitario.ui.activities

import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.managers.DriverManager
import me.com.mitario.testing.lobbyDrawerRow
import me.com.mitario.testing.press
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.started
import me.com.mitario.testing.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older screens open the current bulletin board through BulletinBoardActivity (drawer entry of the older main screen). */
@RunWith(RobolectricTestRunner::class)
class LegacyGraphScreensTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()

    @After
    fun stop() {
        DriverManager.getInstance().setDriver(null)
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
        backend.shutdown()
    }

    /** The bulletin board shows the area's board page; its toolbar back, or the device Back, leaves it to the lobby. */
    @Test
    fun theOlderDrawersBulletinBoardShowsTheAreaPageAndBackLeavesIt() {
        AuthEndpoints.install(backend)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("61", "Sam Driver", "966500000061", "secret-61")
        AuthEndpoints.areas(backend)["61"] = mapOf("code" to "RUH", "extra" to mapOf("bulletin_board" to "https://board.example/ruh"))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-61")
        val lobby = lobbyDrawerRow(9) // the bulletin row (the shared labels' entry 9)
        fun board() = Robolectric.buildActivity(BulletinBoardActivity::class.java, started(BulletinBoardActivity::class.java)).setup().get()
            .also { until { (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id == R.id.webViewFragment } }
        val activity = board()
        val page = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("https://board.example/ruh", shadowOf(page.findViewById<WebView>(R.id.notification_webView)).lastLoadedUrl)

        press(page.findViewById(R.id.ivLeftIcon))
        until { activity.isFinishing }
        lobbyDrawerRow(9, lobby)
        val again = board()
        again.onBackPressed()
        until { again.isFinishing }
        assertFalse(lobby.isFinishing)
    }
}
