/*
 * The OTP verification request body, sent with snake_case keys through Gson. Every field defaults
 * to null, so callers fill in only the values they have.
 */
package me.com.mitario.endpoints.stcPay.otp

import com.google.gson.annotations.SerializedName

data class OTPVerificationRequest(
        @SerializedName("amount") val amount: Double ?= null,
        @SerializedName("stc_payment_reference") val stcPaymentReference: String ?= null,
        @SerializedName("otp_value") val otpValue: String ?= null,
        @SerializedName("otp_reference") val otpReference: String ?= null
)
