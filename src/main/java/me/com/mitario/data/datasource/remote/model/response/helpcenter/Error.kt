/*
 * Holds the error body parsed by Gson: a description string plus the nested messages object.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import com.google.gson.annotations.SerializedName
import me.com.mitario.data.datasource.remote.model.response.ErrorMessagesData

data class Error(
    @SerializedName("description")
    val description: String,
    @SerializedName("messages")
    val messages: ErrorMessagesData
)
