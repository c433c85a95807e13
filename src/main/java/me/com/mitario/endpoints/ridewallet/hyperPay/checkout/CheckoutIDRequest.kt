/*
 * Request body for obtaining a checkout id, with amount, currency and payment details.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.checkout

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers set only what they need; Gson by default omits null
 * fields.
 */
data class CheckoutIDRequest(
        @SerializedName("amount")
        val amount: Double? = null,
        @SerializedName("paymentMethod")
        val paymentMethod: String? = null,
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("paymentType")
        val paymentType: String? = null,
        @SerializedName("cardType")
        val cardType: String? = null)
