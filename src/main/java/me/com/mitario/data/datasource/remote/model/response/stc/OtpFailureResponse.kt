/*
 * Parses an OTP failure body, taking the code from either the "code" or the "errorCode" key.
 */
package me.com.mitario.data.datasource.remote.model.response.stc

import com.google.gson.annotations.SerializedName

data class OtpFailureResponse(
    @SerializedName(value = "code", alternate = ["errorCode"])
    val code: String? = null,

    @SerializedName("message")
    val message: String? = null
)
