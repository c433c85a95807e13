package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Extra data of a session error: how long the driver must wait before trying again.
 */
data class AdditionalData(
    @SerializedName("time_remaining") var timeRemaining: Int? = null
)
