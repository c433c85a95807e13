/*
 * Maps a facial recognition reply: a boolean status and an optional message, defaulting to false
 * and null.
 */
package me.com.mitario.data.datasource.remote.model.response.facialrecognition

import com.google.gson.annotations.SerializedName

data class FacialRecognitionResponse(
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("message") val message: String? = null
)
