package me.com.mitario.ui

import android.Manifest
import android.os.Looper
import me.com.mitario.DriverApplication
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.markDeviceOnline

/**
 * The program's start, as Android runs it: the manifest's application (DriverApplication on its
 * component) and the launcher activity. `mvn -B -o test -Dtest=StartTest` prints the screen reached.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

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
