package me.com.mitario.domain.model.orderHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.com.mitario.data.datasource.remote.model.response.orderHistory.ShipmentCrateMappingData

/**
 * Domain model for Shipment Crate Mapping details
 * Represents a crate containing multiple line items
 */
@Parcelize
class ShipmentCrateMapping(
    var shipmentMappingId: Long = 0,
    var crateCd: String? = null,
    var statusCd: String? = null,
    var crateType: String? = null,
    var crateAmount: Double = 0.0,
    var shipmentlineitems: List<ShipmentLineItem> = ArrayList()
) : Parcelable {

    // Line items start out empty
    constructor(shipmentCrateMappingData: ShipmentCrateMappingData) : this(
        shipmentMappingId = shipmentCrateMappingData.id,
        crateCd = shipmentCrateMappingData.crateCd,
        statusCd = shipmentCrateMappingData.statusCd,
        crateType = shipmentCrateMappingData.crateType,
        crateAmount = shipmentCrateMappingData.crateAmount,
    )
}
