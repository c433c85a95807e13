/*
 * Holds one passenger on a ride, with contact details, PIN, boarding state, payment method and
 * destination, and passes it through Android Parcels. writeToParcel writes ten fields in a fixed
 * order, and CREATOR.createFromParcel must read them back in exactly that order, or values end up
 * in the wrong fields.
 */
package me.com.mitario.data.datasource.local.entity.ride

import android.os.Parcel
import android.os.Parcelable

data class PassengerEntity(
    var passengerid: String? = null,
    var passengerName: String? = null,
    var phone: String? = null,
    var pin: String? = null,
    var boarded: Boolean = false,
    var passengerPaymentMethod: String? = null,
    var paymentMethodTranslation: String? = null,
    var destinationAddress: String? = null,
    var destinationLatitude: Double = 0.0,
    var destinationLongitude: Double = 0.0
): Parcelable {
    override fun describeContents() = 0
    /**
     * writeString accepts null and readString returns it, so the nullable strings need no separate
     * presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(passengerid)
        out.writeString(passengerName)
        out.writeString(phone)
        out.writeString(pin)
        // Parcel has no plain boolean write here, so boarded is stored as the int 1 or 0.
        out.writeInt(if (boarded) 1 else 0)
        out.writeString(passengerPaymentMethod)
        out.writeString(paymentMethodTranslation)
        out.writeString(destinationAddress)
        // The coordinates are non-null doubles and are written directly, so an unset destination
        // comes back as 0.0.
        out.writeDouble(destinationLatitude)
        out.writeDouble(destinationLongitude)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PassengerEntity> {
            override fun createFromParcel(parcel: Parcel) = PassengerEntity(
                passengerid = parcel.readString(),
                passengerName = parcel.readString(),
                phone = parcel.readString(),
                pin = parcel.readString(),
                boarded = parcel.readInt() != 0,
                passengerPaymentMethod = parcel.readString(),
                paymentMethodTranslation = parcel.readString(),
                destinationAddress = parcel.readString(),
                destinationLatitude = parcel.readDouble(),
                destinationLongitude = parcel.readDouble()
            )
            override fun newArray(size: Int) = arrayOfNulls<PassengerEntity>(size)
        }
    }
}
