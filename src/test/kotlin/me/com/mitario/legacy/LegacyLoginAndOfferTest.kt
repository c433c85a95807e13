package me.com.mitario.legacy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.endpoint.BaseEndpoint
import me.com.mitario.ui.activities.ForgotPasswordActivity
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

/** Job 14: the older forgot-password screen, started by the intent Android would deliver, on the driver API's stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyLoginAndOfferTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.shutdown()

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun sendRecovery(email: String): ForgotPasswordActivity {
        BaseEndpoint.setBaseUrl(1, backend.url("/"))
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java,
            Intent(app, ForgotPasswordActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        activity.findViewById<View>(R.id.btSend).performClick()
        return activity
    }

    /** A known driver's email: the request is sent and the screen shows the recovery text and the call-center button. */
    @Test
    fun forgotPasswordForKnownEmailShowsRecoveryText() {
        @Suppress("UNCHECKED_CAST")
        (backend.state[LegacyEndpoints.DRIVER_EMAILS] as MutableSet<String>).add("driver@mail.example")
        val activity = sendRecovery("driver@mail.example")

        val message = activity.findViewById<TextView>(R.id.textView1)
        until { message.text.toString() == app.getString(R.string.forgot_password) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btCallCenter).visibility)
    }

    /** An email no driver has: the backend answers 404 and the screen offers the call center with the not-found message. */
    @Test
    fun forgotPasswordForUnknownEmailOffersCallCenter() {
        sendRecovery("nobody@mail.example")

        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textView1) != null }
        assertEquals(app.getString(R.string.error_email_not_found),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView1).text.toString())
    }

    /** Too short and without "@": no request, the field shows the error. */
    @Test
    fun forgotPasswordRejectsShortText() {
        val activity = sendRecovery("abc")
        assertEquals(app.getString(R.string.error_email), activity.findViewById<EditText>(R.id.etEmail).error.toString())
    }
}
