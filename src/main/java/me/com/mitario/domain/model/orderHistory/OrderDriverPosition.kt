/*
 * Holds a driver's latitude and longitude as strings, copied from OrderDriverPositionData and
 * parcelled as two strings with latitude first.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

import me.com.mitario.delivery.endpoint.data.OrderDriverPositionData

/**
 * Current driver position on orders provided by server response.
 */
class OrderDriverPosition(
        /**
         * The latitude of the current position.
         */
        var latitude: String? = null,

        /**
         * The longitude of the current position.
         */
        var longitude: String? = null
) : Parcelable {

    /**
     * A null data gives a position with both coordinates null.
     */
    constructor(data: OrderDriverPositionData?) : this(
            data?.latitude,
            data?.longitude
    )

    override fun toString(): String {
        // Joins the two with no separator, e.g. "12.5" and "77.1" give "12.577.1"; a null
        // coordinate prints as "null".
        return latitude + longitude
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // OrderDriver relies on exactly these two strings, in this order, when it nests a position
        // inside its own parcel.
        out.writeString(this.latitude)
        out.writeString(this.longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDriverPosition> = object : Parcelable.Creator<OrderDriverPosition> {
            override fun createFromParcel(parcel: Parcel): OrderDriverPosition {
                return OrderDriverPosition(
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderDriverPosition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
