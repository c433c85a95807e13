package me.com.mitario.testing

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.login.LoginFragment
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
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

/** The launcher, then MainActivity on the login screen it opens, with the app's calls going to the backend stand-in. */
fun loginScreenFromLauncher(backend: BackendStandIn): Pair<MainActivity, NavHostFragment> {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
    )
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    markDeviceOnline()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    splash.hostSelectionInterceptor.setBaseUrl(backend.url("/"))
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return main to main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
}

/** The launcher, then the login screen it opens, signed in with [password] on the backend stand-in until home shows. */
fun signInFromLauncher(backend: BackendStandIn, password: String): MainActivity {
    val (main, host) = loginScreenFromLauncher(backend)
    val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
    login.binding!!.inputPhone.setText(password)
    login.binding!!.btnSignUp.performClick()
    until { host.navController.currentDestination?.id == R.id.homeFragment }
    return main
}

/** The app starts from its launcher with the remote-config base_url at [url]: the splash screen points the API clients (the older one too) there. */
fun startAppOn(url: String) {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to url))
    Robolectric.buildActivity(SplashActivity::class.java).create()
    shadowOf(Looper.getMainLooper()).idle()
}
