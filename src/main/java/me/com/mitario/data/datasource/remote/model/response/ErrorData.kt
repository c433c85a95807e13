/*
 * Gson error model like Error, but with messages parsed as a structured ErrorMessagesData object.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

data class ErrorData(
    @SerializedName("description")
var description: String? = null,
    @SerializedName("messages")
    var messages: ErrorMessagesData? = null)
