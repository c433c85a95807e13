package me.com.mitario.ui.deleteAccount

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.SupportEndpoints
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/** Deleting the account on the real component and repository, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountFragmentTest {

    /** An activity whose component hands the Hilt fragment its injector, as the app's Hilt activities do. */
    class HostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
        private val manager by lazy { ActivityComponentManager(this) }
        override fun componentManager() = manager
        override fun generatedComponent(): Any = manager.generatedComponent()
    }

    private val backend = SupportEndpoints.install(BackendStandIn()).start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aConfirmedDeletionIsRequestedAndReturnsToTheEntryScreen() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        // The splash points the app's API client at the remote config's base_url.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = DeleteAccountFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.binding!!.confirmButton.performClick()
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        var next = shadowOf(app).nextStartedActivity
        while (next?.component?.className != MainActivity::class.java.name && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(app).nextStartedActivity
        }

        assertEquals(true, backend.state[SupportEndpoints.DELETED])
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
