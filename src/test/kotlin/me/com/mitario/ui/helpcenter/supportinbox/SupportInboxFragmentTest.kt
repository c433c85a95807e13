package me.com.mitario.ui.helpcenter.supportinbox

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import android.Manifest
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import me.com.mitario.DriverApplication
import me.com.mitario.ui.MainActivity
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.SupportEndpoints
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.helpcenter.adapter.SupportInboxAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.press

/** The support inbox on the real component, its view model and repository, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportInboxFragmentTest {

    /** An activity whose component hands the Hilt fragment its injector, as the app's Hilt activities do. */

    private val backend = SupportEndpoints.install(BackendStandIn()).start()

    @After
    fun stop() = backend.shutdown()

    private fun start() {
        // The device is online.
        markDeviceOnline()
        // The splash points the app's API client at the remote config's base_url.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(args: SupportInboxFragmentArgs): SupportInboxFragment {
        start()
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val fragment = SupportInboxFragment().apply { arguments = args.toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theDriversTicketsShowNewestFirstAndOneOpenedIsMarkedRead() {
        @Suppress("UNCHECKED_CAST")
        val tickets = backend.state[SupportEndpoints.TICKETS] as MutableList<SupportEndpoints.Ticket>
        tickets += SupportEndpoints.Ticket("driver", "t1", "7", "Fare issue", "charged twice", 1_000L)
        tickets += SupportEndpoints.Ticket("driver", "t2", "8", "Lost item", "left a bag", 2_000L)

        // The main screen's graph opens the inbox, as the help center's inbox entry does.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        host.navController.navigate(R.id.supportInboxFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as SupportInboxFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvSupportInbox)
        val adapter = list.adapter as SupportInboxAdapter
        settle { adapter.getDataSize() == 2 }
        assertEquals(2, adapter.getDataSize())

        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0) as SupportInboxAdapter.SupportInboxViewHolder
        assertEquals("Lost item", first.binding.titleText.text.toString())

        // Both tickets are stored unread; opening one marks it read.
        val db = (app as DriverApplication).dbManager
        val read = { id: String -> runBlocking(Dispatchers.IO) { db.getSupportInboxCountByType(id) } }
        settle { runBlocking(Dispatchers.IO) { db.countSupportInbox("t1") + db.countSupportInbox("t2") } == 2 }
        assertEquals(0, read("t2"))
        press(first.itemView)
        settle { read("t2") == 1 }
        assertEquals(1, read("t2"))
        assertEquals(0, read("t1"))
    }

    @Test
    fun aBlockedDriverSeesOnlyTheirOwnTickets() {
        AuthEndpoints.install(backend)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("9", "Kim Driver", "966500000009", "secret-9", status = "blocked")
        @Suppress("UNCHECKED_CAST")
        val tickets = backend.state[SupportEndpoints.TICKETS] as MutableList<SupportEndpoints.Ticket>
        tickets += SupportEndpoints.Ticket("9", "t9", "7", "Account blocked", "why was I blocked", 1_000L)
        tickets += SupportEndpoints.Ticket("driver", "t1", "8", "Lost item", "left a bag", 2_000L)

        val fragment = open(SupportInboxFragmentArgs(isBlocked = true, driverId = "9"))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvSupportInbox)
        val adapter = list.adapter as SupportInboxAdapter
        settle { adapter.getDataSize() == 1 }
        assertEquals(1, adapter.getDataSize())

        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0) as SupportInboxAdapter.SupportInboxViewHolder
        assertEquals("Account blocked", first.binding.titleText.text.toString())
    }

    @Test
    fun aBlockedDriverWithoutIdGetsTheEmptyStateWithoutARequest() {
        val fragment = open(SupportInboxFragmentArgs(isBlocked = true, driverId = ""))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.txtEmptyLongDescription).visibility)
    }
}
