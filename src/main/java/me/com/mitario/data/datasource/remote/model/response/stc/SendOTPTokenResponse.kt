/*
 * Parses the reply to sending an OTP token: a status, an OTP prefix, a time interval kept as text,
 * and the remaining attempts count.
 */
package me.com.mitario.data.datasource.remote.model.response.stc

import com.google.gson.annotations.SerializedName

data class SendOTPTokenResponse(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("otp_prefix")
    val otpPrefix: String? = null,

    @SerializedName("otp_time_interval")
    val otpTimeInterval: String? = null,

    @SerializedName("remaining_attempts")
    val remainingAttempts: Int?
)
