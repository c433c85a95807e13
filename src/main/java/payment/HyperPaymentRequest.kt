/*
 * Request body for a payment, mapped to JSON by Gson under the serialized names; every field is
 * nullable and defaults to null, so callers set only what applies.
 */
package payment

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
    val paymentType: String? = null,
)
