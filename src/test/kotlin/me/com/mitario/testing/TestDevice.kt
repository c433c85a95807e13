package me.com.mitario.testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertTrue
import me.com.mitario.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device is online: the app's connectivity checks ask the active network for internet. */
fun markDeviceOnline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(
        connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    )
}

/** Hosts a screen under test on the application's component, as the app's Hilt activities do. */
class HiltHostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val manager by lazy { ActivityComponentManager(this) }
    override fun componentManager() = manager
    override fun generatedComponent(): Any = manager.generatedComponent()
}

/** Runs the main looper until the condition holds (the app's work on other threads posts back to it), at most 30 s. */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/** The app starts from its launcher with the remote-config base_url at [url]: the splash screen points the API clients (the older one too) there. */
fun startAppOn(url: String) {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to url))
    Robolectric.buildActivity(SplashActivity::class.java).create()
    shadowOf(Looper.getMainLooper()).idle()
}
