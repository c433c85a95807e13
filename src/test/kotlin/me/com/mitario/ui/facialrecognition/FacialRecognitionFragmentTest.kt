package me.com.mitario.ui.facialrecognition

import android.os.Looper
import me.com.mitario.R
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.HiltHostActivity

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
}
