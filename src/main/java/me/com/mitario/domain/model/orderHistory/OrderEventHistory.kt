/*
 * Records one named order event with its timestamp, built from OrderEventHistoryData or from a
 * Parcel. The class is open for subclasses, but CREATOR always rebuilds the base type.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

import me.com.mitario.data.datasource.remote.model.response.orderHistory.OrderEventHistoryData

open class OrderEventHistory(
        @JvmField var eventName: String? = null,
        @JvmField var timeStamp: Long = 0
) : Parcelable {

    constructor(orderEventHistoryData: OrderEventHistoryData) : this(
            orderEventHistoryData.eventName,
            orderEventHistoryData.timeStamp
    )

    override fun toString(): String {
        // Timestamp and name are joined with no separator, e.g. 1500 and "PICKED" give
        // "1500PICKED"; a null name prints as "null".
        return "$timeStamp$eventName"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name is written before the timestamp, and createFromParcel reads them back in that
        // same order.
        out.writeString(this.eventName)
        out.writeLong(this.timeStamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderEventHistory> = object : Parcelable.Creator<OrderEventHistory> {
            override fun createFromParcel(parcel: Parcel): OrderEventHistory {
                return OrderEventHistory(parcel.readString(), parcel.readLong())

            }

            override fun newArray(size: Int): Array<OrderEventHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
