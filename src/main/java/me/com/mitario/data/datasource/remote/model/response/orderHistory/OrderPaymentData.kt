package me.com.mitario.data.datasource.remote.model.response.orderHistory

import com.google.gson.annotations.SerializedName

/**
 * The payment of one delivery order of the order history.
 */
data class OrderPaymentData(
    @SerializedName("delivery_charges") val deliveryCharges: Double? = null,
    @SerializedName("order_price") val orderPrice: Double? = null,
    @SerializedName("c_symbol") val cSymbol: String? = null,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("amount_paid") val amountPaid: Double? = null,
    @SerializedName("amount_due") val amountDue: Double? = null,
    @SerializedName("amount_paid_from_wallet") val amountPaidFromWallet: Double? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
)
