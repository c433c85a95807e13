package me.com.mitario.ui.activities

import android.content.Intent
import android.webkit.WebView
import androidx.preference.PreferenceFragmentCompat
import com.jsibbold.zoomage.ZoomageView
import com.squareup.picasso.PicassoProvider
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class LegacyInfoScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun fullScreenImageShowsAPlaceholderWhileALocalImageLoads() {
        // Android creates the manifest's providers at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val intent = Intent(app, FullScreenImageActivity::class.java)
            .putExtra("chat_image", "/sdcard/chat/photo.jpg")
        val activity = Robolectric.buildActivity(FullScreenImageActivity::class.java, intent).setup().get()

        val image = activity.findViewById<ZoomageView>(R.id.iv_image)
        assertNotNull(image.drawable)
    }

    @Test
    fun webViewLoadsTheUrlWithTheSessionHeaders() {
        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_URL, "https://help.example.test/notice/7")
            .putExtra(WebViewActivity.EXTRA_TITLE, "Notice")
            .putExtra(WebViewActivity.EXTRA_SESSION_TOKEN, "token-1")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val web = shadowOf(activity.findViewById<WebView>(R.id.notification_webView))
        assertEquals("https://help.example.test/notice/7", web.lastLoadedUrl)
        assertEquals("token-1", web.lastAdditionalHttpHeaders["X-ET"])
        assertEquals("Notice", activity.supportActionBar!!.title)
    }

    @Test
    fun webViewClosesOnThePagesResultAddressThatNoAppTakes() {
        shadowOf(app).checkActivities(true)
        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_URL, "https://cards.example.test/request")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val page = activity.findViewById<WebView>(R.id.notification_webView)

        @Suppress("DEPRECATION")
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "rideapp.driver://result?status=ok")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webViewWithoutAUrlCloses() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsShowTheOptionsAndHideAboutWithoutAreaLinks() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment) as PreferenceFragmentCompat
        assertNotNull(fragment.findPreference("vibrate_enabled"))
        assertNotNull(fragment.findPreference("preferred_map_provider"))
        assertFalse(fragment.findPreference<androidx.preference.Preference>("pref_about_title")!!.isVisible)
        assertNotNull(activity.supportActionBar)
    }

    @Test
    fun settingsLinkTheSessionAreaTerms() {
        DriverSessionState.area = AreaEntity(code = "RUH", termsUrl = "https://example.test/terms")
        try {
            val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment) as PreferenceFragmentCompat

            val terms = fragment.findPreference<androidx.preference.Preference>("pref_terms")!!
            assertTrue(terms.isVisible)
            assertEquals("https://example.test/terms", terms.intent!!.dataString)
            assertFalse(fragment.findPreference<androidx.preference.Preference>("pref_privacy")!!.isVisible)
            assertTrue(fragment.findPreference<androidx.preference.Preference>("pref_about_title")!!.isVisible)
        } finally {
            DriverSessionState.area = null
        }
    }
}
