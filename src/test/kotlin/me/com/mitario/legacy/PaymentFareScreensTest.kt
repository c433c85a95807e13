package me.com.mitario.legacy

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.endpoints.ridewallet.data.Payment3DSecureUrlData
import me.com.mitario.models.Address
import me.com.mitario.models.PaymentMethod
import me.com.mitario.models.Ride
import me.com.mitario.provider.payment.PaymentContract
import me.com.mitario.provider.payment.PaymentProvider
import me.com.mitario.ui.activities.PaymentChargeActivity
import me.com.mitario.ui.activities.PaymentFareActivity
import me.com.mitario.ui.activities.PaymentUneditableFareActivity
import me.com.mitario.ui.activities.ridewallet.addCreditCard.Handle3DSecureActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import me.com.mitario.testing.until
import me.com.mitario.testing.press

/** The older fare screens and the 3-D Secure handler, each started by the intent Android would deliver. */
@RunWith(RobolectricTestRunner::class)
class PaymentFareScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val ride = Ride().apply { name = "R-7"; paymentMethod = PaymentMethod("money", "Cash"); waitingFee = 5.0 }

    @Before
    fun signIn() {
        DriverSessionState.area = AreaEntity(code = "RUH", csymbol = "SAR")
        // Android creates the manifest's providers at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PaymentProvider::class.java, PaymentContract.AUTHORITY)
    }

    @After
    fun signOut() { DriverSessionState.area = null }

    /** The driver types the fare in cents; confirming hands the ride and the fare to the charge screen. */
    @Test
    fun typedFareGoesToTheCharge() {
        val intent = Intent(app, PaymentFareActivity::class.java)
            .putExtra(PaymentFareActivity.EXTRA_RIDE, ride).putExtra(PaymentFareActivity.EXTRA_FARE_VALUE, 12.5)
        val activity = Robolectric.buildActivity(PaymentFareActivity::class.java, intent).setup().get()
        val fare = activity.findViewById<EditText>(R.id.finish_ride_input_fare)
        assertEquals("12.50", fare.text.toString())
        assertEquals("SAR", activity.findViewById<TextView>(R.id.currency_symbol).text.toString())

        fare.setText("2500")
        assertEquals("25.00", fare.text.toString())
        press(activity.findViewById(R.id.bt_confirm_fare))

        val charge = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentChargeActivity::class.java.name, charge.component!!.className)
        assertEquals(25.0, charge.getDoubleExtra("me.com.mitario.extra.VALUE", 0.0), 0.0)
        assertEquals("R-7", charge.getParcelableExtra<Ride>("me.com.mitario.extra.RIDE")!!.name)
    }

    /** A ride with a toll starts the fare at the toll and shows the ride's pickup as its origin. */
    @Test
    fun aTollRideShowsItsPickupAsTheOrigin() {
        val tolled = Ride().apply { name = "R-8"; paymentMethod = PaymentMethod("money", "Cash"); toll = 7.0; origin = Address().apply { name = "Olaya Mall" } }
        val intent = Intent(app, PaymentFareActivity::class.java).putExtra(PaymentFareActivity.EXTRA_RIDE, tolled)
        val activity = Robolectric.buildActivity(PaymentFareActivity::class.java, intent).setup().get()
        assertEquals("7.00", activity.findViewById<EditText>(R.id.finish_ride_input_fare).text.toString())
        assertEquals("Olaya Mall", activity.findViewById<TextView>(R.id.origin_address).text.toString())
    }

    /** The ride's stored payment sets the fixed fare and the extra fee; an extra fee above the waiting fee is refused. */
    @Test
    fun uneditableFareTakesTheStoredPaymentAndCapsTheExtraFee() {
        app.contentResolver.insert(PaymentContract.PaymentUris.CONTENT_URI, ContentValues().apply {
            put("payment_ride_id", "R-7")
            put("payment_method", "credit_card")
            put("payment_value", 40.0)
            put("payment_extra_value", 3.0)
        })
        val intent = Intent(app, PaymentUneditableFareActivity::class.java).putExtra(PaymentUneditableFareActivity.EXTRA_RIDE, ride)
        val activity = Robolectric.buildActivity(PaymentUneditableFareActivity::class.java, intent).setup().get()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("SAR 40.00", activity.findViewById<TextView>(R.id.fareValue).text.toString())
        val charge = shadowOf(activity).nextStartedActivity
        assertEquals(40.0, charge.getDoubleExtra("me.com.mitario.extra.VALUE", 0.0), 0.0)
        assertEquals(3.0, charge.getDoubleExtra("me.com.mitario.extra.EXTRA_VALUE", 0.0), 0.0)

        activity.findViewById<EditText>(R.id.extraFeeInput).setText("600")
        press(activity.findViewById(R.id.nextButton))
        assertEquals(app.getString(R.string.extra_value_limit_exceeded), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** The bank's return to the success URL finishes the 3-D Secure screen with its payment token. */
    @Test
    fun successUrlFinishesWithTheToken() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Handle3DSecureActivity.launch(caller, 7, Payment3DSecureUrlData("https://bank.test/3ds", "https://shop.test/ok", "https://shop.test/fail"))
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(Handle3DSecureActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://bank.test/3ds", shadowOf(web).lastLoadedUrl)

        shadowOf(web).webViewClient.onPageFinished(web, "https://shop.test/ok?cko-payment-token=tok_42")

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("tok_42", shadowOf(activity).resultIntent.getStringExtra(Handle3DSecureActivity.KEY_TOKEN_CKO))
        assertTrue(activity.isFinishing)
    }
}
