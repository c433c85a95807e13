package me.com.mitario.ui.settings

import android.os.Looper
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import me.com.mitario.R
import me.com.mitario.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drawer's settings entry opens the settings screen in MainActivity's nav host. */
@RunWith(RobolectricTestRunner::class)
class SettingsFromDrawerTest {

    @Test
    fun theDrawersSettingsEntryOpensSettings() {
        // The device has an id, as the login entry screen reads it.
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.settingsFragment, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
    }
}
