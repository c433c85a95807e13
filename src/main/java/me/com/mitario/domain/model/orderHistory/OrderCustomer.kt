/*
 * Customer model copied field by field from OrderCustomerData and passed between Android
 * components as a Parcel of five strings in a fixed order.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

import me.com.mitario.delivery.endpoint.data.OrderCustomerData

/**
 * Customer for the order.
 */
class OrderCustomer(
        /**
         * The customer id.
         */
        var id: String? = null,

        /**
         * The customer name.
         */
        @JvmField var name: String? = null,

        /**
         * The customer phone number.
         */
        @JvmField var phone: String? = null,

        /**
         * The customer imei.
         */
        var imei: String? = null,

        /**
         * The customer photo URL.
         */
        var photo: String? = null
) : Parcelable {

    /**
     * A null data gives a customer whose five fields are all null.
     */
    constructor(data: OrderCustomerData?) : this(
            data?.id,
            data?.name,
            data?.phone,
            data?.imei,
            data?.photo
    )

    override fun toString(): String {
        // Prints only the id, or an empty string when id is null, so two customers with the same
        // id print the same.
        return id?.let { it } ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The five strings go out in constructor order, which createFromParcel depends on because
        // it passes each read positionally.
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.phone)
        out.writeString(this.imei)
        out.writeString(this.photo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCustomer> = object : Parcelable.Creator<OrderCustomer> {
            override fun createFromParcel(parcel: Parcel): OrderCustomer {
                // Each readString fills the next constructor parameter, so this order must mirror
                // writeToParcel exactly.
                return OrderCustomer(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderCustomer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
