/*
 * Enumerates the delivery states of an order, which are parcelled by name. Companion helpers parse
 * a server code into a status, rank statuses into levels 0 to 8, and pick the statuses at which
 * payment data is to be saved.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

enum class OrderDeliveryStatus : Parcelable {
    NOTDISPATCHED, NOTALLOCATED, ALLOCATIONSTARTED, ACCEPTED, ARRIVEDATPICKUP, NOTPICKEDUP, PICKEDUP, CANCELLED, ARRIVEDDESTINATION, DELIVERED, NOTDELIVERED, UNKNOWN;


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDeliveryStatus> = object : Parcelable.Creator<OrderDeliveryStatus> {
            override fun createFromParcel(parcel: Parcel): OrderDeliveryStatus {
                return OrderDeliveryStatus.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OrderDeliveryStatus?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Get OrderDeliveryStatus from API response.
         * @param code Status code.
         * @return Corresponding status, UNKNOWN if none matches.
         */
        @JvmStatic
        fun fromCode(code: String): OrderDeliveryStatus {
            if (code.isNotEmpty()) {
                // Matching ignores case through Locale.US uppercasing, e.g. "PickedUp" becomes
                // "PICKEDUP" and matches PICKEDUP.
                OrderDeliveryStatus.values().firstOrNull { it.name == code.uppercase(Locale.US) }
                        ?.let { return it }
            }
            return OrderDeliveryStatus.UNKNOWN
        }

        fun getOrderDeliveryStatusLevel(status: OrderDeliveryStatus?): Int {
            // Level 0 covers null and any status not listed, which here is UNKNOWN. Forward
            // progress runs from 1 (NOTDISPATCHED) to 7 (DELIVERED), and every failed or cancelled
            // end state shares 8, so NOTPICKEDUP ranks above DELIVERED.
            var level = 0
            if (status != null) {
                level = when (status) {
                    NOTDISPATCHED -> 1
                    ALLOCATIONSTARTED -> 2
                    ACCEPTED -> 3
                    ARRIVEDATPICKUP -> 4
                    PICKEDUP -> 5
                    ARRIVEDDESTINATION -> 6
                    DELIVERED -> 7
                    NOTDELIVERED, CANCELLED, NOTPICKEDUP, NOTALLOCATED -> 8
                    else -> 0
                }
            }
            return level
        }

        fun shouldSavePaymentData(status: OrderDeliveryStatus): Boolean {
            // True only for PICKEDUP and DELIVERED; ARRIVEDDESTINATION, which lies between them in
            // level, returns false.
            return status == OrderDeliveryStatus.PICKEDUP || status == OrderDeliveryStatus.DELIVERED
        }
    }
}
