/*
 * Request body like CheckoutIDRequest plus a createRegistration flag; the field order differs, but
 * Gson maps each field by its SerializedName key.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.checkout

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a caller may leave createRegistration unset.
 */
data class CheckoutIDSaveCardRequest(
        @SerializedName("amount")
        val amount: Double? = null,
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("createRegistration")
        val createRegistration: Boolean? = null,
        @SerializedName("paymentType")
        val paymentType: String? = null,
        @SerializedName("paymentMethod")
        val paymentMethod: String? = null,
        @SerializedName("cardType")
        val cardType: String? = null)
