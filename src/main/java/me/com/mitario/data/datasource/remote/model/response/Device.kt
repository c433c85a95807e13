package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

/** A device registered for the driver. */
data class Device(
    @SerializedName("imei") var imei: String? = null,
)
