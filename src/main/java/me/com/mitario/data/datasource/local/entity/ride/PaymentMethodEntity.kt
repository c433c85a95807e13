/*
 * Holds a payment option, optionally tied to a ride, and flattens it into an Android Parcel so it
 * can be passed between components. writeToParcel writes the four fields in a fixed order, and
 * CREATOR reads them back in that same order, so the two must always change together.
 */
package me.com.mitario.data.datasource.local.entity.ride

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodEntity(
    var paymentId: String,
    var description: String? = null,
    var rideId: String? = null,
    var icon: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentId)
        out.writeString(description)
        out.writeString(rideId)
        out.writeInt(icon)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PaymentMethodEntity> = object : Parcelable.Creator<PaymentMethodEntity> {
            override fun createFromParcel(parcel: Parcel): PaymentMethodEntity {
                // The reads are positional and must match the write order: three strings, then an
                // int. paymentId was written from a non-null String, so the !! only fails on a
                // parcel written differently.
                return PaymentMethodEntity(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readInt())

            }

            override fun newArray(size: Int): Array<PaymentMethodEntity?> {
                return arrayOfNulls(size)
            }
        }
    }


}
