package me.com.mitario.data.datasource.remote.model.response.pubnub

import com.google.gson.annotations.SerializedName

/**
 * One chat line of a ride as it travels over PubNub and sits in the stored chat history.
 * idMessage names a predefined message when the text is empty; chatId is empty for lines written
 * on this device.
 */
class Chat {
    @SerializedName("id_message")
    var idMessage: String? = null

    @SerializedName("chat_id")
    var chatId: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("is_passenger_message")
    var isPassengerMessage: Boolean = false
}
