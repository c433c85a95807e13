/*
 * Keeps a log of ride offer status entries for one driver, serialized with Gson as driver_id plus
 * offers, each entry holding a ride id, a status such as received, presented, accepted, rejected
 * or timed out (each but received has a background variant), and a UTC time string. Each method
 * here that reads or changes offers holds lock. Each recording path first calls resetDriver, which
 * empties the log when a different non-empty driver id arrives, and then appends or updates
 * entries. copyOffers hands out a snapshot, and removeOffers later deletes entries that match it
 * by ride id and status.
 */
package me.com.mitario.domain.manager

import com.google.gson.annotations.SerializedName
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.request.TaxiPositionDTO.DriverOfferStatuses.Offers
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.utils.DateHelper
import usecase.TimeProviderUseCase
import java.util.TimeZone

class DriverOfferTracker(private val timeProviderUseCase: TimeProviderUseCase) {

    companion object {
        private const val STATUS_RECEIVED = "received"
        private const val STATUS_PRESENTED = "presented"
        private const val STATUS_PRESENTED_IN_BG = "presented_in_bg"
        private const val STATUS_ACCEPTED = "accepted"
        private const val STATUS_ACCEPTED_IN_BG = "accepted_in_bg"
        private const val STATUS_REJECTED = "rejected"
        private const val STATUS_REJECTED_IN_BG = "rejected_in_bg"
        private const val STATUS_TIMEOUT = "timeout"
        private const val STATUS_TIMEOUT_IN_BG = "timeout_in_bg"

        /**
         * Shared by all instances; acceptOffer and rejectOffer write it outside lock.
         */
        var currentRideId = ""

    }


    @SerializedName("driver_id") var driverId : String? = null
    /**
     * Starts empty rather than null; if set to null, every add, update and clear becomes a silent
     * no-op through the safe calls.
     */
    @SerializedName("offers") var offers: MutableList<Offers>? = mutableListOf()

    /**
     * Gson skips transient fields by default, so the lock is never written to or read from JSON.
     */
    @Transient
    private val lock = Any() // lock pointer for dealing with read write concurrency

    /**
     * Emptied on every accept or reject.
     */
    var rideOffersById = HashMap<String, RideOfferData>()
    /**
     * Set to true for a ride id by markTimedOut and emptied on accept or reject.
     */
    private var rideFlags: HashMap<String, Boolean> = HashMap()

    /**
     * Appends without checking for an existing entry; updateOfferStatus makes that check.
     */
    private fun addOffer(rideId: String, status: String, timestamp: Long) {
        offers?.add(Offers(rideId, status, formatTime(timestamp)))
    }


    private fun addPresentedOffer(inBackground: Boolean, rideId: String, formattedTime: String) {
        val status = if (inBackground) STATUS_PRESENTED_IN_BG else STATUS_PRESENTED
        offers?.add(Offers(rideId, status, formattedTime))

    }

    private fun addReceivedOffer(rideId: String, formattedTime: String) {
        offers?.add(Offers(rideId, STATUS_RECEIVED, formattedTime))
    }


    /**
     * Caller must hold lock. Example: with driverId "d1", a call with "d2" sets driverId to "d2"
     * and clears offers, while "" or "d1" leaves both unchanged.
     */
    private fun resetDriver(driverId: String) {
        with(driverId) {
            if (this != this@DriverOfferTracker.driverId && isNotEmpty()) {
                this@DriverOfferTracker.driverId = this
                offers?.clear()
            }
        }
    }


    /**
     * Expects epoch millis from currentTimeMillis; UTC is set on the formatter on every call, so
     * the text does not depend on the device zone.
     */
    private fun formatTime(timestamp: Long): String {
        val dateFormat = DateHelper.dateTimeFormat
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(timestamp)
    }

    private fun markAccepted(
        inForeground: Boolean,
        driverId: String,
        rideId: String,
        timestamp: Long
    ) {

        // The maps are emptied before the status is written, so no cached offer data outlives an
        // accepted ride.
        synchronized(lock) {
            rideOffersById.clear()
            rideFlags.clear()
            resetDriver(driverId)
            updateOfferStatus(
                rideId,
                if (inForeground) STATUS_ACCEPTED else STATUS_ACCEPTED_IN_BG,
                timestamp
            )
        }
    }

