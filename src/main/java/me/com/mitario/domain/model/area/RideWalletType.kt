/*
 * Parcels each wallet type as its constant name, so renaming a constant stops older parcels from
 * reading.
 */
package me.com.mitario.domain.model.area

import android.os.Parcel
import android.os.Parcelable

enum class RideWalletType : Parcelable {
    CREDIT,
    DAILY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RideWalletType> = object : Parcelable.Creator<RideWalletType> {
            // A null string throws NullPointerException, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): RideWalletType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<RideWalletType?> = arrayOfNulls(size)
        }
    }
}
