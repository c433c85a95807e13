package me.com.mitario.ui.deleteAccount

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.SupportEndpoints
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.markDeviceOnline
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.DriverRecords
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.press
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.settings.SettingsFragment

/** Deleting the account on the real component and repository, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountFragmentTest {

    /** An activity whose component hands the Hilt fragment its injector, as the app's Hilt activities do. */

    private val backend = SupportEndpoints.install(BackendStandIn()).start()

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.driverSessionResponse = null
    }

    private fun deleteAccountScreen(): DeleteAccountFragment {
        markDeviceOnline()
        // The splash points the app's API client at the remote config's base_url.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val fragment = DeleteAccountFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun theScreenSaysWhatItIsAndCancelAndDeleteAreToldApartByTheirWords() {
        val fragment = deleteAccountScreen()
        val binding = fragment.binding!!

        assertEquals(fragment.getString(R.string.delete_account_heading), binding.hintText.text.toString())
        assertEquals(fragment.getString(R.string.delete_account_description), binding.footerText.text.toString())
        assertEquals(fragment.getString(R.string.cancel), binding.cancelButton.text.toString())
        assertEquals(fragment.getString(R.string.pref_delete), binding.confirmButton.text.toString())
    }

    @Test
    fun aConfirmedDeletionIsRequestedAndReturnsToTheEntryScreenAndARepeatIsRefusedWhileItIsPending() {
        val app = RuntimeEnvironment.getApplication()
        val fragment = deleteAccountScreen()

        press(fragment.binding!!.confirmButton)
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        var next = shadowOf(app).nextStartedActivity
        while (next?.component?.className != MainActivity::class.java.name && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(app).nextStartedActivity
        }

        assertEquals(true, backend.state[SupportEndpoints.DELETED])
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        press(fragment.binding!!.confirmButton)
        val pending = "A deletion request is already pending"
        val until = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (ShadowToast.getTextOfLatestToast() != pending && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(pending, ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** From the drawer's settings, delete tells the record's grace period; Cancel returns to settings, and Back then leaves them for home. */
    @Test
    fun cancelReturnsToSettingsAndBackLeavesThem() {
        AuthEndpoints.install(backend)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("67", "Sam Driver", "966500000067", "secret-67")
        DriverRecords.record(backend, "67")["driver_account_deactivation_grace_period"] = 30
        val main = signInFromLauncher(backend, "secret-67")
        openFromDrawer(main, R.id.settingsFragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        val delete = main.getString(R.string.pref_delete)
        val rows = ArrayList<View>()
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); screen()!!.requireView().findViewsWithText(rows, delete, View.FIND_VIEWS_WITH_TEXT); rows.isNotEmpty() }
        press(generateSequence(rows.first()) { it.parent as? View }.first { it.isClickable })
        val binding = (screen() as DeleteAccountFragment).binding!!
        assertEquals(main.getString(R.string.delete_account_condition_2, "30"), binding.messageText.text.toString())

        press(binding.cancelButton)
        assertTrue(screen() is SettingsFragment)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen() is HomeFragment)
    }
}
