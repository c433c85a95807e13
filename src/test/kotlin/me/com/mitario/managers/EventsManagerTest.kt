package me.com.mitario.managers

import me.com.mitario.models.RideOffer
import me.com.mitario.utils.ParserUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the driver did with the offers waits for a position report, which carries it as {driver_id, offers}. */
@RunWith(RobolectricTestRunner::class)
class EventsManagerTest {

    @Test
    fun statusesWaitUntilAReportHasCarriedThemAndANewDriverStartsAfresh() {
        val events = EventsManager.getInstance(RuntimeEnvironment.getApplication(), "d1")
        events.logOffersReceived("d1", listOf(RideOffer().apply { rideId = "r1" }), 0L)
        events.logAccept("d1", "r1", 1000L)

        val sent = events.getPendingStatuses()
        val body = JSONObject(ParserUtil.getGson().toJson(events))
        assertEquals("d1", body.getString("driver_id"))
        assertEquals("received", body.getJSONArray("offers").getJSONObject(0).getString("status"))
        assertEquals("1970-01-01 00:00:01", body.getJSONArray("offers").getJSONObject(1).getString("time"))

        events.logRefuse("d1", "r2", 2000L)
        events.removeStatuses(sent)
        assertEquals(listOf("r2"), events.getPendingStatuses().map { it.rideId })

        EventsManager.getInstance(RuntimeEnvironment.getApplication(), "d2")
        assertEquals(0, events.getPendingStatuses().size)
    }
}
