package me.com.mitario.ui.activities

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.domain.model.dataclass.ExtraData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older screens open the current bulletin board through BulletinBoardActivity (drawer entry of the older main screen). */
@RunWith(RobolectricTestRunner::class)
class LegacyGraphScreensTest {

    @After
    fun clearArea() {
        DriverSessionState.area = null
    }

    @Test
    fun bulletinBoardActivityShowsTheAreaBoardPage() {
        DriverSessionState.area = AreaEntity(code = "RUH", extra = ExtraData("https://board.example/ruh"))
        val intent = Intent(RuntimeEnvironment.getApplication(), BulletinBoardActivity::class.java)
        val activity = Robolectric.buildActivity(BulletinBoardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertEquals(R.id.webViewFragment, host.navController.currentDestination?.id)
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("https://board.example/ruh", shadowOf(page.findViewById<WebView>(R.id.notification_webView)).lastLoadedUrl)
    }
}
