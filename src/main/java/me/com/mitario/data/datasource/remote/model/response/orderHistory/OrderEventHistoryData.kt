package me.com.mitario.data.datasource.remote.model.response.orderHistory

import com.google.gson.annotations.SerializedName

/**
 * One event of a delivery order's history.
 */
data class OrderEventHistoryData(
    @SerializedName("event_name") val eventName: String? = null,
    @SerializedName("time_stamp") val timeStamp: Long = 0L,
)
