/*
 * Message record whose constructor fields Gson maps to the JSON keys of the same names.
 */
package me.com.mitario.data.datasource.local.entity.messages

import com.google.gson.annotations.SerializedName

data class MessagesEntity(
    @SerializedName("title") var title: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("text") var text: String?,
    @SerializedName("url") var url: String?,
    @SerializedName("timestamp") var timestamp: String?,
    @SerializedName("campaignId") var campaignId: String?,
) {
    /**
     * This field is declared outside the constructor, so equals, hashCode, copy and toString
     * ignore it.
     */
    var id: Int = 0
}
