/*
 * Driver model that nests an optional OrderDriverPosition. It is copied from OrderDriverData or
 * rebuilt from a Parcel that holds five strings, then a presence flag, then the position's own
 * fields when the flag is 1.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

import me.com.mitario.data.datasource.remote.model.response.orderHistory.OrderDriverData

/**
 * Driver for the order.
 */
class OrderDriver(
        /**
         * The driver id.
         */
        var id: String? = null,

        /**
         * The driver name.
         */
        var name: String? = null,

        /**
         * The driver phone number.
         */
        var phone: String? = null,

        /**
         * The driver imei.
         */
        var imei: String? = null,

        /**
         * The driver license.
         */
        var license: String? = null,

        /**
         * The last position of the driver.
         */
        var position: OrderDriverPosition? = null
) : Parcelable {

    /**
     * OrderDriverPosition is always constructed here, even when data or its position is null, so
     * position is never null after this constructor, though its coordinates may be.
     */
    constructor(data: OrderDriverData?) : this(
            data?.id,
            data?.name,
            data?.phone,
            data?.imei,
            data?.license,
            OrderDriverPosition(data?.position)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Prints just the id, or an empty string when id is null.
        return id?.let { it } ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.phone)
        out.writeString(this.imei)
        out.writeString(this.license)
        // The 0/1 flag tells the reader whether position fields follow; the position is written
        // inline rather than through writeParcelable, so no class name is stored.
        if (this.position == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.position!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDriver> = object : Parcelable.Creator<OrderDriver> {
            override fun createFromParcel(parcel: Parcel): OrderDriver {
                // The flag is read after the five strings, matching writeToParcel; when it is 1
                // the nested creator consumes the next two strings.
                return OrderDriver(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else OrderDriverPosition.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<OrderDriver?> {
                return arrayOfNulls(size)
            }
        }
    }
}
