package me.com.mitario.ui.activities

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.provider.payment.PaymentContract
import me.com.mitario.provider.payment.PaymentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import me.com.mitario.testing.press

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class PaymentShareSimpleActivityTest {

    @After
    fun signOut() { DriverSessionState.area = null }

    @Test
    fun showsTheStoredPaymentInTheAreaCurrency() {
        DriverSessionState.area = AreaEntity(code = "RUH", csymbol = "SAR")
        // Android creates the manifest's providers at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PaymentProvider::class.java, PaymentContract.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        val row = app.contentResolver.insert(PaymentContract.PaymentUris.CONTENT_URI, ContentValues().apply {
            put("payment_ride_id", "R-7")
            put("payment_method", "credit_card")
            put("payment_value", 37.5)
        })!!

        val intent = Intent(app, PaymentShareSimpleActivity::class.java).setData(row)
            .putExtra(PaymentShareSimpleActivity.EXTRA_PASSENGER_NAME, "Sara")
        val activity = Robolectric.buildActivity(PaymentShareSimpleActivity::class.java, intent).setup().get()
        val value = activity.findViewById<TextView>(R.id.value)
        // The row loads on a background thread, then reaches the screen on the main looper.
        val end = System.currentTimeMillis() + 5_000
        while (value.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("SAR 37.50", value.text.toString())
        assertEquals("Paid by credit_card", activity.findViewById<TextView>(R.id.in_what_payment_method).text.toString())
        assertEquals("CHARGE SARA", activity.findViewById<TextView>(R.id.charge_passenger).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)

        press(activity.findViewById<View>(R.id.button))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
