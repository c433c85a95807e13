/*
 * Body of a payment request against a saved card registration. Each field is written under its
 * SerializedName key, and every field defaults to null.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.savedCard

import com.google.gson.annotations.SerializedName

data class HyperPaymentRequest(
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("cardType")
    val cardType: String? = null,
    @SerializedName("registrationId")
    val registrationId: String? = null,
    @SerializedName("paymentMethod")
    val paymentMethod: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("paymentType")
    val paymentType: String? = null
)
