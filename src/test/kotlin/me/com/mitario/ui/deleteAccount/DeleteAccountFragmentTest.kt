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

/** Deleting the account on the real component and repository, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountFragmentTest {

    /** An activity whose component hands the Hilt fragment its injector, as the app's Hilt activities do. */

    private val backend = SupportEndpoints.install(BackendStandIn()).start()

    @After
    fun stop() = backend.shutdown()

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

        fragment.binding!!.confirmButton.performClick()
        val pending = "A deletion request is already pending"
        val until = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (ShadowToast.getTextOfLatestToast() != pending && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(pending, ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
