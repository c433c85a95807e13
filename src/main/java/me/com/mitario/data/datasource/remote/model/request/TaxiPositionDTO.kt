package me.com.mitario.data.datasource.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * The taxi position request body. Holds the offer statuses that DriverOfferTracker records.
 */
class TaxiPositionDTO {

    class DriverOfferStatuses {

        /** One offer's latest status for a ride, with its UTC time. */
        data class Offers(
            @SerializedName("ride_id") val rideId: String,
            @SerializedName("status") var status: String,
            @SerializedName("time") var time: String
        )
    }
}
