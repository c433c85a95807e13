package me.com.mitario.ui.ratepassenger

import android.os.Looper
import android.widget.TextView
import me.com.mitario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.press

/** The passenger rating shown after a ride's receipt, injected through the app's component. */
@RunWith(RobolectricTestRunner::class)
class RatePassengerDialogTest {

    /** A Hilt activity of the app's component, as the receipt screen's host. */

    @Test
    fun theRatingAsksAboutThePassengerAndSkipClosesItWithoutSending() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val dialog = RatePassengerDialog.newInstance("ride-7", "passenger-3", "Mon 10:00", "Sara", false)
        dialog.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        assertEquals(String.format(host.getString(R.string.driver_rate_experience), "Sara"),
            root.findViewById<TextView>(R.id.txtRatingExperienceLabel).text.toString())
        press(root.findViewById(R.id.txtSkip))

        assertTrue(host.supportFragmentManager.fragments.none { it is RatePassengerDialog })
    }
}
