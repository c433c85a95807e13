package me.com.mitario.data.datasource.remote.model.response.orderHistory

import com.google.gson.annotations.SerializedName

/**
 * One delivery order of the driver's order history.
 */
data class OrderDeliveryData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("order_no") val orderNo: String? = null,
    @SerializedName("parent_order_no") val parentOrderNo: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("wallet_payment") val walletPayment: Boolean? = null,
    @SerializedName("global_wallet_enabled") val globalWalletEnabled: Boolean? = null,
)
