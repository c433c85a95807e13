package me.com.mitario.ui.facialrecognition

import android.Manifest
import android.location.Location
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.FaceEndpoints
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.backend.TaxiPositionEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.press

/** The selfie check that home opens with the server's verification request, on the real component. */
@RunWith(RobolectricTestRunner::class)
class FacialRecognitionFragmentTest {

    /** An activity whose component hands the Hilt fragment its injector, as the app's Hilt activities do. */

    private fun open(verification: DriverVerification?): FacialRecognitionFragment {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val fragment = FacialRecognitionFragment().apply { arguments = FacialRecognitionFragmentArgs(verification).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun theRequestsMessageShowsWithTheSelfieButton() {
        val fragment = open(DriverVerification("Please verify it is you", true, false, 30, 600))
        val binding = fragment.binding!!

        assertEquals("Please verify it is you", binding.instructionText.text.toString())
        assertEquals(fragment.getString(R.string.take_selfie), binding.confirmButton.text.toString())
    }

    @Test
    fun withoutARequestTheScreenShowsTheFailure() {
        val fragment = open(null)

        assertEquals(fragment.getString(R.string.verify_failure), fragment.binding!!.instructionText.text.toString())
    }

    /** From the launcher: home opens a check that can't be skipped, which shows no skip button; the verified selfie returns home for good. */
    @Test
    fun aCheckThatCantBeSkippedShowsNoSkipButtonAndTheVerifiedSelfieEndsIt() {
        val backend = FaceEndpoints.install(TaxiPositionEndpoints.install(RideEndpoints.install(AuthEndpoints.install(BackendStandIn())))).start()
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        TaxiPositionEndpoints.verifications(backend)["7"] = mapOf(
            "verification_required" to true, "message" to "Please verify it is you", "can_skip_verification" to false,
            "skip_after" to 1, "verification_screen_expiry" to 600,
        )
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = signInFromLauncher(backend, "secret-7")
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        DriverSessionState.lastLocation = Location("gps").apply { latitude = 24.7; longitude = 46.6 }
        until { host.navController.currentDestination?.id == R.id.facialRecognitionFragment }
        val binding = (host.childFragmentManager.primaryNavigationFragment as FacialRecognitionFragment).binding!!
        fun confirm(label: Int) {
            // Past the skip time, and past the button's one-second guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertFalse(binding.retryButton.isShown)
            assertEquals(main.getString(label), binding.confirmButton.text.toString())
            press(binding.confirmButton)
        }

        confirm(R.string.take_selfie)
        confirm(R.string.take_picture)
        until { binding.topStatusImage.isShown }
        confirm(R.string.submit)
        until { binding.instructionText.text.toString() == "Photo 1 received" }
        confirm(R.string.button_ok)
        until { host.navController.currentDestination?.id == R.id.homeFragment }
        // Two more position answers: the second is asked for after home has handled the first.
        repeat(2) { backend.state.remove(TaxiPositionEndpoints.LAST_POSITION); until { backend.state[TaxiPositionEndpoints.LAST_POSITION] != null } }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        backend.shutdown()
        DriverSessionState.lastLocation = null
        DriverSessionState.driverSessionResponse = null
    }
}
