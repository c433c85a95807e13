package me.com.mitario.data.datasource.remote.model.response.pubnub

import com.google.gson.annotations.SerializedName

/**
 * A predefined chat message of a ride (the ride's messaging list), looked up by id when a chat
 * arrives without text.
 */
class Message {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("text")
    var text: String? = null
}
