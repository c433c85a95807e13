package me.com.mitario.legacy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import me.com.mitario.R
import me.com.mitario.models.Balance
import me.com.mitario.ui.activities.ridewallet.RideWalletConversionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 46: the ride wallet's conversion screen, started by the intent Android would deliver. */
@RunWith(RobolectricTestRunner::class)
class LegacyRideWalletTest {

    private fun start(): RideWalletConversionActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RideWalletConversionActivity::class.java)
            .putExtra(RideWalletConversionActivity.EXTRA_BALANCE, Balance().apply { balanceBilling = 120f })
        return Robolectric.buildActivity(RideWalletConversionActivity::class.java, intent).setup().get()
    }

    /** The typed digits build the amount one at a time; confirming returns it with RESULT_OK. */
    @Test
    fun typedAmountIsReturned() {
        val activity = start()
        assertEquals("Current billing balance: 120.00",
            activity.findViewById<TextView>(R.id.current_billing_balance).text.toString())
        val field = activity.findViewById<EditText>(R.id.convert_value)
        field.text.append("5")
        field.text.append("0")
        assertEquals("50.00", field.text.toString())

        activity.findViewById<android.view.View>(R.id.bt_convert).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(50L, shadowOf(activity).resultIntent.getLongExtra(RideWalletConversionActivity.EXTRA_CONVERT_VALUE, -1))
    }

    /** A zero amount is refused with the smallest accepted amount, and the screen stays open. */
    @Test
    fun zeroAmountIsRefused() {
        val activity = start()
        activity.findViewById<android.view.View>(R.id.bt_convert).performClick()

        assertEquals("Withdraw invalid value: 1.00",
            activity.findViewById<TextView>(R.id.wallet_convert_error_message).text.toString())
        assertFalse(activity.isFinishing)
    }
}
