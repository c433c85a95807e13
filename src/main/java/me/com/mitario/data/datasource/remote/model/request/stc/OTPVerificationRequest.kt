/*
 * Holds an amount, a payment reference, an OTP value and an OTP reference, mapped by Gson to
 * snake_case keys; every field may be null.
 */
package me.com.mitario.data.datasource.remote.model.request.stc

import com.google.gson.annotations.SerializedName

data class OTPVerificationRequest(
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("stc_payment_reference")
    val stcPaymentReference: String? = null,
    @SerializedName("otp_value")
    val otpValue: String? = null,
    @SerializedName("otp_reference")
    val otpReference: String? = null
)