    private fun markRejected(
        inForeground: Boolean,
        driverId: String,
        rideId: String,
        timestamp: Long
    ) {
        synchronized(lock) {
            rideOffersById.clear()
            rideFlags.clear()
            resetDriver(driverId)
            updateOfferStatus(
                rideId,
                if (inForeground) STATUS_REJECTED else STATUS_REJECTED_IN_BG,
                timestamp
            )
        }
    }


    /**
     * Caller must hold lock. Only the first entry for the ride changes: with [X received, X
     * presented], a timeout on X turns the received entry into timeout and leaves presented as it
     * is.
     */
    private fun updateOfferStatus(rideId: String, status: String, timestamp: Long) {

        val existingOffer = offers?.find { it.rideId == rideId }
        if (existingOffer != null) {
            existingOffer.status = status
            existingOffer.time = formatTime(timestamp)
        } else {
            // If the offer doesn't exist, add it
            addOffer(rideId, status, timestamp)
        }
    }

    // Returns a copy of each tracked offer
    fun copyOffers(): List<Offers>? {
        // Copying under lock gives the caller a list that later changes to offers cannot alter.
        return synchronized(lock) { offers?.map { it.copy() } }
    }

    //Very inefficient
    fun removeOffers(offersToRemove: List<Offers>?) {

        synchronized(lock) {
            if (offersToRemove != null && offersToRemove.isNotEmpty()) {
                for (offerToRemove in offersToRemove) {
                    // Takes the newest entry matching both ride id and status, and removes one
                    // entry for each item passed in, so passing the same pair twice removes two.
                    val index = offers
                        ?.indexOfLast { it.rideId == offerToRemove.rideId && it.status == offerToRemove.status }
                        ?: -1

                    if (index != -1) {
                        offers?.removeAt(index)
                    }
                }
            }
        }
    }
    fun markTimedOut(inForeground: Boolean, driverId: String, rideId: String) {
        synchronized(lock) {
            // Flagged before the status update, inside the same lock.
            rideFlags[rideId] = true  // Mark the ride as timed out
            resetDriver(driverId)

            updateOfferStatus(
                rideId,
                if(inForeground) STATUS_TIMEOUT else STATUS_TIMEOUT_IN_BG, timeProviderUseCase.currentTimeMillis()
            )

        }
    }


    fun markPresented(inBackground: Boolean, driverId: String, data: RideOfferData?) {
        synchronized(lock) {
            resetDriver(driverId)

            // A null offer or a null request id records nothing, though the driver reset above
            // still runs.
            data?.rideRequestId?.let { rideRequestId ->
                addPresentedOffer(inBackground,
                    rideRequestId,
                    formatTime(timeProviderUseCase.currentTimeMillis())
                    )
            }
        }
    }

    fun markReceived(driverId: String, rideOffers: List<RideOfferData?>) {

        synchronized(lock) {
            resetDriver(driverId)
            rideOffers.forEach { rideOffer ->
                val rideId = rideOffer?.rideRequestId ?: ""
                addReceivedOffer(rideId, formatTime(timeProviderUseCase.currentTimeMillis()))
            }
        }

    }

    fun acceptOffer(rideOfferID: String, inForeground: Boolean) {
        // Set before the session check, so it changes even when nothing is recorded.
        currentRideId= rideOfferID
        // With no driver id in the session state, nothing is recorded.
        val driverId = DriverSessionState.driverSessionResponse?.driverId
        driverId?.let {
            markAccepted(
                inForeground,
                it,
                rideOfferID,
                timeProviderUseCase.currentTimeMillis()
            )
        }
    }

    fun rejectOffer(rideId: String, inForeground: Boolean) {

        currentRideId= rideId
        val driverId = DriverSessionState.driverSessionResponse?.driverId
        driverId?.let {
            markRejected(
                inForeground,
                it,
                rideId,
                timeProviderUseCase.currentTimeMillis()
            )
        }
    }


}

/** The name the position manager, the accept/reject manager and the tracking service use. */
typealias RideOfferEventsManager = DriverOfferTracker
