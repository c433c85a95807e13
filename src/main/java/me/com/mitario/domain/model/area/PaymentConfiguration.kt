/*
 * Holds an area's number-format and wallet settings and parcels them as a string, an int flag, a
 * string and a double.
 */
package me.com.mitario.domain.model.area

import android.os.Parcel
import android.os.Parcelable

data class PaymentConfiguration(var thousandSeparator: String? = null,
                                var customerWalletEnabled: Boolean = false,
                                var decimalSeparator: String? = null,
                                var rideChangeLimit: Double = 0.0)
    : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thousandSeparator)
        // The Boolean is sent as 1 or 0, and createFromParcel treats any nonzero value as true.
        out.writeInt(if (customerWalletEnabled) 1 else 0)
        out.writeString(decimalSeparator)
        out.writeDouble(rideChangeLimit)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentConfiguration> = object : Parcelable.Creator<PaymentConfiguration> {

            // Reads fields in exactly the order writeToParcel writes them; adding or moving a
            // field needs the same change in both, or later values are read from the wrong
            // position.
            override fun createFromParcel(parcel: Parcel): PaymentConfiguration = PaymentConfiguration(
                    thousandSeparator = parcel.readString(),
                    customerWalletEnabled = parcel.readInt() != 0,
                    decimalSeparator = parcel.readString(),
                    rideChangeLimit = parcel.readDouble())

            override fun newArray(size: Int): Array<PaymentConfiguration?> = arrayOfNulls(size)
        }
    }
}
