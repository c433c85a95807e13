package routing

import com.google.gson.annotations.SerializedName

/**
 * Body of the card checkout call: amount, what it pays for, currency, payment type and card brand.
 */
data class RouteQuery(
    @SerializedName("amount") val amount: Double,
    @SerializedName("reason") val reason: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("brand") val brand: String?,
)
