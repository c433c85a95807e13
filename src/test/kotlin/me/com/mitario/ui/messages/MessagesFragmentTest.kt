package me.com.mitario.ui.messages

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.DriverApplication
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import me.com.mitario.testing.laidOutRow
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import me.com.mitario.testing.press

/** The drawer's messages entry (code 2) lists the stored messages, without the ELM request entry, and says when there is none. */
@RunWith(RobolectricTestRunner::class)
class MessagesFragmentTest {

    private fun message(title: String, type: String, url: String) =
        MessagesEntity(title, type, "text of $title", url, "1767261600000", "c1")

    private val backend = AuthEndpoints.install(BackendStandIn()).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
    }

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
    }

    @Test
    fun theDrawersMessagesEntryListsTheStoredMessagesAndOpensALinkInTheWebView() {
        val db = (RuntimeEnvironment.getApplication() as DriverApplication).dbManager
        db.addMessagesToDB(message("ELM", "ELM_REQUEST", "https://example.invalid/elm"))

        val main = signInFromLauncher(backend, "secret-7")
        // Home shows the stored Elm request's sheet first; the driver closes it.
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.closeButton)?.isShown == true }
        press(ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeButton))
        openFromDrawer(main, R.id.messagesFragment)

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as MessagesFragment
        // Only the ELM request is stored: none to list, and the screen says so; a message that arrives is listed.
        val none = fragment.requireView().findViewById<TextView>(R.id.titleText)
        until { none.isShown }
        assertEquals(fragment.getString(R.string.push_history_empty), none.text.toString())
        db.addMessagesToDB(message("Welcome", "INFO", "https://example.invalid/welcome"))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.messageList)
        until { list.adapter?.itemCount == 1 }

        press(laidOutRow(list, 0).findViewById(R.id.more_info))
        assertEquals(R.id.webViewFragment, host.navController.currentDestination?.id)
        assertEquals("https://example.invalid/welcome", host.navController.currentBackStackEntry?.arguments?.getString("weburl"))
        assertTrue(host.childFragmentManager.primaryNavigationFragment !is MessagesFragment)
    }
}
