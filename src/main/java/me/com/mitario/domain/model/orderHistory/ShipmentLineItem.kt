/*
 * Holds one shipment item as a hand-written Parcelable: its id, code, name, type and status, plus
 * price, quantity and weight as doubles. An instance starts empty from the no-argument
 * constructor, is filled from a ShipmentLineItemData response, or is rebuilt from a Parcel through
 * CREATOR. A Parcel is read back by position, not by name, so writeToParcel and the Parcel
 * constructor share one fixed field order.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.data.datasource.remote.model.response.orderHistory.ShipmentLineItemData

/**
 * Domain model for Shipment Line Item details
 * Represents individual items within a shipment crate
 */
open class ShipmentLineItem : Parcelable {

    var shipmentLineItemId: Long = 0

    constructor()

    constructor(shipmentLineItemData: ShipmentLineItemData) {
        this.shipmentLineItemId = shipmentLineItemData.id
        this.itemCd = shipmentLineItemData.itemCd
        this.itemName = shipmentLineItemData.itemName
        this.itemPrice = shipmentLineItemData.itemPrice
        this.itemQuantity = shipmentLineItemData.itemQuantity
        this.itemType =shipmentLineItemData.itemType
        this.itemWeight = shipmentLineItemData.itemWeight
        this.statusCd = shipmentLineItemData.statusCd
    }
    var itemCd: String? = null

    var itemName: String? = null

    var itemPrice = 0.0

    var itemQuantity = 0.0

    var itemType: String? = null

    var itemWeight = 0.0

    var statusCd: String? = null

    /**
     * Reads the fields in the same order, and with the same types, that writeToParcel writes them,
     * so a field added to only one side shifts every later read.
     */
    constructor(`in`: Parcel) {
        shipmentLineItemId = `in`.readLong()
        itemCd = `in`.readString()
        itemName = `in`.readString()
        itemPrice = `in`.readDouble()
        itemQuantity = `in`.readDouble()
        itemType = `in`.readString()
        itemWeight = `in`.readDouble()
        statusCd = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(shipmentLineItemId)
        dest.writeString(itemCd)
        dest.writeString(itemName)
        dest.writeDouble(itemPrice)
        dest.writeDouble(itemQuantity)
        dest.writeString(itemType)
        dest.writeDouble(itemWeight)
        dest.writeString(statusCd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentLineItem> = object : Parcelable.Creator<ShipmentLineItem> {
            override fun createFromParcel(parcel: Parcel): ShipmentLineItem {
                return ShipmentLineItem(parcel)
            }

            override fun newArray(size: Int): Array<ShipmentLineItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
