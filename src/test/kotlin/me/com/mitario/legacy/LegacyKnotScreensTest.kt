package me.com.mitario.legacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import android.Manifest
import android.widget.Button
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import me.com.mitario.backend.FaceEndpoints
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import me.com.mitario.facial.recognition.FacialRecognitionActivity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.ui.SplashActivity
import me.com.mitario.delivery.activities.MessageOrderDeliveryActivity
import me.com.mitario.delivery.models.OrderChat
import me.com.mitario.delivery.services.HandleOrderDeliveryMessageService
import me.com.mitario.endpoint.BaseEndpoint
import me.com.mitario.endpoints.ride.data.PassengersBoardData
import me.com.mitario.managers.DriverManager
import me.com.mitario.models.Driver
import me.com.mitario.models.Passenger
import me.com.mitario.profile.EditEmailActivity
import me.com.mitario.promotions.PromotionsActivity
import me.com.mitario.ui.activities.PassengersBoardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.until

/** The older screens, each started by the intent Android would deliver, on the older driver API's stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyKnotScreensTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        DriverManager.getInstance().setDriver(null)
        backend.shutdown()
    }

    /** Job 38: the driver marks who boarded; the screen returns the boarded and the missing ids. */
    @Test
    fun passengersBoardingReturnsBoardedAndMissing() {
        val passengers = arrayListOf(
            Passenger().apply { id = "p1"; name = "Sara" },
            Passenger().apply { id = "p2"; name = "Omar" }
        )
        val intent = Intent(app, PassengersBoardingActivity::class.java)
            .putExtras(Bundle().apply { putParcelableArrayList(PassengersBoardingActivity.EXTRA_PASSENGERS, passengers) })
        val activity = Robolectric.buildActivity(PassengersBoardingActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.passengers_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (list.findViewHolderForAdapterPosition(0)!!.itemView as CheckBox).performClick()
        activity.findViewById<android.view.View>(R.id.confirm_board_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent.getParcelableExtra<PassengersBoardData>(PassengersBoardingActivity.EXTRA_PASSENGERS_BOARD_DATA)!!
        assertEquals(listOf("p1"), data.boarded)
        assertEquals(listOf("p2"), data.missing)
    }

    /** Job 71: an order's chat shows the message it was opened with and each one the message service broadcasts. */
    @Test
    fun orderChatShowsOpeningAndBroadcastMessages() {
        val intent = Intent(app, MessageOrderDeliveryActivity::class.java)
            .putExtra(HandleOrderDeliveryMessageService.EXTRA_CHAT, OrderChat().apply { orderNo = "O-7"; text = "At the door" } as java.io.Serializable)
        val activity = Robolectric.buildActivity(MessageOrderDeliveryActivity::class.java, intent).setup().get()
        assertTrue(MessageOrderDeliveryActivity.isVisible)

        app.sendBroadcast(Intent(HandleOrderDeliveryMessageService.ACTION_RECEIVED_MESSAGE).setPackage(app.packageName)
            .putExtra(HandleOrderDeliveryMessageService.EXTRA_CHAT, OrderChat().apply { orderNo = "O-7"; text = "Coming down" } as java.io.Serializable))
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = (activity.findViewById<android.view.View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as ListView
        assertEquals(listOf("At the door", "Coming down"), (0 until adapter.count).map { adapter.getItemAtPosition(it) })
    }

    /** Job 53: the email editor sends only a valid address; the driver API takes it and the screen closes. */
    @Test
    fun editEmailSendsValidAddressAndCloses() {
        BaseEndpoint.setBaseUrl(1, backend.url("/"))
        DriverManager.getInstance().setDriver(Driver().apply { id = "d-42" })
        val intent = Intent(app, EditEmailActivity::class.java).putExtra(EditEmailActivity.EXTRA_EMAIL, "old@mail")
        val activity = Robolectric.buildActivity(EditEmailActivity::class.java, intent).setup().get()
        val send = activity.findViewById<android.view.View>(R.id.bt_send)
        assertFalse(send.isEnabled)

        activity.findViewById<EditText>(R.id.et_email).setText("new.driver@mail.example")
        assertTrue(send.isEnabled)
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        until { activity.isFinishing }
        @Suppress("UNCHECKED_CAST")
        val changes = backend.state[LegacyEndpoints.DRIVER_CHANGES] as Map<String, Map<String, String>>
        assertEquals("new.driver@mail.example", changes["d-42"]!!["email"])
    }

    /** Job 65: the promotions screen loads the driver's campaigns and lists the day's. */
    @Test
    fun promotionsListsTheDaysCampaigns() {
        BaseEndpoint.setBaseUrl(1, backend.url("/"))
        @Suppress("UNCHECKED_CAST")
        (backend.state[LegacyEndpoints.PROMOTIONS] as MutableMap<String, List<Map<String, String>>>)["daily"] = listOf(
            mapOf("id" to "c1", "title" to "Ten rides, 50 bonus", "description" to "Today only", "start_date" to "2026-12-16", "end_date" to "2026-12-16")
        )
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, Intent(app, PromotionsActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.promotionsList)
        until { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ten rides, 50 bonus", row.findViewById<android.widget.TextView>(android.R.id.text1).text.toString())
    }
    /** Job 68: the older face check, opened as the driver service's verification request opens it, sends the selfie taken to the face check. */
    @Test
    fun theOlderFaceCheckSendsTheSelfieTaken() {
        FaceEndpoints.install(backend)
        markDeviceOnline()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        FacialRecognitionActivity.launchWithVerification(splash, DriverVerification("Please verify it is you", true, false, 30, 600))
        val intent = generateSequence { shadowOf(splash).nextStartedActivity }.first { it.component?.className == FacialRecognitionActivity::class.java.name }
        val activity = Robolectric.buildActivity(FacialRecognitionActivity::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.buttonAction)
        val message = activity.findViewById<TextView>(R.id.tvMessage)
        fun press(label: Int) {
            // The button ignores a tap within a second of the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(activity.getString(label), button.text.toString())
            button.performClick()
        }
        press(R.string.take_selfie)
        press(R.string.take_picture)
        until { activity.findViewById<android.view.View>(R.id.imgCaptured).visibility == android.view.View.VISIBLE }
        press(R.string.submit)
        @Suppress("UNCHECKED_CAST")
        val photos = backend.state[FaceEndpoints.PHOTOS] as List<ByteArray>
        until { message.text.toString() == "Photo 1 received" }

        assertEquals("Photo 1 received", message.text.toString())
        assertTrue(photos.single().isNotEmpty())
    }
}
