package me.com.mitario.ui.elm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.RemoteMessage
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import me.com.mitario.testing.press

@RunWith(RobolectricTestRunner::class)
class ElmBottomSheetTest {

    @Test
    @Config(application = EasyApp::class)
    fun actionClosesNotifiesAndOpensTheLink() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closed = 0
        val sheet = ElmBottomSheet(activity)
        sheet.setup("https://elm.example.test/doc", "Renew your licence", "Licence") { closed++ }
        activity.setContentView(sheet)

        assertEquals("Renew your licence", sheet.binding.messageText.text.toString())
        assertEquals("Licence", sheet.binding.titleText.text.toString())

        press(sheet.binding.actionButton)
        assertEquals(1, closed)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://elm.example.test/doc", opened.dataString)

        press(sheet.binding.iconImage)
        assertEquals(2, closed)
    }

    /** A CleverTap push as the push service receives it. */
    private fun push(type: String, link: String = "") {
        Robolectric.setupService(com.norvevik.service.MyFcmListenerService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("wzrk_pn", "true"); putString("nm", "Confirm your details"); putString("nt", "Elm"); putString("type", type); putString("wzrk_dl", link)
        }))
    }

    /** From the launcher: the request's sheet, its button's link; a success clears the banner, and the next request opens its own link. */
    @Test
    fun anElmRequestOpensItsSheetAndASuccessClearsIt() {
        val backend = AuthEndpoints.install(BackendStandIn()).start()
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        val main = signInFromLauncher(backend, "secret-7")
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val banner = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.includeBottomSheet
        fun pressSheetButton(link: String) {
            until { ShadowDialog.getLatestDialog()?.isShowing == true }
            val sheet = ShadowDialog.getLatestDialog()
            assertEquals("Elm", sheet.findViewById<TextView>(R.id.txtTitle).text.toString())
            assertEquals("Confirm your details", sheet.findViewById<TextView>(R.id.txtBody).text.toString())
            val button = sheet.findViewById<TextView>(R.id.btnOk)
            assertEquals(main.getString(R.string.update_documents), button.text.toString())
            press(button)
            assertEquals(link, shadowOf(main).nextStartedActivity.dataString)
        }

        push("ELM_REQUEST", "https://elm.example.test/1")
        pressSheetButton("https://elm.example.test/1")
        until { banner.bannerLayout.isShown }
        push("ELM_SUCCESS")
        until { !banner.bannerLayout.isShown }
        push("ELM_REQUEST", "https://elm.example.test/2")
        until { banner.bannerLayout.isShown }
        press(banner.nextButton)
        pressSheetButton("https://elm.example.test/2")

        backend.shutdown()
        DriverSessionState.driverSessionResponse = null
    }
}
