package me.com.mitario.ui.bulletinboard

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.domain.model.dataclass.ExtraData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BulletinBoardFragmentTest {

    @After
    fun clearArea() {
        DriverSessionState.area = null
    }

    /** The bulletin board opens the current area's board page in the web view, under its title. */
    @Test
    fun opensTheAreaBoardPageInTheWebView() {
        DriverSessionState.area = AreaEntity(code = "RUH", extra = ExtraData("https://board.example/ruh"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.main_maps_ride_navigation)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.webViewFragment, host.navController.currentDestination?.id)
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("https://board.example/ruh", shadowOf(page.findViewById<WebView>(R.id.notification_webView)).lastLoadedUrl)
        assertEquals(
            activity.getString(R.string.bulletin_board),
            page.findViewById<me.com.mitario.core.widgets.toolbarview.ToolBarView>(R.id.toolbar).tbTitleText
        )
    }

    /** A link on the board page to an address that no installed app takes (mail, on this device) is kept from the page, without a crash. */
    @Test
    fun aLinkThatNoAppTakesDoesNotCrashThePage() {
        DriverSessionState.area = AreaEntity(code = "RUH", extra = ExtraData("https://board.example/ruh"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).checkActivities(true)
        val host = NavHostFragment.create(R.navigation.main_maps_ride_navigation)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.id.notification_webView)

        @Suppress("DEPRECATION")
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "mailto:board@example.test"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://board.example/ruh", shadowOf(page).lastLoadedUrl)
    }
}
