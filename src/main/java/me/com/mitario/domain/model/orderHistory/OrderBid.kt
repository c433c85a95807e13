/*
 * Carries one driver's bid on an order: the bidder's id, name and picture link, their rating, and
 * the bid amount. It is built from the endpoint's OrderBidData or rebuilt from a Parcel that holds
 * three strings followed by two doubles.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

import me.com.mitario.delivery.endpoint.data.OrderBidData

class OrderBid(
        @JvmField var driverId: String? = null,
        var driverName: String? = null,
        var displayPicUrl: String? = null,
        var rating: Double = 0.0,
        var bidValue: Double = 0.0
) : Parcelable {

    constructor(orderBidData: OrderBidData) : this(
            orderBidData.driverId,
            orderBidData.driverName,
            orderBidData.displayPicUrl,
            orderBidData.rating,
            orderBidData.bidValue
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: three strings, then
        // rating, then bidValue.
        out.writeString(this.driverId)
        out.writeString(this.driverName)
        out.writeString(this.displayPicUrl)
        out.writeDouble(this.rating)
        out.writeDouble(this.bidValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderBid> = object : Parcelable.Creator<OrderBid> {
            override fun createFromParcel(parcel: Parcel): OrderBid {
                // Arguments are read in the same sequence writeToParcel wrote them; swapping the
                // two readDouble calls would quietly exchange rating and bidValue.
                return OrderBid(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readDouble(),
                        parcel.readDouble())
            }

            override fun newArray(size: Int): Array<OrderBid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
