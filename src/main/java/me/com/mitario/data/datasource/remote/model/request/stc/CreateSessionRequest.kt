/*
 * Holds five optional strings, id, type, action, channel and imei, that Gson serializes under the
 * same key names; each defaults to null.
 */
package me.com.mitario.data.datasource.remote.model.request.stc

import com.google.gson.annotations.SerializedName

data class CreateSessionRequest(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("imei")
    val imei: String? = null
)
