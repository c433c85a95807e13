package me.com.mitario.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import me.com.mitario.DriverApplication
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import me.com.mitario.testing.loginScreenFromLauncher
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.press
import me.com.mitario.testing.until

/**
 * The program's start, as Android runs it: the manifest's application (DriverApplication on its
 * component) and the launcher activity. `mvn -B -o test -Dtest=StartTest` prints the screen reached.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()

    @After
    fun stop() {
        Thread.currentThread().uncaughtExceptionHandler = null
        backend.shutdown()
    }

    @Test
    fun theLauncherOpensTheMainScreenWhenNoSessionIsStored() {
        launchSplash()
    }

    @Test
    fun theMainScreenStartsOnTheLoginScreen() {
        val next = launchSplash()!!

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
        val destination = (host as NavHostFragment).navController.currentDestination
        val name = destination?.let { main.resources.getResourceEntryName(it.id) }
        println("The start reached: MainActivity / $name")
        assertEquals(R.id.loginFragment, destination?.id)
    }

    @Test
    fun theMainScreenStartsOnOnboardingWhenPhoneLoginIsEnabled() {
        val next = launchSplash()!!
        // The flag that MainActivity reads from the app's preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("JeenySharedPreferences", 0)
            .edit().putBoolean("enable_login_with_otp_phase1", true).commit()

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.onboardFragment, (host as NavHostFragment).navController.currentDestination?.id)
    }

    @Test
    fun theMainScreensVersionCheckThrowsNothingWhenNoNewerVersionIsOut() {
        // What the main thread throws and nothing catches (on a phone, the app would end).
        val thrown = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        loginScreenFromLauncher(backend)

        // ApiHelper keeps the version answer (under its type's name) once the screen has read it.
        val app = RuntimeEnvironment.getApplication() as DriverApplication
        until { thrown.isNotEmpty() || app.sharedPref.sharedPreferences.contains("String") }
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun aNewerVersionOffersTheUpdateInTheStore() {
        @Suppress("UNCHECKED_CAST")
        (backend.state[LegacyEndpoints.APP_VERSIONS] as MutableMap<String, String>)["latest"] = "21.6.0"
        loginScreenFromLauncher(backend)

        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_agree_dialog)?.isShown == true }
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree_dialog))
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store?.action)
        assertEquals("market://details?id=me.com.mitario", store?.dataString)
    }

    private fun launchSplash(): android.content.Intent? {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DriverApplication)
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        // The device has its Android id, and is online.
        android.provider.Settings.Secure.putString(
            app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718"
        )
        markDeviceOnline()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(splash).nextStartedActivity
        println("The start reached: ${next?.component?.shortClassName}")
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)
        return next
    }
}
