/*
 * Gson body requesting an OTP over a given channel.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class OTPSendRequest (
        @SerializedName("type")
        val type: String,

        @SerializedName("channel")
        val channel: String,

        @SerializedName("action")
        val action: String,

        @SerializedName("message")
        val otpMessage: String? = null
)
