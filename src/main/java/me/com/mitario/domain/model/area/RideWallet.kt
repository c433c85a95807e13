/*
 * Parcelable holder for an area's ride wallet flags, balance, alert limit, info URL and type. The
 * two flags travel as 1 or 0 ints, and the type is written last in RideWalletType's own parcel
 * format. createFromParcel reads the values back in the same order.
 */
package me.com.mitario.domain.model.area

import android.os.Parcel
import android.os.Parcelable

class RideWallet(var enabled: Boolean = false,
                 var transferEnabled: Boolean = false,
                 var balance: Float = 0f,
                 var alertLimit: Float = 0f,
                 var moreInfoUrl: String? = null,
                 var type: RideWalletType = RideWalletType.CREDIT)
    : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (transferEnabled) 1 else 0)
        out.writeFloat(balance)
        out.writeFloat(alertLimit)
        out.writeString(moreInfoUrl)
        // Delegates to the enum, which writes its constant name; flags is passed through
        // unchanged.
        type.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RideWallet> = object : Parcelable.Creator<RideWallet> {

            // The read order must match writeToParcel field for field; the type is read last
            // through RideWalletType.CREATOR.
            override fun createFromParcel(parcel: Parcel): RideWallet = RideWallet(
                    enabled = parcel.readInt() != 0,
                    transferEnabled = parcel.readInt() != 0,
                    balance = parcel.readFloat(),
                    alertLimit = parcel.readFloat(),
                    moreInfoUrl = parcel.readString(),
                    type = RideWalletType.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<RideWallet?> = arrayOfNulls(size)
        }
    }
}
