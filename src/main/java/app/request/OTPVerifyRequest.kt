/*
 * Gson body submitting a received OTP for checking, with the same type, channel and action fields
 * as the send request.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class OTPVerifyRequest (
        @SerializedName("type")
        val type: String,

        @SerializedName("channel")
        val channel: String,

        @SerializedName("action")
        val action: String,

        @SerializedName("otp")
        val otp: String
)
