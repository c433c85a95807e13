package me.com.mitario.ui.messages

import android.os.Looper
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import me.com.mitario.R
import me.com.mitario.DriverApplication
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.until

/** The drawer's messages entry (code 2) lists the stored messages, without the ELM request entry. */
@RunWith(RobolectricTestRunner::class)
class MessagesFragmentTest {

    private fun message(title: String, type: String, url: String) =
        MessagesEntity(title, type, "text of $title", url, "1767261600000", "c1")

    @Test
    fun theDrawersMessagesEntryListsTheStoredMessagesAndOpensALinkInTheWebView() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        markDeviceOnline()
        val db = (app as DriverApplication).dbManager
        db.addMessagesToDB(message("Welcome", "INFO", "https://example.invalid/welcome"))
        db.addMessagesToDB(message("ELM", "ELM_REQUEST", "https://example.invalid/elm"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.messagesFragment, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as MessagesFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.messageList)
        until { list.adapter?.itemCount == 1 }

        fragment.onMessageClick(message("Welcome", "INFO", "https://example.invalid/welcome"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewFragment, host.navController.currentDestination?.id)
        assertEquals("https://example.invalid/welcome", host.navController.currentBackStackEntry?.arguments?.getString("weburl"))
        assertTrue(host.childFragmentManager.primaryNavigationFragment !is MessagesFragment)
    }
}
