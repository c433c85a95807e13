package me.com.mitario.data.datasource.remote.model.response.pubnub

import com.google.gson.annotations.SerializedName

/**
 * A quick-reply suggestion the driver can send to the passenger.
 */
class MessageInfo(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("status")
    var status: String? = null,
)
