package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import com.google.gson.annotations.SerializedName

/**
 * Body of the taximeter publish call: the meter's values as strings, with its GPS points and
 * formula as JSON text.
 */
data class TaximeterRideRequest(
    @SerializedName("gps_precision") val gpsPrecisionJson: String? = null,
    @SerializedName("discount") val discount: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("driver_price") val driverPrice: String? = null,
    @SerializedName("duration_without_waiting") val durationWithoutWaiting: String? = null,
    @SerializedName("duration_with_waiting") val durationWithWaiting: String? = null,
    @SerializedName("waiting_time") val waitingTime: String? = null,
    @SerializedName("car_service") val carService: String? = null,
    @SerializedName("taximeter_type") val taximeterType: String? = null,
    @SerializedName("formula") val formulaJson: String? = null,
    @SerializedName("points") val pointsJson: String? = null,
)
