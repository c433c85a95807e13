package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import ol.LastSyncStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.TimeProviderUseCase

@RunWith(RobolectricTestRunner::class)
class DriverOfferTrackerTest {

    private val tracker = DriverOfferTracker(TimeProviderUseCase(object : LastSyncStore {
        override suspend fun syncServerTime(id: String) {}
        override fun currentServerTimeMillis() = 0L
    }))

    private fun offer(id: String) = RideOfferData(rideRequestId = id, isOrder = false)

    private fun statuses() = tracker.offers.orEmpty().map { it.rideId to it.status }

    @Test
    fun publishRemovesOnlyTheOffersItSent() {
        // The position publish captures the offers, sends them, and removes those on success.
        tracker.markReceived("d1", listOf(offer("r1")))
        val sent = tracker.copyOffers()
        tracker.markReceived("d1", listOf(offer("r2")))
        tracker.removeOffers(sent)
        assertEquals(listOf("r2" to "received"), statuses())
    }

    @Test
    fun statusIsUpdatedInPlaceAndANewDriverDropsTheOldOffers() {
        tracker.markReceived("d1", listOf(offer("r1")))
        tracker.markTimedOut(true, "d1", "r1")
        assertEquals(listOf("r1" to "timeout"), statuses())

        tracker.markTimedOut(false, "d2", "r3")
        assertEquals(listOf("r3" to "timeout_in_bg"), statuses())
    }
}
