package me.com.mitario.data.datasource.remote.model.response.orderHistory

import com.google.gson.annotations.SerializedName
import me.com.mitario.delivery.endpoint.data.OrderDriverPositionData

/**
 * The driver of one delivery order of the order history.
 */
data class OrderDriverData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("imei") val imei: String? = null,
    @SerializedName("license") val license: String? = null,
    @SerializedName("position") val position: OrderDriverPositionData? = null,
)
