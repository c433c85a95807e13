package me.com.mitario.data.datasource.remote.model.request

import android.location.Location
import ch.hsr.geohash.GeoHash
import com.google.gson.annotations.SerializedName
import java.util.Locale
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.utils.ParserUtil

/**
 * The taxi position request body. Holds the offer statuses that DriverOfferTracker records.
 */
class TaxiPositionDTO(
    private val location: Location,
    private val parserUtil: ParserUtil,
    private val driverId: String?,
    private val isGetDriverBalance: Boolean
) {

    /**
     * The JSON body of one position report: the position as a 12-character geohash, the current
     * ride if any, and whether the driver's balance should come back. Null values are left out.
     */
    fun generateTaxiPositionDTO(): String = parserUtil.toJson(
        mapOf(
            "geohash" to GeoHash.geoHashStringWithCharacterPrecision(location.latitude, location.longitude, 12),
            "provider" to location.provider,
            "language" to Locale.getDefault().toString(),
            "accuracy" to location.accuracy.toString(),
            "ride_id" to DriverSessionState.currentRide?.rideId,
            "driver_id" to driverId,
            "is_get_driver_balance" to if (isGetDriverBalance) "1" else "0"
        )
    )

    class DriverOfferStatuses {

        /** One offer's latest status for a ride, with its UTC time. */
        data class Offers(
            @SerializedName("ride_id") val rideId: String,
            @SerializedName("status") var status: String,
            @SerializedName("time") var time: String
        )
    }
}
