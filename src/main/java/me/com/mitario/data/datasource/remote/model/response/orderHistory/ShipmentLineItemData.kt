package me.com.mitario.data.datasource.remote.model.response.orderHistory

import com.google.gson.annotations.SerializedName

/**
 * One line item of a shipment crate.
 */
data class ShipmentLineItemData(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("item_cd") val itemCd: String? = null,
    @SerializedName("item_name") val itemName: String? = null,
    @SerializedName("item_price") val itemPrice: Double = 0.0,
    @SerializedName("item_quantity") val itemQuantity: Double = 0.0,
    @SerializedName("item_type") val itemType: String? = null,
    @SerializedName("item_weight") val itemWeight: Double = 0.0,
    @SerializedName("status_cd") val statusCd: String? = null,
)
