package me.com.mitario.legacy

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Button
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.models.consumer.pubsub.BasePubSubResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import me.com.mitario.AppConfig
import me.com.mitario.BaseDriverApplication
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.di.AppComponent
import me.com.mitario.pubnub.RideOfferSubscriber
import me.com.mitario.services.DriverService
import me.com.mitario.backend.TaxiPositionEndpoints
import me.com.mitario.location.LocationTrackingService
import me.com.mitario.ui.fragments.RideFragment
import lib.location.client.LocationClientListener
import android.location.Location
import ch.hsr.geohash.GeoHash
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.ui.activities.MainActivity
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.CountryData
import me.com.mitario.models.PaymentMethod
import me.com.mitario.models.RideOffer
import me.com.mitario.ride.RideOfferAcceptActivity
import android.content.ComponentName
import android.os.Looper
import me.com.mitario.managers.DriverManager
import me.com.mitario.services.RideOfferService
import me.com.mitario.ui.activities.rideoffer.RideOfferActivityV2
import org.robolectric.Shadows.shadowOf
import me.com.mitario.ui.activities.ForgotPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import me.com.mitario.testing.startAppOn
import me.com.mitario.testing.until

/** Job 14: the older forgot-password screen and job 26: the older ride-offer screen, each started by the intent Android would deliver. */
@RunWith(RobolectricTestRunner::class)
class LegacyLoginAndOfferTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        DriverSessionState.area = null
        DriverManager.getInstance().setDriver(null)
        backend.shutdown()
    }

    private fun sendRecovery(email: String): ForgotPasswordActivity {
        startAppOn(backend.url("/"))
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

    /** Job 26: the accept screen shows the offer's pickup, reference and payment method, and back closes it. */
    @Test
    fun rideOfferAcceptShowsTheOfferAndBackCloses() {
        DriverSessionState.area = AreaEntity(code = "BUE", country = CountryData("AR"))
        val offer = RideOffer().apply {
            pickup.street = "Main St"; pickup.number = "12"; pickup.reference = "Gate 3"
            paymentMethod = PaymentMethod(PaymentMethod.PaymentMethodType.MONEY, "Cash")
        }
        val intent = Intent(app, RideOfferAcceptActivity::class.java)
            .putExtra(RideOfferAcceptActivity.EXTRA_RIDE_OFFER, offer).putExtra(RideOfferAcceptActivity.EXTRA_COUNT_DOWN, 20_000L)
        val activity = Robolectric.buildActivity(RideOfferAcceptActivity::class.java, intent).setup().get()

        assertEquals("Main St, 12", activity.findViewById<TextView>(R.id.address).text.toString())
        assertEquals("Gate 3", activity.findViewById<TextView>(R.id.reference_value).text.toString())
        assertEquals("Cash", activity.findViewById<TextView>(R.id.payment_method).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tip_container).visibility)
        activity.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Jobs 23, 26 and 38: after sign-in the older lobby starts the driver service, which publishes the
     * location service's fix; an offer that the ride-offer subscriber delivers (its listener fed as PubNub
     * would) reaches that service, whose RideOfferService opens RideOfferActivityV2 with it; its accept
     * button takes the ride and the older main screen shows the ride's screen.
     */
    @Test
    fun anOfferFromTheSubscriberOpensTheOfferScreenAndAcceptTakesTheRide() {
        TaxiPositionEndpoints.install(RideEndpoints.install(AuthEndpoints.install(backend)))
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("26", "Sam Driver", "966500000026", "secret-26")
        AuthEndpoints.areas(backend)["26"] = mapOf("code" to "BUE", "name" to "Buenos Aires", "country" to mapOf("acronym" to "AR"), "is_ride_queue_on" to true)
        RideEndpoints.openOffer(backend, "2026", "Sara", "+966500000007", "Main St", 24.71, 46.67)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-26")
        val lobby = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val location = Robolectric.buildService(LocationTrackingService::class.java).create().get()
        (LocationTrackingService::class.java.getDeclaredField("locationListener").apply { isAccessible = true }.get(location) as LocationClientListener)
            .onLocationChanged(Location("fused").apply { latitude = 24.7; longitude = 46.6; time = System.currentTimeMillis() })
        val driverIntent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DriverService::class.java.name }
        val driverService = Robolectric.buildService(DriverService::class.java, driverIntent).create().startCommand(0, 1)
        until { backend.state[TaxiPositionEndpoints.LAST_POSITION] == GeoHash.geoHashStringWithCharacterPrecision(24.7, 46.6, 12) }

        val subscriber = ((app as BaseDriverApplication).generatedComponent() as AppComponent).rideOfferSubscriber()
        val pubNub = PubNub(PNConfiguration(UserId("26")))
        RideOfferSubscriber.RideOfferHandler.RideOfferCallback(subscriber).message(pubNub, PNMessageResult(BasePubSubResult.builder().channel("driver_26").build(),
            JsonParser.parseString("""{"type":"NEW_RIDE","ride":{"_id":"2026","street":"Main St","number":"12","reference":"Gate 3","lat":24.71,"lng":46.67,
                "initial_payment_method":{"method":"MONEY","translation":"Cash"},"offer_show_time":20}}""")))
        pubNub.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RideOfferService::class.java.name }
        val service = Robolectric.buildService(RideOfferService::class.java, started).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RideOfferService::class.java), service.onBind(started))

        val screen = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == RideOfferActivityV2::class.java.name }
        val activity = Robolectric.buildActivity(RideOfferActivityV2::class.java, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Main St, 12", activity.findViewById<TextView>(R.id.pickup_address).text.toString())
        assertEquals("Gate 3", activity.findViewById<TextView>(R.id.pickup_reference).text.toString())
        val accept = activity.findViewById<Button>(R.id.accept_button)
        assertTrue(accept.isShown && accept.isEnabled)
        assertEquals(app.getString(R.string.accept), accept.text.toString())
        accept.performClick()

        until { AppConfig.getInstance().currentRide?.id == "2026" }
        assertTrue(RideEndpoints.state(backend).rides.containsKey("2026"))
        lobby.newIntent(generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MainActivity::class.java.name })
        shadowOf(Looper.getMainLooper()).idle()
        val ride = lobby.get().supportFragmentManager.fragments.filterIsInstance<RideFragment>().single()
        assertTrue(ride.isVisible && ride.childFragmentManager.findFragmentById(R.id.map_container) != null)
        driverService.destroy()
    }
}
