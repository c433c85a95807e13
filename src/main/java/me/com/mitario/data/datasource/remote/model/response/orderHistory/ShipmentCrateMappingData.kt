package me.com.mitario.data.datasource.remote.model.response.orderHistory

import com.google.gson.annotations.SerializedName

/**
 * One crate of a delivery order's shipment, with its line items.
 */
data class ShipmentCrateMappingData(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("crate_cd") val crateCd: String? = null,
    @SerializedName("status_cd") val statusCd: String? = null,
    @SerializedName("crate_type") val crateType: String? = null,
    @SerializedName("crate_amount") val crateAmount: Double = 0.0,
    @SerializedName("shipmentlineitems") val shipmentlineitems: List<ShipmentLineItemData>? = null,
)
