package me.com.mitario.legacy

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ContentValues
import android.content.Intent
import android.location.Location
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageButton
import android.widget.TextView
import java.net.URLDecoder
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.backend.ServicesEndpoints
import me.com.mitario.managers.AvailabilityManager
import me.com.mitario.models.Availability
import me.com.mitario.ui.activities.UpdateStatusReceiver
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.managers.TaximeterManager
import me.com.mitario.models.Taximeter
import me.com.mitario.models.TaximeterParams
import me.com.mitario.provider.ProviderContracts
import me.com.mitario.provider.payment.PaymentContract
import me.com.mitario.services.RideService
import me.com.mitario.services.TaximeterTaskService
import me.com.mitario.sync.SyncManager
import me.com.mitario.taximeter.TaximeterStore
import me.com.mitario.ui.settings.CurrentAreaDebugActivity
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
import me.com.mitario.testing.startAppOn
import me.com.mitario.testing.until
import me.com.mitario.testing.press
import me.com.mitario.testing.runRequestedPaymentsSync

/** The older services and the area debug screen, each started as Android starts it. */
@RunWith(RobolectricTestRunner::class)
class LegacyServicesTest {

    private val backend = ServicesEndpoints.install(LegacyEndpoints.install(BackendStandIn())).start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        DriverSessionState.area = null
        TaximeterManager.getInstance().taximeter = null
        AvailabilityManager.getInstance().setAvailability(Availability.BUSY)
        backend.shutdown()
    }

    /** The area debug screen shows the session's area as JSON under its code. */
    @Test
    fun areaDebugScreenShowsTheSessionArea() {
        DriverSessionState.area = AreaEntity(code = "RUH", name = "Riyadh")
        val activity = Robolectric.buildActivity(CurrentAreaDebugActivity::class.java,
            Intent(app, CurrentAreaDebugActivity::class.java)).setup().get()
        assertEquals("Current area (RUH)", activity.findViewById<ToolBarView>(R.id.toolbar).tbTitleText)
        assertTrue(activity.findViewById<TextView>(R.id.tv_area).text.contains("\"name\": \"Riyadh\""))
    }

    /** The area debug screen's back (its toolbar's navigation button) closes it. */
    @Test
    fun areaDebugScreensBackClosesIt() {
        val activity = Robolectric.buildActivity(CurrentAreaDebugActivity::class.java,
            Intent(app, CurrentAreaDebugActivity::class.java)).setup().get()
        val toolbar = activity.findViewById<ToolBarView>(R.id.toolbar).apply { navigationIcon = ColorDrawable(Color.BLACK) } // its back icon
        press((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton })
        assertTrue(activity.isFinishing)
    }

    /** The taximeter job, scheduled for a ride, finds the ride's stored taximeter and has the ride service run it. */
    @Test
    fun taximeterJobAttachesTheRidesStoredTaximeter() {
        app.contentResolver.insert(ProviderContracts.TaximeterUris.CONTENT_URI, ContentValues().apply {
            put("taximeter_ride_id", "r-77"); put("taximeter_boarding_fee", 5.0)
        })
        TaximeterStore().savePoint(app.contentResolver, "r-77", Location("gps").apply { latitude = 24.7; longitude = 46.7; time = 1_000 })

        TaximeterTaskService.scheduleTaximeterJob(app, "r-77")
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(TaximeterTaskService::class.java.name, job.service.className)
        assertEquals(60_000L, job.minLatencyMillis)
        assertEquals(120_000L, job.maxExecutionDelayMillis)

        val service = Robolectric.buildService(TaximeterTaskService::class.java).create().get()
        val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        assertFalse(service.onStartJob(params))
        until { TaximeterManager.getInstance().taximeter != null }
        assertEquals("r-77", TaximeterManager.getInstance().taximeter.rideId)
        assertEquals(5.0f, TaximeterManager.getInstance().taximeter.params.baseFare)
        assertEquals(RideService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    /** A finished trip's report counts a fix within the tariff's minimum accuracy as accurate. */
    @Test
    fun finishedTripReportsAFixWithinTheMinimumAccuracyAsAccurate() {
        startAppOn(backend.url("/"))
        val state = RideEndpoints.state(RideEndpoints.install(backend))
        state.rides["r-78"] = RideEndpoints.Ride("r-78", mutableMapOf("status" to "IN_RIDE"))
        val trip = Taximeter(app.contentResolver, TaximeterStore(), "r-78", TaximeterParams().apply { baseFare = 5f; minimumAccuracy = 20f })
        trip.restoreLocation(Location("gps").apply { latitude = 24.7; longitude = 46.7; accuracy = 10f })

        TaximeterManager.getInstance().finishTrip("device-1", trip)
        until { state.rides["r-78"]!!.taximeterReports.isNotEmpty() }
        assertTrue(URLDecoder.decode(state.rides["r-78"]!!.taximeterReports.single(), "UTF-8")
            .contains("""{"quantity":1,"average":10,"type":"accuracy"}"""))
    }

    /** The payments sync posts a payment being posted; the server's id marks it synced, a refusal leaves its code. */
    @Test
    fun paymentSyncPostsPaymentsAndKeepsTheRefusal() {
        startAppOn(backend.url("/"))
        fun insert() = app.contentResolver.insert(PaymentContract.PaymentUris.CONTENT_URI, ContentValues().apply {
            put("payment_ride_id", "r-9"); put("payment_customer_id", "p-1"); put("payment_method", "cash")
            put("payment_value", 30.0); put("payment_request_status", "posting_payment")
        })!!
        fun row(uri: android.net.Uri) = app.contentResolver.query(uri,
            arrayOf("payment_id", "payment_request_status", "payment_response_status_code"), null, null, null)!!
            .use { it.moveToFirst(); Triple(it.getString(0), it.getString(1), it.getInt(2)) }
        // the app asks for the sync once a payment waits, as the in-ride screen does after storing one
        fun sync() { SyncManager.requestSync(); runRequestedPaymentsSync() }

        val first = insert()
        sync()
        until { row(first).second == "fully_synced" }
        @Suppress("UNCHECKED_CAST")
        val payments = backend.state[ServicesEndpoints.PAYMENTS] as Map<String, Map<String, String>>
        assertEquals("30.0", payments[row(first).first]!!["value"])

        val second = insert()
        sync()
        until { row(second).third == 400 }
        assertEquals("posting_payment", row(second).second)
    }

    /** The update-status broadcast sends an available driver's status; a driver kept busy by a ride is refused and keeps it. */
    @Test
    fun updateStatusSendsTheAvailableDriversStatus() {
        startAppOn(backend.url("/"))
        AvailabilityManager.getInstance().setAvailability(Availability.FREE)
        UpdateStatusReceiver().onReceive(app, Intent(app, UpdateStatusReceiver::class.java))
        until { backend.state[LegacyEndpoints.AVAILABILITY] == "0" }

        backend.state[LegacyEndpoints.AVAILABILITY] = "1"
        backend.state[LegacyEndpoints.ACTIVE_RIDE] = "r-76"
        UpdateStatusReceiver().onReceive(app, Intent(app, UpdateStatusReceiver::class.java))
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("1", backend.state[LegacyEndpoints.AVAILABILITY])
    }
}
